package cn.dreamtobe.kpswitch.util;

import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a view group's clipping flags while an insets animation turns clipping off, so they can
 * be put back when it ends.
 */
class Utils {

    private static final Map<ViewGroup, Boolean> sClipChildren = new WeakHashMap<>();
    private static final Map<ViewGroup, Boolean> sClipToPadding = new WeakHashMap<>();

    static void storeClipChildren(ViewGroup viewGroup) {
        // An earlier stored value is the original one: a second store during the same animation
        // would only see the flag already turned off.
        if (!sClipChildren.containsKey(viewGroup)) {
            sClipChildren.put(viewGroup, viewGroup.getClipChildren());
        }
    }

    static void storeClipToPadding(ViewGroup viewGroup) {
        if (!sClipToPadding.containsKey(viewGroup)) {
            sClipToPadding.put(viewGroup, viewGroup.getClipToPadding());
        }
    }

    static void restoreClipChildren(ViewGroup viewGroup) {
        Boolean clip = sClipChildren.remove(viewGroup);
        if (clip != null) {
            viewGroup.setClipChildren(clip);
        }
    }

    static void restoreClipToPadding(ViewGroup viewGroup) {
        Boolean clip = sClipToPadding.remove(viewGroup);
        if (clip != null) {
            viewGroup.setClipToPadding(clip);
        }
    }
}
