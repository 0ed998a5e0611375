package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.entity;

/**
 * A student the teacher calls to the video microphone: uid, name, class name and whether the student
 * is on the microphone now, as the call message sends them.
 */
public class StudentEntity {
    private String id;
    private String name;
    private String className;
    private boolean onMic;

    public StudentEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isOnMic() {
        return onMic;
    }

    public void setOnMic(boolean onMic) {
        this.onMic = onMic;
    }
}
