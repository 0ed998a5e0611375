/*
 * Turns a section JSON object into a PopularSpeakerSectionEntity with Gson, then pushes the
 * caller's public query parameters down into the bury parameter maps at each level. The order is
 * section, then header, then items, then each item's rank and course. The section's public map is
 * completed first, so every level below receives the merged result. Where a map is missing, the
 * parent level's map is passed to the setter in its place.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * 热门演讲者分区数据解析
 */
public class PopularSpeakerSectionDataParser implements TemplateDataParser<PopularSpeakerSectionEntity> {

    @Override
    public PopularSpeakerSectionEntity parse(JSONObject jsonObject) {
        // Gson does the whole mapping here. The two-argument parse checks this result for null
        // before any merging.
        return GSONUtil.GsonToBean(jsonObject.toString(), PopularSpeakerSectionEntity.class);
    }

    @Override
    public PopularSpeakerSectionEntity parse(JSONObject sectionObj, Map<String, Object> publicQuery) {
        PopularSpeakerSectionEntity sectionEntity = parse(sectionObj);
        if (sectionEntity != null) {
            // putAll lets the incoming query keys override same-named keys the section already
            // had: section {"a":1} plus query {"a":2} gives a=2.
            if (sectionEntity.getPublicParameter() != null) {
                sectionEntity.getPublicParameter().putAll(publicQuery);
            } else {
                sectionEntity.setPublicParameter(publicQuery);
            }
            // The click and show maps then take the section's public keys, again overriding on a
            // name clash.
            if (sectionEntity.getClickParameter() != null) {
                sectionEntity.getClickParameter().putAll(sectionEntity.getPublicParameter());
            } else {
                sectionEntity.setClickParameter(sectionEntity.getPublicParameter());
            }

            if (sectionEntity.getShowParameter() != null) {
                sectionEntity.getShowParameter().putAll(sectionEntity.getPublicParameter());
            } else {
                sectionEntity.setShowParameter(sectionEntity.getPublicParameter());
            }
            //添加header的公共参数
            if (sectionEntity.getHeaderMsg() != null) {
                // Each of the header's show and click maps gets the header's own public keys first
                // and the section's public keys last, so section values win on a clash. For
                // example, header public {"k":1} and section public {"k":2} give k=2.
                if (sectionEntity.getHeaderMsg().getShowParameter() != null) {
                    if (sectionEntity.getHeaderMsg().getPublicParameter() != null) {
                        sectionEntity.getHeaderMsg().getShowParameter().putAll(sectionEntity.getHeaderMsg().getPublicParameter());
                    }
                    sectionEntity.getHeaderMsg().getShowParameter().putAll(sectionEntity.getPublicParameter());
                } else {
                    // With no show map, the header's public map is set in its place and then
                    // receives the section keys. If the header has no public map either, the
                    // section's public map is set directly.
                    sectionEntity.getHeaderMsg().setShowParameter(sectionEntity.getHeaderMsg().getPublicParameter());
                    if (sectionEntity.getHeaderMsg().getShowParameter() != null) {
                        sectionEntity.getHeaderMsg().getShowParameter().putAll(sectionEntity.getPublicParameter());
                    } else {
                        sectionEntity.getHeaderMsg().setShowParameter(sectionEntity.getPublicParameter());
                    }
                }
                if (sectionEntity.getHeaderMsg().getClickParameter() != null) {
                    if (sectionEntity.getHeaderMsg().getPublicParameter() != null) {
                        sectionEntity.getHeaderMsg().getClickParameter().putAll(sectionEntity.getHeaderMsg().getPublicParameter());
                    }
                    sectionEntity.getHeaderMsg().getClickParameter().putAll(sectionEntity.getPublicParameter());
                } else {
                    sectionEntity.getHeaderMsg().setClickParameter(sectionEntity.getHeaderMsg().getPublicParameter());
                    if (sectionEntity.getHeaderMsg().getClickParameter() != null) {
                        sectionEntity.getHeaderMsg().getClickParameter().putAll(sectionEntity.getPublicParameter());
                    } else {
                        sectionEntity.getHeaderMsg().setClickParameter(sectionEntity.getPublicParameter());
                    }
                }

            }
            // Items get the same treatment as the section: section public keys go into the item's
            // public map, and the item's public keys then go into its click and show maps.
            if (XesEmptyUtils.isNotEmpty(sectionEntity.getItemList())) {
                for (int i = 0; i < sectionEntity.getItemList().size(); i++) {
                    BuryParameterBean itemListBean = sectionEntity.getItemList().get(i);
                    if (itemListBean.getPublicParameter() != null) {
                        itemListBean.getPublicParameter().putAll(sectionEntity.getPublicParameter());
                    } else {
                        itemListBean.setPublicParameter(sectionEntity.getPublicParameter());
                    }
                    if (itemListBean.getClickParameter() != null) {
                        itemListBean.getClickParameter().putAll(itemListBean.getPublicParameter());
                    } else {
                        itemListBean.setClickParameter(itemListBean.getPublicParameter());
                    }
                    if (itemListBean.getShowParameter() != null) {
                        itemListBean.getShowParameter().putAll(itemListBean.getPublicParameter());
                    } else {
                        itemListBean.setShowParameter(itemListBean.getPublicParameter());
                    }
                    // Each item is treated as a speaker item bean so that its rank and course can
                    // be reached.
                    BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg> speakerTemplateEntityItemListBean = (BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg>) itemListBean;
                    // 排名点击参数
                    if (speakerTemplateEntityItemListBean != null && speakerTemplateEntityItemListBean.getItemMsg() != null && speakerTemplateEntityItemListBean.getItemMsg().getRank() != null) {
                        PopularSpeakerSectionEntity.ItemMsg.RankInfo rank = speakerTemplateEntityItemListBean.getItemMsg().getRank();
                        // The rank click map is filled only when the rank has a click id, which
                        // matches the child controller: it reports rank clicks only in that case.
                        if (rank.getClickId() != null) {
                            if (rank.getClickParameter() != null) {
                                // This is the item's completed click map, which already carries
                                // the item, section and query keys.
                                rank.getClickParameter().putAll(itemListBean.getClickParameter());
                            } else {
                                rank.setClickParameter(itemListBean.getClickParameter());
                            }
                        }
                    }
                    // 课程点击参数
                    if (speakerTemplateEntityItemListBean != null && speakerTemplateEntityItemListBean.getItemMsg() != null && speakerTemplateEntityItemListBean.getItemMsg().getCourse() != null) {
                        PopularSpeakerSectionEntity.ItemMsg.CourseDTO course = speakerTemplateEntityItemListBean.getItemMsg().getCourse();
                        // Course click parameters follow the same click-id rule as the rank, and
                        // the child controller reads them for its direct course click report.
                        if (course.getClickId() != null) {
                            if (course.getClickParameter() != null) {
                                course.getClickParameter().putAll(itemListBean.getClickParameter());
                            } else {
                                course.setClickParameter(itemListBean.getClickParameter());
                            }
                        }
                    }

                }
            }
        }
        // When parse returns null, null is returned here and no merging is done.
        return sectionEntity;
    }
}
