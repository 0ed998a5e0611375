package com.evrirex.base.live.framework.http.bean;

/**
 * Replay-seeding config of the enter configs (configs.reseeding). Kept as a whole; no field of it is read yet.
 */
public class Reseeding {
}
