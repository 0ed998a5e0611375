/*
 * Holds one process-wide set of objects that callers add and remove; the nested holder class
 * creates the single instance when getInstance first loads it, and class initialization makes that
 * happen once.
 */
package com.garrora.publish.video.player.utils;

import java.util.HashSet;
import java.util.Set;

public class BookVpDialogStatistics  {
    private Set<Object> objectHashSet = new HashSet<>();

    private BookVpDialogStatistics() {

    }

    public static BookVpDialogStatistics getInstance() {
        return BookVpDialogStatistics.SingletonsInternalClassHolder.instance;
    }

    private static class SingletonsInternalClassHolder {
        private static final BookVpDialogStatistics instance = new BookVpDialogStatistics();
    }

    /**
     * Null objects are ignored for both add and remove; adding an object twice keeps one entry
     * because it is a set.
     */
    public void addOrRemoveView(Object object, boolean isAdd) {
        if (objectHashSet == null) {
            return;
        }
        if (isAdd) {
            if (object != null) {
                objectHashSet.add(object);
            }
        } else {
            if (object != null && objectHashSet.contains(object)) {
                objectHashSet.remove(object);
            }
        }
    }

    public void clearData() {
        if (objectHashSet != null) {
            objectHashSet.clear();
        }
    }

    /**
     * Returns the live set, so callers see and can change its contents.
     */
    public Set<Object> getObjectHashSet() {
        return objectHashSet;
    }
}
