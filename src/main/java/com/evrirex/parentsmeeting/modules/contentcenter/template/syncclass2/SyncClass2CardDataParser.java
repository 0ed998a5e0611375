/*
 * Builds SyncClassCard2Entity from JSON and merges tracking parameters in layers: the caller's
 * public map goes over the card's, card maps go over header and footer, header maps go over header
 * filter items, and the card's public map goes over list items. Each merge is a putAll, so the
 * later map wins on equal keys. For example, an inner {k:1} merged under an outer {k:2} ends as
 * {k:2}. Because each block reads maps already merged above it, the order of the blocks carries
 * meaning.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SyncClass2CardDataParser implements TemplateDataParser<SyncClassCard2Entity> {
    private SyncClassCard2Entity parseBase(JSONObject jsonObject) {
        // When the conversion yields null, the loop is skipped and null is returned.
        SyncClassCard2Entity cardEntity = GSONUtil.GsonToBean(jsonObject.toString(),SyncClassCard2Entity.class);
        if(cardEntity!=null){
            if(cardEntity.getHeaderMsg()!=null&&cardEntity.getHeaderMsg().getItemMsg()!=null){
                if(cardEntity.getHeaderMsg().getItemMsg().getSift()!=null){
                    List<SiftBean> siftBeanList = cardEntity.getHeaderMsg().getItemMsg().getSift();
                    for(SiftBean siftBean:siftBeanList){
                        // Only the value 1 marks a filter item selected. Any other value clears
                        // the flag, so the tab strip's selected styling follows this field
                        // exactly.
                        if(siftBean.getIsSelect()==1){
                            siftBean.setSelected(true);
                        }else{
                            siftBean.setSelected(false);
                        }
                    }
                }

            }
        }


        return cardEntity;
    }

    @Override
    public SyncClassCard2Entity parse(JSONObject jsonObject) {
        return parseBase(jsonObject);
    }

    @Override
    public SyncClassCard2Entity parse(JSONObject jsonData,Map<String, Object> publicParameter) {
        SyncClassCard2Entity cardEntity = parseBase(jsonData);
        if (cardEntity != null) {
            //模块点击公参
            if (cardEntity.getPublicParameter() != null) {
                cardEntity.getPublicParameter().putAll(publicParameter);
            } else {
                cardEntity.setPublicParameter(publicParameter);
            }
            // The merged public map is then put over the card's click and show maps. Click
            // {a:0,c:4} with the public map above becomes {a:2,b:3,c:4}.
            if (cardEntity.getClickParameter() != null) {
                cardEntity.getClickParameter().putAll(cardEntity.getPublicParameter());
            } else {
                cardEntity.setClickParameter(cardEntity.getPublicParameter());
            }
            if (cardEntity.getShowParameter() != null) {
                cardEntity.getShowParameter().putAll(cardEntity.getPublicParameter());
            } else {
                cardEntity.setShowParameter(cardEntity.getPublicParameter());
            }

            //头部的
            if (cardEntity.getHeaderMsg() != null) {
                //这块很复杂,是为了将Item的埋点参数和模块级别上的埋点参数,
                // 以及整个卡片级别上的埋点参数进行了一层组合关系,外层的会覆盖里面的
                //头部信息展现的曝光埋点
                if (cardEntity.getHeaderMsg().getShowParameter() != null) {//模板和Item的组合公共参数
                    // The header show map is built from three layers, each overriding the last:
                    // its own show values, then the header public map, then the card public map.
                    // For example, show {k:s}, header public {k:h} and card public {k:c} end as
                    // {k:c}.
                    if (cardEntity.getHeaderMsg().getPublicParameter() != null) {
                        cardEntity.getHeaderMsg().getShowParameter().putAll(cardEntity.getHeaderMsg().getPublicParameter());//模板最细节Item的参数覆盖模板级别的参数
                    }
                    cardEntity.getHeaderMsg().getShowParameter().putAll(cardEntity.getPublicParameter());//模板和Item的组合公共参数,外层的覆盖里面一层的
                } else {
                    // With no header show map, the header public map is adopted and the card
                    // public map is put over it. If the header has no public map either, the card
                    // public map is used, so the filter items below have a header show map to
                    // read.
                    cardEntity.getHeaderMsg().setShowParameter(cardEntity.getHeaderMsg().getPublicParameter());
                    if (cardEntity.getHeaderMsg().getShowParameter() != null) {
                        cardEntity.getHeaderMsg().getShowParameter().putAll(cardEntity.getPublicParameter());//继承上一层的养成
                    } else {
                        cardEntity.getHeaderMsg().setShowParameter(cardEntity.getPublicParameter());
                    }
                }

                //头部信息的点击埋点
                if(cardEntity.getHeaderMsg().getClickParameter()!=null){
                    if(cardEntity.getHeaderMsg().getPublicParameter()!=null){
                        // Header click follows the same layering as header show, with the card
                        // public map winning.
                        cardEntity.getHeaderMsg().getClickParameter().putAll(cardEntity.getHeaderMsg().getPublicParameter());
                    }
                    cardEntity.getHeaderMsg().getClickParameter().putAll(cardEntity.getPublicParameter());
                }else{
                    cardEntity.getHeaderMsg().setClickParameter(cardEntity.getHeaderMsg().getPublicParameter());
                    if(cardEntity.getHeaderMsg().getClickParameter()!=null){
                        cardEntity.getHeaderMsg().getClickParameter().putAll(cardEntity.getPublicParameter());
                    }else{
                        cardEntity.getHeaderMsg().setClickParameter(cardEntity.getPublicParameter());
                    }
                }

                // The filter items read the header click and show maps just built, so this loop
                // must follow the header merges.
                if(cardEntity.getHeaderMsg().getItemMsg()!=null){
                    if(XesEmptyUtils.isNotEmpty(cardEntity.getHeaderMsg().getItemMsg().getSift())){
                        for(int i=0;i<cardEntity.getHeaderMsg().getItemMsg().getSift().size();i++){
                            SiftBean item = cardEntity.getHeaderMsg().getItemMsg().getSift().get(i);
                            if(item!=null){
                                  //点击埋点
                                if(item.getClickParameter()!=null){
                                    if(item.getPublicParameter()!=null){
                                        // Within an item, its own click values are overridden by
                                        // its public map, and both are overridden by the header
                                        // click map.
                                        item.getClickParameter().putAll(item.getPublicParameter());//本Item的PublicParameter覆盖Item里面的ClickParameter
                                    }
                                    item.getClickParameter().putAll(cardEntity.getHeaderMsg().getClickParameter());//HeaderMsg里面的ClickParameter覆盖Item里面的ClickParameter
                                }else{
                                    if (item.getPublicParameter() != null) {
                                        // A copy is made, so putting header values into it leaves
                                        // the item's own public map unchanged.
                                        item.setClickParameter(new HashMap<>(item.getPublicParameter()));
                                    }
                                    if(item.getClickParameter()!=null){
                                        item.getClickParameter().putAll(cardEntity.getHeaderMsg().getClickParameter());
                                    }else{
                                        // An item with neither a click nor a public map takes the
                                        // header click map itself.
                                        item.setClickParameter(cardEntity.getHeaderMsg().getClickParameter());
                                    }
                                }
                                //展现埋点
                                if (item.getShowParameter() != null) {//模板和Item的组合公共参数
                                    if (item.getPublicParameter() != null) {
                                        item.getShowParameter().putAll(item.getPublicParameter());//Item的PublicParameter覆盖Item里面的ShowParameter
                                    }
                                    // Show maps follow the same order as click maps: item show,
                                    // then item public, then header show, with the last winning.
                                    item.getShowParameter().putAll(cardEntity.getHeaderMsg().getShowParameter());//最外层的覆盖里面的
                                } else {
                                    if (item.getPublicParameter() != null) {
                                        // A copy is made, so the header merge below does not write
                                        // into the item's public map.
                                        item.setShowParameter(new HashMap<>(item.getPublicParameter()));
                                    }
                                    if (item.getShowParameter() != null) {
                                        item.getShowParameter().putAll(cardEntity.getHeaderMsg().getShowParameter());
                                    } else {
                                        item.setShowParameter(cardEntity.getHeaderMsg().getShowParameter());
                                    }
                                }

                            }
                        }
                    }
                }


            }


            // The footer uses the same layering as the header, but has no per-item step.
            if(cardEntity.getFooterMsg()!=null){
                if (cardEntity.getFooterMsg().getShowParameter() != null) {//模板和Item的组合公共参数
                    if (cardEntity.getFooterMsg().getPublicParameter() != null) {
                        cardEntity.getFooterMsg().getShowParameter().putAll(cardEntity.getFooterMsg().getPublicParameter());
                    }
                    cardEntity.getFooterMsg().getShowParameter().putAll(cardEntity.getPublicParameter());
                } else {
                    cardEntity.getFooterMsg().setShowParameter(cardEntity.getFooterMsg().getPublicParameter());
                    if (cardEntity.getFooterMsg().getShowParameter() != null) {
                        cardEntity.getFooterMsg().getShowParameter().putAll(cardEntity.getPublicParameter());//继承上一层的养成
                    } else {
                        cardEntity.getFooterMsg().setShowParameter(cardEntity.getPublicParameter());
                    }
                }

                if(cardEntity.getFooterMsg().getClickParameter()!=null){
                    if (cardEntity.getFooterMsg().getPublicParameter() != null) {
                        cardEntity.getFooterMsg().getClickParameter().putAll(cardEntity.getFooterMsg().getPublicParameter());
                    }
                    cardEntity.getFooterMsg().getClickParameter().putAll(cardEntity.getPublicParameter());
                }else{
                    cardEntity.getFooterMsg().setClickParameter(cardEntity.getFooterMsg().getPublicParameter());
                    if(cardEntity.getFooterMsg().getClickParameter()!=null){
                        cardEntity.getFooterMsg().getClickParameter().putAll(cardEntity.getPublicParameter());
                    }else{
                        cardEntity.getFooterMsg().setClickParameter(cardEntity.getPublicParameter());
                    }
                }



            }


            // List items first get the card public map put over their own public map. That merged
            // map is then put over their click and show maps, so the precedence is own click or
            // show, then own public, then card public, with the last winning.
            List<? extends BuryParameterBean> itemList = cardEntity.getItemList();
            if(XesEmptyUtils.isNotEmpty(itemList)){
                for(int j=0;j<itemList.size();j++){
                    BuryParameterBean baseItem = itemList.get(j);

                    if(baseItem.getPublicParameter()!=null){
                        baseItem.getPublicParameter().putAll(cardEntity.getPublicParameter());
                    }else{
                        baseItem.setPublicParameter(cardEntity.getPublicParameter());
                    }
                    if(baseItem.getClickParameter()!=null){
                        baseItem.getClickParameter().putAll(baseItem.getPublicParameter());
                    }else{
                        baseItem.setClickParameter(baseItem.getPublicParameter());
                    }

                    if(baseItem.getShowParameter()!=null){
                        baseItem.getShowParameter().putAll(baseItem.getPublicParameter());
                    }else{
                        baseItem.setShowParameter(baseItem.getPublicParameter());
                    }



                }

            }
        }
        // Returns null when the JSON could not be turned into an entity.
        return cardEntity;
    }

}
