/*
 * Callback that receives a screenshot Bitmap, plus a Runnable that carries one result to a
 * listener so the delivery can be posted and run later.
 */
package com.garrora.publish.monkeybook.web.record.core.listener;

import android.graphics.Bitmap;

public interface ScreenShotListener {

    public void onScreenShotResult(Bitmap result);

    class ScreenShotListenerRunable implements Runnable{

        Bitmap resultBitmap;

        ScreenShotListener mScreenShotListener;

        public ScreenShotListenerRunable(ScreenShotListener listener,Bitmap resultBitmap){
            this.mScreenShotListener = listener;
            this.resultBitmap = resultBitmap;
        }

        @Override
        public void run() {
            // A null listener turns the run into a no-op and the bitmap is dropped.
            if(mScreenShotListener != null){
                mScreenShotListener.onScreenShotResult(resultBitmap);
            }
        }
    }

}
