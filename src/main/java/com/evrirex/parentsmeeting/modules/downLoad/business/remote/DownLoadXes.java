/*
 * Abstract base that holds the state shared by download handlers. The constructor takes an HTTP
 * manager, the student id from the intent, and the binder's user name and pid list.
 * onCreateUserDao later supplies the DB manager and the download manager, so both stay null until
 * it is called. getM3u8File and onGetValue default to doing nothing, and subclasses override them.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import android.content.Intent;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSet;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;

import java.util.ArrayList;

public abstract class DownLoadXes implements DownLoadSegment {
    private String TAG = "DownLoadXes";
    protected DownLoadHttpManager mHttpManager;
    protected DownLoadService mService;
    protected DownLoadBinderImpl mBinderImpl;
    /**
     * The constructor replaces this empty list with the binder's own list, so both share one list.
     */
    protected ArrayList<DownLoadBinderImpl.PidItem> mPidItems = new ArrayList<>();
    protected LocalCourseDao mLocalCourseDao;
    protected DBManager mDBManager;
    protected String mUserName;
    protected String mEnStuId;
    protected DownloadManager mDownloadManager;

    /**
     * mEnStuId comes from the intent here, but mUserName comes from the binder rather than the
     * intent.
     */
    public DownLoadXes(DownLoadService service, Intent intent, DownLoadBinderImpl binderImpl) {
        mService = service;
        mHttpManager = new DownLoadHttpManager(service.getApplicationContext());
        mEnStuId = intent.getStringExtra("enStuId");
        mBinderImpl = binderImpl;
        mUserName = binderImpl.userName;
        mPidItems = binderImpl.pidItems;
    }

    /**
     * mDBManager and mDownloadManager must be set before any subclass code builds a LocalCourseDao
     * or uses the manager.
     */
    @Override
    public void onCreateUserDao(DBManager dbManager) {
        mDownloadManager = mBinderImpl.getManager();
        mDBManager = dbManager;
    }

    @Override
    public void getM3u8File(SegmentSet segmentSet, AbstractBusinessDataCallBack abstractBusinessDataCallBack) {

    }

    @Override
    public void onGetValue(SegmentSet segmentSet, AbstractBusinessDataCallBack abstractBusinessDataCallBack) {

    }

}
