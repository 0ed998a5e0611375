/*
 * Fetches a module's compressed resource bundle and keeps its extracted copy valid. The copy
 * counts as current only when three things hold: the module's resource directory exists, its
 * stored version text equals the expected md5, and every file named in its filelist.config is
 * present. onComplete reruns that check. If the check fails, it extracts the bundle, reloads the
 * file list, verifies it through ModuleChecker, and only then records the md5 as the version.
 * initSubFiles fills the name and md5 arrays that both steps share.
 */
package com.evrirex.common.download.task;

import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.log.XesLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigureTask extends DownloadTask {
    static final String LIST_NAME = "filelist.config";
    final String module;
    final String ossUrl;
    final String xesUrl;
    final String fileMd5;
    final long filelen;
    private String[] subfiles;
    private String[] md5Array;
    /**
     * Produces a ten-digit year-to-hour stamp, so the t query value in getFileUrl changes at most
     * once an hour.
     */
    private SimpleDateFormat simpleDateFormat;

    public ConfigureTask(String module, String ossUrl, String xesUrl, String fileMd5, long filelen) {
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
        this.module = module;
        this.ossUrl = ossUrl;
        this.xesUrl = xesUrl;
        this.fileMd5 = fileMd5;
        this.filelen = filelen;
        XesLog.dt("ConfigureTask", "ConfigureTask:module=" + module);
    }

    @Override
    public long getFileSize() {
        return this.filelen;
    }

    @Override
    public String getTaskName() {
        return this.module;
    }

    @Override
    public String getFileUrl() {
        Date curDate = new Date(System.currentTimeMillis());
        // An even index picks ossUrl and an odd one picks xesUrl. For example, index 3 yields
        // xesUrl, then "?t=", then the stamp.
        int i = getUrlIndex();
        String str = i % 2 == 0 ? ossUrl : xesUrl;
        return str + "?t=" + simpleDateFormat.format(curDate);
    }

    @Override
    public String getFileMd5() {
        return fileMd5;
    }

    @Override
    public File getDownFile() {
        String path = DownloadFiler.downloadPath(fileMd5);
        return new File(path);
    }

    @Override
    public boolean downloaded() {
        String dirPath = DownloadFiler.getResourceDir(module);
        File dstFile = new File(dirPath);
        if (!dstFile.exists()) {
            return false;
        }
        String versionText = DownloadFiler.getVersionText(module);
        // A version text that differs from the md5, such as the NULL marker onComplete writes
        // before extracting, makes the copy stale.
        if (!versionText.equals(fileMd5)) {
            return false;
        }
        if (!initSubFiles()) {
            return false;
        }
        // An empty file list leaves nothing to check, so the copy counts as present.
        boolean fileslost = false;
        for (String file : subfiles) {
            String filePath = dirPath + File.separator + file;
            File subFile = new File(filePath);
            if (!subFile.exists()) {
                fileslost = true;
                break;
            }
        }
        return (!fileslost);
    }

    @Override
    public boolean onComplete() {
        boolean fileslost = !downloaded();
        if (fileslost) {
            // 可能残缺文件了，需要重新解压
            DownloadFiler.setVersionText(module, "NULL");
            String downNameDir = DownloadFiler.getResourceDir(getTaskName());
            File file = new File(downNameDir);
            File dstFile = file.getParentFile();
            // Extraction targets the parent of the module's resource directory, not the directory
            // itself.
            boolean success = uncompress(dstFile);
            // The list is re-read from the freshly extracted files, so the checker gets the new
            // names and md5s.
            success = success && initSubFiles();
            if (success) {
                ModuleChecker checker = new ModuleChecker(module, subfiles, md5Array);
                checker.setDebugId(debugId);
                success = checker.checkFiles();
            }
            if (success) {
                DownloadFiler.setVersionText(module, fileMd5);
            }
            return success;
        }
        return true;
    }

    /**
     * Expects a JSON array of objects in which "f" is a path relative to the resource directory
     * and "m" is its md5. For [{"f":"a.js","m":"x"}], subfiles becomes {"a.js"} and md5Array
     * becomes {"x"}. Any read or parse failure is logged, through the attach logger when debugId
     * is set, and leaves both arrays null.
     */
    private boolean initSubFiles() {
        String fileString = getFileString(DownloadFiler.getResourceDir(module) + File.separator + LIST_NAME);
        boolean success;
        try {
            JSONArray jsonArray = new JSONArray(fileString);
            int length = jsonArray.length();
            subfiles = new String[length];
            md5Array = new String[length];
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                subfiles[i] = jsonObject.getString("f");
                md5Array[i] = jsonObject.getString("m");
            }
            success = true;
        } catch (Exception e) {
            if (debugId != null) {
                DownloadLogger.appAttach_initSubFile(debugId, getTaskName(), e);
            } else {
                DownloadLogger.appDebug_initSubFile(getTaskName(), e);
            }
            success = false;
            subfiles = null;
            md5Array = null;
        }
        return success;
    }

    /**
     * Joins lines without separators, so line breaks vanish from the text. Returns null if the
     * file cannot be opened or read.
     */
    private String getFileString(String path) {
        String str = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            str = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(bufferedReader);
        }
        return str;
    }

    @Override
    public int getTaskOrder() {
        return 15;
    }

    @Override
    public String getTaskType() {
        return "Configure";
    }
}
