package com.evrirex.parentsmeeting.module.examquestion.util;

/**
 * 试题页用的工具（缓存目录、时间格式、作答 json 解析、调试日志），与网页预加载的 ExamUtil 是同一套，
 * 方法都继承自它。
 */
public class ExamUtil extends com.evrirex.parentsmeeting.module.browser.webviewpreloading.ExamUtil {
}
