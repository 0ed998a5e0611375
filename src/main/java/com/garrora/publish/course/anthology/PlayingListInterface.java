package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.StudyContentResourceListBean;

/**
 * 视频选集控制相关接口
 */
public interface PlayingListInterface {
    
    /**
     * 当前视频信息
     */
    void currentVideo(StudyContentResourceListBean.SourceListX bean);
    
    /**
     * 切换视频地址
     */
    void changeVideo(StudyContentResourceListBean.SourceListX bean);
    
    /**
     * 关闭
     */
    void close();
}
