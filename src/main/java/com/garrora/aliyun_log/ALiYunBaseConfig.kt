package com.garrora.aliyun_log

/**
 * @property packetLogByte 日志压缩包内日志bytes数
 * @property packetLogCount 日志压缩包日志条数
 * @property packetTimeout 超时确认时间
 * @property maxBufferLimit 客户端最大缓存
 * @property sendThreadCount 并发发送线程数量
 * @property persistent 是否打开客户端本地缓存(0:不打开，1:打开)
 * @property persistentFilePath 日志文件存储路径
 * @property persistentForceFlush 日志文件存储flush是否开启fsync
 * @property persistentMaxFileCount 本地日志文件数量上限
 * @property persistentMaxFileSize 单个日志文件大小，单位字节
 * @property persistentMaxLogCount 单个日志文件中日志的行数
 */
data class ALiYunBaseConfig(
    var packetLogByte: Int = 1024 * 1024,
    var packetLogCount: Int = 1024,
    var packetTimeout: Int = 3000,
    var maxBufferLimit: Int = 1024 * 1024 * 64,
    var sendThreadCount: Int = 1,
    var persistent: Int = 0,
    var persistentFilePath: String = "",
    var persistentForceFlush: Int = 1,
    var persistentMaxFileCount: Int = 10,
    var persistentMaxFileSize: Int = 1024 * 1024,
    var persistentMaxLogCount: Int = 1024 * 64
)
