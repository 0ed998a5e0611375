/*
 * Runs the study center screen's logic. It owns the pager adapter that holds the course-list tabs,
 * subscribes to the message center's "LOGIN_USER" and "STUDYCENTER" topics, loads the global tab
 * config through DataManager, and passes tab results on to the fragment callback. init must run
 * before anything else, and unInit removes the subscriptions. The defaultTab field also serves as
 * the "config loaded" flag: it is -1 until the first config arrives and goes back to -1 on logout,
 * so the next login reloads the config and applies the default tab again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.IntDef;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.msg.IMsgCallBack;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyConfigEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.share.business.home.HomeEnvironment;
import com.evrirex.parentsmeeting.share.business.home.HomeTip;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyCenterFragmentLogic {
    private Logger logger = LoggerFactory.getLogger("StudyCenterFragmentLogic");
    private StudyCenterPagerAdapterV2 myCoursePagerAdapter;
    private boolean hasLogin = false;
    /**
     * -1 means no config has been applied yet. isGlobalConfigReady treats any value of 0 or more
     * as loaded, and the first successful config response writes the server's default tab here.
     */
    private int defaultTab = -1;
    /**
     * These refresh kinds are constrained by loadDataType. DEFAULT_REFRESH is sent with tab
     * failures, and config failures pass a literal 0, which has the same value as
     * BACKGROUND_REFRESH.
     */
    public static final int GLOBAL_REFRESH = 2;
    public static final int DEFAULT_REFRESH = 1;
    public static final int BACKGROUND_REFRESH = 0;
    protected StudyCenterLogicCallback callback = new StudyCenterLogicCallback();
    private StudyCenterFragmentV2.IStudyCenterFragmentCallBack mStudyCenterFragmentCallBack;
    private Activity mActivity;
    private HomeEnvironment mHomeEnvironment;
    /**
     * One listener serves both subscribed topics. "STUDYCENTER" messages are dispatched on
     * msg.what, while any "LOGIN_USER" message makes the code read the login state again.
     */
    private IMsgCallBack msgCallBack = new IMsgCallBack() {
        @Override
        public void onCallBack(String name, Message msg) {
            if ("STUDYCENTER".equals(name)) {
                if (msg == null) {
                    return;
                }
                logger.d("IMsgCallBack" + " callback: what:" + msg.what);
                switch (msg.what) {
                    case 1000: {
                        // This only flags the tabs. The reload itself happens later, when
                        // tryRefreshCurrentTabData finds the current tab flagged.
                        setNeedRefresh(true);
                    }
                    break;
                    case 1004: {
                        // msg.obj must be a String course id. A payload of the wrong type throws
                        // inside the try, and the message is ignored.
                        try {
                            String lessonId = (String) msg.obj;
                            onHideCourse(lessonId);
                        } catch (Exception e) {
                        }
                    }
                    break;
                    case 1003: {
                        onChangeRole();
                    }
                    break;
                    case 1001: {
                        // Cached request params are cleared before the tabs are flagged, so the
                        // next load of each tab uses fresh params.
                        clearRequestParam();
                        setNeedRefresh(true);
                    }
                    break;
                    case 1005: {
                        // msg.obj must be a Long number of seconds. The clock is shown at once and
                        // hidden after that delay on the main thread; for example, 30 gives a
                        // 30000 ms delay.
                        Handler handler = new Handler(Looper.getMainLooper());
                        long askTime = (long) msg.obj;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mHomeEnvironment) {
                                    HomeTip homeTip = mHomeEnvironment.get(HomeTip.class);
                                    if (null != homeTip) {
                                        homeTip.showLiveNoticeClock(false);
                                    }
                                }
                            }
                        }, askTime * 1000);
                        HomeTip homeTip = mHomeEnvironment.get(HomeTip.class);
                        if (null != homeTip) {
                            homeTip.showLiveNoticeClock(true);
                        }
                    }
                    break;

                    case 1007: {
                        // Same as 1000, but it also fetches the config again without a loading
                        // indicator, so tags that were added or removed are merged into the
                        // adapter.
                        loadingGlobalConfigForUpdateTag();
                        setNeedRefresh(true);
                    }
                    break;
                    default:
                        break;
                }
            } else if ("LOGIN_USER".equals(name)) {
                onChangeLogin();
            }
        }
    };

    public StudyCenterLogicCallback getCallback() {
        return callback;
    }

    public StudyCenterFragmentLogic(StudyCenterFragmentV2.IStudyCenterFragmentCallBack studyCenterFragmentCallBack, Activity mActivity, HomeEnvironment mHomeEnvironment) {
        this.mStudyCenterFragmentCallBack = studyCenterFragmentCallBack;
        this.mActivity = mActivity;
        this.mHomeEnvironment = mHomeEnvironment;
    }

    /**
     * The order matters. The adapter must exist before tryLoadGlobalData, because
     * loadingGlobalConfigData returns early when the adapter is null. The login state is read
     * before the config request is made.
     */
    public void init() {
        initViewPagerAdapter();
        initListener();
        initLoginStatus();
        tryLoadGlobalData();
    }

    private void initLoginStatus() {
        setHasLogin(AppBll.getInstance().isAlreadyLogin());
    }

    /**
     * Builds an adapter with no tabs. Tabs appear only after a config response reaches updateTags.
     * On logout this replaces the old adapter, which drops every tab and the current tab.
     */
    private void initViewPagerAdapter() {
        ArrayList<StudyCenterResponse.Tag> arrayList = new ArrayList<>();
        myCoursePagerAdapter = new StudyCenterPagerAdapterV2(arrayList, mActivity, getCallback());
    }

    public void unInit() {
        unInitListener();
    }

    private void initListener() {
        MsgCenterManager.getInstance().registerSubscriber("LOGIN_USER", msgCallBack);
        MsgCenterManager.getInstance().registerSubscriber("STUDYCENTER", msgCallBack);
    }

    private void unInitListener() {
        MsgCenterManager.getInstance().unregisterSubscriber("LOGIN_USER", msgCallBack);
        MsgCenterManager.getInstance().unregisterSubscriber("STUDYCENTER", msgCallBack);
    }

    public StudyCenterPagerAdapterV2 getMyCoursePagerAdapter() {
        return myCoursePagerAdapter;
    }

    /**
     * 标记刷新选项卡
     *
     * @param needRef true 标记需要刷新
     */
    public void setNeedRefresh(boolean needRef) {
        if (myCoursePagerAdapter != null) {
            myCoursePagerAdapter.setAllTabNeedRefresh(needRef);
        }
    }

    /**
     * 清除缓存参数
     */
    public void clearRequestParam() {
        if (myCoursePagerAdapter != null) {
            myCoursePagerAdapter.clearAllTabRequestParam();
        }
    }

    /**
     * Returns false when there is no adapter or no tab has become current yet.
     */
    public boolean isCurrentTabNeedRefresh() {
        if (myCoursePagerAdapter != null && myCoursePagerAdapter.getCurrentTab() != null) {
            return myCoursePagerAdapter.getCurrentTab().isNeedRefresh();
        } else
            return false;
    }

    /**
     * On login this requests the config if it has not loaded, hides the general view and flags
     * every tab. On logout it swaps in an empty adapter and resets defaultTab to -1, so the next
     * login starts from a fresh config.
     */
    private void onChangeLogin() {
        setHasLogin(AppBll.getInstance().isAlreadyLogin());
        if (isHasLogin()) {
            //登录成功
            tryLoadGlobalData();
            mStudyCenterFragmentCallBack.hideGeneralView();
            setNeedRefresh(true);
        } else {
            //退出，清空标签
            if (getStudyCenterFragmentCallBack() != null) {
                // The fragment is told to rebuild its list and tabs only after the adapter has
                // been replaced and defaultTab reset, so the rebuild sees the empty state.
                initViewPagerAdapter();
                getStudyCenterFragmentCallBack().reInitList();
                setDefaultTab(-1);
                getStudyCenterFragmentCallBack().reInitTab();
                getStudyCenterFragmentCallBack().showLoginView();
            }
        }
    }

    private void onChangeRole() {
        if (AppBll.getInstance().isAlreadyLogin()) {
            //更改角色，设置需要刷新所有标签
            setNeedRefresh(true);
        }
    }

    /**
     * Only the tab that is current at the moment removes the course. Other tabs keep it until they
     * next load.
     */
    private void onHideCourse(String courseId) {
        if (myCoursePagerAdapter != null && myCoursePagerAdapter.getCurrentTab() != null) {
            myCoursePagerAdapter.getCurrentTab().doLocalRemove(courseId);
        }
    }

    /**
     * 保证加载过全局配置
     */
    private boolean tryLoadGlobalData() {
        if (!isGlobalConfigReady()) {
            loadingGlobalConfigData();
            return true;
        }
        return false;
    }

    /**
     * 主动刷新时，保证加载过全局配置
     */
    public void tryRefreshCurrentTabData() {
        if (tryLoadGlobalData()) {
            return;
        }
        if (isCurrentTabNeedRefresh() && getStudyCenterFragmentCallBack() != null) {
            RefreshCurrentTabData();
        }
    }

    /**
     * 加载全局配置
     */
    public void loadingGlobalConfigData() {
        // Both config loaders share netDataCallBack, so the response is handled the same way. This
        // variant also shows the fragment's loading state first.
        if (getMyCoursePagerAdapter() == null) {
            return;
        }
        getStudyCenterFragmentCallBack().startLoading();
        DataManager.getInstance().getConfig(netDataCallBack);
    }

    /**
     * 加载全局配置(不显示加载状态)
     */
    public void loadingGlobalConfigForUpdateTag() {
        if (getMyCoursePagerAdapter() == null) {
            return;
        }
        DataManager.getInstance().getConfig(netDataCallBack);

    }


    /**
     * 刷新当前选项卡数据
     */
    public void RefreshCurrentTabData() {
        if (getMyCoursePagerAdapter() != null
                && getMyCoursePagerAdapter().getCurrentTab() != null) {
            logger.d("RefreshCurrentTabData type:" + getMyCoursePagerAdapter().getCurrentTab().getType());
            getMyCoursePagerAdapter().getCurrentTab().refreshData();
        }
    }

    /**
     * 获取当前选项筛选的科目列表
     */
    public void getFilterCourseList(HashMap requestParam) {
        if (getMyCoursePagerAdapter() != null
                && getMyCoursePagerAdapter().getCurrentTab() != null) {
            getMyCoursePagerAdapter().getCurrentTab().getFilterCourseList(requestParam);
        }
    }

    /**
     * An index outside the tab list is ignored by the adapter. Only the tracked current tab
     * changes.
     */
    public void switchTab(int item) {
        if (getMyCoursePagerAdapter() == null) {
            return;
        }
        getMyCoursePagerAdapter().setCurrentTab(item);
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setDefaultTab(int defaultTab) {
        this.defaultTab = defaultTab;
    }

    public int getDefaultTab() {
        return defaultTab;
    }

    /**
     * A negative default tab from the server leaves this false, so the config is requested again
     * on the next tryLoadGlobalData.
     */
    public boolean isGlobalConfigReady() {
        return defaultTab >= 0;
    }

    public MyCourseListViewV2 getCurrentTab() {
        if (getMyCoursePagerAdapter() != null) {
            return getMyCoursePagerAdapter().getCurrentTab();
        } else {
            return null;
        }
    }

    /**
     * The contract tab views use to report their load results back through the logic class.
     */
    public interface IStudyCenterFragmentLogicCallBack {

        /**
         * 请求成功回调
         *
         * @param responseEntity 请求结果
         * @param couType        需要显示的对应课程类型
         * @param currentTab     请求对应的tab页
         */
        void onStudySuccess(StudyCenterResponse responseEntity, int couType, MyCourseListViewV2 currentTab);

        void onStudyFailure(String error, MyCourseListViewV2 currentTab);

        boolean isFragmentVisible();

        MyCourseListViewV2 getCurrentTab();
    }

    /**
     * On success, the current tab's position is read before updateTags changes the list, and the
     * fragment receives the new config with that old position. On the first load only, the
     * server's default tab is stored and the matching position is posted; for example, default tab
     * 3 selects the tab whose type is "3", and no match gives 0. Any exception, such as a wrong
     * response type, falls back to switching to tab 0.
     */
    AbstractBusinessDataCallBack netDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            try {
                StudyConfigEntity response = (StudyConfigEntity) objData[0];
                int currentTab = -1;
                if (getCurrentTab() != null) {
                    currentTab = getMyCoursePagerAdapter().getItemPosition(getCurrentTab());
                }
                if (getStudyCenterFragmentCallBack() != null) {
                    getStudyCenterFragmentCallBack().updateTab(response, currentTab);
                }
                if (getMyCoursePagerAdapter() != null) {
                    getMyCoursePagerAdapter().updateTags(response.getTags());
                }
                if (!isGlobalConfigReady()) {
                    setDefaultTab(response.getDefaultTab());
                    int setItem = 0;
                    if (getMyCoursePagerAdapter() != null) {
                        setItem = getMyCoursePagerAdapter().getPositionByType(String.valueOf(getDefaultTab()));
                    }
                    if (getStudyCenterFragmentCallBack() != null) {
                        getStudyCenterFragmentCallBack().postMsgSwitchDefaultTab(setItem);
                    }
                }
            } catch (Exception e) {
                if (getStudyCenterFragmentCallBack() != null) {
                    getStudyCenterFragmentCallBack().postMsgSwitchDefaultTab(0);
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (getStudyCenterFragmentCallBack() != null) {
                if (!isGlobalConfigReady()) {
                    getStudyCenterFragmentCallBack().onStudyFailure(0, failMsg);
                }
            }
        }

    };

    /**
     * Drops stale results. A response is passed on only if the tab that sent it is still the
     * adapter's current tab, so a request still in flight when the user switched tabs is ignored.
     */
    public class StudyCenterLogicCallback implements IStudyCenterFragmentLogicCallBack {
        @Override
        public void onStudySuccess(StudyCenterResponse responseEntity, int couType, MyCourseListViewV2 currentTab) {
            if (responseEntity == null
                    || getMyCoursePagerAdapter() == null
                    || getStudyCenterFragmentCallBack() == null
                    || getCurrentTab() == null
                    || getCurrentTab() != currentTab) {
                return;
            }
            // Passes the position of the current tab in the adapter's list along with the data.
            getStudyCenterFragmentCallBack().onStudySuccess(responseEntity, getMyCoursePagerAdapter().getItemPosition(getCurrentTab()));
        }

        @Override
        public void onStudyFailure(String error, MyCourseListViewV2 currentTab) {
            if (getMyCoursePagerAdapter() == null
                    || getMyCoursePagerAdapter().getCurrentTab() != currentTab) {
                return;
            }
            if (getStudyCenterFragmentCallBack() != null) {
                getStudyCenterFragmentCallBack().onStudyFailure(DEFAULT_REFRESH, error);
            }
        }

        @Override
        public boolean isFragmentVisible() {
            if (getStudyCenterFragmentCallBack() != null) {
                return getStudyCenterFragmentCallBack().isFragmentVisible();
            }
            return false;
        }

        @Override
        public MyCourseListViewV2 getCurrentTab() {
            if (getMyCoursePagerAdapter() != null) {
                return getMyCoursePagerAdapter().getCurrentTab();
            }
            return null;
        }

        public void postMsgSwitchDefaultTab(int item) {
            if (getStudyCenterFragmentCallBack() != null) {
                getStudyCenterFragmentCallBack().postMsgSwitchDefaultTab(item);
            }
        }
    }

    /**
     * Limits the annotated ints to the three refresh constants.
     */
    @IntDef({BACKGROUND_REFRESH, DEFAULT_REFRESH, GLOBAL_REFRESH})
    public @interface loadDataType {
    }

    public StudyCenterFragmentV2.IStudyCenterFragmentCallBack getStudyCenterFragmentCallBack() {
        return mStudyCenterFragmentCallBack;
    }
}
