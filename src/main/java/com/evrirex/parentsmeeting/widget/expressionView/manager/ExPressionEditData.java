/*
 * Builds, once per process, the data behind the expression picker: a built-in category made from
 * the static arrays in Expressions and a GIF category parsed from a JSON object that maps ids to
 * names. The GIF JSON comes from shared preferences, or from an embedded default when nothing is
 * cached, and a GET request may later replace it. Both categories go into one list, with the
 * built-in category at index 0 and the GIF category at index 1, and into a map keyed by
 * bottom-button resource id. Callers read that list and map through the interface getters.
 */
package com.evrirex.parentsmeeting.widget.expressionView.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.widget.expressionView.entity.ExpressionAllInfoEntity;
import com.evrirex.parentsmeeting.widget.expressionView.entity.ExpressionInfoEntity;
import com.evrirex.parentsmeeting.widget.expressionView.util.Expressions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 表情管理类 之 内置表情跟自下载表情包表情数据
 *
 */
public class ExPressionEditData implements ExPressionEditDataInter {
    /** 默认表情 资源id 组 */
    private int[] expressionImages;
    /** 默认表情 Id 组 */
    private String[] expressionIds;
    /** 默认表情 名称 组 */
    private String[] expressionImageNames;
    /** 默认表情列表 */
    private List<ExpressionInfoEntity> mExpressionList;
    /** 默认表情列表值 */
    private Map<String, ExpressionInfoEntity> mExPressionMap;
    /** 表情总体数据 */
    private List<ExpressionAllInfoEntity> mExpressionAllInfoLists;
    /** 表情总数据 对应 底部图片资源ID */
    private Map<Integer, ExpressionAllInfoEntity> mExPressionAllMaps;

    /** JPG图片资源ID */
    private int[] expressionJpgImages;


    /** GIF图片ID */
    private String[] expressionGifIds;
    /** GIF图片 名称 */
    private String[] expressionGifNames;
    /** GIF图片 资源ID */
    private int[] expressionGifImages;

    /** 底部按钮 资源ID */
    private int[] bottomResourceIds;
    /** 底部按钮 名称 */
    private String[] bottomImageNames;
    /** 底部按钮 图片 */
    private int[] bottomImageResources;

    /**
     * initNativeExpression must run first, because initFillExpressionList reads the arrays it
     * assigns and adds to the collections it creates.
     */
    private ExPressionEditData() {
        initNativeExpression();
        initFillExpressionList();
    }

    /**
     * The holder class builds the instance lazily on the first getInstance call, and class
     * initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static final ExPressionEditData instance = new ExPressionEditData();
    }

    public static ExPressionEditData getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 实例化 创建 一组表情的数据的数组类
     *
     */
    @SuppressLint("UseSparseArrays")
    private void initNativeExpression() {
        expressionImages = Expressions.expressionImgs;
        expressionIds = Expressions.expressionImgIds;
        expressionImageNames = Expressions.expressionImgNames;

        expressionJpgImages = Expressions.exPressionJpgImages;

        expressionGifImages = Expressions.exPressionGifImages;
        expressionGifIds = Expressions.exPressionIds;
        expressionGifNames = Expressions.exPressionNames;

        bottomImageResources = Expressions.bottomImageResource;
        bottomResourceIds = Expressions.imageResourceId;
        bottomImageNames = Expressions.imageResourceName;

        mExpressionAllInfoLists = new ArrayList<>();
        mExPressionAllMaps = new HashMap<>();
    }

    /**
     * 填充表情 组
     *
     */
    private void initFillExpressionList() {
        mExpressionList = new ArrayList<>();
        mExPressionMap = new HashMap<>();
        // The id and name arrays are indexed in step with expressionImages, so they must be at
        // least as long or this loop throws.
        for (int i = 0; i < expressionImages.length; i++) {
            mExpressionList.add(new ExpressionInfoEntity(expressionIds[i], expressionImageNames[i], expressionImages[i]));
            // The list and the map receive separate but equal entity objects, so changing one does
            // not change the other.
            mExPressionMap.put(expressionIds[i], new ExpressionInfoEntity(expressionIds[i], expressionImageNames[i], expressionImages[i]));
        }
        ExpressionAllInfoEntity expressionAllInfoEntity = new ExpressionAllInfoEntity(mExpressionList);
        // The built-in category uses 35 as its expression number, while parseExpression uses 8 for
        // the GIF category.
        expressionAllInfoEntity.setExpressionNum(35);
        expressionAllInfoEntity.setBottomImageId(bottomResourceIds[0]);
        expressionAllInfoEntity.setBottomImageName(bottomImageNames[0]);
        expressionAllInfoEntity.setBackgroundResource(bottomImageResources[0]);
        expressionAllInfoEntity.setCatogaryId(Expressions.exPressionCatogary);
        expressionAllInfoEntity.setExpressionInfoList(mExpressionList);
        expressionAllInfoEntity.setExpressionInfoMap(mExPressionMap);
        mExpressionAllInfoLists.add(expressionAllInfoEntity);
        mExPressionAllMaps.put(bottomResourceIds[0], expressionAllInfoEntity);
        // These fields are reset so that later work does not add to the built-in category's list
        // and map, which are still held by its entity.
        mExpressionList = new ArrayList<>();
        mExPressionMap = new HashMap<>();
        // The cached string is captured once here and compared against later network responses, so
        // a response equal to the cache triggers no reparse.
        final String spExpressionData = ShareDataManager.getInstance().getString("spExpressionData", "", ShareDataManager.SHAREDATA_NOT_CLEAR);
        if (!TextUtils.isEmpty(spExpressionData)) {
            try {
                JSONObject json = new JSONObject(spExpressionData);
                parseExpression(json);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // The embedded default JSON gives the GIF category its content on first launch, before
            // any response has been cached.
            String spExStr = "{\"10026\":\"抱抱\",\"10027\":\"给跪了\",\"10028\":\"哈哈\",\"10029\":\"呵呵\",\"10030\":\"嘿嘿\",\"10031\":\"哼\",\"10032\":\"滑稽\",\"10033\":\"看戏\",\"10034\":\"可爱\",\"10035\":\"哭泣\",\"10036\":\"脸红\",\"10037\":\"没问题\",\"10038\":\"摸头\",\"10040\":\"嗯嗯\",\"10041\":\"你好棒棒\",\"10042\":\"哦\",\"10043\":\"睡觉\",\"10045\":\"无聊\",\"10046\":\"捂脸\",\"10047\":\"喜欢\",\"10048\":\"郁闷\",\"10049\":\"啧啧\",\"10050\":\"扎心\",\"10051\":\"抓狂\"}";
            try {
                JSONObject json = new JSONObject(spExStr);
                parseExpression(json);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // 拉取最新表情包配置，有变化时缓存并刷新
        final BaseHttpBusiness httpBusiness = new BaseHttpBusiness(ContextManager.getApplication());
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The request is asynchronous, so the GIF category can be replaced after getInstance
        // returns, and callers holding the old entity will not see the change.
        httpBusiness.sendGet("https://api.example/ChatRoom/expressionPackage", httpRequestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if(jsonObject==null){
                    return;
                }
                // Only a response that differs from the string read at startup is written to the
                // cache and parsed, so the category is rebuilt only once per changed payload.
                if (!spExpressionData.equals(jsonObject.toString())) {
                    ShareDataManager.getInstance().put("spExpressionData", jsonObject.toString(), ShareDataManager.SHAREDATA_NOT_CLEAR);
                    parseExpression(jsonObject);
                }
            }
        });
    }

    /**
     * Turns each key of the JSON object into an entity that holds the id, a GIF URL built from the
     * id and the key's string value.
     */
    private void parseExpression(JSONObject jsonObject) {
        Iterator<String> itr = jsonObject.keys();
        mExpressionList = new ArrayList<>();
        mExPressionMap = new HashMap<>();
        while (itr.hasNext()) {
            String s = itr.next();
            // optString returns an empty string rather than throwing when a value is missing or
            // not a string.
            mExpressionList.add(new ExpressionInfoEntity(s, getUrlFromId(s), jsonObject.optString(s)));
            mExPressionMap.put(s, new ExpressionInfoEntity(s, getUrlFromId(s), jsonObject.optString(s)));
        }
        ExpressionAllInfoEntity expressionAllInfoEntity = new ExpressionAllInfoEntity(mExpressionList);
        expressionAllInfoEntity.setExpressionNum(8);
        expressionAllInfoEntity.setBottomImageId(bottomResourceIds[1]);
        expressionAllInfoEntity.setBottomImageName(bottomImageNames[1]);
        expressionAllInfoEntity.setBackgroundResource(bottomImageResources[1]);
        expressionAllInfoEntity.setCatogaryId(Expressions.exGifCatogary);
        expressionAllInfoEntity.setExpressionInfoList(mExpressionList);
        expressionAllInfoEntity.setExpressionInfoMap(mExPressionMap);
        // When a GIF category is already present at index 1, it is replaced there so the list
        // never grows past two from repeated parses.
        if (mExpressionAllInfoLists.size() == 2) {
            mExpressionAllInfoLists.set(1,expressionAllInfoEntity);
        } else {
            mExpressionAllInfoLists.add(expressionAllInfoEntity);
        }
        // A put with the same key replaces the earlier GIF category in the map.
        mExPressionAllMaps.put(bottomResourceIds[1], expressionAllInfoEntity);
    }


    /**
     * The setters swap in the caller's collections, and a later parseExpression call then writes
     * into those collections instead.
     */
    public void setmExpressionAllInfoLists(List<ExpressionAllInfoEntity> mExpressionAllInfoLists) {
        this.mExpressionAllInfoLists = mExpressionAllInfoLists;
    }

    @Override
    public List<ExpressionAllInfoEntity> getExpressionAllList() {
        return mExpressionAllInfoLists;
    }

    public void setmExPressionAllMaps(Map<Integer, ExpressionAllInfoEntity> mExPressionAllMaps) {
        this.mExPressionAllMaps = mExPressionAllMaps;
    }

    @Override
    public Map<Integer, ExpressionAllInfoEntity> getExpressionAllMap() {
        return mExPressionAllMaps;
    }

    /**
     * The URL is built from the id alone: for example, id 10026 gives HTTP_HOST followed by
     * /static/img/emoteaidou/gif/10026.gif.
     */
    private String getUrlFromId(String id) {
        return AppConfig.HTTP_HOST + "/static/img/emoteaidou/gif/" + id + ".gif";
    }
}
