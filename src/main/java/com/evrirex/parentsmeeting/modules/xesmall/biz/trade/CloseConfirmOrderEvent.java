package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

/**
 * EventBus event: the order has moved on (the pay page followed a schema link), so the order
 * confirm page closes itself.
 */
public class CloseConfirmOrderEvent {
}
