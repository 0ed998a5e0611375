/*
 * Binds the row for construct type 13 on a mixture course page, showing an ImprovePlanEntity's
 * course name and course time. A click opens nothing itself. It posts a MixtureOpenMenuEventEntity
 * on the default EventBus, so whatever subscriber is registered for that event does the work, and
 * then sends a click bury with a fixed id. Every matching bind also sends a show bury.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.item;

import android.view.View;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.ImprovePlanEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOpenMenuEventEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseInstructBaseItem;
import com.evrirex.ui.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

public class MixtureImprovePlanItem extends CourseInstructBaseItem {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_mixture_improve_plan_layout;
    }

    @Override
    public boolean isShowView(IntroductionItemBaseEntity item, int position) {
        return item.getConstructType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, IntroductionItemBaseEntity introductionItemBaseEntity, int position) {
        if (introductionItemBaseEntity instanceof ImprovePlanEntity) {
            ImprovePlanEntity vipEntity = (ImprovePlanEntity) introductionItemBaseEntity;
            holder.setText(R.id.courseNameText, vipEntity.getCourseName());
            // The course time goes into the view that has the syllabus description id.
            holder.setText(R.id.syllabusDescText, vipEntity.getCourseTime());
            holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    EventBus.getDefault().post(new MixtureOpenMenuEventEntity());
                    // The second argument is an empty string, so the click bury carries no extra
                    // params.
                    XrsBury.clickBury4id("click_HJHzrlPm", "");
                }
            });
            buryInstructItemShow(introductionItemBaseEntity);
        }
    }
}
