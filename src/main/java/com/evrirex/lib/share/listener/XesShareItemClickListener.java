package com.evrirex.lib.share.listener;

/**
 * 分享结果，另在选定渠道、确认可以分享时回调
 */
public interface XesShareItemClickListener extends XesShareListener {
    void onClickAndCanShare(int type);
}
