package com.synevex.bury.xrsbury;

/**
 * Once registered, BuryManager.getUpParamInterface calls this on every read of the public
 * parameters.
 */
public interface BuryUpdateParamInterface {
    BuryPublicParam getBuryPublicParam();

}
