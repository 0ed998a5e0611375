/*
 * Endpoint URLs for starting and saving an evaluation, all built on one API base that is fixed
 * when the interface is first initialised.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.http;

import com.evrirex.lib.framework.config.AppHostInfo;

public interface GroundAssHttpConfig {
    String BASE_URL = AppHostInfo.getHostMainStandard() + "/app-operation/api/";
    /**
     * 开始评测
     */
    String URL_EVALUATION_START = BASE_URL + "evaluation/v1/evaluation/start";

    String URL_EVALUATION_SUBMIT = BASE_URL + "evaluation/v1/evaluation/save";

}
