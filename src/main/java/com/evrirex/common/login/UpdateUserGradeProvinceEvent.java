package com.evrirex.common.login;

/**
 * 用户的年级/省份有变化（修改资料或退出登录恢复为游客信息）
 */
public class UpdateUserGradeProvinceEvent {
    private final String gradeID;
    private final String provinceID;
    private final String provinceName;
    /** 是否因退出登录而变化 */
    private final boolean logout;

    public UpdateUserGradeProvinceEvent(String gradeID, String provinceID, String provinceName) {
        this(gradeID, provinceID, provinceName, false);
    }

    public UpdateUserGradeProvinceEvent(String gradeID, String provinceID, String provinceName, boolean logout) {
        this.gradeID = gradeID;
        this.provinceID = provinceID;
        this.provinceName = provinceName;
        this.logout = logout;
    }

    public String getGradeID() {
        return gradeID;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isLogout() {
        return logout;
    }
}
