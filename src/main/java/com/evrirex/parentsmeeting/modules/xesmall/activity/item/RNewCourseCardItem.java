/*
 * Binds a course list entry into a CourseCard view, logs an exposure event, and opens the course
 * detail screen on click. convert casts the row's root view straight to CourseCard, so the layout
 * must have one at its root. The tracking calls read nested fields inside try blocks, so missing
 * data drops only the event. The card binding and the navigation do not depend on it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

public class RNewCourseCardItem implements RItemViewInterface<CourseListItemEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_r_new_list;
    }

    @Override
    public void convert(final ViewHolder holder, final CourseListItemEntity courseListItemEntity, final int position) {
        ((CourseCard) holder.getConvertView()).updateViews(courseListItemEntity, position);
        // The exposure event reads the first subject and the first Chinese teacher. If any nested
        // getter returns null or an empty list, the event is dropped and the card still binds and
        // gets its click listener.
        try {
            BuryUtil.show(R.string.mall_show_02_35_005, "",
                    courseListItemEntity.getSubjects().get(0).getId(),
                    courseListItemEntity.getSubjects().get(0).getPosition(),
                    position, courseListItemEntity.getCourseId(),
                    courseListItemEntity.getDifficulty().getId(),
                    courseListItemEntity.getSchoolTimeName(),
                    courseListItemEntity.getChineseTeacher().get(0).getId(), "",
                    courseListItemEntity.getPrice().getResale(), courseListItemEntity.getPrice().getOriginPrice());
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The listener captures the entity and position from this bind, so a click uses the data
        // of the latest bind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the try block, so the navigation below can still use the class ID,
                // or an empty one when class info is null.
                ClassInfo classInfo = courseListItemEntity.getClassInfo();
                // The click event also reads the counselor from class info. A null or an empty list
                // anywhere only skips the event, never the navigation below.
                try {
                    BuryUtil.click(R.string.mall_click_02_38_003, "",
                            courseListItemEntity.getSubjects().get(0).getId(),
                            courseListItemEntity.getSubjects().get(0).getPosition(),
                            position, courseListItemEntity.getCourseId(),
                            courseListItemEntity.getDifficulty().getId(),
                            courseListItemEntity.getSchoolTimeName(),
                            courseListItemEntity.getChineseTeacher().get(0).getId(),
                            courseListItemEntity.getClassInfo().getCounselor().getId(),
                            courseListItemEntity.getPrice().getResale(), courseListItemEntity.getPrice().getOriginPrice(),
                            courseListItemEntity.getCategory());
                }catch (NullPointerException | IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // Starts the detail screen from the row view's context with the course ID and the
                // class info ID when present.
                CourseDetailMallActivity.intentTo(holder.getConvertView().getContext(),
                        courseListItemEntity.getCourseId(), "", classInfo == null ? "" : classInfo.getId(), "");
            }
        });
    }

    /**
     * Nothing to set up here; all binding happens in convert through the CourseCard.
     */
    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        return true;
    }
}
