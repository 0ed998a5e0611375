package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;

/**
 * Requests of the group-class roll call: the resource download (downloadRenew of the base).
 */
public class RollCallBusinessManager extends BaseHttpBusiness {

    public RollCallBusinessManager(Context context) {
        super(context);
    }
}
