/*
 * Holds the intent extra keys and values shared between the scanner screen and its callers: option
 * keys read when the screen starts, plus the result keys and jump-type codes set when a scan
 * result is returned.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner;

public class ScannerConstants {
    /**
     * 扫码返回文本 参数名
     */
    public static final String SCANNER_RESULT = "scanner_result";
    /**
     * 扫码跳转类型 参数名
     */
    public static final String SCANNER_JUMP_TYPE = "scanner_jump_type";
    /**
     * App跳转
     */
    public static final int SCANNER_JUMP_TYPE_SCHEME = 2;
    /**
     * Web规范跳转
     */
    public static final int SCANNER_JUMP_TYPE_WEB = 3;
    /**
     * 参数名 是否显示Camera预览
     */
    public static final String CAMERA_PREVIEW_ENABLE = "enableCameraPreview";
    /**
     * 参数名 Camera是否自动缩放
     */
    public static final String CAMERA_AUTO_ZOOM = "cameraAutoZoom";
    /**
     * 参数名 预估Camera视频宽度
     */

    public static final String PREVIEW_WIDTH_SOLUTION = "previewWidthSolution";
    /**
     * 参数名 预估Camera视频高度
     */
    public static final String PREVIEW_HEIGHT_SOLUTION = "previewHeightSolution";

}
