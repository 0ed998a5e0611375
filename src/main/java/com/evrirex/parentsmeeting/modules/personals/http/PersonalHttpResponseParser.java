/*
 * Turns server responses for the personal-center screens into entity objects. It covers user
 * profile, balance history, help center, coupons, recommendation and udc blocks, the city tree,
 * gold-shop exchange records, liked items, task progress and gold records. Most public methods
 * cast ResponseEntity.getJsonObject() to a JSONObject and copy keys into setters. getCityLst
 * parses a raw string instead, and parserGift takes an array. Failure handling differs per method:
 * some report to MobAgent and return null, some return a partly filled entity, and some declare
 * throws Exception and leave failures to the caller. The private helpers recurse into or reuse
 * these parsers only from inside this class.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.text.TextUtils;

import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.toast.entity.NewTaskSnackbarEntity;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.entity.CityEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.CouponEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterIndexEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceTotalEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldTotalEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeParserResult;
import com.evrirex.parentsmeeting.modules.personals.entity.MyUdcEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.RecommendInfoEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.StuNumberAndPassShowStatusEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.AddressEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GiftEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GoldShopEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.MyGoldCoinEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析业务类
 *
 */
public class PersonalHttpResponseParser extends HttpResponseParser {


    /**
     * Used only by parseRecommend and parserUdc; the other catching methods report failures
     * through MobAgent.httpResponseParserError instead.
     */
    Logger logger = LoggerFactory.getLogger("PersonalHttpResponseParser");

    /**
     * 解析我的资料
     *
     * @param responseEntity
     * @param myUserInfoEntity 解析的实体
     * @return
     */
    public MyUserInfoEntity userInfoParser(ResponseEntity responseEntity, MyUserInfoEntity myUserInfoEntity) {
        // Fills the caller's entity in place rather than creating one. If a required key is
        // missing, the JSONException makes this return null, but the passed entity may already
        // hold the fields written before the failing key.
        try {
            myUserInfoEntity = myUserInfoParser((JSONObject) responseEntity.getJsonObject(), myUserInfoEntity);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "userInfoParser", e.getMessage());
            return null;
        }
        return myUserInfoEntity;
    }

    /**
     * Nine keys are read with getString/getInt, so each must be present or a JSONException is
     * thrown. Fields are written in order, so a missing "type" leaves nickname, grade, city and
     * head image already set. grade_tips and enstuId are only written when present, so an absent
     * key keeps the entity's earlier value. optString makes a missing username the empty string.
     */
    private MyUserInfoEntity myUserInfoParser(JSONObject jsonObject, MyUserInfoEntity myUserInfo) throws JSONException {
        myUserInfo.setNickName(jsonObject.getString("nickname"));
        myUserInfo.setGradeName(jsonObject.getString("gradename"));
        myUserInfo.setCityName(jsonObject.getString("cityname"));
        myUserInfo.setHeadImg(jsonObject.getString("himg"));
        myUserInfo.setUserType(jsonObject.getInt("type"));
        myUserInfo.setAreaCode(jsonObject.getString("area"));
        myUserInfo.setCityCode(jsonObject.getString("city"));
        myUserInfo.setGradeCode(jsonObject.getString("grade"));
        myUserInfo.setStuId(jsonObject.getString("stuId"));
        if (jsonObject.has("grade_tips")) {
            myUserInfo.setGradeTips(jsonObject.getInt("grade_tips"));
        }
        if (jsonObject.has("enstuId")) {
            myUserInfo.setEnstuId(jsonObject.getString("enstuId"));
        }
        myUserInfo.setUserName(jsonObject.optString("username"));
        return myUserInfo;
    }

    /**
     * 我的余额解析
     *
     * @param responseEntity
     * @return
     */
    public MyBalanceTotalEntity myBalanceParser(ResponseEntity responseEntity) {
        MyBalanceEntity myBalanceEntity = null;
        List<MyBalanceEntity> myBalanceEntityList = new ArrayList<>();
        // Created before the try so the method never returns null. On an exception the caller gets
        // whatever fields were set up to that point.
        MyBalanceTotalEntity myBalanceTotalEntity = new MyBalanceTotalEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // A missing or empty detailLists leaves an empty list, which is still attached below.
            JSONArray detailList = jsonObject.optJSONArray("detailLists");
            if (detailList != null && detailList.length() != 0) {
                JSONObject useMyBalanceJSONObject;
                for (int i = 0; i < detailList.length(); i++) {
                    // getJSONObject throws for a non-object element, which jumps to the catch
                    // before any summary field or the list is set on the result.
                    useMyBalanceJSONObject = detailList.getJSONObject(i);
                    myBalanceEntity = new MyBalanceEntity();
                    myBalanceEntity.setPrepaidPhoneNumber(useMyBalanceJSONObject.optString("desc"));
                    myBalanceEntity.setPayType(useMyBalanceJSONObject.optString("type"));
                    myBalanceEntity.setBalanceMoney(useMyBalanceJSONObject.optString("count"));
                    myBalanceEntity.setPrepaidTime(useMyBalanceJSONObject.optString("time"));
                    myBalanceEntityList.add(myBalanceEntity);
                }
            }
            // optString returns "" for absent keys, so missing summary values arrive as empty
            // strings, not null.
            myBalanceTotalEntity.setMyBalanceNum(jsonObject.optString("balance"));
            myBalanceTotalEntity.setMyPrepaidTotalNum(jsonObject.optString("total"));
            myBalanceTotalEntity.setMyPrepaidCardBalance(jsonObject.optString("prepaidcard_balance"));
            myBalanceTotalEntity.setMyPrepaidCardUrl(jsonObject.optString("prepaidcard_page_url"));
            myBalanceTotalEntity.setNotice(jsonObject.optString("notice"));
            // The list is attached last, so it is only present on the result when the whole parse
            // succeeded.
            myBalanceTotalEntity.setMyBalanceEntityList(myBalanceEntityList);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "myBalanceParser", e.getMessage());
        }

        return myBalanceTotalEntity;
    }


    /**
     * 我的账户解析
     *
     * @param responseEntity
     * @return
     */
    public String myAccountParser(ResponseEntity responseEntity) {
        // "0" survives only when the body is null or an exception occurs. A body without "balance"
        // yields "" because optString defaults to the empty string.
        String myBalanceNum = "0";
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject != null) {
                myBalanceNum = jsonObject.optString("balance");
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "myAccountParser", e.getMessage());
        }
        return myBalanceNum;
    }

    /**
     * 解析帮助中心
     */
    public HelpCenterEntity parseHelpCenter(ResponseEntity responseEntity) {
        HelpCenterEntity helpCenterEntity = null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // Created inside the try, so any exception below, including a non-object helpIndex
            // element, makes the method return null instead of a partial entity.
            helpCenterEntity = new HelpCenterEntity();
            helpCenterEntity.setNewMsg(jsonObject.optInt("newMsg"));
            helpCenterEntity.setFeedbackUrl(jsonObject.optString("feedbackUrl"));
            JSONArray entranceArray = jsonObject.optJSONArray("entrance");
            JSONArray helpIndexArray = jsonObject.optJSONArray("helpIndex");
            // A missing entrance array produces an empty list rather than null, since the helper
            // returns an empty list for null input.
            helpCenterEntity.setEntranceList(parseHelpCenterItem(entranceArray));
            if(null!=helpIndexArray && helpIndexArray.length()>0) {
                for (int i = 0; i < helpIndexArray.length(); i++) {
                    HelpCenterIndexEntity helpCenterIndexEntity = new HelpCenterIndexEntity();
                    helpCenterIndexEntity.setTypeId(helpIndexArray.getJSONObject(i).optInt("id"));
                    helpCenterIndexEntity.setText(helpIndexArray.getJSONObject(i).optString("name"));
                    // After getJSONObject(i) succeeded for the same index, optJSONObject(i)
                    // returns that object, so the nested "lists" array is read from it.
                    helpCenterIndexEntity.setItemList
                            (parseHelpCenterItem(helpIndexArray.optJSONObject(i).optJSONArray("lists")));
                    // Appends to the list held by the entity, so each index group is added in the
                    // server's order.
                    helpCenterEntity.getIndexList().add(helpCenterIndexEntity);
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseHelpCenter", e.getMessage());
            return null;
        }
        return helpCenterEntity;
    }

    /**
     * 解析帮助中心的item
     */
    private List<HelpCenterItemEntity> parseHelpCenterItem(JSONArray dataArray) {
        // Returns an empty list for null or empty input. On an error it keeps the items parsed
        // before the failing element: for three elements where the second is not an object, the
        // result holds one item.
        List<HelpCenterItemEntity> helpCenterItemEntityList = new ArrayList<>();
        if (dataArray != null) {
            try {
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        HelpCenterItemEntity helpCenterItemEntity = new HelpCenterItemEntity();
                        helpCenterItemEntity.setId(dataArray.getJSONObject(i).optInt("id"));
                        helpCenterItemEntity.setName(dataArray.getJSONObject(i).optString("name"));
                        helpCenterItemEntity.setImg(dataArray.getJSONObject(i).optString("img"));
                        helpCenterItemEntity.setLink(dataArray.getJSONObject(i).optString("link"));
                        helpCenterItemEntity.setKey(dataArray.getJSONObject(i).optString("key"));
                        helpCenterItemEntityList.add(helpCenterItemEntity);
                    }
                }
            } catch (Exception e) {
                MobAgent.httpResponseParserError(TAG, "parseHelpCenterItem", e.getMessage());
                return helpCenterItemEntityList;
            }
        }
        return helpCenterItemEntityList;
    }


    /**
     * Returns "" both when the body is null and when "url" is absent. Other exceptions propagate
     * to the caller.
     */
    public String parseExchangeCourse(ResponseEntity responseEntity) throws Exception {
        String url = "";
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            url = jsonObject.optString("url");
        }
        return url;
    }

    /**
     * 解析优惠券
     *
     * @param responseEntity
     * @param couponEntityList
     * @throws Exception
     */
    public int parseCashCoupon(ResponseEntity responseEntity, List<CouponEntity> couponEntityList) throws Exception {
        // Appends parsed coupons to the caller's list without clearing it, so successive calls
        // accumulate entries. The return value is the server's "total", or 0 when absent or the
        // body is null.
        int total = 0;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int m = 0; m < jsonArray.length(); m++) {
                    JSONObject couponobj = jsonArray.optJSONObject(m);
                    CouponEntity couponEntity = new CouponEntity();
                    couponEntity.setCouponID(couponobj.optString("id"));
                    couponEntity.setRealCouponId(couponobj.optString("coupon_id"));
                    couponEntity.setCouponName(couponobj.optString("name"));
                    couponEntity.setCouponPrice(couponobj.optString("face_value"));
                    couponEntity.setExpireDate(couponobj.optString("valid_end_date"));
                    couponEntity.setPriceLimitTip(couponobj.optString("order_full_price"));
                    couponEntity.setDiscount(couponobj.optString("discount"));
                    couponEntity.setReduceType(couponobj.optInt("reduce_type"));
                    couponEntity.setType(couponobj.optString("type"));
                    // The used flag is only ever set to true. A status other than 1 leaves
                    // whatever default CouponEntity has.
                    if (couponobj.optInt("status", 0) == 1) {
                        couponEntity.setUsedFlag(true);
                    }
                    // The out-date flag is set true when is_expire is 0 or missing, because optInt
                    // falls back to 0.
                    if (couponobj.optInt("is_expire", 0) == 0) {
                        couponEntity.setOutDateFlag(true);
                    }
                    couponEntityList.add(couponEntity);
                }
            }
            total = jsonObject.optInt("total", 0);
        }

        return total;
    }

    /**
     * Returns null for a null response, a body without "recommend", or any parse error. fastjson
     * maps the recommend object onto RecommendInfoEntity by its field names.
     */
    public RecommendInfoEntity parseRecommend(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        RecommendInfoEntity infoEntity = null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject.has("recommend")) {
                JSONObject recom = jsonObject.getJSONObject("recommend");
                infoEntity = com.alibaba.fastjson.JSONObject.parseObject(recom.toString(), RecommendInfoEntity.class);
            }
        } catch (Exception e) {
            logger.e("parseRecommed erro",e);
        }
        return infoEntity;
    }

    public MyUdcEntity parserUdc(ResponseEntity responseEntity) {
        // Built before the null check. A null response still returns null, while a body without
        // "udc" returns this entity with its defaults.
        MyUdcEntity myUdcEntity = new MyUdcEntity();
        if (responseEntity == null) {
            return null;
        }
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject.has("udc")) {
                JSONObject udc = jsonObject.getJSONObject("udc");
                // Only an is_show of 1 means shown. A missing key gives 0 and therefore false.
                myUdcEntity.setShow(udc.optInt("is_show") == 1);
                myUdcEntity.setUrl(udc.optString("url"));
            }
        } catch (Exception e) {
            logger.e("parserUdc erro",e);
        }
        return myUdcEntity;
    }

    /**
     * Only the value "1" turns a flag on. optString renders a numeric 1 as "1", so either form
     * works, while "", "0", "2" or a missing key all give false.
     */
    public StuNumberAndPassShowStatusEntity parseStuNumberAndPassShowStatus(ResponseEntity responseEntity) {

        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        String isshow_namber = jsonObject.optString("isshow_stuno");
        String isshow_pass = jsonObject.optString("isshow_talname");

        StuNumberAndPassShowStatusEntity entity = new StuNumberAndPassShowStatusEntity();
        if (!TextUtils.isEmpty(isshow_namber)) {
            entity.setShowStuid(isshow_namber.equals("1"));
        } else {
            entity.setShowStuid(false);
        }

        if (!TextUtils.isEmpty(isshow_pass)) {
            entity.setShowPass(isshow_pass.equals("1"));
        } else {
            entity.setShowPass(false);
        }

        return entity;
    }

    /**
     * Parses a raw JSON array string of top-level regions rather than a ResponseEntity. A
     * malformed string returns null instead of an empty list. Each region's numeric id becomes a
     * string, so a missing id becomes "0", and province_code is kept as text.
     */
    public List<CityEntity> getCityLst(String response) {
        List<CityEntity> citylst = new ArrayList<>();
        try {
            JSONArray arrays = new JSONArray(response);
            for (int i = 0; i < arrays.length(); i++) {
                CityEntity city = new CityEntity();
                JSONObject object1 = arrays.getJSONObject(i);
                int id = object1.optInt("id", 0);
                String name = object1.optString("name", "");
                String areacode = object1.optString("province_code", "");
                city.setAreacode(areacode);
                city.setName(name);
                city.setId(String.valueOf(id));
                // The cast holds because parseCityLst always builds an ArrayList.
                ArrayList childcitylst = (ArrayList) parseCityLst(object1);
                city.setChildLst(childcitylst);
                citylst.add(city);
            }
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "getCityLst", e.getMessage());
            return null;
        }
        return citylst;
    }

    /**
     * Recursion depth follows the nesting of "children" keys. Children take their area code from
     * the numeric "code", so 110100 becomes "110100" and a missing or non-numeric code becomes
     * "0". On an error the children parsed so far are returned and the error is logged.
     */
    private List<CityEntity> parseCityLst(JSONObject object1) {
        List<CityEntity> citylst1 = new ArrayList<>();
        try {
            if (object1.has("children")) {
                JSONArray arrays2 = object1.getJSONArray("children");
                for (int k = 0; k < arrays2.length(); k++) {
                    JSONObject city = arrays2.getJSONObject(k);
                    String id = String.valueOf(city.optInt("id", 0));
                    String name = city.optString("name", "");
                    String areacode = String.valueOf(city.optInt("code", 0));
                    CityEntity model = new CityEntity();
                    model.setAreacode(areacode);
                    model.setName(name);
                    model.setId(id);
                    ArrayList childcitylst = (ArrayList) parseCityLst(city);
                    model.setChildLst(childcitylst);
                    citylst1.add(model);
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseCityLst", e.getMessage());
        }
        return citylst1;
    }

    /**
     * 解析兑换记录
     *
     * @param responseEntity
     * @return
     */

    public GoldShopEntity parserExchangeRecord(ResponseEntity responseEntity) throws Exception {
        // No try here: exceptions propagate to the caller. A missing or empty "lists" leaves the
        // material list null because parserGift returns null in that case.
        GoldShopEntity goldShopEntity = new GoldShopEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        JSONArray jsonArray = jsonObject.optJSONArray("lists");
        goldShopEntity.setMaterialList(parserGift(jsonArray));
        goldShopEntity.setTotalCount(jsonObject.optInt("total"));
        return goldShopEntity;
    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must check before
     * iterating.
     */
    public List<GiftEntity> parserGift(JSONArray jsonArray) throws Exception {
        List<GiftEntity> exchangeGiftEntities = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            exchangeGiftEntities = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                GiftEntity giftEntity = new GiftEntity();
                giftEntity.setId(object.optString("award_id"));
                // The server's "id" is stored both as the order number and, below, as the address
                // id.
                giftEntity.setOrderNumber(object.optString("id"));
                giftEntity.setName(object.optString("award_name"));
                giftEntity.setDescription(object.optString("description"));
                giftEntity.setPrice(object.optString("award_unit_price","0"));
                giftEntity.setBigImage(object.optString("imageBig"));
                giftEntity.setTotalPrice(object.optString("gold_num"));
                giftEntity.setSmallImage(object.optString("image_small"));
                giftEntity.setExchangeTime(object.optString("create_time"));
                giftEntity.setBuyCount(object.optString("num"));
                giftEntity.setThirdDetailUrl(object.optString("third_detail_url"));
                // A status of 1 shows the delivery status name; any other status, including a
                // missing one (0), shows the order status name.
                if (1 == object.optInt("status")) {
                    giftEntity.setSendStatus(object.optString("delivery_status_name"));
                } else {
                    giftEntity.setSendStatus(object.optString("order_status_name"));
                }
                giftEntity.setUseStatus(object.optInt("status"));
                AddressEntity addressEntity = new AddressEntity();
                addressEntity.setAddressId(object.optString("id"));
                addressEntity.setName(object.optString("addressee_name"));
                addressEntity.setPhone(object.optString("phone"));
                addressEntity.setAddressDetail(object.optString("address"));
                addressEntity.setProvinceName(object.optString("province_name"));
                addressEntity.setCityName(object.optString("city_name"));
                addressEntity.setTownName(object.optString("county_name"));
                addressEntity.setProvinceId(object.optString("province_id"));
                addressEntity.setTownId(object.optString("county_id"));
                addressEntity.setCityId(object.optString("city_id"));
                giftEntity.setAddressEntity(addressEntity);
                exchangeGiftEntities.add(giftEntity);
            }
        }
        return exchangeGiftEntities;
    }

    /**
     * "total" is required. A JSONException stops parsing, is printed, and the result is still
     * returned with any items added before the failure.
     */
    public MyLikeParserResult parseLikeList(ResponseEntity responseEntity) {
        MyLikeParserResult result = new MyLikeParserResult();

        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

        try {
            result.setTotal(jsonObject.getInt("total"));
            Object object = jsonObject.opt("list");
            // Items are appended directly to the result's public list field.
            ArrayList<MyLikeEntity> myLikeEntities = result.myLikeEntities;
            // A "list" that is absent or not an array leaves the list empty without error.
            if (object instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    MyLikeEntity entity = new MyLikeEntity();
                    // type, itemId, coverImgUrl, title and jumpSchema are required. duration
                    // defaults to "0" and momentType to "".
                    entity.setType(obj.getString("type"));
                    entity.setItemId(obj.getString("itemId"));
                    entity.setCoverImgUrl(obj.getString("coverImgUrl"));
                    entity.setTitle(obj.getString("title"));
                    entity.setDuration(obj.optString("duration","0"));
                    entity.setJumpSchema(obj.getString("jumpSchema"));
                    entity.setMomentType(obj.optString("momentType"));
                    myLikeEntities.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns null only when the body is null. Otherwise every field is optional and defaults to 0
     * or "".
     */
    public NewTaskSnackbarEntity parseProgressEntity(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            NewTaskSnackbarEntity progressEntity = new NewTaskSnackbarEntity();
            progressEntity.setProgress(jsonObject.optInt("progress"));
            progressEntity.setRewardText(jsonObject.optString("reward_text"));
            progressEntity.setRewardValue(jsonObject.optString("reward_value"));
            progressEntity.setLevelText(jsonObject.optString("level_text"));
            progressEntity.setRedirect(jsonObject.optString("redirect"));
            progressEntity.setProgressRewardText(jsonObject.optString("progress_reward_text"));
            progressEntity.setProgressRewardValue(jsonObject.optString("progress_reward_value"));
            return progressEntity;
        }
        return null;
    }

    /**
     * 解析金币记录列表：当前金币数、记录总条数与本页记录
     */
    public MyGoldTotalEntity myGoldListParser(ResponseEntity responseEntity) {
        // Unlike myGoldCoinParser, a null body yields an empty entity rather than null.
        MyGoldTotalEntity myGoldTotalEntity = new MyGoldTotalEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return myGoldTotalEntity;
        }
        myGoldTotalEntity.setMyGoldNum(jsonObject.optString("goldNum"));
        myGoldTotalEntity.setMyGoldTotalNum(jsonObject.optInt("total"));
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Non-object elements are skipped instead of aborting, so the remaining records
                // are still parsed.
                if (object == null) {
                    continue;
                }
                MyGoldEntity myGoldEntity = new MyGoldEntity();
                myGoldEntity.setRecordId(object.optString("recordId"));
                myGoldEntity.setMyGoldTitle(object.optString("title"));
                myGoldEntity.setMyGoldTime(object.optString("time"));
                myGoldEntity.setMyGoldType(object.optInt("type"));
                myGoldEntity.setMyGoldValue(object.optString("value"));
                myGoldTotalEntity.getMyGoldEntityList().add(myGoldEntity);
            }
        }
        return myGoldTotalEntity;
    }

    /**
     * 解析我的金币总数、到期提示、规则与协议链接
     */
    public MyGoldCoinEntity myGoldCoinParser(ResponseEntity responseEntity) {
        // Returns null for a null body. All fields are optional, and isUseDuiba defaults to false
        // when absent.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        MyGoldCoinEntity myGoldCoinEntity = new MyGoldCoinEntity();
        myGoldCoinEntity.setTotalGold(jsonObject.optString("totalGold"));
        myGoldCoinEntity.setExpireNum(jsonObject.optInt("expireNum"));
        myGoldCoinEntity.setExpireTips(jsonObject.optString("expireTips"));
        myGoldCoinEntity.setExpireShow(jsonObject.optInt("expireShow"));
        myGoldCoinEntity.setRule(jsonObject.optString("rule"));
        myGoldCoinEntity.setProtocol(jsonObject.optString("protocol"));
        myGoldCoinEntity.setUseDuiba(jsonObject.optBoolean("isUseDuiba"));
        return myGoldCoinEntity;
    }
}
