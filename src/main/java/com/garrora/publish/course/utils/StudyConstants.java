/*
 * Holds one shared integer constant, PAGE_SIZE, set to 2000.
 */
package com.garrora.publish.course.utils;

public class StudyConstants {

  public static final int PAGE_SIZE = 2000;

}
