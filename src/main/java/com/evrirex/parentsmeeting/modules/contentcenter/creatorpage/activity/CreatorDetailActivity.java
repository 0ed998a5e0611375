/*
 * Shows one content creator's detail page: a collapsing header, a title bar and a tab strip
 * driving a ViewPager of fragments. It reads the creator and teacher ids and a 1-based tab
 * destination from the intent JSON, then loads the page. On success, fillUi rebuilds the pager
 * adapter and tabs from the returned guide list. On failure, the load view switches to an error
 * state. mShouldCurrentTab and mTeacherDetailInfoEntity carry state between loads, page
 * selections, follow events sent over EventBus, page-view logging and the share flow. Tapping
 * share requests a business card; the result reaches showView, which opens the share panel.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.adapter.CreatorDetailFragmentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.CreatorDetailBaseFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.fragment.CreatorIntroduceFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTablayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTitleBar;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardContract;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardView;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareCardPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.StringUtils;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 未来我的详情页
 */


@Route(path = "/contentcenter/creatorDetail")
public class CreatorDetailActivity extends XrsBaseFragmentActivity implements
        CreatorDetailTitleBar.FutureDetailTitleClickListenre, ViewTreeObserver.OnGlobalLayoutListener, ShareBusinessCardContract.IActivityBusinessCardView<ShareBusinessCardEntity> {
    public static final String TAG = "CreatorDetailActivity";
    private ShareCardPresenter shareCardPresenter;

    private DataLoadView mLoadView;
    private CreatorDetailBll mTeacherDetailBll;
    private CreatorDetailTablayout mTabLayout;
    private CreatorDetailTitleBar mTitleBar;
    private CreatorDetailHeaderLayout mHeaderLayout;
    private ViewGroup mRootView;
    private AppBarLayout appBarLayout;
    private ViewPager mViewPage;

    CreatorDetailFragmentAdapter adapter;
    /**
     * Last successfully loaded detail, null until the first success; onPause, onFollowEvent,
     * onDestroy and showShare all read it, and onFollowEvent changes its fans count in place.
     */
    private CreatorDetailInfoEntity mTeacherDetailInfoEntity;
    /**
     * 1-based tab destination from the intent; 0 means no preference, so the first tab is used.
     */
    private int mTabCheckPos;
    /**
     * The teacher and creator ids come from the intent first and are replaced by the server's
     * values in fillUi.
     */
    private int mTeacherId;
    private int mCreatorId;
    /**
     * Stays 0 until the header's first layout pass; the offset listener does nothing while it is
     * 0.
     */
    private int mHeaderHeight;
    private ShareFragment shareFragment;


    ShareBusinessCardView shareBusinessCardView;

    /**
     * Page views are reported by hand instead, starting in onResume and ending in onPause with
     * extra fields.
     */
    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_creator_detail);
    }

    /**
     * Fragments recovered from the FragmentManager after a restore; fillUi hands this list to the
     * adapter so restored pages are reused rather than added a second time.
     */
    private ArrayList<CreatorDetailBaseFragment> fragments = new ArrayList<CreatorDetailBaseFragment>();
    /**
     * A second title bar used only while the error view is showing, so the user can still go back.
     */
    private CreatorDetailTitleBar errorBack;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is set up when the intent is unusable; the activity just finishes.
        if (!parseIntent()) {
            finish();
            return;
        }
        int fraglistSize = 0;
        // The saved count is the adapter's fragment count. Each position is looked up by the tag
        // the pager gave it, and positions with no fragment left are skipped.
        if (savedInstanceState != null) {
            fraglistSize = savedInstanceState.getInt("fraglist", 0);
            FragmentManager mFragmentManager = getSupportFragmentManager();
            for (int i = 0; i < fraglistSize; i++) {
                CreatorDetailBaseFragment fragment = (CreatorDetailBaseFragment) mFragmentManager.findFragmentByTag(makeFragmentName(R.id.mall_teacher_detail_vp, i));
                if (fragment != null) {
                    fragments.add(fragment);
                }
            }
        }
        mTeacherDetailBll = new CreatorDetailBll(this);

        mTabLayout = findViewById(R.id.mall_teacher_detail_tab_ly);
        mHeaderLayout = findViewById(R.id.mall_teacher_detail_header);
        mLoadView = findViewById(R.id.mall_teacher_detail_load_view);
        mViewPage = findViewById(R.id.mall_teacher_detail_vp);
        mTitleBar = findViewById(R.id.mall_teacher_detail_titlebar);
        mTitleBar.setRightButtonVisibility(View.VISIBLE);
        appBarLayout = findViewById(R.id.abl_teacher);
        mRootView = (ViewGroup) findViewById(R.id.creator_detail_root_view);

        errorBack = findViewById(R.id.creator_eror_mall_teacher_detail_titlebar);

        mTitleBar.setChildClickListener(this);
        // The loading state shows before the first request; tapping the load view in its error
        // state calls requestData again.
        mLoadView.showLoadingView();
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        requestData();
        // A null outline provider removes the outline, so the app bar draws no elevation shadow on
        // API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setOutlineProvider(null);
        }

        BarUtils.setTransparentForImageView(this, null);
        // The status bar is made transparent with dark icons, and the header gets the bar height
        // so its content can clear it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BarUtils.setLightStatusBar(this, true);
            int statusBarHeight = BarUtils.getStatusBarHeight(this);
            mHeaderLayout.setStatusBarHeight(statusBarHeight);
        }
        // Each layout pass records the header's height in onGlobalLayout; onDestroy removes this
        // listener.
        mHeaderLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        EventBus.getDefault().register(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (mHeaderHeight == 0) {
                    return;
                }

                // Title fades in and header fades out as the bar collapses. Example: header height
                // 400 gives r = 300; an offset of -150 gives a = 0.5, so both views are at half
                // opacity, and at -300 the title is fully shown.
                float r = mHeaderHeight - 100;

                float a = Math.abs(verticalOffset) / r;

                Log.d("devlog", "onOffsetChanged: r: " + r + " , a: " + Math.abs(a) + " , verticalOffset: " + verticalOffset);

                mTitleBar.mTitleTv.setAlpha(Math.abs(a));

                final float al = mTitleBar.mTitleTv.getAlpha();
                mHeaderLayout.setAlpha(1 - al);

                // A fully transparent title is also set to GONE, so it takes no space and gets no
                // touches.
                if (al <= 0f) {
                    mTitleBar.mTitleTv.setVisibility(View.GONE);
                } else {
                    mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // The login state at creation; onRestart compares against it to reload after a login made
        // elsewhere.
        alreadyLogin = AppBll.getInstance().isAlreadyLogin();

        if (errorBack != null) {
            errorBack.setChildClickListener(this);
        }
        // Counts instances of this activity in the app's activity list, newest first. When a
        // fourth is found, that older instance is finished and the scan stops, so deep chains of
        // creator pages stay bounded.
        try {
            List<Activity> listActivity = mBaseApplication.getListActivity();
            int count = 0;
            for (int i = listActivity.size() - 1; i >= 0; i--) {
                Activity activity = listActivity.get(i);
                if (activity instanceof CreatorDetailActivity) {
                    count++;
                    logger.d("initParamsByBase:count=" + count);
                    if (count > 3) {
                        activity.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Shows the loading view on the main thread. From another thread it posts to the root view; if
     * the root view is null, nothing happens.
     */
    public void handleShowLoadView() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadView != null) {
                mLoadView.showLoadingView();
            }
        } else {
            if (mRootView != null) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadView != null) {
                            mLoadView.showLoadingView();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only written once an adapter exists, so a restore before the first successful load finds
        // 0 and recovers nothing.
        if (adapter != null) {
            outState.putInt("fraglist", adapter.getFragments().size());
        }
        super.onSaveInstanceState(outState);
    }


    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // getIntent() is called again here, so the same intent checked for null above is read.
        String json = getIntent().getStringExtra("extrakey_jsonparam");
        if (TextUtils.isEmpty(json)) {
            XESToastUtils.showToast( "数据异常");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The ids use optInt and become 0 when absent. "destination" uses getInt, so a missing
            // or non-numeric value throws and is caught below, failing the parse.
            mTeacherId = jsonObject.optInt("teacherId");
            mCreatorId = jsonObject.optInt("creatorId");
            mTabCheckPos = jsonObject.getInt("destination");
            mShouldCurrentTab = mTabCheckPos;
            // Binds the logging model to this activity and creator id before any click or
            // page-view events are logged.
            CreatorLogViewModel instance = CreatorLogViewModel.getInstance(this);
            instance.onCreate(this, "" + mCreatorId);
            return true;
        } catch (Exception e) {
            logger.d("parseIntent", e);
            XrsCrashReport.postCatchedException(e);
            XESToastUtils.showToast( "数据异常");
        }
        return false;
    }

    private int mShouldCurrentTab = 0;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Builds the tag format the support FragmentPagerAdapter gives its pages,
     * "android:switcher:<pager id>:<position>", so restored pages can be found by position.
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void requestData() {
        logger.d("requestData");
        // Asynchronous load of the creator's base info. It runs on first start, on retry from the
        // error view and after a login during onRestart; each success rebuilds the tabs and
        // adapter.
        mTeacherDetailBll.getCreatorBaseInfo(mCreatorId, mTeacherId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                if (objects != null) {
                    logger.d("getCreatorBaseInfo_onDataSucess");
                    // The first element is the detail entity; a null array skips filling the UI
                    // but still hides the loading state.
                    CreatorDetailInfoEntity teacherDatailInfo = (CreatorDetailInfoEntity) objects[0];
                    mTeacherDetailInfoEntity = teacherDatailInfo;
                    fillUi(teacherDatailInfo);
                }
                logger.d("getCreatorBaseInfo_hideLoadingView");
                // Hiding the loader and error title bar happens even when objects is null.
                mLoadView.hideLoadingView();
                if (errorBack != null) {
                    errorBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                logger.d("getCreatorBaseInfo_onDataFail");
                // The server's failure message is shown in the error view, and the error title bar
                // appears so the page can still be left.
                mLoadView.setWebErrorTipResource(failMsg);
                mLoadView.showErrorView();
                if (errorBack != null) {
                    errorBack.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private boolean alreadyLogin;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only on a change from logged out to logged in. alreadyLogin is not updated here,
        // so each later restart while logged in repeats the request.
        boolean nowLogin = AppBll.getInstance().isAlreadyLogin();
        if (!alreadyLogin && nowLogin) {
            requestData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(CreatorDetailActivity.class);
    }

    @Override
    protected void onPause() {
        // Page-view end carries follow state, creator id and entry source. When no detail has
        // loaded, an empty JSON object "{}" is sent.
        JSONObject extraStr = new JSONObject();
        if (mTeacherDetailInfoEntity != null) {
            try {
                String profile_entrance = CreatorLogViewModel.getInstance(this).getProfile_entrance();
                CreatorDetailInfoEntity.BaseInfo base = mTeacherDetailInfoEntity.base;
                extraStr.put("isfollow", base.isFollowed ? "1" : "0");
                extraStr.put("tal_account_id", base.creatorId + "");
                extraStr.put("profile_entrance", profile_entrance + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        XrsBury.onFragmentPvEnd(CreatorDetailActivity.class, extraStr.toString());
        super.onPause();
    }

    private void fillUi(CreatorDetailInfoEntity creatorDetailInfoEntity) {
        // The guide list is the tab list; without it nothing is built and the page keeps its
        // current views.
        if (creatorDetailInfoEntity == null || creatorDetailInfoEntity.guide == null) {
            logger.d("fillUi_return");
            return;
        }
        appBarLayout.setVisibility(View.VISIBLE);
        final List<CreatorDetailTabEntity> tabinfo = creatorDetailInfoEntity.guide;
        mTabLayout.setTypeInfos(tabinfo);
        mTabLayout.setTabCallback(new CreatorDetailTablayout.TabLayoutCallback() {
            @Override
            public void onSelected(CreatorDetailTabEntity futureDetailTabEntity) {
                // Selecting a tab moves the pager to that tab's position in the guide list, unless
                // the pager is already there.
                int indexOf = tabinfo.indexOf(futureDetailTabEntity);
                if (indexOf != mViewPage.getCurrentItem()) {
                    mViewPage.setCurrentItem(indexOf);
                }
            }
        });
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        mViewPage.setOffscreenPageLimit(4);
        // Server ids replace the intent's ids, so later sharing, follow events and logging use
        // them.
        mTeacherId = creatorDetailInfoEntity.base.teacherId;
        mCreatorId = creatorDetailInfoEntity.base.creatorId;
        CreatorLogViewModel instance = CreatorLogViewModel.getInstance(this);
        instance.setTal_account_id("" + mCreatorId);
        instance.setFollow(creatorDetailInfoEntity.base.isFollowed);
        adapter = new CreatorDetailFragmentAdapter(getSupportFragmentManager(), tabinfo, creatorDetailInfoEntity,
                new CreatorInfoEntity("" + creatorDetailInfoEntity.base.creatorId, "" + creatorDetailInfoEntity.base.teacherId,
                        creatorDetailInfoEntity.base.type, creatorDetailInfoEntity.base.isFollowed));
        // Restored fragments are given to the new adapter; a fresh start passes the empty list.
        adapter.setFragments(fragments);
        mViewPage.setAdapter(adapter);
        // Removing the previous listener stops repeated loads from stacking listeners that would
        // each fire per page change.
        if (mPageChangeListener != null) {
            mViewPage.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            // Position of the last selected page, starting at 0; it is used to deselect that
            // page's fragment.
            int oldIndex = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the tab strip in step with swipes. The old fragment is told it lost
                // selection before the new one is told it gained it.
                CreatorDetailTabEntity futureDetailTabEntity = tabinfo.get(arg0);
                mTabLayout.setCurrentTab(futureDetailTabEntity);
                ArrayList<CreatorDetailBaseFragment> fragments = adapter.getFragments();
                try {
                    fragments.get(oldIndex).onTabSelect(false);
                    fragments.get(arg0).onTabSelect(true);
                    oldIndex = arg0;
                    // Stored 1-based like the intent's destination, so a later fillUi reselects
                    // the page the user was on; page 2 stores 3.
                    mShouldCurrentTab = oldIndex + 1;
                } catch (Exception e) {
                    logger.e("onPageSelected", e);
                    logger.e(Log.getStackTraceString(e));
                }
            }
        };
        mViewPage.addOnPageChangeListener(mPageChangeListener);
        // Restored introduction fragments get the new detail directly, since the adapter reuses
        // them instead of creating them.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof CreatorIntroduceFragment) {
                ((CreatorIntroduceFragment) fragment).setTeacherDatailInfo(creatorDetailInfoEntity);
            }
        }
        // Converts the 1-based destination to an index. Example: destination 2 with 3 tabs selects
        // tabinfo.get(1); 0 or a value past the list's size falls back to the first tab.
        if (mShouldCurrentTab != 0 && tabinfo.size() > mShouldCurrentTab - 1) {
            mTabLayout.setCurrentTab(tabinfo.get(mShouldCurrentTab - 1));
        } else if (tabinfo.size() > 0) {
            mTabLayout.setCurrentTab(tabinfo.get(0));
        }

        // With one tab the strip is hidden and the pager is fixed on page 0.
        if (tabinfo.size() == 1) {
            mViewPage.setCurrentItem(0);
            mTabLayout.setVisibility(View.GONE);
        }

        mTitleBar.setTitleData(creatorDetailInfoEntity.base);
        mHeaderLayout.fillData(creatorDetailInfoEntity.base);
        logger.d("fillUi_end");
    }

    /**
     * Runs on the main thread for follow changes posted anywhere, and updates the logging model
     * and the cached fans count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        CreatorLogViewModel instance = CreatorLogViewModel.getInstance(this);
        instance.setFollow(event.isFollowed);
        if (mTeacherDetailInfoEntity != null) {
            CreatorDetailInfoEntity.BaseInfo base = mTeacherDetailInfoEntity.base;
            if (base != null && StringUtils.isNumeric(base.fansNum)) {
                // Only a purely numeric count is adjusted, by +1 on follow and -1 on unfollow.
                // Example: "0" with an unfollow gives -1, which is rejected, so the header keeps
                // showing 0.
                int funnum = Integer.parseInt(base.fansNum, 10) + (event.isFollowed ? 1 : -1);
                if (funnum != -1) {
                    base.fansNum = funnum + "";
                    mHeaderLayout.setFunNum();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHeaderLayout != null) {
            if (mHeaderLayout.getFollowState() != null) {
                // When the header holds a follow state, the page broadcasts it with the creator id
                // as it closes so other listeners can sync.
                AppEvent.OnFollowResultEvent event = new AppEvent.OnFollowResultEvent(33554433, mHeaderLayout.getFollowState(), mCreatorId);
                try {
                    // If no detail was loaded or fansNum is not an integer, the exception is
                    // caught and the event goes out without a fans count.
                    event.setFansNum(Integer.parseInt(mTeacherDetailInfoEntity.base.fansNum));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(event);
            }
            // Guarded by the same null check as the header, since initData can finish before the
            // header is looked up.
            mHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClickListener(View v) {
        finish();
    }

    @Override
    public void onRightClickListener(View v) {
        onClickShareButton();
        // Logs the share click first. This activity is passed as the business-card view, so the
        // card result comes back through showView.
        mTeacherDetailBll.getBusniessCard(mCreatorId + "", this);
    }

    private void showShare(String busniessCardUrl) {
        // The share panel is built only once the detail has loaded. The business-card impression
        // is logged below this block either way, whenever a card URL exists.
        if (mTeacherDetailInfoEntity != null && mTeacherDetailInfoEntity.base != null) {
            final ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(mTeacherDetailInfoEntity.base.creatorShareTitle);
            // The link comes from a string resource formatted with the creator id, then the
            // teacher id.
            shareEntity.setUrl(getResources().getString(R.string.share_future_link,
                    mTeacherDetailInfoEntity.base.creatorId,
                    mTeacherDetailInfoEntity.base.teacherId));
            // The scene code depends only on whether a business-card URL came back.
            shareEntity.setShareScene(!TextUtils.isEmpty(busniessCardUrl) ? 95 : 31);
            shareEntity.setDescription(getSharIntroduction(mTeacherDetailInfoEntity.base));
            shareEntity.setShareType(1);
            shareEntity.setBusinessCardUrl(busniessCardUrl);
            shareEntity.setIconUrl(mTeacherDetailInfoEntity.base.creatorAvatar);
            shareEntity.setAgentKey("CreatorDetailActivity");
            shareEntity.setBusinessId(88);
            shareFragment = ShareFragment.openXesShare(CreatorDetailActivity.this,
                    shareEntity, "WECHAT_APP_ID", "QQ_APP_ID",
                    new XesShareListener() {
                        @Override
                        public void onSuccess(int platform) {
                        }

                        @Override
                        public void onFailed(int platform) {
                        }

                        @Override
                        public void onCancel(int platform) {
                        }
                    });

            shareFragment.setXesShareClickListener(new XesShareClickListener() {
                @Override
                public void onItemClick(int index, XesShareEntity entity) {
                    int type = entity.getType();
                    // Maps the tapped item's type to a share-way code for the log; this branch
                    // (pop type 1) maps 4→3, 5→4, 3→5, 1→1, 2→2, 7→7, and any other type to 3.
                    if (entity.getPopType() == 1) {
                        String sharWay = "3";

                        if (4 == type) {
                            sharWay = "3";
                        } else if (5 == type) {
                            sharWay = "4";
                        } else if (3 == type) {
                            sharWay = "5";
                        } else if (1 == type) {
                            sharWay = "1";
                        } else if (2 == type) {
                            sharWay = "2";
                        } else if (7 == type){
                            sharWay = "7";
                        }

                        CreatorLogViewModel.getInstance(CreatorDetailActivity.this).click_04_09_007(sharWay);
                    } else {
                        // The other pop type maps 4→3, 5→4, 1→1, 2→2, 8→5, and any other type to
                        // 3, and logs it together with the creator id.
                        String sharWay = "3";

                        if (4 == type) {
                            sharWay = "3";
                        } else if (5 == type) {
                            sharWay = "4";
                        } else if (1 == type) {
                            sharWay = "1";
                        } else if (2 == type) {
                            sharWay = "2";
                        } else if (8 == type) {
                            sharWay = "5";
                        }

                        CreatorLogViewModel.getInstance(CreatorDetailActivity.this).click_04_09_009(mCreatorId + "", sharWay);
                    }
                }

                @Override
                public void onCancel() {
                    CreatorLogViewModel instance = CreatorLogViewModel.getInstance(CreatorDetailActivity.this);
                    // Share type is set to 1 above, so a cancel is logged with code "6".
                    if (shareEntity.getShareType() == 1) {
                        instance.click_04_09_007("6");
                    }
                }
            });
        }
        // The card impression is logged only when a card URL came back.
        if (!TextUtils.isEmpty(busniessCardUrl)) {
            buryShowShareCard();
        }
    }

    void buryShowShareCard() {
        CreatorLogViewModel.getInstance(this).show_04_09_009(mCreatorId + "");
    }

    /**
     * 分享内容
     */
    private String getSharIntroduction(CreatorDetailInfoEntity.BaseInfo baseInfo) {
        // An introduction, when present, is used as the share description; otherwise the tags
        // joined by spaces; otherwise an empty string.
        if (!TextUtils.isEmpty(baseInfo.creatorIntroduction)) {
            return baseInfo.creatorIntroduction;
        }
        if (!ListUtil.isEmpty(baseInfo.tags)) {
            StringBuilder superTag = new StringBuilder();
            for (String s : baseInfo.tags) {
                superTag.append(s + " ");
            }
            // Drops the trailing space from the last tag. Example: tags ["a", "b"] build "a b "
            // and return "a b".
            superTag.delete(superTag.length() - 1, superTag.length());
            return superTag.toString();
        } else {
            return "";
        }
    }

    private void onClickShareButton() {
        CreatorLogViewModel.getInstance(this).click_04_09_006();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the open share panel once, then the reference is cleared so
        // later results are not routed to it.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    /**
     * Stores the measured header height on every layout pass, so the collapse fade uses the
     * header's current size.
     */
    @Override
    public void onGlobalLayout() {
        // 当View可见时会调用此方法，此时获取的高度宽度才有值
        mHeaderHeight = mHeaderLayout.getMeasuredHeight();
    }

    @Override
    public void showLoading() {
        // Same thread handling as handleShowLoadView: runs directly on the main thread, otherwise
        // posts to the root view.
        handleShowLoadView();
    }

    @Override
    public void hideLoading() {
        handleHideLoadingView();
    }

    /**
     * Hides the loader directly on the main thread and posts to the root view from other threads;
     * with no root view, an off-thread call does nothing.
     */
    void handleHideLoadingView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mLoadView != null) {
                mLoadView.hideLoadingView();
            }
        } else {
            if (mRootView != null) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadView != null) {
                            mLoadView.hideLoadingView();
                        }
                    }
                });
            }
        }
    }


    @Override
    public void showLoadError() {
        // A failed card request shows only a toast; the toast needs the load view to exist, and
        // off the main thread it is posted through the root view.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mLoadView != null) {
                XESToastUtils.showToast( "出了点错，请重试");
            }
        } else {
            if (mRootView != null) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadView != null) {
                            XESToastUtils.showToast( "出了点错，请重试");
                        }
                    }
                });
            }
        }
    }


    @Override
    public void showView(ShareBusinessCardEntity shareBusinessCardEntity) {
        // A null entity or an empty URL still opens the share panel, with the scene for no
        // business card and no card impression logged.
        String url = null;
        if (shareBusinessCardEntity != null) {
            url = shareBusinessCardEntity.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            if (AppConfig.DEBUG) {
            }
        }
        showShare(url);
    }

    private void showLoadView() {

    }
}
