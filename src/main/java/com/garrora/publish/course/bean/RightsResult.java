package com.garrora.publish.course.bean;

public class RightsResult {
    /**
     * rights_num : 1
     * rights_status : 0
     */
    public int rights_num;//权益数量
    /**
     * Both values are 0 when the response omits them.
     */
    public int rights_status;//权益状态
}
