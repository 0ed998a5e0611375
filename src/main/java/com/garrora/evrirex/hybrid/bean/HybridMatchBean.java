package com.garrora.evrirex.hybrid.bean;

/**
 * The package a url belongs to and, when a route matched, the html file that serves it.
 */
public class HybridMatchBean {
    public HybridLocalBean localBean;
    public String matchedPath;
}
