/*
 * Reports whether a view may currently be pulled down or up.
 */
package com.evrirex.xesalib.view.pullablelistview;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
