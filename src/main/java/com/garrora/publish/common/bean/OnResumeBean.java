package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <p>
 * 实体对象 [ 服务器所需上传日志在onresume的钩子回调数据对象 ]
 * </p>
 */
public class OnResumeBean implements Serializable  {

}
