/*
 * Holds two Edge references, primary and secondary, set by the constructor and reassignable
 * through public fields.
 */
package com.garrora.ssw.lib.search.crop.edge;

/**
 * 边对象
 *
 */
public class EdgePair {
    /** 主边 */
    public Edge primary;
    /** 次边 */
    public Edge secondary;

    public EdgePair(Edge primary, Edge secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
