package com.evrirex.parentsmeeting.modules.publiclive.event;

import com.evrirex.parentsmeeting.modules.publiclive.entity.FreeVideoResultEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.List;

/**
 * 公开课（讲座）列表、筛选、预约和问题数据的事件，由业务类交给页面。
 */
public class PublicLiveCourseEvent {

    /** 讲座列表到了：列表类型和按天分组的讲座 */
    public static class OnGetPublicLiveCourseListEvent {
        private final String liveType;
        private final List<PublicLiveCourseTwoEntity> data;

        public OnGetPublicLiveCourseListEvent(String liveType, List<PublicLiveCourseTwoEntity> data) {
            this.liveType = liveType;
            this.data = data;
        }

        public String getLiveType() {
            return liveType;
        }

        public List<PublicLiveCourseTwoEntity> getData() {
            return data;
        }
    }

    /** 筛选条件到了：年级（及其学科）列表和学生所在年级的位置 */
    public static class OnPublicLiveCourseSiftDataEvent {
        private final List<DataFilterEntity> data;
        private final int position;

        public OnPublicLiveCourseSiftDataEvent(List<DataFilterEntity> data, int position) {
            this.data = data;
            this.position = position;
        }

        public List<DataFilterEntity> getData() {
            return data;
        }

        public int getPosition() {
            return position;
        }
    }

    /** 没有数据：type 0 在页面上显示提示，type 1 只弹出提示 */
    public static class OnPublicLiveCourseNoDataEvent {
        private final int type;
        private final String data;

        public OnPublicLiveCourseNoDataEvent(int type, String data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }

    /** 讲座的问题数据已填进讲座 */
    public static class OnGetPublicLiveCourseQuestionEvent {
        private final PublicLiveCourseEntity data;

        public OnGetPublicLiveCourseQuestionEvent(PublicLiveCourseEntity data) {
            this.data = data;
        }

        public PublicLiveCourseEntity getData() {
            return data;
        }
    }

    /**
     * 预约结果：result 1 成功（data 为讲座 id），2 失败（data 为提示），-1 没有网络（data 为讲座 id）；
     * 系列课预约还带着解析出的整个结果。
     */
    public static class OnPublicLiveCourseReserveResultEvent {
        private final String data;
        private int result;
        private FreeVideoResultEntity entity;

        public OnPublicLiveCourseReserveResultEvent(String data, int result) {
            this.data = data;
            this.result = result;
        }

        public OnPublicLiveCourseReserveResultEvent(String data, FreeVideoResultEntity entity) {
            this.data = data;
            this.entity = entity;
        }

        public String getData() {
            return data;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public FreeVideoResultEntity getEntity() {
            return entity;
        }
    }
}
