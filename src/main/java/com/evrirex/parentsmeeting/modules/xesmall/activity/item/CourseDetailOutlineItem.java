/*
 * Binds one ChapterEntity to a course-outline list row. initViews looks up the row's text views
 * once, and updateViews then fills them for each entity the adapter passes in. The status label
 * shows only when the entity enables it and has text. Its color comes from a color string in the
 * entity's status description, with a fixed resource color as the fallback. The date line shows
 * only for non-zero course types that have a date, and the teacher name is added to it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ChapterEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailOutlineItem implements AdapterItemInterface<ChapterEntity> {

    private Context mContext;
    private TextView tvChapterName;
    private TextView tvChapterDate;
    private TextView tvRecordStatus;
    private TextView tvRecordSort;
    private TextView tvLiveStatus;
    private TextView tvTeacherName;

    public CourseDetailOutlineItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_detail_mall_outline;
    }

    @Override
    public void initViews(final View root) {
        tvChapterName = (TextView) root.findViewById(R.id.tv_item_course_detail_mall_outline_chapter_name);
        tvChapterDate = (TextView) root.findViewById(R.id.tv_item_course_detail_mall_outline_course_class_date);
        tvRecordStatus = (TextView) root.findViewById(R.id.tv_item_course_detail_mall_outline_record_status);
        tvRecordSort = (TextView) root.findViewById(R.id.tv_item_course_detail_mall_outline_index);
    }

    /**
     * Needs initViews to have run first, because every view used here is a field set there;
     * position and listData are not read.
     */
    @Override
    public void updateViews(ChapterEntity entity, int position, Object listData) {
        tvRecordSort.setText(entity.getShowName());
        tvChapterName.setText(entity.getChapterName());
        // Either condition hides the label, so a status flag of 0 hides it even when status text
        // is present.
        if (entity.getShowSyllabusStatus() == 0 || TextUtils.isEmpty(entity.getStatusText())) {
            tvRecordStatus.setVisibility(View.GONE);
        } else {
            tvRecordStatus.setVisibility(View.VISIBLE);
            tvRecordStatus.setText(entity.getStatusText());
        }
        //状态文字的颜色。通过后台传值判断。
        ChapterEntity.StatusDesc statusDesc = entity.getStatusDesc();
        if (statusDesc != null && !TextUtils.isEmpty(statusDesc.getTextColor())) {
            String textColor = statusDesc.getTextColor();
            // Color.parseColor throws on text that is neither a #RRGGBB or #AARRGGBB value nor a
            // known color name; the catch then applies the same default color as when no color is
            // given.
            try {
                int color = Color.parseColor(textColor);
                tvRecordStatus.setTextColor(color);
            } catch (Exception e) {
                tvRecordStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
            }
        } else {
            tvRecordStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
        }
        //直播，还是录播。
        if (0 == entity.getCourseType()) {//直播
            tvChapterDate.setVisibility(View.GONE);
        } else { //录播
            // For recorded courses the teacher name is only added after a date, so a row with a
            // teacher but no date shows no date line at all.
            if (TextUtils.isEmpty(entity.getChapterOutOfDate())) {
                tvChapterDate.setVisibility(View.GONE);
            } else {
                // setText replaces whatever a reused row held before append adds the teacher name,
                // so an old date never carries over.
                tvChapterDate.setText(entity.getChapterOutOfDate());
                if (!TextUtils.isEmpty(entity.getTeacherName())) {
                    tvChapterDate.append(" " + entity.getTeacherName());
                }
                tvChapterDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindListener() {
    }
}
