package com.evrirex.common.event;

/**
 * 年级选择
 */
public class GradeEvent {
}
