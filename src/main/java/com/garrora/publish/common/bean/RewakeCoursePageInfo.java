package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * Documented as numbers but stored as Strings. Parse before comparing, since "10" sorts before "9"
 * as text.
 */
public class RewakeCoursePageInfo implements Serializable {

    /**
     * 名称:分页-总数	类型:number
     * 要求:必填	描述:分页-总数
     */
    public String count;

    /**
     * 名称:分页-当前页	类型:number
     * 要求:必填	描述:分页-当前页
     */
    public String page;

    /**
     * 名称:分页-最大页数	类型:number
     * 要求:必填	描述:分页-最大页数
     */
    public String max_page;

    @Override
    public String toString() {
        return "RewakeCoursePageInfo{" +
                "count='" + count + '\'' +
                ", page='" + page + '\'' +
                ", max_page='" + max_page + '\'' +
                '}';
    }
}
