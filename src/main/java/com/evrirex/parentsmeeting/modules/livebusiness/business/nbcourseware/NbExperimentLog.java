/*
 * Sends analytics and debug events for NB experiments, with one static method per event and all of
 * them following one pattern. Each method looks up a LiveAndBackDebug instance for the given
 * Context through ProxUtil. It then builds a StableLogHashMap named after the event, tags it with
 * the interaction id and hands the map's data to that instance. The nbExpri/nbExperi methods
 * report steps of the additional experiment under EVENTTYPE, the nbFreeExpri methods mirror them
 * for the independent experiment under EVENTTYPE_FREE, and nbOnLoad, nbSubmit and nbError write
 * courseware debug records under NB_DEBUG_LOG. No state is kept between calls, so they can be made
 * in any order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

public class NbExperimentLog {
/**
 * Event type for the nbOnLoad, nbSubmit and nbError records, which go through umsAgentDebugSys
 * rather than the Inter or Pv channels used by the step events.
 */
private static final String NB_DEBUG_LOG = "DEBUG_LOG_NBEXPERIMENT";
/**
 * Shared by every nbExpri/nbExperi method, so all additional-experiment steps land under one event
 * type and are told apart only by the map name, sno and stable values.
 */
private static final String EVENTTYPE = "NBaddtionalexperiment";//追加实验
private static final String EVENTTYPE_FREE = "NBfreeexperiment";//独立实验(免费实验)

    /**
     * Resolves the debug sink for this Context on every call instead of caching it. Every caller
     * treats a null result as "log nothing" and returns quietly.
     */
    static LiveAndBackDebug getDebugInstance(Context context){
        ProxUtil  compatible = ProxUtil.getProxUtil();
        return compatible.get(context, LiveAndBackDebug.class);
    }
    /**
     * Logs that an additional experiment was received (sno 2.0). It records playback as "1" or "0"
     * together with the signalType the caller passes; NbCourseWareBll forwards it from
     * doNbExperiment.
     */
    public static void nbExpriSno_2_0(Context context,boolean isPlayback,String interaction_id,String signalType) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("receiveAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                // Besides the map name, the sno and stable values set here are what separate this
                // step from the others sharing EVENTTYPE.
                stableLogHashMap.addSno("2.0").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                stableLogHashMap.put("signalType", signalType);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Logs the popup step (sno 2.1) of the additional experiment. It has the same shape as the 2.0
     * event but carries no signalType.
     */
    public static void nbExpriSno_2_1(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("popupAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("2.1").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs the load step (sno 2.3) of the additional experiment, with only the interaction id and
     * playback flag.
     */
    public static void nbExpriSno_2_3(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("loadAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("2.3").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs successful loading (sno 3.1) and adds ispreload as "1" or "0". Unlike the other step
     * events it uses stable "2" and is sent through umsAgentDebugPv instead of umsAgentDebugInter.
     */
    public static void nbExpriSno_3_1(Context context,boolean isPlayback,String interaction_id,
                                      boolean ispreload) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("loadingSucceedAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("3.1").addStable("2");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                stableLogHashMap.put("ispreload", ispreload?"1":"0");
                // The Pv channel is used here and in nbFreeExpriSno_3_1 only; all other step
                // events go through umsAgentDebugInter.
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Logs the submit step (sno 4.1) of the additional experiment, with the interaction id and
     * playback flag.
     */
    public static void nbExperiSno_4_1(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("submitAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("4.1").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs a successful submit (sno 5.1) of the additional experiment, using the same fields as
     * sno 4.1.
     */
    public static void nbExperiSno_5_1(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("submitSucceedAddtionalExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("5.1").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Free-experiment twin of nbExpriSno_2_0, with the same fields including signalType. Only the
     * map name (receiveFreeExperiment) and the event type EVENTTYPE_FREE differ.
     */
    public static void nbFreeExpriSno_2_0(Context context,boolean isPlayback,String interaction_id,String signalType) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("receiveFreeExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("2.0").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                stableLogHashMap.put("signalType", signalType);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE_FREE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Free-experiment twin of nbExpriSno_2_1, logging the popup step under EVENTTYPE_FREE.
     */
    public static void nbFreeExpriSno_2_1(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("popupFreeExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("2.1").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE_FREE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Free-experiment twin of nbExpriSno_2_3, logging the load step under EVENTTYPE_FREE.
     */
    public static void nbFreeExpriSno_2_3(Context context,boolean isPlayback,String interaction_id) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("loadFreeExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("2.3").addStable("1");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE_FREE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Free-experiment twin of nbExpriSno_3_1. It keeps stable "2", the ispreload flag and the Pv
     * channel, but sends under EVENTTYPE_FREE.
     */
    public static void nbFreeExpriSno_3_1(Context context,boolean isPlayback,String interaction_id,
                                      boolean ispreload) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("loadingSucceedFreeExperiment");
                stableLogHashMap.addInteractionId(interaction_id);
                stableLogHashMap.addSno("3.1").addStable("2");
                stableLogHashMap.put("isPlayBack", isPlayback?"1":"0");
                stableLogHashMap.put("ispreload", ispreload?"1":"0");
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE_FREE, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //    nb执行onload
    public static void nbOnLoad(Context context,String onloadData,String interactionId,String nbUrl){
        // Records the courseware onload payload and its URL as a debug entry. Unlike the step
        // events it carries no sno, stable or playback flag.
        try {
            LiveAndBackDebug debug = getDebugInstance(context);
            if (debug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("nb_onLoad");
                stableLogHashMap.addInteractionId(interactionId);
                stableLogHashMap.put("data", onloadData)
                        .put("url", nbUrl);
                debug.umsAgentDebugSys(NB_DEBUG_LOG, stableLogHashMap.getData());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Records submitted data and its URL under the map name nb_submit, with the same fields as
     * nbOnLoad.
     */
    public static void nbSubmit(Context context, boolean ispreload, String onloadData, String interactionId, String nbUrl) {
        try {
            LiveAndBackDebug debug = getDebugInstance(context);
            if (debug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("nb_submit");
                stableLogHashMap.addInteractionId(interactionId);
                stableLogHashMap.put("data", onloadData)
                        .put("url", nbUrl);
                debug.umsAgentDebugSys(NB_DEBUG_LOG, stableLogHashMap.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records an error payload and its URL under nb_error, with the same fields as nbOnLoad.
     */
    public static void nbError(Context context, String onloadData, String interactionId, String nbUrl) {
        try {
            LiveAndBackDebug debug = getDebugInstance(context);
            if (debug != null) {
                StableLogHashMap stableLogHashMap = new StableLogHashMap("nb_error");
                stableLogHashMap.put("data", onloadData)
                        .put("url", nbUrl);
                stableLogHashMap.addInteractionId(interactionId);
                debug.umsAgentDebugSys(NB_DEBUG_LOG, stableLogHashMap.getData());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
