package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http;

import com.evrirex.common.base.AbstractBusinessDataCallBack;

/**
 * How a red packet's gold is received: live and playback send it each their own way.
 */
public interface RedHttp {
    void sendReceiveGold(String interactionId, AbstractBusinessDataCallBack callBack);
}
