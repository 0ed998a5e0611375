/*
 * Defines the order payment events, whose payload is exposed as public fields with no getters and
 * set once in each constructor. Three of them carry an OrderPayEntity, one carries an earlier
 * order number as a string, and the cancel event carries nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;

public class OrderPayEvent extends BaseEvent {
    public static class OnConfirmOrderEvent extends OrderPayEvent {
        public OrderPayEntity orderPayEntity;

        public OnConfirmOrderEvent(OrderPayEntity orderPayEntity) {
            this.orderPayEntity = orderPayEntity;
        }
    }

    public static class OnConfirmOrderOldOrderNumEvent extends OrderPayEvent {
        public String oldOrderNum;

        public OnConfirmOrderOldOrderNumEvent(String oldOrderNum) {
            this.oldOrderNum = oldOrderNum;
        }
    }

    public static class OnCalculateOrderPriceEvent extends OrderPayEvent {
        /**
         * The constructor parameter is named orderPayEntity but is stored in orderPayPriceEntity,
         * the field name readers must use here and in the balance change event.
         */
        public OrderPayEntity orderPayPriceEntity;

        public OnCalculateOrderPriceEvent(OrderPayEntity orderPayEntity) {
            this.orderPayPriceEntity = orderPayEntity;
        }
    }

    public static class OnOrderCancleEvent extends OrderPayEvent {

    }


    public static class OnOrderPayBalanceChangeEvent extends OrderPayEvent {
        public OrderPayEntity orderPayPriceEntity;

        public OnOrderPayBalanceChangeEvent(OrderPayEntity orderPayEntity) {
            this.orderPayPriceEntity = orderPayEntity;
        }
    }
}
