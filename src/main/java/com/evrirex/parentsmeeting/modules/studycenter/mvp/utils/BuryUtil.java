package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

/**
 * 学习中心埋点：与公共埋点工具 {@link com.evrirex.common.util.BuryUtil} 相同（click/show/pageStartBury/pageEndBury 等）
 */
public class BuryUtil extends com.evrirex.common.util.BuryUtil {
}
