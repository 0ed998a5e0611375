/*
 * Route path strings for the reader module, both under /pepreader.
 */
package com.evrirex.lib.xesrouter.path.business;

/**
 * 点读机跳转
 */
public interface DianDuRoute {
    //主模块
    String HOME_MODULE = "/pepreader";
    String HOME = "/pepreader/home";
}
