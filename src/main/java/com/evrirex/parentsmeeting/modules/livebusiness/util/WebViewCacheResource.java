package com.evrirex.parentsmeeting.modules.livebusiness.util;

import android.webkit.MimeTypeMap;

import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.download.task.PictureBookTask;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a pre-rendered courseware page's files from the courseware downloaded ahead for the live
 * open now (its preload zips, unpacked: a url path /a/b.js is the file a/b.js in the zip's
 * folder), and counts them: local when a file was found on the device, online when a file (a path
 * with an extension) was left to the network.
 */
public class WebViewCacheResource {
    private final Map<String, String> header = new HashMap<>();
    private int localResCount;
    private int onlineResCount;

    public WebViewCacheResource() {
        header.put("Access-Control-Allow-Origin", "*");
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
        String path;
        try {
            path = new URL(url).getPath();
        } catch (IOException e) {
            return null;
        }
        File file = findLocal(path);
        if (file != null) {
            try {
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase()));
                WebResourceResponse response = new WebResourceResponse(mimeType, "", new FileInputStream(file));
                response.setResponseHeaders(header);
                localResCount++;
                return response;
            } catch (IOException e) {
                // read as online below
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.contains(".")) {
            onlineResCount++;
        }
        return null;
    }

    private File findLocal(String path) {
        ArrayList<PictureBookTask> tasks = PictureBook.getInstance().getPictureBookTasks("" + PictureBook.getInstance().getCurliveId());
        if (tasks == null) {
            return null;
        }
        for (PictureBookTask task : tasks) {
            File zipDir = task.getZipDirPath();
            String zipName = task.getZipName();
            if (zipDir == null || zipName == null) {
                continue;
            }
            int dot = zipName.lastIndexOf('.');
            File base = new File(zipDir, dot != -1 ? zipName.substring(0, dot) : zipName);
            File file = new File(base, path);
            try {
                if (file.isFile() && file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                    return file;
                }
            } catch (IOException e) {
                // not usable
            }
        }
        return null;
    }

    public int getLocalResCount() {
        return localResCount;
    }

    public int getOnlineResCount() {
        return onlineResCount;
    }

    public void resetNum() {
        localResCount = 0;
        onlineResCount = 0;
    }
}
