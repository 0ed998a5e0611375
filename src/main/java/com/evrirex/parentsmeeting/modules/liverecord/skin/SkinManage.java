/*
 * Resolves where a record-mode skin's assets live on disk and loads its images. getSkinJson reads
 * a config that maps subject ids to folder names and falls back to a built-in mapping. getSkinInfo
 * picks the skin folder from an explicit skin id or through that mapping, scans it for chapter
 * .pag files and fills a SkinInfo with paths for the requested item. getBitmap and the
 * setImageBitmap helpers turn such a path into a Bitmap, trying the file first and then an app
 * drawable.
 */
package com.evrirex.parentsmeeting.modules.liverecord.skin;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.XesLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinManage {
    private static final String TAG = "SkinManage";

    /**
     * Reads skinConfig/skinConfig.txt under the given directory. When the read yields null or the
     * text is not valid JSON, the parse error is swallowed and the built-in two-entry mapping is
     * parsed instead.
     */
    public static JSONObject getSkinJson(String recordSkinDir) {
        String skinJson = XesFileUtils.readFile2String(new File(recordSkinDir, "skinConfig/skinConfig.txt"), "UTF-8");
        JSONObject jsonObject = null;
        if (skinJson != null) {
            try {
                jsonObject = new JSONObject(skinJson);
            } catch (Exception e) {
            }
        }
        if (jsonObject == null) {
            String SkinJsonStr = "{\n" +
                    "\"26\":\"programming\",\n" +
                    "\"73\":\"science\"\n" +
                    "}";
            try {
                jsonObject = new JSONObject(SkinJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Passes no skin id, so the folder is chosen through the subject id mapping.
     */
    public static SkinInfo getSkinInfo(int subjectId, String item) {
        return getSkinInfo(null, subjectId, item);
    }

    /**
     * When skinId is empty, the subject id is looked up as a string key. If the key is absent, the
     * JSONException is printed, isSubject stays false, no chapters are scanned and every path
     * points straight into the base skin directory. Example: skinId s1 gives base/s1/s1-android.
     */
    public static SkinInfo getSkinInfo(String skinId, int subjectId, String item) {
        boolean isSubject = false;
        SkinInfo skinInfo = new SkinInfo();
        String recordSkinDir = DownloadFiler.getRecordSkinDir();
        JSONObject jsonObject = getSkinJson(recordSkinDir);
        if (TextUtils.isEmpty(skinId)) {
            if (jsonObject != null) {
                try {
                    String subjectName = jsonObject.getString("" + subjectId);
                    recordSkinDir += "/" + subjectName + "/" + subjectName + "-android";
                    isSubject = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            recordSkinDir += "/" + skinId + "/" + skinId + "-android";
            isSubject = true;
        }
        if (isSubject) {
            HashMap<String, SkinChapterInfo> chapters = skinInfo.getChapters();
            // listFiles gives null for a missing or unreadable folder, which leaves the chapter
            // map empty. Only direct children whose name ends in .pag are taken.
            File[] files = new File(recordSkinDir).listFiles();
            if (files != null) {
                for (int j = 0; j < files.length; j++) {
                    File childFile = files[j];
                    if (childFile.getName().endsWith(".pag")) {
                        String name = childFile.getName();
                        // The suffix check guarantees a dot. For example, 12.pag yields chapterId
                        // 12, the voice path folder/12_voice.mp3 and the map key 12.pag.
                        String chapterId = name.substring(0, name.lastIndexOf("."));
                        SkinChapterInfo skinChapterInfo = new SkinChapterInfo();
                        skinChapterInfo.setPagPath(childFile.getPath());
                        skinChapterInfo.setVoicePath(childFile.getParent() + "/" + chapterId + "_voice.mp3");
                        chapters.put(name, skinChapterInfo);
                    }
                }
            }
            XesLog.dt(TAG, "getSkinInfo:subjectId=" + subjectId + ",chapters=" + chapters.size());
        }
        // An empty item selects the section list assets in the skin folder itself. Any other item
        // moves into that item's subfolder, and only videoanswer sets paths there; other items
        // leave every path field null.
        if (TextUtils.isEmpty(item)) {
            skinInfo.setOpenVoicePath(recordSkinDir + "/chapter_open_voice.mp3");
            skinInfo.setFinishVoicePath(recordSkinDir + "/chapter_finish_voice.mp3");
            skinInfo.setSectionsListLayoutBg(recordSkinDir + "/live_business_record_sections_list_layout_bg.png");
            skinInfo.setSectionsVideoLockIcon(recordSkinDir + "/live_business_record_sections_video_lock_icon.png");
            skinInfo.setSectionsVideoUnlockIcon(recordSkinDir + "/live_business_record_sections_video_unlock_icon.png");
            skinInfo.setSectionsOtherLockIcon(recordSkinDir + "/live_business_record_sections_active_lock_icon.png");
            skinInfo.setSectionsOtherUnlockIcon(recordSkinDir + "/live_business_record_sections_active_unlock_icon.png");
            skinInfo.setSectionsLockItemBg(recordSkinDir + "/live_business_record_sections_lock_item_bg.png");
            skinInfo.setSectionsUnlockItemBg(recordSkinDir + "/live_business_record_sections_unlock_item_bg.png");
            skinInfo.setChapterFinishPag(recordSkinDir + "/chapter_finish.pag");
            skinInfo.setSectionsInteractionLockIcon(recordSkinDir + "/live_business_record_sections_interaction_lock_icon.png");
            skinInfo.setSectionsInteractionUnlockIcon(recordSkinDir + "/live_business_record_sections_interaction_unlock_icon.png");
        } else {
            recordSkinDir += File.separator + item;
            switch (item) {
                case "videoanswer":
                    skinInfo.setTeachervideoIcon(recordSkinDir + "/teachervideo.png");
                    skinInfo.setStudentimageIcon(recordSkinDir + "/studentimage.png");
                    skinInfo.setStudentvideoIcon(recordSkinDir + "/studentvideo.png");
                    skinInfo.setGoodspeakPag(recordSkinDir + "/goodspeak.pag");
                    skinInfo.setScenechangePag(recordSkinDir + "/scenechange.pag");
                    break;
                default:
            }

        }
        return skinInfo;
    }

    /**
     * 此函数可以动态加载本地图片为背景
     */
    public static void setImageBitmap(View view, String bitmapName) {
        // Wraps the bitmap in a BitmapDrawable using the application resources. When getBitmap
        // returns null, the view keeps its current background.
        Bitmap bitmap = getBitmap(bitmapName);
        if (bitmap != null) {
            Resources res = ContextManager.getContext().getResources();
            BitmapDrawable bg = new BitmapDrawable(res, bitmap);
            view.setBackground(bg);
        }
    }

    /**
     * 设置src的bitmap,此方法是动态加载本地图片为控件图片
     */
    public static void setImageBitmap(ImageView view, String bitmapName) {
        // A null bitmap leaves the current image untouched.
        Bitmap bitmap = getBitmap(bitmapName);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * An existing file that opens is decoded, and that result is returned even if decoding yields
     * null. The drawable fallback is reached only when the file is absent or opening it throws.
     * The method returns null when neither source is found.
     */
    public static Bitmap getBitmap(String bitmapName) {
        File file = new File(bitmapName);
        if (file.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(bitmapName);
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after the return value is computed, so the stream is closed on both success
                // and failure.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Fall back to a bundled drawable named like the file without its extension
        String name = file.getName();
        // Only the last dot is cut, so icon.png gives icon, and a name with no dot is used whole.
        int index = name.lastIndexOf(".");
        if (index != -1) {
            name = name.substring(0, index);
        }
        Resources res = ContextManager.getContext().getResources();
        int id = res.getIdentifier(name, "drawable", ContextManager.getContext().getPackageName());
        // getIdentifier returns 0 when the app package has no drawable of that name, and the
        // method then returns null.
        if (id != 0) {
            return BitmapFactory.decodeResource(res, id);
        }
        return null;
    }
}
