/*
 * Shows a paged list of content cards for one tab, with an optional row of sub tabs as the list
 * header. Each tab and sub tab pair has a DataLoadRecord, keyed "tabId-subTabId", that holds its
 * page number and cached cards, so switching sub tabs can reuse a list without a new request.
 * Requests go through ContentFlowPresenter, and results come back through the ContentFlowView
 * callbacks. Those callbacks compare the returned sub tab id with curSubTabId and either update
 * the adapter or only fill that sub tab's cache. The loading, empty, error and login states all
 * reuse one footer view that wraps a DataLoadView and is attached while the adapter data is
 * cleared. onCreateView must run before onViewCreated, because it reads the arguments and builds
 * the footer that later code uses.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.adapter.ContentFlowAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.exposure.RecyclerViewExposureUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikeBll;
import com.evrirex.parentsmeeting.modules.contentcenter.contentflow.notlike.NotLikePopWindow;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomePullToRefresh;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.loadmore.XesLoadMoreView;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.subtab.SubTabView;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContentFlowFragment extends Fragment implements ContentFlowView, HomePullToRefresh.Receiver {
    /**
     * Sub tab id used for the single record of a tab without sub tabs, and the starting value of
     * curSubTabId.
     */
    private static final int DEFAULT_SUB_TAB_ID = 0;
    private TabLayoutEntity.ItemListBean.ItemTabBean tabBean;
    private String requestUrl;
    private RecyclerView recyclerView;
    private DataLoadView dataLoadView;
    private ContentFlowPresenter contentFlowPresenter;
    private ContentFlowAdapter contentFlowAdapter;
    private RelativeLayout loadingFootView;
    /**
     * Id of the selected sub tab; result callbacks compare their subTabId with it to decide
     * whether to show the cards or only cache them.
     */
    private int curSubTabId = DEFAULT_SUB_TAB_ID;
    /**
     * Position of the selected sub tab in the sub tab list; it is the key suffix for exposure
     * sets, unlike the records, which use the sub tab id.
     */
    private int subTabIndex;
    /**
     * Keyed "tabId-subTabId", for example tab 5 with sub tab 12 gives "5-12". Rebuilt by
     * initDataLoadRecord each time the view is created.
     */
    private ArrayMap<String, DataLoadRecord> dataLoadRecords = new ArrayMap<>();
    /**
     * Content ids seen by the exposure tracker, keyed "tabId-subTabIndex", for example "5-0" for
     * the first sub tab of tab 5.
     */
    private ArrayMap<String, Set<String>> exposureContentMap = new ArrayMap<>();
    private RecyclerViewExposureUtil recyclerViewExposureUtil;

    /**
     * The tab and jump beans are stored under "tab" and "jump", the same keys onCreateView reads
     * back.
     */
    public static ContentFlowFragment newInstance(TabLayoutEntity.ItemListBean.ItemTabBean tabBean, JumpMsgBean jumpMsgBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", tabBean);
        bundle.putSerializable("jump", jumpMsgBean);
        ContentFlowFragment fragment = new ContentFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the arguments, which are only read again in the next onCreateView; a null tab
     * clears them, so that view falls back to an empty tab bean and no request url.
     */
    public void updateArgument(TabLayoutEntity.ItemListBean.ItemTabBean tabBean, JumpMsgBean jumpMsgBean) {
        XesLog.d("updateArgument");
        if (tabBean == null) {
            setArguments(null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tab", tabBean);
            bundle.putSerializable("jump", jumpMsgBean);
            setArguments(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every view creation, so values set by updateArgument apply when
        // the view is rebuilt.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.tabBean = (TabLayoutEntity.ItemListBean.ItemTabBean) bundle.getSerializable("tab");
            JumpMsgBean jumpMsgBean = (JumpMsgBean) bundle.getSerializable("jump");
            if (jumpMsgBean != null) {
                this.requestUrl = jumpMsgBean.getJumpUrl();
            }
        }
        // With this fallback, later code calls tabBean methods without null checks.
        if (this.tabBean == null) {
            this.tabBean = new TabLayoutEntity.ItemListBean.ItemTabBean();
        }
        View view = inflater.inflate(R.layout.fragment_content_home_tab_list, container, false);
        recyclerView = view.findViewById(R.id.rv_tab_list);
        dataLoadView = new DataLoadView(getContext());
        loadingFootView = new RelativeLayout(getContext());
        // Footer height estimate: container height minus 100dp. Before layout the container height
        // can be 0; then it falls back to screen height minus 160dp. At density 3, a 1800px
        // container gives 1800 - 300 = 1500px, and a zero height on a 2340px screen gives 2340 -
        // 480 = 1860px.
        int containerHeight = 0;
        if (container != null) {
            containerHeight = container.getHeight() - XesDensityUtils.dp2px(100);
        }
        loadingFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (containerHeight <= 0) ? XesScreenUtils.getScreenHeight() - XesDensityUtils.dp2px(160) : containerHeight));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The state view is centred in the footer; the footer is only added to the adapter while a
        // loading, empty, error or login state is shown.
        loadingFootView.addView(dataLoadView, params);
        dataLoadView.setBackGroundColor(R.color.transparent);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view and detached again in onDestroyView.
        contentFlowPresenter = new ContentFlowPresenter(getContext());
        contentFlowPresenter.attachView(this);
        // Registers this fragment for pull to refresh only when no receiver is set yet; a
        // registered fragment reloads its first page through startRefresh.
        HomePullToRefresh.getInstance().setReceiverIfNotSet(this);
        contentFlowAdapter = new ContentFlowAdapter();
        // Starts as a single column; onLoadDataSucceed swaps the layout manager once it knows the
        // card type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(contentFlowAdapter);
        contentFlowAdapter.setLoadMoreView(new XesLoadMoreView());
        contentFlowAdapter.setEnableLoadMore(true);
        contentFlowAdapter.enableLoadMoreEndClick(false);
        contentFlowAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
        // Reset before initSubTab, which moves them to the first sub tab if there is one, so a
        // rebuilt view always starts on the first sub tab.
        subTabIndex = 0;
        curSubTabId = DEFAULT_SUB_TAB_ID;
        initSubTab();
        // Records must exist before the fetch below, since fetchList looks up the record for
        // curSubTabId and does nothing when none is found.
        initDataLoadRecord();
        addListener();
        // First load only when the fragment is visible to the user and empty; otherwise
        // setUserVisibleHint starts it later.
        if (getUserVisibleHint() && !hasData()) {
            fetchList(false, false);
        }
    }

    private void addListener() {
        contentFlowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more advances the current record's page before the request.
                fetchList(true, false);
            }
        }, recyclerView);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view, for example after an error, reloads the first page.
                fetchList(false, false);
            }
        });
        contentFlowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The more button opens the not-like popup, using the TextBean stored in the
                // view's tag.
                if (view.getId() == R.id.iv_more) {
                    TextBean textBean = (TextBean) view.getTag();
                    final ContentCardEntity clickedData = contentFlowAdapter.getItem(position);
                    NotLikePopWindow.createPopupWindow(view, recyclerView, textBean, new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                        @Override
                        public void onUnDoubleClick(View v) {
                            // The popup callback runs after the click, so the clicked card is
                            // looked up again in the data as it is now.
                            int curPosition = contentFlowAdapter.getData().indexOf(clickedData);
                            if (curPosition >= 0) {
                                ContentCardEntity entity = clickedData;
                                // The card is removed locally before the report is sent, and an
                                // empty list falls back to the empty state.
                                contentFlowAdapter.remove(curPosition);
                                if (XesEmptyUtils.isEmpty(contentFlowAdapter.getData())) {
                                    showEmpty("");
                                }
                                if (entity == null) {
                                    return;
                                }
                                ContentCardEntity.ItemMsgBean itemMsg = entity.getItemMsg();
                                if (itemMsg == null) {
                                    return;
                                }
                                // Reports the card type and content id of the removed card, then
                                // shows a toast.
                                NotLikeBll notLikeBll = new NotLikeBll(getContext());
                                notLikeBll.notLike(itemMsg.getCardType(), itemMsg.getContentId());
                                XesToastUtils.showToastCenterWithDuration("将减少此内容的推荐", -1, 0);
                                // The exposure tracker, if one exists, is invalidated 200 ms
                                // later, after the list has had a chance to lay out without the
                                // removed card.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (recyclerViewExposureUtil != null) {
                                            recyclerViewExposureUtil.invalidate();
                                        }
                                    }
                                }, 200);
                            }
                        }
                    });
                } else if (view.getId() == R.id.iv_cover_img) {
                    // The position here is used directly as an index into the data list; the
                    // card's jump message is handed to TemplateUtil.
                    ContentCardEntity entity = contentFlowAdapter.getData().get(position);
                    if (entity != null) {
                        TemplateUtil.jumpScheme(getActivity(), entity.getJumpMsg());
                    }
                }
            }
        });
        // One-shot listener: it removes itself on the first layout, then sets the footer height to
        // the measured list height minus 100dp, replacing the estimate from onCreateView. A list
        // no taller than 100dp keeps the estimate.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int recyclerHeight = recyclerView.getMeasuredHeight();
                if (recyclerHeight > XesDensityUtils.dp2px(100)) {
                    ViewGroup.LayoutParams params = loadingFootView.getLayoutParams();
                    if (params != null) {
                        params.height = recyclerHeight - XesDensityUtils.dp2px(100);
                    }
                }
            }
        });
    }

    /**
     * One record per sub tab, or one record with sub tab id 0 when there are none. Tab 5 with sub
     * tabs 12 and 13 gives "5-12" and "5-13"; duplicate sub tab ids share one record.
     */
    private void initDataLoadRecord() {
        dataLoadRecords.clear();
        if (XesEmptyUtils.isEmpty(tabBean.getSubTabList())) {
            dataLoadRecords.put(tabBean.getTabId() + "-" + DEFAULT_SUB_TAB_ID, new DataLoadRecord(tabBean.getTabId(), DEFAULT_SUB_TAB_ID));
        } else {
            for (TabLayoutEntity.ItemListBean.ItemTabBean subTabBean : tabBean.getSubTabList()) {
                dataLoadRecords.put(tabBean.getTabId() + "-" + subTabBean.getTabId(), new DataLoadRecord(tabBean.getTabId(), subTabBean.getTabId()));
            }
        }
    }

    /**
     * Null until the tracker has recorded ids for the current sub tab index.
     */
    private Set<String> getExposureSet() {
        String key = tabBean.getTabId() + "-" + subTabIndex;
        return exposureContentMap.get(key);
    }

    /**
     * The exposure tracker is created at most once per view. It is only created after a list of
     * card type 107 has loaded.
     */
    private void initExposure() {
        if (recyclerViewExposureUtil != null) {
            return;
        }
        // Captured by the listener, this set collects positions over many scroll events until ids
        // are recorded.
        final Set<Integer> exposurePosition = new HashSet<>();
        recyclerViewExposureUtil = new RecyclerViewExposureUtil();
        recyclerViewExposureUtil.setRecyclerItemExposeListener(recyclerView, new RecyclerViewExposureUtil.OnItemExposeListener() {
            @Override
            public void onItemViewVisible(int firstVisibleItemPosition, int lastVisibleItemPosition, List<Integer> visibleItemPositionList, int scrollState) {
                // Collect visible positions while scrolling; record their content ids once scrolling stops
                exposurePosition.addAll(visibleItemPositionList);
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<String> contentIdList = getContentIdsByPosition(exposurePosition);
                    if (XesEmptyUtils.isNotEmpty(contentIdList)) {
                        String key = tabBean.getTabId() + "-" + subTabIndex;
                        Set<String> set = exposureContentMap.get(key);
                        if (set == null) {
                            set = new HashSet<>(contentIdList);
                            exposureContentMap.put(key, set);
                        } else {
                            set.addAll(contentIdList);
                        }
                        // Positions are kept when none of them gave an id, so they are tried again
                        // at the next idle state.
                        exposurePosition.clear();
                    }
                }
            }
        });
    }

    /**
     * Returns null when there are no positions or no data. Otherwise the list can be empty when
     * every position is skipped. With one header row, position 3 maps to data index 2.
     */
    private List<String> getContentIdsByPosition(Set<Integer> exposurePosition) {
        if (XesEmptyUtils.size(exposurePosition) <= 0) {
            return null;
        }
        List<ContentCardEntity> contentCardEntities = contentFlowAdapter.getData();
        if (XesEmptyUtils.isEmpty(contentCardEntities)) {
            return null;
        }
        List<String> contentIdList = new ArrayList<>();
        for (int index : exposurePosition) {
            // List positions count the header rows first. Header positions and those past the end
            // of the data list are skipped. An empty content id is not recorded.
            int dataIndex = index - contentFlowAdapter.getHeaderLayoutCount();
            if (dataIndex >= 0 && dataIndex < contentCardEntities.size()) {
                ContentCardEntity contentCardEntity = contentCardEntities.get(dataIndex);
                ContentCardEntity.ItemMsgBean itemMsg = contentCardEntity.getItemMsg();
                if (itemMsg != null && !TextUtils.isEmpty(itemMsg.getContentId())) {
                    contentIdList.add(itemMsg.getContentId());
                }
            }
        }
        return contentIdList;
    }

    /**
     * With no sub tabs nothing is added and the default record is used. Otherwise a header view
     * lists the sub tab texts in order, with the first one selected.
     */
    private void initSubTab() {
        final List<TabLayoutEntity.ItemListBean.ItemTabBean> subTabList = tabBean.getSubTabList();
        if (XesEmptyUtils.isEmpty(subTabList)) {
            return;
        }
        subTabIndex = 0;
        curSubTabId = subTabList.get(0).getTabId();
        SubTabView subTabView = new SubTabView(getContext());
        for (int i = 0; i < subTabList.size(); i++) {
            subTabView.addSubTab(subTabList.get(i).getText());
        }
        subTabView.selectTab(subTabIndex);
        subTabView.setOnItemClickListener(new SubTabView.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // Tapping the selected sub tab again does nothing.
                if (subTabIndex == index) {
                    return;
                }
                subTabIndex = index;
                curSubTabId = subTabList.get(subTabIndex).getTabId();
                DataLoadRecord dataLoadRecord = getCurDataLoadRecord();
                if (dataLoadRecord != null) {
                    // An empty cache clears the list and fetches page 1, which counts as a first
                    // fetch; a filled cache is shown again without a request.
                    if (XesEmptyUtils.isEmpty(dataLoadRecord.contentCardEntityList)) {
                        contentFlowAdapter.setNewData(null);
                        fetchList(dataLoadRecord, false, false);
                    } else {
                        contentFlowAdapter.setNewData(dataLoadRecord.contentCardEntityList);
                        showList();
                    }
                }
                // Tells pull to refresh it has finished, so its indicator stops after a sub tab
                // switch.
                HomePullToRefresh.getInstance().notifyRefreshFinish();
            }
        });
        contentFlowAdapter.setHeaderView(subTabView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the fragment becomes visible to the user, its view is shown and the list is
        // empty.
        if (isVisibleToUser && isVisible() && !hasData()) {
            fetchList(false, false);
        }
    }

    /**
     * Moves the record's page before the request: load more increments it, any other fetch resets
     * it to 1. If that load more fails or returns nothing, the callbacks revert the page, so page
     * 2 goes to 3 for the request and back to 2. A fetch that is not a pull to refresh counts as
     * first when the record has no cached cards.
     */
    private void fetchList(DataLoadRecord dataLoadRecord, final boolean loadMore, boolean isPullToRefresh) {
        if (contentFlowPresenter != null) {
            int tabId = dataLoadRecord.tabId;
            int subTabId = dataLoadRecord.subTabId;
            String provinceId = XesProvinceUtils.getSelectProvinceId();
            String gradeId = XesGradeUtils.getSelectGradeId();
            if (loadMore) {
                dataLoadRecord.nextPage();
            } else {
                dataLoadRecord.firstPage();
            }
            int page = dataLoadRecord.getPage();
            int isRand = (tabBean != null) ? tabBean.getIsRand() : 0;
            boolean isFirstFetch = !isPullToRefresh && XesEmptyUtils.isEmpty(dataLoadRecord.contentCardEntityList);
            contentFlowPresenter.setRequestUrl(requestUrl);
            // The exposure set of the current sub tab index goes with the request;
            // onLoadDataSucceed clears it after a success.
            contentFlowPresenter.fetchList(tabId, subTabId, provinceId, gradeId, page, isRand, loadMore, isFirstFetch, getExposureSet());
        }
    }

    /**
     * Null when the sub tab id has no record in the current tab.
     */
    private DataLoadRecord getDataLoadRecord(int subTabId) {
        String key = tabBean.getTabId() + "-" + subTabId;
        return dataLoadRecords.get(key);
    }

    private DataLoadRecord getCurDataLoadRecord() {
        return getDataLoadRecord(curSubTabId);
    }

    private void fetchList(final boolean loadMore, boolean isPullToRefresh) {
        DataLoadRecord dataLoadRecord = getCurDataLoadRecord();
        if (dataLoadRecord != null) {
            fetchList(dataLoadRecord, loadMore, isPullToRefresh);
        }
    }

    private void finishLoadMore() {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.loadMoreComplete();
        }
    }

    private void loadMoreEnd() {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.loadMoreEnd();
        }
    }

    /**
     * Reflects only the adapter, which holds the list of the visible sub tab.
     */
    private boolean hasData() {
        if (contentFlowAdapter == null) {
            return false;
        }
        return XesEmptyUtils.isNotEmpty(contentFlowAdapter.getData());
    }

    @Override
    public void startRefresh() {
        // Pull to refresh reloads the first page; the refresh flag keeps it from counting as a
        // first fetch.
        fetchList(false, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered, the exposure tracker of the old list dropped and the
        // presenter detached with the view. The presenter itself is destroyed in onDestroy.
        HomePullToRefresh.getInstance().removeReceiver(this);
        // Dropping the tracker lets initExposure make a new one for the next view.
        recyclerViewExposureUtil = null;
        if (contentFlowPresenter != null) {
            contentFlowPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentFlowPresenter != null) {
            contentFlowPresenter.onDestroy();
        }
    }

    /**
     * Clears the list and attaches the footer with the state view; the parent check keeps the
     * footer from being added twice.
     */
    @Override
    public void showLoading() {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.setNewData(null);
            if (loadingFootView.getParent() == null) {
                contentFlowAdapter.addFooterView(loadingFootView, 0);
            }
        }
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
        // The footer is removed only while attached.
        if (loadingFootView.getParent() != null) {
            contentFlowAdapter.removeFooterView(loadingFootView);
        }
    }

    @Override
    public void onLoadDataSucceed(List<ContentCardEntity> contentCardEntities, int cardType, int subTabId, boolean loadMore, boolean loadMoreEnd, Map<String, Object> parentData) {
        if (subTabId == curSubTabId) {
            if (XesEmptyUtils.isNotEmpty(contentCardEntities)) {
                showList();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (cardType == 107 || cardType == 109) {
                    if (cardType == 107) {
                        initExposure();
                    }
                    if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    }
                } else {
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                }
                // Card type 109 gets two fixed title lines; any other type passes 0.
                contentFlowAdapter.setTitleFixedLines((cardType == 109) ? 2 : 0);
                if (loadMore) {
                    contentFlowAdapter.addData(contentCardEntities);
                } else {
                    contentFlowAdapter.setNewData(contentCardEntities);
                }
                if (loadMoreEnd) {
                    loadMoreEnd();
                } else {
                    finishLoadMore();
                }
            }
            // A first-page result ends the pull to refresh, even when it carries no cards.
            if (!loadMore) {
                HomePullToRefresh.getInstance().notifyRefreshFinish();
            }
            Set<String> exposureSet = getExposureSet();
            if (exposureSet != null) {
                exposureSet.clear();
            }
            // The record takes the adapter's data list, so the cache follows what is shown,
            // appended pages included. An empty load more result steps the page back.
            DataLoadRecord dataLoadRecord = getDataLoadRecord(subTabId);
            if (dataLoadRecord != null) {
                dataLoadRecord.setNewData(contentFlowAdapter.getData());
                if (loadMore && XesEmptyUtils.isEmpty(contentCardEntities)) {
                    dataLoadRecord.revertPage();
                }
            }
        } else {
            DataLoadRecord dataLoadRecord = getDataLoadRecord(subTabId);
            if (dataLoadRecord != null) {
                // Load more results are appended and any other result replaces the cache; this
                // list is shown when the user switches to that sub tab.
                if (loadMore) {
                    dataLoadRecord.addData(contentCardEntities);
                } else {
                    dataLoadRecord.setNewData(contentCardEntities);
                }
            }
        }
    }

    /**
     * Clears the list and shows the empty state, using the given tip or the default string
     * resource when the tip is empty.
     */
    private void showEmpty(String emptyTip) {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.setNewData(null);
            if (loadingFootView.getParent() == null) {
                contentFlowAdapter.addFooterView(loadingFootView, 0);
            }
        }
        if (dataLoadView != null) {
            if (!TextUtils.isEmpty(emptyTip)) {
                dataLoadView.setDataIsEmptyTipResource(emptyTip);
            } else {
                dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.data_is_empty_tip_default));
            }
            dataLoadView.showErrorView(1, 2);
        }
    }

    /**
     * Reuses the error view with its image, button text, colour and background changed; the button
     * opens login only while the fragment is attached to an activity.
     */
    private void showLoginView() {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.setNewData(null);
            if (loadingFootView.getParent() == null) {
                contentFlowAdapter.addFooterView(loadingFootView, 0);
            }
        }
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource("请登录后查看");
            dataLoadView.showErrorView(1, 1);
            ImageView errorImg = dataLoadView.findViewById(R.id.iv_error_center_refresh);
            if (errorImg != null) {
                errorImg.setBackgroundResource(R.drawable.bg_web_request_empty);
            }
            Button errorBtn = dataLoadView.findViewById(R.id.btn_error_refresh);
            if (errorBtn != null) {
                errorBtn.setText("登录");
                errorBtn.setTextColor(Color.WHITE);
                ViewCompat.setElevation(errorBtn, 0);
                errorBtn.setBackgroundResource(R.drawable.shape_corners_20dp_e02727);
                errorBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                    @Override
                    public void onUnDoubleClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        LoginEnter.openLoginWithDefAnim(activity, false, null);
                    }
                });
            }
        }
    }

    /**
     * Hides both state views and detaches the footer; the footer is only checked while the state
     * view exists.
     */
    private void showList() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
            dataLoadView.hideErrorView();
            if (loadingFootView.getParent() != null) {
                contentFlowAdapter.removeFooterView(loadingFootView);
            }
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the list and shows the error state, with a fixed message when the given one is empty.
     */
    private void showError(String msg) {
        if (contentFlowAdapter != null) {
            contentFlowAdapter.setNewData(null);
            if (loadingFootView.getParent() == null) {
                contentFlowAdapter.addFooterView(loadingFootView, 0);
            }
        }
        if (dataLoadView != null) {
            if (TextUtils.isEmpty(msg)) {
                dataLoadView.setWebErrorTipResource("加载失败，请检查网络");
            } else {
                dataLoadView.setWebErrorTipResource(msg);
            }
            dataLoadView.showErrorView(1, 1);
        }
    }

    @Override
    public void onLoadDataFailure(String desc, int subTabId, boolean loadMore) {
        // The error state replaces the list only when nothing is shown, so a failed refresh or
        // load more keeps the existing cards.
        if (curSubTabId == subTabId) {
            if (!hasData()) {
                showError(desc);
            }
            HomePullToRefresh.getInstance().notifyRefreshFinish();
            contentFlowAdapter.loadMoreFail();
        }
        DataLoadRecord dataLoadRecord = getDataLoadRecord(subTabId);
        // A failed load more steps its record's page back, whether or not that sub tab is shown.
        if (loadMore && dataLoadRecord != null) {
            dataLoadRecord.revertPage();
        }
    }

    @Override
    public void onDataEmpty(String desc, boolean needLogin, int subTabId, boolean loadMore) {
        // For the current sub tab, an empty load more marks the end of paging, while an empty
        // first page ends the pull to refresh. If login is needed and the user is not logged in,
        // the login view is shown even over a list; otherwise the empty state appears only when
        // nothing is shown.
        if (curSubTabId == subTabId) {
            if (!loadMore) {
                HomePullToRefresh.getInstance().notifyRefreshFinish();
            } else {
                loadMoreEnd();
            }
            if (needLogin && !AppBll.getInstance().isAlreadyLogin()) {
                showLoginView();
            } else {
                if (!hasData()) {
                    showEmpty(desc);
                }
            }
        }
        DataLoadRecord dataLoadRecord = getDataLoadRecord(subTabId);
        if (loadMore && dataLoadRecord != null) {
            dataLoadRecord.revertPage();
        }
    }

    /**
     * Page counter, starting at 1, and cached cards for one tab and sub tab pair.
     */
    static class DataLoadRecord {
        private int tabId;
        private int subTabId;
        private int _page = 1;
        private List<ContentCardEntity> contentCardEntityList;

        DataLoadRecord(int tabId, int subTabId) {
            this.tabId = tabId;
            this.subTabId = subTabId;
        }

        /**
         * The first call keeps the given list object itself; later calls append into whatever list
         * is stored.
         */
        void addData(List<ContentCardEntity> contentCardEntityList) {
            if (this.contentCardEntityList == null) {
                this.contentCardEntityList = contentCardEntityList;
            } else {
                this.contentCardEntityList.addAll(contentCardEntityList);
            }
        }

        void setNewData(List<ContentCardEntity> contentCardEntityList) {
            this.contentCardEntityList = contentCardEntityList;
        }

        /**
         * Never goes below 1: page 1 becomes 0 and is reset to 1.
         */
        void revertPage() {
            _page--;
            if (_page < 1) {
                _page = 1;
            }
        }

        void nextPage() {
            _page++;
        }

        void firstPage() {
            _page = 1;
        }

        int getPage() {
            return _page;
        }
    }
}
