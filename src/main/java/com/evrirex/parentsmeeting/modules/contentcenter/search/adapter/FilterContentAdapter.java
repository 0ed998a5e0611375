/*
 * Renders one filter group's options as a grid of tappable chips inside a vlayout DelegateAdapter,
 * reading the options and the multi-select, expand and limit flags from a shared
 * CourseFilterSetEntity. onCreateLayoutHelper sizes a GridLayoutHelper from the option list, and
 * getItemCount trims that list to the limit while the group is collapsed. onBindViewHolder styles
 * each chip from its checked flag and, on tap, flips the flag, clears the other options in
 * single-select groups and reports the option to the click listener. The default expand listener
 * only calls notifyDataSetChanged, so getItemCount is recomputed against the entity's new expand
 * state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.CourseMultiFilterPager;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.List;

public class FilterContentAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private CourseFilterSetEntity courseFilterSetEntity;
    private List<OrderFilterItemEntity> orderFilterItemEntityList;
    private GridLayoutHelper layoutHelper;
    private CourseMultiFilterPager.OnFilterClickListener onFilterClickListener;

    /**
     * Column count for the grid. It only takes effect if setSpanCount runs before
     * onCreateLayoutHelper, and values of zero or less fall back to 3.
     */
    private int spanCount = 3;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public FilterContentAdapter(Context context, CourseFilterSetEntity courseFilterSetEntity) {
        this.context = context;
        this.courseFilterSetEntity = courseFilterSetEntity;
        // A null option list yields zero items in both the layout helper and getItemCount, so
        // onBindViewHolder is never reached with it.
        orderFilterItemEntityList = courseFilterSetEntity.getOrderFilterItemEntities();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // For example, a span count of 0 or -2 gives 3 columns, and 4 gives 4.
        int realSpanCount = spanCount <= 0 ? 3 : spanCount;
        // The helper is given the full list size, not the collapsed count that getItemCount
        // returns.
        layoutHelper = new GridLayoutHelper(realSpanCount, orderFilterItemEntityList == null ? 0 : orderFilterItemEntityList.size());
        // Without auto-expand, a short last row keeps normal column widths instead of stretching
        // its items across the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setIgnoreExtra(true);

        // Sizes are dp converted to pixels: 12dp between rows, 7dp between columns and 16dp below
        // the grid.
        layoutHelper.setVGap(XesDensityUtils.dp2px(12));
        layoutHelper.setHGap(XesDensityUtils.dp2px(7));
        layoutHelper.setMarginBottom(XesDensityUtils.dp2px(16));
        return layoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout params declared on the item layout's root are
        // not applied.
        return new ViewHolder(View.inflate(context, R.layout.item_course_filter_content, null));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        final OrderFilterItemEntity orderFilterItemEntity = orderFilterItemEntityList.get(position);

        // Stores the holder's adapter position on the option at each bind, so the option carries
        // the position it was last bound at.
        orderFilterItemEntity.setPosition(itemHolder.getAdapterPosition());
        final TextView tvContent = itemHolder.tvContent;
        tvContent.setText(orderFilterItemEntity.getName());
        // setTextSize(float) is in sp, so every chip uses 12sp regardless of the layout file.
        tvContent.setTextSize(12);
        boolean selected = orderFilterItemEntity.isChecked();
        // The style is recomputed from the checked flag on every bind because holders are recycled
        // across options.
        setSelectedStyle(tvContent, itemHolder.ivClose, orderFilterItemEntity.isShowClose(), selected);

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只根据状态判断+ 清除全部按钮逻辑都同一个：1。点击选中的在点击一次会取消。2 选中不同选项会做对应处理
                if (orderFilterItemEntity.isCanCheckFlage() || !orderFilterItemEntity.isChecked()) {
                    orderFilterItemEntity.setChecked(!orderFilterItemEntity.isChecked());
                    setSelectedStyle(tvContent, itemHolder.ivClose, orderFilterItemEntity.isShowClose(), orderFilterItemEntity.isChecked());
                    // Read at click time rather than bind time, so the reported position reflects
                    // any shifts since binding.
                    int clickPosition = holder.getAdapterPosition();
                    if (!courseFilterSetEntity.isEnableMultiSelect()) {
                        for (OrderFilterItemEntity entity : orderFilterItemEntityList) {
                            // Comparison uses equals, so another option equal to the tapped one
                            // keeps its checked state.
                            if (!entity.equals(orderFilterItemEntity) && entity.isChecked()) {
                                entity.setChecked(false);
                            }
                        }
                        // A full refresh repaints the chips that were just deselected; in
                        // multi-select groups only the tapped chip is restyled, directly above.
                        notifyDataSetChanged();
                    }
                    // Fires for both selecting and deselecting, after the option's checked flag
                    // has already flipped.
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onClick(orderFilterItemEntity, clickPosition);
                    }
                }
            }
        });
    }

    public CourseMultiFilterPager.OnFilterClickListener getOnFilterClickListener() {
        return onFilterClickListener;
    }

    public void setOnFilterClickListener(CourseMultiFilterPager.OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Selected chips get the tinted background, red text and fake bold; unselected chips get the
     * grey background, dark text and no bold. The close icon shows only when the option allows it
     * and is selected.
     */
    private void setSelectedStyle(TextView tvContent, View close, boolean isShowClose, boolean selected) {
        if (selected) {
            tvContent.setBackgroundResource(R.drawable.shape_corners_20_solid_1aeb002a);
            tvContent.setTextColor(context.getResources().getColor(R.color.COLOR_E02727));
            TextPaint paint = tvContent.getPaint();
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(10);
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_corners_20_solid_f5f5f6);
            tvContent.setTextColor(context.getResources().getColor(R.color.COLOR_333333));
            TextPaint paint = tvContent.getPaint();
            paint.setFakeBoldText(false);
        }
        if (isShowClose && selected) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int realItemCount = orderFilterItemEntityList == null ? 0 : orderFilterItemEntityList.size();
        if (courseFilterSetEntity.isShowExpand() && !courseFilterSetEntity.isExpand()) {
            // For example, 10 options with a limit of 6 give 6 items while collapsed, 10 once
            // expanded, and 10 whenever isShowExpand is false.
            realItemCount = Math.min(realItemCount, courseFilterSetEntity.getLimitItemCount());
        }
        return realItemCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        View ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_course_filter_content);
            ivClose = itemView.findViewById(R.id.iv_course_close_icon);
        }


    }

    /**
     * The default listener refreshes this adapter so the item count follows the toggled expand
     * flag; replacing it through the setter drops that refresh.
     */
    CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener = new CourseMultiFilterPager.OnFilterTitleExpandListener() {
        @Override
        public void onExpand(boolean expand) {
            notifyDataSetChanged();
        }
    };

    public CourseMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }
}
