/*
 * Single callback that receives a BookVpInfoBean of player information.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookVpInfoBean;

public interface BookVpInfoListener {
    void onInfo(BookVpInfoBean infoBean);
}
