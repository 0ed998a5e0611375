package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * 首页“上传中”提示行的数据
 */
public class HeadUploadState {
}
