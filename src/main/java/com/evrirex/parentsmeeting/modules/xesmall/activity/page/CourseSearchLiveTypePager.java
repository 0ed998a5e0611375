/*
 * Shows live-type filter options in a blurred popup and reports the chosen option to an
 * OnFilterSelect callback. The constructor stores the options, the callback and siftType, then
 * initData builds the RecyclerView adapter once. show creates the popup builder that a row click
 * later dismisses. Its dismiss listener tells the callback that the filter identified by siftType
 * has closed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSlectLiveTypeFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.List;

/**
 * 搜索结果列表页面，筛选项,课身份
 */
public class CourseSearchLiveTypePager extends BasePager {


    View difficultView;
    RecyclerView rvDifficult;
    RCommonAdapter<DataFilterEntity> liveTypeAdapter;
    /**
     * Identifies this filter to the callback and is passed back unchanged in both onFilterSelect
     * and onDismiss.
     */
    int siftType = 0;

    /**
     * Assigned only in show, so show must run before any row click, since the click handler
     * dismisses through this builder.
     */
    BlurPopupWindow.Builder mPopView;
    List<DataFilterEntity> liveTypeList;
    OnFilterSelect onFilterSelect;

    public CourseSearchLiveTypePager(Activity context, List<DataFilterEntity> difficultList, OnFilterSelect onFilterSelect, int siftType) {
        super(context);
        this.liveTypeList = difficultList;
        this.onFilterSelect = onFilterSelect;
        this.siftType = siftType;
        initData();
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_course_synchronization_term_filter, null);
        rvDifficult = (RecyclerView) view.findViewById(R.id.rv_pop_course_synchronization_filter_term);
        rvDifficult.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData() {
        if (liveTypeAdapter == null) {
            liveTypeAdapter = new RCommonAdapter<>(mContext, liveTypeList);
            // All rows share the item delegate registered under type 1.
            liveTypeAdapter.addItemViewDelegate(1, new CourseSlectLiveTypeFilterItem(mContext));
            rvDifficult.setAdapter(liveTypeAdapter);
            liveTypeAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Sends the option's value and title with its list position, then closes the
                    // popup; the callback runs before the dismiss.
                    onFilterSelect.onFilterSelect(siftType, liveTypeList.get(position).getValue(), liveTypeList.get(position).getTitle(), position);
                    mPopView.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    public void show(View view, int orientation) {
        // Negative offsets are clamped to zero before the dp-to-pixel conversion: -8 becomes 0,
        // and 40 stays 40.
        int popHeight = orientation < 0 ? 0 : orientation;
        mPopView = new BlurPopupWindow.Builder((Activity) mContext);
        mPopView.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, popHeight))
                .setContentView(mView)
                .show(view);
        // The dismiss listener is set on the builder after show, and it reports only siftType, not
        // the selected option.
        mPopView.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }
}
