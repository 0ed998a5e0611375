/*
 * Serializable holder for a scan dialog title and a list of code validation rules kept as plain
 * strings; this class does not apply the rules.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体对象 [ 扫码对象 ]
 */
public class BookListInfoScanBean implements Serializable {

    /**
     * 在扫描弹窗中显示的名称
     */
    public String title;

    /**
     * 扫码验证规则
     */
    public List<String> code_validation_rules;

    @Override
    public String toString() {
        return "BookListInfoScanBean{" +
                "title='" + title + '\'' +
                ", code_validation_rules=" + code_validation_rules +
                '}';
    }
}
