package com.evrirex.common.acc.data.convert;

import com.evrirex.common.acc.data.fetcher.FetcherMetadata;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 把预加载参数转换为请求参数；实现类需有无参构造（按 @DataAccelerated.convert 反射创建）。
 * 返回 null 时不发请求。
 */
public interface FetcherConvert {
    HttpRequestParams convert(FetcherMetadata fetcherMetadata);
}
