/*
 * Holds one page of popup entries: paging info, a list of ItemBean entries and the server's
 * current_time. The getters turn string fields into numbers. getCurrent_time and the ItemBean
 * getters return 0 for null or empty text. getCurrentTimeFormat returns an empty string in that
 * case and otherwise formats the value as yyyy-MM-dd after multiplying it by 1000. ItemBean is a
 * non-static inner class, so each item keeps a reference to its BookSpreadBean, and Java
 * serialization of an item also writes that parent.
 */
package com.garrora.publish.common.bean;

import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.framework.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 实体对象 [ 商品弹窗 ]
 */
public class BookSpreadBean implements Serializable {

    /**
     * 名称:分页信息	类型:引用page_info_parametes的对象
     * 要求:必填	描述:分页信息
     */
    public RewakeCoursePageInfo page_info;

    /**
     * 名称:list	类型:对象
     * 要求:必填	描述:弹窗列表信息
     */
    public List<ItemBean> list;

    /**
     * 名称:current_time	类型:字符串
     * 要求:空	描述:当前时间，用于校验弹窗是否有效
     */
    public String current_time;

    /**
     * Only null and empty text are guarded; any other non-numeric text such as "abc" makes
     * Long.parseLong throw NumberFormatException.
     */
    public String getCurrentTimeFormat() {
        if (current_time == null || "".equals(current_time)) {
            return "";
        }
        // The stored value is multiplied by 1000 before formatting; for example "60" is passed on
        // as 60000.
        return TimeUtil.longToString(Long.parseLong(current_time) * 1000, "yyyy-MM-dd");
    }

    /**
     * Returns the stored number without the 1000 scaling used by getCurrentTimeFormat, so "60"
     * yields 60; non-numeric text throws NumberFormatException, as above.
     */
    public long getCurrent_time() {
        if (current_time == null || "".equals(current_time)) {
            return 0;
        }
        return Long.parseLong(current_time);
    }

    @Override
    public String toString() {
        return "BookSpreadBean{" +
                "page_info=" + page_info +
                ", list=" + list +
                ", current_time='" + current_time + '\'' +
                '}';
    }


    /**
     * 实体对象 [ 弹窗条目 ]
     */
    public class ItemBean implements Serializable {
        /**
         * 名称:数组字段：id	类型:字符串
         * 要求:必填	描述:弹窗id
         */
        public String id;
        /**
         * 名称:数组字段：title	类型:字符串
         * 要求:必填	描述:标题
         */
        public String title;

        /**
         * 名称:数组字段：start_time	类型:字符串
         * 要求:必填	描述:开始时间
         */
        public String start_time;

        /**
         * 名称:数组字段：end_time	类型:字符串
         * 要求:必填	描述:结束时间
         */
        public String end_time;

        /**
         * 名称:数组字段：show_num	类型:字符串
         * 要求:必填	描述:今日弹窗总次数
         */
        public String show_num;

        /**
         * 名称:数组字段：优先级	类型:整数
         * 要求:非必填	描述:数字越大优先级越高，0为最低
         */
        public int priority;

        /**
         * 名称:数组字段：hide_type	类型:字符串
         * 要求:必填	描述:1用户关闭；2系统关闭；3所有都可关闭
         */
        public String hide_type;

        /**
         * 名称:数组字段：show_img	类型:字符串
         * 要求:必填	描述:弹窗图
         */
        public String show_img;

        /**
         * Has no documented meaning and defaults to 0 when absent.
         */
        public int publicity_type;

        /**
         * 名称:数组字段：show_version_num	类型:字符串
         * 要求:非必填	描述:版本版本展示限制
         */
        public String show_version_num;

        /**
         * 名称:数组字段：show_client	类型:字符串
         * 要求:必填	描述:平台色展示限制：1安卓，2ios，3pc，0全平台
         */
        public String show_client;

        /**
         * 名称:数组字段：show_condition	类型:字符串
         * 要求:非必填	描述:展示条件
         */
        public String show_condition;

        /**
         * 名称:数组字段：link_type	类型:字符串
         * 要求:必填	描述:1外跳，2内跳
         */
        public String link_type;

        /**
         * 名称:数组字段：link_url	类型:字符串
         * 要求:空	描述:跳转链接
         */
        public String link_url;


        /**
         * 名称:数组字段：status	类型:字符串
         * 要求:空	描述:数据状态：1有效，2无效
         */
        public String status;

        /**
         * 名称:数组字段：created_at	类型:字符串
         * 要求:空	描述:创建时间
         */
        public String created_at;

        /**
         * 名称:数组字段：updated_at	类型:字符串
         * 要求:空	描述:更新时间
         */
        public String updated_at;

        /**
         * Null and empty text are handled here before DataTransferUtil.stringToLong is called with
         * 0L as its default, so both give 0.
         */
        public long getStart_time() {
            if (start_time == null || "".equals(start_time)) return 0;
            return DataTransferUtil.stringToLong(start_time, 0L);
        }

        /**
         * Same conversion as getStart_time, applied to end_time.
         */
        public long getEnd_time() {
            if (end_time == null || "".equals(end_time)) return 0;
            return DataTransferUtil.stringToLong(end_time, 0L);
        }

        /**
         * Converts the daily show count through DataTransferUtil.stringToInteger with default 0;
         * null or empty text returns 0 without calling it.
         */
        public int getShow_num() {
            if (show_num == null || "".equals(show_num)) return 0;
            return DataTransferUtil.stringToInteger(show_num, 0);
        }

        @Override
        public String toString() {
            // Prints under the label Item and leaves out priority, publicity_type,
            // show_version_num, show_client, show_condition, created_at and updated_at.
            return "Item{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", show_num='" + show_num + '\'' +
                    ", hide_type='" + hide_type + '\'' +
                    ", show_img='" + show_img + '\'' +
                    ", link_type='" + link_type + '\'' +
                    ", link_url='" + link_url + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

}
