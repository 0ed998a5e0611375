/*
 * Receiver for push broadcasts whose helper methods pass the held push entity to the push manager
 * singleton, record a push-received statistics event, and forward client status strings to the
 * same manager. Both helpers get the manager through the mContext field.
 */
package com.evrirex.common.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

/**
 * 推送的广播接收处理
 *
 */
public class PushBroadcastReceiver extends BroadcastReceiver {
    private static Logger logger = LoggerFactory.getLogger(PushBroadcastReceiver.class.getSimpleName());
    private Context mContext;
    private PushEntity mPushEntity = null;

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * The entity is handed to the manager first, and the statistics event is recorded after it.
     */
    public void pushManager() {
        XesPushManager.getInstance(mContext).dataManager(mPushEntity);
        //数据统计
        XesMobAgent.xesPushReceiver();
    }


    public void pushClientStatistics(String status) {
        XesPushManager.getInstance(mContext).pushClientStatistics(status);
    }
}
