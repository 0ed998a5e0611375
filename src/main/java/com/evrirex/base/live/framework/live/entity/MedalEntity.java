package com.evrirex.base.live.framework.live.entity;

/**
 * Medal of a student (medal of the room data and of the group honour). Kept as a whole; no field of it is read yet.
 */
public class MedalEntity {
}
