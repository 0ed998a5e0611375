/*
 * Callbacks the projection device manager uses to tell the UI about device searches, connection
 * changes and SDK binding.
 */
package com.garrora.publish.video.player.listener.projection;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface IUIUpdateListener {
    // 捜索结果
    void onUpdateDevices(List<LelinkServiceInfo> datas);

    // 连接设备
    void onConnect(LelinkServiceInfo lelinkServiceInfo);

    // 断开连接
    void onDisconnect(LelinkServiceInfo info);

    // 网络变化
    void onNetChanged();

    void onBrowseStop();

    /**
     * Followed by onUpdateDevices with the timed-out result.
     */
    void onBrowseTimeout();

    // 绑定回调
    void onBindSuccess();
}
