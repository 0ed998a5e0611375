/*
 * Turns address data into AddressEntity objects from two sources, JSON responses and
 * TalAccAddressEntity objects, through two parserAddressDetail overloads that fill the same
 * fields. stuAddressParser also marks one entry as selected and posts OnSelectedAddressEvent on
 * the default EventBus, so calling it has an effect beyond its return value. getCityLst and
 * parseCityLst turn a nested region JSON array into a tree of CityEntity, one level per children
 * array. Parse failures are logged through MobAgent.httpResponseParserError. Depending on the
 * method, the result is then the partial list, an empty list or null.
 */
package com.evrirex.parentsmeeting.address.http;

import android.text.TextUtils;

import com.garrora.user.fusion.entity.TalAccAddressEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.address.entity.AddressEntity;
import com.evrirex.parentsmeeting.address.entity.CityEntity;
import com.evrirex.parentsmeeting.address.event.AddressEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 地址请求返回值解析
 */
public class AddressHttpResponseParser extends HttpResponseParser {

    private String TAG = "AddressHttpResponseParser";

    /**
     * 解析学生地址信息
     *
     * @param responseEntity
     */
    public List<AddressEntity> stuAddressParser(ResponseEntity responseEntity, String addressId) {
        List<AddressEntity> result = new ArrayList<>();
        try {
            // A body shaped as a JSON array holds no address object, so an empty list is returned.
            if (responseEntity.getJsonObject() instanceof JSONArray) {
                return result;
            }
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                if (jsonArray != null) {
                    // Stays true until an entry's id equals addressId. It controls whether the
                    // first entry is selected as a fallback.
                    boolean needSelected = true;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AddressEntity temp = parserAddressDetail(jsonArray.getJSONObject(i));
                        if (temp == null) {
                            continue;
                        }
                        // optString yields "" rather than null for a missing id, so a null
                        // addressId never matches. Each matching entry is marked and posts its own
                        // event.
                        if (TextUtils.equals(addressId, temp.getAddressId())) {
                            temp.setSelected(true);
                            EventBus.getDefault().post(new AddressEvent.OnSelectedAddressEvent(temp));
                            needSelected = false;
                        }
                        result.add(temp);
                    }
                    //如果没有匹配上，则选中第一个地址
                    if (needSelected && !TextUtils.isEmpty(addressId) && result.size() != 0) {
                        result.get(0).setSelected(true);
                        EventBus.getDefault().post(new AddressEvent.OnSelectedAddressEvent(result.get(0)));
                    }
                }
            }
        } catch (Exception e) {
            // After an exception the method still returns the entries added before the failure.
            MobAgent.httpResponseParserError(TAG, "stuAddressParser", responseEntity.getJsonObject().toString() + "$$" + e.getMessage());
        }
        return result;
    }

    /**
     * Returns null only for null input. Missing keys become "" through optString, so fields are
     * never null.
     */
    public AddressEntity parserAddressDetail(JSONObject address) {
        //解析成实体
        AddressEntity addressEntity = null;
        if (address != null) {
            addressEntity = new AddressEntity();
            addressEntity.setAddressId(address.optString("id"));
            //收件人
            addressEntity.setName(address.optString("name"));
            //电话
            addressEntity.setPhone(address.optString("phone"));
            //地址
            addressEntity.setAddressDetail(address.optString("detail"));
            //省
            addressEntity.setProvinceName(address.optString("province_name"));
            //市
            addressEntity.setCityName(address.optString("city_name"));
            //区
            addressEntity.setTownName(address.optString("county_name"));
            //省id
            addressEntity.setProvinceId(address.optString("province_id"));
            //区id
            addressEntity.setTownId(address.optString("county_id"));
            //市id
            addressEntity.setCityId(address.optString("city_id"));
            //是否是默认地址
            if ("1".equals(address.optString("is_default"))) {
                addressEntity.setIsDefault(true);
            }
        }
        return addressEntity;
    }

    /**
     * 解析TalAccAddressEntity列表的地址信息
     *
     * @param addresses
     */
    public List<AddressEntity> parserAddressList(List<TalAccAddressEntity> addresses) {
        List<AddressEntity> result = new ArrayList<>();
        // Null or empty input produces a new empty list, never null.
        if (addresses == null || addresses.isEmpty()) {
            return result;
        }
        for (TalAccAddressEntity item : addresses) {
            // Resolves to the TalAccAddressEntity overload. Null elements give null and are
            // skipped.
            AddressEntity temp = parserAddressDetail(item);
            if (temp == null) {
                continue;
            }
            result.add(temp);
        }
        return result;
    }

    public AddressEntity parserAddressDetail(TalAccAddressEntity address) {
        AddressEntity addressEntity = null;
        if (address != null) {
            addressEntity = new AddressEntity();
            addressEntity.setAddressId(address.getAddr_id());
            //收件人
            addressEntity.setName(address.getName());
            //电话
            addressEntity.setPhone(address.getPhone());
            //地址
            addressEntity.setAddressDetail(address.getDetail());
            //省
            addressEntity.setProvinceName(address.getProvince_name());
            //市
            addressEntity.setCityName(address.getCity_name());
            //区
            addressEntity.setTownName(address.getCounty_name());
            //省id
            addressEntity.setProvinceId(address.getProvince());
            //区id
            addressEntity.setTownId(address.getCounty());
            //市id
            addressEntity.setCityId(address.getCity());
            //是否是默认地址
            if ("1".equals(address.getIs_default())) {
                addressEntity.setIsDefault(true);
            }
        }
        return addressEntity;
    }

    /**
     * Parses the top level of the region tree, where the code comes from the string key
     * province_code and the id is read as an int, so a missing id becomes "0". Malformed JSON
     * returns null rather than an empty list, so callers must check for null.
     */
    public List<CityEntity> getCityLst(String areadata) {
        List<CityEntity> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(areadata);
            for (int i = 0; i < jsonArray.length(); i++) {
                CityEntity entity = new CityEntity();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                int id = jsonObject.optInt("id", 0);
                String name = jsonObject.optString("name", "");
                String code = jsonObject.optString("province_code", "");
                entity.setName(name);
                entity.setAreacode(code);
                entity.setId(String.valueOf(id));
                entity.setChildLst(parseCityLst(jsonObject));
                list.add(entity);
            }
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "getCityLst", e.getMessage());
            return null;
        }
        return list;
    }

    /**
     * 递归解析每一级的城市
     *
     * @param jsonObject
     */
    private List<CityEntity> parseCityLst(JSONObject jsonObject) {

        List<CityEntity> pList = new ArrayList<>();
        try {
            if (jsonObject.has("children")) {
                JSONArray cArray = jsonObject.getJSONArray("children");
                for (int i = 0; i < cArray.length(); i++) {
                    JSONObject obj = cArray.getJSONObject(i);

                    String pid = String.valueOf(obj.optInt("id", 0));
                    String name = obj.optString("name", "");
                    // Levels below the top read code as an int. A missing or non-numeric code
                    // therefore becomes "0", unlike the string read at the top level.
                    String code = String.valueOf(obj.optInt("code", 0));
                    CityEntity entity = new CityEntity();

                    entity.setName(name);
                    entity.setId(pid);
                    entity.setAreacode(code);
                    // Recurses once per nesting level with no depth limit. An object without
                    // children gets an empty child list.
                    entity.setChildLst(parseCityLst(obj));

                    pList.add(entity);
                }
            }
        } catch (Exception e) {
            // The error is logged and the children parsed so far are kept, so one bad branch
            // truncates only that level.
            MobAgent.httpResponseParserError(TAG, "parseCityLst", e.getMessage());
        }
        return pList;
    }

}
