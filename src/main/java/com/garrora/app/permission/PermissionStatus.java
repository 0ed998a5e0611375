/*
 * Records one permission's grant state and refusal history. It keeps the grant found before a
 * request separate from the grant the request reported. isGranted accepts either source, while
 * isGrantedByInit looks only at the earlier one.
 */
package com.garrora.app.permission;

public class PermissionStatus {
    //权限名称
    private String name;
    //权限是否授权
    private boolean isGranted;
    //上次请求权限结果时间
    private long lastRefuseTime;
    //选择权限禁止，不再询问
    private boolean
            isForeverRefuse,
            //权限授权状态（请求权限成功后直接返回的状态）
            isGrantedByResult;

    public PermissionStatus(String name) {
        this.name = name;
    }

    public void setGranted(boolean granted) {
        isGranted = granted;
    }

    public void setLastRefuseTime(long requestTime) {
        this.lastRefuseTime = requestTime;
    }

    public void setForeverRefuse(boolean foreverRefuse) {
        isForeverRefuse = foreverRefuse;
    }

    public void setGrantedByResult(boolean grantedByResult) {
        isGrantedByResult = grantedByResult;
    }

    /**
     * True only when a refusal time was recorded, the earlier grant flag is false and the
     * never-ask flag is set; a time of zero means the permission was never refused.
     */
    public boolean isForeverRefuse() {
        return lastRefuseTime > 0 && !isGranted && isForeverRefuse;
    }

    /** 如果小于两天时间，则不可以再次请求权限，需要到系统页面中设置权限 */
    public boolean isRequestTimeIllegal() {
        // Example: not granted and refused one hour ago gives true; refused three days ago gives
        // false; a refusal time of zero always gives false.
        return !isGranted && (lastRefuseTime > 0 && System.currentTimeMillis() - lastRefuseTime < 172800000L);
    }

    public String getName() {
        return name;
    }

    /**
     * A grant from either the check before the request or the request result counts.
     */
    public boolean isGranted() {
        return isGranted || isGrantedByResult;
    }

    public boolean isGrantedByInit() {
        return isGranted;
    }

    @Override
    public String toString() {
        return "PermissionStatus{" +
                "name='" + name + '\'' +
                ", isGranted=" + isGranted +
                ", lastRefuseTime=" + lastRefuseTime +
                ", isForeverRefuse=" + isForeverRefuse +
                ", isGrantedByResult=" + isGrantedByResult +
                '}';
    }
}
