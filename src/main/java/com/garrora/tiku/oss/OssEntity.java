package com.garrora.tiku.oss;

import java.io.Serializable;
import java.util.Map;

/**
 * 阿里云 oss 上传凭证：临时 key、token、bucket、endpoint、cdn 域名，以及各业务的上传目录
 */
public class OssEntity implements Serializable {

    /** 凭证到期前留出的余量，过了这个时间就重新获取 */
    private static final long EXPIRE_MARGIN_MS = 5 * 60 * 1000L;

    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String bucket;
    private String endpoint;
    private String cdn_host;
    /** 凭证过期时间，服务器时间，秒 */
    private long expiration;
    /** 业务目录：key 为上传类型，value 为目录 */
    private Map<String, ProduceBean> files;

    /** 获取凭证时的服务器时间，毫秒 */
    private transient long serverTime;
    /** 获取凭证时的本机时间，毫秒 */
    private transient long localTime;

    public static class ProduceBean implements Serializable {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getCdn_host() {
        return cdn_host;
    }

    public long getExpiration() {
        return expiration;
    }

    public Map<String, ProduceBean> getFiles() {
        return files;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * 记下服务器时间（毫秒），同时记下本机时间，用来推算当前的服务器时间
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        this.localTime = System.currentTimeMillis();
    }

    /**
     * 凭证是否已过期（或将在余量时间内过期）；没有过期时间时视为过期
     */
    public boolean isOutTime() {
        if (expiration <= 0) {
            return true;
        }
        long now = serverTime > 0 ? serverTime + (System.currentTimeMillis() - localTime) : System.currentTimeMillis();
        return now + EXPIRE_MARGIN_MS >= expiration * 1000L;
    }
}
