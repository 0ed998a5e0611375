/*
 * Shows a grid of filter options inside a blurred popup and reports the user's picks to the
 * listeners. initView builds a three-column grid and its adapter, setItemDatas hands one list to
 * that adapter, and show wraps the pager's view in a popup anchored to a given view. In
 * single-select mode a tap leaves at most one item checked, closes the popup and reports the tap.
 * In multi-select mode taps only toggle items, and the confirm button closes the popup and reports
 * every checked item. The checked flags live on the shared entity objects, so the adapter is given
 * the list again after each change.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseSubjectFilterAdapter;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:科目列表界面筛选
 */
public class CourseSubjectFilterPager extends BasePager implements CourseSubjectFilterAdapter.OnFilterItemClickListener, View.OnClickListener {


    private RecyclerView rvRecyclerView;

    private CourseSubjectFilterAdapter mAdapter;

    /**
     * Shared by the RecyclerView, the adapter and the span lookup, so setSpanCount and
     * setSpanSizeLookup work only after initView has created it.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * 是否多选
     */
    private boolean moreSelected = false;

    /**多选筛选框*/
    private View llCourseSubjectSure;

    /**科目界面的弹窗*/
    private BlurPopupWindow.Builder mPopup;

    /**筛选点击事件接口*/
    private OnFilterClickListener filterClickListener;

    /**筛选重置事件接口*/
    private OnFilterResetListener onFilterResetListener;

    /**popwindow的dismiss点击接口，通知paopwindow已经dismiss*/
    private OnPopDismissListener onPopDismissListener;

    /**
     * The same list object that is given to the adapter; taps and resets flip the entities'
     * checked flags in place and then pass the list back to the adapter to redraw. It stays null
     * until setItemDatas receives a non-null list.
     */
    private List<OrderFilterItemEntity> itemEntities;//item数据实体列表

    public CourseSubjectFilterPager setOnPopDismissListener(OnPopDismissListener onPopDismissListener) {
        this.onPopDismissListener = onPopDismissListener;
        return this;
    }

    public CourseSubjectFilterPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_course_subject_filter, null);
        llCourseSubjectSure = view.findViewById(R.id.ll_course_subject_sure);
        view.findViewById(R.id.tv_filter_reset_btn).setOnClickListener(this);
        view.findViewById(R.id.tv_filter_sure_btn).setOnClickListener(this);
        rvRecyclerView = view.findViewById(R.id.rv_course_subject_filter);
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new CourseSubjectFilterAdapter(mContext, gridLayoutManager, this);
        rvRecyclerView.setAdapter(mAdapter);
        return view;
    }

    /**
     * 设置列数
     *
     * @param spanCount
     * @return
     */
    public CourseSubjectFilterPager setSpanCount(int spanCount) {
        // Values below 1 are raised to 1, so 0 or -2 give a single column. A single column also
        // gets a 4dp item margin from the adapter; any other count leaves the margin as it was.
        spanCount = spanCount < 1 ? 1 : spanCount;
        gridLayoutManager.setSpanCount(spanCount);
        if (spanCount == 1) {
            mAdapter.setMargin(SizeUtils.Dp2Px(mContext, 4));
        }
        return this;
    }

    /**
     * Entities whose item type is 1 take 3 spans and all others take 1, so with the default three
     * columns a type-1 entry fills a whole row. A position outside the adapter's list, or a null
     * list, falls back to 1.
     */
    public CourseSubjectFilterPager setSpanSizeLookup() {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter != null) {
                    List<OrderFilterItemEntity> itemEntities = mAdapter.getItemEntities();
                    if (itemEntities != null && position >= 0 && position < itemEntities.size()) {
                        if (itemEntities.get(position).getItemType() == 1) {
                            return 3;
                        }
                    }
                }
                return 1;
            }
        });
        return this;
    }


    public CourseSubjectFilterPager setFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
        return this;
    }

    public CourseSubjectFilterPager setOnFilterResetListener(OnFilterResetListener onFilterResetListener) {
        this.onFilterResetListener = onFilterResetListener;
        return this;
    }

    /**
     * A null list is ignored, so the previous data and the adapter's contents stay.
     */
    public CourseSubjectFilterPager setItemDatas(List<OrderFilterItemEntity> itemEntities) {
        if (itemEntities != null) {
            this.itemEntities = itemEntities;
            mAdapter.setItemEntities(itemEntities);
        }
        return this;
    }

    /**
     * Only shows or hides the confirm and reset bar; it does not clear checks made in the other
     * mode.
     */
    public CourseSubjectFilterPager setIsMoreSelected(boolean moreSelected) {
        this.moreSelected = moreSelected;
        if (moreSelected) {
            llCourseSubjectSure.setVisibility(View.VISIBLE);
        } else {
            llCourseSubjectSure.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onFilterClick(View view, int position, OrderFilterItemEntity itemEntity) {
        // Multi-select: the tapped entity is looked up in this pager's list by position and
        // toggled, the popup stays open, and the listener is still told about the single tap.
        if (moreSelected) {
            OrderFilterItemEntity orderFilterItemEntity = itemEntities.get(position);
            orderFilterItemEntity.setChecked(!orderFilterItemEntity.isChecked());
            mAdapter.setItemEntities(itemEntities);
            if (filterClickListener != null) {
                filterClickListener.onFilterClick(itemEntity, position);
            }
        } else {
            // Single-select: show must have been called first, since the popup it created is
            // dismissed here.
            changeStatus(position);
            mPopup.dismiss();
            if (filterClickListener != null) {
                filterClickListener.onFilterClick(itemEntity, position);
            }
        }
    }

    /**
     * 改变单选item的状态 选中、未选中
     */
    private void changeStatus(int position) {
        // Toggles the tapped item and clears all others. For example, with A checked, tapping A
        // leaves nothing checked, while tapping B leaves only B checked.
        if (itemEntities != null) {
            for (int i = 0; i < itemEntities.size(); i++) {
                OrderFilterItemEntity orderFilterItemEntity = itemEntities.get(i);
                if (i == position) {
                    orderFilterItemEntity.setChecked(!orderFilterItemEntity.isChecked());
                } else {
                    orderFilterItemEntity.setChecked(false);
                }
            }
        }
        mAdapter.setItemEntities(itemEntities);
    }

    @Override
    public void initData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_filter_reset_btn) {
            //重置
            if (itemEntities != null && itemEntities.size() > 0) {
                for (OrderFilterItemEntity orderFilterItemEntity : itemEntities) {
                    orderFilterItemEntity.setChecked(false);
                }
                mAdapter.setItemEntities(itemEntities);
                if (onFilterResetListener != null) {
                    onFilterResetListener.onResetFilter();
                }
            }
        } else if (v.getId() == R.id.tv_filter_sure_btn) {
            //确定
            mPopup.dismiss();
            // The confirm result keeps list order and is empty when nothing is checked; the popup
            // is dismissed even when no listener or list is set.
            if (filterClickListener != null && itemEntities != null) {
                List<OrderFilterItemEntity> selectItemEntities = new ArrayList<>();
                for (int i = 0; i < itemEntities.size(); i++) {
                    OrderFilterItemEntity orderFilterItemEntity = itemEntities.get(i);
                    if (orderFilterItemEntity.isChecked()) {
                        selectItemEntities.add(orderFilterItemEntity);
                    }
                }
                filterClickListener.onFilterSure(selectItemEntities);
            }
        }
        // Reported to the analytics SDK for every click, including ids that neither branch
        // handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnFilterClickListener {
        /**单选点击事件-回调*/
        void onFilterClick(OrderFilterItemEntity entity, int position);

        /**多选确定点击事件-回调*/
        void onFilterSure(List<OrderFilterItemEntity> selectItemEntities);
    }

    public interface OnFilterResetListener {
        /**重置点击事件-回调*/
        void onResetFilter();
    }

    public interface OnPopDismissListener {
        void onPopDismiss();
    }

    /**
     * Builds a new popup on each call around mView, full width and wrap-content height, with dp
     * converted to pixels as the offset. The pager's context is cast to Activity, and popContext
     * is passed as well when it is given. The dismiss listener is attached after the popup is
     * shown and forwards to onPopDismissListener.
     */
    public void show(View popFrom, Context popContext, int dp) {
        try {
            if (popContext != null) {
                mPopup = new BlurPopupWindow.Builder(popContext, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mPopup.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, dp)).setLayoutParams(layoutParams).setContentView(mView).show(popFrom);
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    if (onPopDismissListener != null) {
                        onPopDismissListener.onPopDismiss();
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
