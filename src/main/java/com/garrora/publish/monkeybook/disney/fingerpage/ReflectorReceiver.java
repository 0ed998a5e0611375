/*
 * Passes one broadcast action on to a single listener. registerReceiver subscribes this receiver
 * to ACTION_NAME, onReceive reads the integer status extra and hands it to the listener, and
 * unregisterReceiver ends the subscription. The listener field is read when each broadcast
 * arrives, so it can be set before or after registering.
 */
package com.garrora.publish.monkeybook.disney.fingerpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReflectorReceiver extends BroadcastReceiver {

    public static final String ACTION_NAME = "arhallsensor.status";

    /**
     * 反光板插入状态
     */
    public static final int TYPE_INSTALL = 0;
    /**
     * 反光板拔出状态
     */
    public static final int TYPE_UNINSTALL = 1;

    public OnReflectorStatusChangeListener statusChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(null != context&&null != intent
                &&ACTION_NAME.equals(intent.getAction())){
            // With no listener set, matching broadcasts are dropped.
            if(null != statusChangeListener){
                // A broadcast without a status extra reads as 0, the same value as TYPE_INSTALL.
                int status =intent.getIntExtra("status", 0);
                statusChangeListener.onChanged(status);
            }
        }
    }

    /**
     * 状态监听回调
     * @param listener
     */
    public void setOnReflectorStatusChangeListener(OnReflectorStatusChangeListener listener){
        this.statusChangeListener =listener;
    }

    /**
     * 注册监听器
     * @param context
     */
    public void registerReceiver(Context context){
        if(null != context){
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_NAME);
            context.registerReceiver(this,filter);
        }
    }

    /**
     * 销毁监听器
     * @param context
     */
    public void unregisterReceiver(Context context){
        if(null != context){
            // Call this only after registerReceiver with a non-null context, because Android
            // throws IllegalArgumentException when unregistering a receiver that is not
            // registered.
            context.unregisterReceiver(this);
        }
    }

    /**
     * 状态更新监听器
     */
    public interface OnReflectorStatusChangeListener{
        void onChanged(int status);
    }
}
