/*
 * Process-wide entry point that keeps the application context plus a URL and headers, and passes
 * start, stop, upload, listener and state calls on to static methods of RecordAndUploadService. No
 * recording or networking happens in this class itself.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.RecordAndUploadService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.UploadVideoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordDataListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordSoundSizeListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener.RecordStateListener;

import java.util.HashMap;

public class RecordManager {

    private static volatile RecordManager instance;
    /**
     * Static and set once from the first context given; getApplicationContext avoids holding an
     * activity.
     */
    private static Context mContext;
    private Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private String mUrl;
    private HashMap<String, String> mHeader;

    private RecordManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static RecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before start to take effect, since start reads these fields at the moment it
     * is called.
     */
    public void setUrlAndHeader(String url, HashMap<String, String> header){
        mUrl = url;
        mHeader = header;
    }

    public void start(){
        if(mContext == null){
            logger.e("未进行初始化");
            return;
        }

        // A missing URL is only logged; the service is still started with it.
        if(TextUtils.isEmpty(mUrl)){
            logger.e("未设置请求URL");
        }

        RecordAndUploadService.startRecording(mContext,mUrl, mHeader);
    }

    public void stop(){
        if(mContext == null)return;
        RecordAndUploadService.stopRecording(mContext);
    }

    /**
     * A null entity is ignored. The entity and index are passed on unchanged to the service.
     */
    public void upload(UploadVideoEntity entity, int index){

        if (mContext == null || entity == null) return;
        RecordAndUploadService.uploadRecord(mContext, entity, index);
    }

    /**
     * Listeners are handed straight to the service's static setters, not stored here.
     */
    public void setRecordStateListener(RecordStateListener listener) {
        RecordAndUploadService.setRecordStateListener(listener);
    }


    public void setRecordDataListener(RecordDataListener listener) {
        RecordAndUploadService.setRecordDataListener(listener);
    }


    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        RecordAndUploadService.setRecordSoundSizeListener(listener);
    }

    /**
     * The state comes from the service, as RecordHelper's enum.
     */
    public RecordHelper.RecordState getState() {
        return RecordAndUploadService.getState();
    }
}
