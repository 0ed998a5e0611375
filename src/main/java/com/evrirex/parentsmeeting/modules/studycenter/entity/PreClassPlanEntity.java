package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import java.util.List;

/**
 * The pre-class page of a plan: the title and pages of its introduction (each with its text lines and pictures) and the tasks to do before the class. RequestParam holds what the request for it sends.
 */
public class PreClassPlanEntity {
    private String introduceTitle;
    private List<IntroduceBean> introduce;
    private List<StudyTask> courseTask;

    public String getIntroduceTitle() {
        return introduceTitle;
    }

    public void setIntroduceTitle(String introduceTitle) {
        this.introduceTitle = introduceTitle;
    }

    public List<IntroduceBean> getIntroduce() {
        return introduce;
    }

    public void setIntroduce(List<IntroduceBean> introduce) {
        this.introduce = introduce;
    }

    public List<StudyTask> getCourseTask() {
        return courseTask;
    }

    public void setCourseTask(List<StudyTask> courseTask) {
        this.courseTask = courseTask;
    }

    public static class IntroduceBean {
        private String title;
        private List<String> text;
        private List<String> imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getText() {
            return text;
        }

        public void setText(List<String> text) {
            this.text = text;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

    public static class RequestParam {

        public String planId;
        public String stuCouId;
        public String code;
        public String counsellorId;
        public String courseId;
    }
}
