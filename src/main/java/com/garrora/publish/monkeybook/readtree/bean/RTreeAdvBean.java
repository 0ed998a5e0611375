/*
 * Plain holder for one advert: an integer type plus image and link strings.
 */
package com.garrora.publish.monkeybook.readtree.bean;

public class RTreeAdvBean {
    public int type;
    public String img;
    public String url;
}
