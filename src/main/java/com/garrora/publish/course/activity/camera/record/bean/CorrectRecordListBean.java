/*
 * Groups correction records under one label. The list adapter shows time as the row heading and
 * list as that row's images.
 */
package com.garrora.publish.course.activity.camera.record.bean;

import java.util.ArrayList;

public class CorrectRecordListBean {

    public String time;
    public ArrayList<CorrectRecordBean.ItemBean> list;

}
