package com.evrirex.common.acc.data.convert;

import com.evrirex.common.acc.data.fetcher.FetcherMetadata;
import com.evrirex.common.http.HttpRequestParams;

import java.util.Map;

/**
 * 默认转换：页面参数原样作为 body 参数
 */
public class DefaultFetcherConvert implements FetcherConvert {

    @Override
    public HttpRequestParams convert(FetcherMetadata fetcherMetadata) {
        return defaultConvert(fetcherMetadata);
    }

    public static HttpRequestParams defaultConvert(FetcherMetadata fetcherMetadata) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Map<String, Object> params = fetcherMetadata.getParams();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    httpRequestParams.addBodyParam(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return httpRequestParams;
    }
}
