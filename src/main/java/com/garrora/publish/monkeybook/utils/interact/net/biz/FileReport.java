/*
 * Builds a report bean for each video or image item from the business bean's ids, records the item
 * in a map keyed by its sort value, and writes the bean as JSON to the debug log. initBusinessBean
 * must come first, because both report methods read businessBean fields directly.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

import android.util.Log;

import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.monkeybook.utils.interact.BusinessBean;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto;

import java.util.HashMap;
import java.util.Map;

public class FileReport implements IFileReport<ReportVideoPhoto> ,InitConfig{
    private static final String TAG="ReportGlobal_FileReport";
    public InteractReportParamBean interactReportParamBean;
    public BusinessBean businessBean;
    /**
     * Shared by videos and images and keyed by the decimal string of getSort, so a later item with
     * the same sort, of either kind, replaces the earlier one.
     */
    public Map<String,ReportVideoPhoto> videoPhotoMap=new HashMap<>();
    @Override
    public void init(InteractReportParamBean interactReportParamBean) {
        this.interactReportParamBean=interactReportParamBean;
    }

    @Override
    public void initBusinessBean(BusinessBean businessBean) {
this.businessBean=businessBean;
    }

    @Override
    public void reportVideo(ReportVideoPhoto newData) {
        // Each call builds a fresh bean holding only this item; the bean goes only to the log,
        // while the map keeps the item.
        ReportBean reportBean=new ReportBean();
        reportBean.setContent_unionid(businessBean.unionid);
        reportBean.setContent_type(businessBean.resource_type);
        reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
        reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
        reportBean.setColumn_content_type(businessBean.column_content_type);
        reportBean.getVideo_photo_detail().add(newData);
        videoPhotoMap.put(String.valueOf(newData.getSort()),newData);
        Log.d(TAG, "reportVideo: "+GsonUtil.getInstance().objToJson(reportBean));
    }

    @Override
    public void reportImage(ReportVideoPhoto newData) {
        // Same steps as reportVideo, differing only in the log label.
        ReportBean reportBean=new ReportBean();
        reportBean.setContent_unionid(businessBean.unionid);
        reportBean.setContent_type(businessBean.resource_type);
        reportBean.setBig_column_unionid(businessBean.book_grade_unionid);
        reportBean.setMin_column_unionid(businessBean.book_lecture_unionid);
        reportBean.setColumn_content_type(businessBean.column_content_type);
        reportBean.getVideo_photo_detail().add(newData);
        videoPhotoMap.put(String.valueOf(newData.getSort()),newData);
        Log.d(TAG, "reportImage: "+GsonUtil.getInstance().objToJson(reportBean));
    }
}
