package com.evrirex.common.resident.entity;

import android.text.TextUtils;

/**
 * @Description 消息实体
 */
public class NotificationCourseItem {
    /**
     * courseId  课程id，如果非课程则返回空字符串
     */
    public String courseId;

    /**
     * title 主标题
     */
    public String title;
    /**
     * subject 副标题
     */
    public String subject;
    /**
     * showDay 展示日期，根据业务需求展示
     */
    public String showDay;
    /**
     * day 日期，yyyy-MM-dd
     */
    public String day;
    /**
     * startTime 开始时间 HH:mm
     */
    public String startTime;
    /**
     * endTime 结束时间 HH:mm
     */
    public String endTime;
    /**
     * courseStat 课程状态 1:未开始 2:已开始 3:再次上课 4:再次回放
     */
    public int courseStat;
    /**
     * countdown 倒计时 时间戳min
     */
    public long countdown;
    /**
     *  jumpInfo  跳转信息
     */
    public NotificationJumpInfo jumpInfo;


    // 服务端时间校准后的 单位秒
    public long nowTimeStamp;
    // 开始时间戳 单位秒
    public long startTimeStamp;
    // 倒计时开始时间戳 单位毫秒
    public long realStartTimeStamp;
    // 结束时间戳 单位秒
    public long endTimeStamp;
    // 倒计时结束时间戳 单位毫秒
    public long realEndTimeStamp;


    @Override
    public String toString() {

        // Only courseStat and the four timestamps are printed; courseId and the text fields are
        // left out.
        return "NotificationCourseItem{" +
                "," +
                "courseStat=" + courseStat +
                ",startTimeStamp=" + startTimeStamp + ", realStartTimeStamp=" + realStartTimeStamp +
                ", endTimeStamp=" + endTimeStamp + ", realEndTimeStamp=" + realEndTimeStamp + "}";
    }

    /**
     * Two items are equal when courseId (compared null-tolerantly by TextUtils.equals) and
     * courseStat match; titles, dates and all timestamps are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // getClass() rather than instanceof, so an instance of a subclass never equals a plain
        // NotificationCourseItem.
        if (getClass() != obj.getClass()) {
            return false;
        }

        NotificationCourseItem other = (NotificationCourseItem) obj;
        return TextUtils.equals(this.courseId, other.courseId) && this.courseStat == other.courseStat;
    }

    @Override
    public int hashCode() {
        int result = courseId == null ? 0 : courseId.hashCode();
        return 31 * result + courseStat;
    }
}
