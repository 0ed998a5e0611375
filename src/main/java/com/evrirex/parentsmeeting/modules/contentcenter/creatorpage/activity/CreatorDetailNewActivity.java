/*
 * Shows a creator's profile page: a collapsing app bar with a title bar and profile header, over a
 * RecyclerView whose header views hold the introduction, an album strip, a category filter and a
 * loading, empty or error panel, followed by paged content cards and an optional blank footer.
 * initData parses the intent JSON, registers for EventBus and calls requestData, which relies on
 * views bound in initView; its success calls fillUi, which builds the headers and records the tab.
 * Picking a filter category calls requestDynamicData1, which pages through cards using pagerIndex
 * and mCategoryId. Header heights measured by global layout listeners, mAppBarIdle and
 * mShouldCurrentTab are shared by the tab, filter and feed callbacks to compute scroll positions.
 * The title bar's share button fetches a business card, and showView then opens the share sheet.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailAlbumLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailFilterLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTablayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTitleBar;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailVideoLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorIntroduceLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailEvaluationEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailTabEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.util.MallDescUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardContract;
import com.evrirex.parentsmeeting.modules.contentcenter.mvp.share.ShareBusinessCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.AppBarLayoutBehavior;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CreatorDividerItemDecoration;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @describe 未来号首页
 */
public class CreatorDetailNewActivity extends XrsBaseFragmentActivity implements
        CreatorDetailTitleBar.FutureDetailTitleClickListenre,
        ViewTreeObserver.OnGlobalLayoutListener, ShareBusinessCardContract.IActivityBusinessCardView<ShareBusinessCardEntity>, CreatorDetailTablayout.TabLayoutCallback {

    private static final String TAG = "CreatorRecyclerView";

    /**
     * Loading types for showRecyclerLoading: NO_DATA shows the empty state with an optional
     * message, ERROR the failure state, LOADING the spinner; any other value only attaches the
     * panel.
     */
    public static final int LOADING_TYPE_NO_DATA = 1;
    public static final int LOADING_TYPE_ERROR = 2;
    public static final int LOADING_TYPE_LOADING = 3;

    //列表顶部UI
    private CreatorDetailHeaderLayout mHeaderLayout;

    //title
    private CreatorDetailTitleBar mTitleBar;
    /**
     * A second title bar shown over the full-page error state so the user can still leave;
     * requestData hides it on success and shows it on failure.
     */
    private CreatorDetailTitleBar errorBack;
    private AppBarLayout appBarLayout;

    //接口请求view
    private DataLoadView mLoadView;

    private RecyclerView mRecyclerView;

    private ViewGroup mRootView;

    /**
     * Created in initData, so requestData and every feed or evaluation request must run after
     * initData.
     */
    private CreatorDetailBll mTeacherDetailBll;

    /**
     * Last base info from requestData; null until the first success. setTabIndex and onSelected
     * read its guide list without a null check, so they need a completed load.
     */
    private CreatorDetailInfoEntity mTeacherDetailInfoEntity;

    /**
     * Latest evaluation stored by requestEvaluation's success path and also passed to the
     * introduction view.
     */
    private CreatorDetailEvaluationEntity mEvaluationEntity;

    /**
     * Album and filter views are created once in initView and attached as adapter headers only
     * when there is data; their getParent checks keep them from being added twice.
     */
    private CreatorDetailAlbumLayout mAlbumLayout;
    private CreatorDetailFilterLayout mFilterLayout;

    /**
     * 是否已经登录
     */
    private boolean alreadyLogin;
    /**
     * 全屏视图
     */
    private boolean mIsLand;
    /**
     * 老师的id
     */
    private int mTeacherId;
    /**
     * 老师的创客id
     */
    private int mCreatorId;
    /**
     * Copied from the loaded base info in fillUi.
     */
    private int mCreatorType;
    /**
     * 筛选的分类id
     */
    private String mCategoryId;
    /**
     * appbar当前tab
     */
    private int mShouldCurrentTab = 0;
    /**
     * 当前tab
     */
    private int mTabCheckPos = 0;
    /**
     * True while the app bar is not fully collapsed. Tab and filter selections collapse it only
     * while this is true.
     */
    private boolean mAppBarIdle = true;
    /**
     * Feed cards already loaded. Page 1 replaces the reference with the response list, later pages
     * append to it, and a filter pick clears it; onSelected uses its emptiness to choose how to
     * scroll.
     */
    private List<TemplateEntity> dataList = new ArrayList<>();
    /**
     * One-based page to request next. It rises by one after each non-empty page and is reset to 1
     * by a filter pick; failures and empty pages leave it unchanged.
     */
    private int pagerIndex = 1;
    private RecommendationListAdapter mTeacherDynamicAdapter;
    /**
     * Told to account for headers via setHasHeader(true) once an album or filter header is added.
     */
    private CreatorDividerItemDecoration itemDecoration;
    /**
     * Set true just before a tab-driven scroll and cleared by any scroll state other than
     * settling.
     */
    private boolean isTabClickScroll = true;

    /**
     * Measured height of the app bar header; the offset listener does nothing while it is still 0.
     */
    private int mHeaderHeight;
    /**
     * Height of the introduction header, recorded by headerViewGlobalListener and used as a scroll
     * offset by tab, empty-feed and error handling.
     */
    private int mIntroduceHeight;
    /**
     * Height of the loading panel, recorded by loadingViewGlobalListener and used by
     * scrollToBottom.
     */
    private int mRecyclerLoadingHeight;

    /**
     * Half-screen footer created on first need and attached only while the first page is judged
     * too short by isDynamicHeightNotEnough.
     */
    private Space blankSpace;

    /**
     * Value of "prepageuid-h5" from the intent JSON, sent in the page-view parameters.
     */
    private String prePageUid;

    /**
     * Share sheet opened by showShare; kept so onActivityResult can forward one result to it.
     */
    private ShareFragment shareFragment;
    /**
     * Running sum of vertical scroll deltas; reset to 0 when the list reaches its top and set to 0
     * or mIntroduceHeight by tab and feed handling.
     */
    private int scrollHeight;
    private String clickId;

    /**
     * hasFilter is set when an unfiltered first page returns categories, hasAlbum by fillUi, and
     * hasIntroduction when the guide list has a type-1 entry; the first two add fixed dp amounts
     * to the tab-1 scroll offsets.
     */
    private boolean hasFilter;
    private boolean hasAlbum;
    private boolean hasIntroduction;

    /**
     * Introduction header, rebuilt on every fillUi; null until the first base info arrives, which
     * is why most users of it check for null.
     */
    private CreatorIntroduceLayout introduceLayout;
    /**
     * Panel built in initView and attached as a list header only while a loading, empty or error
     * state is shown.
     */
    private DataLoadView recyclerLoadingView;

    /**
     * Builds every view and listener once; the data requests later fill these views, so they
     * depend on this having run.
     */
    @Override
    protected void initView() {

        // The layout must be inflated before the findViewById lookups below.
        setContentView(R.layout.activity_creator_detail_new);

        //列表顶部UI
        mHeaderLayout = findViewById(R.id.mall_teacher_detail_header);
        //接口请求view
        mLoadView = findViewById(R.id.mall_teacher_detail_load_view);
        mRecyclerView = findViewById(R.id.mall_teacher_detail_recycler);
        //title
        mTitleBar = findViewById(R.id.mall_teacher_detail_titlebar);

        mTitleBar.setRightButtonVisibility(View.VISIBLE);

        appBarLayout = findViewById(R.id.abl_teacher);

        mRootView = findViewById(R.id.creator_detail_root_view);

        errorBack = findViewById(R.id.creator_eror_mall_teacher_detail_titlebar);

        errorBack.mTitleTv.setText("未来号");

        mTitleBar.setChildClickListener(this);
        // Tapping the full-page error or empty view retries the base-info request.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // A null outline provider removes the app bar's elevation shadow.
        appBarLayout.setOutlineProvider(null);
        // The status bar is made transparent with dark icons, and its height is then used to pad
        // the header and both title bars so their content sits below it.
        XesBarUtils.setTransparentForImageView(this, null);
        XesBarUtils.setLightStatusBar(this, true);
        int statusBarHeight = XesBarUtils.getStatusBarHeight(this);
        //顶部占位
        mHeaderLayout.setStatusBarHeight(statusBarHeight);

        ViewGroup.LayoutParams mTitleBarLayoutParams = mTitleBar.getLayoutParams();
        if (mTitleBarLayoutParams != null) {
            // The title bar grows by the status bar height, e.g. 44 dp at density 3 is 132 px,
            // plus a 72 px status bar gives 204 px.
            mTitleBarLayoutParams.height = XesDensityUtils.dp2px(44) + statusBarHeight;
        }
        mTitleBar.setStatusBarHeight(statusBarHeight);

        if (errorBack != null) {
            errorBack.setStatusBarHeight(statusBarHeight);
        }

        // Keeps mHeaderHeight current after each layout pass; removed in onDestroy.
        mHeaderLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        //tab适配折叠和显示
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // fully collapsed, so this is false only when fully collapsed: with a 600 px
                // range, -599 gives true and -600 gives false.
                mAppBarIdle = verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange();
                if (mHeaderHeight == 0) {
                    return;
                }
                // The title and its background fade in over a fixed 200 px of collapse regardless
                // of the real scroll range: an offset of -50 gives alpha 0.25 and -100 gives 0.5.
                final float totalScrollRange = 200;
                float a = Math.abs(verticalOffset) / totalScrollRange;
                Loger.d("lishaowei", "onOffsetChanged: r: " + totalScrollRange + " , a: " + Math.abs(
                        a) + " , verticalOffset: " + verticalOffset + ",mHeaderHeight: " + mHeaderHeight);
                //标题随位移渐显
                mTitleBar.mTitleTv.setAlpha(Math.abs(a));

                //透明度
                mTitleBar.viewBg.setAlpha(Math.abs(a));

                // At zero alpha both views become GONE rather than just transparent, and become
                // visible again as soon as the app bar moves.
                if (mTitleBar.mTitleTv.getAlpha() <= 0) {
                    mTitleBar.mTitleTv.setVisibility(View.GONE);
                    mTitleBar.viewBg.setVisibility(View.GONE);
                } else {
                    mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBar.viewBg.setVisibility(View.VISIBLE);
                }

            }
        });

        // The app bar's CoordinatorLayout behavior must be an AppBarLayoutBehavior or this cast
        // throws; dragging on the app bar itself is always allowed, and each nested scroll stop
        // refreshes the video state.
        AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
            behavior.setOnBehaviorActionListener(new AppBarLayoutBehavior.OnBehaviorActionListener() {
                @Override
                public void onStopNestedScroll() {
                    updateScrollStatus();
                }
            });
        }

        if (errorBack != null) {
            errorBack.setChildClickListener(this);
        }
        // Tapping the title stops a running fling, expands the app bar and jumps the list to its
        // top; 300 ms later, after the animated expand has had time to run, tab 0 is recorded and
        // the video state updated.
        mTitleBar.mTitleTv.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                    mRecyclerView.stopScroll();
                }
                appBarLayout.setExpanded(true, true);
                scrollToPositionWithOffset(0, 0);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTabIndex(0, false);
                        updateScrollStatus();
                    }
                }, 300);
            }
        });

        // updateScrollStatus and scrollToPositionWithOffset cast the layout manager to
        // LinearLayoutManager, so it must stay a linear one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        itemDecoration = new CreatorDividerItemDecoration(mContext);
        mRecyclerView.addItemDecoration(itemDecoration);

        // The in-list panel has no loading background and its own empty and error images; its
        // measured height is recorded by loadingViewGlobalListener.
        recyclerLoadingView = new DataLoadView(this);
        recyclerLoadingView.setShowLoadingBackground(false);
        //设置没数据和加载失败的图
        recyclerLoadingView.setEmptyBackgroundImageResId(R.drawable.bg_follow_request_empty);
        recyclerLoadingView.setErrorBackgroundImageResId(R.drawable.bg_follow_request_error);
        recyclerLoadingView.getViewTreeObserver().addOnGlobalLayoutListener(loadingViewGlobalListener);
        recyclerLoadingView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                //点击
            }
        });

        mLoadView.setShowLoadingBackground(false);

        // Both views are kept for the activity's lifetime and reused on every load.
        mFilterLayout = new CreatorDetailFilterLayout(this);

        mAlbumLayout = new CreatorDetailAlbumLayout(this);

        // Picking a category resets paging to page 1, clears both the local list and the adapter
        // and requests that category. A null selection is ignored. The app bar is collapsed only
        // if it is not already collapsed.
        mFilterLayout.setFilterCallback(new CreatorDetailFilterLayout.CreatorFilterCallback() {
            @Override
            public void onSelected(FollowContentCardEntity.CategoryBean categoryBean, int index) {
                if (categoryBean == null) {
                    return;
                }
                if (mAppBarIdle) {
                    appBarLayout.setExpanded(false, true);
                    mAppBarIdle = false;
                }
                mCategoryId = categoryBean.id;
                pagerIndex = 1;
                dataList.clear();
                mTeacherDynamicAdapter.replaceData(new ArrayList<TemplateEntity>());
                mTeacherDynamicAdapter.notifyDataSetChanged();

                // The filter stays disabled until the request returns; success and failure both
                // re-enable it, so only one category request runs at a time.
                mFilterLayout.setCanClick(false);
                requestDynamicData1(true);
            }
        });

        //设置适配器
        (mTeacherDynamicAdapter = new RecommendationListAdapter() {
            // Reports an exposure event each time a card's holder attaches, using the item stored
            // by onBindViewHolder; holders with no stored item, such as headers, are skipped.
            @Override
            public void onViewAttachedToWindow(BaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                Object pos = holder.getAssociatedObject();
                if (pos != null) {
                    FollowContentCardEntity.ItemMsgBean entity = (FollowContentCardEntity.ItemMsgBean) pos;
                    CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
                    if (entity.getItemMsg() != null) {
                        MomentEntity momentEntity = entity.getItemMsg();
                        viewModel.show_04_09_004(momentEntity.getItemId(),
                                getHasQuestion(momentEntity),
                                String.valueOf(momentEntity.getBusinessType()));
                    }
                }
            }

            // Stores each card's first item on its holder for the exposure report; the card's item
            // list must not be empty.
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                Loger.d(TAG, "onBindViewHolder--" + holder.itemView.getHeight());


                // With headers present, position 0 is skipped and the card is taken from position
                // minus one, so position 3 reads data index 2; positions past the data, such as
                // footers, are skipped.
                if (mTeacherDynamicAdapter.getHeaderLayoutCount() > 0) {
                    if (position == 0) {
                        return;
                    }
                    if (position > mTeacherDynamicAdapter.getData().size()) {
                        return;
                    }
                    FollowContentCardEntity item = (FollowContentCardEntity) mTeacherDynamicAdapter.getData().get(position - 1);
                    holder.setAssociatedObject(item.getItemList().get(0));
                } else {
                    // Without headers positions map directly onto data indexes, and positions at
                    // or beyond the data size are skipped.
                    if (position >= mTeacherDynamicAdapter.getData().size()) {
                        return;
                    }
                    FollowContentCardEntity item = (FollowContentCardEntity) mTeacherDynamicAdapter.getData().get(position);
                    holder.setAssociatedObject(item.getItemList().get(0));
                }
            }
        }).setContentCardClickBurySender(new RecommendationListAdapter.BurySender() {
            @Override
            public void onShowCardBury(RecommendContentSmallCardEntity recommendContentSmallCardEntity) {

            }

            @Override
            public void onShowCardBury(MomentEntity momentEntity, String moduleId) {

            }

            @Override
            public void onShowFooterView() {
            }

            @Override
            public void onClickCardBury(NormalItemList normalItem, int index) {

            }

            @Override
            public void onClickHeadBury(MomentEntity momentEntity, String pageId) {

            }

            @Override
            public void onClickCommentBury(MomentEntity momentEntity, String pageId) {
                CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this).click_04_11_002(momentEntity.getItemId(), String.valueOf(momentEntity.getBusinessType()), momentEntity.getAuthorMsg().getCreatorId());
            }

            @Override
            public void onClickOutsideCommentBury(MomentEntity momentEntity) {

            }

            @Override
            public void onClickLikeBury(MomentEntity momentEntity, boolean like, String pageId) {
                CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this).click_04_11_001(momentEntity.getItemId(), String.valueOf(momentEntity.getBusinessType()),momentEntity.getAuthorMsg().getCreatorId());
            }


            @Override
            public void onClickFollowBury(MomentEntity momentEntity, String followFromType, boolean isFollow) {

            }


            @Override
            public void onClickExtraBury(MomentEntity extraEntity) {

            }

            @Override
            public void onClickCardBury(MomentEntity momentEntity, String moduleId) {
                CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this).click_04_09_004(momentEntity.getItemId(), String.valueOf(momentEntity.getBusinessType()),momentEntity.getAuthorMsg().getCreatorId(),
                        getHasQuestion(momentEntity));
            }
        });

        //设置滑动监听器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Loger.d(TAG, "scrollHeight=" + scrollHeight + "---headerHeight==" + mIntroduceHeight);
                scrollHeight += dy;
                if (isTabClickScroll) {
                    Loger.d(TAG, "拦截=");
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Loger.d("ggz", "onScrollStateChanged--" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateScrollStatus();
                }
                if (!recyclerView.canScrollVertically(1)) {
                    //滑动已经到底部
                    Loger.d(TAG, "滑动到底部了--" + newState);
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    //滑动已经到顶部
                    Loger.d(TAG, "滑动到顶部了--" + newState);
                    scrollHeight = 0;
                }
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    isTabClickScroll = false;
                }

            }
        });


        //设置列表加载视图
        mTeacherDynamicAdapter.setCurPageType(2);
        mTeacherDynamicAdapter.setLoadMoreView(new XesLoadMoreView());
        mTeacherDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(mTeacherDynamicAdapter);

        // Limits how many instances of this page stay open: the activity list is walked newest
        // first and, when a fourth instance is counted, that instance is finished and the walk
        // stops, so with five open the fourth-newest closes and the oldest remains. Failures are
        // reported to the crash reporter and do not stop startup.
        try {
            List<Activity> listActivity = mBaseApplication.getListActivity();
            int size = listActivity.size();
            int count = 0;
            for (int i = size - 1; i >= 0; i--) {
                Activity activity = listActivity.get(i);
                if (activity instanceof CreatorDetailNewActivity) {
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
     * Only acts when the introduction holds a video; it passes the first and last visible adapter
     * positions, headers included, to the introduction's onIdle.
     */
    private void updateScrollStatus() {
        if (introduceLayout == null || !introduceLayout.hasVideo()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        Loger.d("ggz", "firstVisibleItem=" + firstVisibleItem + " lastVisibleItem=" + lastVisibleItem);
        introduceLayout.onIdle(firstVisibleItem, lastVisibleItem);
    }

    /**
     * A bad or missing intent payload finishes the page before any request is made; the EventBus
     * registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void initData(Bundle bundle) {
        if (!parseIntent()) {
            finish();
            return;
        }
        mTeacherDetailBll = new CreatorDetailBll(mContext);
        AppBll appBll = AppBll.getInstance();
        alreadyLogin = appBll.isAlreadyLogin();
        EventBus.getDefault().register(this);
        requestData();
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * Opts into the base class's automatic page-view report; getPvBuryParams supplies its fields.
     */
    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    /**
     * Reads a JSON string from the "extrakey_jsonparam" extra. Absent keys give an empty string or
     * 0 through optString and optInt. Malformed JSON or an empty extra shows a toast and returns
     * false, a null intent returns false silently, and success also starts the log model with the
     * creator id.
     */
    private boolean parseIntent() {
        if (getIntent() != null) {
            String jsonParamString = getIntent().getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonParamString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonParamString);
                    clickId = jsonObject.optString("clickid");
                    prePageUid = jsonObject.optString("prepageuid-h5");
                    mTeacherId = jsonObject.optInt("teacherId");
                    mCreatorId = jsonObject.optInt("creatorId");
                    Loger.d(TAG, "mShouldCurrentTab" + mShouldCurrentTab);
                    Loger.d(TAG, "mTabCheckPos" + mTabCheckPos);
                    CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(this);
                    viewModel.onCreate(this, mCreatorId + "");
                    return true;
                } catch (Exception e) {
                    logger.d("parseIntent", e);
                    XrsCrashReport.postCatchedException(e);
                    XesToastUtils.showToast("数据异常");
                }

            } else {
                XesToastUtils.showToast("数据异常");
            }
        }
        return false;
    }

    /**
     * Only acts once an introduction exists: landscape hides the title bar and sets the fullscreen
     * flag, portrait shows the bar and clears the flag through setFlags with a zero value and the
     * fullscreen mask. mIsLand is updated only here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (introduceLayout != null) {
            introduceLayout.onConfigurationChange(newConfig);
            mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (mIsLand) {
                mTitleBar.setVisibility(View.GONE);
                //全屏显示，隐藏状态栏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                mTitleBar.setVisibility(View.VISIBLE);
                //退出全屏，显示状态栏
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * In landscape, back only rotates to portrait; the page is left on a back press in portrait.
     */
    @Override
    public void onBackPressed() {
        if (mIsLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * If the user logged in while away, the whole page is reloaded; otherwise the subject is set
     * again from the loaded info's first course and first subject, since onPause resets it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //登录状态发生改变,重新请求数据
        boolean isAlreadyLogin = AppBll.getInstance().isAlreadyLogin();
        if (!alreadyLogin && isAlreadyLogin) {
            alreadyLogin = true;
            requestData();
        } else {
            try {
                MallDescUtil.setSubject(mTeacherDetailInfoEntity.courses.courseList.get(0).getSubjects().get(0).getId(), mContext);
            } catch (Exception e) {
                // Any missing level falls back to the fixed id "109": info not loaded yet, an
                // empty course or subject list.
                MallDescUtil.setSubject("109", mContext);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts frame-rate monitoring under a fixed key; onPause ends the same key.
        XesMonitor.startMonitor("talNumHomePage", new XesMonitorConfig().addFps(this));
        if (introduceLayout != null) {
            introduceLayout.onResume();
        }
    }

    /**
     * Pauses the introduction before the base class pause and resets the subject afterwards;
     * onRestart sets the subject again.
     */
    @Override
    protected void onPause() {
        XesMonitor.endMonitor("talNumHomePage", new XesMonitorConfig().addFps(this));
        JSONObject jsonObject = new JSONObject();
        if (mTeacherDetailInfoEntity != null) {
            try {
                String entrance = CreatorLogViewModel
                        .getInstance(this).getProfile_entrance();
                CreatorDetailInfoEntity.BaseInfo baseInfo = mTeacherDetailInfoEntity.base;
                jsonObject.put("isfollow", baseInfo.isFollowed ? "1" : "0");
                jsonObject.put("tal_account_id", baseInfo.creatorId + "");
                jsonObject.put("profile_source", entrance + "");
                jsonObject.put("prepageuid_hfive", prePageUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (introduceLayout != null) {
            introduceLayout.onPause();
        }
        super.onPause();
        MallDescUtil.setSubject("", mContext);
    }

    /**
     * Returns an empty object until base info is loaded. A null base throws inside the try, which
     * is caught, leaving a partly filled object; isFollowed true is sent as "1", false as "0".
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        if (mTeacherDetailInfoEntity != null) {
            try {
                String entrance = CreatorLogViewModel
                        .getInstance(this).getProfile_entrance();
                CreatorDetailInfoEntity.BaseInfo baseInfo = mTeacherDetailInfoEntity.base;
                jsonObject.put("isfollow", baseInfo.isFollowed ? "1" : "0");
                jsonObject.put("tal_account_id", baseInfo.creatorId + "");
                jsonObject.put("profile_source", entrance + "");
                jsonObject.put("prepageuid_hfive", prePageUid);
                jsonObject.put("creator_type", baseInfo.teacherType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Removes all three global layout listeners and the EventBus subscription; the context cleanup
     * is posted to the main handler, so it runs after super.onDestroy has returned.
     */
    @Override
    protected void onDestroy() {
        if (mHeaderLayout != null) {
            mHeaderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        if (introduceLayout != null) {
            introduceLayout.onDestroy();
            introduceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(headerViewGlobalListener);
        }

        if (recyclerLoadingView != null) {
            recyclerLoadingView.getViewTreeObserver().removeOnGlobalLayoutListener(loadingViewGlobalListener);
        }

        EventBus.getDefault().unregister(this);

        XesMainHandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ContextInstance.getInstance().clear(CreatorDetailNewActivity.this);
            }
        });
        super.onDestroy();
    }

    /**
     * 请求数据
     */
    @Override
    public void requestData() {
        logger.d("requestData");

        mLoadView.showLoadingView();

        // On success with data, the entity is cached, the UI filled and the subject set, ignoring
        // any failure of the nested lookup; the loader and error bar are hidden even when no data
        // came back. On failure the server message becomes the error tip, status 2002 shows the
        // empty-style view with that message, other statuses the generic error view, and the error
        // bar is shown.
        mTeacherDetailBll.getCreatorBaseInfo(mCreatorId, mTeacherId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (objData != null) {
                    logger.d("getCreatorBaseInfo_onDataSucess");
                    CreatorDetailInfoEntity creatorDetailInfoEntity = (CreatorDetailInfoEntity) objData[0];
                    mTeacherDetailInfoEntity = creatorDetailInfoEntity;
                    fillUi(creatorDetailInfoEntity);
                    try {
                        MallDescUtil.setSubject(mTeacherDetailInfoEntity.courses.courseList.get(0).getSubjects().get(0).getId(), mContext);
                    } catch (Exception e) {
                    }
                }
                mLoadView.hideLoadingView();
                if (errorBack != null) {
                    errorBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                logger.d("getCreatorBaseInfo_onDataFail");
                mLoadView.setWebErrorTipResource(failMsg);
                if (errStatus == 2002) {
                    if (!TextUtils.isEmpty(failMsg)) {
                        mLoadView.setDataIsEmptyTipResource(failMsg);
                    }
                    mLoadView.showErrorView(4, 2);
                } else {
                    mLoadView.showErrorView();
                }
                if (errorBack != null) {
                    errorBack.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求动态数据
     */
    private void requestDynamicData1(boolean showLoadingView) {
        // Loads page pagerIndex of the creator's cards for mCategoryId, optionally showing the
        // in-list spinner first.
        if (showLoadingView) {
            showRecyclerLoading(LOADING_TYPE_LOADING);
        }

        mTeacherDetailBll.getCreatorDynamic(String.valueOf(mCreatorId), mCategoryId, pagerIndex, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Re-enables the filter, hides the full-page loader and completes any pending
                // load-more before looking at the response.
                mFilterLayout.setCanClick(true);

                mLoadView.hideLoadingView();

                finishLoadMore();
                List<TemplateEntity> dynamicEntities = (List<TemplateEntity>) objData[0];
                boolean noAdd = false;
                // A non-empty page removes the in-list panel; a null or empty one goes to the
                // no-content branch below.
                if (null != dynamicEntities && dynamicEntities.size() != 0) {
                    dismissRecyclerLoadingView();

                    // First page: replaces dataList, decides the blank footer, applies the scroll
                    // for the current tab or category, clears the adapter and, for unfiltered
                    // loads, builds the filter.
                    if (pagerIndex == 1) {
                        dataList = dynamicEntities;
                        // A short first page gets the half-screen footer, a long enough one loses
                        // it; noAdd also chooses whether the no-more footer is hidden.
                        noAdd = isDynamicHeightNotEnough(dataList);
                        if (noAdd) {
                            addBlankLayout();
                        } else {
                            removeBlankLayout();
                        }

                        // Unfiltered load on tab 1: after 150 ms the list jumps to position 1
                        // offset by 40 dp with a filter and 50 dp with an album; at density 2 with
                        // both that is 80 + 100 = 180 px.
                        if (TextUtils.isEmpty(mCategoryId) && mTabCheckPos == 1) {
                            if (mTeacherDynamicAdapter.getHeaderLayoutCount() > 0) {
                                scrollHeight = mIntroduceHeight;
                                mRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int offset = 0;
                                        if (hasFilter) {
                                            offset += XesDensityUtils.dp2px(40);
                                        }
                                        if (hasAlbum) {
                                            offset += XesDensityUtils.dp2px(50);
                                        }
                                        scrollToPositionWithOffset(1, offset);
                                    }
                                }, 150);
                            }

                        }

                        // A category load with an introduction jumps to position 1 at once, offset
                        // 45 dp with a filter and 40 dp with an album, and records tab 1.
                        if (!TextUtils.isEmpty(mCategoryId) && hasIntroduction) {
                            scrollHeight = mIntroduceHeight;
                            int offset = 0;
                            if (hasFilter) {
                                offset += XesDensityUtils.dp2px(45);
                            }
                            if (hasAlbum) {
                                offset += XesDensityUtils.dp2px(40);
                            }
                            scrollToPositionWithOffset(1, offset);
                            setTabIndex(1, false);
                        }


                        // Empties the adapter's data so the addData call below leaves only this
                        // page.
                        mTeacherDynamicAdapter.setNewData(null);


                        // Categories come in objData[1] and are read only for unfiltered loads, so
                        // the filter is built from the first unfiltered page and kept during
                        // filtered loads.
                        if (TextUtils.isEmpty(mCategoryId)) {
                            List<FollowContentCardEntity.CategoryBean> objList = (List<FollowContentCardEntity.CategoryBean>) objData[1];
                            if (!XesEmptyUtils.isEmpty(objList)) { //显示筛选器
                                hasFilter = true;
                                addFilterLayout(objList);
                                itemDecoration.setHasHeader(true);
                            }
                        }
                    } else {
                        removeBlankLayout();
                        dataList.addAll(dynamicEntities);
                    }

                    mTeacherDynamicAdapter.addData(dynamicEntities);
                    FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) dynamicEntities.get(0);
                    // The first card's getSize is compared with getCurPageSize: 12 against 10 ends
                    // load-more, 10 against 10 leaves it open for another page.
                    if (followContentCardEntity.getSize() > followContentCardEntity.getCurPageSize()) {
                        loadMoreEnd(noAdd);
                    } else {
                        finishLoadMore();
                    }
                    pagerIndex++;

                } else {
                    // An empty first page without a category but with an introduction that has no
                    // data shows the empty panel and removes the introduction; every other empty
                    // first page goes to handleNoNews.
                    if (pagerIndex == 1) {
                        if (TextUtils.isEmpty(mCategoryId) && hasIntroduction) {
                            if (introduceLayout != null && !introduceLayout.hasData()) {
                                showRecyclerLoading(LOADING_TYPE_NO_DATA, "TA什么都没有留下");
                                //移除header

                                dismissIntroduceView();
                            } else {

                                handleNoNews();
                            }

                        } else {
                            handleNoNews();
                        }


                    } else {
                        // An empty later page removes the panel and ends load-more unless the list
                        // itself was null.
                        dismissRecyclerLoadingView();
                        if (dynamicEntities != null) {
                            loadMoreEnd(false);
                        }
                    }
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failure re-enables the filter; on the first page the error panel is shown and
                // scrolled into view, on later pages load-more is marked failed.
                super.onDataFail(errStatus, failMsg);
                mFilterLayout.setCanClick(true);

                if (pagerIndex == 1) {
                    showRecyclerLoading(LOADING_TYPE_ERROR);
                    scrollToBottom();

                } else {
                    loadMoreFail();
                }
            }
        });
    }

    /**
     * 判断动态列表的高度够不够
     *
     * @param dataList
     * @return true ：高度不够，false ： 高度够
     */
    private boolean isDynamicHeightNotEnough(List<TemplateEntity> dataList) {
        // Judges from the first item of each card whether the list is too short: empty or one card
        // gives true, six or more give false.
        if (XesEmptyUtils.isEmpty(dataList)) {
            return true;
        }
        int size = dataList.size();
        if (size == 1) {
            return true;
        }
        // With two cards, any card whose first item has no images makes the list too short; two
        // cards with images fall through to false. Cards with an empty item list are skipped.
        if (size == 2) {
            for (int i = 0; i < size; i++) {
                FollowContentCardEntity entity = (FollowContentCardEntity) dataList.get(i);
                if (!XesEmptyUtils.isEmpty(entity.getItemList())) {
                    MomentEntity item = entity.getItemList().get(0).getItemMsg();
                    if (item == null || item.getContentMsg() == null || XesEmptyUtils.isEmpty(item.getContentMsg().getImageList())) {

                        return true;
                    }
                }

            }
        } else if (size <= 5) {
            // With three to five cards, a single card whose first item has images makes the list
            // long enough: four cards where only the third has images give false, three text-only
            // cards give true.
            for (int i = 0; i < size; i++) {
                FollowContentCardEntity entity = (FollowContentCardEntity) dataList.get(i);
                if (!XesEmptyUtils.isEmpty(entity.getItemList())) {
                    MomentEntity item = entity.getItemList().get(0).getItemMsg();
                    if (item == null || item.getContentMsg() == null || XesEmptyUtils.isEmpty(item.getContentMsg().getImageList())) {

                    } else {
                        return false;
                    }
                }

            }

            return true;
        }

        return false;
    }

    /**
     * Shows the no-content panel; when the recorded tab is 1, 10 ms later position 0 is scrolled
     * up past the introduction by its height plus 200 px, e.g. -1000 px for an 800 px
     * introduction.
     */
    private void handleNoNews() {
        scrollHeight = mIntroduceHeight;
        showRecyclerLoading(LOADING_TYPE_NO_DATA, "暂无动态内容");

        if (mShouldCurrentTab == 1) {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPositionWithOffset(0, -(mIntroduceHeight + 200));
                }
            }, 10);
        }
    }

    /**
     * 获取评价
     */
    private void requestEvaluation(final List<CreatorDetailTabEntity> tabEntities) {
        // Fetches the teacher's evaluation; success stores it, hands it to the introduction, hides
        // the loader with a transparent background and hides the error bar. Failure only hides the
        // loader and error bar, keeping any earlier evaluation.
        mTeacherDetailBll.getCreatorEvaluation(String.valueOf(mTeacherId), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                final CreatorDetailEvaluationEntity evaluationEntity = (CreatorDetailEvaluationEntity) objData[0];
                mEvaluationEntity = evaluationEntity;
                if (introduceLayout != null) {
                    introduceLayout.setEvaluationInfo(evaluationEntity);
                }
                mLoadView.hideLoadingView();
                mLoadView.setBackgroundColor(Color.TRANSPARENT);
                if (errorBack != null) {
                    errorBack.setVisibility(View.GONE);
                }
                hasDynamic(tabEntities);
                logger.d("requestEvaluation_hideLoadingView");
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                mLoadView.hideLoadingView();
                if (errorBack != null) {
                    errorBack.setVisibility(View.GONE);
                }
                hasDynamic(tabEntities);
            }
        });
    }

    /**
     * 填充UI
     *
     * @param detailInfoEntity
     */
    private void fillUi(CreatorDetailInfoEntity detailInfoEntity) {
        // A null entity changes nothing; the base block is read without a check, so it must be
        // present.
        if (detailInfoEntity == null) {
            logger.d("fillUi_return");
            return;
        }

        // The server's teacher and creator ids below replace the values parsed from the intent.
        appBarLayout.setVisibility(View.VISIBLE);

        //赋值
        mTeacherId = detailInfoEntity.base.teacherId;

        //未来号id
        mCreatorId = detailInfoEntity.base.creatorId;

        mCreatorType = detailInfoEntity.base.creatorType;

        // The log model gets the creator id and follow state for later events.
        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(this);
        viewModel.setTal_account_id(mCreatorId + "");
        viewModel.setFollow(detailInfoEntity.base.isFollowed);

        //顶部信息
        mTitleBar.setTitleData(detailInfoEntity.base);
        mHeaderLayout.fillData(detailInfoEntity);

        mHeaderLayout.fillCourseData(detailInfoEntity);

        //Tab
        List<CreatorDetailTabEntity> tabEntities = detailInfoEntity.guide;
        // No guide tabs means no introduction: the empty panel is shown and any introduction
        // removed. hasAlbum is only updated in the other branch.
        if (XesEmptyUtils.isEmpty(tabEntities)) {
            hasIntroduction = false;
            showRecyclerLoading(LOADING_TYPE_NO_DATA, "TA什么都没有留下");
            dismissIntroduceView();
        } else {

            if (tabEntities.size() > 0) {
                // 老师/创客介绍
                fillCreatorIntroduce();
                //加载成功
                viewModel.show_04_09_017();
                // hasIntroduction is true when any tab has type 1; the recorded tab is re-checked
                // against the new guide list.
                hasIntroduction = hasDescription(tabEntities);
                setTabIndex(mShouldCurrentTab, false);
            }

            // Albums attach the album header once and tell the divider decoration that headers
            // exist.
            if (!XesEmptyUtils.isEmpty(detailInfoEntity.album)) { //显示专辑
                hasAlbum = true;
                addAlbumLayout(detailInfoEntity.album);
                itemDecoration.setHasHeader(true);
            } else {
                hasAlbum = false;
            }
        }
        logger.d("fillUi_end");
    }


    /**
     * True when any tab has type 1; null or empty lists give false.
     */
    private boolean hasDescription(List<CreatorDetailTabEntity> tabEntities) {
        if (tabEntities != null && tabEntities.size() > 0) {
            for (int i = 0; i < tabEntities.size(); i++) {
                if (tabEntities.get(i).getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any tab has type 2; null or empty lists give false.
     */
    private boolean hasDynamic(List<CreatorDetailTabEntity> tabEntities) {
        if (tabEntities != null && tabEntities.size() > 0) {
            for (int i = 0; i < tabEntities.size(); i++) {
                if (tabEntities.get(i).getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 根据加载类型显示对应的view
     *
     * @param loadingType
     */
    private void showRecyclerLoading(int loadingType) {
        // Passes no message, so an empty state keeps the panel's current tip.
        showRecyclerLoading(loadingType, "");
    }

    /**
     * Attaches the panel as a header on first use at nine tenths of the screen height, multiplying
     * before the integer division: a 2340 px screen gives 2106 px.
     */
    private void showRecyclerLoading(int loadingType, String emptyMsg) {
        if (recyclerLoadingView.getParent() == null) {
            LinearLayout.LayoutParams recyclerLoadingViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, XesScreenUtils.getScreenHeight() * 9 / 10);
            recyclerLoadingView.setLayoutParams(recyclerLoadingViewLayoutParams);
            mTeacherDynamicAdapter.addHeaderView(recyclerLoadingView);
            mTeacherDynamicAdapter.notifyDataSetChanged();
        }

        switch (loadingType) {
            case LOADING_TYPE_NO_DATA:
                //没有数据
                if (!TextUtils.isEmpty(emptyMsg)) {
                    recyclerLoadingView.setDataIsEmptyTipResource(emptyMsg);
                }
                recyclerLoadingView.showErrorView(4, 2);
                break;
            case LOADING_TYPE_ERROR:
                //页面加载失败
                recyclerLoadingView.showErrorView();
                break;
            case LOADING_TYPE_LOADING:
                //页面加载状态
                recyclerLoadingView.showLoadingView();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the panel only while it is attached, so repeat calls are harmless.
     */
    private void dismissRecyclerLoadingView() {
        if (recyclerLoadingView.getParent() != null) {
            mTeacherDynamicAdapter.removeHeaderView(recyclerLoadingView);
            mTeacherDynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the introduction header only while it exists and is attached.
     */
    private void dismissIntroduceView() {
        if (introduceLayout != null && introduceLayout.getParent() != null) {
            mTeacherDynamicAdapter.removeHeaderView(introduceLayout);
            mTeacherDynamicAdapter.notifyDataSetChanged();
        }
    }


    private void fillCreatorIntroduce() {
        // Each call creates a new introduction view and adds it as a header, replacing the old one.
        if (introduceLayout != null) {
            introduceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(headerViewGlobalListener);
            dismissIntroduceView();
            introduceLayout.onDestroy();
        }
        introduceLayout = new CreatorIntroduceLayout(this);
        introduceLayout.setTeacherDatailInfo(mTeacherDetailInfoEntity);

        // Back presses inside the video player are routed to this page's onBackPressed, which
        // rotates to portrait when in landscape.
        if (introduceLayout.hasVideo()) {
            introduceLayout.setVideoCallback(new CreatorDetailVideoLayout.CreatorVideoCallback() {
                @Override
                public void onUserBackPressed() {
                    CreatorDetailNewActivity.this.onBackPressed();
                }
            });
        }

        // The height listener is attached before the view is added, so mIntroduceHeight follows
        // the new header's first layout.
        introduceLayout.getViewTreeObserver().addOnGlobalLayoutListener(headerViewGlobalListener);
        mTeacherDynamicAdapter.addHeaderView(introduceLayout);
    }

    /**
     * Records the panel's height on every layout pass; removed in onDestroy.
     */
    ViewTreeObserver.OnGlobalLayoutListener loadingViewGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mRecyclerLoadingHeight = recyclerLoadingView.getHeight();
            Loger.d(TAG, "onGlobalLayout--mRecyclerLoadingHeight=" + mRecyclerLoadingHeight);
        }
    };

    /**
     * The filter header is attached once; its categories are replaced on each call.
     */
    private void addFilterLayout(List<FollowContentCardEntity.CategoryBean> objList) {
        if (mFilterLayout.getParent() == null) {
            mTeacherDynamicAdapter.addHeaderView(mFilterLayout);
        }
        mFilterLayout.setFilterInfo(objList);
    }

    private void addAlbumLayout(List<CreatorDetailInfoEntity.AlbumInfo> album) {
        if (mAlbumLayout.getParent() == null) {
            mTeacherDynamicAdapter.addHeaderView(mAlbumLayout);
        }
        mAlbumLayout.setAlbumInfo(album);
    }

    /**
     * 在列表底部添加半屏高度的空白占位
     */
    private void addBlankLayout() {
        // The footer is created and attached on first need; later calls re-attach it only after
        // removeBlankLayout has detached it.
        if (blankSpace == null) {
            blankSpace = new Space(this);
            LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesScreenUtils.getScreenHeight() / 2);
            blankSpace.setLayoutParams(spaceLayoutParams);
            mTeacherDynamicAdapter.addFooterView(blankSpace);
        }
        if (blankSpace.getParent() == null) {
            mTeacherDynamicAdapter.addFooterView(blankSpace);
        }
    }

    /**
     * Detaches the footer only when it exists and is attached.
     */
    private void removeBlankLayout() {
        if (blankSpace != null && blankSpace.getParent() != null) {
            mTeacherDynamicAdapter.removeFooterView(blankSpace);
        }
    }

    /**
     * 没有请求到数据的时候将页面滚动到最底部
     */

    private void scrollToBottom() {
        // Runs 50 ms later and does nothing while mIntroduceHeight is still 0; otherwise position
        // 0 is moved up by the larger of the panel and introduction heights, e.g. -1800 px for an
        // 1800 px panel and a 900 px introduction.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Loger.d(TAG, "scrollToErrorPage--mIntroduceHeight--" + mIntroduceHeight + "mRecyclerLoadingHeight--" + mRecyclerLoadingHeight);
                if (mIntroduceHeight == 0) { //说明数据还没有加载出来
                    return;
                }
                int max = Math.max(mRecyclerLoadingHeight, mIntroduceHeight);
                scrollToPositionWithOffset(0, -max);
            }
        }, 50);
    }

    /**
     * Reads the current introduceLayout on each layout pass, so a rebuilt introduction reports its
     * own height.
     */
    ViewTreeObserver.OnGlobalLayoutListener headerViewGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mIntroduceHeight = introduceLayout.getHeight();
            Loger.d(TAG, "onGlobalLayout--mIntroduceHeight=" + mIntroduceHeight);
        }
    };

    /**
     * 滚动到特定的Positon 和偏移量
     *
     * @param position 哪个Position
     * @param offset   偏移量
     */
    private void scrollToPositionWithOffset(int position, int offset) {
        Loger.d(TAG, "offset---" + offset);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // The item's top is placed offset pixels below the list's top; a negative offset puts it
        // above the top. Without a layout manager nothing happens.
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * 记录当前tab
     *
     * @param index
     */
    private void setTabIndex(int index, final boolean tabClick) {
        // Only records the tab; scrolling is left to the callers.
        List<CreatorDetailTabEntity> mTabEntities = mTeacherDetailInfoEntity.guide;
        // An out-of-range index or a missing guide is ignored and the previous tab kept. The
        // caller must have loaded info.
        if (mTabEntities == null || mTabEntities.size() <= index) {
            //不存在这个tab
            return;
        }
        mShouldCurrentTab = index;
    }

    /**
     * Both title bars use this listener, so the left button closes the page from the normal and
     * the error state.
     */
    @Override
    public void onLeftClickListener(View v) {
        finish();
    }

    /**
     * Logs the share click, then requests the business card; the result arrives through this
     * activity's view callbacks, and showView opens the share sheet.
     */
    @Override
    public void onRightClickListener(View v) {
        onClickShareButton();

        mTeacherDetailBll.getBusniessCard(mCreatorId + "", this);
    }

    /**
     * Opens the share sheet only when base info is loaded. The link is a string resource formatted
     * with the creator and teacher ids, and the share scene depends on whether a card URL is
     * present.
     */
    private void showShare(String businessCardUrl) {
        if (mTeacherDetailInfoEntity != null && mTeacherDetailInfoEntity.base != null) {
            final ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(mTeacherDetailInfoEntity.base.creatorShareTitle);
            shareEntity.setUrl(getResources()
                    .getString(R.string.share_future_link, mTeacherDetailInfoEntity.base.creatorId, mTeacherDetailInfoEntity.base.teacherId));
            shareEntity.setShareScene(!TextUtils.isEmpty(businessCardUrl) ? 95 : 31);
            shareEntity.setDescription(getSharIntroduction(mTeacherDetailInfoEntity.base));
            shareEntity.setShareType(1);
            shareEntity.setBusinessCardUrl(businessCardUrl);
            shareEntity.setIconUrl(mTeacherDetailInfoEntity.base.creatorAvatar);
            shareEntity.setAgentKey("CreatorDetailNewActivity");
            shareEntity.setBusinessId(88);


            shareFragment = ShareFragment.openXesShare(this, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
                @Override
                public void onSuccess(int type) {

                }

                @Override
                public void onFailed(int type) {

                }

                @Override
                public void onCancel(int type) {

                }
            });

            // Each share option is logged with a source code derived from its type, using
            // different tables for the two pop types; unmatched types give "3".
            shareFragment.setXesShareClickListener(new XesShareClickListener() {
                @Override
                public void onItemClick(int position, XesShareEntity xesShareEntity) {
                    int type = xesShareEntity.getType();
                    // Pop type 1: type 4 gives "3", 5 gives "4", 3 gives "5", 1 gives "1", 2 gives
                    // "2" and 7 gives "7".
                    if (xesShareEntity.getPopType() == 1) {
                        String source = "2";
                        if (4 == type) {
                            source = "3";
                        } else if (5 == type) {
                            source = "4";
                        } else if (3 == type) {
                            source = "5";
                        } else if (1 == type) {
                            source = "1";
                        } else if (2 == type) {
                            source = "2";
                        } else if (7 == type) {
                            source = "7";
                        } else {
                            source = "3";
                        }
                        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
                        viewModel.click_04_09_007(source);
                    } else {


                        // Other pop types are logged with the creator id: type 4 gives "3", 5
                        // gives "4", 1 gives "1", 8 gives "5" and 2 gives "2".
                        String source = "2";
                        if (4 == type) {
                            source = "3";
                        } else if (5 == type) {
                            source = "4";
                        } else if (1 == type) {
                            source = "1";
                        } else if (8 == type) {
                            source = "5";
                        } else if (2 == type) {
                            source = "2";
                        } else {
                            source = "3";
                        }

                        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
                        viewModel.click_04_09_009(mCreatorId + "", source);
                    }

                }

                @Override
                public void onCancel() {
                    CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
                    // The entity's share type is set to 1 above, so cancelling always logs source
                    // "6".
                    if (shareEntity.getShareType() == 1) {
                        viewModel.click_04_09_007("6");
                    }

                }
            });

        }

        // The card exposure is logged whenever a URL came back, even if no base info was loaded to
        // open the sheet.
        if (!TextUtils.isEmpty(businessCardUrl)) {
            buryShowShareCard();
        }
    }

    void buryShowShareCard() {
        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
        viewModel.show_04_09_009(mCreatorId + "");
    }

    /**
     * Prefers the creator's introduction; otherwise tags are joined with single spaces and the
     * trailing space removed, so ["math", "grade 3"] gives "math grade 3". With neither, the text
     * is empty.
     */
    private String getSharIntroduction(CreatorDetailInfoEntity.BaseInfo data) {
        if (!TextUtils.isEmpty(data.creatorIntroduction)) {
            return data.creatorIntroduction;
        } else {
            if (!XesEmptyUtils.isEmpty(data.tags)) {
                StringBuilder builder = new StringBuilder();
                for (String str : data.tags) {
                    builder.append(str + " ");
                }
                builder.delete(builder.length() - 1, builder.length());
                return builder.toString();
            }
        }
        return "";
    }

    private void onClickShareButton() {
        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(this);
        viewModel.click_04_09_006();
    }

    /**
     * 加载结束 没有更多了
     */
    protected void loadMoreEnd(boolean gone) {
        // A true argument hides the no-more footer; the feed passes noAdd so a short first page
        // shows no end marker.
        if (mTeacherDynamicAdapter != null) {
            mTeacherDynamicAdapter.loadMoreEnd(gone);
        }
    }

    /**
     * Marks the pending load-more as failed.
     */
    protected void loadMoreFail() {
        if (mTeacherDynamicAdapter != null) {
            mTeacherDynamicAdapter.loadMoreFail();
        }
    }

    /**
     * 加载结束
     */
    protected void finishLoadMore() {
        // Marks the pending load-more as done so another page can be requested.
        if (mTeacherDynamicAdapter != null) {
            mTeacherDynamicAdapter.loadMoreComplete();
        }
    }

    /**
     * Forwards a single result to the share sheet and then drops the reference.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    /**
     * Listens on the profile header and keeps mHeaderHeight current for the offset listener.
     */
    @Override
    public void onGlobalLayout() {
        mHeaderHeight = mHeaderLayout.getMeasuredHeight();
    }

    @Override
    public void showLoading() {
        handleShowLoadView();
    }

    @Override
    public void hideLoading() {
        handleHideLoadingView();
    }

    /**
     * Shows the error toast on the main thread, posting through the root view when called from
     * another thread; nothing is shown when the views are not bound.
     */
    @Override
    public void showLoadError() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mLoadView != null) {
                XesToastUtils.showToast("出了点错，请重试");
            }
        } else {
            if (mRootView != null) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoadView != null) {
                            XesToastUtils.showToast("出了点错，请重试");
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread directly or posts through the root view; with no root view bound the
     * call is dropped.
     */
    public void handleShowLoadView() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadView != null) {
                mLoadView.showLoadingView();
            }
        } else {
            ViewGroup rootView = this.mRootView;
            if (rootView != null) {
                rootView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (mLoadView != null) {
                            mLoadView.showLoadingView();
                        }

                    }
                });
            }
        }

    }

    /**
     * Same thread handling as handleShowLoadView, hiding the full-page loader instead.
     */
    void handleHideLoadingView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (mLoadView != null) {
                mLoadView.hideLoadingView();
            }
        } else {
            ViewGroup rootView = this.mRootView;
            if (rootView != null) {
                rootView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (mLoadView != null) {
                            mLoadView.hideLoadingView();
                        }

                    }
                });
            }
        }

    }

    /**
     * A null entity or an empty URL still opens the share sheet, only without a business card.
     */
    @Override
    public void showView(ShareBusinessCardEntity entity) {

        String url = null;
        if (entity != null) {
            url = entity.getUrl();
        }

        if (TextUtils.isEmpty(url)) {
            if (com.evrirex.common.config.AppConfig.DEBUG) {
            }
        }

        showShare(url);
    }

    /**
     * Delivered on the main thread. The follow flag is updated in the log model, and a numeric fan
     * count is adjusted: "12" becomes "13" on follow, while unfollowing at "0" would give -1 and
     * is not stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(CreatorDetailNewActivity.this);
        viewModel.setFollow(event.isFollowed);

        if (mTeacherDetailInfoEntity != null) {
            CreatorDetailInfoEntity.BaseInfo baseInfo = mTeacherDetailInfoEntity.base;
            if (baseInfo != null) {
                if (XesStringUtils.isNumeric(baseInfo.fansNum)) {
                    int fansNum = Integer.parseInt(baseInfo.fansNum, 10);
                    fansNum += event.isFollowed ? 1 : -1;
                    if (fansNum != -1) {
                        baseInfo.fansNum = fansNum + "";
                        mHeaderLayout.setFunNum();
                    }
                }
            }
        }
    }

    /**
     * Tab selection needs loaded info and acts only when there are at least two tabs. An app bar
     * that is not fully collapsed is collapsed, and the scroll waits 50 ms so it follows the
     * collapse.
     */
    @Override
    public void onSelected(CreatorDetailTabEntity tabEntity) {

        List<CreatorDetailTabEntity> tabEntities = mTeacherDetailInfoEntity.guide;

        if (tabEntities != null && tabEntities.size() > 1) { //有2个tab才往下执行
            int delayTime = 0;
            if (mAppBarIdle) {
                appBarLayout.setExpanded(false, true);
                mAppBarIdle = false;
                delayTime = 50;
            }

            // indexOf gives -1 for an unknown tab, which is handled like a non-zero tab except for
            // the scroll choice.
            final int index = tabEntities.indexOf(tabEntity);

            CreatorLogViewModel viewModel = CreatorLogViewModel.getInstance(this);

            if (index == 0) {
                viewModel.click_04_09_015();
            } else {
                viewModel.click_04_09_016();
            }

            Loger.d(TAG, "onSelected--index=" + index + "---dataList=" + dataList);

            mShouldCurrentTab = index;
            // With no cards loaded, tab 0 scrolls to the top and other tabs scroll position 0 up
            // by the introduction height.
            if (XesEmptyUtils.isEmpty(dataList)) {
                final int trueDelayTime = delayTime;
                appBarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (index == 0) { //高度光时刻
                            scrollToPositionWithOffset(0, 0);
                        } else { //作品
                            scrollToPositionWithOffset(0, -mIntroduceHeight);
                        }
                    }
                }, trueDelayTime);
            } else {
                // scrollHeight is reset for tab 0 and set to the introduction height for tab 1
                // once that height is known.
                if (index == 0) { //高度光时刻
                    scrollHeight = 0;
                } else if (index == 1) { //作品
                    if (mIntroduceHeight != 0) {
                        scrollHeight = mIntroduceHeight;
                    }
                }

                isTabClickScroll = true;

                appBarLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int offset = 0;
                        // Tab 1 jumps to position 1 offset by 40 dp with a filter and 45 dp with
                        // an album, e.g. 120 + 135 = 255 px at density 3; other indexes scroll to
                        // position 0.
                        if (index == 1) {

                            if (hasFilter) {
                                offset += XesDensityUtils.dp2px(40);
                            }

                            if (hasAlbum) {
                                //1dp误差
                                offset += XesDensityUtils.dp2px(45);
                            }

                            scrollToPositionWithOffset(index, offset);
                        } else {
                            mRecyclerView.scrollToPosition(0);
                        }

                        // Stops any fling still running after the jump.
                        mRecyclerView.stopScroll();
                    }
                }, delayTime);

                // With cards loaded introduceLayout is read without a null check; the video state
                // is refreshed 400 ms after the tab scroll.
                if (introduceLayout.hasVideo()) {
                    XesMainHandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateScrollStatus();
                        }
                    }, delayTime + 400);
                }
            }
        }
    }

    /**
     * Gives "1" only when the priority level is "1" and the first extra message is non-null,
     * otherwise "0".
     */
    private String getHasQuestion(MomentEntity momentEntity) {
        if ("1".equals(momentEntity.getPriorityLevel())) {
            if (XesEmptyUtils.isNotEmpty(momentEntity.getExtraMsg())) {
                if (momentEntity.getExtraMsg().get(0) != null) {
                    return "1";
                }
            }
        }
        return "0";
    }
}
