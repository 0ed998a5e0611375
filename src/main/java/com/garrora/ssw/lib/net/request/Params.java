/*
 * Header names for the common request parameters: getSdkCommonParams fills the _New set, written
 * with TAL in capitals, and getCommonParamsNew fills the other set.
 */
package com.garrora.ssw.lib.net.request;

public interface Params {

    String None_New = "X-TAL-Nonce";
    String Timestamp_New = "X-TAL-Timestamp";
    String DeviceId_New = "X-TAL-DeviceId";
    String AppId_New = "X-TAL-AppId";
    String AppKey_New = "X-TAL-AppKey";
    String AccountId_New = "X-TAL-AccountId";
    String Sign_New = "X-TAL-Sign";
    String AppVersion_New = "X-TAL-AppVersion";
    String UDC_DeviceId_New = "X-TAL-UDC-DeviceId";

    String None = "X-Tal-Nonce";
    String Timestamp = "X-Tal-Timestamp";
    String DeviceId = "X-Tal-DeviceId";
    String Sign = "X-Tal-Sign";
    String AppKey = "X-Tal-AppKey";


}
