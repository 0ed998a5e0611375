/*
 * Wraps the role-play HTTP manager to load question data, submit the local user's spoken-answer
 * scores, report group membership and fetch an RTC token for the group. Most ids arrive as strings
 * on RolePlayRequesEntity or as parameters and are turned into ints by stringParseInt, which falls
 * back to 0 rather than throwing, so a malformed id still produces a request. Results reach the
 * caller only through the CallBackLoad passed to each method: a success method on success,
 * pmDataError when the server answers with an error entity, and getDataFail when the request
 * itself fails. The instance keeps no per-request state; the context, HTTP manager and parser are
 * fixed at construction.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.remote;

import android.content.Context;

import com.garrora.speech.speechrecognizer.PhoneScore;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.RoleplayAssessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.ITaskDataSource;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayRequesEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.SpeechAnswerEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.LiveBusinessRolePlayerHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.RolePlayerHttpResponseParser;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 从服务器获取试题、提交结果、上报分组和获取 RTC token
 */
public class RolePlayInfoRemoteDataSource implements ITaskDataSource {

    private Logger                               logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    private LiveBusinessRolePlayerHttpManager    mRolePlayerHttpManager;
    private RolePlayerHttpResponseParser         mRolePlayerHttpResponseParser;
    /**
     * Used only to write the assessment log when results are submitted.
     */
    private Context                              context;

    private RolePlayInfoRemoteDataSource(Context context,LiveBusinessRolePlayerHttpManager mRolePlayerHttpManager, RolePlayerHttpResponseParser httpResponseParse) {
        this.context = context;
        this.mRolePlayerHttpManager = mRolePlayerHttpManager;
        this.mRolePlayerHttpResponseParser = httpResponseParse;
    }

    /**
     * Builds a new instance on every call, so separate callers never share one.
     */
    public static RolePlayInfoRemoteDataSource getInstance(Context context,LiveBusinessRolePlayerHttpManager mRolePlayerHttpManager, RolePlayerHttpResponseParser httpResponseParse) {
        return new RolePlayInfoRemoteDataSource(context,mRolePlayerHttpManager, httpResponseParse);
    }

    @Override
    public void getTaskDataAsyn(String url, RolePlayRequesEntity requesEntity, CallBackLoad callBackLoad) {
        // A null request is dropped with just a log line; callBackLoad is never invoked, so the
        // caller receives no success or failure signal.
        if (requesEntity == null) {
            logger.e("requesEntity为null,无法请求requesEntity数据");
            return;
        }
        // bizId, liveId, courseWareId, packageId and isPlayback are sent as ints (0 when
        // unparsable), while interactionId, pageIds, pointIds and loadType go through unchanged.
        mRolePlayerHttpManager.requestQuestion(url, requesEntity.getLiveHttpAction(),
                stringParseInt(requesEntity.getBizId(),"requesEntity.getBizId()"), stringParseInt(requesEntity.getLiveId(),"requesEntity.getLiveId()"),
                requesEntity.getInteractionId(), stringParseInt(requesEntity.getCourseWareId(),"requesEntity.getCourseWareId()"),
                stringParseInt(requesEntity.getPackageId(),"requesEntity.getPackageId()"), requesEntity.getPageIds(), requesEntity.getPointIds(),
                stringParseInt(requesEntity.getIsPlayback(),"requesEntity.getIsPlayback()"),
                requesEntity.getLoadType(), new HttpCallBack(true){
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // A success whose entity or JSON body is null is ignored entirely, again
                        // without notifying the caller.
                        if (responseEntity != null && responseEntity.getJsonObject() != null){
                            Loger.i("RoleplayConstant",
                                    "多人新课件服务器试题信息返回 "+responseEntity.getJsonObject().toString());
                            if (callBackLoad != null) {
                                callBackLoad.getTestDataSuccess(responseEntity);
                            }
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity errorEntry) {
                        super.onPmError(errorEntry);
                        //获取试题失败
                        if (errorEntry != null && callBackLoad != null){
                            callBackLoad.pmDataError();
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        // Transport failures are always reported, regardless of the error or
                        // message values.
                        if (callBackLoad != null) {
                            callBackLoad.getDataFail();
                        }
                    }
                });
    }

    @Override
    public void getResultDataAsyn(final String url, final RolePlayerEntity rolePlayerEntity, final RolePlayRequesEntity requesEntity, final CallBackLoad callBackLoad) {

        // Everything from building answers to sending the request sits in this try, so a null
        // entity, a null message list or a non-numeric pageIds ends in the catch below without
        // calling callBackLoad.
        try {
            int sentenceNo = 0;
            StringBuilder scoreAll = new StringBuilder();
            List<SpeechAnswerEntity> speechAnswerEntities = new ArrayList();
            SpeechAnswerEntity speechAnswerEntity;
            List<RolePlayerEntity.RolePlayerMessage> mRolePlayMessages = rolePlayerEntity.getLstRolePlayerMessage();
            for (RolePlayerEntity.RolePlayerMessage rolePlayerMessage : mRolePlayMessages) {
                // Only lines spoken by the local user's role become answer entries; other roles'
                // lines are skipped.
                if (!rolePlayerMessage.getRolePlayer().isSelfRole()) {
                    continue;
                }
                speechAnswerEntity = new SpeechAnswerEntity();
                // Positions are zero-based, so the message at position 0 is reported as sentence
                // 1.
                sentenceNo = rolePlayerMessage.getPosition() + 1;
                speechAnswerEntity.setSentenceNo(sentenceNo);
                // Unlike the other ids this uses Integer.valueOf directly, so a non-numeric
                // pageIds throws and aborts the whole submission via the outer catch.
                speechAnswerEntity.setPageId(Integer.valueOf(requesEntity.getPageIds()));
                List<String> termsScore = new ArrayList<>();
                List<PhoneScore> lstPhoneScore = rolePlayerMessage.getLstPhoneScore();
                // Each answer carries exactly one termsScore entry: "word:score" pairs joined by
                // commas, or an empty string when there are no phone scores.
                if (lstPhoneScore != null && lstPhoneScore.size() > 0) {
                    StringBuilder phoneScoreBuilder = new StringBuilder();
                    PhoneScore phoneScore;
                    // scoreAll is one flat list across all sentences; the separator is added only
                    // if something is already there, so it never starts with a comma. Example:
                    // sentence one scores hi=80, there=90 and sentence two scores ok=70, giving
                    // termsScore "hi:80,there:90" and "ok:70" and scoreAll "80,90,70". A sentence
                    // without phone scores adds nothing to scoreAll.
                    if (scoreAll.length() > 0) {
                        scoreAll.append(",");
                    }
                    for (int phoneScoreI = 0; phoneScoreI < lstPhoneScore.size(); phoneScoreI++) {
                        phoneScore = lstPhoneScore.get(phoneScoreI);
                        phoneScoreBuilder.append(phoneScore.getWord() + ":");
                        phoneScoreBuilder.append(phoneScore.getScore());
                        scoreAll.append(phoneScore.getScore());
                        if (phoneScoreI != lstPhoneScore.size() - 1) {
                            phoneScoreBuilder.append(",");
                            scoreAll.append(",");
                        }
                    }
                    termsScore.add(phoneScoreBuilder.toString());
                } else {
                    termsScore.add("");
                }
                speechAnswerEntity.setTermsScore(termsScore);
                speechAnswerEntity.setAccurateScore(rolePlayerMessage.getAccuracy());
                speechAnswerEntity.setFluencyScore(rolePlayerMessage.getFluency());
                speechAnswerEntity.setScore(rolePlayerMessage.getSpeechScore());
                // Valid speech time is truncated to an int.
                speechAnswerEntity.setVoiceTime((int) rolePlayerMessage.getSelfValidSpeechTime());
                speechAnswerEntities.add(speechAnswerEntity);
            }
            Loger.i("RoleplayConstant",
                    "speechAnswerEntities.size() = "+speechAnswerEntities.size());
            Loger.i("RoleplayConstant",
                    "提交结果:url = ("+url+")\n requesEntity = "+requesEntity.toString());
            // The aggregated word scores are logged before the request is sent, so they are
            // recorded even if the submission later fails.
            RoleplayAssessLog.speech_inter_assess_score(context, requesEntity.getIsPlayback(), requesEntity.getInteractionId(), scoreAll.toString());
            // bizId, liveId, classId, teamId, stuId, courseWareId, packageId, isPlayback and
            // isForce become ints with a 0 fallback; answerTimeDuration is truncated to int, and
            // role and stuCouId go as strings.
            mRolePlayerHttpManager.requestResult(url, requesEntity.getLiveHttpAction(),
                    stringParseInt(requesEntity.getBizId(),"requesEntity.getTeamId()"),
                    stringParseInt(requesEntity.getLiveId(),"requesEntity.getLiveId()"),requesEntity.getPlanTime(),
                    stringParseInt(requesEntity.getClassId(),"requesEntity.getClassId()"),
                    stringParseInt(requesEntity.getTeamId(),"requesEntity.getClassId()"),
                    stringParseInt(requesEntity.getStuId(),"requesEntity.getStuId()"), requesEntity.getStuCouId(),
                    requesEntity.getInteractionId(), stringParseInt(requesEntity.getCourseWareId(),"requesEntity.getCourseWareId()"),
                    stringParseInt(requesEntity.getPackageId(),"requesEntity.getPackageId()"),
                    requesEntity.getPageIds(),
                    requesEntity.getRole(), speechAnswerEntities,
                    stringParseInt(requesEntity.getIsPlayback(),"requesEntity.getIsPlayback()"),
                    stringParseInt(requesEntity.getIsForce(),"requesEntity.getIsForce()"),
                    (int) requesEntity.getAnswerTimeDuration(),new HttpCallBack(true){
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            // The response body is cast straight to JSONObject; optInt yields 0
                            // for any missing gold, score or energy field.
                            JSONObject obj = (JSONObject) responseEntity.getJsonObject();
                            int gold = obj.optInt("gold");
                            int score = obj.optInt("score");
                            int energy = obj.optInt("energy");
                            JSONObject contiRightObj = obj.optJSONObject("contiRight");
                            // Streak label and effect level are written only when contiRight is
                            // present; otherwise the entity keeps whatever values it already had.
                            if (contiRightObj != null) {
                                rolePlayerEntity.setRightLabel(contiRightObj.optInt("rightLabel"));//返回标签
                                rolePlayerEntity.setEffectLevel(contiRightObj.optInt("effectLevel"));
                            }
                            rolePlayerEntity.setGoldCount(gold);
                            rolePlayerEntity.setEnergy(energy);
                            // The caller's own rolePlayerEntity is mutated in place and handed
                            // back, with a fresh result object replacing any earlier one.
                            RolePlayerEntity.RoleResultEntity roleResultEntity = new RolePlayerEntity.RoleResultEntity();
                            roleResultEntity.setScore(score);
                            rolePlayerEntity.setRoleResultEntity(roleResultEntity);
                            rolePlayerEntity.setResponseEntity(responseEntity);
                            if (callBackLoad != null) {
                                callBackLoad.getDataSuccess(rolePlayerEntity);
                            }
                            Loger.i("RoleplayConstant",
                                    "onPmSuccess: gold  ="+gold+obj.toString());
                        }
                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            if (callBackLoad != null) {
                                callBackLoad.getDataFail();
                            }
                            Loger.i("RoleplayConstant",
                                    "onFailure: e.getMessage()  ="+error.getMessage()+"取消点赞");
                        }
                        @Override
                        public void onPmError(ResponseEntity errorEntry) {
                            Loger.i("RoleplayConstant",
                                    "onPmError: responseEntity.toString()  ="+errorEntry.toString()+"提交结果失败，但是要释放资源");
                            super.onPmError(errorEntry);
                            if (callBackLoad != null) {
                                // A server-side error is reported as pmDataError so the caller can
                                // still release resources.
                                callBackLoad.pmDataError();
                            }
                        }
                    });


        } catch (Exception e) {
            //请求异常不需要回调接口
            Loger.i("RoleplayConstant",
                    "Exception:="+e.toString());
            e.printStackTrace();
            logger.e(e.getMessage());
        }

    }

    @Override
    public void reportGroupDataAsyn(String reporturl, LiveHttpAction liveHttpAction, String planId, String
            stuId, String bizId, String gender, String groupId, String interactionId, CallBackLoad callBackLoad) {
        // planId, stuId, bizId and gender are parsed with the 0 fallback; groupId and
        // interactionId are sent as strings. This callback is built with AppConfig.DEBUG instead
        // of true.
        mRolePlayerHttpManager.reportGroupInfo(reporturl, liveHttpAction, stringParseInt(planId,"planId"),
                stringParseInt(stuId,"stuId"),
                stringParseInt(bizId,"bizId"), stringParseInt(gender,"gender"), groupId, interactionId, new HttpCallBack(AppConfig.DEBUG) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Success is only logged; callBackLoad gets no success call, so the caller
                        // hears back only on error or failure.
                        logger.i("上报分组消息成功 responseEntity:success");
                    }

                    @Override
                    public void onPmError(ResponseEntity errorEntry) {
                        super.onPmError(errorEntry);
                        logger.i("responseEntity:onPmError");
                        if (errorEntry != null && callBackLoad != null) {
                            callBackLoad.pmDataError();
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        logger.i("onPmFailure");
                        if (callBackLoad != null) {
                            callBackLoad.getDataFail();
                        }
                    }
                });
    }

    @Override
    public void requestRTCToken(RolePlayRequesEntity rolePlayRequesEntity, CallBackLoad callBackLoad) {

        // The PSIM id comes from the current user's info and is read before the manager null
        // check.
        String psimId = UserBll.getInstance().getMyUserInfoEntity().getPsimId();
        // With no HTTP manager, nothing is sent and callBackLoad is never called.
        if (mRolePlayerHttpManager != null) {
            // The endpoint is fixed here rather than taken from a parameter; liveId and bizId are
            // parsed with the 0 fallback, while psimId, groupId and interactionId go as strings.
            mRolePlayerHttpManager.getRTCToken("https://studentlive.example/v1/student/grouping/getRtcToken", rolePlayRequesEntity.getLiveHttpAction(),
                    stringParseInt(rolePlayRequesEntity.getLiveId(),"rolePlayRequesEntity.getLiveId()"),
                    stringParseInt(rolePlayRequesEntity.getBizId(),"rolePlayRequesEntity.getBizId()"), psimId, rolePlayRequesEntity.getGroupId(), rolePlayRequesEntity.getInteractionId(), new HttpCallBack(true) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            JSONObject obj = (JSONObject) responseEntity.getJsonObject();
                            logger.i("requestRTCToken onPmSuccess");
                            // optString returns an empty string when "token" is missing, so
                            // success can deliver an empty token; a null body produces no callback
                            // at all.
                            if (obj != null) {
                                String token = obj.optString("token");
                                if (callBackLoad != null) {
                                    callBackLoad.getDataSuccess(token);
                                }

                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity errorEntry) {
                            // Error and failure on the token request are logged and reported to
                            // the caller.
                            super.onPmError(errorEntry);
                            // The error is forwarded only when a callback was supplied, and it is
                            // logged only in that case.
                            if (callBackLoad != null) {
                                logger.i("requestRTCToken onPmError");
                                callBackLoad.pmDataError();
                            }
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            logger.i("requestRTCToken onPmFailure");
                            if (callBackLoad != null) {
                                callBackLoad.getDataFail();
                            }
                        }
                    });
        }
    }

    /**
     * Integer.valueOf throws for null, empty, non-numeric or out-of-range text; every such case is
     * caught, logged with the label and the raw value, and becomes 0. Example: "12" gives 12,
     * while "abc" or null gives 0, which downstream cannot tell apart from a real 0.
     */
    int stringParseInt(String value,String msg){
        int valueInt = 0;
        try {
            valueInt = Integer.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
            Loger.i("RoleplayConstant",
                    msg+" String数据转化Int失败,默认返回0"+value);
        }
        return valueInt;
    }
}
