package com.evrirex.common.acc.data.fetcher;

/**
 * 发出数据预加载请求（由 InitNetAccTask 设置到 DataPreloadManager）
 */
public interface IDataAcceleratedFetcher {
    void fetcher(FetcherMetadata metaData);
}
