package com.evrirex.parentsmeeting.modules.happyexplore.record.view;

/**
 * 拼音提示用的字符判断（汉字、标点、前置标点），与框架的 StringUtils 相同。
 */
public class StringUtils extends com.evrirex.lib.framework.utils.string.StringUtils {
}
