/*
 * Shows and removes a floating window. with() starts a Builder that fills a FloatingWindowBean,
 * show() schedules FloatingWindowManager to create the window 800 ms later on the main thread, and
 * dismiss() removes it. Both use one static main-thread Handler and the static
 * isShowFloatingWindow flag.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.bean.FloatingWindowBean;
import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback.FloatingCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback.LayoutCallBack;

public class FloatingWindow {

    /**
     * Set true as soon as show() is called, before the window exists, and false by dismiss().
     */
    public static boolean isShowFloatingWindow = false;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private FloatingWindow(){

    }

    public static Builder with(Context context){
        return new Builder(context);
    }


    public static void dismiss(){
        isShowFloatingWindow = false;
        // Clearing every pending callback cancels any show still waiting out its 800 ms delay,
        // from any Builder.
        MAIN_HANDLER.removeCallbacksAndMessages(null);
        FloatingWindowManager.getInstance().remove();
    }

    public static class Builder{

        private Context context;

        private FloatingWindowBean bean;

        public Builder(Context context){
            this.context = context;
            bean = new FloatingWindowBean();
        }

        public Builder setLayout(int layoutId, LayoutCallBack layoutCallBack){
            bean.layoutId = layoutId;
            bean.callBack = layoutCallBack;
            return this;
        }

        public Builder setFloatingCallBack(FloatingCallBack callBack){
            bean.floatingCallBack = callBack;
            return this;
        }

        public Builder setGravity(int gravity){
            bean.gravity = gravity;
            return this;
        }

        public Builder setOffsetY(int offsetY){
            bean.offsetY = offsetY;
            return this;
        }

        public void show(){
            // A layoutId of 0 means setLayout was never called.
            if (bean.layoutId == 0){
                throw new IllegalArgumentException("setLayout fun must invoke");
            }
            isShowFloatingWindow = true;
            MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FloatingWindowManager.getInstance().createWindow(context, bean);
                }

            },800);
        }

    }

}
