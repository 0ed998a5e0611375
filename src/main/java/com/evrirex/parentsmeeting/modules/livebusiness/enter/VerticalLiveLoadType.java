package com.evrirex.parentsmeeting.modules.livebusiness.enter;

/**
 * What the vertical live loading view shows.
 */
public enum VerticalLiveLoadType {
    /** 加载中 */
    LOADING,
    /** 老师不在 */
    TEACHER_NOT_PRESENT,
    /** 加载失败 */
    ERROR,
    /** 网络错误，重连中 */
    NETWORK_ERROR
}
