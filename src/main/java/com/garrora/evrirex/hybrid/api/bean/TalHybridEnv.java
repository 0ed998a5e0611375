package com.garrora.evrirex.hybrid.api.bean;

/**
 * Which config service the hybrid SDK asks: the test one or the release one.
 */
public enum TalHybridEnv {
    HybridEnvDebug,
    HybridEnvRelease
}
