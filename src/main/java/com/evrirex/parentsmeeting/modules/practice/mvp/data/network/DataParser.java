/*
 * Turns a list of Detail items into MutuallyTextEntity display items, one per non-null detail,
 * kept in the same order. Each detail's type string picks a numeric display type. Text comes from
 * the content's path for media and from the content text otherwise, and an unrecognised type
 * renders as plain text (type 1).
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.data.network;

import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.share.business.practice.entity.Detail;

import java.util.ArrayList;
import java.util.List;

public class DataParser {

    /**
     * A null list yields an empty list, and null elements are skipped, so the output can be
     * shorter than the input.
     */
    public List<MutuallyTextEntity> parseMutuallyText(List<Detail> mDetailList) {
        List<MutuallyTextEntity> resultList = new ArrayList<>();
        if (mDetailList != null) {
            for (int j = 0; j < mDetailList.size(); j++) {
                Detail detail = mDetailList.get(j);
                if (detail == null) {
                    continue;
                }
                MutuallyTextEntity entity = new MutuallyTextEntity();
                String type = detail.getType();
                //默认普通文本
                entity.setType(1);
                if ("blank".equals(type)) {// 填空题
                    entity.setType(11);
                    entity.setText(detail.getContent().getContent());
                } else if ("$$".equals(type)) {//公式
                    entity.setType(9);
                    entity.setText(detail.getContent().getPath());
                    // Parsing stops at the first failure: width "abc" leaves both sizes unset,
                    // while width "200" with height "abc" sets only the width. The entity is still
                    // added either way.
                    try {
                        entity.setWidth(Integer.parseInt(detail.getContent().getWidth()));
                        entity.setHeight(Integer.parseInt(detail.getContent().getHeight()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }else if ("img".equals(type)) {//图片
                    entity.setType(9);
                    entity.setEnableZoom(true);
                    entity.setText(detail.getContent().getPath());
                    try {
                        entity.setWidth(Integer.parseInt(detail.getContent().getWidth()));
                        entity.setHeight(Integer.parseInt(detail.getContent().getHeight()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if ("u".equals(type)) {//下滑线
                    entity.setType(6);
                } else if ("d".equals(type)) {//删除线
                    entity.setType(8);
                } else if ("w".equals(type)) {//着重号
                    entity.setType(7);
                } else if ("sup".equals(type)) {//上标
                    entity.setType(4);
                } else if ("sub".equals(type)) {//下标
                    entity.setType(5);
                } else if ("i".equals(type)) {//斜体
                    entity.setType(3);
                } else if ("b".equals(type)) {//加粗
                    entity.setType(2);
                } else if ("audio".equals(type)) {//音频
                    entity.setType(10);
                    entity.setText(detail.getContent().getPath());
                    entity.setSourceWhere(0);
                    entity.setHeight(120);
                    entity.setWidth(120);
                }
                // Styling types (u, d, w, sup, sub, i, b), and media with an empty path, fall back
                // to the content text. For example, type "sup" with content "2" gives type 4 and
                // text "2".
                if (StringUtils.isEmpty(entity.getText())) {
                    entity.setText(detail.getContent().getContent());
                }
                resultList.add(entity);
            }
        }
        return resultList;
    }
}
