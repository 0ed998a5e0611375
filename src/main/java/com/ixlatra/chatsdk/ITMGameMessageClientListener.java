/*
 * Base class for game message client callbacks. Every hook has an empty body, so a subclass
 * overrides only the notifications it needs: network and provisioning status, login, peer messages
 * and kickout.
 */
package com.ixlatra.chatsdk;

public abstract class ITMGameMessageClientListener {
    public void onNetStatusChanged(PMDefs.TMGameNetStatusNotify notify) {}
    public void onProvisionStatusChanged(PMDefs.TMGameProvisionStatusNotify notify) {}
    public void onLoginResponse(PMDefs.TMGameLoginResponse response) {}
    public void onSendPeerMessageResponse(PMDefs.TMGameSendPeerMsgResponse response) {}
    public void onRecvPeerMessage(PMDefs.TMGameRecvPeerMessageNotify notify) {}
    public void onRecvSysPeerMessage(PMDefs.TMGameRecvSysPeerMessageNotify notify) {}
    public void onKickoutNotify(PMDefs.TMGameKickoutNotify notify) {}
}
