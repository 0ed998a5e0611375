/*
 * Int constants for environment modes, kept only in source by RetentionPolicy.SOURCE.
 */
package com.garrora.publish.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 环境模式定义
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BookEnvMode {
    int DEBUG = 1;
    int GRAY = 3;
    //线上环境
    int ONLINE = 4;
    int TEST = 2;
}
