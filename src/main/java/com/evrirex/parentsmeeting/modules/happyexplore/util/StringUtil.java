package com.evrirex.parentsmeeting.modules.happyexplore.util;

/**
 * 字符串判空等，与框架的 StringUtils 相同。
 */
public class StringUtil extends com.evrirex.lib.framework.utils.string.StringUtils {
}
