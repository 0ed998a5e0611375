/*
 * Holds the strings that SchemeParser returns and SSWRouter uses as classMap keys. The http and
 * https values are url prefixes, while the others are full scheme-plus-path strings matched
 * against the part of a url before '?'.
 */
package com.garrora.ssw.lib.route;

/**
 * scheme
 *
 */
public class Scheme {

    /**
     * 拍照
     */
    public static final String ROUTER_TAKE_PHOTO = "ssw://client/cameraPage";

    /**
     * h5
     */
    public static final String ROUTER_HTTP = "http";

    public static final String ROUTER_HTTPS = "https";

    /**
     * 播放页
     */
    public static final String ROUTE_PLAYER_PAGE = "ssw://client/playerPage";
    public static final String ROUTE_PLAYER_PAGE2 = "xiaosouti://souti/playerPage";

    /**
     * 搜索详情页
     */
    public static final String ROUTE_SEARCH_DETAIL = "ssw://sdk/errorBookDetail";
}
