/*
 * Works out where downloaded courseware, media and module resources are stored on the device.
 * `intialize` must run first. It sets the shared static roots: `courseWare` (external
 * `courseres`), `resourceDir` (internal `resources`, or the external one as a fallback) and
 * `appContext`. The path builders append to these, so a call made before setup yields strings
 * starting with "null". Builders that take part of a URL pass the joined path through `within`,
 * which falls back to the base folder when the path would leave it. Resource readiness compares a
 * per-project version text file with the app sub-version, then asks `ResourcesDetail` to check
 * sub-files.
 */
package com.evrirex.common.download.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.compat.LottieFactory;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.resources.ResourcesDetail;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.utils.PagAssertUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All members are static, so the roots set by `intialize` are shared by every caller in the
 * process.
 */
public class DownloadFiler {
    /**
     * Application context kept by `intialize`; `debugModule` uses it to open assets and the Unity
     * path builders use it for the internal files dir.
     */
    private static Context appContext;
    /**
     * Absolute path of the external `courseres` dir, or null when `getExternalFilesDir` returned
     * null; every course, media and download path below is joined onto it.
     */
    static String courseWare;
    /**
     * Root for module resources, version files and raw lookups; stays null if neither the internal
     * nor the external `resources` dir exists.
     */
    private static String resourceDir;
    /**
     * True only when the `courseres` dir exists after `intialize` tried to create it.
     */
    static boolean fileWritable;

    /**
     * Regular expression of image extensions; `makePathWithQuery` folds a URL query into the file
     * name only for these.
     */
    private static final String withQuerySuffixes = "jpeg|gif|jpg|png|svg|webp";

    /**
     * A new formatter per call avoids sharing a `SimpleDateFormat`, which is not thread-safe,
     * across threads; the `yyyyMMdd` day string names the dated course folder.
     */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    public static void intialize(Context context) {
        appContext = context.getApplicationContext();
        // A null result means external storage is unavailable; `courseWare` then stays null and
        // `fileWritable` false.
        File courseWareDirFile = context.getExternalFilesDir("courseres");
        if (courseWareDirFile != null && !courseWareDirFile.exists()) {
            courseWareDirFile.mkdirs();
        }
        courseWare = courseWareDirFile != null ? courseWareDirFile.getAbsolutePath() : null;
        // Existence is checked again after `mkdirs`, so a failed creation leaves `fileWritable`
        // false.
        fileWritable = courseWareDirFile != null && courseWareDirFile.exists();

        // `getDir` creates this private directory when it is missing, so the `mkdirs` below only
        // runs if that did not happen.
        File rscDirFileInt = context.getDir("resources", Context.MODE_PRIVATE);
        if (!rscDirFileInt.exists()) {
            rscDirFileInt.mkdirs();
        }

        // The external `resources` dir is prepared so it can serve as the fallback root for
        // `resourceDir`.
        File rscDirFileExt = context.getExternalFilesDir("resources");
        if (rscDirFileExt != null && !rscDirFileExt.exists()) {
            rscDirFileExt.mkdirs();
        }

        // 优先使用内置存储，内置存储可能空间不足
        if (rscDirFileInt.exists()) {
            resourceDir = rscDirFileInt.getAbsolutePath();
        } else if (rscDirFileExt != null) {
            resourceDir = rscDirFileExt.getAbsolutePath();
        }

        // Only logged; the process name does not affect any path chosen here.
        String processName = BaseApplication.getCurProcessName(context);
        ResourcesPrinter.print("processName : " + processName);

        // Runs after both roots are set, because it writes a marker into each of them.
        createNomediaFile();

        // The Lottie folders are derived from `resourceDir`, so this must follow the root
        // selection; the same array goes to the three animation helpers before `ResourcesDetail`
        // is initialized.
        String[] projects = getLottieDirs();
        LottieFactory.intialize(projects);
        AssertUtil.intialize(context, projects);
        PagAssertUtil.intialize(context, projects);
        ResourcesDetail.intialize(context);
    }

    /**
     * Places a `.nomedia` file in each root so the media scanner skips the downloaded images and
     * audio. An `IOException` on the `courseWare` marker is caught outside both blocks, so the
     * `resourceDir` marker is then not attempted.
     */
    private static void createNomediaFile() {
        try {
            if (!TextUtils.isEmpty(courseWare)) {
                File file = new File(courseWare + File.separator + ".nomedia");
                if (!file.exists()) {
                    file.createNewFile();
                }
            }

            if (!TextUtils.isEmpty(resourceDir)) {
                File file1 = new File(resourceDir + File.separator + ".nomedia");
                if (!file1.exists()) {
                    file1.createNewFile();
                }
            }
        } catch (IOException e) {
            Loger.e(e.toString());
        }
    }

    public static boolean isFileWritable() {
        return fileWritable;
    }

    /**
     * Cuts the query at the last '?' before testing the suffix, so "a/b.zip?v=2" counts as zip and
     * "a/b.zip.bak" does not. A '?' at index 0 is not treated as a query start, and the test is
     * case-sensitive, so ".ZIP" gives false.
     */
    public static boolean isZipCompress(String url) {
        int index = url.lastIndexOf("?");
        String name;
        if (index > 0) {
            name = url.substring(0, index);
        } else {
            name = url;
        }
        if (name.endsWith(".zip")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getSavedName(String url) {
        boolean zipCompress = isZipCompress(url);
        String name;
        int index = url.lastIndexOf("?");
        if (index > 0) {
            name = url.substring(0, index);
        } else {
            name = url;
        }
        index = Math.max(name.lastIndexOf("/"), name.lastIndexOf("\\"));
        if (index > 0) {
            name = name.substring(index + 1);
        }
        if (zipCompress) {
            // `zipCompress` was computed on the same query-stripped text, so the name ends in
            // ".zip" and `lastIndexOf(".")` is found.
            name = name.substring(0, name.lastIndexOf("."));
        }
        return name;
    }

    public static String getCourseDir() {
        return courseWare;
    }

    /**
     * `stime` is in seconds, hence the multiplication by 1000; zero or negative means the current
     * day. The result is `courseWare` plus the day string in the device's default locale.
     */
    private static String getCoureseDir(long stime) {
        Date date;
        if (stime > 0) {
            date = new Date(stime * 1000);
        } else {
            date = new Date(System.currentTimeMillis());
        }
        String format = getDateFormat().format(date);
        return courseWare + File.separator + format;
    }


    /**
     * Same as the three-argument form with logging turned on.
     */
    public static String getCourseDir(long stime, int id) {
        return getCourseDir(stime, id, true);
    }

    /**
     * 课件目录
     *
     * @param stime
     * @param id
     * @param on
     * @return
     */
    public static String getCourseDir(long stime, int id, boolean on) {
        // The path is `courseWare`/<yyyyMMdd>/<id>. When `on` is true, whether that folder exists
        // is reported to `DownloadLogger` as success or still loading; nothing is created here.
        String courritem = getCoureseDir(stime) + File.separator + id;
        if (on) {
            File file = new File(courritem);
            if (file.exists()) {
                DownloadLogger.on_course_success(courritem);
            } else {
                DownloadLogger.on_course_loading(courritem);
            }
        }
        return courritem;
    }

    public static String getCourseDir(long stime, int id, String url) {
        // Logging is off here; the saved name of the url must stay inside the dated course folder
        // or the folder itself is returned.
        String base = getCourseDir(stime, id, false);
        return within(base, base + File.separator + getSavedName((url)));
    }

    public static String getFixCourseDir(String url) {
        // Same containment rule as the dated form, but under the shared `total` folder.
        return within(getTotalCourse(), getTotalCourse() + File.separator + getSavedName(url));
    }

    /**
     * Canonicalizes both paths, which resolves "." and ".." segments and symlinks. It returns
     * `path` unchanged only when that path is `base` or lies below it; otherwise, or if
     * canonicalization throws, it returns `base`. Example: base /r with path /r/../x resolves to
     * /x, fails the test, and /r is returned. Appending the separator stops a sibling such as /rx
     * passing as inside /r.
     */
    private static String within(String base, String path) {
        try {
            String root = new File(base).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            if (target.equals(root) || target.startsWith(root + File.separator)) {
                return path;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base;
    }

    public static String getTotalCourse() {
        return courseWare + File.separator + "total";
    }

    public static String getPublicDir() {
        return courseWare + File.separator + "publicRes";
    }

    public static String getPublicDir(String url) {
        return getPublicDir(url, true);
    }

    public static String getPublicDir(String url, boolean on) {
        // The saved name of the url under `publicRes`, kept inside it by `within`, with the same
        // success/loading logging as the dated course folder when `on` is true.
        String coursedir = within(getPublicDir(), getPublicDir() + File.separator + getSavedName(url));
        if (on) {
            File file = new File(coursedir);
            if (file.exists()) {
                DownloadLogger.on_course_success(coursedir);
            } else {
                DownloadLogger.on_course_loading(coursedir);
            }
        }
        return coursedir;
    }

    public static String getCommonDir() {
        return courseWare + File.separator + "commons";
    }

    public static String getCommonDir(String url) {
        try {
            String path = URI.create(url).getPath();
            path = path.substring(0, path.lastIndexOf("/"));
            return within(getCommonDir(), getCommonDir() + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCommonDir();
    }

    /**
     * 下载中的目录
     *
     * @param md5
     * @return
     */
    public static String getDownloads(String md5) {
        // In-progress download file under `downloads`, named by its md5 with a .tmp extension.
        return getDownloadsDir() + File.separator + md5 + ".tmp";
    }

    public static String getDownloadsDir() {
        return courseWare + File.separator + "downloads";
    }

    public static String getBackDownloads(String appId) {
        return courseWare + File.separator + "backdownloads" + File.separator + appId;
    }

    public static String getKeepPath(String md5) {
        // Same `downloads` folder and md5 stem as `getDownloads`; only the .kep extension differs.
        return courseWare + File.separator + "downloads" + File.separator + md5 + ".kep";
    }

    public static String getExamInfoDir() {
        return courseWare + File.separator + "examInfo";
    }

    public static String getExamInfoDir(String subjectName) {
        return getExamInfoDir() + File.separator + subjectName;
    }

    public static String getVitualVideoDir() {
        return courseWare + File.separator + "virtualVideo";
    }

    /**
     * 录播视频地址
     *
     * @param livePlanId 直播session_id
     * @param vid        视频id , 由于兼容原来的地址, 可以是微吼id, 也可以是视频混合id
     * @return 录播视频地址
     */
    public static String getVitualVideo(String livePlanId, String vid) {
        // The in-progress counterpart is `getVitualVideoDownloading`: same `livePlanId` folder and
        // `vid` stem, with .download instead of .mp4.
        return getVitualVideoDir() + File.separator + livePlanId + File.separator + vid + ".mp4";
    }

    /**
     * 录播视频下载中地址
     *
     * @param livePlanId
     * @param vid
     * @return
     */
    public static String getVitualVideoDownloading(String livePlanId, String vid) {
        return getVitualVideoDir() + File.separator + livePlanId + File.separator + vid + ".download";
    }

    /**
     * 普通业务获取路径
     */
    public static String getPadResourcePath(String res_md5) {
        // The md5 names an entry directly under `padResources`, with no extension added.
        File file = new File(courseWare + File.separator + "padResources");
        return new File(file, res_md5).getAbsolutePath();
    }

    /**
     * 补齐直播id
     *
     * @param liveId
     * @return
     */
    public static String getPraiseDir(String liveId) {
        // An empty or null `liveId` maps to a shared `default` folder, so each per-live folder
        // below still has a parent name.
        if (TextUtils.isEmpty(liveId)) {
            liveId = "default";
        }
        return courseWare + File.separator + liveId;
    }

    /**
     * stu文件夹
     * @param liveId 和详情联系直播id
     * @return 目标路径
     */
    public static String getStuNameDir(String liveId) {
        // The same `stu` folder is also returned by `getStuVideoDir`.
        return getPraiseDir(liveId) + File.separator + "stu";
    }

    /**
     * stu文件夹, math 课程
     * @param liveId 和详情联系直播id
     * @return 目标路径
     */
    public static String getMathNameDir(String liveId) {
        return getPraiseDir(liveId) + File.separator + "math";
    }
    /**
     * 学生名字音频下载中地址
     *
     * @param liveId
     * @param key
     * @return
     */
    public static String getStuNameDownloading(String liveId, String key) {
        // In-progress and finished files share the key stem: .download while loading, then .aac,
        // or .mp3 through `getStuNameDownloadedMp3`.
        return getStuNameDir(liveId) + File.separator + key + ".download";
    }

    /**
     * 学生名字音频下载完成地址
     *
     * @param liveId
     * @param key
     * @return
     */
    public static String getStuNameDownloaded(String liveId, String key) {
        return getStuNameDir(liveId) + File.separator + key + ".aac";
    }

    /**
     * 获取下载的学生朗读mp3
     * @param liveId 直播id
     * @param key 下载key
     * @return 下载到的本地文件
     */
    public static String getStuNameDownloadedMp3(String liveId, String key) {
        return getStuNameDir(liveId) + File.separator + key + ".mp3";
    }

    /**
     * 获取下载数学mp3
     * @param liveId 直播id
     * @param key 下载key
     * @return 下载的地址
     */
    public static String getMathNameDownloadedMp3(String liveId, String key) {
        // Math audio is kept in its own `math` folder, not in `stu`.
        return getMathNameDir(liveId) + File.separator + key + ".mp3";
    }


    /**
     * 学生理解
     *
     * @param liveId
     * @param stuName
     * @return
     */
    public static String getPraiseVideoDownloading(String liveId, String stuName) {
        return getPraiseVideoDir(liveId) + File.separator + stuName + ".download";
    }

    public static String getPraiseVideoDir(String liveId) {
        // The `praise`, `partright`, `encourage` and 1v1 folders are siblings under the per-live
        // folder from `getPraiseDir`.
        return getPraiseDir(liveId) + File.separator + "praise";
    }

    public static String getStuVideoDir(String liveId) {
        // Resolves to the same `stu` folder as `getStuNameDir`, so student name audio and these
        // files share one directory.
        return getPraiseDir(liveId) + File.separator + "stu";
    }

    /**
     * 录播视频下载完成地址
     *
     * @param liveId
     * @param key
     * @return
     */
    public static String getPraiseVideoDownloaded(String liveId, String key) {
        // The finished file uses the .aac extension and shares its stem with the .download path
        // from `getPraiseVideoDownloading`.
        return getPraiseVideoDir(liveId) + File.separator + key + ".aac";
    }

    /**
     * 部分正确
     *
     * @param liveId
     * @param key
     * @return
     */
    public static String getPartRightDownloading(String liveId, String key) {
        // Same .download/.aac pairing as the praise files, under `partright`.
        return getPartRightDir(liveId) + File.separator + key + ".download";
    }

    public static String getPartRightDir(String liveId) {
        return getPraiseDir(liveId) + File.separator + "partright";
    }

    public static String getPartRightDownloaded(String liveId, String key) {
        return getPartRightDir(liveId) + File.separator + key + ".aac";
    }

    /**
     * 激励
     *
     * @param liveId
     * @param key
     * @return
     */
    public static String getEncourageDownloading(String liveId, String key) {
        // Same .download/.aac pairing, under `encourage`.
        return getEncourageDir(liveId) + File.separator + key + ".download";
    }

    public static String getEncourageDir(String liveId) {
        return getPraiseDir(liveId) + File.separator + "encourage";
    }

    public static String getEncourageDownloaded(String liveId, String key) {
        return getEncourageDir(liveId) + File.separator + key + ".aac";
    }

    /**
     * 1v1口语能力测评录播
     *
     * @param livePlanId
     * @return
     */
    public static String get1v1SpeakVideoDir(String livePlanId) {
        // `livePlanId` goes through `getPraiseDir`, so an empty id also lands in `default`.
        return getPraiseDir(livePlanId) + File.separator + "1v1speak";
    }

    /**
     * 1v1口语能力测评录播下载中
     *
     * @param livePlanId
     * @return
     */
    public static String get1v1SpeakVideoDownloading(String livePlanId, String key) {
        return get1v1SpeakVideoDir(livePlanId) + File.separator + key + ".download";
    }

    /**
     * 1v1口语能力测评录播下载完成
     *
     * @param livePlanId
     * @param key
     * @return
     */
    public static String get1v1SpeakVideoDownloaded(String livePlanId, String key) {
        return get1v1SpeakVideoDir(livePlanId) + File.separator + key + ".aac";
    }

    /**
     * 1v1学生理解
     *
     * @param livePlanId
     * @return
     */
    public static String get1v1PraiseVideoDir(String livePlanId) {
        return getPraiseDir(livePlanId) + File.separator + "1v1praise";
    }

    /**
     * 1v1学生理解下载中
     *
     * @param livePlanId
     * @param key
     * @return
     */
    public static String get1v1PraiseVideoDownloading(String livePlanId, String key) {
        return get1v1PraiseVideoDir(livePlanId) + File.separator + key + ".download";
    }

    /**
     * 录播视频下载完成地址
     *
     * @param livePlanId
     * @param key
     * @return
     */
    public static String get1v1PraiseVideoDownloaded(String livePlanId, String key) {
        return get1v1PraiseVideoDir(livePlanId) + File.separator + key + ".aac";
    }

    /**
     * 1v1 鼓励
     *
     * @param livePlanId
     * @return
     */
    public static String get1v1EncourageVideoDir(String livePlanId) {
        return getPraiseDir(livePlanId) + File.separator + "1v1encourage";
    }


    public static String get1v1EncourageVideoDownloading(String livePlanId, String key) {
        return get1v1EncourageVideoDir(livePlanId) + File.separator + key + ".download";
    }


    public static String get1v1EncourageVideoDownloaded(String livePlanId, String key) {
        return get1v1EncourageVideoDir(livePlanId) + File.separator + key + ".aac";
    }

    /**
     * 1v1鼓励
     *
     * @param livePlanId
     * @return
     */
    public static String get1v1EncourageAudioDownloading(String livePlanId, String key) {
        // Spells out the same `1v1encourage` folder as `get1v1EncourageVideoDir`, so for equal
        // arguments this returns the same string as `get1v1EncourageVideoDownloading`.
        return getPraiseDir(livePlanId) + File.separator + "1v1encourage" + File.separator + key + ".download";
    }

    /**
     * 补齐目录
     *
     * @return
     */
    public static String getCorrectDir() {
        return courseWare + File.separator + "correct";
    }

    public static String getCorrectDownloaded(String res_md5) {
        // The md5 picks the file; the .png, .pag and .download variants share the `correct` folder
        // and the md5 stem.
        return getCorrectDir() + File.separator + res_md5 + ".png";
    }

    public static String getCorrectDownloadedPag(String res_md5) {
        return getCorrectDir() + File.separator + res_md5 + ".pag";
    }

    public static String getCorrectDownloading(String res_md5) {
        return getCorrectDir() + File.separator + res_md5 + ".download";
    }

    public static String getLottieDir() {
        return courseWare + File.separator + "lottie";
    }

    public static String getStickerDir() {
        return courseWare + File.separator + "sticker";
    }

    public static String getWebAIDir() {
        return courseWare + File.separator + "webai";
    }

    public static String getRecordSkinDir() {
        return courseWare + File.separator + "recordSkin";
    }

    public static String getLottieDownloading(String res_md5) {
        // In-progress Lottie files are named by md5 directly in the `lottie` folder.
        return getLottieDir() + File.separator + res_md5 + ".download";
    }

    public static String getBarrageDir() {
        return courseWare + File.separator + "barrage";
    }

    public static String getRoleDir() {
        return courseWare + File.separator + "rolePath";
    }

    public static String getRoleDownloaded(String res_md5) {
        return getRoleDir() + File.separator + res_md5 + ".png";
    }

    /**
     * 统一从此处获取，防止参数改变
     * @param pdfUrl 证书文件名
     * @return 本地存储路径
     */
    public static String getPdfDownloadedPath(String pdfUrl) {

        // `pdfUrl` is appended as given, with no name extraction; a value containing '/' therefore
        // nests below `downloadPdf`.
        return getPdfDownloadedFolder() + File.separator + pdfUrl;
    }

    /**
     * pdf 下载模块根目录
     * @return 存放证书的位置
     */
    public static String getPdfDownloadedFolder() {
        // Sits inside `downloads`, next to the .tmp and .kep files.
        return getDownloadsDir() + File.separator + "downloadPdf";
    }


    /**
     * 限时学习证书下载路径
     * @param pdfUrl 路径
     * @return 存放证书的位置
     */
    public static String getLimitTimeDownloadPath(String pdfUrl) {
        // As with the PDF path, the argument is appended as given under `LimitTimeDownload`.
        return getLimitTimeDownloadFolder() + File.separator + pdfUrl;
    }
    /**
     * 限时学习 pdf 下载模块根目录
     * @return
     */
    public static String getLimitTimeDownloadFolder() {
        return getDownloadsDir() + File.separator + "LimitTimeDownload";
    }

    /**
     * @param res_md5 md5
     * @return 保存路径
     */
    public static String getBarrageDownloaded(String res_md5) {
        return getBarrageDir() + File.separator + res_md5 + ".png";
    }

    public static String getBarrageDownloading(String res_md5) {
        return getBarrageDir() + File.separator + res_md5 + ".download";
    }

    public static String getCoursewareV2Dir() {
        return courseWare + File.separator + "coursewareV2";
    }

    public static String getCoursewareV2DirCommon(String url) {
        try {
            // Computes exactly what `getCommonDir(String)` does: the parent path of the URL under
            // `commons`, with the commons root as the fallback.
            String path = URI.create(url).getPath();
            path = path.substring(0, path.lastIndexOf("/"));
            return within(getCommonDir(), getCommonDir() + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCommonDir();
    }

    /**
     * 课件3.0 配置文件，下载到课件文件夹下。
     *
     * @param planId        要根据时间 和 planId
     * @param courseWareDir 课件路径
     * @param configUrl     定制内容路径
     * @return 保存路径
     */
    public static String getCoursewareV2Dir(int planId, String courseWareDir, String configUrl) {
        String path;
        try {
            path = URI.create(configUrl).getPath();
            path = path.substring(0, path.lastIndexOf("/"));
            String base = getCourseDir(-1, planId, false);
            return within(base, base + File.separator + courseWareDir + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCourseDir(-1, planId, false);
    }

    /**
     * 课件3.0 配置文件，下载到课件文件夹下。
     *
     * @param planId        要根据时间 和 planId
     * @param courseWareDir 课件路径
     * @param configUrl     定制内容路径
     * @return 保存路径
     */
    public static String getCoursewareV2DirWithEnd(int planId, String courseWareDir, String configUrl) {
        String path;
        try {
            // Like `getCoursewareV2Dir` but keeps the file name, so the same example gives
            // .../7/cw/p/q/c.json.
            path = URI.create(configUrl).getPath();
            String base = getCourseDir(-1, planId, false);
            return within(base, base + File.separator + courseWareDir + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCourseDir(-1, planId, false);
    }

    public static File getUnityBundleFile(String path) {
        // Creates missing parent folders as a side effect, so the returned file can be opened for
        // writing; the file itself is not created.
        File file = new File(getUnityBundleDir() + File.separator + path);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return file;
    }

    public static File getUnityPackageFile(String path){
        File file = new File(getUnityPackageDir() + File.separator + path);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        return file;
    }

    public static String getUnityBundleDir() {
        // Under the internal files dir, independent of `courseWare`; it needs `appContext`, so it
        // only works after `intialize`. A literal '/' is used here instead of `File.separator`.
        return appContext.getFilesDir().getAbsolutePath() + "/Unity/UnityBundle";
    }

    public static String getUnityPackageDir() {
        return appContext.getFilesDir().getAbsolutePath() + "/Unity/Packages";
    }

    /**
     * 伴读素材下载路径: courseWare/readbook
     * */
    public static String getReadBookDir() {
        return courseWare + File.separator + "readbook";
    }

    /**
     * 带有queryString的图片文件名拼接queryString
     * */
    public static String makePathWithQuery(Uri uri) {
        // Folds the URL-encoded query into the file name just before the extension, so images that
        // differ only by query get distinct paths. Example: /a/b.png with query w=10&h=5 becomes
        // /a/b_w%3D10%26h%3D5.png. An empty query, no dot, a trailing dot or a non-image extension
        // leaves the path unchanged.
        if (uri == null) {
            return null;
        }
        String query = uri.getQuery();
        String path = uri.getPath();
        if (!TextUtils.isEmpty(query)) {
            int point =  path.lastIndexOf(".");
            if (point != -1 && point < path.length() - 1) {
                String str = path.substring(point + 1);
                try {
                    // The lower-cased extension must equal one entry of the pipe-joined list.
                    if (str.toLowerCase().matches(withQuerySuffixes)) {
                        StringBuilder sb = new StringBuilder(path);
                        sb.insert(point, "_" + URLEncoder.encode(query));
                        path = sb.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * 课件3.0 配置文件，下载到课件文件夹下。
     *
     * @param planId        要根据时间 和 planId
     * @param courseWareDir 课件路径
     * @param configUrl     定制内容路径
     * @return 保存路径
     */
    public static String getCoursewareV2DirEndWithQuery(int planId, String courseWareDir, String configUrl) {
        String path;
        try {
            Uri uri = Uri.parse(configUrl);
            String query = uri.getQuery();
            path = uri.getPath();
            //带参数的文件使用单独的存储路径
            if (!TextUtils.isEmpty(query)) {
                path = makePathWithQuery(uri);
                XesLog.dt("DownloadFilter","getCoursewareV2DirEndWithQuery:"+path);
            }
            String base = getCourseDir(-1, planId, false);
            return within(base, base + File.separator + courseWareDir + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCourseDir(-1, planId, false);
    }

    public static String getCoursewareV2UrlDownloadedCommon(String configUrl) {
        // Removes every backslash (the regex "\\\\" is one literal backslash) and appends the rest
        // with no separator. So "/a/f.js" maps to commons/a/f.js, while "a/f.js" becomes
        // "commonsa/f.js", which `within` rejects, returning the commons root.
        configUrl = configUrl.replaceAll("\\\\", "");
        return within(getCommonDir(), getCommonDir() + configUrl);
    }


    public static String getCoursewareV2Font(String configUrl) {
        configUrl = configUrl.replaceAll("\\\\", "");
        // fileName is the part after the last '/', joined to "font" with a separator.
        // Containment is checked against the font dir rather than the commons root.
        String fileName = configUrl.substring(configUrl.lastIndexOf("/") + 1);
        // An empty name means `configUrl` is empty or ends in '/'; that case falls back to mapping
        // the whole string under commons.
        if (TextUtils.isEmpty(fileName)) {
            return getCoursewareV2UrlDownloadedCommon(configUrl);
        }
        return within(getSignalCourseWareFontDir(), getCommonDir() + File.separator + "font" + File.separator + fileName);
    }

    /**
     * 课件下载的字体目录
     */
    public static String getSignalCourseWareFontDir() {
        // The `font` folder sits inside `commons`, which is also the containment root
        // `getCoursewareV2Font` checks against.
        return getCommonDir() + File.separator + "font";
    }

    /**
     * 课件3.0 配置文件，下载到课件文件夹下。
     *
     * @param planId 要根据planId
     * @param configUrl 远程服务器文件地址
     * @return 保存路径
     */
    public static String getCoursewareV2UrlDownloaded(int planId, String courseWareDir, String configUrl) {
        // `configUrl` is treated as a path, not a full URL, and is appended directly after
        // `courseWareDir` with no separator.
        configUrl = configUrl.replaceAll("\\\\", "");
        String base = getCourseDir(-1, planId, false);
        return within(base, base + File.separator + courseWareDir + configUrl);
    }

    /**
     * Checks for the asset "<projectId>.devSupport": the open succeeds only when it exists. The
     * stream is closed at once, and whether it was opened is the result.
     */
    public static boolean debugModule(String projectId) {
        InputStream stream = null;
        try {
            stream = appContext.getAssets().open(projectId + ".devSupport");
        } catch (Exception e) {
            e.printStackTrace();
        }
        XesFileUtils.closeIO(stream);
        return stream != null;
    }

    public static boolean isAttachReady(String projectId) {
        // 开发模式
        if (!AppConfig.isPulish) {
            // 检查开发资源支持模块
            if (debugModule(projectId)) {
                return true;
            }
        }

        // Ready needs three things: the project folder exists, its stored version text equals the
        // app sub-version, and `ResourcesDetail` confirms the sub-files for "resourceReady". A
        // missing version file reads as "NULL", which matches only if the app version is that
        // exact text.
        String resDir = getResourceDir(projectId);
        File resDirFile = new File(resDir);
        boolean attachReady = false;
        if (resDirFile.exists()) {
            String versionText = getVersionText(projectId);
            if (getAppVersion().equals(versionText)) {
                attachReady = ResourcesDetail.checkSubFiles(projectId, "resourceReady");
            }
        }

        return attachReady;
    }

    public static String getSpeechModel() {
        // Fixed module names map to folders under `resourceDir`; the speech model is a single file
        // inside `speechsdk`.
        return getResourceDir("speechsdk") + File.separator + "speech.model";
    }

    public static String getReactDirectory() {
        return getResourceDir("reactlibs");
    }

    public static String getReactBundle() {
        return getResourceDir("reactbundle");
    }

    /**
     * 资源版本
     *
     * @return
     */
    public static String getAppVersion() {
        // Read from `AppConfig`, so a sub-version change makes every stored version text differ
        // and `isAttachReady` return false until the version file is rewritten with the new value.
        return AppConfig.APP_SUB_VERSION_CODE;
    }

    /**
     * 资源版本文件路径
     *
     * @param projectId
     * @return
     */
    private static String getVersionPath(String projectId) {
        // One text file per project in the `versions` folder of `resourceDir`.
        return resourceDir + File.separator + "versions" + File.separator + projectId + ".txt";
    }

    /**
     * 资源目录
     *
     * @param projectId
     * @return
     */
    public static String getResourceDir(String projectId) {
        return resourceDir + File.separator + projectId;
    }

    /**
     * 获取资源版本——文件内容
     *
     * @param projectId
     * @return
     */
    public static String getVersionText(String projectId) {
        // `getFileString` joins lines without separators; null, from a missing or unreadable file,
        // becomes the text "NULL".
        String versionText = getFileString(getVersionPath(projectId));
        if (versionText == null) {
            versionText = "NULL";
        }
        return versionText;
    }

    /**
     * 写入资源版本——文件内容
     *
     * @param projectId
     * @param versionText
     */
    public static void setVersionText(String projectId, String versionText) {
        // Creates the `versions` folder if needed and overwrites the whole file with the text in
        // the platform default charset; errors are only printed.
        String versionPath = getVersionPath(projectId);
        File resDirFile = new File(versionPath);
        File parentFile = resDirFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(versionPath);
            fileOutputStream.write(versionText.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        XesFileUtils.closeIO(fileOutputStream);
    }

    public static String drawablePath(String drawable) {
        if (drawable == null) {
            return null;
        }
        // Null stays null; otherwise the name is joined under `resourceDir` without checking that
        // the file exists.
        return resourceDir + File.separator + drawable;
    }

    /**
     * 搜索raw中的文件
     *
     * @param rawName
     * @return
     */
    public static String getRawResPath(String rawName, String type) {
        // Searches projects in the order `ModuleConfig` gives them and returns the first existing
        // <resourceDir>/<project>/<type>/<rawName>, or null. One leading '/' or '\\' is dropped so
        // the name joins cleanly.
        if (TextUtils.isEmpty(rawName)) {
            return null;
        }
        String[] projects = ModuleConfig.getAllProjects();
        String rawResPath = null;
        if (rawName.startsWith("/") || rawName.startsWith("\\")) {
            rawName = rawName.substring(1);
        }
        for (String project : projects) {
            String rawResPath_ = getResourceDir(project) + File.separator + type + File.separator + rawName;
            if (new File(rawResPath_).exists()) {
                rawResPath = rawResPath_;
                break;
            }
        }
        return rawResPath;
    }

    /**
     * Performs the same first-match search over projects as `getRawResPath`.
     */
    public static String getTypePath(String rawName, String type) {
        if (TextUtils.isEmpty(rawName)) {
            return null;
        }
        String[] projects = ModuleConfig.getAllProjects();
        String rawResPath = null;
        if (rawName.startsWith("/") || rawName.startsWith("\\")) {
            rawName = rawName.substring(1);
        }
        for (String project : projects) {
            String rawResPath_ = getResourceDir(project) + File.separator + type + File.separator + rawName;
            if (new File(rawResPath_).exists()) {
                rawResPath = rawResPath_;
                break;
            }
        }
        return rawResPath;
    }


    /**
     * 资源下载中的文件路径
     *
     * @param md5
     * @return
     */
    public static String downloadPath(String md5) {
        // Resource downloads use the `download` folder of `resourceDir`, separate from the
        // courseware `downloads` folder.
        return resourceDir + File.separator + "download" + File.separator + md5 + ".download";
    }

    /**
     * Returns null for a missing file, and also when reading throws, since the exception is
     * swallowed and `string` stays null. Line breaks are dropped, so "1.0\n" reads as "1.0".
     */
    private static String getFileString(String filePath) {
        if (!new File(filePath).exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        String string = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            StringBuilder stringBuilder = new StringBuilder();
            String readLine = null;
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);
            }
            string = stringBuilder.toString();
        } catch (Exception e) {
        } finally {
            XesFileUtils.closeIO(bufferedReader);
        }
        return string;
    }

    /**
     * One `lotties` folder per project, index-aligned with `ModuleConfig.getAllProjects`.
     */
    private static String[] getLottieDirs() {
        String[] projects = ModuleConfig.getAllProjects();
        String[] dirs = new String[projects.length];
        for (int i = 0; i < projects.length; i++) {
            dirs[i] = getResourceDir(projects[i]) + File.separator + "lotties";
        }
        return dirs;
    }

    /**
     * Ai模型下载地址
     * @param modelVersion 该模型版本
     * @return 下载路径
     */
    public static String getAiModelDownloadFileDir(String modelVersion) {
        // Rooted in the external `speech_ai_sdk` dir from `ContextManager`'s context, independent
        // of `courseWare`, with one folder per model version.
        File externalFilesDir = ContextManager.getContext().getExternalFilesDir("speech_ai_sdk");
        return externalFilesDir.getAbsolutePath() + File.separator + modelVersion;
    }

    /**
     * Ai模型下载地址
     * @param modelVersion 该模型版本
     * @param md5 模型 md5
     * @return 模型存放地址
     */
    public static String getAiModelDownloadFilePath(String modelVersion, String md5) {
        // The archive is named by its md5, so version v2 and md5 abc give
        // .../speech_ai_sdk/v2/abc.zip.
        return getAiModelDownloadFileDir(modelVersion) + File.separator + md5 + ".zip";
    }
}
