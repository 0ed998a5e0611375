package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.config;

/**
 * desc: 权限请求类型
 */
public class PermissionType {
    /**
     * 麦克风权限
     */
    public static final int TYPE_MIKE = 201;

}
