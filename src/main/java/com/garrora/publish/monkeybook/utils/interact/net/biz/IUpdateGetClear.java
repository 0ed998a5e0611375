/*
 * Update, string read and clear per report parameter bean, plus a full clear and access to the
 * star source; AbsReportManager's dispatch methods call them.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.StarItemDataSource;

public interface IUpdateGetClear {
    void update(InteractReportParamBean newData);

    String getV(InteractReportParamBean newData);

    void clear(InteractReportParamBean newData);

    void clear();

    StarItemDataSource getStarData();
}
