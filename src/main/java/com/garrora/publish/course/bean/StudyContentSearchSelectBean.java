/*
 * A selectable search filter option that holds a title, an id and a selected flag.
 */
package com.garrora.publish.course.bean;

/**
 * 目录选解 Item Bean
 */
public class StudyContentSearchSelectBean {
    public String title;
    public String id;
    public boolean isSelect;
}
