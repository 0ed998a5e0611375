package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * 提升更多页请求的结果：与本模块其它接口返回一样带业务错误码（0 为成功）与错误提示
 */
public class ImproveMoreEntity {
    public int businessErrorCode;
    public String businessErrorMsg;
}
