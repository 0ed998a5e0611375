/*
 * Turns the card JSON into an AudioZoneCardEntity with GSON. It then attaches the widget tip
 * settings to the card. The overload that takes public params merges them into the tracking maps
 * of the card and of each album. It also copies each album's ids down to its audios and drops
 * albums that have no audio.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class AudioZoneCardDataParse implements TemplateDataParser<AudioZoneCardEntity> {
    @Override
    public AudioZoneCardEntity parse(JSONObject jsonObject) {
        AudioZoneCardEntity bean = GSONUtil.GsonToBean(jsonObject.toString(), AudioZoneCardEntity.class);
        // If "widgetConfig" is missing, the exception leaves the header unset. If only "widgetUrl"
        // is missing, the header is already set but has no URL. Either way the bean is still
        // returned.
        try {
            WidgetTipEntity widget = GSONUtil.GsonToBean(jsonObject.getJSONObject("widgetConfig").toString(), WidgetTipEntity.class);
            bean.setHeaderMsg(widget);
            bean.getHeaderMsg().setWidgetUrl(jsonObject.getString("widgetUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public AudioZoneCardEntity parse(JSONObject jsonObject, Map<String, Object> publicParams) {
        // The card is checked for null before any merging.
        AudioZoneCardEntity parse = parse(jsonObject);
        if (parse != null) {
            //公参
            if (parse.getPublicParameter() != null) {
                parse.getPublicParameter().putAll(publicParams);
            } else {
                parse.setPublicParameter(publicParams);
            }
            if (parse.getClickParameter() != null) {
                parse.getClickParameter().putAll(parse.getPublicParameter());
            } else {
                parse.setClickParameter(parse.getPublicParameter());
            }
            if (parse.getShowParameter() != null) {
                parse.getShowParameter().putAll(parse.getPublicParameter());
            } else {
                parse.setShowParameter(parse.getPublicParameter());
            }
            // Walks backwards so that remove(i) does not shift albums that are still to be
            // visited. For example, with albums [A, B, C] where B is empty, B is removed after C
            // has already been handled.
            for (int i = parse.getItemList().size() - 1; i >= 0; i--) {
                // Each audio gets its album's id, channel and column, which the album detail,
                // subscribe and share requests need.
                int id = parse.getItemList().get(i).getItemMsg().getId();
                String channelId = parse.getItemList().get(i).getItemMsg().getChannelId();
                String columnId = parse.getItemList().get(i).getItemMsg().getColumnId();
                if (parse.getItemList().get(i).getItemMsg().getList() != null &&
                        parse.getItemList().get(i).getItemMsg().getList().size() > 0) {
                    for (int j = parse.getItemList().get(i).getItemMsg().getList().size() - 1; j >= 0; j--) {
                        parse.getItemList().get(i).getItemMsg().getList().get(j).setAlbumId(id);
                        parse.getItemList().get(i).getItemMsg().getList().get(j).setChannelId(channelId);
                        parse.getItemList().get(i).getItemMsg().getList().get(j).setColumnId(columnId);
                    }
                } else {
                    //如果无音频将专辑删除
                    parse.getItemList().remove(i);
                }
            }
            // Each remaining album inherits the card's public params, and then fills its own click
            // and show maps from them, in the same order as the card.
            if (XesEmptyUtils.isNotEmpty(parse.getItemList())) {
                for (int i = 0; i < parse.getItemList().size(); i++) {
                    BuryParameterBean itemBean = parse.getItemList().get(i);
                    //埋点公参设置
                    if (itemBean.getPublicParameter() != null) {
                        itemBean.getPublicParameter().putAll(parse.getPublicParameter());
                    } else {
                        itemBean.setPublicParameter(parse.getPublicParameter());
                    }
                    if (itemBean.getClickParameter() != null) {
                        itemBean.getClickParameter().putAll(itemBean.getPublicParameter());
                    } else {
                        itemBean.setClickParameter(itemBean.getPublicParameter());
                    }
                    if (itemBean.getShowParameter() != null) {
                        itemBean.getShowParameter().putAll(itemBean.getPublicParameter());
                    } else {
                        itemBean.setShowParameter(itemBean.getPublicParameter());
                    }

                }
            }
        }

        return parse;
    }
}
