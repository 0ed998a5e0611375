package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退款商品的授课老师
 */
public class TeacherInfosEntity implements Serializable {
    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
