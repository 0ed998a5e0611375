package com.garrora.publish.common.bean;

/**
 * <p>
 * 实体对象 [ 上传签到成功的id ]
 * </p>
 */
public class PopupSucPostBean {

    /**
     * 名称:任务id	类型:string
     */
    public String user_task_uuid;
}
