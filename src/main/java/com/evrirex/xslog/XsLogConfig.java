package com.evrirex.xslog;

/**
 * 日志配置：缓存目录、日志目录、队列上限、单个日志文件大小上限（MB）
 */
public class XsLogConfig {
    private static final int DEFAULT_MAX_QUEUE = 500;
    private static final long DEFAULT_MAX_FILE_MB = 10;

    String cachePath;
    String path;
    int maxQueue = DEFAULT_MAX_QUEUE;
    long maxFile = DEFAULT_MAX_FILE_MB * 1024 * 1024;

    private XsLogConfig() {
    }

    boolean isValid() {
        return cachePath != null && path != null;
    }

    public static final class Builder {
        private final XsLogConfig config = new XsLogConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        /**
         * 等待写入的日志条数上限，超出的日志丢弃
         */
        public Builder setMaxQueue(int maxQueue) {
            config.maxQueue = maxQueue;
            return this;
        }

        /**
         * 单日日志文件大小上限（MB），超出后当天不再写入
         */
        public Builder setMaxFile(long maxFileMb) {
            config.maxFile = maxFileMb * 1024 * 1024;
            return this;
        }

        public XsLogConfig build() {
            return config;
        }
    }
}
