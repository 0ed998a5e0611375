package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.controller;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity.CommWorkEntity;

/**
 * Result of one page of the work list (ServicePersenter.requestWorkList).
 */
public interface ReqWorkListListener {
    void onSuccess(CommWorkEntity commWorkEntity);

    void onFailed(String msg);
}
