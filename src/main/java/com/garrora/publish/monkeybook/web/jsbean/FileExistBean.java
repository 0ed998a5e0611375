package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * js 查询文件是否存在：path 为文件路径，dirType 为 "1" 时 path 相对课堂根目录
 */
public class FileExistBean extends JsBaseEventBean {
    public String path;
    public String dirType;
}
