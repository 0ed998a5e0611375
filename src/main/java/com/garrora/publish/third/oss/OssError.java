package com.garrora.publish.third.oss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * @desc : 错误回调
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OssError {
    /**
     * 文件不存在
     */
    String ERROR_FILE_NOT_EXIST = "300001";

    /**
     * 成功但是无context
     */
    String ERROR_SUCCESS_NO_CONTEXT = "300002";

    /**
     * 成功但是无URL
     */
    String ERROR_SUCCESS_NO_URL = "300003";

    /**
     * bucket_type为空
     */
    String ERROR_BUCKET_TYPE_EMPTY = "bucket type can't null";

    /**
     * ossConfig 为空
     */
    String ERROR_CONFIG = "oss config can't null";
}
