/*
 * Callback type kept in ABTestManager's listener list; receives one boolean.
 */
package com.evrirex.common.abtest;

public interface LatestABTestInfo {
    void onLatestABTestInfo(boolean abTest);
}
