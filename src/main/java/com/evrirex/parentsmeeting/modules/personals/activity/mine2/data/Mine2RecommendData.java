/*
 * Caches an advert entity and treats a new one as changed only when the image URL of its first
 * detail entry differs from the cached one.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;

public class Mine2RecommendData implements IMine2Data {

    public AdvertEntity advertEntity;

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof AdvertEntity) {
            AdvertEntity newAdvertEntity = ((AdvertEntity) newData);
            String advertUrl = "";
            if (newAdvertEntity.getDetailList() != null
                    && newAdvertEntity.getDetailList().size() > 0) {
                advertUrl = newAdvertEntity.getDetailList().get(0)
                        .getImageUrl();
            }
            String oldAdvertUrl = "";
            if (advertEntity != null && advertEntity.getDetailList() != null
                    && advertEntity.getDetailList().size() > 0) {
                oldAdvertUrl = advertEntity.getDetailList().get(0)
                        .getImageUrl();
            }
            // A null new URL counts as unchanged; a missing or empty detail list yields "" on
            // either side, so two entities without details match (old "" vs new "" returns true).
            if (advertUrl != null && !advertUrl.equals(oldAdvertUrl)) {
                advertEntity = (AdvertEntity) newData;
                return false;
            }
            return true;
        }
        return false;
    }
}
