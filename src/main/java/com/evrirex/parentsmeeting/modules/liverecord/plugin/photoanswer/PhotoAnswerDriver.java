/*
 * Drives the photo-answer session for a live room: the first incoming message is parsed from its
 * "properties" JSON into a PhotoAnswerEntity, and one PhotoAnswerBll is created and started with
 * it. While that bll exists, further messages are ignored. Community link settings come from the
 * module's init config, and a failure there only leaves those fields unset. A section change or
 * onDestroy stops and drops the bll, so the next message starts a fresh session, and
 * picture-picker results are forwarded to whichever bll is running.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.recordframe.RecordFrameBridge;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.log.PhotoAnswerLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照答题驱动模块<br/>
 * 有事件变化就会在这里发
 */
public class PhotoAnswerDriver extends BaseLivePluginDriver {
    /**
     * bll模块
     */
    private PhotoAnswerBll photoAnswerBll;

    /**
     * 是否运行
     */
    private boolean start = false;

    public PhotoAnswerDriver(ILiveRoomProvider mLiveRoomProvider,
                             Bundle bundle) {
        super(mLiveRoomProvider, bundle);
    }

    @Override
    public void onMessage(String ircTypeKey, String msg) {
        try {
            // The null check is the only guard, so just one session runs at a time and messages
            // arriving during it are dropped.
            if (photoAnswerBll == null) {
                PhotoAnswerLog.sno100_1(mLiveRoomProvider.getDLLogger());
                start = true;
                JSONObject json = new JSONObject(msg);
                // getJSONObject throws when "properties" is absent, which skips to the outer
                // catch, so no bll is created for that message.
                json = json.getJSONObject("properties");
                PhotoAnswerEntity photoAnswerEntity = new PhotoAnswerEntity();
                JSONArray jsonArray = json.optJSONArray("picUrls");
                // Only the first URL is kept, e.g. picUrls ["a","b"] gives "a"; a missing or empty
                // array leaves the field unset, and the same holds for audioUrls below.
                if (jsonArray != null && jsonArray.length() > 0) {
                    photoAnswerEntity.setPicUrl(jsonArray.optString(0));
                }
                JSONArray jsonArray1 = json.optJSONArray("audioUrls");
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    photoAnswerEntity.setVoiceUrl(jsonArray1.optString(0));
                }
                photoAnswerEntity.setInteractionId(json.optString("interactionId"));
                photoAnswerEntity.setName(json.optString("name"));
                // The inner catch keeps bad community config from aborting the session; fields set
                // before the failing getString stay, and later ones are left unset.
                try {
                    String communityConf = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "communityConf");
                    JSONObject communityJson = new JSONObject(communityConf);
                    photoAnswerEntity.setCommunityLinkUrl(communityJson.getString("linkUrl"));
                    photoAnswerEntity.setCommunityLinkText(communityJson.getString("linkText"));
                    photoAnswerEntity.setCommunitySyncCommunityText(communityJson.getString("syncCommunityText"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                photoAnswerBll = new PhotoAnswerBll(mLiveRoomProvider, this);
                photoAnswerBll.start(photoAnswerEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reports load end for this plugin class even though no session was started.
            RecordFrameBridge.onLoadEnd(getClass());
        }
    }

    @Override
    public void changeSections(int sectionsType, String classId, int timeType, String typeId) {
        super.changeSections(sectionsType, classId, timeType, typeId);
        // Stopping before clearing the reference lets the next onMessage pass the null check and
        // build a new session.
        if (photoAnswerBll != null) {
            photoAnswerBll.stop();
            photoAnswerBll = null;
        }
        start = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored.
        if (requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = null;
            try {
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    XesLog.dt(TAG, "onActivityResult:selectList=" + selectList.size());
                    // Results that arrive after a section change or destroy are dropped, because
                    // the bll is already null.
                    if (photoAnswerBll != null) {
                        photoAnswerBll.onSelectList(selectList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while reading the selection is reported and swallowed rather than
                // thrown to the caller.
                XesCrashReport.postCatchedException(new LiveException(TAG, e));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (photoAnswerBll != null) {
            photoAnswerBll.stop();
            photoAnswerBll = null;
        }
    }
}
