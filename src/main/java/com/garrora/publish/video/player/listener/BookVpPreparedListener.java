/*
 * Prepared callback carrying a BookVpMediaInfo, unlike the no-argument onPrepared elsewhere.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpMediaInfo;

//视频缓冲基本信息及准备完成回调
public interface BookVpPreparedListener {
    void onPrepared(BookVpMediaInfo mediaInfo);
}
