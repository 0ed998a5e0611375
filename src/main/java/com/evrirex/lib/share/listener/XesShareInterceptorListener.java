package com.evrirex.lib.share.listener;

import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;

/**
 * 分享结果；点选渠道后先问 onInterceptor，返回 true 时由调用方接管，不再分享
 */
public interface XesShareInterceptorListener extends XesShareListener {
    boolean onInterceptor(XesShareEntity xesShareEntity, ShareEntity shareEntity);
}
