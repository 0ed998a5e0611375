package com.evrirex.common.irc.chat.listener;

import com.evrirex.common.irc.chat.IRCDefs;

/**
 * Client-level IRC events, already converted to IRCDefs. Every callback defaults to a no-op.
 */
public abstract class ChatClientListener {
    public void onLoginResponse(IRCDefs.LoginResp loginResp){}
    public void onLogoutNotice(IRCDefs.LogoutNotice logoutNotice){}
    public void onKickoutNotice(IRCDefs.KickoutNotice kickoutNotice){}
    public void onNetStatusChanged(IRCDefs.NetStatusResp netStatusResp){}
    public void onSdkPrivisionStatusNotice(IRCDefs.SdkPrivisionStatusNotice sdkPrivisionStatusNotice){}
    public void onLoginLiveDataNotice(IRCDefs.LoginLiveDataNotice loginLiveDataNotice){}
    public void onLiveDataUpdateNotice(IRCDefs.LiveDataUpdateNotice liveDataUpdateNotice){}
    public void onGetLiveDataResponse(IRCDefs.GetLiveDataResp resp){}
}
