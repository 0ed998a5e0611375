/*
 * Reply of CourseAPI.getAliVideoUrls: resolved videos plus one expired_time.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class AliVideoUrlList {
    public long expired_time;
    public List<AliVideoUrlInfoBean> videos;
}
