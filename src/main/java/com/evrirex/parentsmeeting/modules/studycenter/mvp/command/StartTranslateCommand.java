/*
 * Starts a speech evaluation from the "source" list of texts sent by the H5 answer page. The texts
 * are joined into one string, a new recording path is chosen in a cache folder, and a SpeechParam
 * built from both, plus AQManager's language flags, goes to AQManager.startRecognize. When the
 * network is down it reports status 0 to the courseware instead, and all-empty text yields a -100
 * result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.command;

import android.text.TextUtils;

import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.delegate.SpeechParam;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.AQManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.StudyLogUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StartTranslateCommand implements Command {

    /**
     * The folder is resolved once, in the constructor, so ContextUtil must already have a context
     * when the command is built.
     */
    private final File mDir;

    public StartTranslateCommand() {
        mDir = LoadFileUtils.geCacheFile(ContextUtil.getContext(), "speechAssess");
    }

    @Override
    public void execute(Map<String, Object> data) {
        if (data == null) {
            return;
        }
        StudyLogUtil.log("纯H5答题器开启测评："+data);
        try {
            // A JSON array arrives here as a list. A value that is not a list, or items that are
            // not strings, throw a ClassCastException that the catch below swallows.
            List<String> source = (List<String>) data.get("source");
            if (XesEmptyUtils.isNotEmpty(source)) {
                String[] list = new String[source.size()];
                for (int i = 0; i < source.size(); i++) {
                    list[i] = source.get(i);
                }
                // The network is checked only when there is text to evaluate. A missing or empty
                // list does nothing.
                if (!NetWorkHelper.isNetworkAvailable(ContextUtil.getContext())) {
                    netWorkStatus(0);
                    return;
                }
                processTranslate(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message's data field holds the status as JSON text, not as a nested object. For example,
     * status 0 gives data "{\"status\":0}".
     */
    public void netWorkStatus(int status) {
        StudyLogUtil.log("onNetworkStatusChange_" + status);
        JSONObject result = new JSONObject();
        try {
            result.put("type", "onNetworkStatusChange");
            JSONObject data = new JSONObject();
            data.put("status", status);
            result.put("data", data.toString());
            AQManager.getInstance().transmitToCourseWare(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processTranslate(String[] source) {
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        StringBuilder text = new StringBuilder();
        for (String t : source) {
            // Texts are joined with "|", so ["apple","pear"] gives "apple|pear". Empty items add
            // nothing, so ["",""] gives "" and takes the -100 branch.
            if (text.length() > 0) {
                text.append("|");
            }
            text.append(t);
        }
        if (TextUtils.isEmpty(text.toString())) {
            ResultEntityDelegate entity = new ResultEntityDelegate();
            AQManager.getInstance().onResultProcess(-100, entity);
            return;
        }
        File localPathFile = new File(mDir, "aq_speech" + System.currentTimeMillis() + ".mp3");
        buildEvaluatorParams(text.toString(), localPathFile, source.length > 1);
    }

    private void buildEvaluatorParams(String strEvaluator, File localPathFile, boolean isMulti) {
        SpeechParam speechParam = new SpeechParam();
        speechParam.setGrade_tight("1");
        speechParam.setVad_pause_sec("-1");
        speechParam.setVad_st_sil_sec("-1");
        speechParam.setStrEvaluator(strEvaluator);
        // More than one source text adds the mult and core type settings, while a single text
        // keeps the defaults.
        if (isMulti) {
            speechParam.setMult("1");
            speechParam.setEvaluator_core_type("5");
        }
        speechParam.setLocalPath(localPathFile.getPath());
        speechParam.setEnglish(AQManager.getInstance().isEnglish());
        speechParam.setPinYin(AQManager.getInstance().isPinYin());
        // Pinyin practice uses its own business type, and every other case, English included, is
        // sent as AQiuPractice.
        if (AQManager.getInstance().isPinYin()) {
            speechParam.setBusinessType("PracticePinyin");
        } else {
            speechParam.setBusinessType("AQiuPractice");
        }
        MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        // Without user info the student id stays unset, and recognition still starts.
        if (userInfo != null) {
            speechParam.setStuId(userInfo.getStuId());
        }
        AQManager.getInstance().startRecognize(speechParam);
    }

    @Override
    public String name() {
        return "startTranslate";
    }

}
