/*
 * Describes a recording preview view: position and size strings, camera facing, recording and
 * upload flags, a slice id and an open or close action. A flag counts as on only when it is
 * exactly "1". sameViewPos checks whether another request has the same layout and settings as this
 * one. It compares eight fields and leaves slice_id out.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import android.text.TextUtils;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

import java.util.Objects;

public class OpenRecordPreviewBean extends JsBaseEventBean {

    public static final String OPEN = "open";
    public static final String CLOSE = "close";

    private String x;
    private String y;
    private String w;
    private String h;
    private String facingfacing;
    private String need_record;
    /**
     * These three fields are public and can be set directly; action can also be set through
     * setAction.
     */
    public String action;
    public String auto_upload;
    public String slice_id;

    /**
     * TextUtils.equals accepts null, so need_record null and "0" both give false.
     */
    public boolean isNeedRecord() {
        //0 不开启录制，1 开启录制
        return TextUtils.equals("1", need_record);
    }

    /**
     * Applies the same exact-"1" test to the public auto_upload field, which has no setter.
     */
    public boolean isAutoUpload(){
        return TextUtils.equals("1",auto_upload);
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getFacingfacing() {
        return facingfacing;
    }

    public void setFacingfacing(String facingfacing) {
        this.facingfacing = facingfacing;
    }

    public String getNeed_record() {
        return need_record;
    }

    public void setNeed_record(String need_record) {
        this.need_record = need_record;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Prints raw fields, so unset ones show as null; slice_id is not printed.
     */
    @Override
    public String toString() {
        return "OpenRecordPreviewBean{" +
                "x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", w='" + w + '\'' +
                ", h='" + h + '\'' +
                ", facingfacing='" + facingfacing + '\'' +
                ", need_record='" + need_record + '\'' +
                ", action='" + action + '\'' +
                ", auto_upload='" + auto_upload + '\'' +
                '}';
    }

    /**
     * The same instance gives true, and null or a different class, even a subclass, gives false.
     * Otherwise the result is true only when all eight fields x, y, w, h, facingfacing,
     * need_record, action and auto_upload match under Objects.equals, with null matching null.
     * Example: beans that differ only in slice_id compare as the same.
     */
    public boolean sameViewPos(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpenRecordPreviewBean that = (OpenRecordPreviewBean) o;
        return !(!Objects.equals(x, that.x) || !Objects.equals(y, that.y)
                || !Objects.equals(w, that.w) || !Objects.equals(h, that.h)
                || !Objects.equals(facingfacing, that.facingfacing) || !Objects.equals(need_record, that.need_record)
                || !Objects.equals(action, that.action)
                || !Objects.equals(auto_upload, that.auto_upload));
    }
}
