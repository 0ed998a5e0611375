package com.evrirex.lib.xesrouter.route.module;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.IModuleNavigationCallback;
import com.evrirex.lib.xesrouter.route.module.utils.QualityJumpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动模块入口
 */
public class ModuleHandler {

	public static final String TAG = "ModuleHandler";

	/**
	 * 启动模块
	 * 
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 */
	public static void start(Activity fromActivity, Module module) {
		// These start overloads pass -1 for the request code and for the intent flag, meaning
		// "none".
		ModuleHandler.start(fromActivity, new ModuleData(module));
	}

	/**
	 * 启动模块
	 * 
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 */
	public static void start(Activity fromActivity, ModuleData data) {
		startModule(fromActivity, data, -1, -1);
	}

	/**
	 * 启动模块
	 * 
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void start(Activity fromActivity, Module module,
			boolean needDispatcherStart) {
		ModuleHandler.start(fromActivity, new ModuleData(module),
				needDispatcherStart);
	}

	/**
	 * 启动模块
	 * 
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void start(Activity fromActivity, ModuleData data,
			boolean needDispatcherStart) {
		// This mutates the caller's ModuleData, so the dispatcher setting stays on it for later
		// launches.
		data.setNeedDispatcherStart(needDispatcherStart);
		startModule(fromActivity, data, -1, -1);
	}

	/**
	 * 启动模块
	 *
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param startIntentFlag
	 *            启动intent某个flag
	 */
	public static void start(Activity fromActivity, Module module,
							 int startIntentFlag) {
		ModuleHandler.start(fromActivity, new ModuleData(module),
				startIntentFlag);
	}

	/**
	 * 启动模块
	 *
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param startIntentFlag
	 *            启动intent某个flag
	 */
	public static void start(Activity fromActivity, ModuleData data,
							 int startIntentFlag) {
		startModule(fromActivity, data, -1, startIntentFlag);
	}

	/**
	 * 启动模块
	 *
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 * @param startIntentFlag
	 *            启动intent某个flag
	 */
	public static void start(Activity fromActivity, Module module,
							 boolean needDispatcherStart, int startIntentFlag) {
		ModuleHandler.start(fromActivity, new ModuleData(module),
				needDispatcherStart, startIntentFlag);
	}

	/**
	 * 启动模块
	 *
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 * @param startIntentFlag
	 *            启动intent某个flag
	 */
	public static void start(Activity fromActivity, ModuleData data,
							 boolean needDispatcherStart, int startIntentFlag) {
		data.setNeedDispatcherStart(needDispatcherStart);
		startModule(fromActivity, data, -1, startIntentFlag);
	}

	/**
	 * 启动模块
	 * 
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 */
	public static void startForResult(Activity fromActivity, Module module,
			int requestCode) {
		ModuleHandler.startForResult(fromActivity, new ModuleData(module),
				requestCode);
	}

	/**
	 * 启动模块
	 * 
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 */
	public static void startForResult(Activity fromActivity, ModuleData data,
			int requestCode) {
		startModule(fromActivity, data, requestCode, -1);
	}

	/**
	 * 启动模块
	 * 
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void startForResult(Activity fromActivity, Module module,
			int requestCode, boolean needDispatcherStart) {
		ModuleHandler.startForResult(fromActivity, new ModuleData(module),
				requestCode, needDispatcherStart);
	}

	/**
	 * 启动模块
	 * 
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void startForResult(Activity fromActivity, ModuleData data,
			int requestCode, boolean needDispatcherStart) {
		data.setNeedDispatcherStart(needDispatcherStart);
		startModule(fromActivity, data, requestCode, -1);
	}

	/**
	 * 启动模块Intent规定flag
	 * 
	 * @param module
	 *            需要启动的模块配置
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 */
	public static void startForResult(Activity fromActivity, Module module,
			int requestCode, int startIntentFlag) {
		startModule(fromActivity, new ModuleData(module),requestCode,
				startIntentFlag);
	}

	/**
	 * 启动模块Intent规定flag
	 * 
	 * @param data
	 *            需要启动的模块数据
	 * @param fromActivity
	 *            当前界面
	 * @param requestCode
	 *            启动模块的响应码
	 */
	public static void startForResult(Activity fromActivity, ModuleData data,
			int requestCode, int startIntentFlag) {
		startModule(fromActivity, data, requestCode, startIntentFlag);
	}

	/**
	 * fragment 跳转用
	 * 
	 * @param module
	 * @param fromFragment
	 * @param requestCode
	 */
	public static void startForResult(Fragment fromFragment, Module module,
			int requestCode) {
		ModuleHandler.startModule(fromFragment, new ModuleData(module),
				requestCode);
	}

	/**
	 * fragment 跳转用
	 * 
	 * @param data
	 * @param fromFragment
	 * @param requestCode
	 */
	public static void startForResult(Fragment fromFragment, ModuleData data,
			int requestCode) {
		ModuleHandler.startModule(fromFragment, data, requestCode);
	}

	/**
	 * fragment 跳转用
	 * 
	 * @param module
	 * @param fromFragment
	 * @param requestCode
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void startForResult(Fragment fromFragment, Module module,
			int requestCode, boolean needDispatcherStart) {
		ModuleHandler.startForResult(fromFragment, new ModuleData(module),
				requestCode, needDispatcherStart);
	}

	/**
	 * fragment 跳转用
	 * 
	 * @param data
	 * @param fromFragment
	 * @param requestCode
	 * @param needDispatcherStart
	 *            是否采用分层启动
	 */
	public static void startForResult(Fragment fromFragment, ModuleData data,
			int requestCode, boolean needDispatcherStart) {
		data.setNeedDispatcherStart(needDispatcherStart);
		ModuleHandler.startModule(fromFragment, data, requestCode);
	}

	/**
	 *
	 * @param fromFragment
	 *            . fragment实例
	 * @param data
	 *            . 根据module配置得到的data数据
	 * @param requestCode
	 *            . 请求码 针对onActivityResult
	 */
	private static void startModule(Fragment fromFragment, ModuleData data,
			int requestCode) {
		// Only native modules (type 0) can start from a fragment. Other types throw
		// IllegalAccessError, which is an Error and escapes catch (Exception) blocks.
		switch (data.getModuleType()) {
		case 0: {
			// Fragment launches never pass an intent flag, and no navigation callback is given.
			new NativeIModule(fromFragment, data, null).start(requestCode, -1);
		}
			break;
		default: {
			throw new IllegalAccessError(
                    "used the wrong start method , this method can only start native module.");
		}

		}
	}

	/**
	 * activity 跳转用
	 *
	 * @param requestCode
	 *            请求响应启用
	 * @param startIntentFlag
	 *            启动intent某个flag
	 * @param data
	 * @param fromActivity
	 *            启动的当前界面
	 */
	private static void startModule(Activity fromActivity, ModuleData data,
									int requestCode, int startIntentFlag) {
		// Activity launches from here never carry a navigation callback.
		startModuleForResult(fromActivity, data, requestCode, startIntentFlag, null);
	}

	/**
	 * activity 跳转用
	 * 
	 * @param requestCode
	 *            请求响应启用
	 * @param data
	 * @param fromActivity
	 *            启动的当前界面
	 */
	private static void startModuleForResult(Activity fromActivity, ModuleData data,
									int requestCode, int startIntentFlag, IModuleNavigationCallback callback) {
		// Any negative request code is normalised to -1 before dispatch.
		if (requestCode < 0) {
			requestCode = -1;
		}

		XesLog.dt(TAG, "startModuleForResult:moduleType=" + data.getModuleType());
		// Types: 0 native, 1 browser, 2 ignored, 4 jump using JSON from the parameters. Any other
		// type shows a toast and reports onLost.
		switch (data.getModuleType()) {
		case 0: {
			new NativeIModule(fromActivity, data,callback).start(requestCode, startIntentFlag);
		}
			break;
		case 1: {
			new BrowserModule(fromActivity, data, callback).start(requestCode, startIntentFlag);
		}
			break;
		case 2:
			// Type 2 does nothing, and no callback is notified.
			break;
		case 4: {
			String jsonParam = data.getParameter().getString(
					"extrakey_jsonparam");
			String msg = null;
			String schema = null;
			String store = null;
			// Missing msg, store or schema keys leave that value null. A JSON parse error leaves
			// all three null, but the jump still happens.
			try {
				JSONObject json = new JSONObject(jsonParam);
				if (json.has("msg")) {
					msg = json.getString("msg");
				} else {
					msg = null;
				}
				if (json.has("store")) {
					store = json.getString("store");
				} else {
					store = null;
				}
				if (json.has("schema")) {
					schema = json.getString("schema");
					schema = Uri.decode(schema);
				} else {
					schema = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			QualityJumpHelper.jump(fromActivity, msg, schema, store);
		}
			break;
		default: {
			android.widget.Toast.makeText(fromActivity, " 启动失败,请检查！",
					android.widget.Toast.LENGTH_SHORT).show();
			// onLost is sent only when a callback exists, and the callback is null on every path
			// through startModule above.
			if (callback != null) {
				callback.onLost(data);
			}
		}
		}
	}
}
