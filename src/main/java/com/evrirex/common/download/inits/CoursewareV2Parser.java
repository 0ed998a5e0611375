/*
 * Turns a courseware response JSON (a "hosts.cdns" array plus a "lists" array of plans) into
 * TaskEntity download tasks. Each task gets a URL, an MD5 where present, a destination path from
 * DownloadFiler and a file length of 1, and most also get the CDN list. parseCourseWareAsset
 * yields only the asset-list files. parseCourseWareAll also yields templates, jssdk zips, projects
 * and fonts, and reads each asset list back from its local path through parseCourseWareAssetJson
 * and readTextFile. That read is skipped when the file is missing, so asset-listed files appear
 * only once the asset-list file exists on disk. Pages flagged with signalling "1" decide which
 * templates and asset entries are kept.
 */
package com.evrirex.common.download.inits;

import android.text.TextUtils;

import com.evrirex.common.download.TaskEntity;
import com.evrirex.common.download.business.DownloadFiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursewareV2Parser {

    /**
     * Returns true as soon as any "infos" entry of any plan has signalling "1". A missing "lists"
     * array or any other parse failure is caught and yields false.
     */
    public static boolean parseCourseWareIsSign(JSONObject result) {
        try {
            JSONArray lists = result.getJSONArray("lists");
            int len = lists.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = lists.getJSONObject(i);
                JSONArray infos = item.optJSONArray("infos");
                if (infos != null) {
                    for (int j = 0; j < infos.length(); j++) {
                        if (TextUtils.equals(infos.optJSONObject(j).optString("signalling"), "1")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //加载assetUrl
    public static ArrayList<TaskEntity> parseCourseWareAsset(JSONObject result) {
        ArrayList<TaskEntity> tasks = new ArrayList<TaskEntity>();
        // Any exception below stops parsing, such as a plan without an integer "planId" making
        // getInt throw, and the tasks collected up to that point are returned.
        try {

            //获取cdns
            JSONObject hosts = result.getJSONObject("hosts");
            JSONArray cdnsArr = hosts.getJSONArray("cdns");
            int cdnsArrCount = cdnsArr.length();
            // CDN hosts are copied into a plain array in response order and attached to every task
            // built in this method.
            String[] cdns = new String[cdnsArrCount];
            for (int i = 0; i < cdnsArrCount; i++) {
                String url = cdnsArr.getString(i);
                cdns[i] = url;
            }

            JSONArray lists = result.getJSONArray("lists");
            int len = lists.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = lists.getJSONObject(i);
                int planId = item.getInt("planId");
                JSONArray coursewares = item.optJSONArray("coursewares");
                if (coursewares != null) {
                    for (int j = 0; j < coursewares.length(); j++) {
                        JSONObject coursewareItem = coursewares.optJSONObject(j);
                        String coursewaresId = coursewareItem.optString("coursewareId");
                        String assetUrl = coursewareItem.optString("assetUrl");
                        String assetMd5 = coursewareItem.optString("assetMd5");

                        //assetUrl
                        if (!TextUtils.isEmpty(assetUrl)) {
                            TaskEntity task = new TaskEntity();
                            task.setFileMd5(assetMd5);
                            task.setFileUrl(assetUrl);
                            // The destination is computed from plan, courseware and URL.
                            // parseCourseWareAll calls the same method with the same arguments to
                            // locate this file after download.
                            task.setDstPath(DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewaresId, assetUrl));
                            // The length is fixed at 1 for every task here rather than taken from
                            // the response.
                            task.setFileLen(1);
                            task.setCdns(cdns);
                            tasks.add(task);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tasks;
    }

    public static ArrayList<TaskEntity> parseCourseWareAll(JSONObject result) {
        ArrayList<TaskEntity> tasks = new ArrayList<TaskEntity>();
        try {

            //获取cdns
            JSONObject hosts = result.getJSONObject("hosts");
            JSONArray cdnsArr = hosts.getJSONArray("cdns");
            int cdnsArrCount = cdnsArr.length();
            String[] cdns = new String[cdnsArrCount];
            for (int i = 0; i < cdnsArrCount; i++) {
                String url = cdnsArr.getString(i);
                cdns[i] = url;
            }

            JSONArray lists = result.getJSONArray("lists");
            int len = lists.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = lists.getJSONObject(i);
                int planId = item.getInt("planId");
                JSONArray infos = item.optJSONArray("infos");
                // Built anew for each plan, so a pageId only matches asset entries of coursewares
                // in the same plan. A repeated pageId keeps the last entry, but later code only
                // checks whether the key is present.
                Map<String, JSONObject> signallingMap = new HashMap<>();
                if (infos != null) {
                    for (int j = 0; j < infos.length(); j++) {
                        JSONObject infosItem = infos.optJSONObject(j);
                        String signalling = infosItem.optString("signalling");
                        String isTemplate = infosItem.optString("isTemplate");
                        if (TextUtils.equals(signalling, "1")) {
                            signallingMap.put(infosItem.optString("pageId"), infosItem);
                        }

                        // Templates are fetched only for pages that are both signalling and
                        // templates. For example, signalling "1" with isTemplate "0" adds the
                        // pageId to the map but creates no task.
                        if (TextUtils.equals(signalling, "1") && TextUtils.equals(isTemplate, "1")) {
                            String templateMd5 = infosItem.optString("templateMd5");
                            String templateUrl = infosItem.optString("templateUrl");
                            String courseId = infosItem.optString("coursewareId");
                            //templateUrl
                            if (!TextUtils.isEmpty(templateUrl)) {
                                TaskEntity task = new TaskEntity();
                                // An empty template MD5 is left unset, whereas the jssdk, project
                                // and font tasks below store the MD5 as read.
                                if (!TextUtils.isEmpty(templateMd5)) {
                                    task.setFileMd5(templateMd5);
                                }
                                task.setFileUrl(templateUrl);
                                task.setDstPath(DownloadFiler.getCoursewareV2Dir(planId, courseId, templateUrl));
                                task.setFileLen(1);
                                // Marked compressed, as are jssdk and asset zip tasks; asset
                                // lists, projects, fonts and single asset files are not.
                                task.setCompress(true);
                                task.setCdns(cdns);
                                tasks.add(task);
                            }
                        }
                    }
                }
                // Coursewares are handled after all infos of the plan, so the signalling map is
                // complete before asset entries are filtered.
                JSONArray coursewares = item.optJSONArray("coursewares");
                if (coursewares != null) {
                    for (int j = 0; j < coursewares.length(); j++) {
                        JSONObject coursewareItem = coursewares.optJSONObject(j);
                        String coursewaresId = coursewareItem.optString("coursewareId");
                        String assetUrl = coursewareItem.optString("assetUrl");
                        //assetUrl
                        if (!TextUtils.isEmpty(assetUrl)) {
                            // Reads the asset list already saved at its download path and filters
                            // it by this plan's signalling pages. Nothing is added when that file
                            // is absent, and an exception thrown here abandons the rest of the
                            // response. These tasks carry no CDN list.
                            tasks.addAll(parseCourseWareAssetJson(planId, coursewaresId, signallingMap,
                                    DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewaresId, assetUrl)));
                        }

                        //解析jssdk
                        JSONObject jssdk = coursewareItem.optJSONObject("jssdk");
                        if (jssdk != null) {
                            String jssdkZipUrl = jssdk.optString("jssdkZipUrl");
                            String jssdkZipMd5 = jssdk.optString("jssdkZipMd5");
                            if (!TextUtils.isEmpty(jssdkZipUrl)) {
                                TaskEntity task = new TaskEntity();
                                task.setFileMd5(jssdkZipMd5);
                                task.setFileUrl(jssdkZipUrl);
                                // The jssdk destination is computed from the URL alone, without
                                // plan or courseware.
                                task.setDstPath(DownloadFiler.getCoursewareV2DirCommon(jssdkZipUrl));
                                task.setFileLen(1);
                                task.setCompress(true);
                                task.setCdns(cdns);
                                tasks.add(task);
                            }
                        }

                        //projectUrl
                        String projectUrl = coursewareItem.optString("projectUrl");
                        String projectMd5 = coursewareItem.optString("projectMd5");
                        if (!TextUtils.isEmpty(projectUrl)) {
                            TaskEntity task = new TaskEntity();
                            task.setFileMd5(projectMd5);
                            task.setFileUrl(projectUrl);
                            task.setDstPath(DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewaresId, projectUrl));
                            task.setFileLen(1);
                            task.setCdns(cdns);
                            tasks.add(task);
                        }

                        //fontsUrls
                        JSONArray fontsUrls = coursewareItem.optJSONArray("fontsUrls");
                        if (fontsUrls != null) {
                            for (int fi = 0; fi < fontsUrls.length(); fi++) {
                                JSONObject fontItem = fontsUrls.optJSONObject(fi);
                                String fontUrl = fontItem.optString("fontUrl");
                                String fontMd5 = fontItem.optString("fontMd5");
                                if (!TextUtils.isEmpty(fontUrl)) {
                                    TaskEntity task = new TaskEntity();
                                    task.setFileMd5(fontMd5);
                                    task.setFileUrl(fontUrl);
                                    // Font destinations are likewise computed from the URL alone.
                                    task.setDstPath(DownloadFiler.getCoursewareV2Font(fontUrl));
                                    task.setFileLen(1);
                                    task.setCdns(cdns);
                                    tasks.add(task);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tasks;
    }


    /**
     * The file must be a JSON object with an "assets" array; a selected asset may lack its "file"
     * or "zip" array. Otherwise a loop throws and the exception reaches the caller.
     */
    public static ArrayList<TaskEntity> parseCourseWareAssetJson(int cwPlanId, String cwCourseId, Map<String, JSONObject> signallingMap, String assetUrl) throws
            Exception {
        ArrayList<TaskEntity> tasks = new ArrayList<>();
        // An empty path, a missing file or empty file text each yield an empty list rather than an
        // error.
        if (TextUtils.isEmpty(assetUrl)) {
            return tasks;
        }
        if (!new File(assetUrl).exists()) {
            return tasks;
        }
        String contentText = readTextFile(assetUrl);
        if (TextUtils.isEmpty(contentText)) {
            return tasks;
        }
        JSONObject content = new JSONObject(contentText);
        String id = content.optString("id");

        JSONArray assets = content.optJSONArray("assets");
        for (int ai = 0; ai < assets.length(); ai++) {
            JSONObject assetItem = assets.optJSONObject(ai);
            String asset = assetItem.optString("asset");
            String pageId = assetItem.optString("pageId");

            // An asset entry is kept when it has content and either has no pageId or its pageId is
            // a signalling page. For example, pageId "p2" is dropped when the map holds only "p1".
            if (!TextUtils.isEmpty(asset) && (TextUtils.isEmpty(pageId) || signallingMap.containsKey(pageId))) {
                // The "asset" field is itself a JSON string, so it is parsed a second time, and
                // malformed text throws to the caller.
                JSONObject assetObj = new JSONObject(asset);
                //解析asset 文件
                JSONArray fileArr = assetObj.optJSONArray("file");
                for (int fi = 0; fileArr != null && fi < fileArr.length(); fi++) {
                    JSONObject fileItem = fileArr.optJSONObject(fi);
                    String fileMd5 = fileItem.optString("md5");
                    String fileUrl = fileItem.optString("url");

                    if (!TextUtils.isEmpty(fileUrl)) {
                        TaskEntity task = new TaskEntity();
                        if (!TextUtils.isEmpty(fileMd5)) {
                            task.setFileMd5(fileMd5);
                        }
                        task.setFileUrl(fileUrl);
                        // Single files use the query-preserving destination and are not marked
                        // compressed.
                        task.setDstPath(DownloadFiler.getCoursewareV2DirEndWithQuery(cwPlanId, cwCourseId, fileUrl));
                        task.setFileLen(1);
                        tasks.add(task);
                    }
                }
                //解析asset 文件
                JSONArray zipArr = assetObj.optJSONArray("zip");
                for (int fi = 0; zipArr != null && fi < zipArr.length(); fi++) {
                    JSONObject fileItem = zipArr.optJSONObject(fi);
                    String fileMd5 = fileItem.optString("md5");
                    String fileUrl = fileItem.optString("url");

                    if (!TextUtils.isEmpty(fileUrl)) {
                        TaskEntity task = new TaskEntity();
                        if (!TextUtils.isEmpty(fileMd5)) {
                            task.setFileMd5(fileMd5);
                        }
                        task.setFileUrl(fileUrl);
                        // Zip entries go to the courseware directory path and are flagged
                        // compressed.
                        task.setDstPath(DownloadFiler.getCoursewareV2Dir(cwPlanId, cwCourseId, fileUrl));
                        task.setFileLen(1);
                        task.setCompress(true);
                        tasks.add(task);
                    }
                }
            }
        }
        return tasks;
    }

    /**
     * 读TXT文件内容
     */
    public static String readTextFile(String fileName) {
        // Decodes the file as UTF-8 one char at a time. On any failure, such as a missing file,
        // the error is printed and whatever was read so far, possibly an empty string, is
        // returned.
        InputStream in = null;
        StringBuilder xmlStringBuilder = new StringBuilder();
        try {
            File file = new File(fileName);
            in = new FileInputStream(file);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int ch;
            while ((ch = reader.read()) != -1) {
                xmlStringBuilder.append((char) ch);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return xmlStringBuilder.toString();
    }


}
