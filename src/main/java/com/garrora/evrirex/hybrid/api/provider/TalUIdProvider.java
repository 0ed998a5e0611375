package com.garrora.evrirex.hybrid.api.provider;

/**
 * Gives the current user's id each time the SDK needs it.
 */
public interface TalUIdProvider {
    String getUid();
}
