/*
 * Three package-private cache index kinds, visible only within this package.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib;

enum CacheIndexType {
    /**
     * 目录映射
     */
    CONTENT,
    /**
     * key 映射
     */
    PROPERTY,
    /**
     * index记事本
     */
    ALL_PROPERTY
}
