/*
 * Source-only integer constants for the mic view states: hidden, prepare, receiving and received.
 */
package com.garrora.publish.monkeybook.assess.mic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioMicState {
    int HIDDEN = 0;// 隐藏
    int PREPARE = 1;// 准备
    int RECEIVING = 2;// 接收中
    int RECEIVED = 3;// 已接收
}
