package com.evrirex.common.entity;

/**
 * Description:打开sd卡的H5地址
 */
public class StudyCardRemoteConfigInfo {

    //m页
    public String h5_url_1;

    //c页
    public String h5_url_2;

}
