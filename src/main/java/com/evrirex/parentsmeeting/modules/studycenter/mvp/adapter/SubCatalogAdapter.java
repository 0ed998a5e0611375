/*
 * Renders a list of course groups, each as a row with a title line and a vertical stack of lesson
 * rows built during binding. onBindViewHolder clears and refills the row's LinearLayout on every
 * bind, because holders are recycled and would otherwise keep children from an earlier group. The
 * last group is painted white and the others transparent. Bottom margins on each group's final
 * lesson space one group from the next. The data list can be swapped through setCourseEntities,
 * which does not notify the RecyclerView itself.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.SubCatalogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

public class SubCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list read by getItemCount and onBindViewHolder; it is held by reference, so the
     * caller's later edits appear on the next bind.
     */
    private List<SubCatalogEntity> courseEntities;
    private Context mContext;

    public SubCatalogAdapter(Context context, List<SubCatalogEntity> data) {
        this.mContext = context;
        this.courseEntities = data;
    }


    /**
     * Only replaces the reference; the caller must trigger a notify call for the RecyclerView to
     * redraw with the new list.
     */
    public void setCourseEntities(List<SubCatalogEntity> courseEntities) {
        this.courseEntities = courseEntities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_group_subcatalog_layout, null, false);
        return new SubCatalogViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCatalogEntity courseEntity = courseEntities.get(position);
        // The title is the course name alone when the teacher name is null or empty; otherwise
        // both are joined, e.g. "Math" and "T" give "Math · T".
        String name = TextUtils.isEmpty(courseEntity.getTeacherName()) ? courseEntity.getName() : String.format("%s · %s", courseEntity.getName(), courseEntity.getTeacherName());
        SubCatalogViewHolder mViewHolder = (SubCatalogViewHolder) holder;
        mViewHolder.tvName.setText(name);

        List<SubCatalogEntity.LessonContentBean> lessonContentBeans = courseEntity.getLessonContent();
        // Clear the stack first, since a recycled holder still holds the lesson views of the group
        // it showed before.
        mViewHolder.llLessonContainer.removeAllViews();
        for (int i = 0; i < lessonContentBeans.size(); i++) {
            SubCatalogEntity.LessonContentBean lessonContentBean = lessonContentBeans.get(i);
            // Null entries add no view, but the last-index check below still counts them against
            // the full list size.
            if (lessonContentBean != null) {
                View mChildView = LayoutInflater.from(mContext).inflate(R.layout.item_child_subcatalog_layout, null, false);
                TextView tvTime = (TextView) mChildView.findViewById(R.id.tv_time);
                TextView tvCourseName = (TextView) mChildView.findViewById(R.id.tv_course_name);
                // Time reads as start-end, e.g. start "08:00" and end "09:00" give "08:00-09:00".
                String timeStr = String.format("%s-%s", lessonContentBean.getsTime(), lessonContentBean.geteTime());
                tvTime.setText(timeStr);
                tvCourseName.setText(lessonContentBean.getContentTypeName());

                // Only the group's final lesson gets explicit params: 12dp of bottom margin in the
                // last group and 40dp in every other group.
                if (this.isLastIndex(i, lessonContentBeans.size())) {
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (isLastIndex(position, getItemCount())) {
                        mLayoutParams.bottomMargin = XesDensityUtils.dp2px(12f);
                    } else {
                        mLayoutParams.bottomMargin = XesDensityUtils.dp2px(40f);
                    }
                    mChildView.setLayoutParams(mLayoutParams);
                }

                mViewHolder.llLessonContainer.addView(mChildView);
                // White for the last group and transparent for all others, applied to both the row
                // and each lesson view.
                int color = UIUtil.getColor(isLastIndex(position, getItemCount()) ? R.color.white : R.color.transparent);
                mViewHolder.viewTimeLine.setVisibility(View.VISIBLE);
                mViewHolder.itemView.setBackgroundColor(color);
                mChildView.setBackgroundColor(color);
            }
        }

    }

    @Override
    public int getItemCount() {
        return courseEntities.size();
    }

    /**
     * True only for the final index, e.g. position 4 with a count of 5.
     */
    private boolean isLastIndex(int position, int totalCount) {
        return position == totalCount - 1;
    }

    private static class SubCatalogViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llLessonContainer;
        public TextView tvName;
        public View viewTimeLine;

        public SubCatalogViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            llLessonContainer = (LinearLayout) itemView.findViewById(R.id.ll_lesson_content);
            viewTimeLine = itemView.findViewById(R.id.view_time_flag);
        }
    }
}
