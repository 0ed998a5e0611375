/*
 * Turns server JSON into lists of DatumEntity for the material screens. getDatumListParser reads
 * the old format from the datumList array inside a ResponseEntity. parseMaterial reads an array
 * the caller has already extracted, in the new format; its type 3 and other-type branches fill the
 * same fields and differ only in which key holds the download link. Neither method keeps state,
 * and both hand back a list object rather than null, so callers can iterate the result directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.text.TextUtils;

import com.evrirex.common.entity.DatumEntity;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName DatumParser
 */

public class DatumParser {

    /**
     * 解析老数据结构的资料
     * @param responseEntity
     * @return
     */
    public List<DatumEntity> getDatumListParser(ResponseEntity responseEntity) {
        List<DatumEntity> list = null;
        try {
            list = new ArrayList<>();
            // The response's JSON object is cast to JSONObject. If datumList is missing or not an
            // array, optJSONArray gives null and an empty list is returned.
            JSONArray datumArray = ((JSONObject) responseEntity.getJsonObject()).optJSONArray("datumList");
            if (datumArray == null) {
                return list;
            } else {
                for (int i = 0; i < datumArray.length(); i++) {
                    DatumEntity entity = new DatumEntity();
                    JSONObject datumMassage = datumArray.getJSONObject(i);
                    //资料类型
                    String datumType = datumMassage.optString("datum_type");
                    // datum_type is parsed only when present. A non-numeric value throws
                    // NumberFormatException, which jumps to the catch and returns the entries
                    // parsed so far.
                    if(!TextUtils.isEmpty(datumType)) {
                        entity.setDatumType(Integer.parseInt(datumType));
                    }
                    //是否为文件夹
                    int isFolder = datumMassage.optInt("is_folder");
                    entity.setIsFolder(isFolder);
                    //创建时间
                    entity.setDatumCreateTime(datumMassage.optString("create_time"));
                    // is_folder defaults to 0 when the key is missing, so such entries are treated
                    // as files titled from title. Folders use folder_name, and if last_upload is
                    // present, they replace create_time with it. That value is read as Unix
                    // seconds, multiplied by 1000 for Date and formatted in the device's default
                    // time zone, so 0 gives 1970-01-01 00:00 in UTC.
                    if (isFolder == 0) {
                        entity.setDatumTitle(datumMassage.optString("title"));
                    } else {
                        entity.setDatumTitle(datumMassage.optString("folder_name"));
                        if (!TextUtils.isEmpty(datumMassage.optString("last_upload"))) {
                            entity.setDatumCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datumMassage.optLong("last_upload") * 1000L)));
                        }
                    }
                    // Entries whose chosen title is empty are skipped. For the rest, size and unit
                    // are joined as text, so "12" and "MB" give "12MB", and a missing key adds
                    // nothing.
                    if (!TextUtils.isEmpty(entity.getDatumTitle())) {
                        //资料大小
                        entity.setDatumSize(datumMassage.optString("size") + datumMassage.optString("unit"));
                        //资料链接地址
                        entity.setDatumPath(datumMassage.optString("path"));
                        //是否置顶,接口值 1 存为 0，其余存为 1
                        int istop = datumMassage.optInt("is_top");
                        // A missing is_top reads as 0 and is therefore stored as 1.
                        entity.setDatumIsTop(istop == 1 ? 0 : 1);
                        //资料id
                        entity.setDatumId(datumMassage.optString("id"));
                        //创建时间(笔记)
                        entity.setDatumTime(datumMassage.optString("time"));
                        //用户名(笔记)
                        entity.setDatumNickname(datumMassage.optString("nickname"));
                        list.add(entity);
                    }
                }
                return list;
            }
        } catch (Exception e) {
            // Any exception is reported through MobAgent and ends parsing; the entries collected
            // before it are returned rather than the error being thrown.
            MobAgent.httpResponseParserError("DatumParser","getDatumListParser", e.getMessage());
            return list;
        }
    }

    /**
     * 解析新数据结构资料
     *
     * @param jsonArray
     * @return
     */
    public List<DatumEntity> parseMaterial(int type, JSONArray jsonArray) {
        List<DatumEntity> parseMaterial = new ArrayList<>();
        // Both branches set datum type 4 and read hdId, title and deadtime the same way; type 3
        // takes the path from downloadurl, other types from url. A null array yields an empty
        // list.
        if (type == 3) {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element has its own try, so an entry that is not an object is skipped
                    // with a stack trace and the following entries are still parsed.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DatumEntity entity = new DatumEntity();
                        entity.setDatumType(4);
                        entity.setDatumId(jsonObject.optString("hdId"));
                        entity.setDatumTitle(jsonObject.optString("title"));
                        entity.setDatumCreateTime(jsonObject.optString("deadtime"));
                        entity.setDatumPath(jsonObject.optString("downloadurl"));
                        parseMaterial.add(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Same per-element guard as the type 3 branch.
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DatumEntity entity = new DatumEntity();
                        entity.setDatumType(4);
                        entity.setDatumId(jsonObject.optString("hdId"));
                        entity.setDatumTitle(jsonObject.optString("title"));
                        entity.setDatumCreateTime(jsonObject.optString("deadtime"));
                        entity.setDatumPath(jsonObject.optString("url"));
                        parseMaterial.add(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return parseMaterial;
    }
}
