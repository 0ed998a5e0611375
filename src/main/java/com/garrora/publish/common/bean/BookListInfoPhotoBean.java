/*
 * Serializable holder for photo answer-check settings: the qr_correct_switch string, its label and
 * correct_camera_type. The list is marked @Nullable, so readers must null-check it before
 * iterating.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

/**
 * <p>
 * 实体对象 [ 拍照相关信息 ]
 * </p>
 */
public class BookListInfoPhotoBean implements Serializable {

    /**
     * 作答判断的开关，值为0和1。
     * 0：关闭作答判断；
     * 1：启动作答判断；空：关闭作答判断（服务器没有下发这项开关 也是关闭作答判断）
     */
    public String qr_correct_switch;

    /**
     * （支架1/2）的作答判断文字说明
     */
    public String qr_correct_show_name;

    /**
     * camera, panda:支持相机，熊猫机
     */
    @Nullable
    public List<String> correct_camera_type;

    @Override
    public String toString() {
        // The list is concatenated through its own toString, or as null, and is wrapped in single
        // quotes.
        return "BookListInfoPhotoBean{" +
                "qr_correct_switch='" + qr_correct_switch + '\'' +
                ", qr_correct_show_name='" + qr_correct_show_name + '\'' +
                ", correct_camera_type='" + correct_camera_type + '\'' +
                '}';
    }
}
