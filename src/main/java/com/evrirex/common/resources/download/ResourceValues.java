/*
 * Holds the static paths, module names and download addresses for per-module resources kept under
 * a private app directory, and checks whether a module's files are present on disk. intialize must
 * run first: it sets the debug flag, the version and the root directory that every path builder
 * concatenates, then hands the lotties directories to the animation loaders. resourceReady parses
 * the per-version detail file once through loadDetails, caches it in details, then checks each
 * listed file on disk and deletes an incomplete module directory. getDependencys builds on
 * resourceReady to list which modules still need fetching.
 */
package com.evrirex.common.resources.download;

import android.content.Context;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.compat.LottieFactory;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.resources.ResourcesLoger;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceValues {
    /**
     * Set by intialize from the package name; it switches both remote URLs to a fixed debug
     * location that does not depend on appVersion.
     */
    static boolean debugMode;
    static String androidRes;
    static String appVersion;
    /**
     * Cached result of loadDetails, one entry per project in getAllProjects order; stays null
     * until a detail file has parsed successfully.
     */
    static ResourcesDetail[] details;
    final static String prefix = "com.evrirex.parentsmeeting.modules.";
    final static String cache_name = "cache";
    final static String aievaluation = "aievaluation";
    final static String aipartner = "aipartner";
    final static String aitalk = "aitalk";
    final static String aiteacher = "aiteacher";
    final static String chinesepaterner = "chinesepaterner";
    final static String chineserecite = "chineserecite";
    final static String chinesepreview = "chinesepreview";
    final static String endictation = "endictation";
    final static String englishbook = "englishbook";
    final static String englishmorningread = "englishmorningread";
    final static String exercise = "exercise";
    final static String groupclass = "groupclass";
    final static String homeworkpapertest = "homeworkpapertest";
    final static String iwriter = "iwriter";
    final static String livebusiness = "livebusiness";
    final static String livepublic = "livepublic";
    final static String livevideo = "livevideo";
    final static String newinstantvideo = "newinstantvideo";
    final static String listenread = "listenread";
    final static String quickhandwriting = "quickhandwriting";
    final static String chineseyoungguide = "chineseyoungguide";

    public static void intialize(Context context) {
        debugMode = context.getPackageName().contains("com.evrirex.parentsmeeting.debug");
        appVersion = AppConfig.APP_SUB_VERSION_CODE;
        // The resources directory is the root of every path this class builds; until this runs
        // androidRes is null, and Java string concatenation then yields paths beginning with
        // "null".
        File file = context.getDir("resources", Context.MODE_PRIVATE);
        if (!file.exists()) {
            file.mkdirs();
        }
        androidRes = file.getAbsolutePath();
        // The lotties directories depend on androidRes and appVersion, so they can only be built
        // after both are set above.
        String[] caches = getLottieDirs();
        LottieFactory.intialize(caches);
        AssertUtil.intialize(context, caches);
    }

    public static boolean resourceReady(String module) {
        File moduleDir = new File(getModuleDir(appVersion, module));
        // A module with no directory is not ready, whatever the detail file lists.
        if (!moduleDir.exists()) {
            return false;
        }
        ResourcesDetail detail = null;
        // The detail file is parsed once and reused; if it is missing or unparsable, details stays
        // null and a later call tries again.
        if (details == null) {
            loadDetails();
        }
        int join = details == null ? 0 : details.length;
        // There is no break, so if a module name appeared twice the last entry would win.
        for (int i = 0; i < join; i++) {
            if (details[i].getModule().equals(module)) {
                detail = details[i];
            }
        }
        // Without a detail entry there is nothing to verify, so an existing directory counts as
        // ready; this includes the case where no detail file exists at all.
        if (detail == null) {
            return true;
        }
        String moduleDir1 = getModuleDir(appVersion, module);
        String[] files = detail.getFiles();
        int length = files == null ? 0 : files.length;
        String lostFile = null;
        // Stops at the first missing file. Example: files ["a.png", "b/c.json"] with only a.png on
        // disk reports <moduleDir>/b/c.json as lost. An empty list passes.
        for (int i = 0; i < length; i++) {
            String path = moduleDir1 + File.separator + files[i];
            if (!new File(path).exists()) {
                lostFile = path;
                break;
            }
        }
        // An incomplete module is logged and its whole directory deleted, so the next check fails
        // at the directory test and the module is fetched again rather than patched.
        if (lostFile != null) {
            ResourcesLoger.module_res_lost(moduleDir1, lostFile);
            FileUtils.deleteDir(moduleDir1);
        }
        return lostFile == null;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getResourceDir(String cache) {
        return androidRes + File.separator + cache;
    }

    /**
     * Example: version "12" and module "livevideo" give <androidRes>/12/livevideo; the library,
     * docsDir and lotties paths add one level below this, always under appVersion.
     */
    public static String getModuleDir(String version, String module) {
        return androidRes + File.separator + version + File.separator + module;
    }

    public static String getLibraryDir(String module) {
        return androidRes + File.separator + appVersion + File.separator + module + File.separator + "library";
    }

    public static String getResDocsDir(String module) {
        return androidRes + File.separator + appVersion + File.separator + module + File.separator + "docsDir";
    }

    /**
     * Local copy of the file behind getDetailUrl, kept per appVersion so a new version never reads
     * an older list.
     */
    public static String getDetailPath() {
        return androidRes + File.separator + appVersion + File.separator + "detail.txt";
    }

    public static String[] getLottieDirs() {
        // getAllProjects returns a new array on each call, so overwriting its entries in place
        // here changes no shared state.
        String[] allProjects = getAllProjects();
        int length = allProjects.length;
        for (int i = 0; i < length; i++) {
            allProjects[i] = androidRes + File.separator + appVersion + File.separator + allProjects[i] + File.separator + "lotties";
        }
        return allProjects;
    }

    public static String getConfigUrl() {
        // Debug builds read one fixed debug config; release builds read the config published for
        // appVersion.
        if (debugMode) {
            return "https://resources.example/files/resource/debug/drawables/config.txt";
        } else {
            return "https://resources.example/files/resource/release/" + appVersion + "/config.txt";
        }
    }

    public static String getDetailUrl() {
        if (debugMode) {
            return "https://resources.example/files/resource/debug/drawables/detail.txt";
        } else {
            return "https://resources.example/files/resource/release/" + appVersion + "/detail.txt";
        }
    }

    public static String getCacheDir() {
        return androidRes + File.separator + cache_name;
    }

    public static boolean loadDetails() {
        File file = new File(getDetailPath());
        if (!file.exists()) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream fileInput = null;
        BufferedReader bufferedReader = null;
        try {
            fileInput = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInput));
            String readLine;
            // Line breaks are dropped when joining; JSON parsing does not need them.
            while ((readLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(readLine);
            }
            String string = stringBuilder.toString();
            // The file is a JSON object keyed by project name, each value an array of file paths
            // relative to that module's directory.
            JSONObject jsonObject = new JSONObject(string);
            String[] allProjects = getAllProjects();
            int length = allProjects.length;
            ResourcesDetail[] resources = new ResourcesDetail[length];
            for (int i = 0; i < length; i++) {
                String str = allProjects[i];
                JSONArray optJSONArray = jsonObject.optJSONArray(str);
                int len = optJSONArray == null ? 0 : optJSONArray.length();
                // A missing or empty array is logged but still produces an entry with no files,
                // which resourceReady then treats as fully present.
                if (len <= 0) {
                    ResourcesLoger.detail_res_lost(str);
                }
                String[] files = new String[len];
                for (int j = 0; j < len; j++) {
                    files[j] = optJSONArray.optString(j);
                }
                resources[i] = new ResourcesDetail(str, files);
            }
            // Assigned only after every project has parsed, so a failure midway keeps the previous
            // cache.
            details = resources;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing runs after the try block, so it happens both after success and after a caught
        // exception.
        CloseUtils.closeIO(fileInput, bufferedReader);
        // Also true when this read failed but an earlier call had already filled details.
        return details != null;
    }

    public static String[] getAllProjects() {
        // This order fixes the order of details, getLottieDirs and getAllPackages; the list holds
        // 21 names.
        return new String[]{livepublic, livevideo, groupclass, livebusiness,
                aievaluation, aipartner, aitalk, aiteacher, chinesepaterner,
                chineserecite, chinesepreview, endictation,
                englishbook, englishmorningread,
                exercise, iwriter, listenread, newinstantvideo,
                quickhandwriting, homeworkpapertest, chineseyoungguide};
    }

    /**
     * For example, "livevideo" becomes "com.evrirex.parentsmeeting.modules.livevideo".
     */
    public static String[] getAllPackages() {
        String[] allProjects = getAllProjects();
        int length = allProjects.length;
        for (int i = 0; i < length; i++) {
            allProjects[i] = prefix + allProjects[i];
        }
        return allProjects;
    }

    /**
     * Returns true only when module exactly matches one of the getAllProjects names; the
     * comparison is case-sensitive.
     */
    public static boolean isOfflineModule(String module) {
        boolean lost = false;
        String[] allProjects = getAllProjects();
        for (String string : allProjects) {
            if (string.equals(module)) {
                lost = true;
                break;
            }
        }
        return lost;
    }

    public static String[] getDependencys(String module) {
        List<String> list = new ArrayList<>();
        // the live modules are always required together
        if (livevideo.equals(module) || groupclass.equals(module) || livebusiness.equals(module)) {
            // Each of the three is checked on its own, so asking for any one returns whichever of
            // livevideo, groupclass and livebusiness are not ready; for example groupclass with
            // only livevideo missing yields [livevideo]. Each check may also delete an incomplete
            // directory.
            if (!resourceReady(livevideo)) {
                list.add(livevideo);
            }
            if (!resourceReady(groupclass)) {
                list.add(groupclass);
            }
            if (!resourceReady(livebusiness)) {
                list.add(livebusiness);
            }
        } else {
            if (!resourceReady(module)) {
                list.add(module);
            }
        }
        int size = list.size();
        // Returns null, not an empty array, when everything is ready, so callers must check for
        // null.
        if (size > 0) {
            String[] dependencys = new String[size];
            list.toArray(dependencys);
            return dependencys;
        }
        return null;
    }
}
