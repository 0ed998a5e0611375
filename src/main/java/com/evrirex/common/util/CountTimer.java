/*
 * A count-down timer whose only work happens when it expires: onFinish asks AppBll for a new
 * session id, gives it to the analytics agent with the context from ContextManager, and logs it.
 * Ticks do nothing, and the constructor passes only the duration and interval to the superclass.
 */
package com.evrirex.common.util;

import android.content.Context;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.frameutils.time.XesSafeCountDownTimer;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class CountTimer extends XesSafeCountDownTimer {

    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    public CountTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        final String causa = AppBll.getInstance().createSession();
        UmsAgent.setAppSession(ContextManager.getContext(), causa);
        logger.i("session_id:CountTimer:" + causa);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

}
