/*
 * Screen that lists ranked creators in pages under a collapsible header image. parseH5Param reads
 * rankId or frameId from the intent JSON, and initData builds a RankingListCreatorPresenter that
 * calls back into this activity's view methods. Loaded pages go into RankingListCreatorAdapter,
 * and the page field tracks the next page to request. While the app bar scrolls, the title bar
 * fades in over the header image. FollowEvent posts on the EventBus update the follow flag of
 * matching rows.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui.CreatorDetailTitleBar;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜  名师页配置页
 *
 */
public class RankingListCreatorActivity extends XrsBaseFragmentActivity implements RankingListCreatorView, OnRefreshListener, OnLoadMoreListener, ViewTreeObserver.OnGlobalLayoutListener, CreatorDetailTitleBar.FutureDetailTitleClickListenre {
    /**
     * First page number. page starts here and is reset to it by retry and refresh.
     */
    protected static int PAGE_START_INDEX = 1;
    private CreatorDetailTitleBar mTitleBar;
    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private ImageView ivHead;
    /**
     * Next page to request. onLoadDataSucceed advances it only after a non-empty page arrives.
     */
    private int page = PAGE_START_INDEX;
    private RankingListCreatorPresenter mPresenter;
    private RankingListCreatorAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private AppBarLayout appBarLayout;
    private String gradeId;
    private String provinceId;
    private String frameId;
    private String rankId;
    boolean hasHeadImage;
    private int mHeadHeight;
    private CreatorDetailTitleBar errorBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refreshItem gets FollowEvent posts on
        // the main thread only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            // A rankId of "0" marks a frame ranking, so the frame id is reported instead. For
            // example, rankId "0" with frameId "12" gives {"rank_id":"12"}, while rankId "5" gives
            // {"rank_id":"5"}.
            object.put("rank_id", TextUtils.equals("0", rankId) ? frameId : rankId);
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
            return super.getPvBuryParams();
        }

        return object.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A request still pending then finds no view and leaves this screen alone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    private void parseH5Param() {
        String jsonParams = getIntent().getStringExtra("extrakey_jsonparam");
        // Without the extra, rankId, frameId, gradeId and provinceId all stay null when the
        // presenter is built.
        if (!TextUtils.isEmpty(jsonParams)) {
            try {
                JSONObject json = new JSONObject(jsonParams);
                // 排行榜参数: rankId
                rankId = json.optString("rankId");
                // 首页下的排行榜参数：frameId
                if (TextUtils.isEmpty(rankId) || TextUtils.equals("0", rankId)) {
                    frameId = json.optString("frameId");
                    rankId = "0";
                } else {
                    frameId = "0";
                }
                gradeId = XesGradeUtils.getSelectGradeId();
                provinceId = XesProvinceUtils.getSelectProvinceId();
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error closes the screen.
                finish();
            }
        }
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_ranking_list_creator);
        XesBusinessUtils.setSteep(this, true);
        mTitleBar = (CreatorDetailTitleBar) findViewById(R.id.mall_teacher_detail_titlebar);
        dataLoadView = (DataLoadView) findViewById(R.id.dlv_ranking_home);
        srlRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_refresh_layout);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        ivHead = (ImageView) findViewById(R.id.iv_header);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_creator);
        errorBack = (CreatorDetailTitleBar) findViewById(R.id.creator_eror_mall_teacher_detail_titlebar);
        // Paging is driven by the adapter's load-more instead. showLoading and hideLoading also
        // keep pull-to-refresh disabled.
        srlRefreshLayout.setEnableLoadMore(false);
        srlRefreshLayout.setEnableRefresh(false);
        dataLoadView.setShowLoadingBackground(false);
        //让AppBarLayout在小于lolipop的设备下阴影不去掉的话就是一条线
        appBarLayout.setOutlineProvider(null);
        //设置浅色状态栏
        XesBarUtils.setLightStatusBar(this, true);
        int statusHeight = XesBarUtils.getStatusBarHeight(this);



        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // Without layout params the method stops here, which skips the title styling, recycler
        // setup and listener wiring below.
        if (layoutParams == null){
            return;
        }

        // The bar is 44dp plus the status bar height, because the status bar is drawn over the
        // content.
        layoutParams.height = XesDensityUtils.dp2px(44) + statusHeight;
        mTitleBar.setStatusBarHeight(statusHeight);
        mTitleBar.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        mTitleBar.mTitleTv.setTextColor(ContextCompat.getColor(RankingListCreatorActivity.this, R.color.COLOR_333333));
        mTitleBar.mTitleTv.getPaint().setFakeBoldText(true);
        errorBack.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        errorBack.mTitleTv.setTextColor(ContextCompat.getColor(RankingListCreatorActivity.this, R.color.COLOR_333333));
        initRecycleView();
        initStatusBar();
        initListener();


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parseH5Param();
        mPresenter = new RankingListCreatorPresenter(mContext, frameId, gradeId, provinceId, rankId);
        mPresenter.attachView(this);
        mPresenter.refreshData(true, page);
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    private void initStatusBar() {
        XesBarUtils.setTransparentForImageView(this, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this, true);
        }

    }

    private void initListener() {

        ivHead.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mTitleBar.setChildClickListener(this);
        errorBack.setChildClickListener(this);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view starts over: page 1, an empty adapter and the loading
                // view.
                page = PAGE_START_INDEX;
                adapter.setNewData(null);
                mPresenter.refreshData(true, page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points at the next unloaded page, because it was advanced when the
                // previous page arrived.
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
                // Fading waits until the header has a measured height and an image is actually
                // shown.
                if (mHeadHeight == 0) {
                    return;
                }
                if (!hasHeadImage) return;
                // Alpha is the scrolled distance over the scroll range minus 100px. For example, a
                // range of 600 and an offset of -250 give 250/500 = 0.5. At offset 0 the alpha is
                // 0, so the title and background are hidden.
                float r = appBarLayout.getTotalScrollRange() - 100;
                float a = ((float) Math.abs(verticalOffset)) / r;
                Log.d("devuser", "onOffsetChanged: r: " + r + " , a: " + Math.abs(a) + " , verticalOffset: " + verticalOffset);
                mTitleBar.mTitleTv.setAlpha(Math.abs(a));
                mTitleBar.viewBg.setAlpha(Math.abs(a));
                // At zero alpha both views are removed from layout. At any other value they are
                // made visible again.
                if (mTitleBar.mTitleTv.getAlpha() <= 0f) {
                    mTitleBar.mTitleTv.setVisibility(View.GONE);
                    mTitleBar.viewBg.setVisibility(View.GONE);
                } else {
                    mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBar.viewBg.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        // The adapter starts empty. disableLoadMoreIfNotFullPage stops load-more from firing when
        // a page does not fill the list.
        adapter = new RankingListCreatorAdapter(null);
        adapter.setLoadMoreView(new XesLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false);
        adapter.disableLoadMoreIfNotFullPage(rvContent);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setEnableRefresh(false);
        }

    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitleBar.mTitleTv.setText(title);
        errorBack.mTitleTv.setText(title);

    }

    @Override
    public void setHeadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            hasHeadImage = false;
            appBarLayout.setExpanded(false, false);
            ivHead.setVisibility(View.GONE);
            mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
            mTitleBar.mTitleTv.setAlpha(1f);
        } else {
            hasHeadImage = true;
            ivHead.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true, false);
            ImageLoader.with(mContext).load(url).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivHead);
        }
        adapter.setHasHeadImg(hasHeadImage);

    }


    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void onLeftClickListener(View v) {
        finish();
    }

    @Override
    public void onLoadDataSucceed(List<RankingCreatorEntity.ContentItemBean> result, int isBottom) {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.hideErrorView();
        }
        if (rvContent != null) {
            rvContent.setVisibility(View.VISIBLE);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }

        // The first page replaces the adapter data and later pages append to it. An empty result
        // leaves page unchanged, so the next request asks for the same page again.
        if (page == PAGE_START_INDEX) {
            if (result != null && result.size() > 0) {
                adapter.setNewData(result);
                page++;
            }
        } else {
            if (result != null && result.size() > 0) {
                adapter.addData(result);
                page++;
            }
        }
        // The server marks the last page with isBottom 1. That ends load-more, while any other
        // value just completes the current load.
        boolean end = isBottom == 1;
        if (end) {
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

    /**
     * 完成加载更多
     */
    protected void finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadDataFailure(String webTipResource) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        // When rows are already shown, a failure shows a toast, marks load more as failed and keeps
        // the list. The passed message is not used in that case. The error view appears only for
        // an empty list.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.loadMoreFail();
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            return;
        }
        // With an empty list, the error view shows the passed message, the header is collapsed
        // through setHeadImage(""), and the list is hidden.
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(webTipResource);
            dataLoadView.showErrorView(1, 1);
        }
        if (appBarLayout != null) {


            setHeadImage("");
        }
        if (rvContent != null) {
            rvContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 without the loading view. The first-page branch of
        // onLoadDataSucceed then replaces the list.
        page = PAGE_START_INDEX;
        mPresenter.refreshData(false, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // This path advances page before requesting it, while the adapter path requests page as it
        // stands.
        page++;
        mPresenter.refreshData(false, page);
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass because the listener is never removed. The offset
        // listener stays inactive until the value is non-zero.
        mHeadHeight = ivHead.getMeasuredHeight();
        logger.d("onGlobalLayout ivHead.getMeasuredHeight = " + ivHead.getMeasuredHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshItem(FollowEvent followEvent) {
        // Every loaded row whose author creatorId matches gets followed set to 1 or 0. The whole
        // list is then redrawn, because several rows may have changed.
        logger.i("refreshItem(): creatorId = " + followEvent.creatorId + ", isFollowed = " + followEvent.isFollowed);

        List<RankingCreatorEntity.ContentItemBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            RankingCreatorEntity.ContentItemBean itemBean = data.get(i);
            if (itemBean.getAuthorMsg().getCreatorId().equals(followEvent.creatorId)) {
                itemBean.setIsFollowed(followEvent.isFollowed ? 1 : 0);
            }
        }

        adapter.notifyDataSetChanged();
    }

}
