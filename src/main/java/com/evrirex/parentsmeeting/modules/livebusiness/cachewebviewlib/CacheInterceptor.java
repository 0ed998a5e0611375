package com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib;

/**
 * Checked per resource url. Returning false keeps that url out of the cache.
 */
public interface CacheInterceptor {
  /**
   * 是否为缓存链接
   * @param url 资源链接
   * @return true 可以缓存 false 拦截缓存
   */
  public boolean canCache(String url);
}
