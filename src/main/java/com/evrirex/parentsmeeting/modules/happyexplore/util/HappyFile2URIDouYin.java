package com.evrirex.parentsmeeting.modules.happyexplore.util;

import com.evrirex.lib.share.business.File2URIDouYin;

/**
 * 快乐探索抖音分享用的文件转 uri，与分享库的 File2URIDouYin 相同。
 */
public class HappyFile2URIDouYin extends File2URIDouYin {
}
