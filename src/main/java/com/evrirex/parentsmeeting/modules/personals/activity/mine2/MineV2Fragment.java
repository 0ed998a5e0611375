/*
 * Drives the personal "mine" home tab by passing its content to one of two action objects that
 * share one Mine3ViewAction: a Login3Action when the app reports a login, a Tourist3Action
 * otherwise. The layout is inflated once, and initView must run before initData because both
 * actions are built around mine2MiniAction. onResume checks the login state and student id again,
 * then swaps or rebuilds the active action and resets it. While the tab is selected, the action
 * requests data and plays its gif, and page-view start and end are recorded.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.MinAction;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3.AbsMine3Action;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3.Login3Action;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3.Mine3ViewAction;
import com.evrirex.parentsmeeting.modules.personals.activity.mine2.action3.Tourist3Action;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTab;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */
@Route(path = "/personals/mine_fragment")
public class MineV2Fragment extends Fragment implements MinAction, HomeTab {

    private Logger logger = LoggerFactory.getLogger("MineV2Fragment");
    /**
     * The action that currently drives the page, always one of the two cached actions below; it
     * stays null until initData runs.
     */
    private AbsMine3Action absMine2Action;
    private View view;
    /**
     * Student id seen on an earlier logged-in resume, used to detect a switch to a different
     * account.
     */
    private String stuId;
    private boolean haveLogin;
    private Mine3ViewAction mine2MiniAction;
    /**
     * Set by onTabSelect; onResume and onPause only fetch data or record page views while this is
     * true.
     */
    private boolean select = false;
    /**
     * Each state keeps its own action, so moving between login and tourist reuses an existing
     * instance instead of building a new one.
     */
    private AbsMine3Action loginMine2Action;
    private AbsMine3Action touristMine2Action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.setLogMethod(false);
        // Paired with the unregister in onDestroy, so the LoginActionEvent subscriber lives
        // exactly as long as the fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // A recreated view request returns the same inflated view, so initView, initData and
        // initEvent run once per fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.activity_mine3, container,false);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        // When content draws under the status bar, the header grows by the bar height; for
        // example, a 200px header with a 60px bar becomes 260px.
        if (BarUtils.supportStatusBar()) {
            View fl_mine3_content_1 = view.findViewById(R.id.fl_mine3_content_1);
            int statusBarHeight = BarUtils.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParams = fl_mine3_content_1.getLayoutParams();
            layoutParams.height += statusBarHeight;
            fl_mine3_content_1.setLayoutParams(layoutParams);
        }
        if (mine2MiniAction == null) {
            mine2MiniAction = new Mine3ViewAction(view);
        }
    }

    @Override
    public void initData() {
        // haveLogin is only ever raised here or in onResume, so a tourist start leaves it false.
        if (AppBll.getInstance().isAlreadyLogin()) {
            haveLogin = true;
            setLoginActionCreated();
        } else {
            setTouristActionCreated();
        }
    }


    private void setTouristActionCreated() {
        if (touristMine2Action == null) {
            touristMine2Action = new Tourist3Action(getActivity(),mine2MiniAction);
        }
        absMine2Action = touristMine2Action;
    }

    private void setLoginActionCreated() {
        if (loginMine2Action==null) {
            loginMine2Action = new Login3Action(getActivity(),mine2MiniAction);
        }
        absMine2Action = loginMine2Action;
    }

    @Override
    public void initEvent() {

    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Keeps the previous state so a login or logout that happened while paused can be
        // detected.
        boolean isLogin = haveLogin;
        haveLogin = AppBll.getInstance().isAlreadyLogin();
        // On a state change the matching action is selected and reset; stuId is not updated on
        // this path.
        if (isLogin != haveLogin) {
            if (haveLogin) {
                setLoginActionCreated();
            } else {
                setTouristActionCreated();
            }
            absMine2Action.reset();
        } else {
            if (haveLogin) {
                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // On the first logged-in resume without a state change, the id is only recorded.
                if (stuId == null) {
                    stuId = myUserInfoEntity.getStuId();
                } else {
                    String newStuId = myUserInfoEntity.getStuId();
                    logger.d("onResume:stuId=" + stuId + "," + newStuId);
                    // Same login state but a different student: the old login action is destroyed
                    // and dropped, so setLoginActionCreated builds a fresh one bound to the new
                    // account.
                    if (!stuId.equals(newStuId)) {
                        if (loginMine2Action != null) {
                            loginMine2Action.destroy();
                        }
                        loginMine2Action = null;
                        setLoginActionCreated();
                        absMine2Action.reset();
                        stuId = newStuId;
                    }
                }
            }
        }
        // Only a selected tab requests data and restarts the gif, so hidden tabs do no work on
        // resume.
        if (select) {
            absMine2Action.request();
            absMine2Action.gifControl(true);
            //进入我的页
            XrsBury.onFragmentPvStart(MineV2Fragment.class);
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onTabSelect(boolean select) {
        // absMine2Action is used without a null check, so this relies on onCreateView having
        // already run initData.
        this.select = select;
        if (select) {
            absMine2Action.request();
            XrsBury.onFragmentPvStart(MineV2Fragment.class);
        }else {
            XrsBury.onFragmentPvEnd(MineV2Fragment.class);
        }
        absMine2Action.gifControl(select);
    }

    @Override
    public void onTabClick() {

    }

    @Override
    public void setHomeEnvironment(HomeEnvironment environment) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the action is only assigned once the view has been created.
        if (absMine2Action != null) {
            absMine2Action.gifControl(false);
        }
        if (select) {
            //离开我的页
            XrsBury.onFragmentPvEnd(MineV2Fragment.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginActionEvent loginActionEvent) {
        // Any login action event drops the customer-service entity held statically in
        // PersonalsEnter.
        PersonalsEnter.customServiceUrlEntity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering or destroying the actions are printed rather than escaping
        // onDestroy.
        try {
            EventBus.getDefault().unregister(this);
            if (loginMine2Action != null) {
                loginMine2Action.destroy();
            }
            if (touristMine2Action != null) {
                touristMine2Action.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these lifecycle overrides only forwards the event to the analytics helper after
        // the framework call.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
