/*
 * Shows subject filter options in a blurred popup and reports the chosen subject to an
 * OnFilterSelect callback. The constructor stores the list, its first entry, the callback and
 * siftType, then initData builds the RecyclerView adapter once. show creates the popup builder
 * that a row click later dismisses. Its dismiss listener tells the callback that the filter
 * identified by siftType has closed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSlectSubjectFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * 学科筛选
 */
public class CourseSearchSubjectPager extends BasePager {

    View difficultView;
    RecyclerView rvDifficult;
    RCommonAdapter<MallSubjectEntity> subjectAdapter;

    BlurPopupWindow.Builder mPopView;
    List<MallSubjectEntity> subjectList;
    /**
     * Identifies this filter to the callback and is passed back unchanged in both onFilterSelect
     * and onDismiss.
     */
    int siftType = 0;
    MallSubjectEntity subjectEntity;
    OnFilterSelect onFilterSelect;

    public CourseSearchSubjectPager(Activity context, List<MallSubjectEntity> subjectList, OnFilterSelect onFilterSelect, int siftType) {
        super(context);
        this.subjectList = subjectList;
        // Reads the first entry, so the list must be non-empty: an empty list throws
        // IndexOutOfBoundsException, and a null list throws NullPointerException.
        subjectEntity = subjectList.get(0);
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
        // The adapter is built only once, so a second initData call leaves the existing adapter
        // and listener in place.
        if (subjectAdapter == null) {
            subjectAdapter = new RCommonAdapter<>(mContext, subjectList);
            subjectAdapter.addItemViewDelegate(1, new CourseSlectSubjectFilterItem(mContext));
            rvDifficult.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Sends the subject's class id and name with its position, then dismisses the
                    // popup. mPopView is set only in show, so show must come first.
                    onFilterSelect.onFilterSelect(siftType, subjectList.get(position).getClassId(), subjectList.get(position).getName(), position);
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
        mPopView = new BlurPopupWindow.Builder((Activity) mContext);
        // orientation goes straight into the dp-to-pixel conversion. Unlike the live-type pager
        // there is no clamp, so a negative value passes through.
        mPopView.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, orientation))
                .setContentView(mView)
                .show(view);
        // Registered after show; it reports only siftType when the popup closes.
        mPopView.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }

}
