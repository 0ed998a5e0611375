/*
 * Keeps interaction counts plus read and media details for one piece of content, restores them
 * from disk, and uploads them together as one ReportBean. Three item sources hold the counts for
 * types "1", "2" and "3", and each is saved through DiskInteractDataRepo under the param bean's
 * type. Read details and video/photo entries live in the inherited maps and are mirrored into
 * jsonObject, which is written as one string under genSaveKey(). Call load() before update(),
 * reportImage() or reportVideo(), because those save jsonObject whole and would replace the stored
 * string with one missing any key not yet restored. update() routes by type string, report()
 * assembles and posts everything, and clear() wipes both memory and disk.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.common.bean.PicReadDetail;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.utils.interact.DiskInteractDataRepo;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.GSON;
import com.garrora.publish.monkeybook.utils.interact.net.ReportLog;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.FellowReadItemDataSource;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.KnowInteractItemDataSource;
import com.garrora.publish.monkeybook.utils.interact.net.base.impl.StarItemDataSource;
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager;
import com.garrora.publish.monkeybook.utils.interact.net.book.BookNetLaunchPost;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class HDKTReportManager extends AbsReportManager {
    private static final String TAG = "ReportGlobal_HDKT";
    //举手
    public StarItemDataSource starItemDataSource = new StarItemDataSource();

    //互动
    public KnowInteractItemDataSource knowInteractItemDataSource = new KnowInteractItemDataSource();

    //伙读
    public FellowReadItemDataSource fellowReadItemDataSource = new FellowReadItemDataSource();

    /**
     * Disk store used for two things: the per-type count records, keyed by the param bean's type,
     * and the combined JSON string stored under genSaveKey().
     */
    public DiskInteractDataRepo diskInteractDataRepo = new DiskInteractDataRepo();

    /**
     * In-memory copy of the saved JSON. It holds "currentReportReadMap" and "videoPhotoMap" as
     * JSON strings, so either half can be rewritten and the whole object saved back without losing
     * the other.
     */
    public JSONObject jsonObject = new JSONObject();

    @Override
    public void load() {
        // The shared param bean's type is switched before each restoreData call so that each count
        // source reads its own record; the callback stores the restored string as that source's
        // current value.
        interactReportParamBean.setType(starItemDataSource.type);
        diskInteractDataRepo.restoreData(interactReportParamBean, null, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                starItemDataSource.currentData = s;
                return null;
            }
        });
        interactReportParamBean.setType(knowInteractItemDataSource.type);
        diskInteractDataRepo.restoreData(interactReportParamBean, null, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                knowInteractItemDataSource.currentData = s;
                return null;
            }
        });
        interactReportParamBean.setType(fellowReadItemDataSource.type);
        diskInteractDataRepo.restoreData(interactReportParamBean, null, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                fellowReadItemDataSource.currentData = s;
                return null;
            }
        });
        // Restores the combined JSON. An empty stored value, as written by clear(), leaves
        // jsonObject and both maps as they are. Any parse failure is caught and printed, so load()
        // never throws from here.
        String oldValue;
        try {
            oldValue = diskInteractDataRepo.getValue(genSaveKey(), "");
            ReportLog.log(TAG, "get json: ", oldValue);
            if (!TextUtils.isEmpty(oldValue)) {
                jsonObject = new JSONObject(oldValue);

                String currentReportReadMapStr = jsonObject.optString("currentReportReadMap");
                String videoPhotoMapStr = jsonObject.optString("videoPhotoMap");

                // Each map is replaced only when its key holds a non-empty string. optString gives
                // "" for a missing key, so JSON saved before any media was reported keeps the
                // current videoPhotoMap.
                if (!TextUtils.isEmpty(currentReportReadMapStr)) {
                    currentReportReadMap = GsonUtil.getInstance().fromJson(currentReportReadMapStr, new TypeToken<Map<String, PicReadDetail>>() {
                    }.getType());
                }

                if (!TextUtils.isEmpty(videoPhotoMapStr)) {
                    fileReport.videoPhotoMap = GsonUtil.getInstance().fromJson(videoPhotoMapStr, new TypeToken<Map<String, ReportVideoPhoto>>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void destroy() {

    }

    @Override
    public void update(InteractReportParamBean interactReportParamBean) {
        // Types "1" to "3" set a count source's current value and persist the param bean through
        // the repo. Types "4" and "7" add a read detail to currentReportReadMap. Other types
        // change no data but still reach the save step below.
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            starItemDataSource.updateCurrentData(interactReportParamBean.getData());
            diskInteractDataRepo.saveData(interactReportParamBean, null, null);
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            knowInteractItemDataSource.updateCurrentData(interactReportParamBean.getData());
            diskInteractDataRepo.saveData(interactReportParamBean, null, null);
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            fellowReadItemDataSource.updateCurrentData(interactReportParamBean.getData());
            diskInteractDataRepo.saveData(interactReportParamBean, null, null);
        } else if (Objects.equals(interactReportParamBean.getType(), "4")) {
            // Type "4": data is the URL, and extra is both the sort value and the map key. For
            // example, extra "3" gives sort 3 stored under "3", replacing any earlier detail for
            // that slice. The ReportBean built after it is only logged, not posted.
            PicReadDetail detail = makeOrGetReportRead();
            detail.setUrl(interactReportParamBean.getData());
            detail.setSort(safeToInt(interactReportParamBean.getExtra()));

            currentReportReadMap.put(interactReportParamBean.getExtra(), detail);

            releaseReportRead();

            ReportBean reportBean = new ReportBean();
            reportBean.setContent_unionid(businessBean.unionid);
            reportBean.setContent_type(businessBean.resource_type);
            reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
            reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
            reportBean.setColumn_content_type(businessBean.column_content_type);

            reportBean.getRead_detail().add(detail);

            ReportLog.log(TAG, "report single", GSON.toJSON(reportBean));
        } else if (Objects.equals(interactReportParamBean.getType(), "7")) {
            // Type "7": data is a JSON object. For example,
            // {"text":"hi","audio_url":"u","sliceID":"5","star":2} gives sort 5 and star_num 2,
            // stored under "5". A missing "star" gives 0 and missing strings give "". JSON that
            // fails to parse throws before the put, so the map is not changed.
            PicReadDetail detail = makeOrGetReportRead();

            String data = interactReportParamBean.getData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                detail.setText(jsonObject.optString("text"));
                detail.setUrl(jsonObject.optString("audio_url"));
                detail.setSort(safeToInt(jsonObject.optString("sliceID")));
                detail.setStar_num(jsonObject.optInt("star", 0));


                currentReportReadMap.put(String.valueOf(detail.getSort()), detail);
                BookLogger.e(TAG, "put report single " + GSON.toJSON(detail));
                releaseReportRead();

                ReportBean reportBean = new ReportBean();
                reportBean.setContent_unionid(businessBean.unionid);
                reportBean.setContent_type(businessBean.resource_type);
                reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
                reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
                reportBean.setColumn_content_type(businessBean.column_content_type);

                reportBean.getRead_detail().add(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs for every type, so the saved read-detail map is rewritten even when only a count
        // changed. An exception here is printed, and the in-memory state stays updated.
        try {
            jsonObject.put("currentReportReadMap", GSON.toJSON(currentReportReadMap));
            ReportLog.log(TAG, "save json", jsonObject.toString());
            diskInteractDataRepo.saveValue(genSaveKey(), jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getV(InteractReportParamBean interactReportParamBean) {
        // Returns the current value of the matching count source; any other type yields "".
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            return starItemDataSource.getCurrentData();
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            return knowInteractItemDataSource.getCurrentData();
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            return fellowReadItemDataSource.getCurrentData();
        }
        return "";
    }

    /**
     * This manager exposes no star source through this accessor, and callers receive null.
     */
    @Override
    public StarItemDataSource getStarData() {
        return null;
    }

    @Override
    public void clear(InteractReportParamBean interactReportParamBean) {
        // Clears only the source named by the type, plus its disk record; read details and media
        // entries are kept.
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            starItemDataSource.clearData();
            diskInteractDataRepo.clearData(interactReportParamBean, null);
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            knowInteractItemDataSource.clearData();
            diskInteractDataRepo.clearData(interactReportParamBean, null);
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            fellowReadItemDataSource.clearData();
            diskInteractDataRepo.clearData(interactReportParamBean, null);
        }
    }

    @Override
    public void clear() {
        // Uses the same type switching as load(): each source is cleared in memory and its disk
        // record is removed under its own type.
        interactReportParamBean.setType(starItemDataSource.type);
        starItemDataSource.clearData();
        diskInteractDataRepo.clearData(interactReportParamBean, null);
        interactReportParamBean.setType(knowInteractItemDataSource.type);
        knowInteractItemDataSource.clearData();
        diskInteractDataRepo.clearData(interactReportParamBean, null);
        interactReportParamBean.setType(fellowReadItemDataSource.type);
        fellowReadItemDataSource.clearData();
        diskInteractDataRepo.clearData(interactReportParamBean, null);
        currentReportReadMap.clear();
        fileReport.videoPhotoMap.clear();
        // With a fresh jsonObject and an empty saved string, the next load() skips parsing and
        // starts from the emptied maps.
        jsonObject = new JSONObject();

        try {
            diskInteractDataRepo.saveValue(genSaveKey(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void report() {

        // Builds one upload from the business bean's ids, the three counts converted by safeToInt,
        // and every read detail and video/photo entry. Nothing is cleared afterward, so a second
        // report() posts the same data again.
        ReportBean reportBean = new ReportBean();
        reportBean.setContent_unionid(businessBean.unionid);
        reportBean.setContent_type(businessBean.resource_type);
        reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
        reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
        reportBean.setColumn_content_type(businessBean.column_content_type);
        reportBean.setStar_num(safeToInt(starItemDataSource.getCurrentData()));
        reportBean.setInter_num(safeToInt(knowInteractItemDataSource.getCurrentData()));
        reportBean.setRead_num(safeToInt(fellowReadItemDataSource.getCurrentData()));


        for (PicReadDetail value : currentReportReadMap.values()) {
            // Null text is replaced with "" on the stored detail object itself, so the change also
            // stays in currentReportReadMap.
            if (value.getText() == null) {
                value.setText("");
            }
            reportBean.getRead_detail().add(value);
        }

        for (ReportVideoPhoto value : fileReport.videoPhotoMap.values()) {
            reportBean.getVideo_photo_detail().add(value);
        }

        BookLogger.e(TAG, "get report " + GSON.toJSON(reportBean));
        BookNetLaunchPost.INSTANCE.postUpload(reportBean);
    }

    @Override
    public void reportImage(ReportVideoPhoto data) {
        // After the base call, the current videoPhotoMap is serialized into jsonObject and the
        // whole object is saved, keeping the read-detail half intact.
        super.reportImage(data);
        try {
            jsonObject.put("videoPhotoMap", GSON.toJSON(fileReport.videoPhotoMap));

            ReportLog.log(TAG, "save json", jsonObject.toString());
            diskInteractDataRepo.saveValue(genSaveKey(), jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportVideo(ReportVideoPhoto data) {
        // Same save step as reportImage: it runs after the base call and writes both halves back
        // under genSaveKey().
        super.reportVideo(data);
        try {
            jsonObject.put("videoPhotoMap", GSON.toJSON(fileReport.videoPhotoMap));
            ReportLog.log(TAG, "save json", jsonObject.toString());
            diskInteractDataRepo.saveValue(genSaveKey(), jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
