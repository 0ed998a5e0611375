package com.evrirex.parentsmeeting.modules.livevideo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The course evaluation a playback offers: its title, the teacher evaluated and the words the
 * student may pick.
 */
public class FeedBackEntity {
    private String title;
    private String teacherName;
    private final List<String> options = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public List<String> getOptions() {
        return options;
    }
}
