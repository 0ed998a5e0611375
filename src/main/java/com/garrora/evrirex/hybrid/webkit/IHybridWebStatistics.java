package com.garrora.evrirex.hybrid.webkit;

/**
 * A page that can be handed the load statistics (as JSON) of what it just loaded.
 */
public interface IHybridWebStatistics {
    void postData(String json);
}
