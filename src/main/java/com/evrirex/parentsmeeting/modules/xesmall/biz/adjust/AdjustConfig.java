package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

/**
 * Course adjustment endpoints of the mall's adjust screens: the same study-centre endpoints as
 * StudyCenterConfig, under the name the adjust http managers use.
 */
public class AdjustConfig extends StudyCenterConfig {
}
