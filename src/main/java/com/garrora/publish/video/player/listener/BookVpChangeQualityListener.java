/*
 * Quality-switch outcome callbacks: success carries the new definition bean, failure carries no
 * detail.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookDefinitionFidBean;

/**
 * @类说明：切换清晰度状态回调
 */
public interface BookVpChangeQualityListener {
    void changeQualitySucceed(BookDefinitionFidBean fidInfoBean);

    void changeQualityFailed();
}
