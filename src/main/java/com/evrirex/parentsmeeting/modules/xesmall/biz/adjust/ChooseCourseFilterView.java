/*
 * Filter panel that lists Card items in a grid and reports which item was picked together with a
 * filter-type tag, usually one of the four ADJUST_ constants. The three-argument setData shows the
 * panel and, on first use, creates the adapter, grid layout manager and spacing decoration; later
 * calls only give the adapter new data. A tap hides the panel and passes the position and the
 * stored type to the registered OnFilterItemClickListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;

import java.util.List;

public class ChooseCourseFilterView extends FilterCourseView{
    public static final String ADJUST_PERIOD = "adjust_period";
    public static final String ADJUST_DIFFICULTY = "adjust_difficulty";
    public static final String ADJUST_VERSION = "adjust_version";
    public static final String ADJUST_TIME = "adjust_time";

    private String mFilterType;
    public interface OnFilterItemClickListener {
        public void onFilterClick(int position, String type);
    }
    private OnFilterItemClickListener mOnItemClickListener;

    public ChooseCourseFilterView(Context context) {
        super(context);
    }

    public ChooseCourseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the list to the inherited setData and then records the type that later clicks will
     * report.
     */
    public void setData(List<Card> list, String type){
        setData(list);
        mFilterType = type;
    }


    /**
     * The column count is used only when the adapter is first created. Later calls keep the first
     * grid and decoration, so a different columnCount has no effect.
     */
    public void setData(List<Card> list, String type,final int columnCount){
        mFilterType = type;
        this.setVisibility(View.VISIBLE);
        if(mFilterAdapter != null){
            mFilterAdapter.setData(list);
        }else {
            mFilterAdapter = new ChooseCourseFilterAdapter(list);
            GridLayoutManager layoutManager = new GridLayoutManager(BaseApplication.getContext(),columnCount);
            mBinding.rvContainer.setLayoutManager(layoutManager);
            mBinding.rvContainer.setAdapter(mFilterAdapter);
            mBinding.rvContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    // The first row gets no top offset and later rows get 12dp on top. Inside a
                    // row, the first column gets 6dp only on its right, the last column 6dp only
                    // on its left, and middle columns 6dp on both sides. For 3 columns, position 0
                    // gives (0,0,6,0), position 2 gives (6,0,0,0) and position 4 gives (6,12,6,0).
                    if (position < columnCount){//第一行
                        // position == 0 is already covered by position % columnCount == 0. With
                        // one column every item matches this first case and gets only the right
                        // offset.
                        if (position == 0||(position % columnCount == 0)){
                            outRect.set(0, 0, XesDensityUtils.dp2px(6f), 0);
                        }else if( position % columnCount - (columnCount - 1) ==0) {
                            outRect.set(XesDensityUtils.dp2px(6f), 0, 0, 0);
                        }else {
                            outRect.set(XesDensityUtils.dp2px(6f), 0, XesDensityUtils.dp2px(6f), 0);
                        }
                    }else {
                        if (position == 0||(position % columnCount == 0)){
                            outRect.set(0, XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(6f), 0);
                        }else if( position % columnCount - (columnCount - 1) ==0) {
                            outRect.set(XesDensityUtils.dp2px(6f), XesDensityUtils.dp2px(12f), 0, 0);
                        }else {
                            outRect.set(XesDensityUtils.dp2px(6f), XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(6f), 0);
                        }
                    }
                }
            });
            mFilterAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(int position) {
        // The panel hides itself before notifying the listener, so the listener runs with the view
        // already GONE.
        setVisibility(GONE);
        if(mOnItemClickListener != null){
            mOnItemClickListener.onFilterClick(position,mFilterType);
        }
    }

    public void setFilterItemClickListener(OnFilterItemClickListener onFilterItemClickListener){
        this.mOnItemClickListener = onFilterItemClickListener;
    }

    public String getFilterType(){
        return mFilterType;
    }

    public class ChooseCourseFilterAdapter extends CourseFilterAdapter{

        public ChooseCourseFilterAdapter(List<Card> data) {
            super(data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_difficulty_or_version_course_filter, parent, false);
            return new FilterVH(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no data list is set, so the RecyclerView shows nothing instead of
            // asking the parent class for a count.
            if(mData == null){
                return 0;
            }else {
                return super.getItemCount();
            }
        }
    }
}
