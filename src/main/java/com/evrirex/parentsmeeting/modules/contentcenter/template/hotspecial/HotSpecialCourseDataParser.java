/*
 * Maps template JSON to a HorSpecialCourseEntity with Gson, then merges the page-wide public
 * parameters into its tracking maps. The order matters: the entity's public map is filled first,
 * and every later step copies from it. That later work runs in three stages: the entity's click
 * and show maps, then each item's public, click and show maps, then the header's show and click
 * maps. Because putAll overwrites keys, the outer values win on any key clash.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class HotSpecialCourseDataParser  implements TemplateDataParser<HorSpecialCourseEntity> {

    @Override
    public HorSpecialCourseEntity parse(JSONObject jsonObject) {
        // The result is whatever GSONUtil returns for the JSON text. The two-argument parse checks
        // it for null.
        return GSONUtil.GsonToBean(jsonObject.toString(), HorSpecialCourseEntity.class);
    }

    @Override
    public HorSpecialCourseEntity parse(JSONObject jsonObject, Map<String, Object> publicParam) {
        HorSpecialCourseEntity horSpecialCourseEntity = parse(jsonObject);
        if (horSpecialCourseEntity == null) {
            // A null entity is returned as is, so no parameter merging happens.
            return horSpecialCourseEntity;
        }

        // 给HorSpecialCourseEntity添加公共参数
        if (horSpecialCourseEntity.getPublicParameter() != null) {
            // publicParam overrides the entity's own keys. For example, entity {"a":1} with
            // publicParam {"a":2,"b":3} becomes {"a":2,"b":3}.
            horSpecialCourseEntity.getPublicParameter().putAll(publicParam);
        } else {
            // When the entity has no public map, the map passed in is set as its public map.
            horSpecialCourseEntity.setPublicParameter(publicParam);
        }

        // The click and show maps take the merged public map. Public keys replace any keys of the
        // same name.
        if (horSpecialCourseEntity.getClickParameter() != null) {
            horSpecialCourseEntity.getClickParameter().putAll(horSpecialCourseEntity.getPublicParameter());
        } else {
            horSpecialCourseEntity.setClickParameter(horSpecialCourseEntity.getPublicParameter());
        }

        if (horSpecialCourseEntity.getShowParameter() != null) {
            horSpecialCourseEntity.getShowParameter().putAll(horSpecialCourseEntity.getPublicParameter());
        } else {
            horSpecialCourseEntity.setShowParameter(horSpecialCourseEntity.getPublicParameter());
        }

        // 给子条目添加HorSpecialCourseEntity的公共参数
        if (XesEmptyUtils.isNotEmpty(horSpecialCourseEntity.getItemList())) {
            // Each item first takes the entity's public params into its own public map. Its click
            // and show maps then receive that merged map, so entity-level keys beat item keys.
            for (int j = 0; j < horSpecialCourseEntity.getItemList().size(); j++) {
                // Items are used only through the BuryParameterBean getters and setters.
                BuryParameterBean buryParameterBean = horSpecialCourseEntity.getItemList().get(j);
                if (buryParameterBean.getPublicParameter() != null) {
                    buryParameterBean.getPublicParameter().putAll(horSpecialCourseEntity.getPublicParameter());
                } else {
                    buryParameterBean.setPublicParameter(horSpecialCourseEntity.getPublicParameter());
                }
                if (buryParameterBean.getClickParameter() != null) {
                    buryParameterBean.getClickParameter().putAll(buryParameterBean.getPublicParameter());
                } else {
                    buryParameterBean.setClickParameter(buryParameterBean.getPublicParameter());
                }

                if (buryParameterBean.getShowParameter() != null) {
                    buryParameterBean.getShowParameter().putAll(buryParameterBean.getPublicParameter());
                } else {
                    buryParameterBean.setShowParameter(buryParameterBean.getPublicParameter());
                }
            }
        }

        // 给HeaderMsg属性添加外层公共属性参数
        if (horSpecialCourseEntity.getHeaderMsg() != null) {
            // The header's show map takes the header's own public params first and then the
            // entity's, so precedence is entity public, then header public, then the original show
            // value. For example, show {"k":"s"}, header public {"k":"h"} and entity public
            // {"k":"e"} end with "e".
            if (horSpecialCourseEntity.getHeaderMsg().getShowParameter() != null) {
                if (horSpecialCourseEntity.getHeaderMsg().getPublicParameter() != null) {
                    horSpecialCourseEntity.getHeaderMsg().getShowParameter().putAll(horSpecialCourseEntity.getHeaderMsg().getPublicParameter());
                }
                horSpecialCourseEntity.getHeaderMsg().getShowParameter().putAll(horSpecialCourseEntity.getPublicParameter());
            } else {
                // With no show map, the header's public map becomes the show map and then receives
                // the entity's params. If that is also null, the entity's public map is used
                // directly.
                horSpecialCourseEntity.getHeaderMsg().setShowParameter(horSpecialCourseEntity.getHeaderMsg().getPublicParameter());
                if (horSpecialCourseEntity.getHeaderMsg().getShowParameter() != null) {
                    horSpecialCourseEntity.getHeaderMsg().getShowParameter().putAll(horSpecialCourseEntity.getPublicParameter());
                } else {
                    horSpecialCourseEntity.getHeaderMsg().setShowParameter(horSpecialCourseEntity.getPublicParameter());
                }
            }

            // The click map follows the same precedence as the show map above.
            if (horSpecialCourseEntity.getHeaderMsg().getClickParameter() != null) {
                if (horSpecialCourseEntity.getHeaderMsg().getPublicParameter() != null) {
                    horSpecialCourseEntity.getHeaderMsg().getClickParameter().putAll(horSpecialCourseEntity.getHeaderMsg().getPublicParameter());
                }
                horSpecialCourseEntity.getHeaderMsg().getClickParameter().putAll(horSpecialCourseEntity.getPublicParameter());
            } else {
                horSpecialCourseEntity.getHeaderMsg().setClickParameter(horSpecialCourseEntity.getHeaderMsg().getPublicParameter());
                if (horSpecialCourseEntity.getHeaderMsg().getClickParameter() != null) {
                    horSpecialCourseEntity.getHeaderMsg().getClickParameter().putAll(horSpecialCourseEntity.getPublicParameter());
                } else {
                    horSpecialCourseEntity.getHeaderMsg().setClickParameter(horSpecialCourseEntity.getPublicParameter());
                }
            }
        }
        // The same parsed entity is returned, now holding the merged parameters.
        return horSpecialCourseEntity;
    }



}
