/*
 * Contract between a scene and its caller: set a listener, start with parameters, then end by
 * cancel, stop or timeout stop.
 */
package com.garrora.publish.monkeybook.assess.scene.impl;

import com.garrora.publish.monkeybook.assess.scene.NewAiDataListen;
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter;

public interface EvalScene {
  void setListen(NewAiDataListen newAiDataListen);

  void start(SceneStartParameter startParameter);

  /**
   * 取消测评
   */
  void cancel();

  void stop();

  void setIsDisney(Boolean isDisney);

  /**
   * 超时停止
   */
  void stopWithTime();

}
