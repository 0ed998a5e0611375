package com.garrora.publish.common.bean;

import java.util.Map;

/**
 * 客户端请求后端的场景配置获取到的数据实体
 */

public class CommonScenesBean {

    /**
     * 注意数据层级，这里是scenes
     */
    public Map<String, CommonEvalSceneConfigBean> scenes;
}
