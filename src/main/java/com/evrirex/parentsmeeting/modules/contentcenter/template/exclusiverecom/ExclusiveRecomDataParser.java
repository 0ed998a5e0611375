/*
 * Parses an exclusive-recommendation template with Gson and pushes reporting parameters down
 * through it. The caller's map goes into the template's public parameters. Those then go into the
 * template's click and show maps, into each item's public, click and show maps, and finally into
 * the header's show and click maps. Map.putAll overwrites matching keys, so at each level the
 * outer map wins over same-named keys already there.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.Map;

import org.json.JSONObject;

public class ExclusiveRecomDataParser implements TemplateDataParser<ExclusiveRecomEntity> {
    
    @Override
    public ExclusiveRecomEntity parse(JSONObject data) {
        // Returns whatever GSONUtil builds from the JSON text; the merging overload checks for
        // null.
        return GSONUtil.GsonToBean(data.toString(), ExclusiveRecomEntity.class);
    }
    
    @Override
    public ExclusiveRecomEntity parse(JSONObject data, Map<String, Object> map) {
        ExclusiveRecomEntity template = parse(data);
        if (template != null) {
            // Merging the caller's map first means every later step that reads the template's
            // public parameters carries it too.
            if (template.getPublicParameter() != null) {
                template.getPublicParameter().putAll(map);
            } else {
                template.setPublicParameter(map);
            }
    
            if (template.getClickParameter() != null) {
                template.getClickParameter().putAll(template.getPublicParameter());
            } else {
                template.setClickParameter(template.getPublicParameter());
            }
    
            if (template.getShowParameter() != null) {
                template.getShowParameter().putAll(template.getPublicParameter());
            } else {
                template.setShowParameter(template.getPublicParameter());
            }
    
            // Each item's own public map is merged before its click and show maps, so those
            // receive both item-level and template-level values.
            if (XesEmptyUtils.isNotEmpty(template.getItemList())) {
                for (int i = 0; i < template.getItemList().size(); i++) {
                    BuryParameterBean courseCardListBean = template.getItemList().get(i);
                    if (courseCardListBean.getPublicParameter() != null) {
                        courseCardListBean.getPublicParameter().putAll(template.getPublicParameter());
                    } else {
                        courseCardListBean.setPublicParameter(template.getPublicParameter());
                    }
            
                    if (courseCardListBean.getClickParameter() != null) {
                        courseCardListBean.getClickParameter().putAll(courseCardListBean.getPublicParameter());
                    } else {
                        courseCardListBean.setClickParameter(courseCardListBean.getPublicParameter());
                    }
            
                    if (courseCardListBean.getShowParameter() != null) {
                        courseCardListBean.getShowParameter().putAll(courseCardListBean.getPublicParameter());
                    } else {
                        courseCardListBean.setShowParameter(courseCardListBean.getPublicParameter());
                    }
                }
            }
            
            // The header merges in two layers: its own public parameters first, then the
            // template's, so a key present in both ends up with the template's value. Example:
            // header public {tab: x}, template public {tab: y, page: 1} and header show {} leave
            // the show map as {tab: y, page: 1}.
            if (template.getHeaderMsg() != null) {
                if (template.getHeaderMsg().getShowParameter() != null) {
                    if (template.getHeaderMsg().getPublicParameter() != null) {
                        template.getHeaderMsg().getShowParameter().putAll(template.getHeaderMsg().getPublicParameter());
                    }
                    template.getHeaderMsg().getShowParameter().putAll(template.getPublicParameter());
                } else {
                    // With no show map, the header's public map is set as the show map. The null
                    // check after it covers a header that has no public map either; in that case
                    // the template's public parameters are set directly.
                    template.getHeaderMsg().setShowParameter(template.getHeaderMsg().getPublicParameter());
                    
                    if (template.getHeaderMsg().getShowParameter() != null) {
                        template.getHeaderMsg().getShowParameter().putAll(template.getPublicParameter());
                    } else {
                        template.getHeaderMsg().setShowParameter(template.getPublicParameter());
                    }
                }
        
                // Click parameters follow the same two-layer order as the show parameters above.
                if (template.getHeaderMsg().getClickParameter() != null) {
                    if (template.getHeaderMsg().getPublicParameter() != null) {
                        template.getHeaderMsg().getClickParameter().putAll(template.getHeaderMsg().getPublicParameter());
                    }
                    template.getHeaderMsg().getClickParameter().putAll(template.getPublicParameter());
                } else {
                    template.getHeaderMsg().setClickParameter(template.getHeaderMsg().getPublicParameter());
                    
                    if (template.getHeaderMsg().getClickParameter() != null) {
                        template.getHeaderMsg().getClickParameter().putAll(template.getPublicParameter());
                    } else {
                        template.getHeaderMsg().setClickParameter(template.getPublicParameter());
                    }
                }
            }
        }
        return template;
    }
}
