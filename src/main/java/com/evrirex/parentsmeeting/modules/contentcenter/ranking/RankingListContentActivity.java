/*
 * Screen that shows one ranking's content list under a collapsing header image, paging results
 * from RankingListContentPresenter into RankingListContentAdapter. initView builds the views, the
 * adapter and the listeners. initData reads the frame id from the intent JSON, creates and
 * attaches the presenter and asks for the first page. Retry, pull-to-refresh and load-more all
 * read the shared page field, and onLoadDataSucceed advances it only when a page brings items.
 * Scrolling the app bar cross-fades the header image against the title bar, and a failure shows
 * the full error view only when the list is empty.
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
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONObject;

public class RankingListContentActivity extends XrsBaseFragmentActivity implements RankingListContentView
        , OnRefreshListener, OnLoadMoreListener
        , ViewTreeObserver.OnGlobalLayoutListener, CreatorDetailTitleBar.FutureDetailTitleClickListenre {
    /**
     * Next page to request. Retry and refresh reset it to PAGE_START_INDEX, and comparing it with
     * that value decides between replacing and appending results.
     */
    private int page = PAGE_START_INDEX;
    private AppBarLayout appBarLayout;
    private RankingListContentPresenter mPresenter;
    private String frameId,gradeId,provinceId;
    private SmartRefreshLayout srlRefreshLayout;
    private RankingListContentAdapter adapter;
    private DataLoadView dataLoadView;
    private RecyclerView rvContent;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView ivHead;
    protected static int PAGE_START_INDEX = 1;
    private int mHeadHeight;
    private CreatorDetailTitleBar mTitleBar;
    /**
     * Set by setHeadImage. While false, the offset listener leaves the title bar alone.
     */
    boolean hasHeadImage;
    private CreatorDetailTitleBar errorBack;

    @Override
    protected void onStart() {
        super.onStart();
        // Page tracking starts in onStart and ends in onStop, with the same page key and frameId.
        BuryUtil.pageStartBury(R.string.pv_08_40, "2", frameId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BuryUtil.pageEndBury(R.string.pv_08_40, "2", frameId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A request still pending then finds no view and leaves this screen alone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    private void parseH5Param() {
        // If the extra is missing or empty, frameId, gradeId and provinceId stay null. The grade
        // and province come from the saved selection, not from this JSON.
        String jsonStr = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject dataJson = new JSONObject(jsonStr);
                frameId = dataJson.optString("frameId");
                gradeId = XesGradeUtils.getSelectGradeId();
                provinceId = XesProvinceUtils.getSelectProvinceId();
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON closes the screen, but initData still goes on to build the
                // presenter with whatever ids were set.
                finish();
            }
        }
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

        setContentView(R.layout.activity_ranking_list_content);
        XesBusinessUtils.setSteep(this, true);
        mTitleBar = findViewById(R.id.mall_teacher_detail_titlebar);
        errorBack = findViewById(R.id.content_eror_mall_teacher_detail_titlebar);
        dataLoadView = findViewById(R.id.dlv_ranking_home);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        rvContent = findViewById(R.id.rv_content);
        appBarLayout = findViewById(R.id.abl_content);
        ivHead = findViewById(R.id.iv_header);
        // Paging runs through the adapter's load-more footer, so the refresh layout only handles
        // pull-to-refresh.
        srlRefreshLayout.setEnableLoadMore(false);
        dataLoadView.setShowLoadingBackground(false);
        mTitleBar.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleBar.mTitleTv.setTextColor(ContextCompat.getColor(this, R.color.COLOR_333333));
        // initRecycleView must run before initListener, because initListener registers the
        // load-more listener on the adapter that initRecycleView creates.
        initRecycleView();
        initStatusBar();
        initListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Parsing must come first because the presenter takes the ids in its constructor.
        parseH5Param();
        mPresenter = new RankingListContentPresenter(mContext, frameId, gradeId, provinceId);
        mPresenter.attachView(this);
        mPresenter.refreshData(true,page);
    }

    private void initStatusBar() {
        XesBarUtils.setTransparentForImageView(this, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            XesBarUtils.setLightStatusBar(this,true);
        }
    }

    private void initListener() {
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Clearing the list before retrying makes the success path replace the data, and
                // lets a second failure show the error view again.
                page = PAGE_START_INDEX;
                adapter.setNewData(null);
                mPresenter.refreshData(true,page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page was already advanced by the last non-empty result, so this asks for the
                // following page.
                mPresenter.refreshData(false,page);
            }
        }, rvContent);
        // The listener stays registered and refreshes mHeadHeight on every layout pass.
        ivHead.getViewTreeObserver().addOnGlobalLayoutListener(this);

        appBarLayout.setOutlineProvider(null);
        XesBarUtils.setLightStatusBar(this,true);
        int statusHeight = XesBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        if (layoutParams==null){
            // Returning here also leaves the offset, refresh and title click listeners
            // unregistered.
            return;
        }
        // The title bar spans the status bar plus a 44dp bar, because the status bar is made
        // transparent over the content.
        layoutParams.height = XesDensityUtils.dp2px(44)+statusHeight;
        mTitleBar.setStatusBarHeight(statusHeight);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Scrolling changes nothing until onGlobalLayout has measured the header, and
                // nothing while no header image is shown.
                if (mHeadHeight==0){
                    return;
                }

                if (!hasHeadImage){
                    return;
                }

                // Fade the title bar in and the header image out as the app bar collapses
                float total=appBarLayout.getTotalScrollRange()-100;

                // Example: a total scroll range of 400 gives total 300. An offset of -150 gives a
                // = 0.5, so the title and its background are half opaque and the header image is
                // half faded. At -300 the title is fully shown.
                float a=Math.abs(verticalOffset)/total;
                Log.d("lishaowei", "onOffsetChanged: r: " + total + " , a: " + Math.abs(a) + " , verticalOffset: " + verticalOffset);
                mTitleBar.mTitleTv.setAlpha(Math.abs(a));
                mTitleBar.viewBg.setAlpha(Math.abs(a));
                // The header takes the complement of the alpha actually applied to the title.
                float alpha=mTitleBar.mTitleTv.getAlpha();
                ivHead.setAlpha(1-alpha);
                // At alpha 0, with the app bar fully expanded, the title and its background are
                // hidden.
                if (alpha<=0){
                    mTitleBar.mTitleTv.setVisibility(View.GONE);
                    mTitleBar.viewBg.setVisibility(View.GONE);
                }else {
                    mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBar.viewBg.setVisibility(View.VISIBLE);
                }
            }
        });

        srlRefreshLayout.setOnRefreshListener(this);
        mTitleBar.setChildClickListener(this);
        errorBack.setChildClickListener(this);
    }

    private void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mLinearLayoutManager);
        adapter = new RankingListContentAdapter(null);
        adapter.setLoadMoreView(new XesLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.enableLoadMoreEndClick(false);
        // The load-more footer is not triggered when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(rvContent);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh is off while the loading view shows, and hideLoading turns it back on.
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
            srlRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitleBar.mTitleTv.setText(title);
    }

    @Override
    public void setHeadImage(String headImage) {
        // With no image, the app bar collapses at once without animation and the title is shown
        // fully opaque, since the offset listener no longer fades it.
        if (TextUtils.isEmpty(headImage)){
            hasHeadImage=false;
            ivHead.setVisibility(View.GONE);
            appBarLayout.setExpanded(false,false);
            mTitleBar.mTitleTv.setVisibility(View.VISIBLE);
            mTitleBar.mTitleTv.setAlpha(1.0f);
        }else {
            hasHeadImage=true;
            ivHead.setVisibility(View.VISIBLE);
            appBarLayout.setExpanded(true,false);
            ImageLoader.with(mContext).load(headImage).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivHead);
        }
    }

    @Override
    public void onLoadDataSucceed(List<RankingContentEntity.ContentItemBean> result, int isBottom) {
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

        // Example: from page 1, ten items replace the list and page becomes 2, so the next
        // load-more asks for page 2 and appends. An empty result changes neither the list nor
        // page, so the same page is asked for again.
        if (page == PAGE_START_INDEX){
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

        // isBottom 1 shows the end-of-list footer and stops further load-more. Any other value
        // re-arms it.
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
    public void onLoadDataFailure(String errMsg) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }

        // When items are already shown, a failure raises a toast, marks the footer as failed and
        // the list stays. The full error view appears only when the list is empty.
        if (adapter != null && adapter.getItemCount() > 0){
            adapter.loadMoreFail();
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            return;
        }
        // This is reached only with an empty list. The error view replaces the content, and the
        // header is collapsed so the title stays visible.
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(errMsg);
            dataLoadView.showErrorView(1, 1);
        }
        if (appBarLayout!=null){
            setHeadImage("");
        }
        if (rvContent != null) {
            rvContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from the first page, and the success path then replaces the whole list.
        page = PAGE_START_INDEX;
        mPresenter.refreshData(false,page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.refreshData(false,++page);
    }

    @Override
    public void onGlobalLayout() {
        // Read by the offset listener, which does nothing while this is 0.
        mHeadHeight=ivHead.getMeasuredHeight();
        logger.d("onGlobalLayout ivHead.getMeasuredHeight = "+ivHead.getMeasuredHeight());


    }
    @Override
    public void onLeftClickListener(View view) {
        // The back button of both the normal title bar and the error title bar closes the screen.
        finish();
    }

    @Override
    public void onRightClickListener(View view) {

    }
}
