package com.evrirex.parentsmeeting.modules.personals.widget.swipereveallayout;

import com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout.SwipeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of the message rows by id, so a recycled row shows the state of the
 * item now bound to it; reSet closes every row and forgets every state.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    public void bind(SwipeRevealLayout swipeLayout, final String id) {
        if (swipeLayout == null) {
            return;
        }
        // A recycled row is bound to a new id: forget it under its old one.
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.setSwipeListener(new SwipeListener() {
            @Override
            public void onOpened(com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout view) {
                openStates.put(id, true);
            }

            @Override
            public void onClosed(com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout view) {
                openStates.put(id, false);
            }
        });
        Boolean open = openStates.get(id);
        if (open != null && open) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    public void reSet() {
        for (SwipeRevealLayout layout : layouts.values()) {
            layout.close(false);
        }
        openStates.clear();
    }
}
