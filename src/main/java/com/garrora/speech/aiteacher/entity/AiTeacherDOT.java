package com.garrora.speech.aiteacher.entity;

/**
 * A message from the AI teacher, handed to TalListener.onAiTalMessage. The tree names no field of
 * it: no code builds or reads one, so it carries none.
 */
public class AiTeacherDOT {
}
