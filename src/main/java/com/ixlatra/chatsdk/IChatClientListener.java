package com.ixlatra.chatsdk;

/**
 * 聊天客户端回调，登录、登出、踢下线、网络状态与直播数据事件。
 * Every callback has an empty default body, so a subclass overrides only the events it handles.
 */
public abstract class IChatClientListener {
    // 登录回包
    public void onLoginResponse(PMDefs.LoginResp resp) {}
    // 登出通知
    public void onLogoutNotice(PMDefs.LogoutNotice notice) {}
    // 被踢下线通知
    public void onKickoutNotice(PMDefs.KickoutNotice notice) {}
    // 网络状态变更
    public void onNetStatusChanged(PMDefs.NetStatusResp resp) {}
    // sdk 开通状态通知
    public void onSdkPrivisionStatusNotice(PMDefs.SdkPrivisionStatusNotice notice) {}
    // 登录时下发的直播数据
    public void onLoginLiveDataNotice(PMDefs.LoginLiveDataNotice notice) {}
    // 直播数据变更通知
    public void onLiveDataUpdateNotice(PMDefs.LiveDataUpdateNotice notice) {}
    // 获取直播数据回包
    public void onGetLiveDataResponse(PMDefs.GetLiveDataResp resp) {}
}
