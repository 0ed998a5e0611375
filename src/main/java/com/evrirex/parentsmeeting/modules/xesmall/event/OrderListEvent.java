package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;

public class OrderListEvent extends BaseEvent {

    /**
     * An order changed (cancelled, refunded, confirmed...), so the order list reloads its pages.
     */
    public static class OnOrderListRefreshEvent extends OrderListEvent {
    }
}
