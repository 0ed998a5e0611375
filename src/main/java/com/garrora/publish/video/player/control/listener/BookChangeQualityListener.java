package com.garrora.publish.video.player.control.listener;

import com.garrora.publish.video.player.bean.BookDefinitionFidBean;

/**
 * 控制器：清晰度切换成功回调
 */
public interface BookChangeQualityListener {
    void changeQualitySucceed(BookDefinitionFidBean bookDefinitionFidBean);
}
