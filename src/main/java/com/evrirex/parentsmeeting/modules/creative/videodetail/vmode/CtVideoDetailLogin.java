/*
 * Activity-scoped view model that reloads the video detail once the user has logged in. openLogin
 * stores the chapter entity, opens the login screen and can queue a callback. onPause records
 * whether the user is logged in when the activity is left. On the next onResume, if the user was
 * logged out or a video URL error of type 1 was set, login is checked again. When the user is now
 * logged in, the error is cleared, the detail view model reloads with the stored entity or without
 * it, and the queued callbacks run and are removed.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 该类用于登录回调，登录成功后重新加载视频
 */
public class CtVideoDetailLogin extends AndroidViewModel {
    private Logger logger = LoggerFactory.getLogger("CtVideoDetailLogin");
    /**
     * Starts true, so onResume does nothing until onPause records a logged-out state or the error
     * type is set to 1.
     */
    private boolean haveLogin = true;
    /**
     * Only the value 1 triggers a recheck in onResume, and a successful login resets it to 0.
     */
    private int videoUrlErrorType = 0;
    /**
     * Callbacks queue here and stay until a resume that finds the user logged in.
     */
    private ArrayList<LoginCallBack> loginCallBacks = new ArrayList<>();
    /**
     * Held weakly so this view model does not keep an activity from being collected. getInstance
     * refreshes it on each call.
     */
    private WeakReference<FragmentActivity> weakReference;
    private CtLiteracyChapterDetailEntity bean;

    public CtVideoDetailLogin(Application application) {
        super(application);
        logger.setLogMethod(false);
    }

    /**
     * Calling this refreshes the activity reference. The view model is always fetched before use,
     * so onResume reaches the current activity.
     */
    public static CtVideoDetailLogin getInstance(FragmentActivity fragmentActivity) {
        CtVideoDetailLogin instance = ViewModelProviders.of(fragmentActivity).get(CtVideoDetailLogin.class);
        instance.setFragmentActivity(fragmentActivity);
        return instance;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        weakReference = new WeakReference<>(fragmentActivity);
    }

    public void onResume() {
        // Trace: the user is logged out and onPause stores false. Login then succeeds, and on
        // return onResume sees !haveLogin, rechecks, gets true, and reloads.
        if (videoUrlErrorType == 1 || !haveLogin) {
            haveLogin = AppBll.getInstance().isAlreadyLogin();
            logger.d("onResume:haveLogin=" + haveLogin + ",err=" + videoUrlErrorType + ",bean=" + bean);
            if (haveLogin) {
                videoUrlErrorType = 0;
                // The activity may have been collected, in which case the reload is skipped but
                // the callbacks below still run.
                FragmentActivity fragmentActivity = weakReference.get();
                if (fragmentActivity != null) {
                    CtVideoClassDetailViewModel viewsViewModel = CtVideoClassDetailViewModel.getInstance(fragmentActivity);
                    // With a stored entity the reload passes it along; otherwise the no-argument
                    // reload is used.
                    if (bean != null) {
                        viewsViewModel.reLoadData(bean,false);
                    }else {
                        viewsViewModel.reLoadData();
                    }
                }
                // Runs callbacks in the order they were added, removing each after its onLogin
                // returns. A callback added during this loop also runs.
                while (loginCallBacks.size() > 0) {
                    loginCallBacks.get(0).onLogin();
                    loginCallBacks.remove(0);
                }
            }
        }
    }

    public void onPause() {
        // Records login state as the activity is covered, for example by the login screen, so the
        // next onResume can tell whether it changed.
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        logger.d("onPause:haveLogin=" + haveLogin);
    }

    /**
     * Overwrites any previously stored entity, so only the latest one is used for the reload.
     */
    private void openLogin3(Context context, CtLiteracyChapterDetailEntity bean) {
        this.bean = bean;
        LoginEnter.openLogin(context, false, null);
    }

    public void setBean(CtLiteracyChapterDetailEntity bean) {
        this.bean = bean;
    }

    public void setVideoUrlErrorType(int videoUrlErrorType) {
        this.videoUrlErrorType = videoUrlErrorType;
    }

    private void addCallBack(LoginCallBack loginCallBack) {
        loginCallBacks.add(loginCallBack);
    }

    public static void openLogin(Context context, CtLiteracyChapterDetailEntity bean) {
        // The context is cast to FragmentActivity, so any other Context type throws
        // ClassCastException.
        CtVideoDetailLogin instance = CtVideoDetailLogin.getInstance((FragmentActivity) context);
        instance.openLogin3(context, bean);
    }

    public static void openLogin(Context context, CtLiteracyChapterDetailEntity bean, LoginCallBack loginCallBack) {
        CtVideoDetailLogin instance = CtVideoDetailLogin.getInstance((FragmentActivity) context);
        instance.openLogin3(context, bean);
        // The callback is queued after the login screen is opened. It runs only on a later
        // onResume that finds the user logged in.
        instance.addCallBack(loginCallBack);
    }
}
