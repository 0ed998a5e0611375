/*
 * Lays out the options of one filter group as a vlayout grid section and handles option taps.
 * Options come from the group's CourseFilterSetEntity. While the group is collapsed, getItemCount
 * caps how many are drawn. A tap toggles the option entity's checked flag, clears the other
 * options in single-select groups, restyles, and then reports to the OnFilterClickListener. The
 * default onFilterTitleExpandListener refreshes this adapter, so handing it to whatever toggles
 * the group's expansion makes the grid redraw with the new cap.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.adapter;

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
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.List;

public class FilterContentAdapter extends DelegateAdapter.Adapter {
    private Context context;
    /**
     * Read once in the constructor; binding and counting use this reference.
     */
    private List<OrderFilterItemEntity> orderFilterItemEntityList;
    private CourseFilterSetEntity courseFilterSetEntity;
    private GridLayoutHelper layoutHelper;
    /**
     * Only read in onCreateLayoutHelper, so setSpanCount must be called before the layout helper
     * is created.
     */
    private int spanCount = 3;
    private CourseMultiFilterPager.OnFilterClickListener onFilterClickListener;

    public FilterContentAdapter(Context context, CourseFilterSetEntity courseFilterSetEntity) {
        this.context = context;
        this.courseFilterSetEntity = courseFilterSetEntity;
        orderFilterItemEntityList = courseFilterSetEntity.getOrderFilterItemEntities();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount=spanCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A non-positive span falls back to 3. The helper's item count is the full list size even
        // when collapsed; for example, 8 options in 3 columns make 3 rows.
        layoutHelper = new GridLayoutHelper(spanCount > 0 ? spanCount : 3, orderFilterItemEntityList == null ? 0 : orderFilterItemEntityList.size());
        layoutHelper.setAutoExpand(false);
        layoutHelper.setIgnoreExtra(true);
        // Gaps in dp converted to pixels: 12 between rows, 7 between columns, and 16 below the
        // grid.
        layoutHelper.setVGap(XesDensityUtils.dp2px(12F));
        layoutHelper.setHGap(XesDensityUtils.dp2px(7F));
        layoutHelper.setMarginBottom(XesDensityUtils.dp2px(16F));

        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_course_filter_content, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        final OrderFilterItemEntity orderFilterItemEntity = orderFilterItemEntityList.get(position);
        // Stores the holder's adapter position on the entity at each bind.
        orderFilterItemEntity.setPosition(itemHolder.getAdapterPosition());
        final TextView tvContent = itemHolder.tvContent;
        tvContent.setText(orderFilterItemEntity.getName());
        tvContent.setTextSize(12F);
        boolean isChecked = orderFilterItemEntity.isChecked();
        // Styling always comes from the entity's stored state because holders are recycled across
        // options.
        setSelectedStyle(tvContent, itemHolder.ivClose, orderFilterItemEntity.isShowClose(), isChecked);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked option can always be checked, but a checked one can be unchecked
                // only when isCanCheckFlage is true. With the flag false, tapping the selected
                // option does nothing, so a chosen option cannot be cleared by tapping it again.
                if (orderFilterItemEntity.isCanCheckFlage() || !orderFilterItemEntity.isChecked()) {
                    orderFilterItemEntity.setChecked(!orderFilterItemEntity.isChecked());
                    setSelectedStyle(tvContent, itemHolder.ivClose, orderFilterItemEntity.isShowClose(), orderFilterItemEntity.isChecked());
                    // Position is taken from the holder at click time, not from the bind-time
                    // parameter.
                    int clickPosition = holder.getAdapterPosition();
                    // In single-select groups every other checked option is cleared and the whole
                    // grid is rebound so those cells lose their selected style. In multi-select
                    // groups only the tapped cell is restyled.
                    if (!courseFilterSetEntity.isEnableMultiSelect()) {
                        for (OrderFilterItemEntity item : orderFilterItemEntityList) {
                            if (!item.equals(orderFilterItemEntity) && item.isChecked()) {
                                item.setChecked(false);
                            }
                        }

                        notifyDataSetChanged();
                    }
                    // The listener sees the entity after its checked flag has already flipped.
                    if (onFilterClickListener != null)
                        onFilterClickListener.onClick(orderFilterItemEntity, clickPosition);
                }
            }
        });
    }

    private void setSelectedStyle(TextView tvContent, View ivClose, boolean isShowClose, boolean isSelected) {
        // Selected cells get the tinted background, accent text colour and fake-bold text;
        // unselected cells get the grey background, dark text and no bold.
        if (isSelected) {
            tvContent.setBackgroundResource(R.drawable.shape_corners_20_solid_1aeb002a);
            tvContent.setTextColor(context.getResources().getColor(R.color.COLOR_EB002A));
            TextPaint tp = tvContent.getPaint();
            tp.setFakeBoldText(true);
            tp.setStrokeWidth(10F);
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_corners_20_solid_f5f5f6);
            tvContent.setTextColor(context.getResources().getColor(R.color.COLOR_212831));
            TextPaint tp = tvContent.getPaint();
            tp.setFakeBoldText(false);
        }

        // The close icon appears only for an option that both allows it and is currently selected.
        if (isShowClose && isSelected)
            ivClose.setVisibility(View.VISIBLE);
        else
            ivClose.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        int count = orderFilterItemEntityList == null ? 0 : orderFilterItemEntityList.size();
        // While collapsed, the count is capped at the group's limit; for example, 10 options with
        // a limit of 6 show 6 cells until the group is expanded.
        if (courseFilterSetEntity.isShowExpand() && !courseFilterSetEntity.isExpand()) {
            return Math.min(count, courseFilterSetEntity.getLimitItemCount());
        }
        return count;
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

    public CourseMultiFilterPager.OnFilterClickListener getOnFilterClickListener() {
        return onFilterClickListener;
    }

    public void setOnFilterClickListener(CourseMultiFilterPager.OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public CourseMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }

    /**
     * Default listener that just rebinds the grid, because getItemCount re-reads the expand flag.
     * A setter call replaces it.
     */
    CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener = new CourseMultiFilterPager.OnFilterTitleExpandListener() {
        @Override
        public void onExpand(boolean isExpand) {
            notifyDataSetChanged();
        }
    };
}
