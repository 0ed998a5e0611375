package com.evrirex.lib.share.listener;

import com.evrirex.lib.share.entity.XesShareEntity;

/**
 * 分享面板的点击：点了某一项，或关闭面板
 */
public interface XesShareClickListener {
    void onItemClick(int position, XesShareEntity xesShareEntity);

    void onCancel();
}
