/*
 * Renders the single title row of one filter group, with an expand/collapse toggle that appears
 * only when the group is expandable and has more options than its limit. Tapping the toggle flips
 * the entity's expand flag, swaps the arrow icon and passes the new state to the expand listener;
 * FilterContentAdapter's getOnFilterTitleExpandListener returns a listener that recounts its grid
 * when it receives that state. onBindViewHolderWithOffset chooses the row's top padding by whether
 * it is the very first row of the whole list and always adds a fixed bottom padding.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.adapter;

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
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.CourseMultiFilterPager;

public class FilterTitleAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private CourseFilterSetEntity courseFilterSetEntity;
    private boolean isFirstPaddingTop;//第一个是否需要和上面间距
    private int paddingSize;//第一个和上面的间距
    private CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener;

    public CourseMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(CourseMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }

    /**
     * paddingSize is applied as raw pixels, unlike the dp-converted paddings in
     * onBindViewHolderWithOffset.
     */
    public FilterTitleAdapter(Context context, CourseFilterSetEntity courseFilterSetEntity, boolean isFirstPaddingTop, int paddingSize) {
        this.context = context;
        this.courseFilterSetEntity = courseFilterSetEntity;
        this.isFirstPaddingTop = isFirstPaddingTop;
        this.paddingSize = paddingSize;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // No divider height and exactly one item, matching getItemCount.
        return new LinearLayoutHelper(0, 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_course_filter_title, null));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tvTitle.setText(courseFilterSetEntity.getTitle());
        // For example, with expand enabled and a limit of 6, eight options show the toggle while
        // exactly six hide it, since the count must be strictly greater; a null list also hides
        // it.
        if (courseFilterSetEntity.isShowExpand()
                && courseFilterSetEntity.getOrderFilterItemEntities() != null
                && courseFilterSetEntity.getOrderFilterItemEntities().size() > courseFilterSetEntity.getLimitItemCount()
        ) {
            itemHolder.tvExpand.setVisibility(View.VISIBLE);
            // Arrow points up while expanded and down while collapsed.
            boolean expand = courseFilterSetEntity.isExpand();
            itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0
                    , expand ? R.drawable.ic_content_filter_arrow_gray_up : R.drawable.ic_content_filter_arrow_gray_down, 0);
            // The listener is set again on each bind and reads the entity at click time, so it
            // never acts on a stale expand state.
            itemHolder.tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips first so both the icon and the listener see the new state.
                    courseFilterSetEntity.setExpand(!courseFilterSetEntity.isExpand());
                    itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0
                            , courseFilterSetEntity.isExpand() ? R.drawable.ic_content_filter_arrow_gray_up : R.drawable.ic_content_filter_arrow_gray_down, 0);
                    if (onFilterTitleExpandListener != null) {
                        onFilterTitleExpandListener.onExpand(courseFilterSetEntity.isExpand());
                    }
                }
            });
        } else {
            itemHolder.tvExpand.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // offsetTotal is this row's index within the whole DelegateAdapter list. At offset 0 the
        // top padding is paddingSize when isFirstPaddingTop is set and 0 otherwise; at any later
        // offset it is 10dp. The bottom padding is always 14dp.
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        int top = 0;
        if (offsetTotal > 0) {
            top = XesDensityUtils.dp2px(10);
        } else if (isFirstPaddingTop) {
            top = paddingSize;
        }
        holder.itemView.setPadding(0, top, 0, XesDensityUtils.dp2px(14));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRoot;
        private TextView tvTitle;
        private TextView tvExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRoot = itemView.findViewById(R.id.rl_root_title);
            tvTitle = itemView.findViewById(R.id.tv_course_filter_title);
            tvExpand = itemView.findViewById(R.id.tv_course_filter_expand);
            // The title is bolded once per holder because its style never varies between binds.
            setBoldText(tvTitle);

        }

        /**
         * 标题字体加粗
         */
        private void setBoldText(TextView tvTitle) {
            TextPaint paint = tvTitle.getPaint();
            paint.setFakeBoldText(true);
            paint.setStrokeWidth(10);
        }
    }
}
