/*
 * Keeps the login token fresh with a heartbeat posted on a Handler: each run asks the server for
 * token health, stores and broadcasts any new token, then schedules the next run from the interval
 * the server returns. The host activity is held weakly and gates each request; the constructor
 * registers this object as an app-status listener, and release() unregisters it and drops the
 * reference. refreshTime and refreshTokenStartTimeStamp together let onForeground resume the
 * countdown with only the time left, while onBackground and onLogOut cancel pending runs.
 * startCheck or a return to foreground starts the countdown.
 */
package com.garrora.publish.common.commonwork;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.bean.BookTokenHealth;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UpdateTokenWebEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.UserUtils;
import com.garrora.publish.common.web.cody.WebScopeBus;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ThreadUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时刷新token
 *
 */
public class TokenUpdateWork implements ContextManager.OnAppStatusChangedListener {

    private final Handler handler = ThreadUtils.getMainHandler();

    /**
     * Milliseconds of the current interval; onForeground and onLogOut subtract elapsed time from
     * it, so it can hold a remainder or go negative.
     */
    private int refreshTime = 60 * 5 * 1000;

    /**
     * Wall-clock milliseconds when the current interval began; set by the heartbeat, startCheck
     * and onForeground.
     */
    private long refreshTokenStartTimeStamp;

    /**
     * Weak so the heartbeat does not keep the activity alive; a cleared or null reference stops
     * both the request and the rescheduling.
     */
    private WeakReference<FragmentActivity> homeRef;

    public TokenUpdateWork(FragmentActivity activity) {
        homeRef = new WeakReference<>(activity);
        ContextManager.getActivityLifecycle().addOnAppStatusChangedListener(this);
    }

    /**
     * The stamp is taken once the request has only been started, since the call is asynchronous
     * and the next run is posted later from its callbacks.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            BookLogger.i("heartbeatTask", "refresh_time" + refreshTime);
            getTokenRegular();
            refreshTokenStartTimeStamp = System.currentTimeMillis();
        }
    };

    /**
     * Only the two callbacks post the next heartbeat, so not being logged in, a token with that
     * prefix, or a missing activity ends the cycle here until startCheck or onForeground posts
     * again.
     */
    public void getTokenRegular() {
        if (BookUserManager.getInstance().isLogin()) {
            // 以"tal"开头的token不调用获取token的接口
            if (BookUserManager.getInstance().getToken().startsWith("tal")) {
                return;
            }
            if (homeRef == null || homeRef.get() == null) {
                return;
            }
            // RxLife.as ties the subscription to the activity's lifecycle, so the callbacks stop
            // once it is destroyed.
            Api.service(CommonApi.class)
                    .getTokenHealth(BookUserManager.getInstance().getToken())
                    .compose(new BaseChTranformer<>())
                    .as(RxLife.as(homeRef.get()))
                    .subscribe(new BookCallback<BookTokenHealth>() {
                        @Override
                        public void onSuccess(BookTokenHealth o) {
                            // The activity may have been released while the request was in flight;
                            // returning here also skips rescheduling.
                            if (homeRef == null || homeRef.get() == null) {
                                return;
                            }
                            if (o == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(o.bok_token)) {
                                // Both stores get the new token before the event is posted, so a
                                // listener reading either one sees the new value.
                                UserUtils.getUserInstance().setToken(o.bok_token);
                                BookUserManager.getInstance().updateToken(o.bok_token);

                                //通知native刷新token
                                // 发布更新完成的事件
                                UpdateTokenWebEvent event = new UpdateTokenWebEvent();
                                event.token = o.bok_token;
                                EventBus.getDefault().post(event);
                                // The same event instance goes to EventBus subscribers and to the
                                // web scope bus.
                                WebScopeBus.updateTokenWebEvent().post(event);
                            }
                            // refresh_time is in seconds, e.g. 120 becomes 120000 ms; when it is
                            // absent the 5-minute default is used.
                            if (o.refresh_time != null) {
                                //重新倒数计时
                                updateTokenHealthTimeSuccess(o.refresh_time * 1000);
                            } else {
                                updateTokenHealthTimeSuccess(60 * 5 * 1000);
                            }
                        }

                        @Override
                        public void onBookFailure(BookException e) {
                            super.onBookFailure(e);
                            if (homeRef == null || homeRef.get() == null) {
                                return;
                            }
                            // A failed check does not end the cycle; the next one is tried after
                            // the 5-minute default.
                            updateTokenHealthTimeSuccess(60 * 5 * 1000);
                        }
                    });
        }
    }

    /**
     * updateTokenHealth 成功通知 重新更新心跳
     *
     * @param refreshTime refresh_time
     */
    public void updateTokenHealthTimeSuccess(int refreshTime) {
        try {
            // The stored value is not clamped while the delay is: refresh_time 30 stores 30000 but
            // waits 60000, so a later onForeground computes its remainder from 30000.
            this.refreshTime = refreshTime;
            // 心跳间隔最少一分钟
            handler.postDelayed(heartbeatTask, Math.max(refreshTime, 60 * 1000));
        } catch (Exception e) {
        }
    }

    public void onLogOut() {
        // Besides cancelling, it keeps the unused remainder in refreshTime; the timestamp is not
        // reset.
        handler.removeCallbacks(heartbeatTask);
        refreshTime = refreshTime - (int) (System.currentTimeMillis() - refreshTokenStartTimeStamp);
    }

    public void startCheck() {
        // Setting refreshTime and the stamp together with the delay lets onForeground compute the
        // remainder of this first 200000 ms wait.
        refreshTime = 200000;
        refreshTokenStartTimeStamp = System.currentTimeMillis();
        handler.postDelayed(heartbeatTask, 200000);
    }

    public void release() {
        if (homeRef != null) {
            homeRef.clear();
        }
        homeRef = null;
        ContextManager.getActivityLifecycle().removeOnAppStatusChangedListener(this);
    }

    @Override
    public void onForeground(Activity activity) {
        // 剩余refresh time
        refreshTime = refreshTime - (int) (System.currentTimeMillis() - refreshTokenStartTimeStamp);
        refreshTokenStartTimeStamp = System.currentTimeMillis();
        // An overdue interval runs at once; a remainder of exactly 0 goes through postDelayed with
        // no delay.
        if (refreshTime < 0) {
            handler.post(heartbeatTask);
        } else {
            handler.postDelayed(heartbeatTask, refreshTime);
        }
    }

    @Override
    public void onBackground(Activity activity) {
        // Only cancels; refreshTime and the stamp are kept so onForeground can subtract the time
        // spent in the background.
        handler.removeCallbacks(heartbeatTask);
    }
}
