/*
 * Callback contract for a discover fetch: one method receives the parsed CtDiscoverResponse, the
 * other a failure message.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;

public interface CtDiscoverFetchBack {
    void onDataSuccess(CtDiscoverResponse ctDiscoverResponse);

    void onFail(String msg);
}
