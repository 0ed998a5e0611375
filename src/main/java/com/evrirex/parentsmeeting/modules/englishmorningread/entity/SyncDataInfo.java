package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;

/**
 * 晨读材料接口的 syncInfo 同步数据块，整块按 JSON 解析后随页面信息保存
 * (没有代码读取其中的字段)
 */
public class SyncDataInfo implements Serializable {
}
