package com.evrirex.common.acc.data.fetcher;

import java.util.Map;

/**
 * 一次数据预加载请求的描述：由 DataPreloadManager.submit 按 @DataAccelerated 与页面参数生成，
 * 交给 IDataAcceleratedFetcher 发出。
 */
public class FetcherMetadata {
    /** 接口地址 */
    private String host;
    /** 请求方式 DataAccelerated.POST / GET */
    private String method;
    /** 清洗后的页面参数 */
    private Map<String, Object> params;
    /** 缓存策略 */
    private int strategy;
    /** 预加载请求的标识（页面 Bundle 中的 DATA_ACCELERATED_X_UUID_TAG） */
    private String cacheTag;
    /** 参数转换器，FetcherConvert 的实现类 */
    private Class<?> convertClass;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String getCacheTag() {
        return cacheTag;
    }

    public void setCacheTag(String cacheTag) {
        this.cacheTag = cacheTag;
    }

    public Class<?> getConvertClass() {
        return convertClass;
    }

    public void setConvertClass(Class<?> convertClass) {
        this.convertClass = convertClass;
    }

    @Override
    public String toString() {
        return "FetcherMetadata{" +
                "host='" + host + '\'' +
                ", method='" + method + '\'' +
                ", params=" + params +
                ", strategy=" + strategy +
                ", cacheTag='" + cacheTag + '\'' +
                ", convertClass=" + convertClass +
                '}';
    }
}
