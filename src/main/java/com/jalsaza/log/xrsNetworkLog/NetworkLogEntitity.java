/*
 * A network request record that combines public parameters, header and body texts, numeric codes
 * and speed with nested NetErrorMessage and NetTraceEntity objects. All fields are public, so they
 * keep null or zero until a caller sets them; pp is assigned by the caller.
 */
package com.jalsaza.log.xrsNetworkLog;

import com.jalsaza.log.xrsLog.XrsLogPublicParam;

public class NetworkLogEntitity {
    public XrsLogPublicParam pp;
    public int type;                         //埋点类型
    public String data;
    public String netType;              //网络类型
    public int code;                         //响应外部code
    public int httpType;                         //请求net code
    public String requestHeaderInfo;             //请求头部信息
    public String responseHeaderInfo;            //回复头部信息
    public String requestBodyInfo;               //请求体/内容信息
    public String responseBodyInfo;              //回复体/内容信息
    public int speed;                        //网络速度
    public NetErrorMessage errorMessage;      //错误信息
    public NetTraceEntity traceInfo;       //网络参数
    public String extendsInfo;       //特殊数据
}
