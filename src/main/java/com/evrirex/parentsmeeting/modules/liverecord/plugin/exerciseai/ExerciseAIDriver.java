/*
 * Opens the AI exercise H5 when the "222" message arrives and closes it when the section changes.
 * onMessage looks up the H5 URL for the message's modelType in the aiH5UrlConfig of module "523"
 * and closes any page already open. It then sends a pub=true payload through
 * CommonH5EventBridge.loadCommonH5, with all message properties and lesson IDs as extraUrlArgs.
 * The payload stays in data, so changeSections can resend it with pub=false once the section ID
 * differs from the one last seen. addTest builds a debug button that opens a fixed demo page in
 * the same way.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.exerciseai;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.config.LCH5Config;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.commonh5.event.CommonH5EventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.EmptyRelePlugView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseAIDriver extends BaseLivePluginDriver {

    /**
     * Config URL of the page that is open now. It is cleared on close.
     */
    private String lastUrl;
    private String planId = "";
    /**
     * Starts at 123456. It is appended to planId for the debug button's interactId and incremented
     * on each click.
     */
    private int index = 123456;
    /**
     * Payload of the page that is open now, or null. It is reused with pub=false to close the
     * page.
     */
    private JSONObject data = null;
    /**
     * Section ID from the previous changeSections call. It starts empty, so the first real section
     * ID counts as a change.
     */
    String oldSectionsId = "";

    public ExerciseAIDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        planId = mLiveRoomProvider.getDataStorage().getPlanInfo().getId();
    }

    /**
     * Adds an empty plug view to the live_video region at the commonH5 view level and places a
     * debug button 200 pixels below its top. Each click opens the demo page with a fresh
     * interactId, plus the current chapter and section IDs when section data exists.
     */
    private void addTest(Context mContext) {
        EmptyRelePlugView emptyRelePlugView = new EmptyRelePlugView(mContext);
        final LiveViewRegion mRegion = new LiveViewRegion("live_video");
        String mViewLevel = getPluginConfData().getViewLevel("commonH5");
        mLiveRoomProvider.addView(this, emptyRelePlugView, mViewLevel,
                mRegion);

        LinearLayout emptyView = new LinearLayout(mContext);
        Button test = new Button(mContext);
        test.setText("h5调试");
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject object = new JSONObject();
                try {
                    object.put("pub", true);
                    object.put("interactId", planId + (index++));
                    object.put("ratio", "2");
                    object.put("region", "live_video");
                    object.put("forceClose", true);
                    object.put("h5Type", LCH5Config.RECORD_EXERCISE_AI);
                    String url = "https://demo.example/ai-face-recognition/index.html" +
                            "#/demo";
                    object.put("h5Url", url);
                    object.put("hasLoadComplete", false);
                    if (mLiveRoomProvider.getDataStorage().getChaptersSectionsData() != null) {
                        object.put("chapterId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterId());
                        object.put("sectionId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionId());
                        object.put("chapterLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getChaptersEntity().getChapterLogicId());
                        object.put("sectionLogicId", mLiveRoomProvider.getDataStorage().getChaptersSectionsData().getSectionsEntity().getSectionLogicId());
                    }
                    object.put("common_h5_new_mode", true);
                    CommonH5EventBridge.loadCommonH5(ExerciseAIDriver.class, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        emptyView.addView(test);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = 200;
        emptyRelePlugView.addView(emptyView, rlp);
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

        // Concatenating with "" turns a null ID into "null". A null ID therefore never equals a
        // stored null, and any open page is closed. An unchanged ID leaves the page open.
        if (!("" + newSectionsId).equals(this.oldSectionsId)) {
            if (data != null) {
                try {
                    data.put("pub", false);
                    CommonH5EventBridge.loadCommonH5(ExerciseAIDriver.class, data);
                    XesLog.dt(TAG, "changeSections:pub2=false");
                    data = null;
                    lastUrl = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recorded whether or not a page was closed, so the next call compares against this
        // section.
        this.oldSectionsId = newSectionsId;
    }


    @Override
    public void onMessage(final String ircTypeKey, String message) {
        switch (ircTypeKey) {
            case "222":
                // A missing module config ends handling with no page opened or closed.
                String aiModuleConfig = mLiveRoomProvider.getModule("523");
                if (aiModuleConfig == null) {
                    return;
                }
                JSONObject object;
                JSONObject properties;
                String h5Url;
                try {
                    // aiH5UrlConfig maps modelType to a URL: with modelType 2, the entry under key
                    // "2" is used. A missing entry, bad JSON or missing properties breaks out
                    // before the open page is touched.
                    JSONObject aiH5UrlConfig = new JSONObject(LivePluginConfigUtil.getStringValue(aiModuleConfig, "aiH5UrlConfig"));
                    JSONObject jsonObject = new JSONObject(message);
                    properties = jsonObject.getJSONObject("properties");
                    h5Url = aiH5UrlConfig.getString(properties.getInt("modelType") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }

                // The previous page is closed only once the new URL is known, so a bad message
                // leaves the current page alone.
                if (data != null) {
                    try {
                        data.put("pub", false);
                        CommonH5EventBridge.loadCommonH5(ExerciseAIDriver.class, data);
                        XesLog.dt(TAG, "changeSections:pub1=false");
                        data = null;
                        lastUrl = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                object = new JSONObject();
                try {
                    object.put("pub", true);
                    // Unlike the debug button, this takes the interactId from the message's
                    // interactionId.
                    object.put("interactId", properties.getString("interactionId"));
                    object.put("ratio", "2");
                    object.put("region", "live_video");
                    object.put("forceClose", true);
                    object.put("h5Type", LCH5Config.RECORD_EXERCISE_AI);
                    object.put("h5Url", h5Url);
                    ChaptersSectionsData currentSectionsData = mLiveRoomProvider.getDataStorage().getChaptersSectionsData();
                    // Each lesson ID is added only when its entity exists, so missing section data
                    // just leaves those fields out.
                    if (currentSectionsData != null) {
                        if (currentSectionsData.getChaptersEntity() != null) {
                            object.put("chapterId", currentSectionsData.getChaptersEntity().getChapterId());
                            object.put("chapterLogicId", currentSectionsData.getChaptersEntity().getChapterLogicId());
                        }
                        if (currentSectionsData.getSectionsEntity() != null) {
                            object.put("sectionId", currentSectionsData.getSectionsEntity().getSectionId());
                            object.put("sectionLogicId", currentSectionsData.getSectionsEntity().getSectionLogicId());
                        }
                    }
                    object.put("showBack", false);
                    object.put("hideBack", true);
                    object.put("hideRefresh", true);
                    JSONObject extraUrlArgs = new JSONObject();
                    // Integer division by 1000: 12345 becomes 12.
                    long enterTime = mLiveRoomProvider.getLiveRoomData().getEnterTime() / 1000;
                    // Every message property is copied into extraUrlArgs. Keys set afterwards,
                    // such as dramaId or unitId, overwrite a property of the same name.
                    for (Iterator<String> iterator = properties.keys(); iterator.hasNext(); ) {
                        String key = iterator.next();
                        try {
                            extraUrlArgs.put(key, properties.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    extraUrlArgs.put("enterTime", enterTime);
                    DataStorage dataStorage = mLiveRoomProvider.getDataStorage();
                    ChaptersSectionsData chaptersSectionsData = dataStorage.getChaptersSectionsData();
                    if (chaptersSectionsData != null) {
                        extraUrlArgs.put("dramaId", chaptersSectionsData.getDramaId());
                        if (chaptersSectionsData.getSectionsEntity() != null) {
                            extraUrlArgs.put("sectionLogicId", chaptersSectionsData.getSectionsEntity().getSectionLogicId());
                        }
                        if (chaptersSectionsData.getChaptersEntity() != null) {
                            extraUrlArgs.put("chapterLogicId", chaptersSectionsData.getChaptersEntity().getChapterLogicId());
                        }
                    }
                    if (dataStorage.getPlanInfo() != null) {
                        extraUrlArgs.put("unitId", dataStorage.getPlanInfo().getUnitId());
                        extraUrlArgs.put("batchId", dataStorage.getPlanInfo().getBatchId());
                    }
                    extraUrlArgs.put("enterTime", enterTime);
                    object.put("extraUrlArgs", extraUrlArgs);
                    CommonH5EventBridge.loadCommonH5(ExerciseAIDriver.class, object);
                    // Saved only after the send, so changeSections or the next message can close
                    // this page.
                    data = object;
                    lastUrl = h5Url;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Any other message key is ignored.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {

    }
}
