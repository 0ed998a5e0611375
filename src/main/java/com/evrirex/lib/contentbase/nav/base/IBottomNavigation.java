package com.evrirex.lib.contentbase.nav.base;

/**
 * A page of the bottom navigation. The host tells the shown page when its tab is tapped again.
 */
public interface IBottomNavigation {
    void onRechecked();
}
