package com.evrirex.base.live.framework.http.bean;

/**
 * Read-only view over TeacherInfo. A null source is replaced by an empty TeacherInfo, so each getter
 * returns that object's defaults instead of throwing.
 */
public class TeacherInfoProxy {

    private TeacherInfo mTeacherInfo;

    public TeacherInfoProxy(TeacherInfo info) {
        if (info == null) {
            this.mTeacherInfo = new TeacherInfo();
        } else {
            this.mTeacherInfo = info;
        }
    }

    public String getId() {
        return mTeacherInfo.getId();
    }
}
