package com.garrora.publish.monkeybook.web.jsbean;

import com.garrora.publish.monkeybook.web.base.JsBaseEventBean;

/**
 * 上传文件请求：source 为文件类型（目录），path 为相对路径，file_name 为文件名
 */
public class UploadFileBean extends JsBaseEventBean {
    public String source;
    public String path;
    public String file_name;
}
