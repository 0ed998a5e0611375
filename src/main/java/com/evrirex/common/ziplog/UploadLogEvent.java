package com.evrirex.common.ziplog;

/**
 * 离开直播间时发出（EventBus）：订阅者上传日志、释放直播中的连接缓存
 */
public class UploadLogEvent {
}
