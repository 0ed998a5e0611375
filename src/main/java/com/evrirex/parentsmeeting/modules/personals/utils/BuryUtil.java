package com.evrirex.parentsmeeting.modules.personals.utils;

/**
 * 个人中心埋点：与公共埋点工具 {@link com.evrirex.common.util.BuryUtil} 相同（click/show/pageStartBury/pageEndBury 等）
 */
public class BuryUtil extends com.evrirex.common.util.BuryUtil {
}
