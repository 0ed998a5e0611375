/*
 * Turns a course-plan JSON response into lists of TaskEntity download jobs. Both public parsers
 * first copy hosts.cdns into a String array. Every task carries that array, and its first entry is
 * put in front of relative URLs. Each parser then walks every plan in lists by its planId.
 * parseCourseWareAsset queues only each courseware's asset JSON. parseCourseWareAll reads that
 * JSON back from the local path it is saved to, so its file and zip tasks appear only once that
 * download has finished; it also adds JS SDK, project, font and template tasks.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.parser;

import android.text.TextUtils;

import com.evrirex.common.download.TaskEntity;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.DownloadLogReporter;
import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.utlis.DownloadFiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseWareParser {


    /**
     * JSON keys read from the plan response. The assets, asset, file and zip keys further down are
     * read from the downloaded asset JSON instead.
     */
    private static final String HOSTS_KEY = "hosts";

    private static final String CDN_KEY = "cdns";

    private static final String LISTS_KEY = "lists";

    private static final String PLAN_ID_KEY = "planId";

    private static final String COURSE_WARE_KEY = "coursewares";


    private static final String COURSE_WARE_ID_KEY = "coursewareId";

    private static final String JS_SDK_KEY = "jssdk";

    private static final String JS_SDK_ZIP_MD5_KEY = "jssdkZipMd5";

    private static final String JS_SDK_ZIP_URL_KEY = "jssdkZipUrl";

    private static final String ASSET_URL_KEY = "assetUrl";

    private static final String ASSET_MD5_KEY = "assetMd5";

    private static final String FONTS_URL_KEY = "fontsUrls";

    private static final String PROJECT_MD5_KEY = "projectMd5";

    private static final String PROJECT_URL_KEY = "projectUrl";

    private static final String FONT_URL_KEY = "fontUrl";

    private static final String FONT_MD5_KEY = "fontMd5";

    private static final String INFO_KEY = "infos";
    private static final String MD5_KEY = "md5";
    private static final String URL_KEY = "url";
    private static final String TEMPLATE_MD5_KEY = "templateMd5";
    private static final String TEMPLATE_URL_KEY = "templateUrl";

    /**
     * Matched as a substring in initTaskEntity, so a URL containing it anywhere, not only at the
     * start, is treated as absolute.
     */
    private static final String HTTP = "http";

    private static final String SIGNALLING_KEY = "signalling";
    private static final String EXIST = "1";// 证明存在

    private static final String IS_TEMPLATE_KEY = "isTemplate";

    private static final String ASSETS_KEY = "assets";
    private static final String ASSET_KEY = "asset";
    private static final String FILE_KEY = "file";
    private static final String ZIP_KEY = "zip";

    /**
     * Returns true as soon as any infos entry of any plan has signalling equal to "1". A missing
     * lists key makes getJSONArray throw, and the catch turns that, like any other parse failure,
     * into false.
     */
    public static boolean parseCourseWareIsSign(JSONObject obj) {
        try {
            JSONArray lists = obj.getJSONArray(LISTS_KEY);
            if (lists == null || lists.length() < 1) {
                return false;
            }
            for (int i = 0; i < lists.length(); i++) {
                JSONObject listObj = lists.getJSONObject(i);

                // A plan without an infos array is skipped, and the search goes on with the next
                // plan.
                JSONArray infos = listObj.optJSONArray(INFO_KEY);
                if (infos == null) {
                    continue;
                }
                for (int j = 0; j < infos.length(); j++) {
                    JSONObject infoObj = infos.optJSONObject(j);
                    String signalling = infoObj.optString(SIGNALLING_KEY);
                    if (TextUtils.equals(signalling, EXIST)) {
                        return true;
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds one task per courseware that has an assetUrl, with no unzipping, saved under that
     * plan's common root. Those saved files are what parseCourseWareAssetJson reads later. On any
     * exception the tasks gathered so far are returned, so the result may be partial.
     */
    public static ArrayList<TaskEntity> parseCourseWareAsset(JSONObject obj) {
        ArrayList<TaskEntity> list = new ArrayList<TaskEntity>();
        try {
            JSONObject hosts = obj.getJSONObject(HOSTS_KEY);
            JSONArray cdnsArray = hosts.getJSONArray(CDN_KEY);
            // size stays 0 when there are no CDN entries, which gives an empty array; every task
            // still receives it.
            int size = 0;
            if (cdnsArray != null) {
                size = cdnsArray.length();
            }
            String[] cdns = new String[size];
            for (int j = 0; j < size; j++) {
                String cdnUrl = cdnsArray.getString(j);
                cdns[j] = cdnUrl;
            }
            JSONArray lists = obj.getJSONArray(LISTS_KEY);
            if (lists == null || lists.length() < 1) {
                return list;
            }
            for (int i = 0; i < lists.length(); i++) {
                JSONObject listObj = lists.getJSONObject(i);
                // getInt throws if planId is missing or not numeric, and the outer catch then
                // stops the remaining plans.
                int planId = listObj.getInt(PLAN_ID_KEY);
                // 单课件
                {
                    JSONArray coursewares = listObj.optJSONArray(COURSE_WARE_KEY);
                    if (coursewares != null && coursewares.length() > 0) {
                        for (int j = 0; j < coursewares.length(); j++) {
                            JSONObject courseWareObj = coursewares.optJSONObject(j);
                            String coursewareId = courseWareObj.optString(COURSE_WARE_ID_KEY);
                            // 全图js
                            String assetUrl = courseWareObj.optString(ASSET_URL_KEY);
                            String assetMd5 = courseWareObj.optString(ASSET_MD5_KEY);
                            if (!TextUtils.isEmpty(assetUrl)) {
                                // Uses the same path formula as assetJsonPath in parseCourseWare,
                                // which is how the two passes find the same file.
                                String assetZipurl = DownloadFiler.getRootCommonPath(planId);
                                assetZipurl = DownloadFiler.getPath(assetZipurl, assetUrl);
                                TaskEntity task = initTaskEntity(assetZipurl, assetUrl, assetMd5, false, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewareId, assetUrl));
                                list.add(task);

                            }

                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * For each plan, collects the courseware tasks from parseCourseWare, then the template tasks.
     * As in parseCourseWareAsset, whatever was gathered before an exception is returned. That
     * includes exceptions thrown inside parseCourseWare or in the asset-JSON reading it starts.
     */
    public static ArrayList<TaskEntity> parseCourseWareAll(JSONObject obj) {
        ArrayList<TaskEntity> list = new ArrayList<TaskEntity>();
        try {
            JSONObject hosts = obj.getJSONObject(HOSTS_KEY);
            JSONArray cdnsArray = hosts.getJSONArray(CDN_KEY);
            int size = 0;
            if (cdnsArray != null) {
                size = cdnsArray.length();
            }
            String[] cdns = new String[size];
            for (int j = 0; j < size; j++) {
                String cdnUrl = cdnsArray.getString(j);
                cdns[j] = cdnUrl;
            }
            JSONArray lists = obj.getJSONArray(LISTS_KEY);
            if (lists == null || lists.length() < 1) {
                return list;
            }
            for (int i = 0; i < lists.length(); i++) {
                JSONObject listObj = lists.getJSONObject(i);
                // Exceptions from the helpers below are not caught per plan, so one bad plan ends
                // the loop for all later plans.
                int planId = listObj.getInt(PLAN_ID_KEY);
                // 单课件
                JSONArray coursewares = listObj.optJSONArray(COURSE_WARE_KEY);
                list.addAll(parseCourseWare(coursewares, planId, cdns));
                // 是否为落地页模板带资源
                JSONArray infos = listObj.optJSONArray(INFO_KEY);
                if (infos == null || infos.length() < 1) {
                    continue;
                }
                for (int j = 0; j < infos.length(); j++) {
                    JSONObject infoObj = infos.optJSONObject(j);
                    String signalling = infoObj.optString(SIGNALLING_KEY);
                    String isTemplate = infoObj.optString(IS_TEMPLATE_KEY);
                    // Both flags must equal "1". For example, signalling "1" with isTemplate "0"
                    // is skipped. Templates that pass are queued with unzip true.
                    if (!TextUtils.equals(signalling, EXIST) || !TextUtils.equals(isTemplate, EXIST)) {
                        continue;
                    }
                    String templateMd5 = infoObj.optString(TEMPLATE_MD5_KEY);
                    String templateUrl = infoObj.optString(TEMPLATE_URL_KEY);
                    String coursewareId = infoObj.optString(COURSE_WARE_ID_KEY);
                    if (!TextUtils.isEmpty(templateUrl)) {
                        String templateDir = DownloadFiler.getRootCommonPath(planId);
                        templateDir = DownloadFiler.getPath(templateDir, templateUrl);
                        TaskEntity task = initTaskEntity(templateDir, templateUrl, templateMd5, true, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2Dir(planId, coursewareId, templateUrl));
                        list.add(task);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*
     *  独立课件-PlanId 解析
     */
    private static ArrayList<TaskEntity> parseCourseWare(JSONArray coursewares, int planId, String[] cdns) throws Exception {
        // For each courseware, adds tasks in this order: the entries of its downloaded asset JSON,
        // the JS SDK zip, the project JSON, then its fonts. Exceptions are not caught here and are
        // handled by the caller.
        ArrayList<TaskEntity> list = new ArrayList<>();
        if (coursewares == null || coursewares.length() < 1) {
            return list;
        }
        for (int j = 0; j < coursewares.length(); j++) {
            JSONObject coursewareObj = coursewares.optJSONObject(j);
            String coursewareId = coursewareObj.optString(COURSE_WARE_ID_KEY);
            // 单课件
            String assetUrl = coursewareObj.optString(ASSET_URL_KEY);
            // The asset JSON is not queued here. Only its local copy is read, so this step adds
            // nothing until parseCourseWareAsset's task has saved the file.
            if (!TextUtils.isEmpty(assetUrl)) {
                String assetJsonPath = DownloadFiler.getRootCommonPath(planId);
                assetJsonPath = DownloadFiler.getPath(assetJsonPath, assetUrl);
                ArrayList<TaskEntity> assetsTasks = parseCourseWareAssetJson(planId, assetJsonPath, cdns, coursewareId);
                list.addAll(assetsTasks);

            }
            // jssdk
            JSONObject jssdk = coursewareObj.optJSONObject(JS_SDK_KEY);
            if (jssdk != null && jssdk.length() > 0) {
                String jsSdkZipUrl = jssdk.optString(JS_SDK_ZIP_URL_KEY);
                String jsSdkZipMd5 = jssdk.optString(JS_SDK_ZIP_MD5_KEY);
                if (!TextUtils.isEmpty(jsSdkZipUrl)) {
                    // The JS SDK is stored in a shared directory that does not depend on planId,
                    // and its copy path is likewise built from the URL alone.
                    String jsSdkDir = DownloadFiler.getJSSdkDir();
                    jsSdkDir = DownloadFiler.getPath(jsSdkDir, jsSdkZipUrl);
                    TaskEntity task = initTaskEntity(jsSdkDir, jsSdkZipUrl, jsSdkZipMd5, true, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2DirCommon(jsSdkZipUrl));
                    list.add(task);
                }
            }
            // 项目json md5
            String projectUrl = coursewareObj.optString(PROJECT_URL_KEY);
            String projectMd5 = coursewareObj.optString(PROJECT_MD5_KEY);
            if (!TextUtils.isEmpty(projectUrl)) {
                String projectPath = DownloadFiler.getRootCommonPath(planId);
                projectPath = DownloadFiler.getPath(projectPath, projectUrl);
                TaskEntity task = initTaskEntity(projectPath, projectUrl, projectMd5, false, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewareId, projectUrl));
                list.add(task);
            }
            // 项目fonts

            JSONArray fontsUrls = coursewareObj.optJSONArray(FONTS_URL_KEY);
            // This continue only skips the font loop, because fonts are the last step of each
            // courseware iteration.
            if (fontsUrls == null || fontsUrls.length() < 1) {
                continue;
            }
            for (int k = 0; k < fontsUrls.length(); k++) {
                JSONObject fontsUrlObj = fontsUrls.optJSONObject(k);
                String fontUrlKey = fontsUrlObj.optString(FONT_URL_KEY);
                String fontMd5 = fontsUrlObj.optString(FONT_MD5_KEY);
                if (!TextUtils.isEmpty(fontUrlKey)) {
                    // Fonts go under the public playback resource directory, so their path depends
                    // only on the font URL and not on planId.
                    String fontPath = DownloadFiler.getFontPath(DownloadFiler.PLAYBACK_RES_PUBLIC_DIR, fontUrlKey);
                    TaskEntity task = initTaskEntity(fontPath, fontUrlKey, fontMd5, false, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2Font(fontUrlKey));
                    list.add(task);

                }
            }

        }
        return list;
    }


    /*
     *  课件
     */
    private static ArrayList<TaskEntity> parseCourseWareAssetJson(int planId, String assetJsonPath, String[] cdns, String courseWareId) throws Exception {
        // Reads the local asset JSON and returns a task for each usable file and zip URL. A blank
        // path, a missing file or empty content gives an empty list.
        ArrayList<TaskEntity> list = new ArrayList<TaskEntity>();
        if (TextUtils.isEmpty(assetJsonPath)) {
            return list;
        }
        File assetJsonFile = new File(assetJsonPath);
        if (!assetJsonFile.exists()) {
            return list;
        }
        // readTextFile returns empty or partial text when reading fails. Empty text returns early
        // here, while truncated text makes the JSONObject constructor throw to the caller.
        String assetjson = readTextFile(assetJsonPath);
        if (TextUtils.isEmpty(assetjson)) {
            return list;
        }

        JSONObject assetObj = new JSONObject(assetjson);
        JSONArray assets = assetObj.optJSONArray(ASSETS_KEY);
        for (int k = 0; k < assets.length(); k++) {
            JSONObject obj = assets.optJSONObject(k);
            // 资源
            String asset = obj.optString(ASSET_KEY);
            if (TextUtils.isEmpty(asset)) {
                continue;
            }
            // The asset value is itself a JSON string, so it is parsed a second time. obj is then
            // reused for each file and zip entry.
            obj = new JSONObject(asset);
            // 文件
            JSONArray files = obj.optJSONArray(FILE_KEY);
            // 压缩
            JSONArray zips = obj.optJSONArray(ZIP_KEY);

            // The null check sits in the loop condition, so an asset with no file array goes
            // straight on to its zips.
            for (int i = 0; files != null && i < files.length(); i++) {
                obj = files.optJSONObject(i);
                String md5 = obj.optString(MD5_KEY);
                String url = obj.optString(URL_KEY);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (ignore(url)) {
                    continue;
                }
                // Plain files are not unzipped and use the query-aware path helper. The zips below
                // use getPath with unzip true. Each kind has its own copy-path helper.
                TaskEntity task = initTaskEntity(DownloadFiler.getPathWithQuerySafe(DownloadFiler.getRootCommonPath(planId), url), url, md5, false, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2DirWithEnd(planId, courseWareId, url));
                list.add(task);
            }
            for (int i = 0; zips != null && i < zips.length(); i++) {
                obj = zips.optJSONObject(i);
                String md5 = obj.optString(MD5_KEY);
                String url = obj.optString(URL_KEY);
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if (ignore(url)) {
                    continue;
                }
                TaskEntity task = initTaskEntity(DownloadFiler.getPath(DownloadFiler.getRootCommonPath(planId), url), url, md5, true, cdns, com.evrirex.common.download.business.DownloadFiler.getCoursewareV2Dir(planId, courseWareId, url));
                list.add(task);
            }

        }

        return list;
    }

    /**
     * Rejects null, loopback addresses with a port, file: URLs, the literal text "Open file
     * failed" in any case, inline data images and one fixed host. Each rejected URL is logged and
     * reported, so skipped resources can still be traced.
     */
    private static boolean ignore(String url) {
        boolean ignore = url == null || url.contains("127.0.0.1:") || url.startsWith("file:") || url.equalsIgnoreCase("Open file failed")
                || url.startsWith("data:image") || url.contains("doc-share.example");
        if (ignore) {
            XesLog.d("url is ignore " + url);
            DownloadLogReporter.reportLog("CourseWareParser","","url is ignore " + url);
        }
        return ignore;
    }

    /**
     * Decodes the whole file as UTF-8, one char at a time. Any exception is printed, and the text
     * read so far is returned; that is the empty string when the file could not be opened.
     */
    private static String readTextFile(String path) {
        StringBuilder stringBuilder = new StringBuilder();
        // 使用InputStream读取：
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int tempByte;
            while ((tempByte = reader.read()) != -1) {
                stringBuilder.append((char) tempByte);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // This close runs even after the one inside the try, so the stream is also released
            // when reading fails partway.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();

    }

    /**
     * Builds a TaskEntity with path as the local target, copyPath as the copy destination and
     * unzip marking an archive to extract. The md5 is set only when it is non-empty.
     */
    private static TaskEntity initTaskEntity(String path, String url, String md5, boolean unzip, String[] cdns, String copyPath) {
        TaskEntity task = new TaskEntity();
        if (!TextUtils.isEmpty(md5)) {
            task.setFileMd5(md5);
        }
        // 相对地址拼接第一个cdn
        if (cdns != null && !url.contains(HTTP)) {
            url = cdns[0] + url;
        }
        task.setFileUrl(url);
        task.setDstPath(path);
        task.setFileLen(1L);
        task.setCompress(unzip);
        task.setCdns(cdns);
        task.setCopyResPath(copyPath);

        return task;
    }
}
