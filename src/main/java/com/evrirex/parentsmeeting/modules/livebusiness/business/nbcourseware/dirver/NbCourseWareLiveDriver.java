/*
 * Drives the experiment during a live class from two inputs: a notice whose id passes the filter,
 * and a topic that carries an nbexperi_test object. Both paths build an NbExperimentEntity the
 * same way. They keep only the first of any comma-separated resource ids and add the live id and
 * planned start time. Each then posts a task that lazily creates one shared NbCourseWareBll and
 * calls doNbExperiment with the payload's pub flag and a tag naming the source. Parse failures are
 * printed and sent to the crash reporter instead of being thrown.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.dirver;

import android.app.Activity;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll.NbCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.entity.NbExperimentEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

public class NbCourseWareLiveDriver extends LiveBaseBll implements NoticeAction, TopicAction {

    public NbCourseWareLiveDriver(Activity context, LiveBll2 mLiveBll) {
        super(context, mLiveBll);
    }

    static int id ;

    private NbCourseWareBll mNbcourseWareBll;

    @Override
    public void onNotice(String action, String channel, JSONObject data, int id) {
        // This is the same id that getNoticeFilter returns; other notices are ignored.
        if(id == 116){

            try {
                int experiType = data.optInt("experiType");
                // pub defaults to false when absent and is passed straight to doNbExperiment.
                final boolean pub = data.optBoolean("pub");

                final NbExperimentEntity entity = new NbExperimentEntity();
                entity.setExperitype(experiType);

                String resourceIds = data.optString("resourceIds");
                if (!TextUtils.isEmpty(resourceIds)){
                    // Examples: "a,b" gives "a", and ",b" gives an empty string. "," splits to an
                    // empty array, so the length check leaves the resource id unset.
                    if (resourceIds.contains(",")){
                        String[] split = resourceIds.split(",");
                        if (split.length>0)
                            entity.setResourceId(split[0]);
                    }else{
                        entity.setResourceId(resourceIds);
                    }
                }

                // Missing numbers become 0 and missing strings become empty, so a partial payload
                // still produces an entity.
                entity.setCoursewareId(data.optInt("coursewareId"));
                entity.setInteractId(data.optString("interactId"));
                entity.setPackageId(data.optInt("packageId"));
                entity.setPageIds(data.optString("pageIds"));
                entity.setLiveId(mGetInfo.getId());
                entity.setPlanSTime(mGetInfo.getsTime());

                // Creating the helper and starting the experiment are posted together, so both run
                // on the thread post() targets and the helper exists before it is used.
                post(new Runnable() {
                    @Override
                    public void run() {
                        initNbCourseBll();
                        mNbcourseWareBll.doNbExperiment(entity,pub,"notice");
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                // Reported as a caught exception, so a malformed notice is logged without
                // propagating.
                LiveCrashReport.postCatchedException(TAG, e);
            }
        }
    }

    private void initNbCourseBll(){
        // One helper serves both the notice and topic paths for the driver's lifetime; its last
        // argument is false here and true in the playback driver.
        if (mNbcourseWareBll==null){
            mNbcourseWareBll = new NbCourseWareBll(mContext,getLiveViewAction(),getHttpManager(),mGetInfo,getLiveHttpAction(),false);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        return new int[]{116};
    }

    @Override
    public void onTopic(LiveTopic topic,  JSONObject data, final boolean pub) {

        // If the topic has no nbexperi_test object, nothing happens.
        JSONObject data_json = data.optJSONObject("nbexperi_test");

        if(data_json != null){
            try {
                int experiType = data_json.optInt("experiType");
                // The pub flag sent to doNbExperiment is read from the nested object, not taken
                // from the method's pub parameter.
                final boolean isPub = data_json.optBoolean("pub");

                final NbExperimentEntity entity = new NbExperimentEntity();
                entity.setExperitype(experiType);

                // Same first-id rule as onNotice.
                String resourceIds = data_json.optString("resourceIds");
                if (!TextUtils.isEmpty(resourceIds)){
                    if (resourceIds.contains(",")){
                        String[] split = resourceIds.split(",");
                        if (split.length>0)
                            entity.setResourceId(split[0]);
                    }else{
                        entity.setResourceId(resourceIds);
                    }
                }
                entity.setCoursewareId(data_json.optInt("coursewareId"));
                entity.setInteractId(data_json.optString("interactId"));
                entity.setPackageId(data_json.optInt("packageId"));
                entity.setPageIds(data_json.optString("pageIds"));
                entity.setLiveId(mGetInfo.getId());
                entity.setPlanSTime(mGetInfo.getsTime());

                post(new Runnable() {
                    @Override
                    public void run() {
                        initNbCourseBll();
                        mNbcourseWareBll.doNbExperiment(entity,isPub,"topic");
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                LiveCrashReport.postCatchedException(TAG, e);
            }
        }
    }
}
