/*
 * Builds an in-app debug panel on non-release builds by handing AsProfilerManager a series of
 * tappable cells, named command handlers, a user-info provider and a network configuration. Each
 * cell pairs an icon and a label with either a tap action or a fragment; the actions open a
 * download test screen by reflection, start a trial batch download, copy this process's /proc
 * memory files to external storage on a worker thread, trigger a matrix dump, show a performance
 * fragment or show a device-performance dialog. The named handlers switch on live log upload, open
 * H5 or routed pages, log out, and set a debug environment id. The constructor subscribes the
 * instance to the default EventBus.
 */
package com.evrirex.common.tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.DownloadHelper;
import com.evrirex.common.download.TaskEntity;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.DebugToolInitEvent;
import com.evrirex.common.performance.PerformanceFragment;
import com.evrirex.common.performance.PerformanceTask;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AbsAsProfilerCell;
import com.evrirex.lib.xesdebug.asprofiler.no.op.ActivityStackHelper;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;
import com.evrirex.lib.xesdebug.asprofiler.no.op.CommonRegister;
import com.evrirex.lib.xesdebug.asprofiler.no.op.RegisterNet;
import com.evrirex.lib.xesdebug.asprofiler.no.op.RegisterUser;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launch task that sets up the debug panel; it declares that it is not limited to the main process
 * and that it runs on the main thread.
 */
public class InitDebugToolsTask extends Task {

    /**
     * Set to true when initAsProfiler starts, so it stays false on release builds, where run skips
     * the setup.
     */
    private boolean mIsInitAsProfiler = false;

    public InitDebugToolsTask() {
        // Each new instance registers itself; EventBus refuses to register a class with no
        // @Subscribe method, which is why onEventDebugToolInit exists even though it does nothing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void run() {
        // The whole panel is registered only while AppConfig.isPulish is false; on a release build
        // run does nothing.
        if (!AppConfig.isPulish) {
            initAsProfiler();
        }
    }

    /**
     * 初始化AsProfiler
     */
    private void initAsProfiler() {
        mIsInitAsProfiler = true;
        // Every later call goes to this same singleton, which is first given the task's context.
        AsProfilerManager.getInstance().init(mContext);
        // The download test screen is reached through reflection, so this module compiles without
        // that class; the method is invoked with a null target, so it must be static, and a
        // missing class or method is only printed and the tap does nothing.
        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.ic_download_red_back;
            }

            @Override
            public void hit(View v, Context context) {
                try {
                    Class clazz = Class.forName("com.evrirex.parentsmeeting.taldownload.test.DownloadTestActivity");
                    Method method = clazz.getMethod("openDownloadTestActivity", Context.class);
                    method.invoke(null, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getText() {
                return "TAL下载";
            }
        });
        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.ic_file;
            }

            @Override
            public void hit(View v, Context context) {
                // Besides the toast, a tap overwrites the static sta and staa fields, logs staa
                // and the current RAM usage percent, and then starts a batch download.
                XesToastUtils.showToast("我是文件管理");
                sta = "wobianle ";
                staa = 2;
                XesLog.e("文件管理 " + staa);

                XesLog.e("currentMemory" + MemoryUtil.getRamInfo(ContextManager.getContext()).getUseMemPercent());

                // Local target paths come from DownloadFiler.getBackDownloads; the four entries
                // built below all share one remote URL and differ only in where they are saved.
                String downloadUrl1 = DownloadFiler.getBackDownloads("99831.zip");
                String downloadUrl2 = DownloadFiler.getBackDownloads("99832.zip");
                String downloadUrl3 = DownloadFiler.getBackDownloads("99833.zip");
                String downloadUrl4 = DownloadFiler.getBackDownloads("99834.zip");
                DownloadFiler.getBackDownloads("99835");
                String url1 = "https://static0-test.cdn.example/test-history-binary-messages/998314.zip";
                ArrayList<TaskEntity> list = new ArrayList<>(10);
                list.add(new TaskEntity(url1, "", 1, downloadUrl1));
                list.add(new TaskEntity(url1, "", 1, downloadUrl2));
                list.add(new TaskEntity(url1, "", 1, downloadUrl3));
                list.add(new TaskEntity(url1, "", 1, downloadUrl4));
                // The observer only logs, and onPercent receives the percentage along with the
                // bytes received so far and the total size.
                DownloadHelper.getInstance(mContext).downloadBatchDelay(list, new DownloadHelper.Observer() {
                    @Override
                    public void onPercent(int percent, long now, long max) {
                        XesLog.e("percent = " + percent + " received = " + now + " filesize = " + max);
                    }

                    @Override
                    public void onSuccess() {
                        XesLog.e("downloadsuccess");
                    }

                    @Override
                    public void onFailure() {
                        XesLog.e("downloadfailed");
                    }
                });
            }

            @Override
            public String getText() {
                return "文件管理";
            }

            @Override
            public boolean isOnlyMainProcess() {
                // Returns false here, as the later cells do; the first cell keeps the base class
                // default.
                return false;
            }
        });
        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.bg_main_default_head_image;
            }

            @Override
            public void hit(View v, Context context) {
                // The export runs on its own thread, so the tap returns straight away and the
                // result arrives later as a toast.
                vmExport(context);
            }

            @Override
            public String getText() {
                return "虚拟内存导出";
            }

            @Override
            public boolean isOnlyMainProcess() {
                return false;
            }
        });
        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.default_teacher_head_img;
            }

            @Override
            public void hit(View v, Context context) {
                InitMatrixHookTask.dump(context);
            }

            @Override
            public String getText() {
                return "matrix dump";
            }

            @Override
            public boolean isOnlyMainProcess() {
                return false;
            }
        });
        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.icon_block_canary;
            }

            // The tap handler is empty; this cell contributes its content through getFastFragment,
            // which builds a new PerformanceFragment on each call.
            @Override
            public void hit(View v, Context context) {
            }

            @Override
            public Fragment getFastFragment() {
                return new PerformanceFragment();
            }

            @Override
            public String getText() {
                return "性能测试";
            }

            @Override
            public boolean isOnlyMainProcess() {
                return false;
            }
        });
        AsProfilerManager.getInstance().putCommonRegister(new CommonRegister() {
            @Override
            public void call(String data) {
                // The incoming data string is ignored; any call turns on UnifyLog debug mode and
                // confirms it with a toast.
                UnifyLog.setIsDebug(true);
                XesToastUtils.showToast("已开启实时上报日志");
            }

            @Override
            public String getRegisterName() {
                return "uploadLog";
            }
        });
        AsProfilerManager.getInstance().configUser(new RegisterUser() {
            @Override
            public Map<String, String> getData() {

                // A fresh map is built on each call, and it stays empty when no user is logged in;
                // the grade entry joins name and code with " , ", so a grade named G3 with code 3
                // shows as "G3 , 3".
                Map<String, String> userData = new HashMap<>();
                MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                if (userInfoEntity != null) {
                    userData.put("用户ID", userInfoEntity.getStuId());
                    userData.put("手机号", userInfoEntity.getMobile());
                    userData.put("用户名", userInfoEntity.getUserName());
                    userData.put("昵  称", userInfoEntity.getNickName());
                    userData.put("TOKEN", userInfoEntity.getTalToken());
                    userData.put("年  级", userInfoEntity.getGradeName() + " , " + userInfoEntity.getGradeCode());
                    userData.put("省  份", userInfoEntity.getCityName());
                }
                return userData;
            }
        });
        AsProfilerManager.getInstance().configCommonRegister(new CommonRegister() {
            @Override
            public void call(String url) {
                // Because the check is startsWith("http"), https links also take the browser
                // branch; a null url goes to StartPath instead.
                if (url != null && url.startsWith("http")) {
                    Context context = ActivityStackHelper.getInstance().peek();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // The page opens from the top activity on the stack and falls back to the
                    // task's context when the stack is empty; the else branch has no such fallback
                    // and passes the peeked value as it is.
                    EvriRexRouter.startModule(context == null ? mContext : context, "/module/Browser", bundle);
                } else {
                    StartPath.start(ActivityStackHelper.getInstance().peek(), url);
                }
            }

            @Override
            public String getRegisterName() {
                return "H5";
            }
        });


        AsProfilerManager.getInstance().configNet(new RegisterNet() {
            @Override
            public List<String> whiteHosts() {
                // A new list is built on each call, mixing host constants from AppConfig with
                // literal hosts.
                List<String> list = new LinkedList<>();
                list.add(AppConfig.HOST_TEACHER);
                list.add(AppConfig.HOST_DIANDU_LOGIN);
                list.add("https://trade.edu.example");
                list.add(AppConfig.HOST_MALL);
                list.add(AppConfig.HOST_MAIN_STANDARD);
                list.add("https://appcenter.edu.example");
                list.add("https://home.edu.example");
                list.add("https://learningreport.edu.example");
                list.add("https://qec-learningreport.edu.example");
                list.add(AppConfig.HOST_STUDY_CENTER);
                list.add("https://qec-i.edu.example");
                list.add("https://qec-quize.edu.example");
                list.add("https://teacherlive.edu.example");
                list.add("https://qec-teacherlive.edu.example");
                list.add("https://teacherpanel.edu.example");
                list.add("https://qec-teacherpanel.edu.example");
                list.add(AppConfig.HOST_BIG_LIVE);
                list.add("https://qec-studentlive.edu.example");
                list.add("https://www.partner.example");
                list.add(AppConfig.HOST_ACCOUNT);
                return list;
            }

            @Override
            public List<String> commonParams() {
                // These are parameter names only, returned in a new list on each call.
                List<String> paramsList = new ArrayList<>();
                paramsList.add("logid");
                paramsList.add("requesttime");
                paramsList.add("datalogid");
                paramsList.add("device_token");
                paramsList.add("talaccsdkDeviceId");
                paramsList.add("identifierForClient");
                paramsList.add("device");
                paramsList.add("appVersionNumber");
                paramsList.add("appVersion");
                paramsList.add("systemVersion");
                paramsList.add("systemName");
                paramsList.add("deviceModel");
                paramsList.add("appChannel");
                paramsList.add("enstuId");
                paramsList.add("pageid");
                return paramsList;
            }
        });
        AsProfilerManager.getInstance().configCommonRegister(new CommonRegister() {
            @Override
            public void call(String url) {
                // The url argument is ignored; this handler and the EnvDev one below both simply
                // call loginOut(0).
                AppBll.getInstance().loginOut(0);
            }

            @Override
            public String getRegisterName() {
                return "EnvPro";
            }
        });
        AsProfilerManager.getInstance().configCommonRegister(new CommonRegister() {
            @Override
            public void call(String url) {
                AppBll.getInstance().loginOut(0);
            }

            @Override
            public String getRegisterName() {
                return "EnvDev";
            }
        });
        AsProfilerManager.getInstance().configCommonRegister(new CommonRegister() {
            @Override
            public void call(String data) {
                // Stores the raw string in the static BaseHttpBusiness.DEBUG_ENV_ID, so it takes
                // effect for whatever reads that field next, with no check on its value.
                BaseHttpBusiness.DEBUG_ENV_ID = data;
            }

            @Override
            public String getRegisterName() {
                return "TEST ENV";
            }
        });

        AsProfilerManager.getInstance().addAsProfilerCell(new AbsAsProfilerCell() {
            @Override
            public int getDrawableResId() {
                return com.evrirex.parentsmeeting.base.R.drawable.ic_debug_tool_performance;
            }

            @Override
            public void hit(View v, Context context) {
                String performance = "";
                // Years below 2018 are rated low end, 2018 and 2019 mid range, and 2020 or later
                // high end; for example 2017 gives 低端机 and 2019 gives 中端机.
                int year = XesDeviceYearClass.getYear(context);
                if (year < 2018) {
                    performance = "低端机";
                } else if (year < 2020) {
                    performance = "中端机";
                } else {
                    performance = "高端机";
                }

                // The CPU figure is in kHz, and dividing by 1,000,000 gives GHz, so 2,400,000 kHz
                // prints as 2.40; the button only dismisses the dialog.
                new AlertDialog.Builder(context)
                        .setMessage("CPU 最大频率：  " + String.format("%.2f", XesDeviceInfoUtils.getCPUMaxFreqKHz() / 1000000F)
                                + " GHZ\nRAM 总大小：    " + XesDeviceInfoUtils.getTotalRams(context)
                                + "\n设备性能：      " + performance)
                        .setPositiveButton("知道了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                }).show();

            }

            @Override
            public String getText() {
                return "设备性能";
            }

            @Override
            public boolean isOnlyMainProcess() {
                return false;
            }
        });
        // Called after every cell and register above has been added.
        PerformanceTask.init();
    }


    private void changeTalSdkConfig(boolean isDebug) {
        try {
            // Looks up the declared setConfig method by reflection and makes it accessible, so it
            // can be called even if it is not public; the new config sets both the debug and log
            // flags to isDebug, and any reflection failure is only printed.
            final Method setConfig = TalAccSdk.class.getDeclaredMethod("setConfig", TalAccSdkConfig.class);
            setConfig.setAccessible(true);
            final TalAccSdkConfig config = new TalAccSdkConfig().setDebug(isDebug).setLog(isDebug);
            setConfig.invoke(TalAccSdk.getInstance(), config);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void vmExport(final Context context) {
        // The /proc files are read on a new background thread, and only the toast is posted back
        // through AppMainHandler to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File maps = null;
                File smaps = null;
                try {
                    maps = new File("/proc/self/maps");
                    String name = ProcessUtils.getCurProcessName(context);
                    // The output folder sits under the app's external files directory and is named
                    // after the current process, so each process exports into its own folder.
                    File externalFilesDir = context.getExternalFilesDir(name);
                    File outMaps = new File(externalFilesDir, "maps");
                    outMaps.deleteOnExit();
                    // The three copies run in order, maps, then smaps, then status, and an
                    // IOException in any of them skips the remaining copies and the toast.
                    copyFileUsingFileStreams(maps, outMaps);
                    smaps = new File("/proc/self/smaps");
                    File outSmaps = new File(externalFilesDir, "smaps");
                    outSmaps.deleteOnExit();
                    copyFileUsingFileStreams(smaps, outSmaps);
                    File status = new File("/proc/self/status");
                    File outStatus = new File(externalFilesDir, "status");
                    outStatus.deleteOnExit();
                    copyFileUsingFileStreams(status, outStatus);
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "已导出到目录:" + externalFilesDir.getPath(), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            // Copies in 1024-byte chunks until read returns -1 at end of stream; the finally block
            // closes whichever streams were opened, so if the source fails to open the destination
            // is never created.
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }


    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    /**
     * The body is empty; the method's role is to give the constructor's EventBus registration a
     * subscriber method, and it receives DebugToolInitEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDebugToolInit(DebugToolInitEvent eventDebugTool) {
    }

    /**
     * Static state shared by all instances; the file-manager cell overwrites both fields on each
     * tap, so the logged staa reads 2 from the first tap onward.
     */
    private static String sta = "我是静态的";
    private static int staa = 1;
}
