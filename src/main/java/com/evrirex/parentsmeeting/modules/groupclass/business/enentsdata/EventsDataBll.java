/*
 * Loads the timed interaction events of a recorded lesson and replays them as notices while
 * playback moves. onLiveInited starts a POST to the metadata URL of the record. The success
 * callback parses the JSON into VideoQuestionEntity items, writes score settings into the shared
 * LiveGetInfo, and starts any event whose window already spans the current position. The progress
 * callbacks keep the position field current, and onProgressChanged calls startQuestion or
 * endQuestion when the position equals an event's begin or end time. Both dispatchers build one
 * JSON message per category and hand it to mLiveBll.testNotice.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.enentsdata;

import android.app.Activity;
import android.util.Log;

import com.evrirex.common.entity.ReleaseedInfos;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.ProgressAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 互动题数据
 */
public class EventsDataBll extends LiveBaseBll implements ProgressAction {
    /**
     * Events parsed from the last successful metadata response. It stays null until that response
     * arrives, so progress callbacks before then start or end nothing.
     */
    private List<VideoQuestionEntity> eventList;
    /**
     * Release-info type codes. When the first release info of an event has one of these types,
     * parsing forces the event's category to 1001.
     */
    private String[] ptTypeFilters = {"4", "0", "1", "2", "8", "5", "6"};
    /**
     * List view over ptTypeFilters so membership can be tested with contains. Arrays.asList is
     * backed by the array, so both hold the same elements.
     */
    private List<String> questiongtype = Arrays.asList(ptTypeFilters);
    /**
     * Latest playback position from the progress callbacks. It is compared directly against event
     * begintime and endtime, so it must use the same units.
     */
    private int positon;
    private int diffBegin;

    public EventsDataBll(Activity parent, LiveBll2 LiveBll) {
        super(parent, LiveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo liveVideoEntity) {
        super.onLiveInited(liveVideoEntity);
        // Event loading starts here and nowhere else, so the event list is filled once each time
        // live info is delivered.
        getEventsData();
    }

    /**
     * 获取互动题数据
     */
    private void getEventsData() {
        logger.d("getEventsData");
        HttpRequestParams params = new HttpRequestParams();
        // The live id and student course id select which recording's events the server returns.
        params.addBodyParam("liveId", mGetInfo.getId());
        params.addBodyParam("stuCouId", mGetInfo.getStuCouId());
        getHttpManager().setDefaultParameter(params);
        // The target URL comes from the recorded-live entity in the live info. The callback runs
        // whenever the response arrives, which may be after progress updates have already moved
        // positon.
        getHttpManager().sendPost(mGetInfo.getRecordStandliveEntity().getMetaDataUrl(), params, new HttpCallBack() {

            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                EventsDataBll.this.logger.d("getEvent() -> onPmSuccess : " + responseEntity.getJsonObject().toString());
                // 解析数据
                eventList = parseEventsData(responseEntity);
                // The response can land mid-playback, so each event whose window strictly contains
                // the current position is started at once. For example, begintime 100, endtime 160
                // and positon 120 starts the event. An event whose begintime equals positon is not
                // caught here; only a later onProgressChanged reporting exactly that value starts
                // it.
                if (eventList != null) {
                    for (int i = 0; i < eventList.size(); i++) {
                        VideoQuestionEntity event = eventList.get(i);
                        if ( event.getBegintime() < positon && event.getvEndTime() > positon) {
                            startQuestion(event);
                        }
                    }
                }
            }

            // Failures and error responses are only logged before the default handling. eventList
            // keeps its previous value, so no new events play.
            public void onPmFailure(Throwable error, String msg) {
                EventsDataBll.this.logger.d("getEvent() -> onPmFailure : " + msg);
                super.onPmFailure(error, msg);
            }

            public void onPmError(ResponseEntity responseEntity) {
                EventsDataBll.this.logger.d("getEvent() -> onPmError : " + responseEntity.getErrorMsg());
                super.onPmError(responseEntity);
            }

        });
    }

    /**
     * 解析题型数据
     */
    private List<VideoQuestionEntity> parseEventsData(ResponseEntity responseEntity) {
        logger.d("parseEventsData");
        // This list is returned even when parsing throws part-way. The caller then gets the events
        // completed before the failure, or an empty list.
        List<VideoQuestionEntity> list = new ArrayList<>();

        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // Score settings go into the shared live info and fall back to defaults when a key is
            // absent. A missing minToFakeScore gives 100, and a missing maxToFakeScore or
            // fakeScore gives 0. use1v2Sdk becomes true only for the value 1.
            mGetInfo.setMinToFakeScore(jsonObject.optInt("minToFakeScore", 100));
            mGetInfo.setMaxToFakeScore(jsonObject.optInt("maxToFakeScore", 0));
            mGetInfo.setFakeScore(jsonObject.optInt("fakeScore", 0));
            mGetInfo.setUse1v2Sdk(jsonObject.optInt("use1v2Sdk", 0) == 1);
            //判断题型
            JSONArray eventsArray = jsonObject.optJSONArray("events");
            // A missing events array leaves the list empty.
            if (eventsArray != null) {
                for (int i = 0; i < eventsArray.length(); i++) {
                    JSONObject event = eventsArray.getJSONObject(i);
                    VideoQuestionEntity questionEntity = new VideoQuestionEntity();
                    // optInt and optString return 0 or an empty string for missing keys, so
                    // incomplete events are still built rather than skipped.
                    questionEntity.setvCategory(event.optInt("category"));
                    questionEntity.setBegintime(event.optInt("begintime"));
                    questionEntity.setvEndTime(event.optInt("endtime"));
                    questionEntity.setTimer(event.optInt("timer"));
                    questionEntity.setvQuestionID(event.optString("id"));
                    questionEntity.setvQuestionType(event.optString("type"));
                    questionEntity.setSrcType(event.optString("srcType"));
                    //缓存起来的原始数据
                    questionEntity.setOrgDataStr(event.toString());
                    questionEntity.setInteractType(event.optInt("interactType"));
                    //互动题数据解析
                    JSONArray jsonArray = event.optJSONArray("releaseInfos");
                    List<ReleaseedInfos> releaseedInfosList = new ArrayList<>();
                    // An event without releaseInfos keeps the category and type read above and
                    // gets no release list set.
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            ReleaseedInfos entity = new ReleaseedInfos();
                            JSONObject releaseedInfos = jsonArray.getJSONObject(j);
                            entity.setId(releaseedInfos.optString("id"));
                            entity.setType(releaseedInfos.optString("type"));
                            entity.setRole(releaseedInfos.optString("role"));
                            entity.setAnswer(releaseedInfos.optString("answer"));
                            entity.setEstimatedTime(releaseedInfos.optString("estimatedTime"));
                            entity.setAssess_ref(releaseedInfos.optString("assess_ref"));
                            entity.setIsVoice(releaseedInfos.optString("isVoice"));
                            entity.setTotalScore(releaseedInfos.optString("totalScore"));
                            // The check always reads element 0, not element j, so every pass gives
                            // the same result. For example, if the first release info's type is
                            // "2", which is in ptTypeFilters, the category becomes 1001 whatever
                            // the category field said.
                            if (questiongtype.contains(jsonArray.getJSONObject(0).optString("type"))) {
                                questionEntity.setvCategory(1001);
                            }
                            // The event's question type is likewise overwritten with the first
                            // release info's type, replacing the type field read earlier.
                            questionEntity.setvQuestionType(jsonArray.getJSONObject(0).optString("type"));
                            releaseedInfosList.add(entity);
                        }
                        // The list is attached only after every entry has parsed. If one entry
                        // throws, this event and all later ones are dropped from the result.
                        questionEntity.setReleaseInfos(releaseedInfosList);
                    }
                    list.add(questionEntity);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onProgressBegin(int positon) {
        // Only records the position; unlike onProgressChanged, it never starts or ends an event.
        this.positon = positon;
    }

    @Override
    public void onProgressChanged(int positon) {
        logger.d("onProgressChanged progress=" + positon);
        this.positon = positon;
        // A position of 0 or below triggers nothing, so an event with begintime 0 is never started
        // by this method.
        if (positon > 0) {
            if (eventList != null) {
                for (int i = 0; i < eventList.size(); i++) {
                    VideoQuestionEntity event = eventList.get(i);
                    // Matching is by exact equality. A position that jumps past a boundary, such
                    // as seeking from 98 to 105 past begintime 100, fires nothing for that
                    // boundary.
                    if (event.getBegintime() == positon) {
                        Log.d("devtag", "startQuestion=" + positon);
                        startQuestion(event);
                    }
                    // This test is independent of the start test, so an event with equal begin and
                    // end times is started and then ended in the same call.
                    if (event.getvEndTime() == positon) {
                        //弹走了
                        Log.d("devtag", "endQuestion=" + positon);
                        endQuestion(event);
                    }
                }
            }
        }
    }

    /**
     * 指定时间开始前半部分
     * 模拟正常教学模式的通知接口
     */
    private void startQuestion(VideoQuestionEntity questionEntity) {
        logger.d("startQuestion");
        // Any category without a case here is ignored and sends no notice.
        switch (questionEntity.getvCategory()) {
            case 2:
                JSONObject jsonObject2;
                jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("type", 101);
                    // The question id must parse as an integer. A non-numeric id throws
                    // NumberFormatException, which is caught and logged, and no notice is sent.
                    jsonObject2.put("id", Integer.valueOf(questionEntity.getvQuestionID()));
                    mLiveBll.testNotice(jsonObject2.toString());
                    logger.d("testNotice = " + jsonObject2.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //小目标功能
            case 1000:
                JSONObject jsonObject3;
                jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("type", 1145);
                    jsonObject3.put("status", "on");
                    // The message carries every release id in order, but isVoice and assess_ref
                    // come only from the first release info. With an empty release list, the id
                    // array is empty and both values stay null; putting null into a JSONObject
                    // removes the key, so those keys are omitted.
                    String ptype = questionEntity.getvQuestionType();
                    //潜在的bug
                    JSONArray jsonArray = new JSONArray();
                    String isVoice = null;
                    String assess_ref = null;
                    for (int i = 0; i < questionEntity.getReleaseInfos().size(); i++) {
                        isVoice = questionEntity.getReleaseInfos().get(0).getIsVoice();
                        assess_ref = questionEntity.getReleaseInfos().get(0).getAssess_ref();
                        jsonArray.put(questionEntity.getReleaseInfos().get(i).getId());
                    }
                    jsonObject3.put("ptype", ptype);
                    jsonObject3.put("isVoices", isVoice);
                    jsonObject3.put("assess_ref", assess_ref);
                    jsonObject3.put("id", jsonArray);
                    jsonObject3.put("interactionId", questionEntity.getvQuestionID());
                    jsonObject3.put("interactType", questionEntity.getInteractType());
                    mLiveBll.testNotice(jsonObject3.toString());
                    logger.d("testNotice = " + jsonObject3.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //课间语音答题
            case 1001:
                JSONObject jsonObject4;
                jsonObject4 = new JSONObject();
                try {
                    jsonObject4.put("type", 1104);
                    jsonObject4.put("status", "on");
                    // Every release id goes into the id array, but isVoice, assess_ref, answer and
                    // roles are taken only from the first release info. An empty release list
                    // leaves those four keys out of the message.
                    String ptype = questionEntity.getvQuestionType();
                    //潜在的bug
                    JSONArray jsonArray = new JSONArray();
                    String isVoice = null;
                    String assess_ref = null;
                    String answer = null;
                    String roles = null;
                    for (int i = 0; i < questionEntity.getReleaseInfos().size(); i++) {
                        jsonArray.put(questionEntity.getReleaseInfos().get(i).getId());
                        isVoice = questionEntity.getReleaseInfos().get(0).getIsVoice();
                        assess_ref = questionEntity.getReleaseInfos().get(0).getAssess_ref();
                        answer = questionEntity.getReleaseInfos().get(0).getAnswer();
                        roles = questionEntity.getReleaseInfos().get(0).getRole();
                    }
                    jsonObject4.put("ptype", ptype);
                    jsonObject4.put("id", jsonArray);
                    jsonObject4.put("isVoices", isVoice);
                    jsonObject4.put("assess_ref", assess_ref);
                    jsonObject4.put("answer", answer);
                    jsonObject4.put("roles", roles);
                    jsonObject4.put("interactionId", questionEntity.getvQuestionID());
                    jsonObject4.put("interactType", questionEntity.getInteractType());
                    mLiveBll.testNotice(jsonObject4.toString());
                    logger.d("testNotice = " + jsonObject4.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2000:
                JSONObject jsonObject5;
                jsonObject5 = new JSONObject();
                try {
                    jsonObject5.put("type", -10000);
                    // The original event JSON cached during parsing is reparsed and embedded
                    // whole, so receivers get every field, including ones this class never reads.
                    // Malformed cached text throws, and the exception is caught and logged without
                    // sending.
                    jsonObject5.put("events", new JSONObject(questionEntity.getOrgDataStr()));
                    mLiveBll.testNotice(jsonObject5.toString());
                    logger.d("testNotice = " + jsonObject5.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2002:
                JSONObject jsonObject6;
                jsonObject6 = new JSONObject();
                try {
                    // Only the type value is sent; no event data goes with it.
                    jsonObject6.put("type", -10004);
                    mLiveBll.testNotice(jsonObject6.toString());
                    logger.d("testNotice = " + jsonObject6.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2004:
                JSONObject jsonObject7;
                jsonObject7 = new JSONObject();
                try {
                    jsonObject7.put("type", -10002);
                    // Builds the same embedded-event shape as category 2000, with its own type
                    // value.
                    jsonObject7.put("events", new JSONObject(questionEntity.getOrgDataStr()));
                    mLiveBll.testNotice(jsonObject7.toString());
                    logger.d("testNotice = " + jsonObject7.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2003:
                JSONObject jsonObject8;
                jsonObject8 = new JSONObject();
                try {
                    // Like category 2002, this sends only a type value with no event data.
                    jsonObject8.put("type", -10005);
                    mLiveBll.testNotice(jsonObject8.toString());
                    logger.d("testNotice = " + jsonObject8.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从指定时间开始的后半部分
     * 模拟正常教学模式的通知接口
     */
    private void endQuestion(VideoQuestionEntity questionEntity) {
        // Only categories 1000, 1001, 2000 and 2004 have end handling. Events in categories 2,
        // 2002 and 2003 are started but never ended from here.
        switch (questionEntity.getvCategory()) {
            case 1000:
                JSONObject jsonObject3;
                jsonObject3 = new JSONObject();
                try {
                    // Same payload as the start message for this category, except that status is
                    // off.
                    jsonObject3.put("type", 1145);
                    jsonObject3.put("status", "off");
                    String ptype = questionEntity.getvQuestionType();
                    //潜在的bug
                    JSONArray jsonArray = new JSONArray();
                    String isVoice = null;
                    String assess_ref = null;
                    for (int i = 0; i < questionEntity.getReleaseInfos().size(); i++) {
                        isVoice = questionEntity.getReleaseInfos().get(0).getIsVoice();
                        assess_ref = questionEntity.getReleaseInfos().get(0).getAssess_ref();
                        jsonArray.put(questionEntity.getReleaseInfos().get(i).getId());
                    }
                    jsonObject3.put("ptype", ptype);
                    jsonObject3.put("isVoices", isVoice);
                    jsonObject3.put("assess_ref", assess_ref);
                    jsonObject3.put("id", jsonArray);
                    jsonObject3.put("interactionId", questionEntity.getvQuestionID());
                    jsonObject3.put("interactType", questionEntity.getInteractType());
                    mLiveBll.testNotice(jsonObject3.toString());
                    logger.d("testNotice = " + jsonObject3.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //课间语音答题
            case 1001:
                JSONObject jsonObject4;
                jsonObject4 = new JSONObject();
                try {
                    // Built like the 1001 start message but with a different type value, while the
                    // status field stays on.
                    jsonObject4.put("type", 1105);
                    jsonObject4.put("status", "on");
                    String ptype = questionEntity.getvQuestionType();
                    //潜在的bug
                    JSONArray jsonArray = new JSONArray();
                    String isVoice = null;
                    String assess_ref = null;
                    String answer = null;
                    String roles = null;
                    // As in the start message, ids come from every release info while the other
                    // fields come from the first one only.
                    for (int i = 0; i < questionEntity.getReleaseInfos().size(); i++) {
                        jsonArray.put(questionEntity.getReleaseInfos().get(i).getId());
                        isVoice = questionEntity.getReleaseInfos().get(0).getIsVoice();
                        assess_ref = questionEntity.getReleaseInfos().get(0).getAssess_ref();
                        answer = questionEntity.getReleaseInfos().get(0).getAnswer();
                        roles = questionEntity.getReleaseInfos().get(0).getRole();
                    }
                    jsonObject4.put("ptype", ptype);
                    jsonObject4.put("id", jsonArray);
                    jsonObject4.put("isVoices", isVoice);
                    jsonObject4.put("assess_ref", assess_ref);
                    jsonObject4.put("answer", answer);
                    jsonObject4.put("roles", roles);
                    jsonObject4.put("interactionId", questionEntity.getvQuestionID());
                    jsonObject4.put("interactType", questionEntity.getInteractType());
                    mLiveBll.testNotice(jsonObject4.toString());
                    logger.d("testNotice = " + jsonObject4.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2000:
                JSONObject jsonObject5;
                jsonObject5 = new JSONObject();
                try {
                    jsonObject5.put("type", -10001);
                    // Embeds the same original event JSON as the start message, under a different
                    // type value.
                    jsonObject5.put("events", new JSONObject(questionEntity.getOrgDataStr()));
                    mLiveBll.testNotice(jsonObject5.toString());
                    logger.d("testNotice = " + jsonObject5.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2004:
                JSONObject jsonObject7;
                jsonObject7 = new JSONObject();
                try {
                    // Closing counterpart of the 2004 start message: it embeds the same cached
                    // event JSON with its own type value.
                    jsonObject7.put("type", -10003);
                    jsonObject7.put("events", new JSONObject(questionEntity.getOrgDataStr()));
                    mLiveBll.testNotice(jsonObject7.toString());
                    logger.d("testNotice = " + jsonObject7.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
