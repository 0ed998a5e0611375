package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * <p>
 * 实体对象 [ 书本 ]
 * </p>
 */
public class EBookBean implements Serializable {

    /**
     * 名称:电子教材ID	类型:number
     * 要求:必填	描述:
     */
    public Integer ebook_id;

    /**
     * 名称:标题	类型:string
     * 要求:必填	描述:
     */
    public String title;

    /**
     * 名称:卡id	类型:string
     * 要求:非必填	描述:
     */
    public String content_id;

    /**
     * 名称:所属卡管点ID	类型:string
     * 要求:非必填	描述:服务器提供unionid
     */
    public String column_id;

    /**
     * 名称:任务点ID	类型:string
     * 要求:非必填	描述:服务器提供unionid
     */
    public String min_column_id;

    /**
     * 名称:本地字段-uuid	类型:string
     * 要求:非必填	描述:
     */
    public String unionid;

    /**
     * 名称:本地字段-绘本下载地址	类型:number
     * 要求:非必填	描述:
     */
    public Integer download;
}
