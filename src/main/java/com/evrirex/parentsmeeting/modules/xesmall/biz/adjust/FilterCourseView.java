/*
 * A filter panel that lays Card entries out in a grid through CourseFilterAdapter, with 6 columns
 * on tablets and 3 otherwise, spaced by an item decoration. setData makes the panel visible. On
 * the first call it builds the adapter, layout manager and decoration and registers itself as the
 * item listener, and on later calls it only hands the new list to the adapter. Tapping an item
 * hides the panel and passes the position on to the listener given to setFilterClickListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.BaseFilterView;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ViewFilterCourseMallBinding;

import java.util.List;

public class FilterCourseView extends BaseFilterView implements CourseFilterAdapter.OnItemClickListener {

    protected ViewFilterCourseMallBinding mBinding;
    /**
     * Null until the first setData, and that first call fixes the grid and spacing for good.
     */
    protected CourseFilterAdapter mFilterAdapter;
    private BaseFilterView.OnItemClickListener mOnItemClickListener;

    /**
     * Inflates the layout the same way as the two-argument constructor.
     */
    public FilterCourseView(Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course_mall, this, true);
    }

    public FilterCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course_mall, this, true);
    }

    @Override
    public void setData(List<Card> data) {
        setVisibility(VISIBLE);
        int columnCount;
        //判断是不是平板
        if (DeviceUtils.isTablet(BaseApplication.getContext())) {
            columnCount = 6;
        } else {
            columnCount = 3;
        }
        // The column count is worked out on every call but used only when the adapter is first
        // created, so later calls keep the first grid.
        if (null != mFilterAdapter) {
            mFilterAdapter.setData(data);
        } else {
            mFilterAdapter = new CourseFilterAdapter(data);
            GridLayoutManager manager = new GridLayoutManager(BaseApplication.getContext(), columnCount);
            mBinding.rvContainer.setLayoutManager(manager);
            mBinding.rvContainer.setAdapter(mFilterAdapter);
            int finalColumnCount = columnCount;
            mBinding.rvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // First-column cells get a 6dp right gap, last-column cells a 6dp left gap,
                    // and middle cells both, so neighbours end up 12dp apart. Rows after the first
                    // add 12dp on top. With 3 columns, position 2 gives 2%3-2=0 and gets a left
                    // gap only, and position 3 gives 3%3=0 and gets (0,12,6,0) in dp.
                    int position = parent.getChildLayoutPosition(view);
                    if (position < finalColumnCount) {
                        //第一行
                        if (position == 0 || position % finalColumnCount == 0) {
                            outRect.set(0, 0, XesDensityUtils.dp2px(6), 0);
                        } else {
                            if (position % finalColumnCount - (finalColumnCount - 1) == 0) {
                                outRect.set(XesDensityUtils.dp2px(6), 0, 0, 0);
                            } else {
                                outRect.set(XesDensityUtils.dp2px(6), 0, XesDensityUtils.dp2px(6), 0);
                            }
                        }
                    } else {
                        if (position == 0 || position % finalColumnCount == 0) {
                            outRect.set(0, XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                        } else {
                            if (position % finalColumnCount - (finalColumnCount - 1) == 0) {
                                outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), 0, 0);
                            } else {
                                outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                            }

                        }
                    }
                }
            });
            // Registered once, because this branch runs only while the adapter is null.
            mFilterAdapter.setOnItemClickListener(this);
        }
    }


    @Override
    public void onClick(int position) {
        // The panel hides itself before notifying, and the next setData shows it again.
        setVisibility(GONE);
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onFilterClick(position);
        }
    }

    @Override
    public void setFilterBackground(int color) {
        // color is a colour resource id that is resolved through the application context. Only the
        // recycler view is painted, not the whole panel.
        mBinding.rvContainer.setBackgroundColor(BaseApplication.getContext().getResources().getColor(color));
    }

    @Override
    public void setFilterClickListener(BaseFilterView.OnItemClickListener listener) {
        // Passing null is allowed, and a tap then only hides the panel.
        this.mOnItemClickListener = listener;
    }
}
