/*
 * Source-retained int ids, checked by lint through IntDef, that select a store in getSelectSP;
 * unmatched values fall back to the user store.
 */
package com.garrora.publish.common.cache;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ShareData.USER, ShareData.DEVICES, ShareData.TOURIST, ShareData.COURSEWARE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareData {
    int USER = 1;

    int DEVICES = 2;

    int TOURIST = 3;

    int COURSEWARE = 4;
}
