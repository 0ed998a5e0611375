/*
 * Shows a grid of filter cards that hides itself when a card is tapped and reports the tapped
 * position together with the filter-type string it was loaded with. The three-argument setData
 * creates the adapter, grid manager and spacing decoration only on its first call. Later calls
 * only swap the data, so a different column count then has no effect.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.CourseFilterAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;

import java.util.List;

public class ChooseCourseFilterView extends FilterCourseView {

    /**
     * Possible filterType values; this class only stores and returns the string and never compares
     * it.
     */
    public static final String ADJUST_PERIOD = "adjust_period";
    public static final String ADJUST_TIME = "adjust_time";
    public static final String ADJUST_DIFFICULTY = "adjust_difficulty";
    public static final String ADJUST_VERSION = "adjust_version";

    private String mFilterType;
    private OnFilterItemClickListener mOnItemClickListener;

    public ChooseCourseFilterView(Context context) {
        super(context);
    }

    public ChooseCourseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the list to the inherited setData and only then records the type. Unlike the
     * three-argument form, it neither forces the view visible nor sets columns here.
     */
    public void setData(List<Card> lsData, String filterType) {
        setData(lsData);

        mFilterType = filterType;
    }

    public void setData(List<Card> lsData, String filterType, int itemCountPerRow) {
        mFilterType = filterType;
        setVisibility(VISIBLE);
        // The adapter existing means the layout manager and decoration are already in place, so
        // only the data is replaced.
        if (mFilterAdapter != null) {
            mFilterAdapter.setData(lsData);
        } else {
            mFilterAdapter = new ChooseCourseFilterAdapter(lsData);
            GridLayoutManager manager = new GridLayoutManager(ContextUtil.getContext(), itemCountPerRow);
            mBinding.rvContainer.setLayoutManager(manager);
            mBinding.rvContainer.setAdapter(mFilterAdapter);
            // A final copy is needed for the anonymous decoration to capture the column count.
            final int columnCount = itemCountPerRow;
            mBinding.rvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing example with 3 columns: position 0 gets 6dp right only, position 1
                    // gets 6dp on both sides, and position 2 (2 % 3 == 2) gets 6dp left only.
                    // Positions 3 and above also get 12dp top.
                    int childLayoutPosition = parent.getChildLayoutPosition(view);
                    // The first row gets no top gap, so the grid starts flush with the container.
                    if (childLayoutPosition < columnCount) {//第一行不留上间距
                        if (childLayoutPosition == 0 || childLayoutPosition % columnCount == 0) {
                            outRect.set(0, 0, XesDensityUtils.dp2px(6), 0);
                        } else if (childLayoutPosition % columnCount - (columnCount - 1) == 0) {
                            outRect.set(XesDensityUtils.dp2px(6), 0, 0, 0);
                        } else {
                            outRect.set(XesDensityUtils.dp2px(6), 0, XesDensityUtils.dp2px(6), 0);
                        }
                    } else {
                        if (childLayoutPosition == 0 || childLayoutPosition % columnCount == 0) {
                            outRect.set(0, XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                        } else if (childLayoutPosition % columnCount - (columnCount - 1) == 0) {
                            outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), 0, 0);
                        } else {
                            outRect.set(XesDensityUtils.dp2px(6), XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(6), 0);
                        }

                    }
                }
            });
            // Sends adapter clicks to onClick(int) below.
            mFilterAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(int position) {
        // Hides the grid before notifying; with no listener set, the tap only hides the view.
        setVisibility(GONE);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onFilterClick(position, mFilterType);
        }
    }

    public void setFilterItemClickListener(OnFilterItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnFilterItemClickListener {

        void onFilterClick(int position, String filterType);
    }

    public String getFilterType() {
        return mFilterType;
    }

    public class ChooseCourseFilterAdapter extends CourseFilterAdapter {

        public ChooseCourseFilterAdapter(List<Card> lsData) {
            super(lsData);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_difficulty_or_version_course_filter, parent, false);
            return new CourseFilterAdapter.FilterVH(itemView);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while mData is null, instead of deferring to the base count.
            if (mData == null) {
                return 0;
            }
            return super.getItemCount();
        }
    }
}
