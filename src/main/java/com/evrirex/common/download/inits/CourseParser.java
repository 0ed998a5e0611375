/*
 * Turns a course-preload JSON response into one list of DownloadTask objects, sorted ascending by
 * task order. parseCourseWare reads the CDN host list first and shares that array with almost
 * every task. It then walks each entry of "lists", building tasks for templates, resources, exams,
 * barrage, V2 courseware, videos, praise clips, material, picture books and pad resources. After
 * that it adds tasks from the top-level "resources" and "static" sections and, nested inside the
 * "static" branch, from "lottie", "aiModel", "sticker" and "skinResource". Along the way it writes
 * version and info strings to ShareDataManager, links picture books in the PictureBook registry
 * and hands Cocos game data to CocosDownloadSingle. parseCourseWareAssetJson reads an asset JSON
 * file already on disk to add the courseware assets it lists.
 */
package com.evrirex.common.download.inits;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.cocos_download.CocosDownloadSingle;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.RecordSkinTask;
import com.evrirex.common.download.StickerResTask;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.AiSpeechModeTask;
import com.evrirex.common.download.task.BarrageTask;
import com.evrirex.common.download.task.CoursePubTask;
import com.evrirex.common.download.task.CourseResTask;
import com.evrirex.common.download.task.CourseV2Task;
import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.download.task.ExamInfoTask;
import com.evrirex.common.download.task.LottieResTask;
import com.evrirex.common.download.task.MaterialLibraryTask;
import com.evrirex.common.download.task.PadResourceTask;
import com.evrirex.common.download.task.PictureBook;
import com.evrirex.common.download.task.PictureBookTask;
import com.evrirex.common.download.task.PraiseTask;
import com.evrirex.common.download.task.StaticResTask;
import com.evrirex.common.download.task.VideoPraiseTask;
import com.evrirex.common.download.task.VirtualVideoTask;
import com.evrirex.common.entity.CocosDramaEntity;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.AiModelVersionUtil;
import com.evrirex.common.util.GSONUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every method is static, and everything kept between calls lives in the
 * ShareDataManager, PictureBook and CocosDownloadSingle singletons.
 */
public class CourseParser {
    /**
     * PRELOAD_VERSIONS=xes_preload_versions
     */
    public static final String PRELOAD_VERSIONS = "xes_preload_versions";

    /**
     * @param enter        为 false 时记录预加载版本
     * @param isModeChange 是否在切换模式
     */
    public static List<DownloadTask> parseCourseWare(JSONObject data, String studentId, boolean enter, boolean isModeChange) throws Exception {
        // Logs the whole response before parsing. "hosts", "hosts.cdns", "lists", and each
        // course's "planId", "stime" and "infos" are read with get* calls, so a missing one throws
        // JSONException and aborts the parse before any task is returned.
        ResourcesPrinter.print("CourseResInit " + data.toString());
        // Collects "planId," for every course in order. The current day in yyyyMMdd form is
        // appended after the loop, so plans 3776 and 3777 give "3776,3777," followed by the eight
        // date digits.
        StringBuilder curCourseids = new StringBuilder();
        /**
         cdns:[
         "download/ai_class/biology/preloadrefact/v6/"
         ]
         **/
        JSONObject hosts = data.getJSONObject("hosts");
        // Entries beginning with "http:" are dropped in place, so only the remaining hosts, for
        // example "https:" or relative prefixes, reach the tasks.
        JSONArray cdnsJson = hosts.getJSONArray("cdns");
        // Any exception here ends the filtering early and keeps the array as it stands, so later
        // entries may still include "http:" hosts.
        try {
            for (int i = 0; i < cdnsJson.length(); i++) {
                if (cdnsJson.getString(i).startsWith("http:")) {
                    cdnsJson.remove(i);
                    // Stepping back after a removal makes the element that shifted into slot i get
                    // checked too. For ["http:a","http:b","https:c"] it removes a at 0, rechecks 0
                    // and removes b, then keeps c at 0.
                    i--;
                }
            }
        } catch (Exception e) {
        }
        // Snapshot of the filtered hosts. The same array instance is passed to every task that
        // takes a CDN list, so a task that changes it changes it for the others.
        String[] cdns = new String[cdnsJson.length()];
        for (int i = 0; i < cdns.length; i++) {
            cdns[i] = cdnsJson.getString(i);
        }
        /**
         lists:[
         {
         "planId":3776,
         "stime":1483682500000,
         "versions":[
         "553-3772",
         "549-3772",
         "537-3772"
         ],
         "infos":[
         {
         "isTemplate":"0",
         "templateUrl":"",
         "templateMd5":""
         },
         {
         "isTemplate":"0",
         "templateUrl":"",
         "templateMd5":""
         },
         {
         "isTemplate":"1",
         "templateUrl":"biology/shuabo/3104327745f0fd59bbed8d817023ed8f.js",
         "templateMd5":"04a26c191684c31d4ead633551d6f9fe"
         }
         ]
         }
         ]
         **/

        JSONArray lists = data.getJSONArray("lists");
        List<DownloadTask> downloadTasks = new ArrayList<>();
        // Each course adds its own tasks to the shared list. Courses are handled in response
        // order, and the final sort keeps that order among tasks of equal rank.
        for (int i = 0, len = lists.length(); i < len; i++) {
            JSONObject course = lists.getJSONObject(i);
            // planId and stime are required for every course. Only a few task kinds use stime, but
            // a missing value still aborts the whole parse.
            int planId = course.getInt("planId");
            long course_stime = course.getLong("stime");
            JSONArray versions = course.optJSONArray("versions");
            // The plan id is recorded before any task is built, so a course that yields no tasks
            // still counts toward the stored preload key.
            curCourseids.append(planId);
            curCourseids.append(",");
            // Joins the version strings with commas and no trailing comma, so
            // ["553-3772","549-3772"] becomes "553-3772,549-3772".
            StringBuilder reses = new StringBuilder();
            if (versions != null) {
                for (int j = 0; j < versions.length(); j++) {
                    String version = versions.getString(j);
                    if (j == versions.length() - 1) {
                        reses.append(version);
                    } else {
                        reses.append(version);
                        reses.append(",");
                    }
                }
            }
            // Overwrites the versions stored under the bare plan id on every call. A course
            // without "versions" stores an empty string.
            ShareDataManager.getInstance().put(String.valueOf(planId), reses.toString(),
                    2, true);
            JSONArray infos = course.getJSONArray("infos");
            int infolen = infos.length();
            // A non-empty infos array is cached under planId + "infos". An empty one is replaced
            // by the cached copy from an earlier response, so template and resource tasks can
            // still be rebuilt. With no cache, infolen stays 0 and the loop below does nothing.
            if (infolen > 0) {
                ShareDataManager.getInstance().put(planId + "infos", infos.toString(), 2, true);
            } else {
                String infoStr = ShareDataManager.getInstance().getString(planId + "infos", "", 2);
                if (!TextUtils.isEmpty(infoStr)) {
                    infos = new JSONArray(infoStr);
                    infolen = infos.length();
                }
            }
            // ST使用
            for (int i1 = 0; i1 < infolen; i1++) {
                // isTemplate, templateUrl and templateMd5 are read with getString, so every info
                // entry must carry all three keys, even when templateUrl is empty.
                JSONObject info = infos.getJSONObject(i1);
                String isTemplate = info.getString("isTemplate").trim();
                String templateUrl = info.getString("templateUrl").trim();
                String templateMd5 = info.getString("templateMd5").trim();

                String uid = "";
                if (!TextUtils.isEmpty(templateUrl)) {
                    // The uid is the file name between the last "/" and the last ".", so
                    // "a/b/name.js" gives "name". The URL must have a "." after its last "/",
                    // otherwise substring throws and the parse ends.
                    uid = templateUrl.substring(templateUrl.lastIndexOf("/") + 1, templateUrl.lastIndexOf("."));
                }

                // Only entries marked "1" with a non-empty URL become template tasks. isInteract
                // defaults to 1 when absent, so only an explicit other value suppresses the task.
                if (isTemplate.equals("1") && !TextUtils.isEmpty(templateUrl)) {
                    int isInteract = info.optInt("isInteract", 1);
                    if (isInteract == 1) {
                        // Of the three positional flags, exactly one is true in every
                        // CourseResTask built in this method: first for templates, second for NB
                        // experiments, third for plain resources.
                        CourseResTask task = new CourseResTask(planId, course_stime, templateUrl, templateMd5, uid, cdns, true, false, false, enter);
                        downloadTasks.add(task);

                        ResourcesPrinter.print("isInteract为1");
                    } else {
                        ResourcesPrinter.print("isInteract不符合:" + isInteract);
                    }
                }
                // getBoolean makes isNBExperiment required on every info entry, including pure
                // template entries, while the resource URL and md5 are optional and default to
                // empty.
                boolean isNBExperiment = info.getBoolean("isNBExperiment");
                String resourceUrl = info.optString("resourceUrl").trim();
                String resourceMd5 = info.optString("resourceMd5").trim();
                String resourceUid = "";
                if (!TextUtils.isEmpty(resourceUrl)) {
                    resourceUid = resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1, resourceUrl.lastIndexOf("."));
                }
                // A resource URL picks one of two kinds: an NB experiment (second flag) or a plain
                // resource (third flag). The same uid rule as for templates applies.
                if (!TextUtils.isEmpty(resourceUrl)) {
                    if (isNBExperiment) {
                        downloadTasks.add(new CourseResTask(planId, course_stime, resourceUrl, resourceMd5, resourceUid, cdns, false, true, false, enter));
                    } else {
                        downloadTasks.add(new CourseResTask(planId, course_stime, resourceUrl, resourceMd5, resourceUid, cdns, false, false, true, enter));
                    }
                }
            }
            // ST使用
            JSONArray examInfo = course.optJSONArray("examInfo");
            // Exam packages depend only on a non-empty zip_path. The id and md5 may be empty
            // strings, because optString returns "" for missing keys.
            if (null != examInfo) {
                int len2 = examInfo.length();
                for (int i2 = 0; i2 < len2; i2++) {
                    JSONObject infoObj = examInfo.optJSONObject(i2);
                    String id = infoObj.optString("id");
                    String zip_path = infoObj.optString("zip_path");
                    String zip_md5 = infoObj.optString("zip_md5");
                    if (!TextUtils.isEmpty(zip_path)) {
                        ExamInfoTask task = new ExamInfoTask(id, zip_path, zip_md5, cdns, enter);
                        downloadTasks.add(task);
                    }
                }
            }
            // Barrage任务
            JSONArray currencyBarrage = course.optJSONArray("currencyBarrage");
            // Barrage files need only a non-empty URL. No CDN list is passed, unlike the course
            // resource tasks.
            if (currencyBarrage != null) {
                int barrageLength = currencyBarrage.length();
                for (int i2 = 0; i2 < barrageLength; i2++) {
                    JSONObject infoObj = currencyBarrage.optJSONObject(i2);
                    String url = infoObj.optString("url");
                    String md5 = infoObj.optString("md5");
                    if (!TextUtils.isEmpty(url)) {
                        BarrageTask BarrageTask = new BarrageTask(url, md5, enter);
                        downloadTasks.add(BarrageTask);
                    }
                }
            }
            // 走批量ST的不处理V2课件
            if ((isModeChange || !enter) && CoursewareV2Parser.parseCourseWareIsSign(data)) {
                // SDK依赖包
                JSONArray coursewareJson = course.optJSONArray("coursewares");
                if (coursewareJson != null) {
                    for (int k = 0; k < coursewareJson.length(); k++) {
                        JSONObject coursewarObj = coursewareJson.optJSONObject(k);
                        String coursewareId = coursewarObj.optString("coursewareId");
                        // The jssdk package is stored in a common directory derived only from its
                        // URL, not from the plan, so courses that share the same URL target the
                        // same place. It is marked as compressed.
                        JSONObject jssdkZip = coursewarObj.optJSONObject("jssdk");
                        if (jssdkZip != null) {
                            String jssdkZipUrl = jssdkZip.optString("jssdkZipUrl");
                            String jssdkZipMd5 = jssdkZip.optString("jssdkZipMd5");
                            if (!TextUtils.isEmpty(jssdkZipUrl)) {
                                CourseV2Task courseV2Task = new CourseV2Task(jssdkZipUrl, jssdkZipMd5, 0,
                                        DownloadFiler.getCoursewareV2DirCommon(jssdkZipUrl)
                                );
                                courseV2Task.setCdns(cdns);
                                courseV2Task.setCompress(true);
                                downloadTasks.add(courseV2Task);
                            }
                        }
                        String projectUrl = coursewarObj.optString("projectUrl");
                        String projectMd5 = coursewarObj.optString("projectMd5");
                        // Project and asset files go under a directory keyed by plan id and
                        // courseware id, so the same file in two plans is stored twice.
                        if (!TextUtils.isEmpty(projectUrl)) {
                            CourseV2Task courseV2Task = new CourseV2Task(projectUrl, projectMd5, 0,
                                    DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewareId,projectUrl));
                            courseV2Task.setCdns(cdns);
                            downloadTasks.add(courseV2Task);
                        }
                        String assetUrl = coursewarObj.optString("assetUrl");
                        String assetMd5 = coursewarObj.optString("assetMd5");
                        if (!TextUtils.isEmpty(assetUrl)) {
                            CourseV2Task courseV2Task = new CourseV2Task(assetUrl, assetMd5, 0,
                                    DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewareId,assetUrl));
                            courseV2Task.setCdns(cdns);
                            downloadTasks.add(courseV2Task);
                            // The asset file is read from its local path now, before the task just
                            // added has run, so the child tasks come from a copy downloaded on an
                            // earlier call. On a first preload the file is absent and no children
                            // are added.
                            downloadTasks.addAll(parseCourseWareAssetJson(planId, coursewareId, DownloadFiler.getCoursewareV2UrlDownloaded(planId, coursewareId,assetUrl)));
                        }
                        // Each font is stored in a shared font directory derived from its URL.
                        // Entries without a fontUrl are skipped.
                        JSONArray fontsUrls = coursewarObj.optJSONArray("fontsUrls");
                        if (fontsUrls != null) {
                            for (int f = 0; f < fontsUrls.length(); f++) {
                                JSONObject fontObj = fontsUrls.optJSONObject(f);
                                String fontUrl = fontObj.optString("fontUrl");
                                String fontMd5 = fontObj.optString("fontMd5");
                                if (!TextUtils.isEmpty(fontUrl)) {
                                    CourseV2Task courseV2Task = new CourseV2Task(fontUrl, fontMd5, 0,
                                            DownloadFiler.getCoursewareV2Font(fontUrl));
                                    courseV2Task.setCdns(cdns);
                                    downloadTasks.add(courseV2Task);
                                }
                            }
                        }
                    }
                }
                // Re-reads "infos" straight from the course, not the cached fallback used above.
                // When the server sends an empty infos array, no signalling templates are built
                // even if a cache exists.
                JSONArray courseInfosArray = course.optJSONArray("infos");
                if (courseInfosArray != null) {
                    for (int t = 0; t < courseInfosArray.length(); t++) {
                        JSONObject jsonObject = courseInfosArray.optJSONObject(t);
                        String signalling = jsonObject.optString("signalling");
                        String isTemplate = jsonObject.optString("isTemplate");
                        // Only entries with both signalling and isTemplate equal to "1" qualify.
                        // Their templates are unpacked into the plan/courseware directory.
                        if (TextUtils.equals(signalling, "1") && TextUtils.equals(isTemplate, "1")) {
                            String templateMd5 = jsonObject.optString("templateMd5");

                            String templateUrl = jsonObject.optString("templateUrl");
                            String projectId = jsonObject.optString("coursewareId");
                            if (!TextUtils.isEmpty(templateUrl)) {
                                // An empty md5 is passed to CourseV2Task as null rather than as an
                                // empty string.
                                if (TextUtils.isEmpty(templateMd5)) {
                                    templateMd5 = null;
                                }
                                CourseV2Task courseV2Task = new CourseV2Task(templateUrl, templateMd5, 0,
                                        DownloadFiler.getCoursewareV2Dir(planId, projectId, templateUrl));
                                courseV2Task.setCdns(cdns);
                                courseV2Task.setCompress(true);
                                downloadTasks.add(courseV2Task);
                            }
                        }
                    }
                }
            }

            // 下载小视频
            JSONObject videoInfoJson = course.optJSONObject("videoInfo");
            if (videoInfoJson != null) {
                JSONArray videoHostArray = videoInfoJson.optJSONArray("videoHost");
                String videoHost = null;
                // Only the first video host is used, and the whole section is skipped when that
                // host is empty.
                if (videoHostArray != null && videoHostArray.length() > 0) {
                    videoHost = videoHostArray.getString(0);
                }
                if (!TextUtils.isEmpty(videoHost)) {
                    JSONObject videoPathJson = videoInfoJson.optJSONObject("videoPath");
                    if (videoPathJson != null) {
                        // Each key of videoPath names one video. Its value is parsed as JSON to
                        // read mp4Url. optString returns a nested object's JSON text, so both a
                        // nested object and a JSON string parse. A value that is not JSON throws
                        // and aborts the parse.
                        for (Iterator<String> iterator = videoPathJson.keys(); iterator.hasNext(); ) {
                            String videoInfoKey = iterator.next();
                            String mp4Url = videoPathJson.optString(videoInfoKey);
                            JSONObject mp4UrlJson = new JSONObject(mp4Url);
                            mp4Url = mp4UrlJson.optString("mp4Url");
                            Log.d("evrirex", String.format("planId=%s, videoHost=%s, key=%s, mp4Url=%s", planId, videoHost, videoInfoKey, mp4Url));
                            if (!TextUtils.isEmpty(videoInfoKey) && !TextUtils.isEmpty(mp4Url)) {
                                mp4Url = videoHost + mp4Url;
                                VirtualVideoTask videoTask = new VirtualVideoTask("" + planId, mp4Url, videoInfoKey, enter);
                                downloadTasks.add(videoTask);
                            }
                        }
                    }
                }
            }
            // aivideoback的表扬任务
            JSONObject playbackAIVideo = course.optJSONObject("playbackAIVideo");
            // Playback praise clips all use the fixed group "aivideoback" instead of the plan id.
            // The last PraiseTask argument marks the kind: 0 name clip, 1 praise, 2 encourage, 3
            // part-right.
            if (playbackAIVideo != null) {
                JSONObject stuNameVideo = playbackAIVideo.optJSONObject("stuNameVideo");
                if (stuNameVideo != null) {
                    String url = stuNameVideo.optString("url");
                    String md5 = stuNameVideo.optString("md5");

                    // Both url and md5 must be present. A clip with only one of them is skipped
                    // without a log.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                        PraiseTask videoPath = new PraiseTask(url, md5, "aivideoback", studentId, 0);
                        downloadTasks.add(videoPath);
                    }
                }

                JSONArray praiseVideoArray = playbackAIVideo.optJSONArray("praiseVideo");
                int praiseVideoLen = 0;
                if (praiseVideoArray != null) {
                    praiseVideoLen = praiseVideoArray.length();
                }
                // Null and non-object entries are skipped one by one, so a malformed element does
                // not stop the remaining clips.
                if (praiseVideoArray != null && praiseVideoLen > 0) {
                    for (int i4 = 0; i4 < praiseVideoLen; i4++) {
                        JSONObject praiseVideoObj = praiseVideoArray.optJSONObject(i4);
                        if (praiseVideoObj == null) {
                            continue;
                        }
                        String url = praiseVideoObj.optString("url");
                        String md5 = praiseVideoObj.optString("md5");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, "aivideoback", studentId, 1);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray encourageVideoArray = playbackAIVideo.optJSONArray("encourageVideo");
                int encourageVideoLen = 0;
                if (encourageVideoArray != null) {
                    encourageVideoLen = encourageVideoArray.length();
                }
                if (encourageVideoArray != null && encourageVideoLen > 0) {
                    for (int i4 = 0; i4 < encourageVideoLen; i4++) {
                        JSONObject encourageVideoObj = encourageVideoArray.optJSONObject(i4);
                        if (encourageVideoObj == null) {
                            continue;
                        }
                        String url = encourageVideoObj.optString("url");
                        String md5 = encourageVideoObj.optString("md5");

                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, "aivideoback", studentId, 2);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray partRightVideoArray = playbackAIVideo.optJSONArray("partRightVideo");
                int partRightVideoLen = 0;
                if (partRightVideoArray != null) {
                    partRightVideoLen = partRightVideoArray.length();
                }
                if (partRightVideoArray != null && partRightVideoLen > 0) {
                    for (int i4 = 0; i4 < partRightVideoLen; i4++) {
                        JSONObject partRightVideoObj = partRightVideoArray.optJSONObject(i4);
                        if (partRightVideoObj == null) {
                            continue;
                        }
                        String url = partRightVideoObj.optString("url");
                        String md5 = partRightVideoObj.optString("md5");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, "aivideoback", studentId, 3);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
            }

            // aivideo的表扬任务
            JSONObject aiVideoJson = course.optJSONObject("aiVideo");
            // Live AI video clips are grouped under the plan id. Kinds 0 to 3 match the playback
            // set, and 4, 5 and 6 add speak, speak-praise and speak-encourage clips.
            if (aiVideoJson != null) {
                //固定串词的视频
                JSONObject stuNameVideo = aiVideoJson.optJSONObject("stuNameVideo");
                if (stuNameVideo != null) {
                    String url = stuNameVideo.optString("url");
                    String md5 = stuNameVideo.optString("md5");

                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                        // The name clip is a single object, not an array, so at most one kind-0
                        // task is built per course here.
                        PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 0);
                        downloadTasks.add(videoPath);
                    }
                }

                JSONArray praiseVideoArray = aiVideoJson.optJSONArray("praiseVideo");
                int praiseVideoLen = 0;
                if (praiseVideoArray != null) {
                    praiseVideoLen = praiseVideoArray.length();
                }
                if (praiseVideoArray != null && praiseVideoLen > 0) {
                    for (int i4 = 0; i4 < praiseVideoLen; i4++) {
                        JSONObject praiseVideoObj = praiseVideoArray.optJSONObject(i4);
                        if (praiseVideoObj == null) {
                            continue;
                        }
                        String url = praiseVideoObj.optString("url");
                        String md5 = praiseVideoObj.optString("md5");


                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 1);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray encourageVideoArray = aiVideoJson.optJSONArray("encourageVideo");
                int encourageVideoLen = 0;
                if (encourageVideoArray != null) {
                    encourageVideoLen = encourageVideoArray.length();
                }
                if (encourageVideoArray != null && encourageVideoLen > 0) {
                    for (int i4 = 0; i4 < encourageVideoLen; i4++) {
                        JSONObject encourageVideoObj = encourageVideoArray.optJSONObject(i4);
                        if (encourageVideoObj == null) {
                            continue;
                        }
                        String url = encourageVideoObj.optString("url");
                        String md5 = encourageVideoObj.optString("md5");

                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 2);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray partRightVideoArray = aiVideoJson.optJSONArray("partRightVideo");
                int partRightVideoLen = 0;
                if (partRightVideoArray != null) {
                    partRightVideoLen = partRightVideoArray.length();
                }
                if (partRightVideoArray != null && partRightVideoLen > 0) {
                    for (int i4 = 0; i4 < partRightVideoLen; i4++) {
                        JSONObject partRightVideoObj = partRightVideoArray.optJSONObject(i4);
                        if (partRightVideoObj == null) {
                            continue;
                        }
                        String url = partRightVideoObj.optString("url");
                        String md5 = partRightVideoObj.optString("md5");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 3);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                // The speak arrays follow the same rule as the praise arrays above: non-object
                // entries are skipped, and url and md5 are both required.
                JSONArray speakVideoArray = aiVideoJson.optJSONArray("speakVideo");
                int speakVideoLen = 0;
                if (speakVideoArray != null) {
                    speakVideoLen = speakVideoArray.length();
                }
                if (speakVideoArray != null && speakVideoLen > 0) {
                    for (int i4 = 0; i4 < speakVideoLen; i4++) {
                        JSONObject speakVideoObj = speakVideoArray.optJSONObject(i4);
                        if (speakVideoObj == null) {
                            continue;
                        }
                        String url = speakVideoObj.optString("url");
                        String md5 = speakVideoObj.optString("md5");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 4);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray speakPraiseVideoArray = aiVideoJson.optJSONArray("speakPraiseVideo");
                int speakPraiseVideoLen = 0;
                if (speakPraiseVideoArray != null) {
                    speakPraiseVideoLen = speakPraiseVideoArray.length();
                }
                if (speakPraiseVideoArray != null && speakPraiseVideoLen > 0) {
                    for (int i4 = 0; i4 < speakPraiseVideoLen; i4++) {
                        JSONObject speakPraiseVideoObj = speakPraiseVideoArray.optJSONObject(i4);
                        if (speakPraiseVideoObj == null) {
                            continue;
                        }
                        String url = speakPraiseVideoObj.optString("url");
                        String md5 = speakPraiseVideoObj.optString("md5");
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 5);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                JSONArray speakEncourageVideoArray = aiVideoJson.optJSONArray("speakEncourageVideo");
                int speakEncourageVideoLen = 0;
                if (speakEncourageVideoArray != null) {
                    speakEncourageVideoLen = speakEncourageVideoArray.length();
                }
                if (speakEncourageVideoArray != null && speakEncourageVideoLen > 0) {
                    for (int i4 = 0; i4 < speakEncourageVideoLen; i4++) {
                        JSONObject encourageVideoObj = speakEncourageVideoArray.optJSONObject(i4);
                        if (encourageVideoObj == null) {
                            continue;
                        }
                        String url = encourageVideoObj.optString("url");
                        String md5 = encourageVideoObj.optString("md5");

                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                            PraiseTask videoPath = new PraiseTask(url, md5, planId + "", studentId, 6);
                            downloadTasks.add(videoPath);
                        }
                    }
                }
                // Two-level map: scene type, then sentence type, then an array of zips. Values
                // that are not objects at the first level are ignored.
                JSONObject sceneTypeVideoObj = aiVideoJson.optJSONObject("sceneTypeVideo");
                if (null != sceneTypeVideoObj) {
                    //古诗keys ，名称：【随意，建议】，值：数组zip信息
                    int iSentencePoetryTag = 0;
                    for (Iterator<String> stringItem = sceneTypeVideoObj.keys(); stringItem.hasNext(); ) {
                        String sceneType = stringItem.next();
                        Object sceneTypeObj = sceneTypeVideoObj.get(sceneType);
                        if (sceneTypeObj instanceof JSONObject) {
                            JSONObject sceneTypeDetailObj = (JSONObject) sceneTypeObj;
                            Iterator<String> sceneTypeDetailStringItem = sceneTypeDetailObj.keys();
                            while (sceneTypeDetailStringItem.hasNext()) {
                                String sentenceType = sceneTypeDetailStringItem.next();
                                JSONArray detailArray = sceneTypeDetailObj.optJSONArray(sentenceType);
                                for (int v = 0; v < detailArray.length(); v++) {
                                    // getJSONObject throws if an element is not an object, which
                                    // ends the whole parse rather than skipping that zip.
                                    JSONObject zipObject = detailArray.getJSONObject(v);
                                    //数组zip url，md5信息
                                    String url = zipObject.optString("url");
                                    String md5 = zipObject.optString("md5");
                                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                                        // The name combines both keys and the counter, and the
                                        // plan id and student id go in separately. Key order
                                        // follows JSONObject's own iteration order, so the
                                        // numbering depends on it.
                                        VideoPraiseTask videoPath = new VideoPraiseTask(url, md5, sceneType + '_' + sentenceType + '_' + iSentencePoetryTag, planId + "", studentId);
                                        downloadTasks.add(videoPath);
                                        iSentencePoetryTag += 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //js素材加载
            JSONArray materialLibrary = course.optJSONArray("materialLibrary");
            // A missing or non-array "materialLibrary" gives a length of 0, so the loop is
            // skipped.
            int len3 = materialLibrary != null ? materialLibrary.length() : 0;
            for (int j = 0; j < len3; j++) {
                JSONObject thisJson = materialLibrary.optJSONObject(j);
                if (thisJson == null) {
                    continue;
                }
                int type = thisJson.optInt("type");
                JSONArray sources = thisJson.optJSONArray("sources");
                if (sources != null) {
                    for (int a = 0; a < sources.length(); a++) {
                        JSONObject orderObj = sources.optJSONObject(a);
                        // Each source holds a JSON string under "sources", and only its "video"
                        // field is used. A task is added for every source, even when that field is
                        // empty.
                        String source = orderObj.optString("sources");
                        JSONObject sourceObj = new JSONObject(source);
                        String videoUrl = sourceObj.optString("video");
                        MaterialLibraryTask materialLibraryTask = new MaterialLibraryTask(videoUrl, enter);
                        downloadTasks.add(materialLibraryTask);
                    }
                }
            }

            // Picture-book errors are caught and logged, so a bad entry ends only this section for
            // this course, and parsing continues with the next section.
            try {
                //pictureBook资源包下载
                JSONArray pictureBookResources = course.optJSONArray("pictureBookResources");
                int pictureBookLength = 0;
                if (pictureBookResources != null) {
                    pictureBookLength = pictureBookResources.length();
                }
                // The PictureBook registry marks plans that have no picture books and clears the
                // mark once a plan lists any, so the mark follows the latest response.
                if (pictureBookLength == 0) {
                    PictureBook.getInstance().addNoCache(planId + "");
                } else {
                    PictureBook.getInstance().removeNoCache(planId + "");
                }
                for (int metri = 0; metri < pictureBookLength; metri++) {
                    JSONObject pictureBookResource = pictureBookResources.optJSONObject(metri);
                    if (null == pictureBookResource) {
                        continue;
                    }
                    String zipPictureBookName = pictureBookResource.optString("zipName");
                    String zipPictureBookPath = pictureBookResource.optString("zipPath");
                    String zipPictureBookMd5 = pictureBookResource.optString("zipMd5");
                    String zipPictureBookUrl = pictureBookResource.optString("zipUrl");
                    int sort = pictureBookResource.optInt("sort");

                    // Deduplicates by md5 through the PictureBook singleton, which outlives this
                    // call. If a task with the same md5 already exists, this plan is linked to it
                    // and no new download is queued. Two plans sharing one zip produce a single
                    // task linked to both.
                    PictureBookTask tasksMd5 = PictureBook.getInstance().getPictureBookTasksMd5(zipPictureBookMd5);
                    if (null != tasksMd5) {
                        PictureBook.getInstance().addPictureBookTask(planId + "", tasksMd5);
                    } else {
                        PictureBookTask task = new PictureBookTask(planId, cdns, zipPictureBookPath, zipPictureBookName, zipPictureBookUrl, zipPictureBookMd5, sort, enter);
                        downloadTasks.add(task);
                        PictureBook.getInstance().addPictureBookTask(planId + "", task);
                        PictureBook.getInstance().addPictureBookTaskMd5(zipPictureBookMd5, task);
                    }
                }
            } catch (Exception e) {
                DownloadLogger.debug_courseInitFatal(e);
            }
            try {
                //CC游戏
                if (course.has("ccConfigs")) {
                    // The whole course JSON is mapped onto CocosDramaEntity. The Cocos singleton
                    // then starts its own download outside the returned list. Each course with
                    // "ccConfigs" sets the entity again and calls startGlobalTask again.
                    CocosDramaEntity cocosDramaEntity = GSONUtil.fromJson(course.toString(), CocosDramaEntity.class);
                    if (null != cocosDramaEntity) {
                        CocosDownloadSingle.Companion.getInstance().setEntity(cocosDramaEntity);
                        CocosDownloadSingle.Companion.getInstance().startGlobalTask();
                    }
                }
            } catch (Exception e) {
                // Cocos failures are logged the same way as picture-book failures and do not stop
                // the remaining sections.
                DownloadLogger.debug_courseInitFatal(e);
            }
            //周末版IPad配置资源下载
            JSONArray ipadResources = course.optJSONArray("ipadResources");
            // Each pad entry can add up to three kinds of file: thumbnail, video and interaction
            // paths. Every kind needs both a URL and an md5.
            int ipadLen = ipadResources != null ? ipadResources.length() : 0;
            for (int k = 0; k < ipadLen; k++) {
                JSONObject result = ipadResources.optJSONObject(k);
                if (result == null) {
                    continue;
                }
                String thumbnail = result.optString("thumbnail");
                String thumbnailMd5 = result.optString("thumbnailMd5");
                if (!TextUtils.isEmpty(thumbnail) && !TextUtils.isEmpty(thumbnailMd5)) {
                    downloadTasks.add(new PadResourceTask(cdns, thumbnail, thumbnailMd5, enter));
                }

                String videoUrl = result.optString("videoUrl");
                String videoMd5 = result.optString("videoMd5");
                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoMd5)) {
                    downloadTasks.add(new PadResourceTask(cdns, videoUrl, videoMd5, enter));
                }

                //获取interactionPath的值并判断是否非空
                JSONArray interactionPathArray = result.optJSONArray("interactionPath");
                int interactionPathLen = interactionPathArray != null ? interactionPathArray.length() : 0;
                for (int j = 0; j < interactionPathLen; j++) {
                    JSONObject interactionPath = interactionPathArray.optJSONObject(j);
                    if (interactionPath == null) {
                        continue;
                    }

                    String url = interactionPath.optString("url");
                    String md5 = interactionPath.optString("md5");
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
                        downloadTasks.add(new PadResourceTask(cdns, url, md5, enter));
                    }
                }

            }
        }

        // Appends to curCourseids itself, so t and curCourseids are the same builder. The day
        // comes from the device clock, formatted in the default locale.
        StringBuilder t = curCourseids.append(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        //预加载直接取数据，但是预加载的数据供手动进入使用时。不能修改版本号，否则进行课程预加载的时候会发执行两次预加载
        if (!enter) {
            // Stores the plan list and day only on preload. Manual entry leaves the stored key
            // untouched.
            ShareDataManager.getInstance().put(PRELOAD_VERSIONS, t.toString(),
                    2);
        }

        // "resources" is optional. Formulas and fonts pair each URL with the md5 at the same index
        // of the matching "…Md5" array.
        JSONObject resources = data.optJSONObject("resources");
        if (null != resources) {

            try {
                JSONArray form = resources.optJSONArray("formulas");
                JSONArray formulaMd5s;
                formulaMd5s = resources.optJSONArray("formulas" + "Md5");
                // The count comes from the URL array, and an index past the end of the md5 array
                // reads as "". With 3 formulas and 2 md5s, the third formula is skipped.
                int len3 = form != null ? form.length() : 0;
                if (formulaMd5s != null) {
                    for (int i = 0; i < len3; i++) {
                        String formula = form.optString(i);
                        String formulaMd5 = formulaMd5s.optString(i);
                        if (TextUtils.isEmpty(formula) || TextUtils.isEmpty(formulaMd5)) {
                            continue;
                        }
                        downloadTasks.add(new CoursePubTask(formula, formulaMd5, cdns, enter));
                    }
                }
                // The same variables are reused for fonts. An exception anywhere in this try block
                // also drops the font tasks, because they are built after the formulas.
                form = resources.optJSONArray("fonts");
                formulaMd5s = resources.optJSONArray("fonts" + "Md5");

                len3 = form != null ? form.length() : 0;
                if (formulaMd5s != null) {
                    for (int i = 0; i < len3; i++) {
                        String formula = form.optString(i);
                        String formulaMd5 = formulaMd5s.optString(i);
                        if (TextUtils.isEmpty(formula) || TextUtils.isEmpty(formulaMd5)) {
                            continue;
                        }
                        downloadTasks.add(new CoursePubTask(formula, formulaMd5, cdns, enter));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // NB实验
            JSONObject NB = resources.optJSONObject("NBResource");
            if (NB != null) {
                try {
                    //增加实验
                    JSONArray add = NB.optJSONArray("addExperiment");
                    int addLen = add != null ? add.length() : 0;
                    for (int j = 0; j < addLen; j++) {
                        JSONObject result = add.optJSONObject(j);
                        String id = result.optString("id");
                        String zip_path = result.optString("zip_path");
                        String zip_md5 = result.optString("zip_md5");
                        if (!TextUtils.isEmpty(zip_path) && !TextUtils.isEmpty(zip_md5)) {
                            downloadTasks.add(new CourseResTask(0, 0, zip_path, zip_md5, id, cdns, false, true, false, enter));
                        }
                    }
                    // 自由试听
                    JSONArray free = NB.optJSONArray("freeExperiment");
                    int freeLen = free != null ? free.length() : 0;
                    for (int j = 0; j < freeLen; j++) {
                        JSONObject result = free.optJSONObject(j);
                        String id = result.optString("id");
                        String zip_path = result.optString("zip_path");
                        String zip_md5 = result.optString("zip_md5");
                        if (!TextUtils.isEmpty(zip_path) && !TextUtils.isEmpty(zip_md5)) {
                            downloadTasks.add(new CourseResTask(0, 0, zip_path, zip_md5, id, cdns, false, true, false, enter));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         static:{
         xsDownloadZipName-0.5:{
         zipMd5:"",
         zipName:"xsChinesePracticeConfig",
         sort:0,
         zipPath:"chinese_exp/script/xsExercisesPracticeConfig"
         },
         ...
         }
         **/
        JSONObject staticR = data.optJSONObject("static");

        // Every key of "static" is read as an array of packages. The key itself is not passed to
        // the task. A package needs zipPath and zipUrl, while md5 may be empty.
        if (null != staticR) {
            Iterator<String> staticRsKeys = staticR.keys();
            while (staticRsKeys.hasNext()) {
                String versionNumberKey = staticRsKeys.next();
                JSONArray items = staticR.optJSONArray(versionNumberKey);
                int ilen = items != null ? items.length() : 0;
                for (int i = 0; i < ilen; i++) {
                    JSONObject result = items.optJSONObject(i);
                    String zipName = result.optString("zipName");
                    String zipPath = result.optString("zipPath");
                    String zipMd5 = result.optString("zipMd5");
                    String zipUrl = result.optString("zipUrl");
                    int sort = result.optInt("sort");

                    if (!TextUtils.isEmpty(zipPath) && !TextUtils.isEmpty(zipUrl)) {
                        downloadTasks.add(new StaticResTask(cdns, zipName, zipPath, zipUrl, zipMd5, sort, enter));
                    }
                }
            }

            // Lottie, AI model, sticker and skin resources are read only inside this branch, so a
            // response without "static" yields none of them.
            JSONObject lottieObj = data.optJSONObject("lottie");
            if (null != lottieObj) {
                Iterator<String> keys = lottieObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray lotties = lottieObj.optJSONArray(key);
                    int jLen = lotties != null ? lotties.length() : 0;
                    for (int j = 0; j < jLen; j++) {
                        JSONObject result = lotties.optJSONObject(j);
                        String zipName = result.optString("zipName");
                        String zipPath = result.optString("zipPath");
                        String zipMd5 = result.optString("zipMd5");
                        String praiseType = result.optString("praiseType");
                        if (!TextUtils.isEmpty(zipPath)) {
                            // The lottie group key is passed to the task together with the zip
                            // data and praise type, and zipPath alone decides whether a task is
                            // made.
                            LottieResTask lottieResTask = new LottieResTask(cdns, key, zipName, zipPath, praiseType, zipMd5);
                            downloadTasks.add(lottieResTask);
                        }
                    }
                }
            }
            JSONObject aiModel = data.optJSONObject("aiModel");
            if (aiModel != null) {
                JSONArray voiceTestModel = aiModel.optJSONArray("voiceTestModel");
                if (voiceTestModel != null && voiceTestModel.length() > 0) {
                    for (int i = 0; i < voiceTestModel.length(); i++) {
                        JSONObject object = voiceTestModel.optJSONObject(i);
                        String zipName = object.optString("zipName");
                        String zipPath = object.optString("zipPath");
                        String zipMd5 = object.optString("zipMd5");
                        String startVersion = object.optString("startVersion");
                        String endVersion = object.optString("endVersion");
                        if (!TextUtils.isEmpty(zipPath)) {
                            // An AI speech model is queued only when AiModelVersionUtil accepts
                            // its start and end versions. Missing versions are passed as empty
                            // strings.
                            if (AiModelVersionUtil.checkIsDownloadAiModel(startVersion, endVersion)) {
                                AiSpeechModeTask task = new AiSpeechModeTask(cdns, zipName, zipPath, zipMd5);
                                downloadTasks.add(task);
                            }
                        }
                    }
                }
            }

            // 贴纸/涂鸦
            JSONArray sticker = data.optJSONArray("sticker");
            if (null != sticker) {
                int stickerLength = sticker.length();
                for (int i = 0; i < stickerLength; i++) {
                    JSONObject stickerJson = sticker.optJSONObject(i);

                    String zipName = stickerJson.optString("zipName");
                    // The "pc_models" sticker package is always skipped. Every other entry with a
                    // zipPath becomes a sticker task.
                    if ("pc_models".equals(zipName)) {
                        continue;
                    }

                    String zipPath = stickerJson.optString("zipPath");
                    String zipMd5 = stickerJson.optString("zipMd5");
                    if (!TextUtils.isEmpty(zipPath)) {
                        StickerResTask stickerResTask = new StickerResTask(cdns, zipName, zipPath, zipMd5);
                        downloadTasks.add(stickerResTask);
                    }
                }
            }
            // 录屏皮肤资源下载
            JSONObject skinObject = data.optJSONObject("skinResource");
            if (skinObject != null) {
                JSONArray android = skinObject.optJSONArray("android");
                if (android != null) {
                    for (int i = 0; i < android.length(); i++) {
                        try {
                            // getString makes zipName, zipPath and zipMd5 required. A
                            // JSONException skips only that one skin entry, and the rest of the
                            // array is still read.
                            JSONObject subObject = android.getJSONObject(i);
                            String zipName = subObject.getString("zipName");
                            String zipPath = subObject.getString("zipPath");
                            String zipMd5 = subObject.getString("zipMd5");
                            downloadTasks.add(new RecordSkinTask(cdns, zipName, zipPath, zipMd5));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Entries under "all" produce the same RecordSkinTask as the Android-specific
                // ones, so the two arrays are simply merged.
                JSONArray all = skinObject.optJSONArray("all");
                if (all != null) {
                    for (int i = 0; i < all.length(); i++) {
                        try {
                            JSONObject subObject = all.getJSONObject(i);
                            String zipName = subObject.getString("zipName");
                            String zipPath = subObject.getString("zipPath");
                            String zipMd5 = subObject.getString("zipMd5");
                            downloadTasks.add(new RecordSkinTask(cdns, zipName, zipPath, zipMd5));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // 按任务顺序由小到大排序
        Collections.sort(downloadTasks, new Comparator<DownloadTask>() {
            @Override
            public int compare(DownloadTask o1, DownloadTask o2) {
                // Compares task orders without subtraction, so there is no int overflow.
                // Collections.sort is stable, so tasks with equal order keep the order in which
                // they were added above.
                int order1 = o1.getTaskOrder();
                int order2 = o2.getTaskOrder();
                if (order1 == order2) {
                    return 0;
                } else {
                    if (order1 < order2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });
        // Returns a new list on each call. It can be empty when no section yields a task.
        return downloadTasks;
    }

    /**
     * 解析资产 json
     */
    public static ArrayList<CourseV2Task> parseCourseWareAssetJson(int planId, String coursewareId, String assetUrl) throws Exception {
        // Returns an empty list when the path is empty, the file does not exist or its text is
        // empty. In those cases no JSON is parsed.
        ArrayList<CourseV2Task> assetTasks = new ArrayList<>();
        if (TextUtils.isEmpty(assetUrl)) {
            return assetTasks;
        }
        File assetJsonFile = new File(assetUrl);
        if (!assetJsonFile.exists()) {
            return assetTasks;
        }

        String assetJsonStr = CoursewareV2Parser.readTextFile(assetUrl);
        if (TextUtils.isEmpty(assetJsonStr)) {
            return assetTasks;
        }
        // The file holds an "assets" array. Each element carries an "asset" value that is itself
        // parsed as JSON, with optional "file" and "zip" arrays.
        JSONObject assetJson = new JSONObject(assetJsonStr);

        JSONArray assetsJson = assetJson.optJSONArray("assets");

        for (int i = 0; i < assetsJson.length(); i++) {
            JSONObject obj = assetsJson.optJSONObject(i);
            String asset = obj.optString("asset");
            if (TextUtils.isEmpty(asset)) {
                continue;
            }
            // optString yields an object's JSON text, so the asset may be a nested object or a
            // JSON string.
            JSONObject assetInner = new JSONObject(asset);

            JSONArray fileJson = assetInner.optJSONArray("file");

            // Plain files go to a directory derived from the plan, courseware and URL ending.
            // Unlike the caller's tasks, no CDN list is set on them.
            for (int j = 0; fileJson != null && j < fileJson.length(); j++) {
                JSONObject fileObj = fileJson.optJSONObject(j);

                String md5 = fileObj.optString("md5");
                String url = fileObj.optString("url");

                if (!TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(md5)) {
                        // As in the signalling templates, an empty md5 is passed as null.
                        md5 = null;
                    }
                    CourseV2Task courseV2Task = new CourseV2Task(url, md5, 0,
                            DownloadFiler.getCoursewareV2DirWithEnd(planId, coursewareId, url));
                    assetTasks.add(courseV2Task);
                }
            }


            JSONArray zipJson = assetInner.optJSONArray("zip");

            for (int k = 0; zipJson != null && k < zipJson.length(); k++) {
                JSONObject zipObj = zipJson.optJSONObject(k);
                String md5 = zipObj.optString("md5");
                String url = zipObj.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    if (TextUtils.isEmpty(md5)) {
                        md5 = null;
                    }
                    // Zip entries are marked compressed and target the plan/courseware directory
                    // used for signalling templates.
                    CourseV2Task courseV2Task = new CourseV2Task(url, md5, 0,
                            DownloadFiler.getCoursewareV2Dir(planId, coursewareId, url)
                    );
                    courseV2Task.setCompress(true);
                    assetTasks.add(courseV2Task);
                }
            }

        }

        return assetTasks;
    }


    public static String timeStamp() {
        // Whole seconds since the epoch as a decimal string, truncated rather than rounded, so
        // 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
