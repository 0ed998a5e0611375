/*
 * A dropdown filter that lists Card items vertically inside its own inflated layout. setData shows
 * the view and builds the list only on its first call; later calls just hand the new data to the
 * existing adapter. Tapping an item hides the view and passes the position to the listener set
 * through setFilterClickListener; if no listener is set yet, the tap only hides the view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewFilterCourseBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.LinearCourseFilterAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;

import java.util.List;

public class LinearFilterCourseView extends BaseFilterView implements LinearCourseFilterAdapter.OnItemClickListener {

    /**
     * This constructor inflates the layout the same way as the two-argument constructor.
     */
    public LinearFilterCourseView(Context context) {
        super(context);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course, this, true);
    }

    /**
     * Created in both constructors, which attach the inflated layout to this view, so it is never
     * null once construction ends.
     */
    protected ViewFilterCourseBinding mBinding;
    private BaseFilterView.OnItemClickListener mOnItemClickListener;
    protected LinearCourseFilterAdapter mFilterAdapter;

    public LinearFilterCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_filter_course, this, true);
    }

    @Override
    public void setData(List<Card> list) {
        // Made visible on every call because onClick hides the view with GONE, and new data should
        // bring it back.
        setVisibility(VISIBLE);
        // The layout manager, height cap and click listener are set only once, in the else branch;
        // later calls replace only the data.
        if (mFilterAdapter != null) {
            mFilterAdapter.setData(list);
        } else {
            mFilterAdapter = new LinearCourseFilterAdapter(list);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ContextUtil.getContext());
            mBinding.rvContainer.setLayoutManager(layoutManager);
            mBinding.rvContainer.setAdapter(mFilterAdapter);
            // Usable height is the screen height minus 90dp, and the list is capped at four fifths
            // of it; e.g. 2000px minus 270px at density 3 gives 1730, and 4 * 1730 / 5 gives
            // 1384px, multiplying before the integer division.
            int screenHeight = XesScreenUtils.getScreenHeight() - XesDensityUtils.dp2px(90.0f);
            mBinding.rvContainer.setMaxHeight(4 * screenHeight / 5);
            mFilterAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onClick(int position) {
        // The view is hidden whether or not a listener is registered.
        setVisibility(GONE);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onFilterClick(position);
        }
    }

    @Override
    public void setFilterBackground(int color) {
        // color is a color resource id, not an ARGB value; it is resolved through the application
        // context's resources.
        mBinding.rvContainer.setBackgroundColor(BaseApplication.getContext().getResources().getColor(color));
    }

    @Override
    public void setFilterClickListener(BaseFilterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
