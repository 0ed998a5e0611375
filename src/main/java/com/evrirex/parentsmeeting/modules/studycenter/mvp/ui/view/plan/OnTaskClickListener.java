package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;

/**
 * Told when a task of the plan detail's class or exercise list is clicked.
 */
public interface OnTaskClickListener {
    void onTaskItemClick(StudyTask task);
}
