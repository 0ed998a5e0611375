// Stand-in for net.grandcentrix.tray.core.ItemNotFoundException (Tray preferences library): thrown when a key is not stored.
package net.grandcentrix.tray.core;

public class ItemNotFoundException extends Exception {

    public ItemNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
