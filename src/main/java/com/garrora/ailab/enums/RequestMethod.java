package com.garrora.ailab.enums;

/**
 * 请求类型
 */
public enum RequestMethod {
    /**
     * Each HTTP verb maps to the store action noted beside it.
     */
    GET,    ///查
    POST,   ///增
    PUT,    ///增或改
    PATCH,  ///改
    DELETE, ///删
}
