package com.garrora.publish.common.bean;

/**
 * @Name: AiTeacherJumpBean
 */
public class AiTeacherJumpBean {
}
