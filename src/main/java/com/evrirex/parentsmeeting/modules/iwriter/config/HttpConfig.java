/*
 * Endpoint addresses for the correction services. The three correction paths are appended to one
 * shared base, so changing CORRECTION_PHP moves all of them together, while OCR_URL stands on its
 * own.
 */
package com.evrirex.parentsmeeting.modules.iwriter.config;

/**
 * iWriter相关接口配置
 */
public class HttpConfig {

    public static final String CORRECTION_PHP = "https://api.example";


    public static final String OCR_URL = "https://ocr.example";//OCR服务地址


    public static final String SAVE_CORRECTION = CORRECTION_PHP + "/libarts/App/AiComposition/compositionCorrect";//保存批改信息
    public static final String GET_CORRECTION = CORRECTION_PHP + "/libarts/App/AiComposition/getCompositionResults";//获取批改结果
    public static final String GET_TOPICREVIEW = CORRECTION_PHP + "/libarts/App/AiComposition/getCompositionInfo";
}
