package com.evrirex.lib.framework.utils.file;

import com.evrirex.lib.frameutils.file.XesFileUtils;

/**
 * 旧包名下的文件工具；所有方法与 XesFileUtils 相同，由它继承而来。
 */
public class FileUtils extends XesFileUtils {
}
