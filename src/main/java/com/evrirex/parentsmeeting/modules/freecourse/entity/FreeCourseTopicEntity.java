/*
 * Plain holder for one topic's integer id, picture string and name, each exposed through an
 * unchecked getter and setter.
 */
package com.evrirex.parentsmeeting.modules.freecourse.entity;

public class FreeCourseTopicEntity {

    /**
     * Defaults to 0, and the two strings to null, until the setters are called.
     */
    private int id;
    private String topicpic;
    private String topicname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicpic() {
        return topicpic;
    }

    public void setTopicpic(String topicpic) {
        this.topicpic = topicpic;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }
}
