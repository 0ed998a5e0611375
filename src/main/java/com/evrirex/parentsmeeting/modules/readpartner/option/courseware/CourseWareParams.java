/*
 * JSON body for finishing a course ware task; CourseWareOption.getAnswer fills every field,
 * nesting the per-task values in taskBanduFinishReq.
 */
package com.evrirex.parentsmeeting.modules.readpartner.option.courseware;

public class CourseWareParams {

    public int bizId;

    public int planId;

    public int businessType;

    // 学生课程ID
    public String stuCouId;

    public int courseId;

    public TaskBanduFinishReq taskBanduFinishReq;

    public static class TaskBanduFinishReq {

        public int previewPlanId;

        public int taskType;

        public String taskId;

        public boolean isGame;

        public int isLast;
    }


}
