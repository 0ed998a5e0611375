/*
 * Maps each scene key to its EvalSceneConfigBean configuration.
 */
package com.garrora.publish.monkeybook.main.bean;

import com.garrora.publish.monkeybook.assess.scene.bean.EvalSceneConfigBean;

import java.util.Map;

public class ScenesBean {

    public Map<String, EvalSceneConfigBean> scenes;

}
