/*
 * Source-only annotation of evaluation states: idle 0, start 1, stop 2, cancel 3.
 */
package com.garrora.publish.assess.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 评测状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookEvaluateStatus {
    int IDLE = 0;   //空闲
    int START = 1;  //开始
    int STOP = 2;   //停止
    int CANCEL = 3; //取消
}
