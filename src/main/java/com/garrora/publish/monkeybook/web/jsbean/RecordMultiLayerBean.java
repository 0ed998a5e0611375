/*
 * Holds the parameters of a multi-layer recording request: an action state, a layout type, an
 * output file name, the primary and secondary widths and a height, the sizes and offsets of a
 * title image, a background image and the camera view, and a completion handler for the reply.
 * Every size and offset is kept as a String exactly as received, so code that lays out the layers
 * must parse each one and cope with empty or null text. Nothing here converts or checks values.
 * The ACTION_* and RECORD_* constants give the expected values of native_action_state and type,
 * but no setter enforces them.
 */
package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

import java.io.Serializable;

/**
 * 多层图片录制
 */

public class RecordMultiLayerBean implements Serializable {

    /**
     * 开始/暂停
     */
    public static final String ACTION_START = "ACTION_START";
    /**
     * 停止
     */
    public static final String ACTION_STOP = "ACTION_STOP";
    /**
     * 双分屏
     */
    public static final String RECORD_TOW_SPLIT_SCREEN = "1";
    /**
     * 2:1(主要:次要)
     */
    public static final String RECORD_PERCENT_SCREEN = "2";
    /**
     * 3:K歌说
     */
    public static final String RECORD_KTV = "3";
    /**
     * 4:照片
     */
    public static final String RECORD_CAMERA_PIC = "4";


    /**
     * { "native_action_state" : "ACTION_START","type":"","file_name":"cache.mpd","w1":"","w2":"","h":"","title_img":"title_img","title_img_width":"216","title_img_height":"","title_offsetX":"","title_offsetY":"","background_img":"","background_img_width":"720","background_img_height":"","camera_offsetX":"","camera_offsetY":"","cameraWidth":"","cameraHeight":""}
     */
    private String native_action_state;//ACTION_START 或者ACTION_STOP
    /**
     * 1:双分屏
     * 2:1:2(主要:次要)
     * 3:k歌说
     * 4:照片
     */
    private String type;
    /**
     * 音视频文件名称
     */
    private String file_name;
    /*主要宽度*/
    private String w1;
    /**
     * 次要宽度
     */
    private String w2;

    /**
     * 高度
     */
    private String h;
    /**
     * The reply callback for this request and the only field that is not a String; toString prints
     * it through the handler's own toString, so that part of the output depends on the handler's
     * class.
     */
    private MonkeyCompletionHandler handler;


    /**
     * 标题图片
     */
    private String title_img;
    /**
     * 标题图片实际宽度
     */
    private String title_img_width;
    /**
     * 标题图片实际高度
     */
    private String title_img_height;
    /**
     * 标题图片相对于视图坐标系统的X位置
     */
    private String title_offsetX;
    /**
     * 标题图片相对于视图坐标系统的Y位置
     */
    private String title_offsetY;
    /**
     * 背景图片
     */
    private String background_img;
    /**
     * 背景图片实际宽度
     */
    private String background_img_width;
    /**
     * 背景图片实际高度
     */
    private String background_img_height;

    /**
     * 用户头像相对于视图坐标系统的X位置
     */
    private String camera_offsetX;
    /**
     * 用户头像相对于视图坐标系统的Y位置
     */
    private String camera_offsetY;
    /**
     * 用户头像宽度
     */
    private String cameraWidth;
    /**
     * 用户头像高度
     */
    private String cameraHeight;



    /**
     * Returns the stored value unchanged, possibly null; no getter in this class maps null to an
     * empty string.
     */
    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    /**
     * Widths and heights arrive as text, for example "216" for the title width or "720" for the
     * background width in the sample payload, and the reader must parse them; an empty string is
     * possible, as many fields in that sample are empty.
     */
    public String getTitle_img_width() {
        return title_img_width;
    }

    public void setTitle_img_width(String title_img_width) {
        this.title_img_width = title_img_width;
    }

    public String getTitle_img_height() {
        return title_img_height;
    }

    public void setTitle_img_height(String title_img_height) {
        this.title_img_height = title_img_height;
    }

    public String getTitle_offsetX() {
        return title_offsetX;
    }

    public void setTitle_offsetX(String title_offsetX) {
        this.title_offsetX = title_offsetX;
    }

    public String getTitle_offsetY() {
        return title_offsetY;
    }

    public void setTitle_offsetY(String title_offsetY) {
        this.title_offsetY = title_offsetY;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public String getBackground_img_width() {
        return background_img_width;
    }

    public void setBackground_img_width(String background_img_width) {
        this.background_img_width = background_img_width;
    }

    public String getBackground_img_height() {
        return background_img_height;
    }

    public void setBackground_img_height(String background_img_height) {
        this.background_img_height = background_img_height;
    }

    /**
     * Camera offsets and sizes use the same view coordinate system as the title offsets and, like
     * them, stay as unparsed text.
     */
    public String getCamera_offsetX() {
        return camera_offsetX;
    }

    public void setCamera_offsetX(String camera_offsetX) {
        this.camera_offsetX = camera_offsetX;
    }

    public String getCamera_offsetY() {
        return camera_offsetY;
    }

    public void setCamera_offsetY(String camera_offsetY) {
        this.camera_offsetY = camera_offsetY;
    }

    public String getCameraWidth() {
        return cameraWidth;
    }

    public void setCameraWidth(String cameraWidth) {
        this.cameraWidth = cameraWidth;
    }

    public String getCameraHeight() {
        return cameraHeight;
    }

    public void setCameraHeight(String cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    /**
     * Returns the raw layout code; compare it to the RECORD_* constants as strings, since a layout
     * of 1 is stored as the text "1", not as an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Expected to hold ACTION_START or ACTION_STOP, but any other text is stored and returned as
     * is.
     */
    public String getNative_action_state() {
        return native_action_state;
    }

    public void setNative_action_state(String native_action_state) {
        this.native_action_state = native_action_state;
    }

    /**
     * w1 is the primary width and w2 the secondary width, both sharing the single height h.
     */
    public String getW1() {
        return w1;
    }

    public void setW1(String w1) {
        this.w1 = w1;
    }

    public String getW2() {
        return w2;
    }

    public void setW2(String w2) {
        this.w2 = w2;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public MonkeyCompletionHandler getHandler() {
        return handler;
    }

    public void setHandler(MonkeyCompletionHandler handler) {
        this.handler = handler;
    }

    /**
     * Lists every field in declaration order, handler included; a null String prints as the word
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "RecordMultiLayerBean{" +
                "native_action_state='" + native_action_state + '\'' +
                ", type='" + type + '\'' +
                ", file_name='" + file_name + '\'' +
                ", w1='" + w1 + '\'' +
                ", w2='" + w2 + '\'' +
                ", h='" + h + '\'' +
                ", handler=" + handler +
                ", title_img='" + title_img + '\'' +
                ", title_img_width='" + title_img_width + '\'' +
                ", title_img_height='" + title_img_height + '\'' +
                ", title_offsetX='" + title_offsetX + '\'' +
                ", title_offsetY='" + title_offsetY + '\'' +
                ", background_img='" + background_img + '\'' +
                ", background_img_width='" + background_img_width + '\'' +
                ", background_img_height='" + background_img_height + '\'' +
                ", camera_offsetX='" + camera_offsetX + '\'' +
                ", camera_offsetY='" + camera_offsetY + '\'' +
                ", cameraWidth='" + cameraWidth + '\'' +
                ", cameraHeight='" + cameraHeight + '\'' +
                '}';
    }
}
