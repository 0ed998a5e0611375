/*
 * Shows the options of one filter group as a grid section inside a vlayout DelegateAdapter, each
 * option a TextView toggled by a click. Checked state lives on each StudyFilterEntity, so every
 * rebind restyles from it, and in a single-select group a click clears the other options. When the
 * group can collapse and is collapsed, only up to the limit count is shown. The expand listener it
 * exposes has the type FilterTitleAdapter calls after flipping the shared set's expand flag, and
 * the default one refreshes this adapter so the visible count is recomputed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyFilterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyFilterSetEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

public class FilterContentAdapter extends DelegateAdapter.Adapter {
    /**
     * Default listener: a full refresh makes getItemCount read the new expand flag;
     * setOnFilterTitleExpandListener replaces it and drops this refresh.
     */
    StudyMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener = new StudyMultiFilterPager.OnFilterTitleExpandListener() {
        @Override
        public void onExpand(boolean isExpand) {
            notifyDataSetChanged();
        }
    };
    /**
     * Read only when onCreateLayoutHelper runs, so setSpanCount must come before that; zero or
     * negative values fall back to 3.
     */
    private int spanCount = 3;
    private GridLayoutHelper layoutHelper;
    private Context context;
    private StudyFilterSetEntity studyFilterSetEntity;
    private List<StudyFilterEntity> studyFilterEntityList;
    private StudyMultiFilterPager.OnFilterClickListener onFilterClickListener;

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public FilterContentAdapter(Context context, StudyFilterSetEntity studyFilterSetEntity) {
        this.context = context;
        this.studyFilterSetEntity = studyFilterSetEntity;
        // The option list is captured once from the set; a null list counts as zero items.
        this.studyFilterEntityList = studyFilterSetEntity.getStudyFilterEntities();
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        layoutHelper = new GridLayoutHelper(spanCount > 0 ? spanCount : 3, this.studyFilterEntityList == null ? 0 : this.studyFilterEntityList.size());
        // With auto-expand off, a short last row keeps normal column widths instead of stretching.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setIgnoreExtra(true);
        // 12 dp gap between columns.
        layoutHelper.setHGap(XesDensityUtils.dp2px(12));
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.item_study_filter_content, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        final StudyFilterEntity studyFilterEntity = this.studyFilterEntityList.get(position);
        // Stores this row's current adapter position on the entity.
        studyFilterEntity.setPosition(itemHolder.getAdapterPosition());
        final TextView tvContent = itemHolder.tvContent;
        String txt = studyFilterEntity.getName();
        tvContent.setText(txt);
        // Names over 7 characters drop to 10 sp, others use 12 sp; an 8-character name gets 10 sp
        // and a 7-character one 12 sp.
        if (!TextUtils.isEmpty(txt) && txt.length() > 7) {
            tvContent.setTextSize(10);
        } else {
            tvContent.setTextSize(12);
        }
        setSelectedStyle(tvContent, studyFilterEntity.isChecked());
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle happens before the single-select pass, so clicking the checked option
                // in a single-select group unchecks it and leaves none selected.
                studyFilterEntity.setChecked(!studyFilterEntity.isChecked());
                setSelectedStyle(tvContent, studyFilterEntity.isChecked());
                // Position is read at click time rather than captured at bind, so it follows later
                // moves of the row.
                int clickPosition = holder.getAdapterPosition();
                if (!studyFilterSetEntity.isEnableMultiSelect()) {
                    //单选
                    for (StudyFilterEntity entity : studyFilterEntityList) {
                        // Every other checked entry, compared with equals, is cleared.
                        if (!entity.equals(studyFilterEntity) && entity.isChecked()) {
                            entity.setChecked(false);
                        }
                    }
                    // A full refresh is needed to restyle the cleared options; multi-select skips
                    // it because only the clicked view changed and it was restyled directly.
                    notifyDataSetChanged();
                }

                if (onFilterClickListener != null) {
                    // The listener sees the entity after its checked state has changed.
                    onFilterClickListener.onClick(studyFilterEntity,clickPosition);
                }
            }
        });
    }


    private void setSelectedStyle(TextView tvContent, boolean isChecked) {
        if (isChecked) {
            tvContent.setBackgroundResource(R.drawable.shape_corners_16_solid_1aff5e50);
            tvContent.setTextColor(UIUtil.getColor(R.color.COLOR_FF5E50));
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_corners_16_solid_fafafa);
            tvContent.setTextColor(UIUtil.getColor(R.color.COLOR_212831));
        }
    }

    @Override
    public int getItemCount() {
        int size = this.studyFilterEntityList == null ? 0 : this.studyFilterEntityList.size();
        // Collapsed view of an expandable group: 10 options with limit 6 show 6, and 4 options
        // show all 4.
        if (studyFilterSetEntity.isShowExpand() && !studyFilterSetEntity.isExpand()) {//true 要展开显示,false 收起显示
            return Math.min(size, studyFilterSetEntity.getLimitItemCount());
        } else {
            return size;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_course_filter_content);
        }
    }

    public StudyMultiFilterPager.OnFilterClickListener getOnFilterClickListener() {
        return onFilterClickListener;
    }

    public void setOnFilterClickListener(StudyMultiFilterPager.OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public StudyMultiFilterPager.OnFilterTitleExpandListener getOnFilterTitleExpandListener() {
        return onFilterTitleExpandListener;
    }

    public void setOnFilterTitleExpandListener(StudyMultiFilterPager.OnFilterTitleExpandListener onFilterTitleExpandListener) {
        this.onFilterTitleExpandListener = onFilterTitleExpandListener;
    }
}
