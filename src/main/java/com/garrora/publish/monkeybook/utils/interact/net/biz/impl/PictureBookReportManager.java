/*
 * Keeps per-page reading details (page url, sort order, score) for one picture-book content in
 * currentReportReadMap, keyed by the page value passed as extra. load() first takes the map for
 * this book from the shared static map, then merges any copy saved on disk. update() changes the
 * map according to a type code and rewrites the whole map to disk after every call, and getV()
 * reads values back under the same type codes. report() sends every collected page detail together
 * with the video/photo entries in one upload, so it needs load() and update() to have filled the
 * map first.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.common.bean.PicReadDetail;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.monkeybook.leap.detail.bean.ChangeKzydEvent;
import com.garrora.publish.monkeybook.leap.detail.bean.PictureBookType;
import com.garrora.publish.monkeybook.utils.interact.DiskInteractDataRepo;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.GSON;
import com.garrora.publish.monkeybook.utils.interact.net.ReportLog;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.StarItemDataSource;
import com.garrora.publish.monkeybook.utils.interact.net.book.BookNetLaunchPost;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds disk persistence, star data and upload to the shared static map of its parent class; type
 * codes "1", "4", "5" and "6" select what update(), getV() and clear(paramBean) act on.
 */
public class PictureBookReportManager extends PictureBookShareDataReportManager {
    private static final String TAG = "ReportGlobal_PicBook";
    /**
     * Holds the star data used by type "1" in update(), getV() and clear(paramBean).
     */
    public StarItemDataSource starItemDataSource = new StarItemDataSource();
    /**
     * Key-value store for the JSON copy of currentReportReadMap, read in load() and written in
     * update() and clear().
     */
    public DiskInteractDataRepo diskInteractDataRepo = new DiskInteractDataRepo();

    @Override
    public void load() {
        try {
            // The key joins grade, lecture, unit and content ids with "/", so ids g1, l2, u3 and
            // c4 give "g1/l2/u3/c4".
            String curKey = genPictureBookKey(
                    businessBean.book_grade_unionid
                    , businessBean.book_lecture_unionid
                    , businessBean.book_unit_unionid
                    , businessBean.unionid
            );
            BookLogger.d(TAG, "load key = " + curKey);
            // The in-memory map is the object stored in the shared static map, so any other
            // manager built with the same key works on the same entries.
            currentReportReadMap = staticReportReadMap.get(curKey);
            // The saved value is a JSON object whose "currentReportReadMap" field holds the map,
            // serialized to a string by update().
            final String savedJsonStr = diskInteractDataRepo.getValue(genSaveKey(), "");
            if (!TextUtils.isEmpty(savedJsonStr)) {
                JSONObject jsonObject = new JSONObject(savedJsonStr);
                final String savedJsonMap = jsonObject.optString("currentReportReadMap");
                if (!TextUtils.isEmpty(savedJsonMap)) {
                    final Map<String, PicReadDetail> reportReadMap = GsonUtil.getInstance().fromJson(savedJsonMap,
                            new TypeToken<Map<String, PicReadDetail>>() {
                            }.getType());
                    // A saved entry replaces an in-memory entry with the same page key; in-memory
                    // entries missing from the saved copy stay.
                    for (Map.Entry<String, PicReadDetail> item : reportReadMap.entrySet()) {
                        currentReportReadMap.put(item.getKey(), item.getValue());
                    }
                }
            }
        } catch (Exception ex) {
            // A parse or lookup failure is only printed; the map keeps whatever was assigned
            // before the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public void report() {
        // The bean carries the content and column ids from businessBean, the same fields that the
        // single-page bean in update() sets.
        ReportBean reportBean = new ReportBean();
        reportBean.setContent_unionid(businessBean.unionid);
        reportBean.setContent_type(businessBean.resource_type);
        reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
        reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
        reportBean.setColumn_content_type(businessBean.column_content_type);

        // Adds every page collected so far, not only pages changed since the last report.
        for (PicReadDetail item : currentReportReadMap.values()) {
            reportBean.getRead_detail().add(item);
        }
        for (ReportVideoPhoto item : fileReport.videoPhotoMap.values()) {
            reportBean.getVideo_photo_detail().add(item);
        }
        // The read status is always sent as 1, whatever the number of pages in the map.
        reportBean.setPic_read_status(1);

        ReportLog.log(TAG, "report all", GSON.toJSON(reportBean));

        BookNetLaunchPost.INSTANCE.postUpload(reportBean);
        BookLogger.e(TAG, "report all: " + GsonUtil.getInstance().objToJson(reportBean));

        // Other screens get the record event only when at least one page detail was sent.
        if (ObjectUtils.isNotEmpty(reportBean.getRead_detail())) {
            ChangeKzydEvent changeKzydEvent = new ChangeKzydEvent();
            changeKzydEvent.type = PictureBookType.RECORD.getTEXT();
            EventBus.getDefault().post(changeKzydEvent);
        }
    }

    @Override
    public void update(InteractReportParamBean paramBean) {
        // Type "1" passes data through to the star data source; type "4" stores a page url; type
        // "5" stores a page score; any other type changes nothing but is still saved.
        if (Objects.equals(paramBean.getType(), "1")) {
            starItemDataSource.updateCurrentData(paramBean.getData());
        } else if (Objects.equals(paramBean.getType(), "4")) {
            PicReadDetail readDetail = makeOrGetReportRead();
            readDetail.setUrl(paramBean.getData());
            // Extra serves both as map key and, converted by safeToInt, as sort value, so extra
            // "3" is stored under key "3" with sort 3.
            readDetail.setSort(safeToInt(paramBean.getExtra()));
            currentReportReadMap.put(paramBean.getExtra(), readDetail);
            releaseReportRead();

            // This bean with only the one page is written to the report log and is not uploaded
            // here; the upload happens in report().
            ReportBean reportBean = new ReportBean();
            reportBean.setContent_unionid(businessBean.unionid);
            reportBean.setContent_type(businessBean.resource_type);
            reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
            reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
            reportBean.setColumn_content_type(businessBean.column_content_type);

            reportBean.getRead_detail().add(readDetail);

            ReportLog.log(TAG, "report single", GSON.toJSON(reportBean));
        } else if (Objects.equals(paramBean.getType(), "5")) {
            PicReadDetail readDetail = currentReportReadMap.get(paramBean.getExtra());
            // A score can arrive before the page's url, so an empty detail is created to hold it.
            if (readDetail == null) {
                readDetail = new PicReadDetail();
                currentReportReadMap.put(paramBean.getExtra(), readDetail);
            }
            readDetail.setScore(safeToInt(paramBean.getData()));
        }
        // Saving on every call means a later load() can restore the map after the object is
        // rebuilt.
        try {
            // The jsonObject field is reused, so putting the key again replaces the previously
            // saved map.
            jsonObject.put("currentReportReadMap", GSON.toJSON(currentReportReadMap));
            diskInteractDataRepo.saveValue(genSaveKey(), jsonObject.toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public String getV(InteractReportParamBean paramBean) {
        // Type "4" with an unknown page falls through to the final empty string, while type "5"
        // answers "0" for an unknown page.
        if (Objects.equals(paramBean.getType(), "1")) {
            return starItemDataSource.getCurrentData();
        } else if (Objects.equals(paramBean.getType(), "4")) {
            final PicReadDetail picReadDetail = currentReportReadMap.get(paramBean.getExtra());
            if (picReadDetail != null) {
                return picReadDetail.getUrl();
            }
        } else if (Objects.equals(paramBean.getType(), "5")) {
            final PicReadDetail picReadDetail = currentReportReadMap.get(paramBean.getExtra());
            if (picReadDetail != null) {
                return picReadDetail.getScore() + "";
            }
            return "0";
        } else if (Objects.equals(paramBean.getType(), "6")) {
            // 所有页的平均分
            Collection<PicReadDetail> details = currentReportReadMap.values();
            // An empty map counts as one page, so the average comes out 0 and nothing is divided
            // by zero.
            int size = details.size();
            if (size <= 0) {
                size = 1;
            }
            int allScore = 0;
            for (PicReadDetail item : details) {
                allScore += item.getScore();
            }
            // Integer division truncates: scores 80 and 91 give 171 / 2 = 85.
            return (allScore / size) + "";
        }
        // Unknown type codes, and type "4" without a stored page, yield an empty string.
        return "";
    }

    @Override
    public void clear(InteractReportParamBean paramBean) {
        // Only the star data can be cleared per type; page details stay in memory and on disk.
        if (Objects.equals(paramBean.getType(), "1")) {
            starItemDataSource.clearData();
        }
    }

    @Override
    public void clear() {
        try {
            // An empty saved value is skipped by the emptiness check in load(), so the next load()
            // merges nothing; the in-memory map is left as it is.
            diskInteractDataRepo.saveValue(genSaveKey(), "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public StarItemDataSource getStarData() {
        // Returns null, not the starItemDataSource field.
        return null;
    }

    /**
     * Holds the JSON object that update() writes to disk; it lives as long as this manager.
     */
    public JSONObject jsonObject =  new JSONObject();
}
