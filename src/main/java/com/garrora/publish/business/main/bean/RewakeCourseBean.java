/*
 * Carries one revival-course offer: the record id, the linked item and its type, cover and title,
 * the popup close flag, expiry text, success toast text and issue time. All fields are public
 * strings set by one constructor. toString prints each field as name='value' for logging.
 */
package com.garrora.publish.business.main.bean;

import java.io.Serializable;

/**
 * <p>复活课bean</p>
 */
public class RewakeCourseBean implements Serializable {
    public String id;                   //复活id
    public String item_id;              //关联商品id
    public String item_type;            //商品类型
    public String column_img;           //商品封面链接
    public String column_title;         //商品标题
    public String is_close;             //0代表弹窗消失，1代表弹窗不消失
    public String auth_expired_time;    //商品过期时间 eg:太空版 2024.06.06，2024.06.06就是该字段代表内容
    public String show_msg;             //跳转文案---》复活成功后的toast 名称：xxxx 如：您的证已复活到金英文7A课程
    public String created_at;           //复活课发放时间戳

    /**
     * The parameter order differs from the field order. is_close and auth_expired_time come before
     * created_at, followed by column_title, column_img and show_msg, so positional callers must
     * follow this list.
     */
    public RewakeCourseBean(String id, String item_id, String item_type, String is_close, String auth_expired_time, String created_at, String column_title, String column_img, String show_msg) {
        this.id = id;
        this.item_id = item_id;
        this.item_type = item_type;
        this.is_close = is_close;
        this.auth_expired_time = auth_expired_time;
        this.created_at = created_at;
        this.column_title = column_title;
        this.column_img = column_img;
        this.show_msg = show_msg;
    }

    @Override
    public String toString() {
        return "RewakeCourseBean{" +
                "id='" + id + '\'' +
                ", item_id='" + item_id + '\'' +
                ", item_type='" + item_type + '\'' +
                ", is_close='" + is_close + '\'' +
                ", auth_expired_time='" + auth_expired_time + '\'' +
                ", created_at='" + created_at + '\'' +
                ", column_title='" + column_title + '\'' +
                ", column_img='" + column_img + '\'' +
                ", show_msg='" + show_msg + '\'' +
                '}';
    }
}
