package com.evrirex.base.live.framework.live.entity;

/**
 * One game honour of a group honour student. Kept as a whole; no field of it is read yet.
 */
public class GameHonourDetail {
}
