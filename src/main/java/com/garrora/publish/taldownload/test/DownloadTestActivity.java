/*
 * A test screen for the download library. onCreate initializes Downloader, shows the keys of tasks
 * already in the TaskQueue execute pool, then wires five ProgressLayout rows. Each row's create,
 * stop, resume and cancel buttons call Downloader with its own fixed URL. The "start now" row and
 * the group row write progress back into their layouts; the first two rows only log, and the
 * priority row has no listener. The options menu opens other test screens or changes speed limits
 * through the DownloadConfig singleton.
 */
package com.garrora.publish.taldownload.test;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.Downloader;
import com.garrora.publish.taldownload.R;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.listener.SimpleGroupTaskListener;
import com.garrora.publish.taldownload.listener.SimpleTaskListener;
import com.garrora.publish.taldownload.queue.TaskQueue;
import com.garrora.publish.taldownload.target.HttpGroupBuilderTarget;
import com.garrora.publish.taldownload.task.AbsTask;
import com.garrora.publish.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.TalToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTestActivity extends AppCompatActivity {

    /**
     * The row views are assigned by the matching setup methods in onCreate. pl_start_now and
     * pl_group_task are also read inside callbacks, so those setup methods must run before any
     * task reports progress.
     */
    private ProgressLayout pl_start, pl_add_gbk, pl_high_task, pl_start_now, pl_group_task;

    /**
     * Each URL field is both the row's label text and the argument to load, so all four actions of
     * a row stay tied to one task only while they read the same field.
     */
    private String startPath = "https://y.qq.com/download/import/QQMusic-import-1.2.1.zip";

    private String addPath = "https://downs.muzhiwan.com/2019/06/28/com.tencent.tmgp.sgame5d15f9df3bb4d.gpk";

    private String highPath = "https://203.0.113.10:8080/job/android/job/android_test/2817/artifact/app/build/outputs/apk/app-market-Debug.apk";
    private String startNowPath = "https://203.0.113.10:8080/job/android/job/android_publish/1814/artifact/app/build/outputs/apk/app-market-Release.apk";


    /**
     * Holds only the two external-storage permissions, requested together with code 1001 at the
     * end of onCreate.
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Each entry becomes one group request, and size[i] supplies its declared size. They are
     * paired by index, so size needs at least as many entries as urls.
     */
    String[] urls = new String[] {
            "https://wxapp.res.example/files/resource/release/9130101/livepublic.zip?t=2021102618",
    };

    int[] size = new int[] {26396764,40187352,1294849,1721146,2114962,2326388,11149438};

    /**
     * Opens this screen with a plain explicit intent that carries no extras or flags.
     */
    public static void openDownloadTestActivity(Context context) {
        Intent intent = new Intent(context, DownloadTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_test);
        // Runs before the TaskQueue read and before any row can call Downloader.creator.
        Downloader.init(this);
        TextView task_running = findViewById(R.id.taskRunning);
        // A one-time snapshot: the text is set once here and is not refreshed when tasks later
        // start or finish.
        List<TalDownloadTask> excuteTasks = TaskQueue.getInstance().getExecutePoolTask();
        StringBuilder stringBuilder = new StringBuilder();
        // Writes one key per line. With an empty pool the view shows empty text.
        for (int i = 0; i < excuteTasks.size(); i++) {
            stringBuilder.append(excuteTasks.get(i).getKey()).append("\n");
        }

        task_running.setText(stringBuilder);

        // Each setup method looks up its own view, sets the label and attaches the button
        // listener. Nothing starts a download until a button is pressed.
        pl_start();

        pl_add_gbk();

        pl_start_now();

        pl_high_task();

        pl_group_task();

        //权限申请
        requestPermissions(PERMISSIONS_CAMERA_AND_STORAGE, 1001);
    }

    /**
     * Row for startPath with an explicit save file. Its callbacks only log, so the row view itself
     * is not updated by this task.
     */
    private void pl_start() {
        pl_start = findViewById(R.id.pl_qq);
        pl_start.setFileDownpath("开始任务" + startPath);
        pl_start.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, AbsEntity entity) {
                // The file goes under the app-specific external directory. getExternalFilesDir
                // returns null when shared storage is unavailable, and getAbsolutePath would then
                // throw a NullPointerException.
                String savePath = getExternalFilesDir("unetRes/backDownloads").getAbsolutePath()
                        + File.separator + "livepublic.zip";
                // Stop, resume and cancel below reach a task only through the URL given to load,
                // which here is startPath.
                Downloader.creator()
                        .load(startPath)
                        .setFilePath(savePath)
                        .addListener(new SimpleTaskListener() {
                            // The row is built with the raw SimpleTaskListener type, so callbacks
                            // receive AbsTask and only log.
                            @Override
                            public void onTaskComplete(AbsTask task) {
                                super.onTaskComplete(task);
                                Log.d("TalDownload", "1 - onTaskComplete");
                            }

                            @Override
                            public void onTaskRunning(AbsTask task, String key, long currentProcess) {
                                super.onTaskRunning(task, key, currentProcess);
                                // currentProcess is logged as received, with no conversion to a
                                // percentage.
                                Log.d("TalDownload", "1 - onTaskRunning - " + currentProcess);
                            }

                            @Override
                            public void onTaskFail(AbsTask task, String exception) {
                                super.onTaskFail(task, exception);
                                Log.d("TalDownload", "1 - onTaskFail - " + exception);
                            }
                        }).start();
            }

            @Override
            public void stop(View v, AbsEntity entity) {
                // The row is rebuilt from startPath alone, not from the entity passed in. This
                // reaches the same task only when the library matches tasks by URL.
                Downloader.creator(DownloadTestActivity.this)
                        .load(startPath)
                        .stop();
            }

            @Override
            public void resume(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startPath)
                        .start();
            }

            @Override
            public void cancel(View v, AbsEntity entity, boolean isDeleteFile) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startPath)
                        .cancel(isDeleteFile);
            }
        });
    }

    /**
     * Same pattern as pl_start but for addPath, saving to livevideo.zip. Its log lines use the
     * same "1 - " prefix as the first row.
     */
    private void pl_add_gbk() {
        pl_add_gbk = findViewById(R.id.pl_add_gbk);
        pl_add_gbk.setFileDownpath("添加任务" + addPath);

        pl_add_gbk.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, AbsEntity entity) {
                String savePath = getExternalFilesDir("unetRes/backDownloads").getAbsolutePath()
                        + File.separator + "livevideo.zip";
                Downloader.creator()
                        .load(addPath)
                        .setFilePath(savePath)
                        .addListener(new SimpleTaskListener() {
                            @Override
                            public void onTaskComplete(AbsTask task) {
                                super.onTaskComplete(task);
                                Log.d("TalDownload", "1 - onTaskComplete");
                            }

                            @Override
                            public void onTaskRunning(AbsTask task, String key, long currentProcess) {
                                super.onTaskRunning(task, key, currentProcess);
                                Log.d("TalDownload", "1 - onTaskRunning - " + currentProcess);

                            }

                            @Override
                            public void onTaskFail(AbsTask task, String exception) {
                                super.onTaskFail(task, exception);
                                Log.d("TalDownload", "1 - onTaskFail - " + exception);
                            }
                        }).start();
            }

            @Override
            public void stop(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(addPath)
                        .stop();
            }

            @Override
            public void resume(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(addPath)
                        .start();
            }

            @Override
            public void cancel(View v, AbsEntity entity, boolean isDeleteFile) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(addPath)
                        .cancel(isDeleteFile);
            }
        });
    }

    /**
     * Row for startNowPath with no setFilePath call. The listener is typed to TalDownloadTask, so
     * every lifecycle callback can pass task.getEntity() to setInfo and redraw the row.
     */
    private void pl_start_now() {
        pl_start_now = findViewById(R.id.pl_now_task);
        pl_start_now.setFileDownpath("立即执行：" + startNowPath);

        pl_start_now.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startNowPath)
                        .addListener(new SimpleTaskListener<TalDownloadTask>() {

                            @Override
                            public void onTaskResume(TalDownloadTask task) {
                                super.onTaskResume(task);
                                // setInfo is called directly on whatever thread delivers the
                                // callback, unlike the group row, which posts to the UI thread.
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskStart(TalDownloadTask task) {
                                super.onTaskStart(task);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskStop(TalDownloadTask task) {
                                super.onTaskStop(task);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskCancel(TalDownloadTask task) {
                                super.onTaskCancel(task);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskFail(TalDownloadTask task, String exception) {
                                super.onTaskFail(task, exception);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskComplete(TalDownloadTask task) {
                                super.onTaskComplete(task);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskRunning(TalDownloadTask task, String key, long currentProcess) {
                                super.onTaskRunning(task, key, currentProcess);
                                pl_start_now.setInfo(task.getEntity());
                            }
                        }).start();
            }

            @Override
            public void stop(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startNowPath)
                        .stop();
            }

            @Override
            public void resume(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startNowPath)
                        .start();
            }

            @Override
            public void cancel(View v, AbsEntity entity, boolean isDeleteFile) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(startNowPath)
                        .cancel(isDeleteFile);
            }
        });
    }

    /**
     * Group row: create builds one request per URL, hands the list to loadGroup, attaches a group
     * listener and starts the target.
     */
    private void pl_group_task() {
        pl_group_task = findViewById(R.id.pl_group_task);
        pl_group_task.setFileDownpath("下载任务组");

        pl_group_task.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, AbsEntity entity) {
                List<HttpGroupBuilderTarget.GroupTaskRequest> tasks = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    HttpGroupBuilderTarget.GroupTaskRequest request = new HttpGroupBuilderTarget.GroupTaskRequest();
                    request.downUrl = urls[i];
                    // Every request gets priority 1 and a declared known size. With one URL, the
                    // only request gets size[0] = 26396764.
                    request.priority = 1;
                    request.unknownSize = false;
                    request.fileSize = size[i];
                    tasks.add(request);
                }
                // Inside this anonymous class, this refers to the OnProgressLayoutBtListener
                // instance, and that is the value creator receives here.
                HttpGroupBuilderTarget target = Downloader.creator(this).loadGroup(tasks);
                target.setListener(new SimpleGroupTaskListener() {
                    @Override
                    public void onTaskFail(AbsTask task, int currentGroupTaskComplete, String exception) {
                        // The failure text is logged before the base listener handles it.
                        DLogUtils.d(exception);
                        super.onTaskFail(task, currentGroupTaskComplete, exception);
                        if (task.getKey().contains("livebusiness")) {

                        }
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        super.onTaskComplete(task);
                    }

                    @Override
                    public void onTaskGroupRunning(List currentCompleteTaskList, AbsTask currentTask, final double percent, final long groupCurrentProcess, final long groupTotalSize) {
                        super.onTaskGroupRunning(currentCompleteTaskList, currentTask, percent, groupCurrentProcess, groupTotalSize);
                        // The group values are final so the Runnable can capture them.
                        // runOnUiThread moves the view update onto the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pl_group_task.setGroupProcess(percent, groupCurrentProcess, groupTotalSize);
                            }
                        });
                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String key, long currentProcess) {
                        super.onTaskRunning(task, key, currentProcess);
                    }
                });
                // Started only after setListener, so the listener is already attached when the
                // group starts.
                target.start();
            }

            // Stop, resume and cancel have empty bodies for the group row, so only create has any
            // effect on it.
            @Override
            public void stop(View v, AbsEntity entity) {
            }

            @Override
            public void resume(View v, AbsEntity entity) {
            }

            @Override
            public void cancel(View v, AbsEntity entity, boolean isDeleteFile) {
            }
        });
    }

    /**
     * Row for highPath with neither a save path nor a listener. The row's view gets no progress
     * updates from this task.
     */
    private void pl_high_task() {
        pl_high_task = findViewById(R.id.pl_high_task);
        pl_high_task.setFileDownpath("优先级任务new " + highPath);

        pl_high_task.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View v, AbsEntity entity) {
                // This is the same call chain as resume, so create and resume behave the same for
                // this row.
                Downloader.creator(DownloadTestActivity.this)
                        .load(highPath)
                        .start();
            }

            @Override
            public void stop(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(highPath)
                        .stop();
            }

            @Override
            public void resume(View v, AbsEntity entity) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(highPath)
                        .start();
            }

            @Override
            public void cancel(View v, AbsEntity entity, boolean isDeleteFile) {
                Downloader.creator(DownloadTestActivity.this)
                        .load(highPath)
                        .cancel(isDeleteFile);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_speed_task, menu);
        // The menu is inflated first and then the base result is returned, so the items show
        // through the normal options-menu path.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first four ids open a screen or enable the default limit. Every other id falls into
        // the speed mapping below.
        int id = item.getItemId();
        if (id ==R.id.speed_test) {
            Intent intent = new Intent(DownloadTestActivity.this, SpeedActivity.class);
            startActivity(intent);
            return true;
        } else if (id ==R.id.queue_test) {
            Intent intent = new Intent(DownloadTestActivity.this, PriorityQueueActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.start_limit_speed) {
            ///设置默认限速
            DownloadConfig.getInstance().startLimitSpeed(512);
            // Applies a limit of 512 through the config singleton without opening another screen.
            return true;
        } else if (id == R.id.all_download_task) {
            Intent intent = new Intent(DownloadTestActivity.this, DownAllTaskActivity.class);
            startActivity(intent);
            return true;
        } else {
            // -1 means no speed item matched. Such an id changes nothing, but the method still
            // returns true, so every menu item is treated as handled. Example: speed_1m sets s to
            // 1024, then shows the toast "speed = 1024" and calls setMaxSpeed(1024). speed_0
            // yields 0, which passes the s > -1 check and is applied.
            int s = -1;
            if (id == R.id.speed_0) {
                s = 0;
            } else if (id == R.id.speed_128) {
                s = 128;
            } else if (id == R.id.speed_256) {
                s = 256;
            } else if (id == R.id.speed_512) {
                s = 512;
            } else if (id == R.id.speed_1m) {
                s = 1024;
            }
            if (s > -1) {
                TalToastUtils.showShort(this, "speed = " + s);
                DownloadConfig.getInstance().setMaxSpeed(s);
            }
            return true;
        }
    }
}
