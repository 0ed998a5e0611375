package com.evrirex.parentsmeeting.module.fusionlogin.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.LoginRegistersConfig;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.fusionlogin.callback.RelationShowRuleCallBack;
import com.evrirex.parentsmeeting.module.fusionlogin.entity.ProcessEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginProcessFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The login process after a sign-in: the profile pages the signed-in user still lacks (the grade page, then the
 * area page), one after another, each told whether it is the last; then its end: it is kept as finished (the
 * launcher sends a signed-in user whose process did not finish back to the splash), the screens waiting on a
 * login hear of it and the tasks queued for after the login (LoginEnter's task list) run.
 */
public class LoginProcessController {
    public static final String PATH_SET_GRADE = "/fusionlogin/setgrade";
    public static final String PATH_SET_AREA = "/fusionlogin/setprovince";

    private static volatile LoginProcessController instance;

    private Context mContext;
    private ProcessEntity mProcessEntity;

    private LoginProcessController() {
    }

    public static LoginProcessController getInstance() {
        if (instance == null) {
            synchronized (LoginProcessController.class) {
                if (instance == null) {
                    instance = new LoginProcessController();
                }
            }
        }
        return instance;
    }

    /** The process under way; null when none is. */
    public ProcessEntity getmProcessEntity() {
        return mProcessEntity;
    }

    /** Starts the process for the user just signed in. */
    public void start(Context context) {
        mContext = context.getApplicationContext();
        mProcessEntity = new ProcessEntity();
        next();
    }

    /** Works out the process's next page from the profile as now saved, then answers. */
    public void updateTarUrl(RelationShowRuleCallBack callBack) {
        if (mProcessEntity != null) {
            mProcessEntity.tarUrl = nextPage();
        }
        callBack.onResponse();
    }

    /** Opens the next page the user still lacks; with none left, ends the process. */
    public void next() {
        if (mProcessEntity == null) {
            return;
        }
        mProcessEntity.tarUrl = nextPage();
        if (TextUtils.isEmpty(mProcessEntity.tarUrl)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLastPage", PATH_SET_AREA.equals(mProcessEntity.tarUrl)
                || !TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getAreaCode()));
        EvriRexRouter.startModule(mContext, mProcessEntity.tarUrl, bundle);
    }

    private static String nextPage() {
        MyUserInfoEntity user = UserBll.getInstance().getMyUserInfoEntity();
        if (TextUtils.isEmpty(user.getGradeCode())) {
            return PATH_SET_GRADE;
        }
        if (TextUtils.isEmpty(user.getAreaCode())) {
            return PATH_SET_AREA;
        }
        return "";
    }

    private void finish() {
        mProcessEntity = null;
        ShareDataManager.getInstance().put(LoginRegistersConfig.PROCESS_FINISH_TAG_KEY, true, 2);
        EventBus.getDefault().post(new LoginProcessFinishEvent(true));
        List<Runnable> tasks = new ArrayList<>(LoginEnter.getTaskList());
        LoginEnter.taskListClear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
