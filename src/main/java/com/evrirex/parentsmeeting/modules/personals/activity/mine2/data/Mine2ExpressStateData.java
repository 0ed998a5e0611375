/*
 * Caches a package state flag and reports whether a new Integer differs from it, storing the new
 * value when it does.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

public class Mine2ExpressStateData implements IMine2Data {
    public static final int NO_PACKAGE = 0;// 无包裹	不展示(展示后不更新)
    public static final int HAS_PACKAGE = 1;// 有包裹且未读	展示红点

    /**
     * Starts at NO_PACKAGE, so an initial 0 counts as unchanged and is not stored again.
     */
    public int state;

    @Override
    public boolean equal(Object newData) {
        if (newData instanceof Integer) {
            Integer newData1 = (Integer) newData;
            if (newData1 == state) {
                return true;
            }
            state = newData1;
            return false;
        }
        return false;
    }
}
