/*
 * Shows a two-column grid of course items under a banner header, filled from the view model's
 * loader event. onCreate sets up the refresh layout and grid, starts a first load, observes the
 * loader LiveData and registers for login events. Each event carries a refresh state (-1 first
 * load, 0 pull refresh, 1 load more) and a response state, and the pair decides the page state and
 * how the refresh layout is finished. fullData replaces attsList and rebuilds the header from the
 * templateId 8 entry and the grid from the templateId 4 entry, while addData only appends
 * templateId 4 items. On stop, attsList is read again to build underscore-joined id strings for a
 * page-end tracking call.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.manager.ItemJumpMgr;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtDiscoverActivityAttainmentBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.adapter.CtLiteracyClassAdapter;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverBannerChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverGeneral;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverLiteracyClassChild;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtRefreshLiveDataEntry;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.CtAttainmentViewModel;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtBannerViewPager;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtOnPageClickListener;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView.CtViewPagerAdapter;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CtDiscoverAttainmentActivity extends CtDiscoverBaseActivity<CtDiscoverActivityAttainmentBinding, CtAttainmentViewModel> {
    RecyclerView mRecycleView;
    SmartRefreshLayout mRefreshLayout;
    CtLiteracyClassAdapter mDiscoverAdapter;

    CtBannerViewPager banner;
    View headerView;
    CtViewPagerAdapter mBannnerAdapter;
    /**
     * Items behind the banner pages; the page-select and click listeners index into this list, so
     * it must match what the banner adapter shows.
     */
    List<CtDiscoverGeneral<CtDiscoverBannerChild>> mBannerList;
    /**
     * Copy of the last full (first load or refresh) response; initIds reads it on stop, and
     * load-more data is never added here.
     */
    List<CtDiscoverAdaptable> attsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMyView runs first so mRefreshLayout, mDiscoverAdapter and the retry listeners exist
        // before request() and before any loader event reaches the observer.
        initMyView();
        initData();
        registerLiveData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected void initMyView() {
        mRefreshLayout = binding.ctAttainmentLayoutRefresh;
        mRefreshLayout.setEnableRefresh(true);
        // With auto load more off, loadMore runs only when the user pulls up the footer.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        mRecycleView = binding.ctAttainmentRecycleView;
        final GridLayoutManager manager = new GridLayoutManager(mRecycleView.getContext(), 2);
        mDiscoverAdapter = new CtLiteracyClassAdapter(this);
        // Items of view type 0 take one of the two columns, so two of them share a row; any other
        // type fills the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mDiscoverAdapter.getItemViewType(position) == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mDiscoverAdapter);
        // Both network and server error pages retry by rerunning the first load.
        getPageStateView().setOnStatePageClickListener(new CtPageStateLayout.OnStatePageClickListener() {
            @Override
            public void onErrorNetStateClick() {
                request();
            }

            @Override
            public void onErrorServerStateClick() {
                request();
            }
        });
    }

    private void initData() {
        request();
    }

    @Override
    protected int getLayout() {
        return R.layout.ct_discover_activity_attainment;
    }

    @Override
    protected CtAttainmentViewModel getViewModel() {
        return ViewModelProviders.of(CtDiscoverAttainmentActivity.this).get(CtAttainmentViewModel.class);
    }

    @Override
    protected int getDefaultTitleResId() {
        return R.string.ct_ctcommon_title_attainment;
    }

    private void registerLiveData() {
        mViewModel.getLoaderEvent().observe(CtDiscoverAttainmentActivity.this, new Observer<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>>() {
            @Override
            public void onChanged(@Nullable final CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> entry) {
                // A null entry is ignored, leaving the page and refresh layout as they are.
                if (entry == null) return;
                // refresh state: -1 first load, 0 pull refresh, 1 load more
                switch (entry.getRefreshState()) {
                    case -1:
                        switch (entry.getRespState()) {
                            // Only response state 2 carries data; 4 maps to the network error
                            // page, 3 to the server error page and 5 to the empty page.
                            case 2:
                                if (entry.isCanLoadMore()) {
                                    mRefreshLayout.setNoMoreData(false);
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                final List<CtDiscoverAdaptable> data = entry.getData();
                                // A successful response with no items shows the empty page rather
                                // than the previous content.
                                if (null == data || data.size() == 0) {
                                    getPageStateView().showEmpty();
                                } else {
                                    getPageStateView().showContent();
                                    fullData(data, entry.getShared());
                                }
                                break;
                            case 4:
                                getPageStateView().showErrorNet();

                                break;
                            case 3:
                                getPageStateView().showErrorServer();

                                break;
                            case 5:
                                getPageStateView().showEmpty();

                                break;
                            default:
                                break;
                        }
                        break;
                    // A pull refresh only replaces the grid on response state 2; on any other
                    // state the old content stays.
                    case 0:
                        if (entry.getRespState() == 2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (entry.isCanLoadMore()) {
                                        mRefreshLayout.setNoMoreData(false);
                                    } else {
                                        mRefreshLayout.setNoMoreData(true);
                                    }

                                    List<CtDiscoverAdaptable> data = entry.getData();
                                    fullData(data, entry.getShared());
                                }
                            });
                        }
                        // Runs for every response state, so the refresh header always closes even
                        // when the refresh failed.
                        refreshComplete();
                        break;
                    case 1:
                        switch (entry.getRespState()) {
                            // New items are appended before the footer is finished; when the
                            // server reports no more pages, the footer switches to its
                            // no-more-data state.
                            case 2:
                                final List<CtDiscoverAdaptable> data = entry.getData();
                                addData(data);
                                if (entry.isCanLoadMore()) {
                                    mRefreshLayout.finishLoadMore();
                                } else {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                break;
                            case 4:
                                // Response states 4 and 3 end the footer the same way without
                                // adding items, so the user can pull up again.
                                mRefreshLayout.finishLoadMore(0, false,false);
                                break;
                            case 3:
                                mRefreshLayout.finishLoadMore(0, false,false);
                                break;
                            case 5:
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }

    private void request() {
        // Style 2 when the grid already has items (for example a retry after content was shown),
        // style 1 on an empty grid.
        int loadStyle = (null != mDiscoverAdapter) && mDiscoverAdapter.getItemCount() != 0 ? 2 : 1;
        getPageStateView().showLoading(1, loadStyle);
        // Refresh state -1 sends the result to the first-load branch of the observer.
        mViewModel.getData(-1, recommendId);
    }

    private void refresh() {
        // Refresh state 0 sends the result to the pull-refresh branch, which leaves the page state
        // untouched.
        mViewModel.getData(0, recommendId);
    }

    private void loadMore() {
        mViewModel.loadMore(recommendId);
    }

    private void refreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * A null or empty list returns early and keeps the old content. Either extracted list may be
     * null when its template is missing from the response.
     */
    private void fullData(List<CtDiscoverAdaptable> attrList, CtDiscoverShared shared) {
        if (null == attrList || attrList.size() == 0) return;
        attsList.clear();
        attsList.addAll(attrList);
        //首先获取banner数据
        List<CtDiscoverGeneral<CtDiscoverBannerChild>> bannerAttrList = getBannerList(attsList);
        //填充中间的List列表
        List<CtDiscoverGeneral<CtDiscoverLiteracyClassChild>> listAttrList = getListAttrList(attsList);
        // The shared data is handed to the adapter before setData, so rows bound by setData can
        // already use it.
        mDiscoverAdapter.setmDiscoverShared(shared);
        View bannerView = getBannerView(bannerAttrList);
        mDiscoverAdapter.setHeaderView(bannerView);
        mDiscoverAdapter.setData(listAttrList);
    }

    /**
     * Only the templateId 4 items are appended; a missing template gives null to addDatas.
     */
    private void addData(List<CtDiscoverAdaptable> attrList) {
        if (null == attrList || attrList.size() == 0) return;

        //填充中间的List列表
        List<CtDiscoverGeneral<CtDiscoverLiteracyClassChild>> listAttrList = getListAttrList(attrList);
        mDiscoverAdapter.addDatas(listAttrList);
        //banner数据不在加载更多中添加
    }

    /**
     * headerView is created on the first call only. The page listeners built then read the list
     * passed on the latest call, and later calls also hand new data to the adapter.
     */
    private View getBannerView(List<CtDiscoverGeneral<CtDiscoverBannerChild>> bannerList) {
        // A null banner list is stored as an empty list so the listeners never read a null
        // mBannerList.
        mBannerList = bannerList == null ? new ArrayList<CtDiscoverGeneral<CtDiscoverBannerChild>>() : bannerList;
        if (null == headerView) {
            // initBannner builds headerView, banner and mBannnerAdapter once; they are reused on
            // every later full load.
            initBannner(bannerList);
        }
        banner.setTotalCount(mBannnerAdapter.getCount());
        // The radius is 6 density-independent pixels in pixels; on a screen with density 3 this
        // gives 18.
        mBannnerAdapter.setRoundRadius(true, (int) (6 * ScreenUtils.getScreenDensity()));
        mBannnerAdapter.setData(mBannerList);
        return headerView;
    }

    private void initBannner(final List<CtDiscoverGeneral<CtDiscoverBannerChild>> bannerList) {
        headerView = LayoutInflater.from(this).inflate(R.layout.ct_discover_bannner, mRecycleView, false);
        banner = headerView.findViewById(R.id.ct_attainment_banner);
        banner.setAutoRolling(true);
        banner.setDelegatePageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > mBannerList.size()) {
                    return;
                }
                // Each page selection reports a show event with the user's grade code and the
                // course id of that page's item.
                CtBuryUtil.showBury(getResources().getString(R.string.find_show_04_05_001), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), mBannerList.get(position).getItemMsg().getCourseId());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mBannnerAdapter = new CtViewPagerAdapter(new CtOnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (position > mBannerList.size()) {
                    return;
                }
                CtDiscoverGeneral<CtDiscoverBannerChild> general = mBannerList.get(position);
                CtDiscoverBannerChild itemMsg = general.getItemMsg();
                // Opens the page described by the item's jump data, then reports the click with
                // the item id and course id.
                ItemJumpMgr.startActivity(CtDiscoverAttainmentActivity.this,view,general.getItemJumpMsg());
                //轮播图点击
                CtBuryUtil.clickBury(CtDiscoverAttainmentActivity.this.getString(R.string.find_click_04_008_001),
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(),
                        itemMsg.getId(), itemMsg.getCourseId());
            }
        }, this);
        banner.setAdapter(mBannnerAdapter);
    }

    /**
     * Returns the item list of the first entry whose templateId is 4, or null when no entry has
     * it; an empty input also gives null.
     */
    public static List<CtDiscoverGeneral<CtDiscoverLiteracyClassChild>> getListAttrList(List<CtDiscoverAdaptable> attrList) {
        for (CtDiscoverAdaptable attr : attrList) {
            if (attr.getTemplateId() == 4) {
                return attr.getItemList();
            }
        }
        return null;
    }

    /**
     * Returns the item list of the first entry whose templateId is 8, or null when none matches.
     */
    public static List<CtDiscoverGeneral<CtDiscoverBannerChild>> getBannerList(List<CtDiscoverAdaptable> attrList) {
        for (CtDiscoverAdaptable attr : attrList) {
            if (attr.getTemplateId() == 8) {
                return attr.getItemList();
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page-start event is sent on every resume, paired with the page-end event in onStop.
        CtBuryUtil.pageStartBury(getString(R.string.find_pv_148), UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
    }

    @Override
    protected void onStop() {
        super.onStop();
        initIds();
        String[] ids = initIds();
        // ids is null when no full load has stored data, and then no page-end event is sent.
        if (null != ids && ids.length >= 2) {
            CtBuryUtil.pageEndBury(getString(R.string.find_pv_148), UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), ids[0], ids[1]);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginActionEvent loginActionEvent) {
        // A login change reloads from scratch as a first load with loading style 1, whatever the
        // grid shows.
        getPageStateView().showLoading(1, 1);
        mViewModel.getData(-1, recommendId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops login events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Joins banner ids and grid item ids with underscores; banners with ids 11 and 12 and one item
     * with id 7 give {"11_12", "7"}. A missing template leaves its string empty, and an empty
     * attsList returns null.
     */
    private String[] initIds() {
        StringBuilder bannerIdBuilder = new StringBuilder();
        StringBuilder mitemIdBuilder = new StringBuilder();
        String[] strings = null;
        if (null == attsList || attsList.size() == 0) {
            return strings;
        }
        for (CtDiscoverAdaptable attr : attsList) {
            if (attr.getTemplateId() == 8) {
                List<CtDiscoverGeneral<CtDiscoverBannerChild>> itemList = attr.getItemList();
                int bannerSize = itemList.size();
                for (int i = 0; i < bannerSize; i++) {
                    CtDiscoverBannerChild msg = itemList.get(i).getItemMsg();
                    bannerIdBuilder.append(msg.getId());
                    if (i < bannerSize - 1) {
                        bannerIdBuilder.append("_");
                    }
                }
            } else if (attr.getTemplateId() == 4) {
                List<CtDiscoverGeneral<CtDiscoverLiteracyClassChild>> itemList = attr.getItemList();
                int itemSize = itemList.size();
                for (int i = 0; i < itemSize; i++) {
                    CtDiscoverLiteracyClassChild msg = itemList.get(i).getItemMsg();
                    mitemIdBuilder.append(msg.getId());
                    if (i < itemSize - 1) {
                        mitemIdBuilder.append("_");
                    }
                }
            }
        }
        strings = new String[]{bannerIdBuilder.toString(), mitemIdBuilder.toString()};
        return strings;
    }

    /**
     * These base-class hooks are left empty or return null; all setup for this page happens in
     * onCreate.
     */
    @Override
    protected void initData(Bundle bundle) {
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
    }
}
