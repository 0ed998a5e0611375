/*
 * Parses a server JSON array into PunchRecord entries. Each entry holds a date, a stationId and a
 * list of RecordImage items. fromJSONArray reads every element's "datas" array and turns each item
 * into a RecordImage with defaults for absent optional fields. A record is kept only when it
 * yields at least one image.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PunchRecord {
    /**
     * 日期
     */
    public final String date;
    /**
     * 站点
     */
    public final String stationId;

    public final List<RecordImage> itemlist;

    public boolean selected;

    public PunchRecord(String date, String stationId, List<RecordImage> list) {
        this.date = date;
        this.stationId = stationId;
        this.itemlist = list;
    }

    public static List<PunchRecord> fromJSONArray(JSONArray jsa) throws Exception {
        List<PunchRecord> list = new ArrayList<PunchRecord>();
        int length = jsa.length();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws when an element is not an object. The method declares throws
            // Exception, so one bad element aborts the whole parse.
            JSONObject optJSONObject = jsa.getJSONObject(i);
            String date = optJSONObject.optString("date");
            String stationId = optJSONObject.optString("stationId");
            JSONArray datas = optJSONObject.optJSONArray("datas");
            int len = datas.length();
            List<RecordImage> listitem = new ArrayList<PunchRecord.RecordImage>();
            for (int j = 0; j < len; j++) {
                JSONObject optJSONObject2 = datas.optJSONObject(j);
                String imgUrl = optJSONObject2.optString("imgUrl");
                int rate = optJSONObject2.optInt("rate");
                int value = optJSONObject2.optInt("answer_time");// 答题时间
                // key is read with getString, so a missing "key" throws and aborts the parse. The
                // other fields fall back to "" or 0 instead.
                String key = optJSONObject2.getString("key");
                int type;
                // Only the exact value "normal" gives type 1. Any other or missing photo_class
                // gives 2.
                if ("normal".equals(optJSONObject2.optString("photo_class"))) {
                    type = 1;
                } else {
                    type = 2;
                }
                int rightNum = optJSONObject2.optInt("right_num");
                String pos = optJSONObject2.optString("positions");
                // videoInfos arrives as a string holding JSON array text and is parsed here.
                // Malformed text throws. A missing value or an empty array leaves videoInfoArr
                // null.
                String videoInfosStr = optJSONObject2.optString("videoInfos");
                JSONArray videoInfos = null;
                if (!TextUtils.isEmpty(videoInfosStr)) {
                    videoInfos = new JSONArray(videoInfosStr);
                }
                String[] videoInfoArr = null;
                if (videoInfos != null && videoInfos.length() > 0) {
                    videoInfoArr = new String[videoInfos.length()];
                    for (int k = 0; k < videoInfos.length(); k++) {
                        videoInfoArr[k] = videoInfos.optString(k);
                    }
                }
                String errorPosition = optJSONObject2.optString("stu_error_position");
                String markColor = optJSONObject2.optString("markColor");

                // needTransform is true unless newApp is exactly 1, so a missing newApp means the
                // coordinates need transforming.
                boolean newApp = optJSONObject2.optInt("newApp") == 1;

                RecordImage e = new RecordImage(type, rightNum, pos, imgUrl, rate, value, key, videoInfoArr, errorPosition, markColor,!newApp);
                listitem.add(e);
            }
            // Records whose datas array yields no images are left out of the result.
            if (listitem.size() > 0) {
                PunchRecord p = new PunchRecord(date, stationId,listitem);
                list.add(p);
            }
        }
        return list;
    }

    /**
     * One image entry of a record. The constructor's value argument is stored as answerTime.
     */
    public static class RecordImage {
        public RecordImage(int type, int rightNum, String pos, String imgUrl, int rate, int value, String key,
                           String[] videoInfos, String errorPosition, String markColor, boolean needTransform) {
            this.imgUrl = imgUrl;
            this.rate = rate;
            this.answerTime = value;
            this.key = key;
            this.type = type;
            this.rightNum = rightNum;
            this.pos = pos;
            this.videoInfos = videoInfos;
            this.errorPosition = errorPosition;
            this.markColor = markColor;
            this.needTransform = needTransform;
        }

        public String pos;
        /**
         * 1: photo_class 为 normal，2: 其他
         */
        public int type;

        public final String imgUrl;

        public final int rate;
        /**
         * 答题时间
         */
        public final int answerTime;

        public int rightNum;

        public final String key;

        public String[] videoInfos;

        public String errorPosition;

        public String markColor;

        public boolean selected;

        //是否进行坐标系转换
        public boolean needTransform;
    }
}
