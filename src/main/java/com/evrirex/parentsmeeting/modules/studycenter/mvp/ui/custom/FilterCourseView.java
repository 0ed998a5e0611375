/*
 * Shows Card filter items in a grid, using the RecyclerView from a data-bound layout inside a
 * filter popup. On its first call, setData creates the adapter, the grid layout manager and the
 * spacing decoration; later calls only swap the adapter's data. Every call also makes the view
 * visible. An item tap hides the view and forwards the position to the listener set through
 * setFilterClickListener, so the next setData call is what shows the view again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewFilterCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.CourseFilterAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

public class FilterCourseView extends BaseFilterView implements CourseFilterAdapter.OnItemClickListener {

    /**
     * 筛选状态
     */
    private int status = -1;

    /**
     * 学科
     */
    public final static int FILTER_SUBJECT = 0;
    /**
     * 学习状态
     */
    public final static int FILTER_COURSE_STATUS = 1;

    /**
     * item 点击事件
     */
    private BaseFilterView.OnItemClickListener mOnItemClickListener;

    protected CourseFilterAdapter mFilterAdapter;

    protected ViewFilterCourseBinding mBinding;

    /**
     * Read only on the first setData call, so it must be set before that call to get 7 columns on
     * a pad.
     */
    private boolean supportPad;

    public FilterCourseView(Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course, this, true);
    }

    public FilterCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mBinding is created by both constructors.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course, this, true);
    }

    /**
     * Stored for callers; the grid setup here does not read it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 绑定数据
     */
    public void setData(int status, List<Card> selections) {
        setStatus(status);

        setData(selections);
    }

    @Override
    public void setData(List<Card> selections) {
        // Undoes the GONE set by onClick, so each data push shows the view again.
        setVisibility(VISIBLE);

        // The column count is 3, or 7 when pad support is on and the device is a pad.
        int columnCount = 3;
        if (supportPad && XesDeviceInfoUtils.isPad(ContextUtil.getContext())) {
            columnCount = 7;
        }

        // The layout manager, decoration and click listener are set only once, so the column count
        // chosen on the first call stays for all later calls.
        if (mFilterAdapter != null) {
            mFilterAdapter.setData(selections);
        } else {
            mFilterAdapter = new CourseFilterAdapter(selections);

            GridLayoutManager layoutManager = new GridLayoutManager(ContextUtil.getContext(), columnCount);
            mBinding.rvContainer.setLayoutManager(layoutManager);
            mBinding.rvContainer.setAdapter(mFilterAdapter);

            final int finalColumnCount = columnCount;
            // Items in the first row get no top offset and later rows get 12 dp. The first column
            // gets 6 dp on the right, the last column 6 dp on the left, and middle columns 6 dp on
            // both sides. With 3 columns, position 2 is in the first row and 2 % 3 = 2 equals 3 -
            // 1, so it is the last column and gets (6, 0, 0, 0) dp. Position 4 is in a later row
            // and 4 % 3 = 1, so it is a middle column and gets (6, 12, 6, 0) dp.
            mBinding.rvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildLayoutPosition(view);
                    if (position < finalColumnCount) {
                        if ((position == 0) || (position % finalColumnCount) == 0) {
                            outRect.set(0, 0, XesDensityUtils.dp2px(6), 0);
                        } else {
                            if ((position % finalColumnCount) - (finalColumnCount - 1) == 0) {
                                outRect.set(XesDensityUtils.dp2px(6), 0, 0, 0);
                            } else {
                                outRect.set(XesDensityUtils.dp2px(6), 0, XesDensityUtils.dp2px(6), 0);
                            }
                        }
                    } else {
                        if ((position == 0) || (position % finalColumnCount) == 0) {
                            outRect.set(0, XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                        } else {
                            if ((position % finalColumnCount) - (finalColumnCount - 1) == 0) {
                                outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), 0, 0);
                            } else {
                                outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                            }
                        }

                    }

                }
            });

            // Item taps come back to onClick below.
            mFilterAdapter.setOnItemClickListener(this);
        }
    }

    public void setSupportPad(boolean supportPad) {
        this.supportPad = supportPad;
    }

    @Override
    public void onClick(int position) {
        // Hides itself before notifying, so the view stays hidden until setData runs again.
        setVisibility(GONE);

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onFilterClick(position);
        }

    }

    @Override
    public void setFilterBackground(int background) {
        // Takes a color resource id and resolves it to a color value before applying it.
        mBinding.rvContainer.setBackgroundColor(UIUtil.getColor(background));
    }

    @Override
    public void setFilterClickListener(BaseFilterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
