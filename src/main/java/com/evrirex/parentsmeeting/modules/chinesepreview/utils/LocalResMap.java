/*
 * Resolves audio file paths for named keys from a resmap.json file in the local resource
 * directory, choosing an entry per subject. The JSON is loaded on the first getAudioPath call and
 * then kept. getH5Audio chooses between the H51 and H52 keys depending on whether a step is the
 * first one of question type 10. cacFirstH5Step finds that step, and setFirstH5Step stores it.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.utils;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class LocalResMap {
     public static final String QBX="QBX";
    public final static String BHTJSY = "BHTJSY";
    public final static String LDJSY = "LDJSY";
    public final static String XZJSY = "XZJSY";
    public final static String JJJSY = "JJJSY";

    public final static String BHTCW = "BHTCW";
    public final static String LDJXCW = "LDJXCW";
    public final static String XZCW = "XZCW";

    public final static String ZTTC = "ZTTC";
    public final static String JLYY = "JLYY";
    public final static String JLWC = "JLWC";
    public final static String H51 = "H51";
    public final static String H52 = "H52";
    public final static String CJGD = "CJGD";
    public final static String KCJS = "KCJS";
    public final static String XZZQ = "XZZQ";
    public final static String BHTZQ = "BHTZQ";
    public final static String LDJXZQ = "LDJXZQ";

    public final static String LDMYP = "LDMYP";
    /**
     * Maps each key to an object keyed by subject. Its values are a file name, or a list of file
     * names, relative to the audio folder.
     */
    private Map<String, Map<String, Object>> mResMap;
    private String localResDir;
    private String subject;
    private int firstH5Step = -1;

    public LocalResMap(String subject) {
        this.subject = subject;
    }

    public void setLocalResDir(String localResDir) {
        this.localResDir = localResDir;
    }

    public void setFirstH5Step(int firstH5Step) {
        this.firstH5Step = firstH5Step;
    }

    /**
     * setLocalResDir must be called before the first lookup, because the map is read once from
     * that folder and cached; later changes to the folder only affect the returned path prefix.
     */
    public String getAudioPath(String key) {
        try {
            if (mResMap == null) {
                String resJsonStr = XesFileUtils.readFile2String(localResDir + "/audio/resmap.json", "utf-8");
                mResMap = JsonUtil.jsonToObject(resJsonStr, Map.class);
            }
            Map<String, Object> map = mResMap.get(key);
            Object obj = map.get(subject);
            // A subject with no entry falls back to the entry under "0".
            if (obj == null) {
                obj = map.get("0");
            }
            if (obj instanceof String) {
                return localResDir + "/audio/" + obj;
            } else if (obj instanceof List) {
                List arr = (List) obj;
                // Picks one name at random. An empty list makes nextInt throw; like a missing key,
                // this ends in the log call and an empty return.
                int index = new Random().nextInt(arr.size());
                return localResDir + "/audio/" + arr.get(index);
            }
        } catch (Exception ex) {
            String logTxt = "getAudio" + ex.toString();
            ChiPreviewUtil.uploadLog(logTxt);
        }
        return "";
    }

    public String getH5Audio(int step) {
        String h5key = H52;
        // While firstH5Step is left at -1, only step -1 gets H51, and every other step gets H52.
        if (firstH5Step == step) {
            h5key = H51;
        }
        return getAudioPath(h5key);
    }

    /**
     * Returns the step of the first topic whose question type is "10", or 0 when content is null,
     * has no topics or has no match. The result is not stored, so callers pass it to
     * setFirstH5Step.
     */
    public int cacFirstH5Step(PreviewContent content) {
        int firstStep = 0;
        if (content != null) {
            if (XesEmptyUtils.isNotEmpty(content.getTopicContents())) {
                for (TopicContent topicContent : content.getTopicContents()) {
                    if ("10".equals(topicContent.getQuestionType())) {
                        firstStep = topicContent.getStep();
                        break;
                    }
                }
            }
        }
        return firstStep;
    }
}
