package com.evrirex.ui.widget.helper;

/**
 * Asked by a {@link LoadingFooter} on every scroll whether the next page should be loaded before
 * the footer comes into view.
 */
public interface MorePreLoader {
    boolean shouldPreLoad();
}
