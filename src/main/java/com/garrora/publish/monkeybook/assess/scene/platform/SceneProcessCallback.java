/*
 * Receives progress events from a strategy, one for each new keyword hit.
 */
package com.garrora.publish.monkeybook.assess.scene.platform;

import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData;

public interface SceneProcessCallback {

    void notifyProcessData(SceneProcessData sceneProcessData);
}
