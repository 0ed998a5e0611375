package com.garrora.publish.common.event;

import java.io.Serializable;

/**
 * 支付流程结束的通知；收到后 web 页按支付单号向服务端查询结果
 */
public class PayResultEvent implements Serializable {
}
