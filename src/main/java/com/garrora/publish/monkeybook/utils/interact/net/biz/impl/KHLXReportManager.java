/*
 * Holds the counts and read/media details for one item of a sequence, in memory only. The star
 * count is compared against a baseline: load() takes the baseline from
 * KHLXReportSuperManager.lastValue at currentIndex. report() posts only when the current star
 * count exceeds the baseline, then raises the baseline and resets the current count to "0".
 * clear() empties the other two counts and the detail maps but leaves the star count alone.
 * Instances are selected per order by KHLXReportSuperManager.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz.impl;

import com.garrora.publish.common.bean.PicReadDetail;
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

import java.util.Objects;

public class KHLXReportManager extends AbsReportManager {

    private static final String TAG = "ReportGlobal_KHLX";
    //举手
    public StarItemDataSource starItemDataSource = new StarItemDataSource();

    //互动
    public KnowInteractItemDataSource knowInteractItemDataSource = new KnowInteractItemDataSource();

    //伙读
    public FellowReadItemDataSource fellowReadItemDataSource = new FellowReadItemDataSource();


    /**
     * Key into KHLXReportSuperManager.lastValue used by load(); defaults to 0.
     */
    public int currentIndex = 0;

    private boolean isFirst = true;

    @Override
    public void load() {
        // A key missing from the HashMap yields null, and that null becomes the baseline.
        starItemDataSource.lastData = KHLXReportSuperManager.lastValue.get(currentIndex);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void update(InteractReportParamBean interactReportParamBean) {
        // Routes by type like the other managers, but nothing is persisted. Type "4" stores the
        // detail under extra, and the ReportBean built for it is only logged.
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            isFirst = false;
            starItemDataSource.updateCurrentData(interactReportParamBean.getData());
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            knowInteractItemDataSource.updateCurrentData(interactReportParamBean.getData());
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            fellowReadItemDataSource.updateCurrentData(interactReportParamBean.getData());
        } else if (Objects.equals(interactReportParamBean.getType(), "4")) {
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
        }
    }


    @Override
    public String getV(InteractReportParamBean interactReportParamBean) {
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            return starItemDataSource.getCurrentData();
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            return knowInteractItemDataSource.getCurrentData();
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            return fellowReadItemDataSource.getCurrentData();
        }
        return "";
    }


    @Override
    public void clear(InteractReportParamBean interactReportParamBean) {
        if (Objects.equals(interactReportParamBean.getType(), "1")) {
            starItemDataSource.clearData();
        } else if (Objects.equals(interactReportParamBean.getType(), "2")) {
            knowInteractItemDataSource.clearData();
        } else if (Objects.equals(interactReportParamBean.getType(), "3")) {
            fellowReadItemDataSource.clearData();
        }
    }

    @Override
    public void clear() {
        // The star count is not reset here. It is reset only by report() or by clear() with type
        // "1".
        knowInteractItemDataSource.clearData();
        fellowReadItemDataSource.clearData();
        this.currentReportReadMap.clear();
        this.fileReport.videoPhotoMap.clear();
    }

    @Override
    public StarItemDataSource getStarData() {
        return starItemDataSource;
    }

    @Override
    public void report() {

        String currentData = starItemDataSource.getCurrentData();
        String lastData = starItemDataSource.getLastData();

        // For example, a baseline of "3" and a current count of "5" post a report and set the
        // baseline to "5", while a current count of "2" posts nothing. Equal counts also post
        // nothing, so the other counts and details are sent only when stars rose.
        if (safeToInt(currentData) > safeToInt(lastData)) {
            ReportBean reportBean = new ReportBean();

            reportBean.setContent_unionid(businessBean.unionid);
            reportBean.setContent_type(businessBean.resource_type);
            reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
            reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
            reportBean.setColumn_content_type(businessBean.column_content_type);
            reportBean.setStar_num(safeToInt(starItemDataSource.getCurrentData()));
            reportBean.setInter_num(safeToInt(knowInteractItemDataSource.getCurrentData()));
            reportBean.setRead_num(safeToInt(fellowReadItemDataSource.getCurrentData()));

            for (PicReadDetail value : this.currentReportReadMap.values()) {
                reportBean.getRead_detail().add(value);
            }

            for (ReportVideoPhoto value : this.fileReport.videoPhotoMap.values()) {
                reportBean.getVideo_photo_detail().add(value);
            }
            ReportLog.log(TAG, "report", GSON.toJSON(reportBean));
            starItemDataSource.lastData = currentData;
            BookNetLaunchPost.INSTANCE.postUpload(reportBean);
        }

        // Runs whether or not a report was posted. Each report() therefore starts the next star
        // count from "0", while the baseline keeps the highest posted value.
        starItemDataSource.currentData = "0";
    }
}
