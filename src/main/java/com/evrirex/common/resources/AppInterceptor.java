/*
 * Before one or more Activity intents are launched, works out which modules they need and
 * downloads any that are missing behind a blocking progress dialog. interceptRouter builds a
 * de-duplicated module list from each intent's extras, or from its target class name, and then
 * from options. checkResourceExistAsync drops ready modules on a pool thread, and
 * showDownloadDialog then starts the download on the main thread with an InnerObserver. Every
 * outcome reaches the caller's CallBack: onFinishRouter when nothing is missing or the download
 * succeeds, onCancelRouter when it fails. The singleton keeps state that later flows overwrite
 * (projects, clientId, lastStarter, lastRequest), and analytics events are logged along the way.
 */
package com.evrirex.common.resources;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.DownloadLogger;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.business.ModuleConfig;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesrouter.route.OtherProcessBrowserHandler;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton whose fields are written from both the thread pool and the main thread.
 */
public class AppInterceptor {
	private String TAG = "AppInterceptor";
	private static AppInterceptor instance;
	/**
	 * Module package prefixes, scanned in order by getEnterModule; the first prefix that matches
	 * wins.
	 */
	private String[] packages = {};
	/**
	 * Cached developer flag: null means the dev.test file has not been checked yet.
	 */
	private Boolean isDev = null;
	private String lastStarter;//上次拦截的Activity 名字
	/**
	 * Animation-clock time of the last download start, used to flag starts that come less than 300
	 * ms apart.
	 */
	private long lastRequest;

	private String clientId;//记录 CLIENT

	/**
	 * Joined module lists that have already produced a failure event, so the same failure is
	 * logged only once per instance.
	 */
	private Map<String, Boolean> uploadUms = new HashMap<>();

	private AppInterceptor() {
		packages = ModuleConfig.getAllPackages();
	}

	/**
	 * Creates the instance lazily and takes the lock only when the first check sees null.
	 */
	public static AppInterceptor getInstance() {
		if (instance == null) {
			synchronized (AppInterceptor.class) {
				if (instance == null) {
					instance = new AppInterceptor();
				}
			}
		}
		return instance;
	}

    /**
     * 依赖检查
     * 1.获取 Activity 依赖的模块 自动捕抓匹配的模块儿
     * 2.从 options 中获取依赖模块
     */
    public void interceptRouter(boolean includeSizeOK, Intent runIntent, int requestCode,
                                Bundle options, Activity activity, final CallBack callBack) {
        // Each missing argument is logged with its own code ending in _0, and the call returns
        // without invoking any callback method.
        if (runIntent == null || activity == null || callBack == null) {
            String ex = "";
            if (runIntent == null) {
                ex = "intent_0";
            } else if (activity == null) {
                ex = "activity_0";
            } else if (callBack == null) {
                ex = "callback_0";
            }
            wxDemandReturn(ex);
            return;
        }

        // Wraps the single intent in an array; note that the overloads take activity and
        // requestCode in different orders.
        interceptRouter(includeSizeOK, new Intent[]{runIntent}, activity,
                requestCode, options, callBack);
    }

    public void interceptRouter(boolean includeSizeOK, Intent[] runIntents, Activity activity,
                                int requestCode, Bundle options, final CallBack callBack) {

        // An empty array counts as a missing intent; these codes end in _1 so they can be told
        // apart from the single-intent overload.
        if (runIntents == null || runIntents.length <= 0 ||
                activity == null || callBack == null) {
            String ex = "";
            if (runIntents == null || runIntents.length <= 0) {
                ex = "intent_1";
            } else {
                if (activity == null) {
                    ex = "activity_1";
                } else if (callBack == null) {
                    ex = "callback_1";
                }
            }
            wxDemandReturn(ex);
            return;
        }

        // Ordered union of all needed modules; checkResourceExistAsync later removes the ready
        // entries from this same list.
        final List<String> dependList = new ArrayList<>();
        for (Intent runIntent : runIntents) {

            Bundle bundle = runIntent.getExtras();

            // A browser intent whose URL or extras call for a separate process is retargeted to
            // the other-process browser class; if that class cannot be loaded, the intent keeps
            // its original target.
            if (runIntent.getComponent() != null && runIntent.getComponent().getClassName() != null
                    && runIntent.getComponent().getClassName().contains("BrowserActivity")) {
                if (OtherProcessBrowserHandler.needOtherProcessBrowser(runIntent.getDataString()) || OtherProcessBrowserHandler.needOtherProcessBrowserByBundle(bundle)) {
                    try {
                        runIntent.setClass(activity, Class.forName("com.evrirex.parentsmeeting.module.browser.activity.OtherProcessBrowserActivity"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             *  1.get Module from runIntent;
             */
			String[] netDepend = null;
			// Explicit DEPEND_MODULES in the extras take precedence, so an intent carrying
			// ["a","b"] skips class-name inference entirely.
			if (bundle != null && bundle.containsKey(ModuleConfig.DEPEND_MODULES)) {
				netDepend = bundle.getStringArray(ModuleConfig.DEPEND_MODULES);
			} else {
				String enterModule = getEnterModule(runIntent);
				if (enterModule != null) {
					netDepend = getDependencys(enterModule);
				}
			}

			// A null array from the bundle counts as zero modules.
			final int dependSize = netDepend != null ? netDepend.length : 0;
			for (int i = 0; i < dependSize; i++) {
				String item = netDepend[i];
				// Keeps first-seen order and drops repeats; for example, intents giving
				// [livebusiness, livebasics] and then [livebasics] leave two entries.
				if (!dependList.contains(item)) {
					dependList.add(item);
				}
			}
        }

        /**
         *  2.get Module from options;
         */
        if (options != null && options.containsKey(ModuleConfig.DEPEND_MODULES)) {
            String[] netDepend = options.getStringArray(ModuleConfig.DEPEND_MODULES);
            final int dependSize = netDepend != null ? netDepend.length : 0;
            for (int i = 0; i < dependSize; i++) {
                String item = netDepend[i];
                if (!dependList.contains(item)) {
                    dependList.add(item);
                }
            }
        }
        final int dependSize2 = dependList.size();
        XesLog.dt(TAG, "interceptRouter:dependSize=" + dependSize2);

        // No modules needed: report (loaded=false, ready=true) without downloading, always on the
        // main thread.
        if (dependSize2 <= 0) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                callBack.onFinishRouter(false, true);
            } else {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinishRouter(false, true);
                    }
                });
            }
            return;
        }
        /**
         * 3.check depend Project Exist；
         */
        checkResourceExistAsync(dependList, activity, callBack);

    }

    /**
     * 资源只检查依赖资源，并没有做多余剔除和依赖预取；
     *
     * @param callBack 资源文件准备完毕后处理路由；
     */
    private void checkResourceExistAsync(final List<String> dependList, final Activity activity,
                                         final CallBack callBack) {
        // The check runs on the shared pool, so this method returns at once and every outcome
        // arrives asynchronously.
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Copy taken before any removal so both the full list and the missing subset can
                // be logged.
                List<String> allDepends = new ArrayList<>(dependList);
                final int size = dependList.size();
                // Iterates backwards so that removing index i does not shift the indexes still to
                // be visited.
                for (int i = size - 1; i >= 0; i--) {
                    if (DownloadFiler.isAttachReady(dependList.get(i))) {
                        dependList.remove(i);
                    }
                }
                final int size1 = dependList.size();
                if (size1 <= 0) {
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        callBack.onFinishRouter(false, true);
                    } else {
                        AppMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFinishRouter(false, true);
                            }
                        });
                    }
                    /* 埋点：文档存在 */
                    wxDemandUnloading(allDepends, allDepends, "1");
                    return;
                }
                /* 埋点：文档不存在 */
                wxDemandUnloading(allDepends, dependList, "0");

                // Kept on the singleton and copied per flow for the observer's success and failure
                // reports.
                synchronized (AppInterceptor.this) {
                    // The lock on the singleton keeps writing the field and handing it to
                    // showDownloadDialog in one step for each flow.
                    projects = new String[size1];
                    projects = dependList.toArray(projects);
                    showDownloadDialog(activity, callBack);
                }
            }
        });
    }

	/**
	 * Missing modules of the most recent flow that reached the download step.
	 */
	private String[] projects;

	private void showDownloadDialog(final Activity activity, final CallBack callBack) {
		// Copied into a local before posting, so a later flow that rewrites the field does not
		// change this flow's download list.
		final String[] projects = this.projects;
		AppMainHandler.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// The dialog host is ActivityUtils.runActivity if set, otherwise the top activity,
				// and only then the activity passed in.
				Activity ac = getLoadActivity(activity);
				boolean activityDead = isActivityDead(ac);
				XesLog.dt(TAG, "showDownloadDialog:isActivityDead=" + activityDead + ",ac=" + ac);
				// A dead host ends the flow with only a log entry; no CallBack method is invoked.
				if (activityDead) {
					wxDemandReturn("activity_dead");
					return;
				}
				callBack.onStartRouter();
				DataLoadDialog ldialog = new DataLoadDialog(ac);
				// The dialog cannot be dismissed by the user and closes only through the
				// observer's removeDialog.
				ldialog.setCanceledOnTouchOutside(false);
				ldialog.setCancelable(false);
				ldialog.show();
				ldialog.progress("更新资料");
				InnerObserver dialogObserver = new InnerObserver(ldialog, callBack);
				dialogObserver.projects = projects;
				// clientId lives on the singleton, and the observer's success and failure logs
				// read whatever value is current when they run.
				clientId = DownloadHelper.getInstance(activity).downloadNow(projects, dialogObserver);
				// A null client id is logged as download_cancel, but the flow continues with the
				// same logging.
				if (clientId == null) {
					wxDemandReturn("download_cancel");
				}
				DownloadLogger.appAttach_download(clientId, projects);
				long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
				// Example: starts at 1000 ms and then 1200 ms differ by 200 < 300, so the second
				// is logged as too frequent together with the previous starter's name.
				if (currentAnimationTimeMillis - lastRequest < 300) {
					DownloadLogger.appAttach_tooFrequent(clientId, lastStarter, activity.getClass().getName());
				}
				lastStarter = activity.getClass().getName();
				lastRequest = currentAnimationTimeMillis;
			}
		});
	}

	public boolean isActivityDead(Activity activity) {
		// A null activity counts as dead.
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}

	public Activity getLoadActivity(Activity activity) {
		Activity ac = activity;
		if (ActivityUtils.runActivity != null) {
			ac = ActivityUtils.runActivity;
		} else if (ActivityUtils.getTopActivity() != null) {
			ac = ActivityUtils.getTopActivity();
		}
		return ac;
	}

	/**
	 * One observer per download flow; it owns that flow's dialog and callback, and clears the
	 * callback after reporting so each path reports once.
	 */
	private class InnerObserver implements DownloadHelper.ObserverV4 {
		private DataLoadDialog loadDialog;
		private CallBack callBack;
		private DecimalFormat df;
		private long startDownTime;
		private String[] projects;

		public InnerObserver(DataLoadDialog loadDialog, CallBack callBack) {
			this.loadDialog = loadDialog;
			this.callBack = callBack;
			// "0.00#" prints two or three decimals, e.g. 42.5 becomes "42.50" and 3.14159 becomes
			// "3.142".
			df = new DecimalFormat("0.00#");
			// Set right before downloadNow is called, so the logged cost covers the whole
			// download.
			startDownTime = System.currentTimeMillis();
		}

		@Override
		public void onPercent(double loaded, long fileSize, long lastLoaded, long period, String currentSpeed1) {
			if (loadDialog != null) {
				// A negative progress value is shown as 0.
				loadDialog.progress("更新资料" + df.format(Math.max(loaded, 0)) + "%");
			}
		}

		@Override
		public void onSuccess() {
			wxDemandUnloading(projects, startDownTime, SUCCESS_EVENT_ID, "");
			removeDialog();
			if (callBack != null) {
				// Delivers directly on the main thread; otherwise it posts, and the posted
				// runnable checks callBack again before using it.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					callBack.onFinishRouter(true, true);
					callBack = null;
				} else {
					AppMainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callBack != null) {
								callBack.onFinishRouter(true, true);
								callBack = null;
							}
						}
					});
				}
			}
			//成功文档统计
			if (!rightPosted) {
                // rightPosted is static, so this event is sent at most once per process across all
                // flows.
                DownloadLogger.on_userdata_right();
                rightPosted = true;
            }
            DownloadLogger.appAttach_success(clientId, projects);
        }

        /**
         * Message from the one-argument onFailure, added to the failure log by the no-argument
         * onFailure; if none arrived, it stays empty and no msg field is written.
         */
        String failmsg = "";

        @Override
        public void onFailure(String msg) {
            failmsg = msg;
        }

        private boolean isDownloading = false;

        @Override
        public void onFailure() {
            wxDemandUnloading(projects, startDownTime, FAILED_EVENT_ID, "" + failmsg);
            XesToastUtils.showToast("更新资料失败 请重试");
            removeDialog();
            if (callBack != null) {
                // Unlike onSuccess, this calls the callback on whatever thread the download helper
                // reports on.
                callBack.onCancelRouter();
                callBack = null;
            }
            //失败文档统计
            if (!errorPosted) {
                DownloadLogger.on_userdata_fatal();
				errorPosted = true;
			}
			DownloadLogger.appAttach_failure(clientId, projects);
		}

		@Override
		public void onPercent(int percent, long loaded, long fileSize) {

		}

		public void removeDialog() {
			// cancel is guarded so that an exception there cannot stop the callback that follows;
			// nulling the dialog turns later calls into no-ops.
			try {
				if (loadDialog != null) {
					loadDialog.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadDialog = null;
		}
	}

	/**
	 * onStartRouter fires when the dialog appears; onFinishRouter's loaded is true only after an
	 * actual download.
	 */
	public interface CallBack {
		void onStartRouter();

		void onCancelRouter();

		void onFinishRouter(boolean loaded, boolean resourceIsready);
	}

	/**
	 * Live-framework classes map to livebusiness; other classes map to the last segment of the
	 * first matching package prefix, e.g. a prefix "x.y.liverecord" gives "liverecord", or to null
	 * if none matches.
	 */
	private String getEnterModule(Intent runIntent) {
		ComponentName componentName = runIntent.getComponent();
		String clazzName = null;
		if (componentName != null) {
			clazzName = componentName.getClassName();
		}
		if (clazzName == null) {
			return null;
		}
		if (clazzName.startsWith("com.evrirex.base.live.framework")) {
			return "livebusiness";
		}
		String moudlePage = null;
		for (String classPrefix : packages) {
			if (clazzName.startsWith(classPrefix)) {
				moudlePage = classPrefix;
				break;
			}
		}
		if (moudlePage != null) {
			moudlePage = moudlePage.substring(moudlePage.lastIndexOf(".") + 1);
		}
		return moudlePage;
	}

	private String[] getDependencys(String moudlePage) {
		// In developer mode every project is required, whatever the module is.
		if (isDeveloper()) {
			return ModuleConfig.getAllProjects();
		}
		if ("livebusiness".equals(moudlePage)) {
			// livebusiness also pulls in livebasics, while liverecord needs only livebasics; any
			// other module maps to itself.
			return new String[]{"livebusiness", "livebasics"};
		}
		if ("liverecord".equals(moudlePage)) {
			return new String[]{"livebasics"};
		}
		return new String[]{moudlePage};
	}

	private boolean isDeveloper() {
		// Checked once: the flag is on when a dev.test file exists at the external storage root,
		// and any exception sets it to false.
		if (isDev == null) {
			try {
				File externalStorageDirectory = XesStorageUtils.getExternalStorageDirectory();
				if (externalStorageDirectory == null) {
					isDev = false;
				}
				String path = externalStorageDirectory.getAbsolutePath();
				String filePath = path + File.separator + "dev.test";
				File file = new File(filePath);
				isDev = file.exists();
			} catch (Exception e) {
				Loger.w("isDev", e);
				isDev = false;
			}
		}
		return isDev;
	}

	/**
	 * 进直播间文档拦截不做处理的埋点
	 */
	private void wxDemandReturn(String ex) {
		// Logs the reason code for a routing request that was dropped; all events in this class
		// use the same log id.
		HashMap<String, String> m = new HashMap<>();
		m.put("ex", ex);
		m.put("logtype", MODULE_RETURN_LOGTYPE);
        m.put("eventid", "enter_liveroom");
        UnifyLog.writeLiveBusLog(0, m, "1001829", false);
    }

    /**
     * 进直播间文档拦截处理后的埋点
     */
    private void wxDemandUnloading(List<String> buryDependList, List<String> dependList, String status) {
        // A null full list skips logging.
        if (buryDependList != null) {
            HashMap<String, String> m = new HashMap<>();
            m.put("key", buryDependList.toString());
            m.put("modules", dependList.toString());
            m.put("status", status);
            m.put("eventid", MODULE_EVENT_ID);
            UnifyLog.writeLiveBusLog(0, m, "1001829", false);
    	}
    }

    private void wxDemandUnloading(String[] projects, long startDownTime, String event, String msg) {
        // Skips logging when the start time is not positive, the clock has gone backwards, or the
        // list is null.
        if (startDownTime <= 0) {
            return;
        }

        long useTime = System.currentTimeMillis() - startDownTime;
        if (useTime < 0 || projects == null) {
            return;
        }

        // Joins the non-empty names with commas, e.g. ["a","","b"] gives "a,b"; the same string
        // fills both bids and urls.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < projects.length; i++) {
            String temp = projects[i];
            if (!TextUtils.isEmpty(temp)) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
				}
				sb.append(temp);
			}
		}

        // 过滤重复 ERROR
        if (FAILED_EVENT_ID.equals(event)) {
            if (isUploadUms(sb.toString())) {
                return;
            }
            if (uploadUms != null) {
                uploadUms.put(sb.toString(), true);
            }
        }

        HashMap<String, String> m = new HashMap<>();
        m.put("bids", sb.toString());
        m.put("urls", sb.toString());
        m.put("cost", String.valueOf(useTime));
        if (!TextUtils.isEmpty(msg)) {
            m.put("msg", msg);
        }
        m.put("eventid", event);
        UnifyLog.writeLiveBusLog(0, m, "1001829", false);
    }

    private boolean isUploadUms(String key) {
        if (uploadUms == null) {
            return false;
        }

        // True only when the key maps to Boolean.TRUE.
        if (uploadUms.get(key) != null && uploadUms.get(key)) {
            return true;
        }

        return false;
    }

    /**
     * 进直播间文档拦截不做处理的埋点
     */
    private static final String MODULE_RETURN_LOGTYPE = "WXDemand_Return_Module";
    /**
     * 进直播间文档拦截处理后的埋点
     */
    private static final String MODULE_EVENT_ID = "WXDemand_Resource_Module";
    /**
     * 下载文档失败的埋点
     */
    private static final String FAILED_EVENT_ID = "WXDemand_Unloading_Failed";

    /**
     * 下载文档成功 ID
     */
    private static final String SUCCESS_EVENT_ID = "WXDemand_Unloading_Success";

    /**
     * 是否已上报过资源加载成功统计
     */
    static boolean rightPosted;
    /**
     * 是否已上报过资源加载失败统计
     */
    static boolean errorPosted;
}
