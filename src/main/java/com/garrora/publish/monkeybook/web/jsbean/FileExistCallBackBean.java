package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 文件是否存在的结果：result "1" 存在、"0" 不存在，不存在时 msg 为所查路径
 */
public class FileExistCallBackBean implements Serializable {
    public String result;
    public String msg;
}
