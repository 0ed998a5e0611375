/*
 * Caches a reminder entity and reports a change only when no entity is cached or the show field
 * differs.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

import com.evrirex.parentsmeeting.modules.personals.entity.MyUdcEntity;

public class Mine2UdcData implements IMine2Data {
    public MyUdcEntity myUdcEntity;

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof MyUdcEntity) {
            MyUdcEntity newMyUdcEntity = (MyUdcEntity) newData;
            if (myUdcEntity == newMyUdcEntity) {
                return true;
            }
            if (myUdcEntity == null || myUdcEntity.show != newMyUdcEntity.show) {
                myUdcEntity = newMyUdcEntity;
                return false;
            }
            // Same show value keeps the old entity, so other fields of the new one are discarded.
            return true;
        }
        return false;
    }
}
