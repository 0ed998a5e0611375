/*
 * Shows a task title strip in the study center list, built from a CourseInfo's banners. The
 * strip's click callback is set once in initViews and hands the clicked Action to MoudleActionMgr.
 * Each bind also records a show event tagged with the current user's grade code.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.view.View;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.widget.StudyTaskTitleView;

public class StudyXuBaoViewHolder extends StudyCenterBaseViewHolder<CourseInfo> {

    private StudyTaskTitleView titleView;

    public StudyXuBaoViewHolder(View view, Activity context) {
        super(view, context);
    }

    @Override
    public void initViews(View itemView) {
        titleView = itemView.findViewById(R.id.view_study_center_task_title);

        titleView.setListener(new StudyTaskTitleView.IListener() {
            @Override
            public void onCLick(Action action) {
                // Every title click goes through the shared action manager, using this holder's
                // activity context.
                MoudleActionMgr.start(action, mContext, null);
            }
        });
    }

    @Override
    public void onBindData(int position, CourseInfo item) {
        // This runs on every bind, so a row that scrolls back into view is reported again.
        BuryUtil.show(R.string.show_03_92_005, "", "", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        titleView.bindData(item.getBanners());
    }

}
