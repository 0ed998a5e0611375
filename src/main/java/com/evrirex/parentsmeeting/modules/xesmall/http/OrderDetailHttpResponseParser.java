/*
 * Turns JSON bodies from the mall order endpoints into entity objects: the order detail with its
 * products, prices, discounts, group-buy and pre-sale data, course refund information, logistics
 * and package tracking, and refund check results. Public parsers take a ResponseEntity or
 * JSONObject and hand nested structures to private helpers, and orderProductParser recurses into
 * mixed-product children. Address fields in the order receiver, the address history and the
 * package send addresses are AES-decrypted with one shared key constant, while the logistic detail
 * address is copied as plain text. On failure some parsers return a partly filled entity and
 * others return null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.AesUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.ActionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.entity.RefundEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DiscountDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpandCoupon;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressLogisticDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageCountEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ExpressPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GrouponSharePosterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsExpressEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the key constant, so one instance can serve any number of calls in any
 * order, and each parser builds fresh entities from the JSON it is given. Parse errors are
 * reported through MobAgent under the inherited TAG.
 */
public class OrderDetailHttpResponseParser extends HttpResponseParser {

    // 地址字段解密密钥
    private static final String ADDRESS_AES_KEY = "YOUR_AES_KEY_PLACEHOLDER";

    /**
     * Scans actionList in order and returns a new ActionEntity for the first element whose action
     * is order_refund, copying href into jumpUrl; later matches are ignored. An absent or empty
     * array, or no match, gives null, and orderProductParser stores that null directly as the
     * refund action. For example [{action:pay},{action:order_refund,name:Refund,href:u}] yields
     * action order_refund, name Refund and jumpUrl u.
     */
    private ActionEntity parserActionData(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("actionList");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildObject = jsonArray.optJSONObject(i);
                ActionEntity actionEntity = new ActionEntity();
                String action = jsonChildObject.optString("action");
                // An element without an action key gets an empty string from optString and so
                // never matches.
                if ("order_refund".equals(action)) {
                    actionEntity.setAction(jsonChildObject.optString("action"));
                    actionEntity.setName(jsonChildObject.optString("name"));
                    actionEntity.setJumpUrl(jsonChildObject.optString("href"));
                    return actionEntity;
                }
            }
        }

        return null;
    }

    /**
     * Builds the order detail in a fixed order of sections: header, group-buy, receiver, address
     * history, products, pre-sale, price, operation and promise. All sections share one try block,
     * so an exception stops parsing at that point and the entity is returned holding only the
     * sections already filled; this method never returns null. The order matters wherever a later
     * section reads a value an earlier one set, as the pre-sale and price sections do.
     */
    public OrderDetailEntity orderListDetailParser(ResponseEntity responseEntity) {
        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        try {
            // The cast requires the response body to have been parsed as a JSON object.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            orderDetailEntity.setSourceType(jsonObject.optString("sourceType"));
            orderDetailEntity.setSourceCode(jsonObject.optString("sourceCode"));
            // orderInfo is required. If it is absent, optJSONObject returns null, the next line
            // throws, and the catch returns an entity holding only sourceType and sourceCode.
            JSONObject orderInfoObject = jsonObject.optJSONObject("orderInfo");
            orderDetailEntity.setOrderNum(orderInfoObject.optString("orderNum"));
            orderDetailEntity.setOrderType(orderInfoObject.optString("orderType"));
            orderDetailEntity.setCreateTime(orderInfoObject.optString("createTime"));
            orderDetailEntity.setPayTypeName(orderInfoObject.optString("payTypeName"));
            // payStatus is read as an int and becomes 0 when missing or not numeric.
            orderDetailEntity.setPayStatus(orderInfoObject.optInt("payStatus"));
            orderDetailEntity.setStatusDes(orderInfoObject.optString("statusDesc"));
            orderDetailEntity.setOrderHint(orderInfoObject.optString("orderHint"));
            {
                JSONObject groupObj = jsonObject.optJSONObject("groupOn");
                if (groupObj != null) {
                    OrderDetailGrouponEntity grouponEntity = new OrderDetailGrouponEntity();
                    grouponEntity.setTimeDiff(groupObj.optInt("timeDiff"));
                    grouponEntity.setGrouponEndTime(groupObj.optString("grouponEndTime"));
                    grouponEntity.setGroupOnStatusId(groupObj.optInt("groupOnStatusId"));
                    grouponEntity.setGrouponNum(groupObj.optInt("grouponNum"));
                    grouponEntity.setGrouponType(groupObj.optInt("grouponProType"));
                    grouponEntity.setGrouponOrderNum(groupObj.optString("grouponOrderNum"));
                    grouponEntity.setGrouponExpires(groupObj.optString("grouponExpires"));
                    grouponEntity.setGroupPosterUrl(groupObj.optString("groupPosterUrl"));
                    {
                        // The member list is set only when stuInfo is an array. Non-object
                        // elements are skipped, so the list can be shorter than the array and may
                        // be empty.
                        JSONArray stuInfo = groupObj.optJSONArray("stuInfo");
                        if (stuInfo != null) {
                            List<OrderDetailGrouponEntity.StuInfo> infos = new ArrayList<>();
                            for (int i = 0; i < stuInfo.length(); i++) {
                                JSONObject object = stuInfo.optJSONObject(i);
                                if (object != null) {
                                    OrderDetailGrouponEntity.StuInfo info = new OrderDetailGrouponEntity.StuInfo();
                                    // isGroupMaster is a numeric flag. Only the value 1 marks the
                                    // group master, so 0, 2 or a missing key all give false.
                                    info.setGroupMaster(object.optInt("isGroupMaster") == 1);
                                    info.setAvatarPath(object.optString("avatarPath"));
                                    info.setName(object.optString("name"));
                                    info.setStuId(object.optString("stuId"));
                                    info.setOrderStatusDesc(object.optString("orderStatusDesc"));
                                    info.setPayStatusId(object.optInt("payStatusId"));
                                    infos.add(info);
                                }
                            }
                            grouponEntity.setStuInfos(infos);
                        }
                    }
                    // The group-buy entity is attached even when stuInfo is missing; in that case
                    // its member list stays unset.
                    orderDetailEntity.setGroupOn(grouponEntity);
                }
            }
            {
                JSONObject recipientAddress = jsonObject.optJSONObject("receiver");
                // A receiver is added only when it has a non-empty name. An empty name leaves the
                // send-info list untouched even when the other fields are present.
                if (recipientAddress != null && !TextUtils.isEmpty(recipientAddress.optString("name"))) {
                    // The new SendInfo goes onto the list the entity already holds, not onto a
                    // fresh list, so getSendInfos must return a list that can be appended to.
                    ArrayList<SendInfo> sendInfos = orderDetailEntity.getSendInfos();
                    SendInfo sendInfo = new SendInfo();
                    sendInfo.setRecipientName(recipientAddress.optString("name"));
                    sendInfo.setRecipientPhone(recipientAddress.optString("phone"));
                    // Province, city, region and address arrive AES-encrypted with PKCS7 padding
                    // and are decrypted with the shared key, while name and phone are copied as
                    // sent. The region value becomes the county name.
                    sendInfo.setProvinceName(AesUtils.aesPKCS7PaddingDecrypt(recipientAddress.optString("province"), ADDRESS_AES_KEY));
                    sendInfo.setCityName(AesUtils.aesPKCS7PaddingDecrypt(recipientAddress.optString("city"), ADDRESS_AES_KEY));
                    sendInfo.setCountyName(AesUtils.aesPKCS7PaddingDecrypt(recipientAddress.optString("region"), ADDRESS_AES_KEY));
                    sendInfo.setRecipientAdds(AesUtils.aesPKCS7PaddingDecrypt(recipientAddress.optString("address"), ADDRESS_AES_KEY));
                    sendInfos.add(sendInfo);
                }
            }

            // canModifyAddr and seeExpress are kept as ints and default to 0 when absent.
            orderDetailEntity.setCanModifyAddr(jsonObject.optInt("canModifyAddr"));
            orderDetailEntity.setSeeExpress(jsonObject.optInt("seeExpress"));
            {
                JSONArray addrModHis = jsonObject.optJSONArray("addrModHistory");
                if (addrModHis != null && addrModHis.length() > 0) {
                    // The list is attached to the entity before it is filled. Because the entity
                    // holds this same list object, entries added in the loop show up in it, and if
                    // a later decrypt throws, the entries added so far remain.
                    List<AddressAdjustEntity> addressAdjuLst = new ArrayList<>();
                    orderDetailEntity.setLstAddress(addressAdjuLst);
                    for (int i = 0; i < addrModHis.length(); i++) {
                        JSONObject addrChangeObj = addrModHis.optJSONObject(i);
                        if (addrChangeObj != null) {
                            AddressAdjustEntity addrChangeEntity = new AddressAdjustEntity();
                            addrChangeEntity.setName(addrChangeObj.optString("name"));
                            addrChangeEntity.setPhone(addrChangeObj.optString("phone"));
                            // Uses the same four encrypted fields and the same key as the receiver
                            // block; parserAddressAdjustEntity repeats this mapping for a single
                            // object.
                            addrChangeEntity.setProvince(AesUtils.aesPKCS7PaddingDecrypt(addrChangeObj.optString("province"), ADDRESS_AES_KEY));
                            addrChangeEntity.setCity(AesUtils.aesPKCS7PaddingDecrypt(addrChangeObj.optString("city"), ADDRESS_AES_KEY));
                            addrChangeEntity.setRegion(AesUtils.aesPKCS7PaddingDecrypt(addrChangeObj.optString("region"), ADDRESS_AES_KEY));
                            addrChangeEntity.setAddress(AesUtils.aesPKCS7PaddingDecrypt(addrChangeObj.optString("address"), ADDRESS_AES_KEY));
                            addrChangeEntity.setModify_time(addrChangeObj.optString("modify_time"));
                            addressAdjuLst.add(addrChangeEntity);
                        }
                    }
                }
            }
            //处理产品列表
            JSONArray prodInfos = jsonObject.optJSONArray("productInfo");
            // Each product goes through orderProductParser with isParent true, so top-level
            // products also record productStatus as their overall status. An exception thrown
            // inside that parser ends the whole order parse through the outer catch.
            if (prodInfos != null && prodInfos.length() > 0) {
                List<OrderProductEntity> orderProductInfoList = new ArrayList<>();
                for (int i = 0; i < prodInfos.length(); i++) {
                    JSONObject prodData = prodInfos.optJSONObject(i);
                    if (prodData != null) {
                        orderProductInfoList.add(orderProductParser(prodData, true));
                    }
                }
                // The array can be non-empty yet hold no objects. The collected list is then empty
                // and the product list is left unset rather than set to an empty list.
                if (XesEmptyUtils.size(orderProductInfoList) > 0) {
                    orderDetailEntity.setProductInfoList(orderProductInfoList);
                }
            }
            //预售信息
            JSONObject preSaleObject = jsonObject.optJSONObject("presaleOrderInfo");
            // Pre-sale data is optional. The earnest amounts are ints that default to 0, and the
            // tail price is kept as a string that defaults to the text 0, so a missing tailPrice
            // still yields a value.
            if (preSaleObject != null) {
                OrderDetailEntity.PreSaleEntity entity = new OrderDetailEntity.PreSaleEntity();
                entity.setStage(preSaleObject.optInt("stage"));
                entity.setEarnestPrice(preSaleObject.optInt("earnestPrice", 0));
                entity.setEarnestExpandPrice(preSaleObject.optInt("earnestExpandPrice", 0));
                entity.setTailPrice(preSaleObject.optString("tailPrice", "0"));
                entity.setTailPayStartTime(preSaleObject.optString("tailStartTime"));
                entity.setTailPayEndTime(preSaleObject.optString("tailEndTime"));
                entity.setTailTimeStatus(preSaleObject.optInt("tailTimeStatus"));
                entity.setTailTimeHint(preSaleObject.optString("tailTimeHint"));
                // The order status is copied from whatever the entity holds at this point in the
                // method. The operation status is read from operateInfo directly, since the
                // operation fields are only assigned later, when operateInfo is parsed.
                entity.setOrderStatus(orderDetailEntity.getPayStatusId());
                JSONObject preSaleOpObject = jsonObject.optJSONObject("operateInfo");
                // With operateInfo {operateStatus:3}, opStatus becomes 3. Without operateInfo the
                // later operation section is skipped too, so opStatus takes whatever operation
                // type the entity held when it was created.
                entity.setOpStatus(preSaleOpObject != null
                        ? preSaleOpObject.optInt("operateStatus") : orderDetailEntity.getOperationType());
                orderDetailEntity.setPreSaleEntity(entity);
            }
            //价格信息
            JSONObject payObj = jsonObject.optJSONObject("price");
            // The price block runs after the header, so orderType is already set when the pre-sale
            // flag below is computed.
            if (payObj != null) {
                OrderDetailEntity.PayPriceEntity payPrice = new OrderDetailEntity.PayPriceEntity();
                payPrice.setOriginalPrice(payObj.optString("originalPrice"));
                payPrice.setRealPrice(payObj.optString("realPrice"));
                // 订单类型 5 为预售
                payPrice.setPreSale(String.valueOf(5).equals(orderDetailEntity.getOrderType()));
                // Promotions keep their array order and non-object entries are dropped. The list
                // is set whenever promotionInfo is an array, even an empty one.
                JSONArray promobjects = payObj.optJSONArray("promotionInfo");
                if (promobjects != null) {
                    List<OrderDetailEntity.PromotionEntity> promotionList = new ArrayList<>();
                    int length = promobjects.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = promobjects.optJSONObject(i);
                        if (obj != null) {
                            OrderDetailEntity.PromotionEntity promotionEntity = new OrderDetailEntity.PromotionEntity();
                            promotionEntity.setPromotionName(obj.optString("promotionName"));
                            promotionEntity.setPromotionPrice(obj.optString("promotionPrice"));
                            promotionList.add(promotionEntity);
                        }
                    }
                    payPrice.setPromotionEntities(promotionList);
                }
                //预付卡的抵扣价格
                orderDetailEntity.setPrePaidCardPrice(payObj.optString("prepaidCardPrice"));
                JSONObject discountObj = payObj.optJSONObject("promotionDetail");
                if (discountObj != null) {
                    DiscountDetailEntity discountDetailEntity = new DiscountDetailEntity();
                    // totalPrice is stored twice. optInt gives a number and falls back to 0 when
                    // the value cannot be read as one, while the string copy on the next line
                    // keeps the text exactly as sent.
                    discountDetailEntity.setTotalPrice(discountObj.optInt("totalPrice"));
                    discountDetailEntity.setStringTotalPrice(discountObj.optString("totalPrice"));
                    // The three promotion dimensions are parsed independently, so a missing
                    // dimension object yields null for that dimension only.
                    discountDetailEntity.setProductDetailEntity(parseDimensionDetailEntity(discountObj.optJSONObject("productPromotion")));
                    discountDetailEntity.setOrderDetailEntity(parseDimensionDetailEntity(discountObj.optJSONObject("orderPromotion")));
                    discountDetailEntity.setCouponDetailEntity(parseDimensionDetailEntity(discountObj.optJSONObject("couponPromotion")));
                    orderDetailEntity.setDiscountDetailEntity(discountDetailEntity);
                }
                // payPrice is attached last. An exception inside the price block therefore leaves
                // the entity with no payPrice, although the prepaid price and discount detail set
                // earlier remain.
                orderDetailEntity.setPayPriceEntity(payPrice);
            }

            //操作状态
            JSONObject objectOp = jsonObject.optJSONObject("operateInfo");
            // The operation data is stored as an OperationEntity and also copied into the entity's
            // flat operationType, operationText and operationParams fields, so both views hold the
            // same values.
            if (objectOp != null) {
                OrderDetailEntity.OperationEntity operationEntity = new OrderDetailEntity.OperationEntity();
                operationEntity.setOperateStatus(objectOp.optInt("operateStatus"));
                operationEntity.setOperateText(objectOp.optString("operateText"));
                operationEntity.setOperateParam(objectOp.optString("operateParam"));
                orderDetailEntity.setOperateInfo(operationEntity);

                orderDetailEntity.setOperationType(operationEntity.getOperateStatus());
                orderDetailEntity.setOperationText(operationEntity.getOperateText());
                orderDetailEntity.setOperationParams(operationEntity.getOperateParam());
            }
            // promiseInfo carries the express description and promise text. When it is absent, the
            // entity's promise info stays unset.
            JSONObject promiseInfo = jsonObject.optJSONObject("promiseInfo");
            if (promiseInfo != null) {
                OrderDetailEntity.PromiseInfo info = new OrderDetailEntity.PromiseInfo();
                info.setExpressDesc(promiseInfo.optString("expressDesc"));
                info.setPromise(promiseInfo.optString("promise"));
                orderDetailEntity.setPromiseInfo(info);
            }
        } catch (Exception e) {
            // Failures are only printed, and the caller receives whatever was filled before the
            // throw.
            e.printStackTrace();
        }

        return orderDetailEntity;
    }

    /**
     * Maps one promotion dimension into its title, price, reduced amount and a two-level
     * breakdown: kinds taken from detail and, for each kind, its discounted products taken from
     * that kind's own detail array. Null input returns null, so a missing dimension stays null in
     * DiscountDetailEntity.
     */
    private DiscountDetailEntity.DimensionDetailEntity parseDimensionDetailEntity(JSONObject discountDetail) {
        if (discountDetail == null) {
            return null;
        }
        DiscountDetailEntity.DimensionDetailEntity detailEntity = new DiscountDetailEntity.DimensionDetailEntity();
        detailEntity.setTitle(discountDetail.optString("title"));
        detailEntity.setPrice(discountDetail.optString("price"));
        detailEntity.setReduced(discountDetail.optString("reduced"));
        // price is read a second time into the string price field, so price and stringPrice hold
        // the same text.
        detailEntity.setStringPrice(discountDetail.optString("price"));
        {
            JSONArray jsonArray = discountDetail.optJSONArray("detail");
            // kindList is set only when the detail array is non-empty, and non-object elements are
            // skipped.
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<DiscountDetailEntity.KindDetailEntity> kindList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObjectProduct = jsonArray.optJSONObject(i);
                    if (jsonObjectProduct != null) {
                        DiscountDetailEntity.KindDetailEntity kindDetailEntity = new DiscountDetailEntity.KindDetailEntity();
                        kindDetailEntity.setKindName(jsonObjectProduct.optString("name"));
                        kindDetailEntity.setKindPrice(jsonObjectProduct.optString("price"));
                        kindDetailEntity.setPromotionType(jsonObjectProduct.optString("promotionType"));
                        {
                            // This nested detail key belongs to the kind object, not to the
                            // dimension, even though it has the same name as the outer array.
                            JSONArray kindItem = jsonObjectProduct.optJSONArray("detail");
                            if (kindItem != null && kindItem.length() > 0) {
                                int kidLength = kindItem.length();
                                List<DiscountDetailEntity.DiscountItemEntity> discountItemList = new ArrayList<>();
                                for (int j = 0; j < kidLength; j++) {
                                    JSONObject objectitem = kindItem.optJSONObject(j);
                                    if (objectitem != null) {
                                        DiscountDetailEntity.DiscountItemEntity discountItemEntity = new DiscountDetailEntity.DiscountItemEntity();
                                        discountItemEntity.setPrice(objectitem.optString("price"));
                                        discountItemEntity.setProductName(objectitem.optString("productName"));
                                        // subjectName from the response becomes the product
                                        // subject.
                                        discountItemEntity.setProductSubject(objectitem.optString("subjectName"));
                                        discountItemList.add(discountItemEntity);
                                    }
                                }
                                kindDetailEntity.setProductList(discountItemList);
                            }
                        }
                        kindList.add(kindDetailEntity);
                    }
                }
                detailEntity.setKindList(kindList);
            }
        }
        return detailEntity;
    }

    /**
     * Public and recursive. It converts one product object together with its mixed-product
     * children under list, its entity rows, giveaways, expand coupon and buy-gift detail. isParent
     * is true only for top-level products from the order detail, and children are parsed with
     * false. Null input returns null. Exceptions are not caught here, so they reach the caller.
     */
    public OrderProductEntity orderProductParser(JSONObject prodData, boolean isParent) {
        if (prodData == null) {
            return null;
        }
        OrderProductEntity productEntity = new OrderProductEntity();
        // The refund action comes from this product's own actionList and is null when none of its
        // actions is order_refund.
        productEntity.setRefundAction(parserActionData(prodData));
        productEntity.setIsList(prodData.optInt("isList"));
        // Only a top-level product records productStatus as the overall status. A child parsed
        // with isParent false leaves that field at its default, although it still sets
        // productStatus below.
        if (isParent) {
            productEntity.setAllProductStatus(prodData.optInt("productStatus"));
        }
        productEntity.setOrderProductId(prodData.optString("orderProductId"));
        productEntity.setProductType(prodData.optInt("productType"));
        productEntity.setStuProductId(prodData.optInt("stuProductId"));
        productEntity.setProductId(prodData.optInt("productId"));
        productEntity.setProductTag(prodData.optString("productTag"));
        productEntity.setSubjectName(prodData.optString("subjectName"));
        productEntity.setTermName(prodData.optString("termName"));
        productEntity.setProductName(prodData.optString("productName"));
        productEntity.setProductImg(prodData.optString("productImg"));
        productEntity.setShowName(prodData.optString("showName"));
        productEntity.setTotalSections(prodData.optString("totalSections"));
        productEntity.setOrigPrice(prodData.optString("origPrice"));
        productEntity.setPromPrice(prodData.optString("promPrice"));
        productEntity.setDiscPrice(prodData.optString("discPrice"));
        productEntity.setCurrPrice(prodData.optString("currPrice"));
        productEntity.setWelfareDesc(prodData.optString("welfareDesc"));
        productEntity.setProductStatus(prodData.optInt("productStatus"));
        productEntity.setCourseBatchId(prodData.optString("courseBatchId"));
        // canReturn goes into returnStatus as an int and productMsg into the refund product
        // message, so these keys differ from their setter names.
        productEntity.setReturnStatus(prodData.optInt("canReturn"));
        productEntity.setRefundProductType(prodData.optInt("refundProductType"));
        productEntity.setRefundProductMsg(prodData.optString("productMsg"));
        // canChange and, below, canStudyCenter are true only for the value 1.
        productEntity.setCanChange(prodData.optInt("canChange") == 1);
        productEntity.setReSub(prodData.optInt("reSub"));
        productEntity.setProductHref(prodData.optString("productHref"));
        productEntity.setCanStudyCenter(prodData.optInt("canStudyCenter") == 1);
        productEntity.setStudyCenterScheme(prodData.optString("studyCenterScheme"));
        productEntity.setChangeHref(prodData.optString("changeHref"));
        productEntity.setProductCardHref(prodData.optString("productCardHref"));
        // Teacher and foreign-teacher arrays share one parser. A missing array gives null for that
        // list, not an empty list.
        productEntity.setTeacherInfos(parseTeacherEntices(prodData.optJSONArray("teacherInfos")));
        productEntity.setForeignTeacher(parseTeacherEntices(prodData.optJSONArray("foreignInfos")));
        productEntity.setIsMixGift(prodData.optInt("isMixGift"));
        //处理混合商品
        if (prodData.optJSONArray("list") != null && prodData.optJSONArray("list").length() > 0) {
            ArrayList<OrderProductEntity> orderProductEntities = new ArrayList<>();
            for (int i1 = 0; i1 < prodData.optJSONArray("list").length(); i1++) {
                // opt returns the raw element, which is cast to JSONObject. An element that is
                // neither null nor an object therefore throws ClassCastException out of this
                // method.
                JSONObject jsonChild = (JSONObject) prodData.optJSONArray("list").opt(i1);
                if (jsonChild != null) {
                    orderProductEntities.add(orderProductParser(jsonChild, false));
                }
            }
            productEntity.setList(orderProductEntities);
        }
        JSONArray array = prodData.optJSONArray("entityList");
        // Entity rows keep their array order. Non-object rows are skipped, and the list is set
        // only when the array is non-empty.
        if (array != null && array.length() > 0) {
            ArrayList<OrderKindsEntity> orderKinds = new ArrayList<>();
            for (int i2 = 0; i2 < array.length(); i2++) {
                JSONObject kindsObject = array.optJSONObject(i2);
                if (kindsObject != null) {
                    OrderKindsEntity kindsEntity = new OrderKindsEntity();
                    kindsEntity.setName(kindsObject.optString("name"));
                    kindsEntity.setNum(kindsObject.optInt("num"));
                    kindsEntity.setType(kindsObject.optInt("type"));
                    kindsEntity.setDeliveryStatus(kindsObject.optString("deliveryStatus"));
                    kindsEntity.setProductStatus(kindsObject.optInt("productStatus"));
                    kindsEntity.setCanReturn(kindsObject.optInt("canReturn"));
                    orderKinds.add(kindsEntity);
                }
            }
            productEntity.setEntityList(orderKinds);
        }
        //赠品
        {
            JSONArray array1 = prodData.optJSONArray("giveawayInfos");
            // Giveaways are set only when at least one element was an object, so a non-empty array
            // holding no objects leaves the field unset.
            if (array1 != null && array1.length() > 0) {
                List<OrderProductGiveawayEntity.GiveAwayInfoEntity> entityList = new ArrayList<>();
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject jsonObject = array1.optJSONObject(i);
                    if (jsonObject != null) {
                        OrderProductGiveawayEntity.GiveAwayInfoEntity entity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();
                        entity.setProductName(jsonObject.optString("productName"));
                        entity.setProductNum(jsonObject.optString("productNum"));
                        entityList.add(entity);
                    }
                }
                if (XesEmptyUtils.size(entityList) > 0) {
                    productEntity.setGiveAwayInfos(entityList);
                }
            }

        }
        // productNum is an int here, while the giveaway counts above are kept as strings.
        productEntity.setProductNum(prodData.optInt("productNum"));
        {
            // couponInfo values are written straight into public fields of ExpandCoupon;
            // receive_stime and receive_etime become receiveStime and receiveEtime.
            JSONObject conpon = prodData.optJSONObject("couponInfo");
            if (conpon != null) {
                ExpandCoupon coupon = new ExpandCoupon();
                coupon.receiveStime = conpon.optString("receive_stime");
                coupon.receiveEtime = conpon.optString("receive_etime");
                coupon.threshold = conpon.optString("threshold");
                coupon.discount = conpon.optString("discount");
                coupon.validTimeDesc = conpon.optString("validTimeDesc");
                productEntity.setExpandCoupon(coupon);
            }
        }
        {
            //买赠详情
            JSONObject tabInfoData = prodData.optJSONObject("buygiftDetail");
            // buygiftDetail holds two parts parsed by the same helper. The second argument tells
            // the helper which part it is reading, and a missing part becomes null.
            if (tabInfoData != null) {
                OrderProductGiveawayEntity.BuyGiftDetailEntity buyGiftDetail = new OrderProductGiveawayEntity.BuyGiftDetailEntity();
                JSONObject goodsData = tabInfoData.optJSONObject("goodsData");
                buyGiftDetail.setGoodsData(parseBuyGiftDetailItem(goodsData, "goodsData"));
                JSONObject othersData = tabInfoData.optJSONObject("othersData");
                buyGiftDetail.setOthersData(parseBuyGiftDetailItem(othersData, "othersData"));
                productEntity.setBuyGiftDetail(buyGiftDetail);
            }
        }
        return productEntity;
    }

    /**
     * Builds one buy-gift part and tags it with objectType. The shared totals are copied as
     * strings. The giftsDetails array is read as other-gift rows when objectType is othersData and
     * as goods-gift rows for any other value. Null data returns null. If an element of
     * giftsDetails is not an object, optJSONObject gives null, the first read throws, and the
     * exception propagates to the caller.
     */
    private OrderProductGiveawayEntity.BuyGiftDetailItemEntity parseBuyGiftDetailItem(JSONObject objectData, String objectType) {
        if (objectData != null) {
            OrderProductGiveawayEntity.BuyGiftDetailItemEntity itemEntity = new OrderProductGiveawayEntity.BuyGiftDetailItemEntity();
            itemEntity.setType(objectType);
            itemEntity.setAllProducPrice(objectData.optString("allProducPrice"));
            itemEntity.setGiftProductNum(objectData.optString("giftProductNum"));
            itemEntity.setGiftproductDesc(objectData.optString("giftproductDesc"));
            JSONArray giftDetails = objectData.optJSONArray("giftsDetails");
            if (giftDetails != null) {
                // The comparison is exact, so goodsData and any unexpected type both take the else
                // branch.
                if ("othersData".equals(objectType)) {
                    List<OrderProductGiveawayEntity.OtherDataItemEntity> otherlst = new ArrayList<>();
                    for (int i = 0; i < giftDetails.length(); i++) {
                        JSONObject jsonObject = giftDetails.optJSONObject(i);
                        OrderProductGiveawayEntity.OtherDataItemEntity otherItem = new OrderProductGiveawayEntity.OtherDataItemEntity();
                        otherItem.setGiftType(jsonObject.optInt("giftType"));
                        otherItem.setGiftTypeName(jsonObject.optString("giftTypeName"));
                        try {
                            // optString gives an empty string rather than null for a missing key,
                            // so parsing is attempted for every item. If fromJsonList throws, the
                            // catch leaves the names unset and the item is still added below.
                            if (jsonObject.optString("giftProductNames") != null) {
                                List<String> stringList = JsonUtil.fromJsonList(jsonObject.optString("giftProductNames"), String.class);
                                otherItem.setGiftProductNames(stringList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        otherlst.add(otherItem);
                    }
                    itemEntity.setOtherGiftsDetails(otherlst);

                } else {
                    List<OrderProductGiveawayEntity.GiveAwayInfoEntity> giftEntityList = new ArrayList<>();
                    for (int i = 0; i < giftDetails.length(); i++) {
                        JSONObject itemJson = giftDetails.optJSONObject(i);
                        OrderProductGiveawayEntity.GiveAwayInfoEntity entity = new OrderProductGiveawayEntity.GiveAwayInfoEntity();
                        // Goods gifts reuse GiveAwayInfoEntity: giftProductName becomes the
                        // product name and giftProductStatus is stored in the productNum field.
                        entity.setProductName(itemJson.optString("giftProductName"));
                        entity.setProductNum(itemJson.optString("giftProductStatus"));
                        giftEntityList.add(entity);
                    }
                    itemEntity.setGiftsDetails(giftEntityList);
                }

            }
            return itemEntity;
        }
        return null;
    }

    /**
     * Returns null for a missing array, otherwise one entity per element with its icon and name,
     * in array order. teacherType arrives as text and is parsed to an int: 2 gives type 2, while
     * an empty or non-numeric value throws inside the try, is printed, and leaves the type at the
     * entity's default.
     */
    private List<CourseMallTeacherEntity> parseTeacherEntices(JSONArray courceTeachers) {
        if (courceTeachers == null) {
            return null;
        }
        List<CourseMallTeacherEntity> teacherEntityList = new ArrayList<>();
        for (int j = 0; j < courceTeachers.length(); j++) {
            JSONObject item = courceTeachers.optJSONObject(j);
            // optJSONObject gives null for a non-object element, and this line would then throw
            // out to the caller.
            CourseMallTeacherEntity teacherEntity = new CourseMallTeacherEntity(item.optString("teacherIcon"), item.optString("teacherName"));
            try {
                teacherEntity.setType(Integer.parseInt(item.optString("teacherType")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            teacherEntityList.add(teacherEntity);
        }
        return teacherEntityList;
    }

    /**
     * Builds the course-drop data: one ReturnCourse per courseInfo element, then the agreement
     * text, the refund reasons and the first failure description. Any exception is reported
     * through MobAgent and logged, and the method then returns null rather than a partial entity.
     * This covers a bad number in subject_ids or term_ids and a non-object refund reason.
     */
    public ReturnCourseOldEntity returnCourseInfoParser(ResponseEntity responseEntity) {
        ReturnCourseOldEntity entity;
        try {
            entity = new ReturnCourseOldEntity();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray courseInfoArray = jsonObject.optJSONArray("courseInfo");
            if (courseInfoArray != null) {
                for (int i = 0; i < courseInfoArray.length(); i++) {
                    JSONObject courseObj = courseInfoArray.optJSONObject(i);
                    // courseObj is read without a check. For a non-object element it is null, this
                    // call throws, and the outer catch takes over.
                    JSONObject chapterObj = courseObj.optJSONObject("chapter_info");
                    // ReturnCourse is an inner class, so each instance is created through the
                    // owning entity.
                    ReturnCourseOldEntity.ReturnCourse returnCourse = entity.new ReturnCourse();
                    if (chapterObj != null) {
                        returnCourse.setLeftChapter(chapterObj.optString("returnPayCnt"));
                        returnCourse.setReturnMoney(chapterObj.optString("returnPrice"));
                        // gongbenfei is read with optInt, which yields 0 when it is missing. A
                        // failure here is only logged, and the remaining fields are still filled.
                        try {
                            returnCourse.setMaterialPrice(chapterObj.optInt("gongbenfei"));
                        } catch (Exception e) {
                            Loger.i("dropcourse", "gongbenfei:" + e.toString());
                        }
                        // The notice and the entity-level return money are overwritten by every
                        // course that has chapter_info, so with several courses the last one wins.
                        // With returnPayCnt 3 and returnPrice 120.00, the notice embeds 3 as the
                        // remaining sessions and 120.00 as the refund amount.
                        entity.setRefundExplainNotice(String.format("剩余场次%s,退还金额%s元", chapterObj.optString("returnPayCnt"), chapterObj.optString("returnPrice")));
                        entity.setReturnMoney(chapterObj.optString("returnPrice"));
                    }

                    JSONObject course = courseObj.optJSONObject("course_info");
                    if (course != null) {
                        returnCourse.setName(course.optString("course_name"));
                        returnCourse.setTime(course.optString("schooltime_name"));
                        returnCourse.setTeacher(course.optString("teacher_name"));
                        returnCourse.setPrice(course.optString("real_price"));
                        returnCourse.setStuCouId(course.optString("id"));
                        // Only the first comma-separated subject id is used, so 2,7 gives 2. A
                        // missing or non-numeric value makes parseInt throw, and the outer catch
                        // then discards the whole result.
                        int subjectId = Integer.parseInt(course.optString("subject_ids").split(",")[0]);
                        returnCourse.setSubjectId(subjectId);

                        // With one to three term ids the first id becomes the term, exactly four
                        // ids map to term 5, and five or more leave the term unset. For example
                        // 1,2 gives 1 and 1,2,3,4 gives 5. An empty string skips this step.
                        String term_ids = course.optString("term_ids");
                        if (!TextUtils.isEmpty(term_ids)) {
                            String[] terms = term_ids.split(",");
                            if (terms.length > 0 && terms.length < 4) {
                                returnCourse.setTermId(Integer.parseInt(terms[0]));
                            } else if (terms.length == 4) {
                                returnCourse.setTermId(5);
                            }
                        }
                    }
                    // These entity-level values come from the top-level object but are assigned
                    // inside the loop. They are set once per course with the same values and stay
                    // unset when courseInfo is absent or empty. isShowRefExpNotice defaults to 1,
                    // so a missing flag shows the notice.
                    entity.setShowRefExpNotice(jsonObject.optInt("isShowRefExpNotice", 1) == 1);
                    entity.setWarning(jsonObject.optString("warning"));
                    String tips = jsonObject.optString("tips");
                    // A non-empty tips string replaces the built-in refund note, and both get the
                    // same heading followed by a newline.
                    if (!TextUtils.isEmpty(tips)) {
                        entity.setAnotation("退课说明：\n" + tips);
                    } else {
                        entity.setAnotation("退课说明：\n退款后，退款金额将退回至“我的余额”中，请通过App或Web进行查阅。");
                    }
                    // canRefund and isReturnOthers default to 0, so each flag is true only when
                    // the value is exactly 1.
                    returnCourse.setRefundable(courseObj.optInt("canRefund", 0) == 1);
                    returnCourse.setReturnOthers(courseObj.optInt("isReturnOthers", 0) == 1);
                    entity.getLstCourse().add(returnCourse);
                }
            }
            //退款说明 以及退课原因配置
            JSONArray agreeArray = jsonObject.optJSONArray("agreement");
            // Agreement lines are joined with single newlines and no trailing newline, so [a,b]
            // becomes a, newline, b. A missing array gives an empty string. get appends each
            // element's string form, so non-string entries are included as text.
            StringBuilder sb = new StringBuilder();
            if (agreeArray != null) {
                for (int j = 0; j < agreeArray.length(); j++) {
                    if (j != 0) {
                        sb.append("\n");
                    }
                    sb.append(agreeArray.get(j));
                }
            }
            entity.setAgreement(sb.toString());

            JSONArray objeArray = jsonObject.optJSONArray("returnReason");
            if (objeArray != null) {
                for (int j = 0; j < objeArray.length(); j++) {
                    // getJSONObject throws for a non-object reason, which ends parsing and makes
                    // the method return null.
                    JSONObject object = objeArray.getJSONObject(j);
                    ReturnCourseOldEntity.RefundReason refundReason = entity.new RefundReason();
                    refundReason.setReasonId(object.optString("id"));
                    refundReason.setReasonName(object.optString("name"));
                    entity.getLstRefundReason().add(refundReason);
                }
            }

            //不满足退款条件配置
            JSONArray failArray = jsonObject.optJSONArray("returnFailDesc");
            // Only the first returnFailDesc entry is used. Its desc becomes the limit reason and
            // any later entries are ignored.
            if (failArray != null && failArray.length() > 0) {
                JSONObject failObj = failArray.getJSONObject(0);
                entity.setLimitReason(failObj.optString("desc"));
            }
            return entity;
        } catch (Exception e) {
            // The failure is reported for analytics and logged with the exception message, and the
            // method then returns null.
            MobAgent.httpResponseParserError(TAG, "returnCourseInfoParser", e.getMessage());
            Loger.e(TAG, "returnCourseInfoParser:e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Chooses the poster fields by share mode. For an open group-buy, the poster comes from
     * uploadUrl and the mini-page image and share title are also set; otherwise only posterUrl is
     * read. The flag is stored on the entity in both cases, and jsonObject must be non-null
     * because both branches read from it.
     */
    public GrouponSharePosterEntity detailSharePosterParser(boolean isOpenGroupon, JSONObject jsonObject) {
        GrouponSharePosterEntity entity = new GrouponSharePosterEntity();
        entity.setOpenGroupon(isOpenGroupon);
        if (isOpenGroupon) {
            //拼团信息
            entity.setPosterImageUrl(jsonObject.optString("uploadUrl"));
            entity.setMiniPageImageUrl(jsonObject.optString("wxShareImg"));
            entity.setWxShareTitle(jsonObject.optString("wxShareTitle"));
        } else {
            //普通信息
            entity.setPosterImageUrl(jsonObject.optString("posterUrl"));
        }
        return entity;
    }

    /**
     * Maps goods_infos into GoodsInfo items with their textbook items and subject names. Returns
     * null when the array is absent or empty. It also returns null when any textbook item or
     * subject entry is not an object, because getJSONObject then throws JSONException and the
     * whole list is discarded.
     */
    private List<PackageItemEntity.GoodsInfo> getGoodsInfoList(JSONObject jsonObject) {
        JSONArray packageItemArray = jsonObject.optJSONArray("goods_infos");
        if (packageItemArray != null && packageItemArray.length() > 0) {
            List<PackageItemEntity.GoodsInfo> goodsInfos = new ArrayList<>();
            try {
                for (int i = 0; i < packageItemArray.length(); i++) {
                    // The GoodsInfo is created and added even when the element is not an object.
                    // Such an element contributes an empty item, so the list length matches the
                    // array length.
                    PackageItemEntity.GoodsInfo packageItem = new PackageItemEntity.GoodsInfo();
                    JSONObject infoObj = packageItemArray.optJSONObject(i);
                    if (infoObj != null) {
                        packageItem.setProductId(infoObj.optString("product_id"));
                        packageItem.setProductName(infoObj.optString("product_name"));
                        packageItem.setSourceType(infoObj.optInt("source_type"));
                        packageItem.setSourceName(infoObj.optString("source_name"));
                        packageItem.setShowType(infoObj.optInt("show_type"));
                        // is_reissue defaults to false, and total_num is stored as the goods
                        // count.
                        packageItem.setReissue(infoObj.optBoolean("is_reissue", false));
                        packageItem.setImgUrl(infoObj.optString("img_url"));
                        packageItem.setGoodsCount(infoObj.optInt("total_num"));

                        JSONArray itemsArray = infoObj.optJSONArray("items");
                        if (itemsArray != null && itemsArray.length() > 0) {
                            List<PackageItemEntity.TextBook> textBookLst = new ArrayList<>();
                            for (int j = 0; j < itemsArray.length(); j++) {
                                PackageItemEntity.TextBook textBook = new PackageItemEntity.TextBook();
                                JSONObject itemsObj = itemsArray.getJSONObject(j);
                                textBook.setOrderNum(itemsObj.optString("order_num"));
                                textBook.setGoodsName(itemsObj.optString("goods_name"));
                                textBook.setProductName(itemsObj.optString("product_name"));
                                textBook.setProductId(itemsObj.optString("product_id"));
                                textBook.setSourceCode(itemsObj.optString("source_code"));
                                // Each textbook takes its source type from the enclosing goods
                                // info, not from the item, so all textbooks of one goods info
                                // share that value.
                                textBook.setSourceType(infoObj.optInt("source_type"));
                                textBookLst.add(textBook);
                            }
                            packageItem.setTextBookList(textBookLst);
                        }
                        JSONArray subArray = infoObj.optJSONArray("subject_names");
                        if (subArray != null && subArray.length() > 0) {
                            List<String> subLst = new ArrayList<>();
                            for (int k = 0; k < subArray.length(); k++) {
                                // subject_names holds objects with a name key rather than bare
                                // strings, and only the names are kept.
                                JSONObject subObj = subArray.getJSONObject(k);
                                subLst.add(subObj.optString("name"));
                            }
                            packageItem.setSubjectList(subLst);
                        }
                    }
                    goodsInfos.add(packageItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return goodsInfos;
        }
        return null;
    }

    /**
     * Never returns null: without a promise object the result is an empty ExpressPromise.
     * tracks_list sits beside promise_info inside promise, but it is read only when promise_info
     * exists and is attached to that PromiseInfo, so tracks are dropped when promise_info is
     * missing.
     */
    private PackageItemEntity.ExpressPromise getPromiseInfo(JSONObject jsonObject) {
        PackageItemEntity.ExpressPromise promise = new PackageItemEntity.ExpressPromise();
        JSONObject promObj = jsonObject.optJSONObject("promise");
        if (promObj == null) {
            return promise;
        }
        promise.setStatus(promObj.optInt("status"));
        promise.setCompleteTime(promObj.optString("complete_time"));
        promise.setExpressCompany(promObj.optString("express_company"));
        promise.setExpressCompanyName(promObj.optString("express_company_name"));
        promise.setLastNode(promObj.optInt("last_node"));
        promise.setSubLevelNode(promObj.optInt("sub_level_node"));

        JSONObject promiseInfo = promObj.optJSONObject("promise_info");
        if (promiseInfo != null) {
            PackageItemEntity.PromiseInfo promiseInfo1 = new PackageItemEntity.PromiseInfo();
            promiseInfo1.setAction(promiseInfo.optString("action"));
            promiseInfo1.setDate(promiseInfo.optString("date"));
            promiseInfo1.setMsg(promiseInfo.optString("msg"));
            JSONArray trackArray = promObj.optJSONArray("tracks_list");
            if (trackArray != null && trackArray.length() > 0) {
                List<PackageItemEntity.TrackInfo> trackInfoList = new ArrayList<>();
                for (int i = 0; i < trackArray.length(); i++) {
                    // Track entries must be objects. A non-object entry throws here, and because
                    // nothing in this helper catches it, parseExpressPackgeInfo's catch turns it
                    // into a null result.
                    JSONObject trackObj = trackArray.optJSONObject(i);
                    PackageItemEntity.TrackInfo trackInfo = new PackageItemEntity.TrackInfo();
                    trackInfo.setExpressStatus(trackObj.optInt("express_status"));
                    trackInfo.setOperateInfo(trackObj.optString("operate_info"));
                    trackInfo.setOperateTime(trackObj.optString("operate_time"));
                    trackInfoList.add(trackInfo);
                }
                promiseInfo1.setTrackInfoList(trackInfoList);
            }
            promise.setPromiseInfo(promiseInfo1);
        }
        return promise;
    }


    /**
     * Returns null for an absent or empty tracks array, otherwise one TraceItemEntity per element
     * in array order. A non-object element throws to parseExpressLogisticDetailEntity, which has
     * no catch of its own.
     */
    private List<ExpressLogisticDetailEntity.TraceItemEntity> getTraceItemEntityList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            List<ExpressLogisticDetailEntity.TraceItemEntity> itemEntityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ExpressLogisticDetailEntity.TraceItemEntity itemEntity = new ExpressLogisticDetailEntity.TraceItemEntity();
                JSONObject itemObject = jsonArray.optJSONObject(i);
                itemEntity.setExpressStatus(itemObject.optInt("express_status"));
                itemEntity.setOperateInfo(itemObject.optString("operate_info"));
                itemEntity.setOperateTime(itemObject.optString("operate_time"));
                itemEntityList.add(itemEntity);
            }
            return itemEntityList;
        }
        return null;
    }

    /**
     * Copies each element's string form, so numeric tracking numbers become text, and optString
     * gives an empty string for a null element. Returns null for an absent or empty array.
     */
    private List<String> getExpressNumberList(JSONArray jsonArray) {
        List<String> stringList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            stringList = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    stringList.add(jsonArray.optString(i));
                }
            } catch (Exception e) {
                return null;
            }

        }
        return stringList;
    }

    /**
     * Public single-object form of the address history mapping, with the same four fields
     * AES-decrypted using the shared key. A null input still returns a new, empty
     * AddressAdjustEntity rather than null.
     */
    public AddressAdjustEntity parserAddressAdjustEntity(JSONObject jsonObject) {
        AddressAdjustEntity adjustEntity = new AddressAdjustEntity();
        if (jsonObject != null) {
            adjustEntity.setName(jsonObject.optString("name"));
            adjustEntity.setPhone(jsonObject.optString("phone"));
            adjustEntity.setProvince(AesUtils.aesPKCS7PaddingDecrypt(jsonObject.optString("province"), ADDRESS_AES_KEY));
            adjustEntity.setCity(AesUtils.aesPKCS7PaddingDecrypt(jsonObject.optString("city"), ADDRESS_AES_KEY));
            adjustEntity.setRegion(AesUtils.aesPKCS7PaddingDecrypt(jsonObject.optString("region"), ADDRESS_AES_KEY));
            adjustEntity.setAddress(AesUtils.aesPKCS7PaddingDecrypt(jsonObject.optString("address"), ADDRESS_AES_KEY));
            adjustEntity.setModify_time(jsonObject.optString("modify_time"));
        }
        return adjustEntity;
    }

    /**
     * Builds one package's logistic detail: status fields, tracking numbers, trace list, delivery
     * address and promise. Returns null when the response or its JSON object is null. There is no
     * try here, so exceptions from this method or its helpers reach the caller.
     */
    public ExpressLogisticDetailEntity parseExpressLogisticDetailEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject resObject = (JSONObject) responseEntity.getJsonObject();
        if (resObject == null) {
            return null;
        }
        ExpressLogisticDetailEntity detailEntity = new ExpressLogisticDetailEntity();
        detailEntity.setStatus(resObject.optInt("status"));
        detailEntity.setDeliveryStatus(resObject.optInt("delivery_status"));
        detailEntity.setPromiseMsg(resObject.optString("promise_msg"));
        detailEntity.setCustomUrl(resObject.optString("custom_url"));
        detailEntity.setExpressCompany(resObject.optInt("express_company"));
        detailEntity.setExpressCompanyName(resObject.optString("express_company_name"));
        detailEntity.setCompleteTime(resObject.optString("complete_time"));
        detailEntity.setOutStockTime(resObject.optString("out_stock_time"));

        // Both helpers return null rather than an empty list when their arrays are missing or
        // empty.
        detailEntity.setExpressNumList(getExpressNumberList(resObject.optJSONArray("express_num")));
        detailEntity.setTraceItemEntityList(getTraceItemEntityList(resObject.optJSONArray("tracks_list")));

        JSONObject detailObj = resObject.optJSONObject("detail_address");
        // Unlike the order and package addresses, detail_address fields are copied as plain text
        // without decryption. The province, city and county ids are ints that default to 0, and
        // recipient_adds becomes the detailed address.
        if (detailObj != null) {
            ExpressLogisticDetailEntity.DetailAddress detailAddress = new ExpressLogisticDetailEntity.DetailAddress();
            detailAddress.setProvinceName(detailObj.optString("province_name"));
            detailAddress.setCityName(detailObj.optString("city_name"));
            detailAddress.setCountyName(detailObj.optString("county_name"));
            detailAddress.setProvinceId(detailObj.optInt("province_id"));
            detailAddress.setCityId(detailObj.optInt("city_id"));
            detailAddress.setCountyId(detailObj.optInt("county_id"));
            detailAddress.setDetailAddress(detailObj.optString("recipient_adds"));

            detailAddress.setRecipientName(detailObj.optString("recipient_name"));
            detailAddress.setRecipientPhoneNumber(detailObj.optString("recipient_phone"));
            detailEntity.setDetailAddress(detailAddress);
        }
        JSONObject promiseObj = resObject.optJSONObject("promise_info");
        // promise_info here is a direct child of the response, and its action, date and msg are
        // copied as strings.
        if (promiseObj != null) {
            ExpressLogisticDetailEntity.PromiseInfo promiseInfo = new ExpressLogisticDetailEntity.PromiseInfo();
            promiseInfo.setAction(promiseObj.optString("action"));
            promiseInfo.setDate(promiseObj.optString("date"));
            promiseInfo.setMsg(promiseObj.optString("msg"));
            detailEntity.setPromiseInfo(promiseInfo);
        }
        return detailEntity;
    }

    /**
     * Returns a count entity only when list is a non-empty array of objects, each giving a package
     * name and count. A null response or body, a missing or empty list, or any element that is not
     * an object, which makes getJSONObject throw, all give null. Callers therefore cannot tell
     * these cases apart.
     */
    public ExpressPackageCountEntity parseExpressPackageCountInfo(ResponseEntity responseEntity) {
        if (responseEntity != null) {
            ExpressPackageCountEntity countEntity = new ExpressPackageCountEntity();
            JSONObject resJsonObj = (JSONObject) responseEntity.getJsonObject();
            if (resJsonObj != null) {
                JSONArray packageArrary = resJsonObj.optJSONArray("list");
                if (packageArrary != null && packageArrary.length() > 0) {
                    int size = packageArrary.length();
                    List<ExpressPackageCountEntity.PackageEntity> packageEntityList = new ArrayList<>();
                    try {
                        for (int i = 0; i < size; i++) {
                            JSONObject pkObj = packageArrary.getJSONObject(i);
                            ExpressPackageCountEntity.PackageEntity pkEntity = new ExpressPackageCountEntity.PackageEntity();
                            pkEntity.setPackageCount(pkObj.optInt("count"));
                            pkEntity.setPackageName(pkObj.optString("name"));
                            packageEntityList.add(pkEntity);
                        }
                        countEntity.setPackageEntityList(packageEntityList);
                        return countEntity;
                    } catch (JSONException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null response or body and for any exception during parsing. Otherwise it
     * returns an entity with totalCount, plus a package list when list is a non-empty array. A
     * present but empty list gives an entity whose package list is unset.
     */
    public ExpressPackageEntity parseExpressPackgeInfo(ResponseEntity responseEntity) {
        ExpressPackageEntity packageEntity = new ExpressPackageEntity();
        if (responseEntity != null) {
            JSONObject resObj = (JSONObject) responseEntity.getJsonObject();
            if (resObj != null) {
                try {
                    packageEntity.setTotalCount(resObj.optInt("totalCount"));
                    JSONArray jsonArray = resObj.optJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<PackageItemEntity> itemEntityList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // Non-object entries are skipped. For each package, the goods list and
                            // the promise come from helpers: getGoodsInfoList may give null, while
                            // getPromiseInfo always gives an object.
                            if (jsonObject != null) {
                                PackageItemEntity itemEntity = new PackageItemEntity();
                                itemEntity.setStuId(jsonObject.optString("stu_id"));
                                itemEntity.setOrderNum(jsonObject.optString("order_num"));
                                itemEntity.setProvinceName(jsonObject.optString("province_name"));
                                itemEntity.setCityName(jsonObject.optString("city_name"));
                                itemEntity.setDeliveryStatus(jsonObject.optInt("delivery_status"));
                                itemEntity.setPromiseMsg(jsonObject.optString("promise_msg"));
                                itemEntity.setDeliveryStatusName(jsonObject.optString("delivery_name"));
                                itemEntity.setRecipientAdds(jsonObject.optString("recipient_adds"));
                                itemEntity.setGoodsInfoList(getGoodsInfoList(jsonObject));
                                itemEntity.setExpressPromise(getPromiseInfo(jsonObject));
                                JSONObject buttonObj = jsonObject.optJSONObject("buttons");
                                // buttons is a single object, not an array, and its jump key
                                // becomes the link URL.
                                if (buttonObj != null) {
                                    PackageItemEntity.ClickButton button = new PackageItemEntity.ClickButton();
                                    button.setType(buttonObj.optString("type"));
                                    button.setName(buttonObj.optString("name"));
                                    button.setLinkUrl(buttonObj.optString("jump"));
                                    itemEntity.setClickButton(button);
                                }
                                itemEntityList.add(itemEntity);
                            }
                        }
                        packageEntity.setPackageItemEntityList(itemEntityList);
                    }
                    return packageEntity;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Always returns a LogisticsTypeEntity. The send and unsent lists are parsed by the same
     * helper, and each may be null when it is absent or empty. Exceptions are printed and the
     * partly filled entity is still returned, so a failure in the unsent list leaves the sent list
     * in place.
     */
    public LogisticsTypeEntity orderPackagesParser(ResponseEntity responseEntity) {
        LogisticsTypeEntity listEntity = new LogisticsTypeEntity();
        if (responseEntity != null) {
            try {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null) {
                    JSONObject packObj = jsonObject.optJSONObject("list");
                    if (packObj != null) {
                        listEntity.setSentList(parserLogisticsArr(packObj.optJSONArray("sendList")));
                        listEntity.setUnSendList(parserLogisticsArr(packObj.optJSONArray("unSendList")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listEntity;
    }

    /**
     * Turns each package object into a LogisticsPackageEntity with its promise, send status,
     * decrypted send address, products, logistics ids, traces and checked flag. Returns null for
     * an absent or empty array. Non-object elements are skipped, so the result can be an empty
     * list.
     */
    private List<LogisticsPackageEntity> parserLogisticsArr(JSONArray array) {
        if (array != null && array.length() > 0) {
            List<LogisticsPackageEntity> entityList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    LogisticsPackageEntity entity = new LogisticsPackageEntity();
                    {
                        JSONObject promiseObj = jsonObject.optJSONObject("promiseInfo");
                        if (promiseObj != null) {
                            LogisticsPackageEntity.PromiseInfoEntity promiseInfoEntity = new LogisticsPackageEntity.PromiseInfoEntity();
                            // content and time in the response become the info and date fields.
                            promiseInfoEntity.setPromise(promiseObj.optString("promise"));
                            promiseInfoEntity.setInfo(promiseObj.optString("content"));
                            promiseInfoEntity.setDate(promiseObj.optString("time"));
                            entity.setPromiseInfoEntity(promiseInfoEntity);
                        }
                    }
                    entity.setSendStatus(jsonObject.optInt("sendStatus"));
                    JSONObject addressObj = jsonObject.optJSONObject("sendAddress");
                    if (addressObj != null) {
                        LogisticsPackageEntity.SendAddressEntity addressEntity = new LogisticsPackageEntity.SendAddressEntity();
                        addressEntity.setName(addressObj.optString("name"));
                        addressEntity.setPhone(addressObj.optString("phone"));
                        // The send address uses the same AES decryption and key as the order
                        // receiver.
                        addressEntity.setProvince(AesUtils.aesPKCS7PaddingDecrypt(addressObj.optString("province"), ADDRESS_AES_KEY));
                        addressEntity.setCity(AesUtils.aesPKCS7PaddingDecrypt(addressObj.optString("city"), ADDRESS_AES_KEY));
                        addressEntity.setRegion(AesUtils.aesPKCS7PaddingDecrypt(addressObj.optString("region"), ADDRESS_AES_KEY));
                        addressEntity.setAddress(AesUtils.aesPKCS7PaddingDecrypt(addressObj.optString("address"), ADDRESS_AES_KEY));
                        addressEntity.setLogisticsName(addressObj.optString("logisticsName"));
                        addressEntity.setLogisticsNo(addressObj.optString("logisticsNo"));
                        entity.setSendAddress(addressEntity);
                    }
                    JSONArray branchArray = jsonObject.optJSONArray("productInfos");
                    if (branchArray != null && branchArray.length() > 0) {
                        ArrayList<LogisticsPackageEntity.ProductInfoEntity> childList = new ArrayList<>();
                        for (int pos = 0; pos < branchArray.length(); pos++) {
                            JSONObject proJson = branchArray.optJSONObject(pos);
                            // parsePackageProduct returns null for a non-object element, and that
                            // element is skipped here.
                            LogisticsPackageEntity.ProductInfoEntity prefEntity = parsePackageProduct(proJson);
                            if (prefEntity != null) {
                                childList.add(prefEntity);
                            }
                        }
                        entity.setProductInfo(childList);
                    }
                    {
                        JSONObject logisticsInfo = jsonObject.optJSONObject("logisticsInfo");
                        if (logisticsInfo != null) {
                            LogisticsPackageEntity.LogisticsInfoEntity infoEntity = new LogisticsPackageEntity.LogisticsInfoEntity();
                            infoEntity.setLogisticsNo(logisticsInfo.optString("logisticsNo"));
                            infoEntity.setLogisticsId(logisticsInfo.optString("logisticsId"));
                            entity.setLogisticsInfo(infoEntity);
                        }
                    }
                    // The entity joins the list before its traces and express entity are set.
                    // Since the list holds the same object, those later setters still appear in
                    // the result.
                    entityList.add(entity);

                    {
                        JSONArray expressArray = jsonObject.optJSONArray("expressInfo");
                        if (expressArray != null && expressArray.length() > 0) {
                            List<LogisticsExpressEntity.TraceEntity> traceEntityList = new ArrayList<>();
                            for (int pos = 0; pos < expressArray.length(); pos++) {
                                JSONObject expObj = expressArray.optJSONObject(pos);
                                if (expObj != null) {
                                    LogisticsExpressEntity.TraceEntity traceEntity = new LogisticsExpressEntity.TraceEntity();
                                    traceEntity.setTime(expObj.optString("time"));
                                    traceEntity.setContent(expObj.optString("content"));
                                    traceEntityList.add(traceEntity);
                                }

                            }
                            entity.setTraceEntities(traceEntityList);
                        }
                    }
                    {
                        // logisticsInfo is read a second time to build the LogisticsExpressEntity.
                        // Its number comes from logisticsInfo, but the company name comes from
                        // sendAddress and is an empty string when there is no sendAddress.
                        JSONObject expressObj = jsonObject.optJSONObject("logisticsInfo");
                        if (expressObj != null) {
                            LogisticsExpressEntity logisticsExpressEntity = new LogisticsExpressEntity();
                            String logisticsName = addressObj != null
                                    ? addressObj.optString("logisticsName") : "";
                            logisticsExpressEntity.setLogisticsName(logisticsName);
                            logisticsExpressEntity.setLogisticsNo(expressObj.optString("logisticsNo"));
                            entity.setLogisticsExpressEntity(logisticsExpressEntity);
                        }
                    }
                    // isChecked is true only for the value 1.
                    entity.setChecked(jsonObject.optInt("isChecked") == 1);
                }
            }

            return entityList;
        }
        return null;
    }

    /**
     * Returns null only for null input; otherwise it returns a ProductInfoEntity with its name,
     * identity name, goods count as a string and its sendData rows. An exception while reading
     * sendData, such as one caused by a non-object row, is printed. The entity is then returned
     * without sendData, because the list is assigned only after the loop.
     */
    private LogisticsPackageEntity.ProductInfoEntity parsePackageProduct(JSONObject proJson) {
        if (proJson == null) {
            return null;
        }
        LogisticsPackageEntity.ProductInfoEntity prefEntity = new LogisticsPackageEntity.ProductInfoEntity();
        try {
            prefEntity.setProductName(proJson.optString("productName"));
            prefEntity.setIdentityName(proJson.optString("identityName"));
            prefEntity.setGoodsCount(proJson.optString("goodsCount"));
            JSONArray childArray = proJson.optJSONArray("sendData");
            if (childArray != null && childArray.length() > 0) {
                List<LogisticsPackageEntity.SendDataEntity> branchList = new ArrayList<>();
                for (int posc = 0; posc < childArray.length(); posc++) {
                    JSONObject childObj = childArray.optJSONObject(posc);
                    LogisticsPackageEntity.SendDataEntity dataEntity = new LogisticsPackageEntity.SendDataEntity();
                    dataEntity.setProductName(childObj.optString("productName"));
                    dataEntity.setProductNum(childObj.optInt("productNum"));
                    dataEntity.setProductIndex(childObj.optString("productIndex"));
                    branchList.add(dataEntity);
                }
                prefEntity.setSendData(branchList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return prefEntity;
    }


    /**
     * Returns null for null input; otherwise it returns a RefundCheckEntity with status, message,
     * type, operation options and product names. The entity is created first inside the try, so
     * after an exception is reported to MobAgent it is still returned with the fields set up to
     * that point.
     */
    public RefundCheckEntity checkRefundParser(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RefundCheckEntity refundCheckEntity = null;
        try {
            refundCheckEntity = new RefundCheckEntity();
            refundCheckEntity.setStatus(jsonObject.optInt("status"));
            refundCheckEntity.setMsg(jsonObject.optString("msg"));
            refundCheckEntity.setType(jsonObject.optInt("type"));
            {
                JSONArray array = jsonObject.optJSONArray("operateInfo");
                if (array != null && array.length() > 0) {
                    List<RefundCheckEntity.OperateInfo> operateList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            RefundCheckEntity.OperateInfo info = new RefundCheckEntity.OperateInfo();
                            // statusDesc becomes the option name and status becomes its type.
                            info.setOpName(object.optString("statusDesc"));
                            info.setOpType(object.optInt("status"));
                            operateList.add(info);
                        }
                    }
                    refundCheckEntity.setOperateInfo(operateList);
                }
            }
            {
                JSONArray array = jsonObject.optJSONArray("productInfos");
                if (array != null && array.length() > 0) {
                    List<String> productlst = new ArrayList<>();
                    // Product names are collected twice, as a list and as one newline-joined
                    // string, and empty names are skipped in both. So
                    // [{productName:A},{},{productName:B}] gives the list [A,B] and the text A,
                    // newline, B. A non-object element throws and stops this section, leaving both
                    // unset.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        String productName = object.optString("productName");
                        if (!TextUtils.isEmpty(productName)) {
                            productlst.add(productName);
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            sb.append(productName);
                        }
                    }
                    refundCheckEntity.setProductInfo(sb.toString());
                    refundCheckEntity.setProductInfoList(productlst);
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "checkRefundParser", e.getMessage());
        }
        return refundCheckEntity;
    }

    /**
     * Returns the msg string. A null object or any failure gives an empty string, and a missing
     * msg also gives an empty string through optString.
     */
    public String cancelRefundParser(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        String msg;
        try {
            msg = jsonObject.optString("msg");
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "cancelRefundParser", e.getMessage());
            return "";
        }
        return msg;
    }

    /**
     * Always returns a RefundEntity, with fields taken from return_status, dialog_title,
     * dialog_tips and contact_phone. A null input throws on the first read, which is reported and
     * leaves the entity empty.
     */
    public RefundEntity reFundParser(JSONObject jsonObject) {
        RefundEntity entity = new RefundEntity();
        try {
            entity.setReturnStatus(jsonObject.optInt("return_status"));
            entity.setTitle(jsonObject.optString("dialog_title"));
            entity.setMessage(jsonObject.optString("dialog_tips"));
            entity.setPhone(jsonObject.optString("contact_phone"));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "reFundParser", e.getMessage());
        }
        return entity;
    }
}
