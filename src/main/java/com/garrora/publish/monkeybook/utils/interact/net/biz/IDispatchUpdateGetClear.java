/*
 * Forwarding versions of the update, read and clear calls, keyed by a report parameter bean, plus
 * a no-argument clear.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;

public interface IDispatchUpdateGetClear {
    void dispatchUpdate(InteractReportParamBean newData);

    String dispatchGetV(InteractReportParamBean interactReportParamBean);

    void dispatchClear(InteractReportParamBean interactReportParamBean);

    void dispatchClear();
}
