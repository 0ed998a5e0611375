package com.garrora.publish.common.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Name:AsynMode
 * @Description:POJO用于的注解
 */
@IntDef(value = {
        AsynMode.STATE_START,
        AsynMode.STATE_ERROR,
        AsynMode.STATE_RESPONSE
})
@Retention(RetentionPolicy.SOURCE)
public @interface AsynMode {
    /**
     * 异步操作开始
     */
    int STATE_START = 0;
    /**
     * 异步操作错误
     */
    int STATE_ERROR = 1;
    /**
     * 成功获取数据
     */
    int STATE_RESPONSE = 2;
}
