package com.evrirex.parentsmeeting.address.config;

import com.evrirex.common.config.AppConfig;

/**
 * 收货地址接口：查询、新增、修改、设为默认、删除
 */
public class AddressConfig {
    public static final String URL_MYINFO_GET_ADDRESS = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/getStuAddress";
    public static final String URL_MYINFO_SAVE_ADDRESS = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/saveStuAddress";
    public static final String URL_MYINFO_UPD_ADDRESS = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/updStuAddress";
    public static final String URL_MYINFO_SETDEFALUT_ADDRESS = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/setDefaultStuAddress";
    public static final String URL_MYINFO_DEL_ADDRESS = AppConfig.HTTP_HOST_OCENTER + "/App/MyInfos/delStuAddress";
}
