/*
 * Describes a face-detection view request from the page. It holds a position and size as strings,
 * a second set of WebView coordinates as Floats, camera facing, recording and upload flags, and an
 * open or close action. String flags become booleans only when they equal "1", so any other value,
 * including null, reads as false. sameViewPos tells whether another request has the same layout
 * and settings as this one, and slice_id is left out of that comparison.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import android.text.TextUtils;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

import java.util.Objects;

public class FaceDetectorBean extends JsBaseEventBean {

    /**
     * String values defined for the action field.
     */
    public static final String OPEN = "open";
    public static final String CLOSE = "close";

    /**
     * Position and size stay as raw strings and are never parsed here; their getters return null
     * when unset.
     */
    private String x;
    private String y;
    private String w;
    private String h;
    /**
     * Boxed Floats, so an absent value is null rather than 0; sameViewPos compares them with
     * Objects.equals, where null matches null.
     */
    private Float webViewX;
    private Float webViewY;
    private Float webViewW;
    private Float webViewH;
    private String facingfacing;
    private String need_record;
    /**
     * The public fields from here on can be set directly; only action also has accessors.
     */
    public String action; // 打开关闭
    public String auto_upload; // 是否切片上传
    public String faceType; //特殊需求人脸识别入参
    /**
     * Kept as a String; no helper in this class turns it into a boolean.
     */
    public String isFullScreen;
    /**
     * Printed by toString but not compared by sameViewPos.
     */
    public String slice_id;

    public Float getWebViewX() {
        return webViewX;
    }

    public void setWebViewX(Float webViewX) {
        this.webViewX = webViewX;
    }

    public Float getWebViewY() {
        return webViewY;
    }

    public void setWebViewY(Float webViewY) {
        this.webViewY = webViewY;
    }

    public Float getWebViewW() {
        return webViewW;
    }

    public void setWebViewW(Float webViewW) {
        this.webViewW = webViewW;
    }

    public Float getWebViewH() {
        return webViewH;
    }

    public void setWebViewH(Float webViewH) {
        this.webViewH = webViewH;
    }

    /**
     * TextUtils.equals accepts null, so a missing need_record yields false; only exactly "1" turns
     * recording on, while "true" or " 1" give false.
     */
    public boolean isNeedRecord() {
        //0 不开启录制，1 开启录制
        return TextUtils.equals("1", need_record);
    }

    /**
     * Same rule as isNeedRecord: true only when auto_upload is exactly "1", with null giving
     * false.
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
     * Lists every field, including slice_id and the public ones, and prints unset values as null.
     */
    @Override
    public String toString() {
        return "FaceDetectorBean{" +
                "x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", w='" + w + '\'' +
                ", h='" + h + '\'' +
                ", webViewX=" + webViewX +
                ", webViewY=" + webViewY +
                ", webViewW=" + webViewW +
                ", webViewH=" + webViewH +
                ", facingfacing='" + facingfacing + '\'' +
                ", need_record='" + need_record + '\'' +
                ", action='" + action + '\'' +
                ", auto_upload='" + auto_upload + '\'' +
                ", faceType='" + faceType + '\'' +
                ", isFullScreen='" + isFullScreen + '\'' +
                ", slice_id='" + slice_id + '\'' +
                '}';
    }

    /**
     * Takes any Object: the same instance gives true, and null or a different class, including a
     * subclass, gives false. Otherwise the result is true only when all fourteen compared fields
     * match under Objects.equals, because the negated OR chain is the same as ANDing the
     * equalities. Example: two beans that differ only in slice_id count as the same position.
     */
    public boolean sameViewPos(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FaceDetectorBean that = (FaceDetectorBean) o;
        return !(!Objects.equals(x, that.x) || !Objects.equals(y, that.y)
                || !Objects.equals(w, that.w) || !Objects.equals(h, that.h)
                || !Objects.equals(webViewX, that.webViewX) || !Objects.equals(webViewY, that.webViewY)
                || !Objects.equals(webViewW, that.webViewW) || !Objects.equals(webViewH, that.webViewH)
                || !Objects.equals(facingfacing, that.facingfacing) || !Objects.equals(need_record, that.need_record)
                || !Objects.equals(action, that.action) || !Objects.equals(auto_upload, that.auto_upload)
                || !Objects.equals(faceType, that.faceType) || !Objects.equals(isFullScreen, that.isFullScreen));
    }
}
