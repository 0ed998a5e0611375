package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;

/**
 * Result of the service page request (ServicePersenter.requestSerInfo).
 */
public interface ReqsListener {
    void onSuccess(RspWorkInfo rspWorkInfo);

    void onFailed();
}
