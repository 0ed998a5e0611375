package com.evrirex.parentsmeeting.modules.personals.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoadCallback;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.http.SettingEnglishNameHttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * English name list of the English name screen. The server answers the address of the name
 * package ("url", with its "md5"); the package is downloaded once and holds the names as a JSON
 * array of {"name", "sex", "audio"}. getNameList hands back the names of the given sex sorted
 * A to Z: the first name of each letter carries that letter (wordIndex), every name carries the
 * position of its letter in listIndex, and each letter of listIndex gets the position of its
 * first name.
 */
public class EnglishNameBll extends BaseBll {

    private final SettingEnglishNameHttpManager httpManager;

    public EnglishNameBll(Context context) {
        super(context);
        httpManager = new SettingEnglishNameHttpManager(context);
    }

    public void getNameList(final List<EngLishNameEntity> listIndex, final int sex,
                            final AbstractBusinessDataCallBack callBack) {
        httpManager.getDownLoadPath(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                String url = json.optString("url");
                if (TextUtils.isEmpty(url)) {
                    callBack.onDataFail(0, "");
                    return;
                }
                downloadNames(url, json.optString("md5"), listIndex, sex, callBack);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(1, responseEntity == null ? "" : responseEntity.getErrorMsg());
            }
        });
    }

    private void downloadNames(String url, String md5, final List<EngLishNameEntity> listIndex, final int sex,
                               final AbstractBusinessDataCallBack callBack) {
        final DownLoadFileInfo fileInfo = new DownLoadFileInfo();
        fileInfo.fileUrl = url;
        fileInfo.fileMD5 = md5;
        fileInfo.fileName = url.substring(url.lastIndexOf('/') + 1);
        LoadFileUtils.loadFileFromServer(mContext, fileInfo, new LoadCallback() {
            @Override
            public void start() {
            }

            @Override
            public void progress(float progress, int type) {
            }

            @Override
            public void success() {
                File file = new File(LoadFileUtils.getDownloadPath(mContext), fileInfo.fileName);
                try {
                    callBack.onDataSucess(buildList(XesFileUtils.readFile2String(file, "UTF-8"), listIndex, sex));
                } catch (Exception e) {
                    callBack.onDataFail(0, e.getMessage());
                }
            }

            @Override
            public void fail(int errorCode, String message) {
                callBack.onDataFail(errorCode, message);
            }
        });
    }

    private List<EngLishNameEntity> buildList(String text, List<EngLishNameEntity> listIndex, int sex) throws Exception {
        JSONArray array = new JSONArray(text);
        List<EngLishNameEntity> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            String name = item.optString("name");
            if (TextUtils.isEmpty(name) || item.optInt("sex", sex) != sex) {
                continue;
            }
            EngLishNameEntity entity = new EngLishNameEntity();
            entity.setName(name);
            entity.setAudioPath(item.optString("audio"));
            names.add(entity);
        }
        Collections.sort(names, new Comparator<EngLishNameEntity>() {
            @Override
            public int compare(EngLishNameEntity o1, EngLishNameEntity o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        String lastLetter = null;
        for (int i = 0; i < names.size(); i++) {
            EngLishNameEntity entity = names.get(i);
            String letter = entity.getName().substring(0, 1).toUpperCase(Locale.ENGLISH);
            int indexPosition = 0;
            for (int j = 0; listIndex != null && j < listIndex.size(); j++) {
                if (letter.equals(listIndex.get(j).getWordIndex())) {
                    indexPosition = j;
                    break;
                }
            }
            entity.setIndexPostion(indexPosition);
            if (!letter.equals(lastLetter)) {
                entity.setWordIndex(letter);
                if (listIndex != null && indexPosition < listIndex.size()) {
                    listIndex.get(indexPosition).setIndexPostion(i);
                }
                lastLetter = letter;
            }
        }
        return names;
    }
}
