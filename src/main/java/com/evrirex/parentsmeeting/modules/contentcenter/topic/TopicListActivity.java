/*
 * Shows one topic as a page with a collapsing header (an optional cover image, the title and the
 * description) above a two-column grid of topic items that loads more as the user scrolls, plus a
 * share button. initData reads the topic and item ids from a JSON intent extra and asks the
 * presenter for page 1. The presenter reports back through the TopicInfoView callbacks: setTitle,
 * setHeadImage, onLoadDataSucceed and onLoadDataFailure. The page field is shared by the paging,
 * retry and refresh paths: each successful load moves it forward, and retry or refresh reset it.
 * An AppBar offset listener fades in a compact title bar as the header collapses, and sharing uses
 * the last TopicInfo that was loaded.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.lib.share.listener.XesShareClickListener;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTitleBar;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, and also listens for refresh and load-more, global layout and
 * title-bar clicks on its own child views.
 */
public class TopicListActivity extends XrsBaseFragmentActivity implements TopicInfoView, OnRefreshListener, OnLoadMoreListener, ViewTreeObserver.OnGlobalLayoutListener,
        CreatorDetailTitleBar.FutureDetailTitleClickListenre {
    /**
     * This is the first page number sent to the presenter. It is static but not final, so changing
     * it affects every instance of this activity.
     */
    protected static int PAGE_START_INDEX = 1;
    private TopicListPresenter mPresenter;
    private TopicInfo mTopicInfo;
    private CreatorDetailTitleBar errorBack;
    private CreatorDetailTitleBar mTitleBar;
    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private ImageView ivHead;
    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout appBarLayout;
    private TopicListAdapter adapter;
    private int mHeadHeight;
    /**
     * Holds the next page to request. onLoadDataSucceed moves it forward after each successful
     * load, so the load-more callback can pass it as is.
     */
    private int page = PAGE_START_INDEX;
    private TextView ccTopicListTitle;
    private TextView ccTopicListTitleDec;
    private ShareFragment shareFragment;
    private String topicId;
    private String itemId;
    private View cc_ll_topic_list_cl_head;
    /**
     * A style value of 1 means dark text on a light header; any other value means white text and
     * icons drawn over the cover image.
     */
    private int fontStyle;
    /**
     * Set by setHeadImage: true while a cover URL is being shown, false when the header has been
     * collapsed for lack of one.
     */
    boolean hasHeadImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the bus holds no
        // reference to the activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reads topicId and itemId from a JSON string extra. optString yields an empty string for
     * missing keys rather than failing, so only input that is not valid JSON reaches the catch
     * block.
     */
    private void parseH5Param() {
        String paramStr = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(paramStr)) {
            try {
                JSONObject jsonObject = new JSONObject(paramStr);
                topicId = jsonObject.optString("topicId");
                itemId = jsonObject.optString("itemId");
            } catch (Exception e) {
                e.printStackTrace();
                // A malformed parameter ends the activity, but the method still returns normally,
                // so initData goes on to build the presenter with a null topicId.
                finish();
            }

        }
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic_list);
        XesBusinessUtils.setSteep(this, true);
        cc_ll_topic_list_cl_head = findViewById(R.id.cc_ll_topic_list_cl_head);
        ccTopicListTitle = findViewById(R.id.cc_topic_list_title);
        ccTopicListTitleDec = findViewById(R.id.cc_topic_list_title_dec);
        mTitleBar = findViewById(R.id.cc_topic_list_titlebar);
        dataLoadView = findViewById(R.id.dlv_ranking_home);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        rvContent = findViewById(R.id.rv_content);
        ivHead = findViewById(R.id.iv_header);
        appBarLayout = findViewById(R.id.abl_creator);
        errorBack = findViewById(R.id.creator_eror_mall_teacher_detail_titlebar);
        // Pull-to-refresh and the layout's own load-more stay off; paging is driven by the
        // adapter's load-more listener instead.
        srlRefreshLayout.setEnableRefresh(false);
        srlRefreshLayout.setEnableLoadMore(false);
        dataLoadView.setShowLoadingBackground(false);
        appBarLayout.setOutlineProvider(null);
        XesBarUtils.setLightStatusBar(this, true);
        int statusBarHeight = XesBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
        // If the title bar has no layout params, the method returns here, and none of the later
        // setup runs: the recycler, the status bar, the listeners and rlTopicLayout.
        if (params == null) {
            return;
        }
        // The title bar grows to sit under the transparent status bar, for example 72px of status
        // bar plus 44dp (132px at density 3) gives 204px.
        params.height = statusBarHeight + XesDensityUtils.dp2px(44);
        mTitleBar.setStatusBarHeight(statusBarHeight);
        mTitleBar.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleBar.mTitleTv.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
        errorBack.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        errorBack.mTitleTv.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
        // initRecycleView has to run before initListener, because initListener attaches the
        // load-more listener to the adapter created there.
        initRecycleView();
        initStatusBar();
        initListener();
        // setTitle's posted runnable uses this layout, so it must be bound before the first title
        // callback.
        rlTopicLayout = findViewById(R.id.rl_topic_title_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The ids must be parsed before the presenter is built with topicId. This also relies on
        // initView having already created the adapter.
        parseH5Param();
        mPresenter = new TopicListPresenter(mContext, topicId);
        adapter.setTopicId(topicId);
        // The view is attached before the first request so that the presenter's callbacks have a
        // target.
        mPresenter.attachView(this);
        mPresenter.refreshData(true, page);
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    private void initStatusBar() {
        XesBarUtils.setTransparentForImageView(this, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this, true);
        }
    }


    private void initListener() {
        // The listener is never removed, so mHeadHeight is updated on every layout pass of the
        // tree.
        ivHead.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mTitleBar.setChildClickListener(this);
        errorBack.setChildClickListener(this);
        // Retry from the loading or error view starts over: it goes back to the first page, clears
        // the list and repeats the initial request with the same flag initData uses.
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                page = PAGE_START_INDEX;
                // 重置为默认状态不让加载更多
                adapter.setNewData(null);
                mPresenter.refreshData(true, page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No increment is needed here because onLoadDataSucceed has already advanced page
                // past the last loaded page.
                mPresenter.refreshData(false, page);
            }
        }, rvContent);

        srlRefreshLayout.setOnRefreshListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Title fade progress is the collapse distance divided by the scroll range less
                // 100px. For example, a range of 500 gives r = 400, and an offset of -200 gives a
                // = 0.5, so the compact title is half visible.
                float r = appBarLayout.getTotalScrollRange() - 100;
                float a = Math.abs(verticalOffset) / r;
                int h = appBarLayout.getHeight() - mTitleBar.getHeight();
                if (AppConfig.DEBUG) {
                    logger.d("onOffsetChanged: " + "r: " + r + " , a: " + a + " , verticalOffset: " + verticalOffset + ",h=" + h);
                }
                // Children are clipped once the header has scrolled past half of its height above
                // the title bar. For example, with an app bar of 600 and a title bar of 150, h =
                // 450, and clipping starts at an offset of -225.
                if (-verticalOffset >= h / 2) {
                    appBarLayout.setClipChildren(true);
                } else {
                    appBarLayout.setClipChildren(false);
                }
                mTitleBar.mTitleTv.setAlpha(Math.abs(a));
                mTitleBar.viewBg.setAlpha(Math.abs(a));
                // When fully expanded (alpha 0), the compact title and its background are hidden
                // and the icons switch to white. Any collapse shows them and switches to dark
                // icons, though setTopBarStyle ignores both for style 1.
                if (mTitleBar.mTitleTv.getAlpha() <= 0) {
                    mTitleBar.mTitleTv.setVisibility(View.GONE);
                    mTitleBar.viewBg.setVisibility(View.GONE);
                    setTopBarStyle(true);
                } else {
                    mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBar.viewBg.setVisibility(View.VISIBLE);
                    setTopBarStyle(false);
                }
            }
        });
    }

    private void initRecycleView() {
        // A two-span GridLayoutManager is stored in a LinearLayoutManager field, which works
        // because the grid manager extends the linear one.
        mLinearLayoutManager = new GridLayoutManager(mContext, 2);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        int left = XesDensityUtils.dp2px(12);
        int mid = XesDensityUtils.dp2px(7);
        int bot = XesDensityUtils.dp2px(8);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Odd adapter positions form the right column. A detached view reports -1, and
                // since -1 % 2 is -1 in Java, it takes the left-column branch.
                if (position % 2 == 1) {
                    // 右列item
                    outRect.left = mid / 2;
                    outRect.right = left;
                } else {
                    // 左列
                    outRect.left = left;
                    outRect.right = mid / 2;
                }
                outRect.bottom = bot;
            }
        });
        adapter = new TopicListAdapter(null);
        adapter.setLoadMoreView(new XesLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false);
        // This stops the load-more footer from triggering when the first page does not fill the
        // screen.
        adapter.disableLoadMoreIfNotFullPage(rvContent);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null) {
            // This repeats initView's setting so that a loading phase never enables
            // pull-to-refresh.
            srlRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }

    }

    private RelativeLayout rlTopicLayout;

    @Override
    public void setTitle(String title, String topicDesc, int fontStyle) {
        this.fontStyle = fontStyle;
        ccTopicListTitle.setText(title);
        mTitleBar.setRightButtonVisibility(View.VISIBLE);
        if (XesStringUtils.isEmpty(topicDesc)) {
            ccTopicListTitleDec.setVisibility(View.GONE);
        } else {
            ccTopicListTitleDec.setVisibility(View.VISIBLE);
            ccTopicListTitleDec.setText(topicDesc);
            // The line count is only known after layout, so the check is posted. Exactly three
            // lines of description push the title block down to a 90dp top margin.
            ccTopicListTitleDec.post(new Runnable() {
                @Override
                public void run() {
                    if (ccTopicListTitleDec.getLineCount() == 3) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlTopicLayout.getLayoutParams();
                        layoutParams.topMargin = XesDensityUtils.dp2px(90);
                        rlTopicLayout.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        // The compact bar's title always gets the dark icon, whichever header style is in effect.
        setTitleDrawableLeft();
        mTitleBar.mTitleTv.setText(title);
        errorBack.mTitleTv.setText(title);
        // Style 1 gets dark text, a dark title icon and dark bar icons; every other value gets
        // white text and white icons for an image background.
        if (fontStyle == 1) {
            ccTopicListTitle.setTextColor(getResources().getColor(R.color.COLOR_333333));
            ccTopicListTitleDec.setTextColor(getResources().getColor(R.color.COLOR_999999));
            Drawable drawable = getResources().getDrawable(R.drawable.cc_iv_topic_list_titlebar1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ccTopicListTitle.setCompoundDrawables(drawable, null, null, null);
            ccTopicListTitle.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
            setTopBarIconColor(false);
        } else {
            ccTopicListTitle.setTextColor(getResources().getColor(R.color.white));
            ccTopicListTitleDec.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.cc_iv_topic_list_titlebar2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ccTopicListTitle.setCompoundDrawables(drawable, null, null, null);
            ccTopicListTitle.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
            setTopBarIconColor(true);
        }
        // The compact title starts hidden while the header is expanded. The offset listener shows
        // it again as the header collapses.
        mTitleBar.mTitleTv.setVisibility(View.GONE);
        mTitleBar.viewBg.setVisibility(View.GONE);
    }

    private void setTopBarIconColor(boolean isWhite) {
        if (mTitleBar == null) {
            return;
        }
        if (isWhite) {
            mTitleBar.setLeftButtonDrawable(R.drawable.cy_bars_bockwite_icon_normal);
            mTitleBar.setRightButtonDrawable(R.drawable.icon_contentcenter_topic_list_share_white);
        } else {
            mTitleBar.setLeftButtonDrawable(R.drawable.cy_bars_bock_icon_normal);
            mTitleBar.setRightButtonDrawable(R.drawable.icon_contentcenter_topic_list_share_black);
        }
    }

    /**
     * With style 1 the bar icons stay dark at all times, so only the other styles follow the
     * expanded or collapsed state.
     */
    private void setTopBarStyle(boolean isWhite) {
        if (fontStyle != 1) {
            setTopBarIconColor(isWhite);
        }
    }

    private void setTitleDrawableLeft() {
        Drawable drawable = getResources().getDrawable(R.drawable.cc_iv_topic_list_titlebar1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleBar.mTitleTv.setCompoundDrawables(drawable, null, null, null);
        mTitleBar.mTitleTv.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
    }

    /**
     * Holds the elapsed-realtime mark taken in onResume, which onPause uses to measure how long
     * the page was visible.
     */
    private long before;

    @Override
    protected void onResume() {
        super.onResume();
        before = SystemClock.elapsedRealtime();
        XrsBury.onFragmentPvStart(TopicListActivity.class);
    }

    @Override
    protected void onPause() {
        JSONObject object = new JSONObject();
        try {
            // Duration is sent as a string of milliseconds. For example, resuming at 10000 and
            // pausing at 25500 sends "15500".
            object.put("duration", "" + (SystemClock.elapsedRealtime() - before));
            object.put("item_id", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(TopicListActivity.class, object.toString());
        super.onPause();
    }

    @Override
    public void setHeadImage(String imageUrl, final int fontStyle) {
        // With no URL, the header collapses without animation and the compact title is forced
        // fully visible, because there is no image to scroll past.
        if (TextUtils.isEmpty(imageUrl)) {
            hasHeadImage = false;
            appBarLayout.setExpanded(false, false);
            ivHead.setVisibility(View.GONE);
            mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
            mTitleBar.mTitleTv.setAlpha(1);
        } else {
            hasHeadImage = true;
            ivHead.setVisibility(View.VISIBLE);
            // With a cover, the header is expanded before the image arrives, and the bitmap is
            // loaded asynchronously.
            appBarLayout.setExpanded(true, false);
            ImageLoader.with(mContext).load(imageUrl).scaleType(ImageView.ScaleType.CENTER_CROP).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // Once a bitmap arrives, the header block is fixed at 210dp tall.
                        ViewGroup.LayoutParams params = cc_ll_topic_list_cl_head.getLayoutParams();
                        params.height = XesDensityUtils.dp2px(210);
                        cc_ll_topic_list_cl_head.setLayoutParams(params);


                        // For the white-text styles, the gradient shape is painted straight onto
                        // the loaded bitmap so that the light text stays readable over it.
                        if (fontStyle != 1) {
                            Drawable shapeDrawable = getResources().getDrawable(R.drawable.shape_content_topic_0to100);
                            Canvas canvas = new Canvas(bitmap);
                            shapeDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            shapeDrawable.draw(canvas);
                        }
                        // The bitmap is re-wrapped after drawing so the view shows the painted
                        // version. Drawables that are not bitmaps are shown unchanged.
                        drawable = new BitmapDrawable(getResources(), bitmap);
                    }
                    ivHead.setImageDrawable(drawable);
                }

                @Override
                public void onFail() {

                }
            });
        }
    }


    /**
     * Page-view parameters carry only the topic id. If building the JSON fails, the base class's
     * parameters are used instead.
     */
    @Override
    protected Object getPvBuryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("topic_id", topicId);
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
            return super.getPvBuryParams();
        }
        return jsonObject.toString();
    }

    @Override
    public void onLoadDataSucceed(TopicInfo topicInfo, int isBottom) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.hideErrorView();
        }
        mTopicInfo = topicInfo;
        if (rvContent != null) {
            rvContent.setVisibility(View.VISIBLE);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // On the first page, an empty item list shows the "no topic" empty view and hides the
        // grid; otherwise the list is replaced. Later pages are appended.
        if (page == PAGE_START_INDEX) {
            ArrayList<TopicItem> items = topicInfo.getTopicItems();
            if (XesEmptyUtils.isEmpty(items)) {
                if (dataLoadView != null) {
                    dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.content_center_top_list_no_topic));
                    dataLoadView.showErrorView(4, 2);
                }
                if (rvContent != null) {
                    rvContent.setVisibility(View.GONE);
                }
            } else {
                adapter.setNewData(items);
            }
            // The page advances even when the first page is empty. For example, after page 1
            // loads, page becomes 2, which is the next page load-more will ask for.
            page++;
        } else {
            ArrayList<TopicItem> items = topicInfo.getTopicItems();
            adapter.addData(items);
            page++;
        }
        // A bottom flag of 1 shows the end-of-list footer, and any other value re-arms load-more.
        if (isBottom == 1) {
            loadMoreEnd();
        } else {
            finishLoadMore();
        }

    }

    protected void loadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    protected void finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadDataFailure(String msg) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // When items are already shown, a failure only toasts and marks the footer as failed so
        // the user can retry paging, and the loaded list stays.
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            adapter.loadMoreFail();
            return;
        }
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(msg);
            dataLoadView.showErrorView(1, 1);
        }
        // With nothing loaded, the full error view replaces the page, and the header collapses
        // through the empty-URL path of setHeadImage.
        if (appBarLayout != null) {
            setHeadImage("", 1);
        }
        if (rvContent != null) {
            rvContent.setVisibility(View.GONE);
        }
    }

    /**
     * This runs only if pull-to-refresh is enabled, which initView and showLoading turn off.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = PAGE_START_INDEX;
        mPresenter.refreshData(false, page);
    }

    /**
     * This is driven by the refresh layout's load-more, which initView disables; adapter paging
     * goes through the listener in initListener.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mPresenter.refreshData(false, page);
    }

    @Override
    public void onGlobalLayout() {
        mHeadHeight = ivHead.getMeasuredHeight();
        logger.d("onGlobalLayout ivHead.getMeasuredHeight = " + ivHead.getMeasuredHeight());
    }

    @Override
    public void onLeftClickListener(View v) {
        finish();
    }

    @Override
    public void onRightClickListener(View v) {
        BuryUtil.click(R.string.click_12_09_002, topicId);
        showShare();
    }

    /**
     * The result is forwarded to the share fragment, which is then dropped, so only one result is
     * delivered per share dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
            shareFragment = null;
        }
    }

    private void showShare() {
        // Nothing can be shared before the first successful load has stored mTopicInfo.
        if (mTopicInfo == null) {
            return;
        }

        HeaderInfo headerInfo = mTopicInfo.getHeaderInfo();
        String topicName = "";
        String topicDesc = "";
        String iconUrl = "";
        String url = mTopicInfo.getH5Url();

        if (headerInfo != null) {
            topicName = headerInfo.topicName;
            topicDesc = headerInfo.topicDesc;

        }


        // An empty or missing header description or name falls back to the app's slogan and name.
        if (TextUtils.isEmpty(topicDesc)) {
            topicDesc = AppSDkInfo.getSogLen();
        }
        if (TextUtils.isEmpty(topicName)) {
            topicName = SDKInfo.appName;
        }

        // iconUrl is still empty at this point, so the icon always comes from the first item's
        // content image when there is at least one item.
        if (TextUtils.isEmpty(iconUrl) && XesEmptyUtils.isNotEmpty(mTopicInfo.getTopicItems())) {
            TopicContentMsg topicContentMsg = mTopicInfo.getTopicItems().get(0).getTopicContentMsg();
            if (topicContentMsg != null) {
                iconUrl = topicContentMsg.getImage();
            }
        }

        ShareEntity entity = new ShareEntity();
        entity.setShareScene(31);
        entity.setTitle(topicName);
        entity.setUrl(url);
        if (!TextUtils.isEmpty(iconUrl)) {
            entity.setIconUrl(iconUrl);
        }
        entity.setDescription(topicDesc);
        entity.setTip(SDKInfo.appName);
        entity.setShareType(1);
        entity.setAgentKey("TopicListActivity");
        // The outcome callbacks are empty; share analytics come only from the click listener
        // below.
        shareFragment = ShareFragment.openXesShare(TopicListActivity.this, entity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), new XesShareListener() {
            @Override
            public void onCancel(int platform) {

            }

            @Override
            public void onFailed(int platform) {

            }

            @Override
            public void onSuccess(int platform) {

            }
        });
        shareFragment.setXesShareClickListener(new XesShareClickListener() {
            @Override
            public void onItemClick(int position, XesShareEntity xesShareEntity) {
                int type = xesShareEntity.getType();
                // Only items whose pop type is 1 report a platform click.
                if (xesShareEntity.getPopType() == 1) {
                    // share type -> bury platform code; anything unmatched stays "3"
                    String platfrom = "3";
                    if (5 == type) {
                        platfrom = "4";
                    } else if (3 == type) {
                        platfrom = "5";
                    } else if (1 == type) {
                        platfrom = "1";
                    } else if (2 == type) {
                        platfrom = "2";
                    }
                    BuryUtil.click(R.string.click_12_09_003, platfrom, topicId);
                }
            }

            @Override
            public void onCancel() {
                // Closing the share panel is reported with code "6", under the same click event as
                // a platform pick.
                String platfrom = "6";
                BuryUtil.click(R.string.click_12_09_003, platfrom, topicId);
            }
        });
    }
}
