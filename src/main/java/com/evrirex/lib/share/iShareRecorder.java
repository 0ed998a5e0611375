package com.evrirex.lib.share;

import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;

/**
 * 分享次数统计，由宿主通过 ShareRecordManager 设置
 */
public interface iShareRecorder {
    void addShareCount(XesShareEntity xesShareEntity, ShareEntity shareEntity);
}
