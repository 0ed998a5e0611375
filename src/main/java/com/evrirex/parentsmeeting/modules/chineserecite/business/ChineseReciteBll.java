/*
 * Fetches and submits data for the Chinese poem recitation module. Each public method sends one
 * request through ChineseReciteHttp, turns the JSON reply into entities or plain values with
 * fastjson or org.json, and hands them to the caller's AbstractBusinessDataCallBack. Methods that
 * take a DataLoadEntity post its beginLoading event before the request, and its webDataSuccess
 * event only after the callback has received the data. Submitting a recitation takes two steps: a
 * cloud upload of the audio when the result has no URL yet, then a commit of the result, whose
 * success is also broadcast on EventBus.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.business;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteCollectEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteDetailEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEvent;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteResultEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteRoadEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.http.ChineseReciteHttp;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.filter.ChineseFilterItem;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChineseReciteBll extends BaseBll {

    /**
     * Created once in the constructor and shared by every request method below.
     */
    private ChineseReciteHttp mHttp;

    public ChineseReciteBll(Context context) {
        super(context);
        mHttp = new ChineseReciteHttp(context);
    }


    // 获取集合列表
    public void getCollections(String gradeId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        // The loading event goes out before the request starts, so it always comes before the
        // webDataSuccess event posted on success.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestCollections(gradeId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The reply object is turned back into a string so that fastjson can bind the
                // whole object to ChineseReciteEntity.
                ChineseReciteEntity entity = JSON.parseObject(responseEntity.getJsonObject().toString(),
                        ChineseReciteEntity.class);
                callBack.onDataSucess(entity);
                ChineseReciteBll.this.isEmpty(entity.getSetinfo());
                // Posted after the callback, so the caller already holds the entity when the
                // success state is announced.
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // A transport failure reaches the caller as code 0, with the message from the HTTP
                // layer.
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }
        });
    }


    // 获取年级列表
    public void getGrades(final AbstractBusinessDataCallBack callBack) {
        mHttp.requestGrades(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The body of this endpoint is read as a JSON array of groups, not an object, and
                // the cast fails for any other type.
                JSONArray jsonObject = (JSONArray) responseEntity.getJsonObject();
                // Builds one inner list per group: a title row, then that group's grades. For
                // [{"name":"Primary","gradeList":[{"gradeId":"1","gradeName":"Grade 1"}]}] the
                // result is [[title "Primary", item id "1" name "Grade 1"]]. A null or empty array
                // still reaches the callback, as an empty list.
                List<List<ChineseFilterItem>> dataList = new ArrayList<>();
                if (jsonObject != null && jsonObject.length() > 0) {
                    for (int i = 0; i < jsonObject.length(); i++) {
                        List<ChineseFilterItem> gradeList = new ArrayList<>();
                        // The inner list is added before it is filled, which keeps the groups in
                        // response order.
                        dataList.add(gradeList);
                        ChineseFilterItem title = new ChineseFilterItem();
                        title.setTitle(true);
                        title.setName(jsonObject.getJSONObject(i).optString("name"));
                        gradeList.add(title);
                        // getJSONArray throws when a group has no gradeList key, which ends
                        // onPmSuccess before the callback runs.
                        JSONArray gradeListStr = jsonObject.getJSONObject(i).getJSONArray("gradeList");
                        if (gradeListStr != null && gradeListStr.length() > 0) {
                            for (int j = 0; j < gradeListStr.length(); j++) {
                                ChineseFilterItem gradeItem = new ChineseFilterItem();
                                gradeItem.setId(gradeListStr.getJSONObject(j).optString("gradeId"));
                                gradeItem.setName(gradeListStr.getJSONObject(j).optString("gradeName"));
                                gradeList.add(gradeItem);
                            }
                        }
                    }
                }
                callBack.onDataSucess(dataList);
            }
        });
    }


    // 获取本集合的古诗列表
    public void getPoems(String setId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestPoems(setId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                ChineseReciteCollectEntity result = JSON.parseObject(responseEntity.getJsonObject().toString(),
                        ChineseReciteCollectEntity.class);
                callBack.onDataSucess(result);
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }


    // 获取单首背诵的结果
    public void getResult(String taskId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestReciteResult(taskId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject= (JSONObject) responseEntity.getJsonObject();
                // The reply carries two parts, the recitation result under data and the
                // growth-road summary under growroad, and both are delivered together in that
                // order.
                ChineseReciteResultEntity result = JSON.parseObject(jsonObject.optString("data"),
                        ChineseReciteResultEntity.class);
                ChineseReciteRoadEntity roadEntity=JSON.parseObject(jsonObject.optString("growroad"),
                        ChineseReciteRoadEntity.class);
                callBack.onDataSucess(result,roadEntity);
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }

    // 获取成长之路数据
    public void getGrowRoad(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestReciteGrowRoad(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                ChineseReciteResultEntity result = null;
                ChineseReciteRoadEntity zzlResult = null;
                // Each part is parsed in its own try block, so a malformed recently value does not
                // stop growroad from being read. Either one may reach the callback as null.
                try {
                    result = JSON.parseObject(jsonObject.optString("recently"), ChineseReciteResultEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    zzlResult = JSON.parseObject(jsonObject.optString("growroad"), ChineseReciteRoadEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject userObj = jsonObject.optJSONObject("stuinfo");
                String headPic = userObj.optString("img");
                String userName = userObj.optString("nickname");
                // The arguments go in the order result, road, nickname, then image, which is not
                // the order in which the two strings were read.
                callBack.onDataSucess(result, zzlResult, userName, headPic);
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }


    // 获取古诗详情
    public void getDetail(String taskId, final AbstractBusinessDataCallBack callBack) {
        mHttp.requestDetail(taskId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // There is no DataLoadEntity here, so no loading events are posted. Both failure
                // paths report code 0, and server errors carry the reply's error message.
                ChineseReciteDetailEntity result = JSON.parseObject(((JSONObject) responseEntity.getJsonObject()).toString(),
                        ChineseReciteDetailEntity.class);
                callBack.onDataSucess(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * Created on the first upload that needs it and reused for later ones.
     */
    private XesCloudUploadBusiness mUploadBusiness;

    // 提交本次评测的结果
    public void uploadAudio(String audioPath, final String taskId, final ChineseReciteResultEntity
            reciteResultEntity, final AbstractBusinessDataCallBack callBack) {
        // A result that already has a URL is committed without uploading again. The upload success
        // handler below sets that URL, so retrying with the same entity after a failed commit
        // skips the upload.
        if (!TextUtils.isEmpty(reciteResultEntity.getUrl())) {
            commitTask(taskId, reciteResultEntity, callBack);
            return;
        }
        if (mUploadBusiness == null)
            mUploadBusiness = new XesCloudUploadBusiness(mContext);
        CloudUploadEntity entity = new CloudUploadEntity();
        entity.setFilePath(audioPath);
        entity.setCloudPath(CloudDir.CHINESE_RECITE);
        entity.setType(2);

        mUploadBusiness.asyncUpload(entity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int progress) {
                ChineseReciteUtil.logger("upload:" + progress);
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                // The URL is stored on the entity before committing, so it is part of the JSON
                // that commitTask serializes, and a later call with this entity takes the
                // early-return path.
                reciteResultEntity.setUrl(result.getHttpPath());
                commitTask(taskId, reciteResultEntity, callBack);
            }

            @Override
            public void onError(XesCloudResult result) {
                // Upload errors use code -1, while request failures elsewhere in this class use 0.
                callBack.onDataFail(-1, result.getErrorMsg());
            }
        });
    }


    // 提交数据
    private void commitTask(final String taskId, final ChineseReciteResultEntity reciteResultEntity, final
    AbstractBusinessDataCallBack callBack) {
        // The score is sent twice: as its own string parameter, made by concatenating with an
        // empty string, and inside the whole entity serialized by fastjson.
        mHttp.commitTask(taskId, reciteResultEntity.getScore() + "", JSON.toJSONString(reciteResultEntity), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess();
                // Posted after the callback, carrying the task id and the same score string, so
                // that other subscribers can update without holding this callback.
                EventBus.getDefault().post(new ChineseReciteEvent.OnCommitEvent(taskId, reciteResultEntity.getScore() + ""));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }
        });
    }


    private Toast mToast;
    private TextView tvToast;


    //获取结果分享参数
    public void getResultShareInfo(String resultId, final DataLoadEntity dataLoadEntity,final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestResultShareInfo(resultId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // optString gives an empty string for a missing key, so missing share fields
                // arrive as empty strings rather than null.
                String shareTitle = jsonObject.optString("title");
                String shareDes = jsonObject.optString("description");
                String shareUrl = jsonObject.optString("shareUrl");
                callBack.onDataSucess(shareTitle, shareDes, shareUrl);
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }

    //获取成长之路分享参数
    public void getGrowRoadShareInfo(final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mHttp.requestGrowRoadShareInfo(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Same parsing as getResultShareInfo, but for the growth-road page and without an
                // id.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                String shareTitle = jsonObject.optString("title");
                String shareDes = jsonObject.optString("description");
                String shareUrl = jsonObject.optString("shareUrl");
                callBack.onDataSucess(shareTitle, shareDes, shareUrl);
                BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }
        });
    }
}
