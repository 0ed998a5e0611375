package com.garrora.speech.aiteacher.entity;

/**
 * One role-play result in the role_play_result list of a socket request (TalCallable). The tree
 * names no field of it: nothing builds or reads one, so it carries none.
 */
public class RolePlayerResultEntity {
}
