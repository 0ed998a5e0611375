package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.websocket;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音识别 websocket 的连接配置：地址和握手请求头，由 Builder 组装。
 */
public class Config {
    public final String url;
    public final Map<String, String> headers;

    private Config(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
    }

    public static class Builder {
        private String url;
        private Map<String, String> headers = new HashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
