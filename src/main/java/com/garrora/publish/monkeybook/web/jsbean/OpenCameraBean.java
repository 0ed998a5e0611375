/*
 * Describes a camera view request: position and size strings, camera type, z-order, media type,
 * face type and an open or close action. The getters for position, size, camera type and action
 * return an empty string instead of null. The zorder, type and faceType getters can return null.
 * Constant pairs give the defined values for zorder, type and action.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

public class OpenCameraBean extends JsBaseEventBean {
    /**
     * Position and size are kept as strings and are not parsed here.
     */
    private String x;
    private String y;
    private String w;
    private String h;
    private String cameraType;
    private String zorder; //跟容器的z轴高度关系
    private String type; // picture  视频和图片 ，video 视频
    private String faceType; //特殊需求人脸识别入参
    /**
     * The two zorder values defined here; zorder has no default, so null means neither one.
     */
    public static final String Z_ORDER_UP = "1";
    public static final String Z_ORDER_DOWN = "2";
    /**
     * The two values named in the comment on type.
     */
    public static final String VIDEO = "video";
    public static final String PICTURE = "picture";

    private String action;
    public static final String OPEN = "open";
    public static final String CLOSE = "close";


    /**
     * Unlike the position getters, returns null when unset.
     */
    public String getZorder() {
        return zorder;
    }

    public void setZorder(String zorder) {
        this.zorder = zorder;
    }

    public String getX() {
        return x == null ? "" : x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y == null ? "" : y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getW() {
        return w == null ? "" : w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h == null ? "" : h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getCameraType() {
        return cameraType == null ? "" : cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns null when unset, with no empty-string fallback.
     */
    public String getFaceType() {
        return faceType;
    }

    public void setFaceType(String faceType) {
        this.faceType = faceType;
    }

    /**
     * Returns null when unset, with no empty-string fallback.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints raw fields, so unset ones show as null even though their getters return an empty
     * string.
     */
    @Override
    public String toString() {
        return "OpenCameraBean{" +
                "x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", w='" + w + '\'' +
                ", h='" + h + '\'' +
                ", cameraType='" + cameraType + '\'' +
                ", zorder='" + zorder + '\'' +
                ", type='" + type + '\'' +
                ", faceType='" + faceType + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

}
