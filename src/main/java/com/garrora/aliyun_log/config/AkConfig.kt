/*
 * Holds the endpoint, project, logstore and key pair that ConvertUtils.convert hands to the
 * producer.
 */
package com.garrora.aliyun_log.config

class AkConfig {
    var endpoint: String = "https://cn-beijing.log.aliyuncs.com"
    var project: String =  "qingzhou-souti"
    var logstore: String = "xst-app"
    var id = "YOUR_ACCESS_KEY_ID"
    var victoria = "YOUR_ACCESS_KEY_SECRET"
}
