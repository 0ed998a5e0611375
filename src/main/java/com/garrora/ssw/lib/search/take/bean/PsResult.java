/*
 * Fluent holder for an image-processing result: original and target sizes, a JPEG flag and the
 * saved file, built by chaining setters on create(). isNeedCompress reads the saved file and the
 * original size to decide whether the image should be compressed.
 */
package com.garrora.ssw.lib.search.take.bean;

import java.io.File;
import java.io.Serializable;

public class PsResult implements Serializable {
    private int originWidth;
    private int originHeight;
    private int destWidth;
    private int destHeight;
    private boolean isJpg;
    private File saveFile;

    public static PsResult create() {
        return new PsResult();
    }

    public PsResult setOriginSize(int width, int height) {
        this.originWidth = width;
        this.originHeight = height;
        return this;
    }

    public PsResult setDestSize(int width, int height) {
        this.destWidth = width;
        this.destHeight = height;
        return this;
    }

    public PsResult setIsJpg(boolean isJpg) {
        this.isJpg = isJpg;
        return this;
    }

    public PsResult setSaveFile(File saveFile) {
        this.saveFile = saveFile;
        return this;
    }

    public boolean isJpg() {
        return isJpg;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getDestHeight() {
        return destHeight;
    }

    public int getDestWidth() {
        return destWidth;
    }

    public File getSaveFile() {
        return saveFile;
    }

    /**
     * Checks file size first, then the original dimensions. For example, a 300 KB file at 400x600
     * returns true because 600 > 500, and a null file returns false before any other check. A
     * missing file has length 0, so only the dimension rule applies to it.
     */
    public boolean isNeedCompress(){
        if (getSaveFile()==null){
            return false;
        }
        // 原始文件大于1MB则压缩
        if (getSaveFile().length() > 1024 * 1024){
            return true;
        }
        // 原图任何维度大于500都压缩
        return getOriginHeight() > 500 || getOriginWidth() > 500;
    }
}
