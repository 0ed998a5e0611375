/*
 * Two setup calls, one storing the report parameters and one the business bean; AbsReportManager
 * passes both on to FileReport.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

import com.garrora.publish.monkeybook.utils.interact.BusinessBean;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;

public interface InitConfig {
    public void init(InteractReportParamBean interactReportParamBean);
    public void initBusinessBean(BusinessBean businessBean);
}
