/*
 * A FrameLayout that shows a list of work entries in a staggered grid (two columns on phones, four
 * on pads), with an optional "only my classmates" toggle bar, an error view and a separate loading
 * view. Every user action goes out through the host's SectionMyClassMateInf callback: retry, item
 * click, star click, paging, the filter toggle and the floating bubble cues. The host sets the
 * tab, sort, channel and status fields first. It then calls loadMyClassMateView to bind the toggle
 * bar and the callback, then initView to build the grid, spacing, scroll tracking and adapter. The
 * adapter is built from the shared CommWorkEntity, and the notify methods tell it which ranges of
 * that entity's list changed. Vertical scroll distance builds up in offset, which decides whether
 * the bubble is shown, re-shown or collapsed.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter.RecyclerStaggeredAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller.AdapterItemInterface;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.WorkEntity;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.HashMap;
import java.util.Map;

/**
 * Only initView creates the adapter, and it reads tabId, showClassFilter, sectClassmate, sortType
 * and parentSwitchStatus at that moment. Later setters for these values do not reach the adapter,
 * except setParentSwitchStatus, which forwards the new value.
 */
public class ServiceCommListView extends FrameLayout {
    private RecyclerView recycler;
    private RecyclerStaggeredAdapter adapter;
    /**
     * The adapter is built with the instance held when initView runs, and loadMore and setAllData
     * read this field. If setCommWorkEntity is called after initView, those two read a different
     * instance from the one the adapter was given.
     */
    private CommWorkEntity commWorkEntity = new CommWorkEntity();
    private String tabName;
    private DataLoadView dataLoadView;
    /**
     * 只展示我的同班同学接口
     */
    private LinearLayout llFilterClassmate;
    private ImageView ivFilterClassmateCheck;
    /**
     * True while the "only my classmates" filter is on. It is passed to the adapter as 1 (on) or 0
     * (off) and flipped by the toggle bar.
     */
    private boolean sectClassmate = false;
    private String showTipsUrl;
    private String showTipsTitle;
    /**
     * One of the gates for all bubble callbacks in the scroll listener. When false, scrolling
     * never calls firstShow, showToHide, scrollNotFirstShow or lowHeightAndInv.
     */
    private boolean showTips = false;
    private int tabId;
    /**
     * Paging is asked for only while this is non-zero; see the adapter's loadMore callback.
     */
    private int tabIdOffset;
    private int parentSwitchStatus;
    private Activity mActivity;
    /**
     * A second DataLoadView used only for the loading state, so showing or hiding loading does not
     * touch the error view in dataLoadView.
     */
    private DataLoadView dataLoading;
    private String sortType;
    private RspWorkInfo.ChannelTabItem channelData;

    /**
     * Pixels scrolled vertically since the last reset, added up from onScrolled's dy. It is reset
     * to 0 by the filter toggle and by both setOffset methods, and compared against twice the
     * screen height.
     */
    private int offset = 0;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean loadMore = false;

    /**
     * Stored in dp, not pixels; the item decoration converts it with dp2px each time it computes
     * offsets.
     */
    private int topPadding = 12;

    private SectionMyClassMateInf sectionMyClassMateInf;

    private boolean showClassFilter = false;

    private boolean hasLoad = false;

    /**
     * hasLoad and needReload are only stored for the host; this class never reads them.
     */
    private boolean needReload = false;

    /**
     * True between a drag start and the next idle state. It stops scrollNotFirstShow from firing
     * more than once per drag.
     */
    private boolean lastIsScrolling = false;

    /**
     * True until the first idle state past the threshold. It is set back to true whenever
     * scrolling comes to rest below the threshold, so the next crossing calls firstShow again.
     */
    private boolean isFirst = true;

    private String recommendWay;

    /**
     * Each constructor keeps the Activity for the pad check and the adapter, and inflates the
     * layout into this view. No child views are looked up until initView or loadMyClassMateView
     * runs.
     */
    public ServiceCommListView(Activity context) {
        super(context);
        this.mActivity = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_comm_list, this);
    }

    public ServiceCommListView(Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_comm_list, this);
    }

    public ServiceCommListView(Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mActivity = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_comm_list, this);
    }

    public ServiceCommListView(Activity context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mActivity = context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_comm_list, this);
    }

    /**
     * Needs loadMyClassMateView to have run first. The retry, item, star and paging listeners call
     * sectionMyClassMateInf, and the decoration reads llFilterClassmate on every layout pass.
     */
    public void initView() {
        recycler = findViewById(R.id.rv_work_falls);
        dataLoadView = findViewById(R.id.dlv_comm);
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setWebErrorTipResource("加载失败，重新试试");
        dataLoadView.setBackGroundColor(R.color.transparent);
        // Retry is handed to the host's reTryDate; this view does not reload anything itself.
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                sectionMyClassMateInf.reTryDate();
            }
        });
        dataLoading = findViewById(R.id.dlv_comm_loading);
        dataLoading.setLayoutType(1);
        dataLoading.setShowLoadingBackground(false);
        dataLoading.setWebErrorTipResource("加载失败，重新试试");
        dataLoading.setBackGroundColor(R.color.transparent);

        // Pads get four columns, other devices two. The decoration below only sets left and right
        // spacing for these two counts.
        int spanCount = 2;
        if (XesDeviceInfoUtils.isPad(mActivity)) {
            spanCount = 4;
        }
        RecyclerView.LayoutManager staggeredGrid = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        ((StaggeredGridLayoutManager) staggeredGrid).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(staggeredGrid);

        topPadding = XesDeviceInfoUtils.isPad(getContext()) ? 16 : 12;
        // On a phone the divider is dp2px(9). Each side of an inner edge gets divider / 2, so at
        // density 2 (18 px) two neighbours get 9 px each and together leave an 18 px gap. Outer
        // edges get leftAndRight, which is 12 dp on phones and 24 dp on pads.
        int divider = XesDeviceInfoUtils.isPad(getContext()) ?
                XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(9);
        int leftAndRight = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 24 : 12);
        int bottom = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8);
        // The anonymous decoration needs an effectively final copy of spanCount.
        final int finalSpanCount = spanCount;
        //recyclerView两列item之间的分割线及间距设置
        RecyclerView.ItemDecoration o = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //设置底部间距
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int column = params.getSpanIndex();
                // Adapter position picks out the first row: positions 0 to 1 on phones, 0 to 3 on
                // pads.
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = bottom;
                //第一行的top值单独设置 后面的不设置
                if (position < finalSpanCount && llFilterClassmate.getVisibility() != View.VISIBLE) {
                    outRect.top = XesDensityUtils.dp2px(topPadding);
                } else {
                    outRect.top = 0;
                }
                //设置左右间距
                if (finalSpanCount == 2) {
                    if (column % 2 == 0) {
                        outRect.left = leftAndRight; //0等于span_index=0
                        outRect.right = divider / 2;
                    } else {
                        outRect.left = divider / 2;
                        outRect.right = leftAndRight;
                    }
                } else if (finalSpanCount == 4) {
                    switch (column % finalSpanCount) {
                        case 0:
                            outRect.left = leftAndRight; //0等于span_index=0
                            outRect.right = divider / 2;
                            break;
                        case 1:
                            outRect.left = divider / 2;
                            outRect.right = divider / 2;
                            break;
                        case 2:
                            outRect.left = divider / 2;
                            outRect.right = divider / 2;
                            break;
                        case 3:
                            outRect.left = divider / 2;
                            outRect.right = leftAndRight;
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // The decoration is added only if none is present yet, so a second initView call does not
        // add its spacing a second time.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(o);
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bubble logic runs only when all of these hold: tabId is not -1, showTips is set,
                // channelData has a non-empty icon, and the user is logged in.
                if (tabId != -1 && showTips && channelData != null
                        && !TextUtils.isEmpty(channelData.getIcon())
                        && AppBll.getAppBillInstance().isAlreadyLogin()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 若相对当前界面已偏移两屏
                        if (offset >= XesScreenUtils.getScreenHeight() * 2) {
                            // The first rest past the threshold calls firstShow; later rests past
                            // it call showToHide. Coming to rest below the threshold calls
                            // lowHeightAndInv and re-arms firstShow.
                            if (isFirst) {
                                sectionMyClassMateInf.firstShow();
                            } else {
                                sectionMyClassMateInf.showToHide();
                            }
                            isFirst = false;
                        } else {
                            isFirst = true;
                            sectionMyClassMateInf.lowHeightAndInv();
                        }
                        lastIsScrolling = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (offset >= XesScreenUtils.getScreenHeight() * 2) {
                            // scrollNotFirstShow is called once at the start of a drag that begins
                            // past the threshold. lastIsScrolling blocks repeat calls until the
                            // list is idle again.
                            if (!lastIsScrolling) {
                                sectionMyClassMateInf.scrollNotFirstShow();
                            }
                        }
                        lastIsScrolling = true;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling toward later items, so scrolling back up lowers
                // offset again.
                offset += dy;
            }
        });
        // The filter state goes to the adapter as an int: 1 when sectClassmate is true, 0
        // otherwise.
        adapter = new RecyclerStaggeredAdapter(mActivity, commWorkEntity, tabId,
                showClassFilter, sectClassmate ? 1 : 0, sortType, parentSwitchStatus);
        adapter.setParentSwitchStatus(parentSwitchStatus);
        adapter.setAdapterItemInterface(new AdapterItemInterface() {
            @Override
            public void itemClick(String id, int position) {
                sectionMyClassMateInf.itemClick(id, position);
            }

            @Override
            public boolean itemStarClick(int pointX, int pointY) {
                // The callback's boolean result is ignored; the adapter always gets true.
                sectionMyClassMateInf.itemStarClick(pointX, pointY);
                return true;
            }

            @Override
            public void loadMore() {
                // Paging is requested only when tabIdOffset is non-zero and the list is non-empty,
                // and stops once the last entry has viewType FOOTER_DATA.
                if (tabIdOffset != 0 && commWorkEntity.getList() != null
                        && commWorkEntity.getList().size() > 0
                        && commWorkEntity.getList().get(commWorkEntity.getList().size() - 1).getViewType()
                        != RecyclerStaggeredAdapter.FOOTER_DATA) {
                    sectionMyClassMateInf.loadMore();
                }
            }
        });
        recycler.setAdapter(adapter);
        initListener();
    }

    /**
     * Returns the value in dp.
     */
    public int getTopPadding() {
        return topPadding;
    }

    /**
     * Takes a dp value, which the decoration reads on its next offsets pass.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isShowClassFilter() {
        return showClassFilter;
    }

    /**
     * After initView this only changes the stored flag; the adapter keeps the value it was built
     * with.
     */
    public void setShowClassFilter(boolean showClassFilter) {
        this.showClassFilter = showClassFilter;
    }

    /**
     * Before initView the value is only stored, and it reaches the adapter through the
     * constructor.
     */
    public void setParentSwitchStatus(int status) {
        this.parentSwitchStatus = status;
        if (adapter != null) {
            adapter.setParentSwitchStatus(status);
        }
    }

    /**
     * 展现同学列表
     */
    public void loadMyClassMateView(boolean section, boolean showClassFilter,
                                    SectionMyClassMateInf sectionInter) {
        llFilterClassmate = findViewById(R.id.ll_show_my_classmate);
        ivFilterClassmateCheck = findViewById(R.id.iv_show_my_classmate_section);

        // The bar's left padding uses the same 24 dp (pad) or 12 dp (phone) as the list's outer
        // margin, so its content lines up with the first column.
        int padding = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(getContext()) ? 24 : 12);
        llFilterClassmate.setPadding(padding, 0, 0, 0);

        this.showClassFilter = showClassFilter;
        this.sectionMyClassMateInf = sectionInter;
        if (showClassFilter) {
            if (section) {
                this.sectClassmate = true;
                ivFilterClassmateCheck.setImageResource(R.drawable.work_item_classmate_section);
                // Before initView there is no adapter yet; initView then passes the filter as 1
                // from sectClassmate.
                if (adapter != null) {
                    adapter.setFilterClass(1);
                }
            }
            llFilterClassmate.setVisibility(VISIBLE);
            llFilterClassmate.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    Map<String, Object> paramMap = new HashMap<>();
                    try {
                        // Both branches reset offset and scroll to the top so the bubble threshold
                        // starts again for the new list. They update the icon, sectClassmate and
                        // the adapter before calling the host, so isSectClassmate already holds
                        // the new state inside section() or unSection().
                        if (sectClassmate) {
                            //未筛选同学
                            paramMap.put("tabSecondaryType", 0);
                            offset = 0;
                            if (recycler != null) {
                                recycler.scrollToPosition(0);
                            }
                            ivFilterClassmateCheck.setImageResource(R.drawable.work_item_classmate_unsection);
                            sectClassmate = false;
                            if (adapter != null) {
                                adapter.setFilterClass(0);
                            }
                            sectionMyClassMateInf.unSection();
                        } else {
                            //只看同学
                            paramMap.put("tabSecondaryType", 1);
                            offset = 0;
                            if (recycler != null) {
                                recycler.scrollToPosition(0);
                            }
                            if (adapter != null) {
                                adapter.setFilterClass(1);
                            }
                            ivFilterClassmateCheck.setImageResource(R.drawable.work_item_classmate_section);
                            sectClassmate = true;
                            sectionMyClassMateInf.section();
                        }
                        // Records the filter that was just applied (tabSecondaryType 0 or 1) as
                        // JSON. Any exception in the toggle is sent to the crash reporter and not
                        // thrown on.
                        XrsBury.clickBury4id("click_0Nt72ltL", JsonUtil.toJson(paramMap));
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            });
        } else {
            llFilterClassmate.setVisibility(View.GONE);
        }
    }

    public LinearLayout getLlFilterClassmate() {
        return llFilterClassmate;
    }

    public void setLlFilterClassmate(LinearLayout llFilterClassmate) {
        this.llFilterClassmate = llFilterClassmate;
    }

    public ImageView getIvFilterClassmateCheck() {
        return ivFilterClassmateCheck;
    }

    public void setIvFilterClassmateCheck(ImageView ivFilterClassmateCheck) {
        this.ivFilterClassmateCheck = ivFilterClassmateCheck;
    }

    /**
     * Reports the whole list as inserted at position 0, which matches the adapter only if it
     * showed no items before. A null entity or list does nothing.
     */
    public void setAllData() {
        if (commWorkEntity != null && commWorkEntity.getList() != null) {
            adapter.notifyItemRangeInserted(0, commWorkEntity.getList().size());
        }
    }

    /**
     * Tells the adapter to rebind the single item at this position in the shared list.
     */
    public void setItemData(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Full refresh, for changes that are not a simple insert, such as replacing the list or
     * switching the filter.
     */
    public void setNotify() {
        adapter.notifyDataSetChanged();
    }

    /**
     * lastPosition is the index of the first new item and size is how many were appended after it.
     */
    public void addData(int lastPosition, int size) {
        adapter.notifyItemRangeInserted(lastPosition, size);
    }

    /**
     * The work is posted so it runs after pending layout. offset is zeroed after the jump, so the
     * scroll listener's recent dy does not count against the threshold.
     */
    public void setOffset() {
        if (recycler != null) {
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    recycler.scrollToPosition(0);
                    offset = 0;
                }
            });
        }
    }

    public String getShowTipsUrl() {
        return showTipsUrl;
    }

    public void setShowTipsUrl(String showTipsUrl) {
        this.showTipsUrl = showTipsUrl;
    }

    public String getShowTipsTitle() {
        return showTipsTitle;
    }

    public void setShowTipsTitle(String showTipsTitle) {
        this.showTipsTitle = showTipsTitle;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getTabIdOffset() {
        return tabIdOffset;
    }

    public void setTabIdOffset(int tabIdOffset) {
        this.tabIdOffset = tabIdOffset;
    }

    private void initListener() {
        setEnableLoadMore(false);
    }

    private void finishLoadMore(int delayed) {

    }

    private void setEnableLoadMore(boolean enable) {

    }

    public int getOffset() {
        return offset;
    }

    /**
     * Sets the threshold counter directly, which changes when the next bubble callback fires.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public CommWorkEntity getCommWorkEntity() {
        return commWorkEntity;
    }

    public void setCommWorkEntity(CommWorkEntity commWorkEntity) {
        this.commWorkEntity = commWorkEntity;
    }

    public boolean isHasLoad() {
        return hasLoad;
    }

    public void setHasLoad(boolean hasLoad) {
        this.hasLoad = hasLoad;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    /**
     * 加载失败
     */
    public void showError() {
        dataLoadView.showErrorView();
    }

    public void showError(String errormsg) {
        // The new text stays in place for later calls to showError().
        dataLoadView.setWebErrorTipResource(errormsg);
        dataLoadView.showErrorView();
    }

    /**
     * 加载成功
     */
    public void hideError() {
        dataLoadView.hideErrorView();
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Uses dataLoading, not dataLoadView, so loading and error states are shown and hidden on
     * separate views.
     */
    public void showLoadingView() {
        dataLoading.showLoadingView();
    }

    public void hideLoadingView() {
        dataLoading.hideLoadingView();
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isSectClassmate() {
        return sectClassmate;
    }

    public void setSectClassmate(boolean sectClassmate) {
        this.sectClassmate = sectClassmate;
    }

    public RspWorkInfo.ChannelTabItem getChannelData() {
        return channelData;
    }

    public void setChannelData(RspWorkInfo.ChannelTabItem channelData) {
        this.channelData = channelData;
    }

    public String getRecommendWay() {
        return recommendWay;
    }

    public void setRecommendWay(String recommendWay) {
        this.recommendWay = recommendWay;
    }

    /**
     * Implemented by the host to do the actual loading and bubble display. This view only decides
     * when each method is called, based on the filter toggle, scroll state and offset, and adapter
     * events.
     */
    public interface SectionMyClassMateInf {
        /**
         * 只看我的同学
         */
        void section();

        /**
         * 全部同学
         */
        void unSection();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 首次显示右下角气泡
         */
        void firstShow();

        /**
         * 首次滑动气泡显示
         */
        void scrollFirstShow();

        /**
         * 非首次滑动气泡
         */
        void scrollNotFirstShow();

        /**
         * 气泡展现
         */
        void showToHide();

        /**
         * 气泡收起
         */
        void lowHeightAndInv();

        /**
         * 重新请求数据
         */
        void reTryDate();

        /**
         * item点击跳转
         */
        void itemClick(String workId, int position);

        /**
         * item组件点击打分
         */
        boolean itemStarClick(int pointX, int pointY);
    }
}
