package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 接口数据实体的公共父类（可序列化）
 */
public class BookBean implements Serializable {
}
