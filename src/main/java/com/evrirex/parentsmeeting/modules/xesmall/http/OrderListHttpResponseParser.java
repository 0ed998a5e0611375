/*
 * Turns the order-list response into one OrderTypeEntity labelled "全部" that holds the year
 * filters, the paging numbers, the header images and one OrderEntity per element of "list".
 * orderListParser walks each order object and fills its entity from the nested orderInfo,
 * expressInfo, operateInfo, hotspotJumpCardInfo, tipInfoList, productInfos and presaleOrderInfo
 * objects. Each product object is handed to orderProductParser, which recurses into its own "list"
 * children and uses parseTeacherEntices for teacher arrays. Missing keys mostly fall back to the
 * optXxx defaults (empty string, 0, null) instead of failing. Anything that throws inside the main
 * block is caught, so the caller still gets an entity holding whatever was parsed before the
 * failure.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpandCoupon;
import com.evrirex.parentsmeeting.modules.xesmall.entity.HotspotJumpCardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SwitchYearEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TipEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListHttpResponseParser extends HttpResponseParser {

    /**
     * Reads the data object of the response. The returned entity is created before any parsing, so
     * on empty or failing input it still comes back with its label and whatever fields were
     * already set.
     */
    public OrderTypeEntity orderListParser(ResponseEntity responseEntity) {
        OrderTypeEntity mOrderTypeEntity = new OrderTypeEntity("全部");
        JSONObject dataObject = (JSONObject) responseEntity.getJsonObject();
        // hsList is null when "list" is absent or not an array; in that case only the year filter
        // below is read.
        JSONArray hsList = dataObject.optJSONArray("list");

        try {
            // optString gives "" when "orderListFilter" is absent, so the year filter is simply
            // skipped and the order list is still parsed.
            String orderListFilterStr = dataObject.optString("orderListFilter");
            if(!TextUtils.isEmpty(orderListFilterStr)){
                List<SwitchYearEntity> switchYearEntities = JsonUtil.jsonToList(orderListFilterStr, SwitchYearEntity
                        .class);

                mOrderTypeEntity.setOrderListFilter(switchYearEntities);
            }
            // Total, next page and the promotion header are read only when at least one order is
            // present, so an empty page leaves them at the entity defaults.
            if (hsList != null && hsList.length() != 0) {
                mOrderTypeEntity.setTotal(dataObject.optInt("total"));
                mOrderTypeEntity.setNextPage(dataObject.optInt("nextpage"));

                // getJSONObject throws if an element is not an object. That ends the loop through
                // the catch below, and the orders parsed before it are kept.
                for (int i = 0; i < hsList.length(); ++i) {
                    JSONObject mOrderEntity = hsList.getJSONObject(i);
                    OrderEntity mEntity = new OrderEntity();
                    // The entity is added before its fields are set. If a later step throws, this
                    // partly filled order stays in the list and the remaining orders are dropped.
                    mOrderTypeEntity.getOrderEntitys().add(mEntity);
                    // orderInfo carries the core order fields, while the flags below, such as
                    // canModifyAddr, come from the order object itself.
                    JSONObject orderInfo = mOrderEntity.optJSONObject("orderInfo");
                    mEntity.setOrderNum(orderInfo.optString("orderNum"));
                    mEntity.setCreateTime(orderInfo.optString("createTime"));
                    mEntity.setOrderStatus(orderInfo.optInt("status"));
                    mEntity.setOrderType(orderInfo.optInt("orderType"));
                    mEntity.setOrderPrice(orderInfo.optString("realPrice"));
                    mEntity.setOrderHint(orderInfo.optString("orderHint"));
                    //订单状态-文字描述
                    mEntity.setStatusDes(orderInfo.optString("statusDesc"));
                    mEntity.setOrderShowStatus(orderInfo.optInt("orderShowStatus"));
                    // Set only when the key exists, so an order without it keeps the entity's own
                    // default instead of an empty string.
                    if (orderInfo.has("promotionBtnColor")) {
                        mEntity.setPromotionBtnColor(orderInfo.getString("promotionBtnColor"));
                    }
                    // These flags are true only for the integer 1. A missing key gives 0 and so
                    // false, and any other value, such as 2, is also false.
                    mEntity.setCanModifyAddr(mOrderEntity.optInt("canModifyAddr") == 1);
                    mEntity.setSeeExpress(mOrderEntity.optInt("seeExpress") == 1);
                    mEntity.setSendId(mOrderEntity.optString("sendId"));
                    int logisticsIndex;
                    // Express details and the logistics list are filled only when expressInfo is
                    // an object. Each element of expressIds becomes one LogisticsEntity, and its
                    // "packageName" is stored as the name.
                    if (mOrderEntity.optJSONObject("expressInfo") != null) {
                        mEntity.setHasExpress(mOrderEntity.optJSONObject("expressInfo").optInt("hasExpress") == 1);
                        mEntity.setExpressNum(mOrderEntity.optJSONObject("expressInfo").optString("express_num"));
                        JSONArray expressIds = mOrderEntity.optJSONObject("expressInfo").optJSONArray("expressIds");
                        if (expressIds != null) {
                            for (logisticsIndex = 0; logisticsIndex < expressIds.length(); ++logisticsIndex) {
                                LogisticsEntity logisticsEntity = new LogisticsEntity();
                                JSONObject logisticsObject = expressIds.optJSONObject(logisticsIndex);
                                logisticsEntity.setLogisticsNo(logisticsObject.optString("logisticsNo"));
                                logisticsEntity.setLogisticsCompany(expressIds.optJSONObject(logisticsIndex).optString("logisticsCompany"));
                                logisticsEntity.setSourceCode(expressIds.optJSONObject(logisticsIndex).optString("sourceCode"));
                                logisticsEntity.setName(expressIds.optJSONObject(logisticsIndex).optString("packageName"));
                                mEntity.getLstLogistics().add(logisticsEntity);
                            }
                        }
                    }

                    // Operation fields stay unset when operateInfo is absent. operateParam is
                    // stored as its raw string and is not parsed here.
                    JSONObject operateInfo = mOrderEntity.optJSONObject("operateInfo");
                    if (operateInfo != null) {
                        mEntity.setOperationType(operateInfo.optInt("operateStatus"));
                        mEntity.setOperationText(operateInfo.optString("operateText"));
                        mEntity.setOperationParams(operateInfo.optString("operateParam"));
                        mEntity.setSchema(operateInfo.optString("schema"));
                        mEntity.setAppStore(operateInfo.optString("appStore"));
                        mEntity.setOfficialWeb(operateInfo.optString("officialWeb"));
                    }

                    JSONObject hotspotJumpCardInfo = mOrderEntity.optJSONObject("hotspotJumpCardInfo");
                    // The card is attached only when its object exists, and a card without btnInfo
                    // carries no button.
                    if (hotspotJumpCardInfo != null) {
                        HotspotJumpCardEntity hotspotJumpCardEntity = new HotspotJumpCardEntity();
                        hotspotJumpCardEntity.setTitle(hotspotJumpCardInfo.optString("title"));
                        hotspotJumpCardEntity.setContent(hotspotJumpCardInfo.optString("content"));
                        //设置图片
                        hotspotJumpCardEntity.setPictureUrl(hotspotJumpCardInfo.optString("pictureUrl"));
                        hotspotJumpCardEntity.setPictureDesc(hotspotJumpCardInfo.optString("pictureDesc"));
                        //按钮信息
                        JSONObject btnInfoJsonObject = hotspotJumpCardInfo.optJSONObject("btnInfo");
                        if (btnInfoJsonObject != null) {
                            HotspotJumpCardEntity.BtnInfo btnInfo = new HotspotJumpCardEntity.BtnInfo();
                            //设置按钮相关信息
                            btnInfo.setBtnText(btnInfoJsonObject.optString("btnText"));
                            btnInfo.setSchema(btnInfoJsonObject.optString("schema"));
                            btnInfo.setAppStore(btnInfoJsonObject.optString("appStore"));
                            btnInfo.setOfficialWeb(btnInfoJsonObject.optString("officialWeb"));

                            hotspotJumpCardEntity.setBtnInfo(btnInfo);
                        }

                        mEntity.setHotspotJumpCardInfo(hotspotJumpCardEntity);
                    }


                    //增加label
                    JSONArray tipInfoList = mOrderEntity.optJSONArray("tipInfoList");
                    // Each tip object becomes one TipEntity built with a null text info, which is
                    // filled below only if textInfo exists. Null entries in the array are skipped,
                    // so the list can be shorter than the array.
                    if (tipInfoList != null && tipInfoList.length() > 0) {
                        List<TipEntity> tipEntityList = new ArrayList<>();
                        for (int d = 0; d < tipInfoList.length(); d++) {
                            JSONObject tipInfo = tipInfoList.optJSONObject(d);
                            if (tipInfo != null) {
                                int tipType = tipInfo.optInt("tipType");
                                String bgColor = tipInfo.optString("bgColor");
                                String leftIcon = tipInfo.optString("leftIcon");
                                String rightIcon = tipInfo.optString("rightIcon");
                                TipEntity tipEntity = new TipEntity(tipType, bgColor, leftIcon, rightIcon,
                                        null);


                                JSONObject textInfo = tipInfo.optJSONObject("textInfo");
                                if (textInfo != null) {
                                    String text = textInfo.optString("text");
                                    String textColor = textInfo.optString("textColor");
                                    //创建一个TextInfo
                                    TipEntity.TextInfo textInfoEntity = new TipEntity.TextInfo(text, textColor, null);

                                    // Style info and highlight range nest the same way: each level
                                    // is created with a null child, and the child is set only when
                                    // its object is present.
                                    JSONObject styleInfoObject = textInfo.optJSONObject("styleInfo");
                                    if (styleInfoObject != null) {
                                        String styleInfoTextColor = styleInfoObject.optString("textColor");
                                        //构建一个styleInfo
                                        TipEntity.StyleInfo styleInfoEntity = new TipEntity.StyleInfo(styleInfoTextColor, null);

                                        JSONObject textHighlightRangeObject = styleInfoObject.optJSONObject("textHighlightRange");
                                        if (textHighlightRangeObject != null) {
                                            // The highlight indexes are kept as the strings given,
                                            // and a missing one becomes an empty string rather
                                            // than 0.
                                            String startIndex = textHighlightRangeObject.optString("startIndex");
                                            String endIndex = textHighlightRangeObject.optString("endIndex");
                                            //创建一个TextHighlightRange
                                            TipEntity.TextHighlightRange textHighlightRange = new TipEntity.TextHighlightRange(startIndex, endIndex);
                                            styleInfoEntity.setTextHighlightRange(textHighlightRange);
                                        }
                                        textInfoEntity.setStyleInfo(styleInfoEntity);
                                    }
                                    tipEntity.setTextInfo(textInfoEntity);
                                }

                                tipEntityList.add(tipEntity);
                            }
                        }
                        mEntity.setTipInfoList(tipEntityList);

                    }

                    //parser productInfos
                    JSONArray productInfos = mOrderEntity.optJSONArray("productInfos");
                    if (productInfos != null && productInfos.length() > 0) {
                        List<OrderProductEntity> productList = new ArrayList<>();
                        for (int d = 0; d < productInfos.length(); ++d) {
                            JSONObject jsonObject = productInfos.optJSONObject(d);
                            if (jsonObject != null) {
                                // true marks a top-level product, so its productStatus is also
                                // stored as the all-products status.
                                OrderProductEntity entity = orderProductParser(jsonObject, true);
                                productList.add(entity);
                            }
                        }
                        // If every array entry was a non-object, the list is empty and the order's
                        // product infos stay unset.
                        if (XesEmptyUtils.size(productList) > 0) {
                            mEntity.setProductInfos(productList);
                        }
                    }
                    // Presale data is copied twice: once into a PresaleOrderInfo and once into
                    // flat fields on the order itself.
                    JSONObject presaleOrderInfo = mOrderEntity.optJSONObject("presaleOrderInfo");
                    if (presaleOrderInfo != null) {
                        OrderEntity.PresaleOrderInfo info = new OrderEntity.PresaleOrderInfo();
                        info.setStage(presaleOrderInfo.optInt("stage"));
                        info.setEarnestPrice(presaleOrderInfo.optString("earnestPrice"));
                        info.setTailPrice(presaleOrderInfo.optString("tailPrice"));
                        info.setTailStartTime(presaleOrderInfo.optString("tailStartTime"));
                        info.setTailEndTime(presaleOrderInfo.optString("tailEndTime"));
                        info.setTailTimeStatus(presaleOrderInfo.optInt("tailTimeStatus"));
                        info.setTailTimeHint(presaleOrderInfo.optString("tailTimeHint"));

                        mEntity.setPresaleOrderInfo(info);

                        // Unlike the PresaleOrderInfo copy above, the flat earnest and tail prices
                        // default to "0" when missing. For example, a presale object without
                        // "tailPrice" gives the info a tail price of "" but gives the order a tail
                        // price of "0".
                        mEntity.setEarnestPrice(presaleOrderInfo.optString("earnestPrice", "0"));
                        mEntity.setTailPayStartTime(presaleOrderInfo.optString("tailStartTime"));
                        mEntity.setTailPayEndTime(presaleOrderInfo.optString("tailEndTime"));
                        mEntity.setTailPrice(presaleOrderInfo.optString("tailPrice", "0"));
                    }
                }

                if (dataObject.has("promotionHeaderImg")) {
                    JSONObject promotionHeaderImg = dataObject.optJSONObject("promotionHeaderImg");
                    // The header is stored in two variants, read from the "3x" and "x3x" keys of
                    // the same object.
                    String header3x = promotionHeaderImg.optString("3x");
                    mOrderTypeEntity.setHeader3X(header3x);
                    mOrderTypeEntity.setHeaderX3X(promotionHeaderImg.optString("x3x"));
                }
            }
        } catch (Exception ex) {
            // The error is only printed, and the partly filled result is still returned below.
            ex.printStackTrace();
        }

        return mOrderTypeEntity;
    }

    /**
     * 解析订单商品详情
     */
    private OrderProductEntity orderProductParser(JSONObject listJson, boolean isParent) {
        if (listJson == null) {
            return null;
        }
        OrderProductEntity mOrderProductEntity = new OrderProductEntity();
        mOrderProductEntity.setIsList(listJson.optInt("isList"));
        if (isParent) {
            mOrderProductEntity.setAllProductStatus(listJson.optInt("productStatus"));
        }
        mOrderProductEntity.setProductType(listJson.optInt("productType"));
        mOrderProductEntity.setStuProductId(listJson.optInt("stuProductId"));
        mOrderProductEntity.setProductId(listJson.optInt("productId"));
        mOrderProductEntity.setProductTag(listJson.optString("productTag"));
        mOrderProductEntity.setSubjectName(listJson.optString("subjectName"));
        mOrderProductEntity.setTermName(listJson.optString("termName"));
        mOrderProductEntity.setProductName(listJson.optString("productName"));
        mOrderProductEntity.setProductImg(listJson.optString("productImg"));
        mOrderProductEntity.setShowName(listJson.optString("showName"));
        mOrderProductEntity.setTotalSections(listJson.optString("totalSections"));
        mOrderProductEntity.setOrigPrice(listJson.optString("origPrice"));
        mOrderProductEntity.setDiscPrice(listJson.optString("discPrice"));
        mOrderProductEntity.setCurrPrice(listJson.optString("currPrice"));
        mOrderProductEntity.setWelfareDesc(listJson.optString("welfareDesc"));
        // productStatus is read again for every product, so a top-level product holds the same
        // value in both of its status fields.
        mOrderProductEntity.setProductStatus(listJson.optInt("productStatus"));
        mOrderProductEntity.setCanReturn(listJson.optInt("canReturn") == 1);
        mOrderProductEntity.setCanChange(listJson.optInt("canChange") == 1);
        mOrderProductEntity.setReSub(listJson.optInt("reSub"));
        mOrderProductEntity.setProductHref(listJson.optString("productHref"));
        // Both teacher lists go through parseTeacherEntices and are null when their array is
        // missing.
        mOrderProductEntity.setTeacherInfos(parseTeacherEntices(listJson.optJSONArray("teacherInfos")));
        mOrderProductEntity.setForeignTeacher(parseTeacherEntices(listJson.optJSONArray("foreignInfos")));
        mOrderProductEntity.setIsMixGift(listJson.optInt("isMixGift"));
        // Each child object is parsed with isParent false. Nesting depth follows the JSON, since
        // each child can have its own "list".
        if (listJson.optJSONArray("list") != null && listJson.optJSONArray("list").length() > 0) {
            ArrayList<OrderProductEntity> list = new ArrayList<>();
            for (int i = 0; i < listJson.optJSONArray("list").length(); i++) {
                JSONObject childObj = (JSONObject) listJson.optJSONArray("list").opt(i);
                if (childObj != null) {
                    OrderProductEntity childOrderProductEntity = orderProductParser(childObj, false);
                    list.add(childOrderProductEntity);
                }
            }
            mOrderProductEntity.setList(list);
        }
        //增赠课程信息
        JSONArray giveawayInfos = listJson.optJSONArray("giveawayInfos");
        // Giveaway entries that are not objects are skipped, and the list is set only when at
        // least one entry was read.
        if (giveawayInfos != null && giveawayInfos.length() > 0) {
            List<OrderProductGiveawayEntity.GiveAwayInfoEntity> dataList = new ArrayList<>();
            for (int i = 0; i < giveawayInfos.length(); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity entity = null;
                JSONObject giveAwayInfosObj = giveawayInfos.optJSONObject(i);
                if (giveAwayInfosObj != null) {
                    entity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();
                    entity.setProductName(giveAwayInfosObj.optString("productName"));
                    entity.setProductNum(giveAwayInfosObj.optString("productNum"));
                    dataList.add(entity);
                }
            }
            if (XesEmptyUtils.size(dataList) > 0) {
                mOrderProductEntity.setGiveAwayInfos(dataList);
            }
        }

        //实体商品集合
        JSONArray entityListArray = listJson.optJSONArray("entityList");
        // Entity items are collected the same way, but here the list is set even when every entry
        // was skipped and it is empty.
        if (entityListArray != null && entityListArray.length() > 0) {
            ArrayList<OrderKindsEntity> list = new ArrayList<>();
            for (int i = 0; i < entityListArray.length(); i++) {
                JSONObject item = entityListArray.optJSONObject(i);
                if (item != null) {
                    OrderKindsEntity entity = new OrderKindsEntity();
                    entity.setName(item.optString("name"));
                    entity.setNum(item.optInt("num"));
                    entity.setType(item.optInt("type"));
                    list.add(entity);
                }
            }
            mOrderProductEntity.setEntityList(list);
        }

        //商品数量
        mOrderProductEntity.setProductNum(listJson.optInt("productNum"));
        //领卷信息
        JSONObject couponInfo = listJson.optJSONObject("couponInfo");
        // The coupon fields are written directly into ExpandCoupon's fields, and the receive
        // window comes from the "receive_stime" and "receive_etime" keys.
        if (couponInfo != null) {
            ExpandCoupon expandCoupon = new ExpandCoupon();
            expandCoupon.receiveStime = couponInfo.optString("receive_stime");
            expandCoupon.receiveEtime = couponInfo.optString("receive_etime");
            expandCoupon.threshold = couponInfo.optString("threshold");
            expandCoupon.discount = couponInfo.optString("discount");
            expandCoupon.validTimeDesc = couponInfo.optString("validTimeDesc");
            mOrderProductEntity.setExpandCoupon(expandCoupon);
        }
        return mOrderProductEntity;
    }

    /**
     * Returns null rather than an empty list when the array is missing, so either teacher field of
     * a product can be null.
     */
    private List<CourseMallTeacherEntity> parseTeacherEntices(JSONArray teacherInfos) {
        if (teacherInfos == null) {
            return null;
        }
        List<CourseMallTeacherEntity> listTeacherEntices = new ArrayList<>();
        for (int j = 0; j < teacherInfos.length(); ++j) {
            JSONObject teacherObj = teacherInfos.optJSONObject(j);
            CourseMallTeacherEntity teacherEntity = new CourseMallTeacherEntity(teacherObj.optString("teacherIcon"),
                    teacherObj.optString("teacherName"));
            // teacherType is read as a string and then parsed. A value like "2" sets type 2, while
            // a missing key gives "", which throws NumberFormatException. That exception is
            // caught, so the teacher is still added with its default type.
            try {
                teacherEntity.setType(Integer.parseInt(teacherObj.optString("teacherType")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            listTeacherEntices.add(teacherEntity);
        }
        return listTeacherEntices;
    }
}
