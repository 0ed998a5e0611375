/*
 * Draws a one-row vlayout section holding a filter group's title and, when needed, an expand or
 * collapse arrow. Tapping the arrow flips the expand flag on the CourseFilterSetEntity shared with
 * the group's option grid, then calls the expand listener so the grid can redraw with its new item
 * cap. Top padding depends on where the section sits in the whole list, so the first group can get
 * custom spacing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;

public class FilterTitleAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private CourseFilterSetEntity courseFilterSetEntity;
    /**
     * When true, paddingSize (in pixels) is used as top padding only for the section at overall
     * offset 0.
     */
    private boolean isFirstPaddingTop;
    private int paddingSize;

    public CourseMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }

    private CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener;

    public FilterTitleAdapter(Context context, CourseFilterSetEntity courseFilterSetEntity, boolean isFirstPaddingTop, int paddingSize) {
        this.context = context;
        this.courseFilterSetEntity = courseFilterSetEntity;
        this.isFirstPaddingTop = isFirstPaddingTop;
        this.paddingSize = paddingSize;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Zero divider height and a single item, matching getItemCount.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(0, 1);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_course_filter_title, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tvTitle.setText(courseFilterSetEntity.getTitle());

        // The toggle appears only when expansion is enabled and options exceed the limit; for
        // example, with a limit of 6, a group of exactly 6 options shows no arrow because nothing
        // is hidden.
        if (courseFilterSetEntity.isShowExpand()&&courseFilterSetEntity.getOrderFilterItemEntities() != null && courseFilterSetEntity.getOrderFilterItemEntities().size() > courseFilterSetEntity.getLimitItemCount()) {
            itemHolder.tvExpand.setVisibility(View.VISIBLE);
            boolean isExpand = courseFilterSetEntity.isExpand();
            // Up arrow while expanded, down arrow while collapsed.
            itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.drawable.ic_xesmall_filter_arrow_gray_up : R.drawable.ic_xesmall_filter_arrow_gray_down, 0);
            itemHolder.tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the shared entity before notifying, so the listener
                    // and the grid's getItemCount already see the new state.
                    courseFilterSetEntity.setExpand(!courseFilterSetEntity.isExpand());
                    itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, courseFilterSetEntity.isExpand() ? R.drawable.ic_xesmall_filter_arrow_gray_up : R.drawable.ic_xesmall_filter_arrow_gray_down, 0);
                    if (onFilterTitleExpandListener != null)
                        onFilterTitleExpandListener.onExpand(courseFilterSetEntity.isExpand());
                }
            });
        } else {
            itemHolder.tvExpand.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // offsetTotal is this row's position in the whole combined adapter. Above 0 means another
        // section precedes it and the row gets 10dp; at 0 it gets paddingSize or nothing. The
        // bottom is always 14dp.
        int top = 0;
        if (offsetTotal > 0) {//位置>0 设置顶部padding
            top = XesDensityUtils.dp2px(10F);
        } else {
            if (isFirstPaddingTop) top = paddingSize;
            else top = 0;
        }
        holder.itemView.setPadding(0, top, 0, XesDensityUtils.dp2px(14F));
    }

    @Override
    public int getItemCount() {
        // Always exactly one title row.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvExpand;
        private RelativeLayout rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRoot= itemView.findViewById(R.id.rl_root_title);
            tvTitle = itemView.findViewById(R.id.tv_course_filter_title);
            tvExpand = itemView.findViewById(R.id.tv_course_filter_expand);
            // The title text is bold in every group, so bold is set once when the holder is
            // created.
            setBoldText(tvTitle);
        }

        private void setBoldText(TextView tv) {
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(true);
            tp.setStrokeWidth(10F);
        }
    }
}
