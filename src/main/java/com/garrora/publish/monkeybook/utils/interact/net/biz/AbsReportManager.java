/*
 * Base report manager that keeps the report configuration and the business bean, hands both to its
 * FileReport, and forwards the dispatch calls to its own update, getV and clear methods, which
 * subclasses implement. Video and image reports go straight to FileReport. init and
 * initBusinessBean are expected before genSaveKey or any file report, since those read the stored
 * objects.
 */
package com.garrora.publish.monkeybook.utils.interact.net.biz;

import com.garrora.publish.common.bean.PicReadDetail;
import com.garrora.publish.monkeybook.utils.interact.BusinessBean;
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean;
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportVideoPhoto;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbsReportManager implements InitConfig, ILoadInteractData,
        IReportInterface,
        IUpdateGetClear,
        IFileReport<ReportVideoPhoto>,
        IDispatchUpdateGetClear {
    private static final String TAG = "AbsReportManager";
    public InteractReportParamBean interactReportParamBean;
    public BusinessBean businessBean;
    public FileReport fileReport=new FileReport();
    public PicReadDetail currentReportRead;
    /**
     * Keyed map whose iteration follows insertion order.
     */
    public Map<String,PicReadDetail> currentReportReadMap = new LinkedHashMap<>();
    /**
     * Creates the detail lazily and returns the same instance on each call until releaseReportRead
     * clears it.
     */
    public PicReadDetail makeOrGetReportRead(){
        if(currentReportRead==null){
            currentReportRead=new PicReadDetail();

        }
        return currentReportRead;
    }


    public abstract void destroy();

    public void releaseReportRead(){
        currentReportRead=null;
    }
    @Override
    public void init(InteractReportParamBean config) {
        this.interactReportParamBean=config;
        fileReport.init(config);
    }

    @Override
    public void initBusinessBean(BusinessBean businessBean) {
        this.businessBean = businessBean;
        fileReport.initBusinessBean(businessBean);
    }

    /**
     * Any parse failure gives 0: "12" gives 12, while "abc" or null gives 0.
     */
    public int safeToInt(String value){
        int tempValue;
        try {
            tempValue=Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            tempValue=0;
        }
        return tempValue;
    }

    @Override
    public void dispatchUpdate(InteractReportParamBean bean) {
        update(bean);
    }

    @Override
    public String dispatchGetV(InteractReportParamBean bean) {
        return getV(bean);
    }

    @Override
    public void dispatchClear(InteractReportParamBean bean) {
        clear(bean);
    }
    @Override
    public void dispatchClear() {
        clear();
    }
    @Override
    public void reportVideo(ReportVideoPhoto newData) {
        fileReport.reportVideo(newData);
    }

    @Override
    public void reportImage(ReportVideoPhoto newData) {
        fileReport.reportImage(newData);
    }

    /**
     * The report config's base key with "_save" appended.
     */
    public String genSaveKey(){
        return interactReportParamBean.toBaseKey()+"_save";
    }
}
