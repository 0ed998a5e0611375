/*
 * Groups the address event types as nested subclasses of AddressEvent, so a subscriber can listen
 * for one kind alone. The payloads are a fetched address list with a type code, a deleted id with
 * a type code, an address chosen as selected, and an address chosen for editing. The response
 * parser in this document posts OnSelectedAddressEvent.
 */
package com.evrirex.parentsmeeting.address.event;

import com.evrirex.common.base.BaseEvent;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;

import java.util.List;

public class AddressEvent extends BaseEvent {

    public static class OnGetStuAddressEvent extends AddressEvent {
        public OnGetStuAddressEvent(List<AddressEntity> data, int type) {
            this.type = type;
            this.data = data;
        }
        private List<AddressEntity> data;
        private int type;
        public List<AddressEntity> getData() {
            return data;
        }
        public int getType() {
            return type;
        }
    }
    public static class OnDelAddressEvent extends AddressEvent{
    private int type;
    private String data;

        public String getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        /**
         * The carrNum argument is stored as the payload that getData returns.
         */
        public OnDelAddressEvent(String carrNum, int type){
        this.type = type;
        data = carrNum;
    }
}
    public static class OnSelectedAddressEvent extends AddressEvent{
        /**
         * Public and not final, so any subscriber that receives the event can read or replace the
         * address.
         */
        public AddressEntity addressEntity;
        public OnSelectedAddressEvent(AddressEntity addressEntity){
            this.addressEntity = addressEntity;
        }
    }
    public static class OnSelectedAddressEditEvent extends AddressEvent{
        public AddressEntity addressEntity;
        public OnSelectedAddressEditEvent(AddressEntity addressEntity){
            this.addressEntity = addressEntity;
        }
    }
}
