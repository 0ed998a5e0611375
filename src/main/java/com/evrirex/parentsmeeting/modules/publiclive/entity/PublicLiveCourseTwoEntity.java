package com.evrirex.parentsmeeting.modules.publiclive.entity;

import java.util.ArrayList;

/**
 * A group of public live courses (one row of the list): the courses it holds.
 */
public class PublicLiveCourseTwoEntity {
    private final ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = new ArrayList<>();

    public ArrayList<PublicLiveCourseEntity> getPublicLiveCourseEntities() {
        return publicLiveCourseEntities;
    }

    /** Number of courses in the group. */
    public int size() {
        return publicLiveCourseEntities.size();
    }
}
