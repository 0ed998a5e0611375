/*
 * Carries two visibility switches, one for a student record number and one for a password, and can
 * be passed as a Serializable.
 */
package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;

public class StuNumberAndPassShowStatusEntity implements Serializable {

    private boolean isShowStuid;//是否展示学籍号
    private boolean isShowPass;//是否展示密码

    /**
     * The no-argument constructor leaves both switches false, so nothing is shown until a setter
     * enables it.
     */
    public StuNumberAndPassShowStatusEntity() {
    }

    public StuNumberAndPassShowStatusEntity(boolean isShowStuid, boolean isShowPass) {
        this.isShowStuid = isShowStuid;
        this.isShowPass = isShowPass;
    }

    public boolean isShowStuid() {
        return isShowStuid;
    }

    public void setShowStuid(boolean showStuid) {
        isShowStuid = showStuid;
    }

    public boolean isShowPass() {
        return isShowPass;
    }

    public void setShowPass(boolean showPass) {
        isShowPass = showPass;
    }
}
