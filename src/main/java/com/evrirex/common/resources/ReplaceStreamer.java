/*
 * Resolves Android resource ids to replacement files downloaded to local storage and hands out
 * streams for them. getResourcePath finds the replacement's relative path and maps it through
 * DownloadFiler. It reads that path from the first line of a raw ".rep" resource, or from the file
 * attribute of a bitmap, nine-patch or link XML resource. getCompatStream opens the file, falling
 * back to a bundled placeholder raw resource when the file is missing or does not decode as an
 * image. Resource names are looked up through one shared TypedValue guarded by a lock, and
 * saveXmlFile with getCacheDir records lost paths as empty marker files in a cache directory.
 */
package com.evrirex.common.resources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.os.XesEnvironmentUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.parentsmeeting.base.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 替换模块数据流
 */
public class ReplaceStreamer {

    /**
     * Returns null when the id has no replacement path, so callers must then use the resource
     * itself. A path that exists and passes testFileStream is opened as a FileInputStream. A
     * missing file, a failed decode or a failed open each yield getLostedStream instead, so a
     * found path only gives null if the placeholder itself cannot be opened.
     */
    public static InputStream getCompatStream(Resources defRes, int resId)
    {
        String resPath = getResourcePath(defRes, resId);
        InputStream is = null;
        if (resPath != null) {
            File resFile = new File(resPath);
            if(!resFile.exists())
            {
                DownloadLogger.debugFileHasLost("resPath "+resPath+" not exists");
                return getLostedStream(defRes, resPath);
            }

            // The header is decoded here before the real open so that a truncated or non-image
            // file is swapped for the placeholder rather than handed to the caller.
            boolean isTestPass = testFileStream(resFile);
            if(!isTestPass)
            {
                return getLostedStream(defRes, resPath);
            }

            try
            {
                is = new FileInputStream(resFile);
            } catch (Exception e) {
                e.printStackTrace();
                DownloadLogger.debugFileIsLost(e.getClass().getName(), resPath);
            }
            if (is == null) {
                is = getLostedStream(defRes, resPath);
            }
        }
        return is;
    }
    /**
     * Shared scratch value for getResName; every access synchronizes on this object because
     * getValue overwrites its fields.
     */
    static final TypedValue typedValue = new TypedValue();
    /**
     * Decodes only the bounds, so no pixel memory is allocated. The file counts as valid only when
     * both width and height come back positive; a file that is not an image leaves them
     * non-positive and fails. Any exception also yields false, and every failure is logged through
     * DownloadLogger.decodeImageFatal.
     */
    public static boolean testFileStream(File file)
    {
        boolean isOK = false;
        FileInputStream fis = null;
        try
        {
            BitmapFactory.Options bmOpts = new BitmapFactory.Options();
            bmOpts.inJustDecodeBounds = true;
            fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, bmOpts);
            if(bmOpts.outWidth>0&&bmOpts.outHeight>0)
            {
                isOK = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭文件流。
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if(!isOK)
        {
            DownloadLogger.decodeImageFatal(file);
        }
        return isOK;
    }
    /**
     * Takes the part of the resource's file name after the last slash, e.g. "res/raw/intro.mp3"
     * gives "intro.mp3", and asks DownloadFiler for its replacement under the "raw" type. Returns
     * null when the id has no string value.
     */
    public static String getRawResPath(Resources res, int resId)
    {
        String resource = getResName(res, resId);
        if (resource == null) {
            return null;
        }
        int index = resource.lastIndexOf("/");
        String fileName = resource.substring(index + 1);
        return DownloadFiler.getTypePath(fileName, "raw");
    }
    /**
     * Unwraps ReplaceResources so the placeholder is read from the default Resources. Paths ending
     * in "9.png" get the nine-patch placeholder and all others the generic lost-resource image;
     * returns null if opening fails.
     */
    public static InputStream getLostedStream(Resources res, String resPath)
    {
        if (res instanceof ReplaceResources) {
            res = ((ReplaceResources) res).getDefault();
        }
        InputStream is = null;
        final boolean isFileNine = resPath.endsWith("9.png");
        try {
            is = res.openRawResource(isFileNine ? R.raw.ic_resources_nine : R.raw.ic_resource_lost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    public static String getResourcePath(Resources res, int resId) {
        // As in getLostedStream, name lookup and resource reads go to the unwrapped default
        // Resources.
        if (res instanceof ReplaceResources) {
            res = ((ReplaceResources) res).getDefault();
        }
        String name = getResName(res, resId);
        if (name == null) {
            return null;
        }
        String repResPath = null;
        boolean isBitmapOrDrawable = false;
        // A raw resource whose name ends in ".rep" is a text file whose first line is the
        // replacement's relative path; any other raw file yields null.
        if (name.contains("raw/")) {
            if (name.endsWith(".rep")) {
                InputStream is = null;
                BufferedReader reader = null;
                try {
                    is = res.openRawResource(resId);
                    reader = new BufferedReader(new InputStreamReader(is));
                    isBitmapOrDrawable = true;
                    repResPath = reader.readLine();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CloseUtils.closeIO(reader);
                CloseUtils.closeIO(is);
            }
        } else if (name.endsWith(".xml")) {
            XmlResourceParser xml = res.getXml(resId);
            try {
                int type;
                while ((type = xml.getEventType()) != XmlPullParser.START_TAG) {
                    type = xml.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tagName = xml.getName();
            if ("bitmap".equals(tagName) || "nine-patch".equals(tagName) || "link".equals(tagName)) {
                isBitmapOrDrawable = true;
                AttributeSet attrs = Xml.asAttributeSet(xml);
                repResPath = attrs.getAttributeValue(null, "file");
            }
            try {
                xml.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A replaceable resource with an empty or missing path still returns null; otherwise
        // DownloadFiler.drawablePath turns the relative path into the local file path.
        if (isBitmapOrDrawable) {
            if (!TextUtils.isEmpty(repResPath)) {
                return DownloadFiler.drawablePath(repResPath);
            }
        }
        return null;
    }

    /**
     * resolveRefs is true, so a reference chain is followed to its final value. The string is the
     * resource's file name within the package, and it is null for values such as colors or
     * integers.
     */
    public static String getResName(Resources res, int intValue) {
        synchronized (ReplaceStreamer.typedValue) {
            res.getValue(intValue, ReplaceStreamer.typedValue, true);
            CharSequence value = ReplaceStreamer.typedValue.string;
            return value == null ? null : value.toString();
        }
    }

    /**
     * 保存丢失的文件路径
     */
    public static void saveXmlFile(final String filepath) {
        try {
            File saveDirFile;
            saveDirFile = getCacheDir(ContextManager.getContext(), "lostfile");
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
            // The path is Base64-encoded so it can serve as a file name; getName keeps only the
            // part after the last '/', which Base64 output can contain.
            File savePathFile = new File(new String(Base64.encode(filepath.getBytes(), Base64.DEFAULT)));
            File saveFile = new File(saveDirFile, savePathFile.getName() + "__" + 0);
            File saveUserFile = new File(saveDirFile, savePathFile.getName() + "__" + 0 + "__upload");
            // Picks the first free index: if "N__0" or "N__0__upload" exists it tries "N__1", and
            // so on, so repeated losses of one path each get their own marker.
            int index = 0;
            while (saveFile.exists() || saveUserFile.exists()) {
                index++;
                saveFile = new File(saveDirFile, savePathFile.getName() + "__" + index);
                saveUserFile = new File(saveDirFile, savePathFile.getName() + "__" + index + "__upload");
            }
            XrsCrashReport.d("ReplaceStreamer", "saveXmlFile:saveFile=" + saveFile);
            // Creates an empty marker file; the lost path is carried only in its name.
            saveFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Prefers <external cache>/<name>, falling back to the internal cache when that directory
     * can't be created. Without an external cache dir it uses parentsmeeting/<name> under external
     * storage when mounted, else the internal cache. Only the first branch creates the directory,
     * so callers must call mkdirs themselves.
     */
    public static File getCacheDir(Context context, String cacheDirName) {
        /** 先从公共路徑找 */
        File externalCacheDir = null;
        try {
            externalCacheDir = context.getExternalCacheDir();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
        File cacheDir = null;
        if (externalCacheDir != null) {
            cacheDir = new File(externalCacheDir, cacheDirName);
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    String external = "External=" + cacheDir;
                    cacheDir = new File(context.getCacheDir(), cacheDirName);
                }
            }
        } else {
            String state = XesEnvironmentUtils.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                cacheDir = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + cacheDirName);
            } else {
                cacheDir = new File(context.getCacheDir(), cacheDirName);
            }
        }
        return cacheDir;
    }
}
