package com.garrora.user.fusion.entity;

/**
 * Answer of a cancelled account merge: the login code to go on with.
 */
public class TalAccMergeResult {
    public String code;
}
