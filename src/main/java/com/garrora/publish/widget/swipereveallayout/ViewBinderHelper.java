package com.garrora.publish.widget.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the open/closed state of SwipeRevealLayout rows by id, so a recycled row shows the state
 * of the item now bound to it.
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();

    /**
     * Binds the row to the id: it takes the state last recorded for the id (closed when none) and
     * records its later changes under that id.
     */
    public void bind(SwipeRevealLayout swipeLayout, String id) {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                openStates.put(id, true);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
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
}
