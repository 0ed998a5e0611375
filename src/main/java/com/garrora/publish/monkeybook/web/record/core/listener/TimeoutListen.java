/*
 * Callback for a recording time limit, with a Runnable that MediaMuxerWrapper posts through
 * CallbackDelivery to invoke it; a null listener makes the run a no-op.
 */
package com.garrora.publish.monkeybook.web.record.core.listener;

public interface TimeoutListen {

    public void onTimeoutRecord();

     public class TimeoutListenRunnable implements Runnable{

         TimeoutListen mTimeoutListen;

         public TimeoutListenRunnable(TimeoutListen mTimeoutListen){
             this.mTimeoutListen = mTimeoutListen;
         }

         @Override
         public void run() {
             if(mTimeoutListen != null){
                 mTimeoutListen.onTimeoutRecord();
             }
         }
     }

}
