/*
 * LiveUserCamera variant whose isLdc always returns true.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

public class LdcLiveUserCamera extends LiveUserCamera {
    @Override
    public boolean isLdc() {
        return true;
    }
}
