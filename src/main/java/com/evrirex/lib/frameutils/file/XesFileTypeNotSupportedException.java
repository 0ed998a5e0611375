/*
 * Reports an unsupported file type as an IOException, carrying the offending name both as the
 * message and in the public fileName field.
 */
package com.evrirex.lib.frameutils.file;

import java.io.IOException;

/**
 * @ClassName XesFileTypeNotSupportedException
 * @Description 文件类型不支持异常
 */
public class XesFileTypeNotSupportedException extends IOException {

    private static final long serialVersionUID = 1L;
    /**
     * 异常文件名称
     */
    public String fileName;

    public XesFileTypeNotSupportedException(String name) {
        super(name);
        this.fileName = name;
    }
}
