/*
 * Callback for choosing a video from the multi-seat list, passing the item and its seat, and for
 * closing the list.
 */
package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.StudyContentResourceListBean;

public interface TeacherVideoListInterface {

    /**
     * 多机位点击切换
     */
    void chooseTeacherVideo(StudyContentResourceListBean.SourceListX bean, int displaySeat);

    /**
     * 关闭
     */
    void close();
}
