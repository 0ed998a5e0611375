package com.evrirex.base.live.framework.http.bean;


/**
 * Main teacher of the class (teacherInfo of the enter response).
 */
public class TeacherInfo {

    private String id;

    public String getId() {
        return id;
    }
}
