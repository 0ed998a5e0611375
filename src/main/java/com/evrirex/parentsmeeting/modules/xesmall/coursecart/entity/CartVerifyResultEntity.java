package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CartVerifyResultEntity
 * @description: 购物车校验结果：status 为 1 表示校验通过，否则 msg 为提示文字，content 为出问题的商品
 */
public class CartVerifyResultEntity implements Serializable {
    /**
     * 校验状态，1 为通过
     */
    private int status;
    /**
     * 校验不通过时的提示
     */
    private String msg;
    /**
     * 校验不通过的商品
     */
    private List<ContentEntity> content;

    /**
     * 读取 "status"、"msg" 和 "content"（对象数组，每项带 "name"）
     */
    public void parseJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        status = jsonObject.optInt("status");
        msg = jsonObject.optString("msg");
        JSONArray contentArray = jsonObject.optJSONArray("content");
        if (contentArray != null) {
            List<ContentEntity> contentList = new ArrayList<>();
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.optJSONObject(i);
                if (item != null) {
                    ContentEntity contentEntity = new ContentEntity();
                    contentEntity.setName(item.optString("name"));
                    contentList.add(contentEntity);
                }
            }
            content = contentList;
        }
    }

    public boolean isSucced() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * 校验不通过的商品
     */
    public static class ContentEntity implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
