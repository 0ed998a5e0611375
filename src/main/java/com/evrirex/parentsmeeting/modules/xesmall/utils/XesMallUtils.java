/*
 * Static helpers for the mall module: a lookup into callback Object arrays that tolerates nulls,
 * and pass-throughs to the common province store.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.common.business.province.XesProvinceUtils;

public class XesMallUtils {

    @SuppressWarnings("unchecked")
    public static <T> T convertObjIndex(Object[] objData, int index) {
        T etData = null;
        // Returns null for a null array or an index past the end; for example, length 1 with index
        // 1 gives null. A negative index throws inside the try and also yields null.
        if (objData != null && objData.length > index) {
            try {
                etData = (T) objData[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return etData;
    }

    /** The area the user picked (or the default one), as kept by the common province store. */
    public static ProvinceEntity getSelectProvinceEntity() {
        return XesProvinceUtils.getSelectProvinceEntity();
    }

    /**
     * Delegates directly to XesProvinceUtils.
     */
    public static String getSelectProvinceId() {
        return XesProvinceUtils.getSelectProvinceId();
    }
}
