package com.evrirex.common.resources;

/**
 * so 库兼容：优先加载下载模块资源里（library 目录）的 so，没有时按库名从 apk 里加载
 */
public class LibraryCompat {

    /**
     * @param soFileName so 文件名（如 libxxx.so），也可以带资源内的相对路径
     * @throws UnsatisfiedLinkError 两处都加载不到时
     */
    public static void loadLibrary(String soFileName) {
        String libPath = ResourceValues.getLibsPath(soFileName);
        if (libPath != null) {
            System.load(libPath);
            return;
        }
        String name = soFileName;
        int sep = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        if (sep >= 0) {
            name = name.substring(sep + 1);
        }
        if (name.startsWith("lib")) {
            name = name.substring(3);
        }
        if (name.endsWith(".so")) {
            name = name.substring(0, name.length() - 3);
        }
        System.loadLibrary(name);
    }
}
