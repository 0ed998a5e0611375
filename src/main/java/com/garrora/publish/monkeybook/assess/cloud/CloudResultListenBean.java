/*
 * Carries a cloud-control request outcome to listeners: reqResult holds CLOUD_REQ_SUCCESS ("1") or
 * CLOUD_REQ_FAIL ("2"), and configStr holds the key-value settings.
 */
package com.garrora.publish.monkeybook.assess.cloud;

import java.io.Serializable;
import java.util.Map;

public class CloudResultListenBean implements Serializable {
    public static String CLOUD_REQ_FAIL = "2";
    public static String CLOUD_REQ_SUCCESS = "1";
    public String reqResult;//CLOUD_REQ_SUCCESS || CLOUD_REQ_FAIL  1:成功  2:失败
    public Map<String,String> configStr;//云控配置结果
}
