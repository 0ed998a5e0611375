package com.garrora.evrirex.hybrid.api.log;

/**
 * Level of a hybrid SDK log line.
 */
public enum TalLogType {
    D, I, W, E
}
