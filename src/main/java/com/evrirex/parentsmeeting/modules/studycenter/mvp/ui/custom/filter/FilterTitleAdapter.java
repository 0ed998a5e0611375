/*
 * Draws the single header row of a filter group: its title and an optional expand/collapse toggle.
 * The toggle appears only when the group allows expansion and has more options than its limit. A
 * click flips the expand flag on the shared StudyFilterSetEntity, swaps the arrow and tells the
 * listener. FilterContentAdapter's item count reads that same flag, so a listener that refreshes
 * it changes how many options show.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyFilterSetEntity;

public class FilterTitleAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private StudyFilterSetEntity studyFilterSetEntity;
    /**
     * May be null; a toggle click then only changes the flag and the arrow.
     */
    private StudyMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener;

    public StudyMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(StudyMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }

    public FilterTitleAdapter(Context context, StudyFilterSetEntity studyFilterSetEntity) {
        this.context = context;
        this.studyFilterSetEntity = studyFilterSetEntity;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Zero-height divider and a single row.
        return new LinearLayoutHelper(0, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.item_study_filter_title, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tvTitle.setText(studyFilterSetEntity.getTitle());
        // With limit 6, a group of 6 options hides the toggle and one of 7 shows it.
        if (!studyFilterSetEntity.isShowExpand() || studyFilterSetEntity.getStudyFilterEntities() == null || studyFilterSetEntity.getStudyFilterEntities().size() <= studyFilterSetEntity.getLimitItemCount()) {
            //隐藏
            itemHolder.tvExpand.setVisibility(View.GONE);
        } else {
            //显示
            itemHolder.tvExpand.setVisibility(View.VISIBLE);
            boolean expand = studyFilterSetEntity.isExpand();
            // The arrow sits on the right (arguments are left, top, right, bottom; 0 means none):
            // up when expanded, down when collapsed.
            itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, expand ? R.drawable.ic_study_filter_arrow_gray_up : R.drawable.ic_study_filter_arrow_gray_down, 0);
            itemHolder.tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the arrow and the listener are updated, so both
                    // see the new state.
                    studyFilterSetEntity.setExpand(!studyFilterSetEntity.isExpand());
                    itemHolder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, studyFilterSetEntity.isExpand() ? R.drawable.ic_study_filter_arrow_gray_up : R.drawable.ic_study_filter_arrow_gray_down, 0);
                    if (onFilterTitleExpandListener != null) {
                        onFilterTitleExpandListener.onExpand(studyFilterSetEntity.isExpand());
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvExpand;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_course_filter_title);
            tvExpand = itemView.findViewById(R.id.tv_course_filter_expand);
        }
    }
}
