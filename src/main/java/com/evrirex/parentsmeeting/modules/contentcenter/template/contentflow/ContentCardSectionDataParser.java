/*
 * Builds a ContentCardSectionEntity by walking the JSON by hand with opt accessors, so missing
 * keys give defaults instead of errors: 0 for ints, an empty string for strings, and null for
 * objects and arrays. Each card parsed from "itemList" is stamped with the template id given at
 * construction. parse wraps everything and returns null on any exception, and the overload that
 * takes extras ignores them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow;

import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内容流板块模版数据解析类
 */
public class ContentCardSectionDataParser implements TemplateDataParser<ContentCardSectionEntity> {

    /**
     * Copied onto every card this parser produces, so each parser instance serves a single
     * template id.
     */
    private int templateId;

    public ContentCardSectionDataParser(int templateId){
        this.templateId = templateId;
    }

    @Override
    public ContentCardSectionEntity parse(JSONObject json) {
        // Any runtime exception during parsing is logged and turned into a null result, so callers
        // must handle null.
        try {
            return parseContentCardSectionEntity(json);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    public ContentCardSectionEntity parse(JSONObject json, Map<String, Object> extras) {
        return parse(json);
    }

    private ContentCardSectionEntity parseContentCardSectionEntity(JSONObject json) {
        if (json == null) {
            return null;
        }
        ContentCardSectionEntity contentCardSectionEntity = new ContentCardSectionEntity();
        JSONArray itemListArray = json.optJSONArray("itemList");
        // setItemList is called only when "itemList" is a non-empty array; otherwise the entity is
        // returned without it.
        if (itemListArray != null && itemListArray.length() > 0) {
            List<ContentCardEntity> itemList = new ArrayList<>();
            // The list is attached before it is filled, so cards added below are visible through
            // the entity. Entries that are not JSON objects are skipped.
            contentCardSectionEntity.setItemList(itemList);
            for (int i = 0; i < itemListArray.length(); i++) {
                JSONObject itemObj = itemListArray.optJSONObject(i);
                if (itemObj != null) {
                    ContentCardEntity contentCardEntity = parseContentCardEntity(itemObj, templateId);
                    if (contentCardEntity != null) {
                        itemList.add(contentCardEntity);
                    }
                }
            }
        }
        return contentCardSectionEntity;
    }

    /**
     * A card is created even without "itemMsg", leaving its item message null; its jump message
     * may also be null.
     */
    private ContentCardEntity parseContentCardEntity(JSONObject itemObj, int templateId) {
        if (itemObj == null) {
            return null;
        }
        JSONObject itemMsgObj = itemObj.optJSONObject("itemMsg");
        ContentCardEntity contentCardEntity = new ContentCardEntity();
        contentCardEntity.setTemplateId(templateId);
        if (itemMsgObj != null) {
            ContentCardEntity.ItemMsgBean itemMsg = new ContentCardEntity.ItemMsgBean();
            contentCardEntity.setItemMsg(itemMsg);
            // optInt yields 0 when the key is missing or not numeric.
            itemMsg.setCardType(itemMsgObj.optInt("cardType"));
            // The image layout is set only when "imgLayout" is an object; a missing width or
            // height reads as 0.
            JSONObject imgLayoutObj = itemMsgObj.optJSONObject("imgLayout");
            if (imgLayoutObj != null) {
                ContentCardEntity.ItemMsgBean.ImgLayoutBean imgLayout = new ContentCardEntity.ItemMsgBean.ImgLayoutBean();
                itemMsg.setImgLayout(imgLayout);
                imgLayout.setWidth(imgLayoutObj.optInt("width"));
                imgLayout.setHeight(imgLayoutObj.optInt("height"));
            }
            // A missing key gives an empty string here rather than null.
            itemMsg.setMainImg(itemMsgObj.optString("mainImg"));
            itemMsg.setContentId(itemMsgObj.optString("contentId"));
            itemMsg.setTitle(parseTextBean(itemMsgObj.optJSONObject("title")));
            itemMsg.setTitleTagList(parseTextBeanList(itemMsgObj.optJSONArray("titleTagList")));
            itemMsg.setLookCount(itemMsgObj.optString("lookCount"));
            itemMsg.setNotLike(parseTextBean(itemMsgObj.optJSONObject("notLike")));
            itemMsg.setMediaDuration(itemMsgObj.optString("mediaDuration"));
            itemMsg.setLiveVideoTitle(itemMsgObj.optString("liveVideoTitle"));
            itemMsg.setLiveVideoIcon(itemMsgObj.optString("liveVideoIcon"));
            itemMsg.setTime(parseTextBean(itemMsgObj.optJSONObject("time")));
            itemMsg.setCornerMarkImg(itemMsgObj.optString("cornerMarkImg"));
            itemMsg.setBottomLeftTitle(itemMsgObj.optString("bottomLeftTitle"));
            itemMsg.setBottomRightTitle(itemMsgObj.optString("bottomRightTitle"));
        }
        JSONObject jumpMsgObj = itemObj.optJSONObject("jumpMsg");
        // A missing "jumpMsg" leaves the card's jump message null, which TemplateUtil.jumpScheme
        // treats as nothing to open.
        JumpMsgBean jumpMsg = parseJumpMsgBean(jumpMsgObj);
        contentCardEntity.setJumpMsg(jumpMsg);
        return contentCardEntity;
    }

    private JumpMsgBean parseJumpMsgBean(JSONObject jumpMsgObj) {
        if (jumpMsgObj == null) {
            return null;
        }
        JumpMsgBean jumpMsgBean = new JumpMsgBean();
        jumpMsgBean.setJumpUrl(jumpMsgObj.optString("jumpUrl"));
        return jumpMsgBean;
    }

    /**
     * Missing text, textColor or bgColor keys become empty strings, which setTextInfo treats as
     * "no colour".
     */
    private TextBean parseTextBean(JSONObject textObj) {
        if (textObj == null) {
            return null;
        }
        TextBean textBean = new TextBean();
        textBean.setText(textObj.optString("text"));
        textBean.setTextColor(textObj.optString("textColor"));
        textBean.setBgColor(textObj.optString("bgColor"));
        return textBean;
    }

    /**
     * A null array gives a null list, while an empty array gives an empty list. Non-object entries
     * are dropped: [{"text":"a"}, 5] yields a single TextBean.
     */
    private List<TextBean> parseTextBeanList(JSONArray newsTagListArray) {
        if (newsTagListArray == null) {
            return null;
        }
        List<TextBean> newsTagList = new ArrayList<>();
        for (int i = 0; i < newsTagListArray.length(); i++) {
            JSONObject newsTagObj = newsTagListArray.optJSONObject(i);
            TextBean newsTag = parseTextBean(newsTagObj);
            if (newsTag != null) {
                newsTagList.add(newsTag);
            }
        }
        return newsTagList;
    }
}
