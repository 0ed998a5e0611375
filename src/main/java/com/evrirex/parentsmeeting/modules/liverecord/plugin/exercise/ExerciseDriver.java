/*
 * Opens and closes the recorded-lesson exercise H5 as the lesson moves between sections. When a
 * section of type 3 starts and its resource JSON has type 1, changeSections sends a payload with
 * pub=true through CommonH5EventBridge.loadCommonH5. Any other section type resends the last
 * payload with pub=false to close the page. The sent payload is kept in data and its bare URL in
 * lastUrl, so the next change can close the open page or skip a repeated one. onMessage and
 * onDestroy do nothing.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.exercise;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.config.LCH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.event.CommonH5EventBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseDriver extends BaseLivePluginDriver {

    /**
     * Resource URL before clientVersion was appended. It is cleared whenever the page is closed.
     */
    private String lastUrl;
    private String planId = "";
    /**
     * Appended to planId for each opened page and then incremented, so every interactId from one
     * driver differs.
     */
    private int index = 123456;
    /**
     * Payload of the page that is open now, or null when none is. Closing reuses it with pub
     * flipped to false.
     */
    private JSONObject data = null;

    public ExerciseDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        planId = mLiveRoomProvider.getDataStorage().getPlanInfo().getId();
    }


    @Override
    public void onMessage(final String ircTypeKey, String message) {

    }

    /**
     * 小节开始变化
     *
     * @param oldSectionsType 旧小节icc
     * @param oldSectionsId   旧小节ID
     * @param newSectionsType 新小节icc
     * @param newSectionsId   新小节ID
     */
    @Override
    public void changeSections(int oldSectionsType, String oldSectionsId, int newSectionsType, String newSectionsId) {
        super.changeSections(oldSectionsType, oldSectionsId, newSectionsType, newSectionsId);
        XesLog.dt(TAG, "changeSections:newSectionsType=" + newSectionsType);
        String h5Url = "";
        if (newSectionsType == 3) {
            ChaptersSectionsData chaptersSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
            if (chaptersSectionsData != null) {
                SectionsEntity sectionsEntity = chaptersSectionsData.getSectionsEntity();
                if (sectionsEntity != null) {
                    String sectionResource = sectionsEntity.getSectionResource();
                    if (sectionResource != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(sectionResource);
                            if (jsonObject.getInt("type") == 1) {
                                String url = jsonObject.getString("url");
                                // A repeat is skipped only if both the URL and the section ID are
                                // unchanged. The same URL in a new section still closes and
                                // reopens the page.
                                if (TextUtils.equals(lastUrl, url) && TextUtils.equals(oldSectionsId, newSectionsId)) {
                                    XesLog.dt(TAG, "changeSections:equals");
                                    return;// 重复状态不执行
                                }
                                // Closes the page opened for the previous section before opening a
                                // new one. data and lastUrl are cleared only if the put succeeds.
                                if (data != null) {
                                    try {
                                        data.put("pub", false);
                                        CommonH5EventBridge.loadCommonH5(ExerciseDriver.class, data);
                                        XesLog.dt(TAG, "changeSections:pub1=false");
                                        data = null;
                                        lastUrl = null;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 记录未拼接参数的原始链接，用于重复判断
                                h5Url = url;
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("pub", true);
                                    // With planId "p1", the first call gives "p1123456" and leaves
                                    // index at 123457.
                                    object.put("interactId", planId + (index++));
                                    object.put("ratio", "2");
                                    object.put("region", "live_video");
                                    object.put("forceClose", true);
                                    object.put("h5Type", LCH5Config.RECORD_EXERCISE);
                                    // "a.html" becomes "a.html?clientVersion=bigClass", and
                                    // "a.html?x=1" becomes "a.html?x=1&clientVersion=bigClass".
                                    if (url.contains("?")) {
                                        url += "&clientVersion=bigClass";
                                    } else {
                                        url += "?clientVersion=bigClass";
                                    }
                                    object.put("h5Url", url);
                                    // Names RecordExerciseBll in the payload; that class's handler
                                    // reports section completion when the page sends submitDone.
                                    object.put("className", RecordExerciseBll.class.getName());
                                    if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
                                        object.put("chapterId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterId());
                                        object.put("sectionId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionId());
                                        object.put("chapterLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterLogicId());
                                        object.put("sectionLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionLogicId());
                                    }
                                    object.put("common_h5_new_mode", true);
                                    CommonH5EventBridge.loadCommonH5(ExerciseDriver.class, object);
                                    // Stored only after loadCommonH5 has been called, so a failed
                                    // build leaves no open page recorded.
                                    data = object;
                                    lastUrl = h5Url;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Leaving the exercise section type closes the page. When nothing is open this does
            // nothing.
            if (data != null) {
                try {
                    data.put("pub", false);
                    CommonH5EventBridge.loadCommonH5(ExerciseDriver.class, data);
                    XesLog.dt(TAG, "changeSections:pub2=false");
                    data = null;
                    lastUrl = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}
