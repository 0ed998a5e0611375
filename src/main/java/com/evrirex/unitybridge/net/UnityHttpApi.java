/*
 * Holds the request URLs, each built once when the interface is initialized by joining an
 * AppHostInfo host with a path.
 */
package com.evrirex.unitybridge.net;

import com.evrirex.lib.framework.config.AppHostInfo;

public interface UnityHttpApi {

    String BASE_URL = AppHostInfo.getHostStudyCenter();

    String HOST_APP_COMMENT = AppHostInfo.getHostAppComment();


    //学习中心学科配置
    String STUDY_CENTER_STUDY_CONFIG = BASE_URL + "/janus/App/StudyCenter/v2/studyConfig";
    //根据学科获取预加载资源
    String RESOURCE_PRELOAD_GET = HOST_APP_COMMENT + "/pet/v1/resource/preload/get";
}
