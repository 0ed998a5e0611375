/*
 * Downloads a single pad library file whose storage name is cut from its URL. On completion the
 * downloaded file is renamed into the pad resource path, replacing any file already there.
 * downloaded only checks that the saved file exists.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;

/**
 * pad资料库
 */
public class MaterialLibraryTask extends DownloadTask {


    private final String pathUrl;
    private final boolean enter;

    public MaterialLibraryTask(String pathUrl, boolean enter) {
        this.pathUrl = pathUrl;
        this.enter = enter;
    }


    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public String getFileUrl() {
        return pathUrl;
    }

    @Override
    public String getFileMd5() {
        return null;
    }

    @Override
    public String getTaskName() {
        return "courseware";
    }

    @Override
    public int getTaskOrder() {
        // The order is 110 when enter is true, otherwise 210.
        return enter ? 110 : 210;
    }

    @Override
    public File getDownFile() {
        String path = DownloadFiler.getDownloads(getSubPath(pathUrl));
        return new File(path);
    }

    @Override
    public boolean downloaded() {
        return getSaveFile().exists();
    }

    @Override
    public boolean onComplete() {
        File downFile = getDownFile();
        File saveFile = getSaveFile();
        File parent = saveFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (saveFile.exists()) {
            saveFile.delete();
        }
        return downFile.renameTo(saveFile);
    }

    public File getSaveFile() {
        String path = DownloadFiler.getPadResourcePath(getSubPath(pathUrl));
        return new File(path);
    }


    public String getSubPath(String url) {
        int len = url.length();
        char ch = 'a';
        int i = 1;
        boolean flag1 = true;
        for (; i < len; i++) {
            char c = url.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) && ch == '/')) {
                if (flag1) {
                    flag1 = false;
                } else {
                    break;
                }
            }
            ch = c;
        }
        // With fewer than two hits the loop ends at len, and only the last character is returned.
        // An empty url gives "".
        return url.substring(i - 1);
    }


}
