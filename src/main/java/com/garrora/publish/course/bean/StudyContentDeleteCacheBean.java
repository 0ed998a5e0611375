/*
 * Carries the ids of caches to delete in one string.
 */
package com.garrora.publish.course.bean;

public class StudyContentDeleteCacheBean {
    //所有需要删除的缓存id
    // 中间拼接用英文逗号分隔，如：1,1
    public String id;
}
