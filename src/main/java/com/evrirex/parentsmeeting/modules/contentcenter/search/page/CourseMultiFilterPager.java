/*
 * Builds a filter panel whose RecyclerView stacks, for each filter set, an optional title row
 * followed by a content grid, using a DelegateAdapter over a VirtualLayoutManager, and shows that
 * panel in a blurred popup placed below a given top offset. setFilterData rebuilds the adapter
 * list and reuses one DelegateAdapter after its first non-empty call. show caps the list height
 * from the screen height and from whether vFilterOperator is visible. The click, reset and dismiss
 * listeners are stored fields that the buttons, the content adapters and the popup call into.
 * startLoading, stopLoading and webError switch a loading overlay over the pager view, guarded by
 * a shared loading flag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.adapter.FilterContentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.adapter.FilterTitleAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.widget.MaxHeightRecyclerView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.LinkedList;
import java.util.List;

public class CourseMultiFilterPager extends BasePager {
    private static final String TAG = "CourseMultiFilterPager";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private List<CourseFilterSetEntity> courseFilterSetEntities;
    private DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager virtualLayoutManager;
    private MaxHeightRecyclerView rcyFilter;
    private TextView tvReset;
    private TextView tvConfirm;
    private View vFilterOperator;

    private OnFilterClickListener onFilterClickListener;
    private OnFilterDismissListener onFilterDismissListener;
    private OnFilterResetListener onFilterResetListener;

    /**
     * Adapters in display order, each title adapter placed just before its content adapter; the
     * same list instance is handed to the DelegateAdapter on every rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    /**
     * Replaced on each show and used by hide and the touch interceptor; it stays null until the
     * first show, so hide does nothing before then.
     */
    private BlurPopupWindow.Builder mPopup;

    private DataLoadEntity dataLoadEntity;

    public CourseMultiFilterPager(Context context) {
        super(context);
        // initEvent dereferences tvReset and tvConfirm, so the views looked up in initView must
        // already be bound when the constructor reaches this call.
        initEvent();
    }

    @Override
    public View initView() {
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.pager_course_multi_filter, null);
        rcyFilter = view.findViewById(R.id.rv_course_subject_filter);
        tvReset = view.findViewById(R.id.tv_filter_reset_btn);
        tvConfirm = view.findViewById(R.id.tv_filter_sure_btn);
        vFilterOperator = view.findViewById(R.id.ll_course_subject_sure);

        virtualLayoutManager = new VirtualLayoutManager(mContext);
        rcyFilter.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rcyFilter.setRecycledViewPool(viewPool);
        // The list gets its own pool, which keeps up to 10 recycled holders for view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        dataLoadEntity = new DataLoadEntity(R.id.rl_course_filter_root, 1)
                .setOverrideBackgroundColor(R.color.COLOR_FDFDFF);
        return view;
    }

    private void initEvent() {
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterResetListener != null) {
                    onFilterResetListener.onReset();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes null rather than a collected selection to onSure and then
                // dismisses the popup, whereas reset only notifies and leaves the popup open.
                if (onFilterClickListener != null) {
                    onFilterClickListener.onSure(null);
                }
                hide();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void setFilterData(List<CourseFilterSetEntity> courseFilterSetEntities) {
        setFilterData(courseFilterSetEntities, false, 0);
    }

    /**
     * isFirstPaddingTop and paddingSize are passed only to the title adapters. Each call discards
     * the previous adapters and builds new ones, and the current click listener is copied into
     * each content adapter here, so setOnFilterClickListener must be called before this method for
     * those adapters to receive it.
     */
    public void setFilterData(List<CourseFilterSetEntity> courseFilterSetEntities, boolean isFirstPaddingTop, int paddingSize) {
        // mAdapters is cleared before the empty check. Null or empty input therefore leaves the
        // list empty and hands that empty list to an existing DelegateAdapter.
        mAdapters.clear();
        if (courseFilterSetEntities == null || courseFilterSetEntities.isEmpty()) {
            if (mDelegateAdapter != null) {
                mDelegateAdapter.setAdapters(mAdapters);
                mDelegateAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Example: sets [A with a title, null, B without a title] produce [titleA, contentA,
        // contentB]; null entries add nothing.
        for (int i = 0; i < courseFilterSetEntities.size(); i++) {
            CourseFilterSetEntity courseFilterSetEntity = courseFilterSetEntities.get(i);
            if (courseFilterSetEntity == null) {
                continue;
            }
            String title = courseFilterSetEntity.getTitle();
            FilterContentAdapter mAdapter = new FilterContentAdapter(mContext, courseFilterSetEntity);
            mAdapter.setOnFilterClickListener(onFilterClickListener);
            mAdapter.setSpanCount(courseFilterSetEntity.getSpanCount());
            // 创建标题布局
            if (!TextUtils.isEmpty(title)) {
                FilterTitleAdapter titleAdapter = new FilterTitleAdapter(mContext, courseFilterSetEntity, isFirstPaddingTop, paddingSize);
                // The title adapter forwards expand events to the listener taken from its own
                // content adapter, which pairs each title with the grid below it.
                titleAdapter.setOnFilterTitleExpandListener(mAdapter.getOnFilterTitleExpandListener());
                mAdapters.add(titleAdapter);
            }
            mAdapters.add(mAdapter);
        }
        // The first non-empty call creates the DelegateAdapter and attaches it; later calls swap
        // the list into that same instance and notify it, so the RecyclerView keeps a single
        // adapter.
        if (mDelegateAdapter == null) {
            mDelegateAdapter = new DelegateAdapter(virtualLayoutManager);
            mDelegateAdapter.setAdapters(mAdapters);
            rcyFilter.setAdapter(mDelegateAdapter);
        } else {
            mDelegateAdapter.setAdapters(mAdapters);
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    public void scrollTop() {
        if (rcyFilter != null) {
            rcyFilter.scrollToPosition(0);
        }
    }

    public void setRecyclerPadding(int padding) {
        setRecyclerPadding(padding, padding, padding, padding);
    }

    /**
     * Arguments are in dp and are converted to px; for example, setRecyclerPadding(8) gives 8dp on
     * all four sides.
     */
    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        rcyFilter.setPadding(
                XesDensityUtils.dp2px(left),
                XesDensityUtils.dp2px(top),
                XesDensityUtils.dp2px(right),
                XesDensityUtils.dp2px(bottom)
        );
    }

    /**
     * Both Builder paths cast mContext to Activity, and a failed cast or any other exception while
     * building or showing the popup is caught and only printed. topHeight is in dp and sets both
     * the popup offset and the height cap. Each call creates a new Builder.
     */
    public void show(View parent, Context context, int topHeight) {
        try {
            if (context != null) {
                mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }

            // Cap in dp: screen height in dp minus topHeight minus 80, then minus 64 more when
            // vFilterOperator is visible. For example, an 800dp screen with topHeight 100 gives
            // 620dp, or 556dp with it visible, and the result is converted back to px for
            // setMaxHeight.
            int maxHeight = XesDensityUtils.px2dp(XesScreenUtils.getScreenHeight()) - topHeight - 80;
            if (vFilterOperator.getVisibility() == View.VISIBLE) {
                maxHeight = maxHeight - 64;
            }
            LOGGER.d("maxHeight dp:" + maxHeight);
            rcyFilter.setMaxHeight(XesDensityUtils.dp2px(maxHeight));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup
                    .setShowAtLocationType(3, XesDensityUtils.dp2px(topHeight))
                    .setLayoutParams(layoutParams)
                    .setContentView(mView)
                    .show(parent);
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    if (onFilterDismissListener != null) {
                        onFilterDismissListener.onPopDismiss();
                    }
                }
            });
            mPopup.setOnPopupTouchInterceptor(new BlurPopupWindow.OnPopupTouchInterceptor() {
                @Override
                public boolean onTouchInterceptor(View view, MotionEvent event) {
                    Loger.d(TAG, "action=" + event.getAction() + " getY=" + event.getY());
                    if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < 0) {
                        // A touch above the popup dismisses it and consumes the event
                        mPopup.dismiss();
                        return true;

                    }
                    // Returning false leaves every other touch to the popup's normal handling.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /**
     * Visibility set here or in hideFilterOperator also changes the height cap that the next show
     * computes.
     */
    public void showFilterOperator() {
        if (vFilterOperator != null) {
            vFilterOperator.setVisibility(View.VISIBLE);
        }
    }

    public void hideFilterOperator() {
        if (vFilterOperator != null) {
            vFilterOperator.setVisibility(View.GONE);
        }
    }

    /**
     * onSure gets null from the confirm button; the same listener instance is passed to every
     * FilterContentAdapter built by setFilterData.
     */
    public interface OnFilterClickListener {
        void onSure(List<OrderFilterItemEntity> itemEntities);

        void onClick(OrderFilterItemEntity item, int position);
    }

    public interface OnFilterResetListener {
        void onReset();
    }

    public interface OnFilterDismissListener {
        void onPopDismiss();
    }

    /**
     * FilterContentAdapter supplies an instance through getOnFilterTitleExpandListener, which
     * setFilterData hands to the matching title adapter.
     */
    public interface OnFilterTitleExpandListener {
        void onExpand(boolean isExpand);
    }

    public OnFilterClickListener getOnFilterClickListener() {
        return onFilterClickListener;
    }

    public OnFilterDismissListener getOnFilterDismissListener() {
        return onFilterDismissListener;
    }

    public OnFilterResetListener getOnFilterResetListener() {
        return onFilterResetListener;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnFilterDismissListener(OnFilterDismissListener onFilterDismissListener) {
        this.onFilterDismissListener = onFilterDismissListener;
    }

    public void setOnFilterResetListener(OnFilterResetListener onFilterResetListener) {
        this.onFilterResetListener = onFilterResetListener;
    }

    /**
     * webError attaches this runnable to the error state, so it must be set before webError for
     * the error view to use it.
     */
    private Runnable runnableRefresh;

    /**
     * dataLoadEntity exists only after initView; the overlay targets the root id that initView
     * gave it.
     */
    public void startLoading() {
        if (dataLoadEntity != null) {
            loading = true;
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.beginLoading());
        }
    }

    public void stopLoading() {
        // Acts only while loading is set, and it clears the flag, so a second stopLoading or
        // webError does nothing until startLoading runs again.
        if (dataLoadEntity != null && loading) {
            loading = false;
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataSuccess());
        }
    }

    public void webError() {
        if (dataLoadEntity != null && loading) {
            loading = false;
            dataLoadEntity.setRunableRefresh(runnableRefresh);
            DataLoadManager.newInstance().loadDataStyle(mContext, mView, dataLoadEntity.webDataError());
        }
    }

    public void setRunnableRefresh(Runnable runnableRefresh) {
        this.runnableRefresh = runnableRefresh;
    }

    private boolean loading;

    public void reFreshData() {
        // Rebinds the existing adapters without rebuilding them, and does nothing before the first
        // non-empty setFilterData.
        if (mDelegateAdapter != null) {
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

}
