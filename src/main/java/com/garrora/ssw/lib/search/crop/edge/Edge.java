package com.garrora.ssw.lib.search.crop.edge;

/**
 * 选框的一条边
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM
}
