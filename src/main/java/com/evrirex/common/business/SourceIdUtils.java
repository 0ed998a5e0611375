/*
 * Reads the install parameters delivered by OpenInstall and stores their source_id field in
 * ShareDataManager. getOpenInstallSourceId registers the callback, which hands the raw data string
 * to saveOpenInstallSourceId.
 */
package com.evrirex.common.business;

import android.text.TextUtils;

import com.mivatro.api.OpenInstall;
import com.mivatro.api.listener.AppInstallAdapter;
import com.mivatro.api.model.AppData;
import com.evrirex.common.sharedata.ShareDataManager;

import org.json.JSONObject;

public class SourceIdUtils {
	
	public static void getOpenInstallSourceId() {
		OpenInstall.getInstall(new AppInstallAdapter() {
			@Override
			public void onInstall(AppData appData) {
				saveOpenInstallSourceId(appData.getData());
			}
		});
	}
	

	
	/**
	 * openinstall保存渠道id
	 */
	public static void saveOpenInstallSourceId(String data){
		// Null or empty data, a body that is not a JSON object, and a missing or empty source_id
		// all return without writing, so an earlier stored id is kept.
		if (TextUtils.isEmpty(data)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(data);
			String sourceId = jsonObject.optString("source_id");
			if (TextUtils.isEmpty(sourceId)) {
				return;
			}
			ShareDataManager.getInstance().put("sp_ocpo_openinstall_soure_id",sourceId, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public static AppData tempAppData ;

}
