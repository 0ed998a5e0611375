package com.garrora.tiku.oss;

import com.garrora.http.entity.ResultEntity;

/**
 * oss 初始化接口的返回体：data 为 OssEntity，server_time 为服务器时间（秒）
 */
public class OssResultEntity<T> extends ResultEntity<T> {
}
