/*
 * Supplies fresh public parameters; XrsBusiLog and CrashLog query it before each stamped entry.
 */
package com.jalsaza.log.xrsLog;

public interface UpdateParamInterface {
    XrsLogPublicParam getXrsLogPublicParam();
}
