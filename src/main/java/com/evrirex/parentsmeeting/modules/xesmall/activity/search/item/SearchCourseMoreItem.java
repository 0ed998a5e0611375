/*
 * Binds one course into a CourseCard row for a list of related course search results and opens the
 * course detail page when the row is tapped. The row layout's root view is itself the CourseCard,
 * so convert casts the convert view directly. isShowView accepts every item, and initView binds
 * nothing, so all binding happens in convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

public class SearchCourseMoreItem implements RItemViewInterface<CourseListItemEntity> {
    public SearchCourseMoreItem() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_r_new_list;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public boolean isShowView(CourseListItemEntity courseListItemEntity, int position) {
        return true;
    }

    @Override
    public void convert(final ViewHolder holder, final CourseListItemEntity courseListItemEntity, final int position) {
        // Works only while the layout root stays a CourseCard; a different root type makes this
        // cast throw.
        CourseCard rCourseCard = (CourseCard)holder.getConvertView();
        // The first row gets a 5dp top gap and every other row gets 0, which also clears a gap
        // left on a recycled view that was earlier shown at position 0.
        if (rCourseCard.getLayoutParams() != null) {
            ((RecyclerView.LayoutParams)rCourseCard.getLayoutParams()).topMargin = position == 0 ? XesDensityUtils.dp2px(5.0F) : 0;
        }

        rCourseCard.updateViews(courseListItemEntity, position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The class id is optional: with no ClassInfo an empty string is sent, and the
                // other two string arguments are always empty here.
                ClassInfo classInfo = courseListItemEntity.getClassInfo();
                CourseDetailMallActivity.intentTo(holder.getConvertView().getContext(), courseListItemEntity.getCourseId(), "", classInfo == null ? "" : classInfo.getId(), "");
            }
        });
    }
}
