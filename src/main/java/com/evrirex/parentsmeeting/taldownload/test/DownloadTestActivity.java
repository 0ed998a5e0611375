/*
 * Builds a manual test screen for the download library: five ProgressLayout rows each get a
 * listener whose create, stop, resume and cancel callbacks drive downloads through
 * Downloader.creator(). onCreate calls Downloader.init first. It then lists the keys of tasks
 * already in the TaskQueue execute pool, wires the rows and asks for storage permissions. On the
 * single-URL rows, stop, resume and cancel never hold a task object; each rebuilds a request from
 * the same URL string, so that string is the only link between a row's calls. The options menu
 * opens other test screens and sets or starts speed limits through the DownloadConfig singleton.
 */
package com.evrirex.parentsmeeting.taldownload.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.R;
import com.evrirex.parentsmeeting.taldownload.entity.AbsEntity;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleGroupTaskListener;
import com.evrirex.parentsmeeting.taldownload.listener.SimpleTaskListener;
import com.evrirex.parentsmeeting.taldownload.queue.TaskQueue;
import com.evrirex.parentsmeeting.taldownload.target.HttpGroupBuilderTarget;
import com.evrirex.parentsmeeting.taldownload.task.AbsTask;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.test.SpeedActivity;
import com.garrora.publish.taldownload.utils.TalToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTestActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together in onCreate under request code 1001; the
     * result comes back to onRequestPermissionsResult, which only forwards it to the superclass.
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * One view per test row; each is bound in its own setup method and read again inside that
     * row's callbacks.
     */
    private ProgressLayout pl_start, pl_add_gbk, pl_start_now, pl_high_task, pl_group_task;
    /**
     * Fixed remote files, one per single-download row; each row passes the same string to load()
     * on create, stop, resume and cancel.
     */
    private String startPath = "https://y.qq.com/download/import/QQMusic-import-1.2.1.zip";
    private String addPath = "https://downs.muzhiwan.com/2019/06/28/com.tencent.tmgp.sgame5d15f9df3bb4d.gpk";
    private String highPath = "https://apk.example/Android/appVersion/99207/release_x64-9.92.07_samsung.apk";
    private String startNowPath = "https://apk.example/Android/appVersion/99207/release_x64-9.92.07_market.apk";


    /**
     * Sources for the group row; the entry at index i is paired with size[i], which becomes that
     * request's declared fileSize.
     */
    String[] urls = new String[]{
            "https://res.example/files/resource/release/9130101/livepublic.zip?t=2021102618",
          };
    /**
     * Declared byte sizes matched to urls by position, so the first URL is requested with fileSize
     * 26396764; only the first urls.length entries are read.
     */
    int[] size = new int[]{
             26396764, 40187352, 1294849, 1721146, 2114962, 2326388, 11149438,
    };

    /**
     * Starts this screen for any caller holding a Context, with no extras in the Intent.
     */
    public static void openDownloadTestActivity(Context context) {
        Intent intent = new Intent(context, DownloadTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_test);
        // Initialises the library with this Activity before TaskQueue is read or any row can call
        // Downloader.creator().
        Downloader.init(this);
        TextView taskRunning = findViewById(R.id.taskRunning);
        // The pool comes back as a raw List, so each element is cast to TalDownloadTask to read
        // its key; an empty pool leaves the text view blank.
        List executePoolTask = TaskQueue.getInstance().getExecutePoolTask();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < executePoolTask.size(); i++) {
            // One key per line, in the pool's own order.
            sb.append(((TalDownloadTask) executePoolTask.get(i)).getKey()).append("\n");
        }
        taskRunning.setText(sb);
        // Each setup method binds its own view and listener, so their order only decides which row
        // is wired first.
        pl_start();
        pl_add_gbk();
        pl_start_now();
        pl_high_task();
        pl_group_task();
        // The call does not block, so the rows are already usable before the user answers the
        // permission prompt.
        requestPermissions(PERMISSIONS_CAMERA_AND_STORAGE, 1001);
    }

    /**
     * Wires the first row to download startPath into the app's external files directory under
     * unetRes/backDownloads as livepublic.zip, logging running, complete and fail events under the
     * TalDownload tag.
     */
    private void pl_start() {
        pl_start = findViewById(R.id.pl_qq);
        pl_start.setFileDownpath("开始任务" + startPath);
        pl_start.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View view, AbsEntity info) {
                // getExternalFilesDir can return null when shared storage is unavailable, and the
                // getAbsolutePath call on the next line would then throw.
                File filee = DownloadTestActivity.this.getExternalFilesDir("unetRes/backDownloads");
                    File file = new File( filee.getAbsolutePath(), "livepublic.zip");
                    String filePath = file.getAbsolutePath();
                    // create uses the no-argument creator, while the other three callbacks pass
                    // the Activity; this listener only logs, so the row's view is not updated from
                    // task events here.
                    Downloader.creator().load(startPath)
                            .setFilePath(filePath)
                            .addListener(new SimpleTaskListener() {
                                @Override
                                public void onTaskComplete(AbsTask task) {
                                    super.onTaskComplete(task);
                                    Log.d("TalDownload", "1 - onTaskComplete");
                                }
                                @Override
                                public void onTaskRunning(AbsTask task, String url, long process) {
                                    super.onTaskRunning(task, url, process);
                                    Log.d("TalDownload", "1 - onTaskRunning - " + process);
                                }
                                @Override
                                public void onTaskFail(AbsTask task,String errorMsg) {
                                    super.onTaskFail(task,errorMsg);
                                    Log.d("TalDownload", "1 - onTaskFail - " + errorMsg);
                                }
                            }).start();
            }
            @Override
            public void stop(View view, AbsEntity info) {
                // Builds a fresh request for the same URL and stops it; no reference from create
                // is kept.
                Downloader.creator(DownloadTestActivity.this).load(startPath).stop();
            }

            @Override
            public void resume(View view, AbsEntity based) {
                Downloader.creator(DownloadTestActivity.this).load(startPath).start();
            }

            @Override
            public void cancel(View view, AbsEntity based, boolean isDelRes) {
                // The row's isDelRes flag is passed through to cancel unchanged.
                Downloader.creator(DownloadTestActivity.this).load(startPath).cancel(isDelRes);
            }
        });
    }

    /**
     * Same pattern as the first row but for addPath, saved as livevideo.zip in the same directory;
     * its log lines carry the same "1 - " prefix as the first row's.
     */
    private void pl_add_gbk() {
        pl_add_gbk = findViewById(R.id.pl_add_gbk);
        pl_add_gbk.setFileDownpath("添加任务" + addPath);
        pl_add_gbk.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View view, AbsEntity info) {
                File filee = DownloadTestActivity.this.getExternalFilesDir("unetRes/backDownloads");
                File file = new File( filee.getAbsolutePath(), "livevideo.zip");
                String filePath = file.getAbsolutePath();
                Downloader.creator().load(addPath)
                        .setFilePath(filePath)
                        .addListener(new SimpleTaskListener() {
                            @Override
                            public void onTaskComplete(AbsTask task) {
                                super.onTaskComplete(task);
                                Log.d("TalDownload", "1 - onTaskComplete");
                            }

                            @Override
                            public void onTaskRunning(AbsTask task, String url, long process) {
                                super.onTaskRunning(task, url, process);
                                Log.d("TalDownload", "1 - onTaskRunning - " + process);
                            }

                            @Override
                            public void onTaskFail(AbsTask task,String errorMsg) {
                                super.onTaskFail(task,errorMsg);
                                Log.d("TalDownload", "1 - onTaskFail - " + errorMsg);
                            }
                        }).start();
            }

            @Override
            public void stop(View view, AbsEntity info) {
                Downloader.creator(DownloadTestActivity.this).load(addPath).stop();
            }

            @Override
            public void resume(View view, AbsEntity based) {
                Downloader.creator(DownloadTestActivity.this).load(addPath).start();
            }

            @Override
            public void cancel(View view, AbsEntity based, boolean isDelRes) {
                Downloader.creator(DownloadTestActivity.this).load(addPath).cancel(isDelRes);
            }
        });
    }

    /**
     * Unlike the first two rows, this one sets no file path and feeds each task event back into
     * the view: every callback hands task.getEntity() to setInfo so the row reflects the entity's
     * current state.
     */
    private void pl_start_now() {
        pl_start_now = findViewById(R.id.pl_now_task);
        pl_start_now.setFileDownpath("立即执行：" + startNowPath);
        pl_start_now.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View view, AbsEntity info) {
                // The typed SimpleTaskListener<TalDownloadTask> lets each callback call
                // getEntity() without a cast.
                Downloader.creator(DownloadTestActivity.this).load(startNowPath)
                        .addListener(new SimpleTaskListener<TalDownloadTask>() {
                            @Override
                            public void onTaskResume(TalDownloadTask task) {
                                super.onTaskResume(task);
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
                            public void onTaskFail(TalDownloadTask task,String errorMsg) {
                                super.onTaskFail(task,errorMsg);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskComplete(TalDownloadTask task) {
                                super.onTaskComplete(task);
                                pl_start_now.setInfo(task.getEntity());
                            }

                            @Override
                            public void onTaskRunning(TalDownloadTask task, String url, long process) {
                                super.onTaskRunning(task, url, process);
                                pl_start_now.setInfo(task.getEntity());
                            }
                        }).start();
            }

            @Override
            public void stop(View view, AbsEntity info) {
                Downloader.creator(DownloadTestActivity.this).load(startNowPath).stop();
            }

            @Override
            public void resume(View view, AbsEntity based) {
                Downloader.creator(DownloadTestActivity.this).load(startNowPath).start();
            }

            @Override
            public void cancel(View view, AbsEntity based, boolean isDelRes) {
                Downloader.creator(DownloadTestActivity.this).load(startNowPath).cancel(isDelRes);
            }
        });
    }

    /**
     * Builds a single group download from urls and size and shows combined progress for the whole
     * group in this row.
     */
    private void pl_group_task() {
        pl_group_task = findViewById(R.id.pl_group_task);
        pl_group_task.setFileDownpath("下载任务组");
        pl_group_task.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View view, AbsEntity info) {
                // One request per URL, each with priority 1, unknownSize false and fileSize taken
                // from size at the same index.
                List<HttpGroupBuilderTarget.GroupTaskRequest> groupTask = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    HttpGroupBuilderTarget.GroupTaskRequest groupTaskRequest = new HttpGroupBuilderTarget.GroupTaskRequest();
                    groupTaskRequest.downUrl = urls[i];
                    groupTaskRequest.priority = 1;
                    groupTaskRequest.unknownSize = false;
                    groupTaskRequest.fileSize = size[i];
                    groupTask.add(groupTaskRequest);
                }
                // loadGroup turns the request list into a target that takes one group listener and
                // only begins when start() is called below.
                HttpGroupBuilderTarget httpGroupBuilderTarget = Downloader.creator(this).loadGroup(groupTask);
                httpGroupBuilderTarget.setListener(new SimpleGroupTaskListener() {
                    @Override
                    public void onTaskFail(AbsTask task, int reTry, String errorMsg) {
                        // The error text is logged before the superclass handles the failure.
                        DLogUtils.d(errorMsg);
                        super.onTaskFail(task, reTry, errorMsg);
                        if (task.getKey().contains("livebusiness")) {

                        }
                    }

                    @Override
                    public void onTaskComplete(AbsTask task) {
                        super.onTaskComplete(task);

                    }

                    // The group callback carries percent, bytes done and total bytes; they are
                    // final so the Runnable can capture them, and runOnUiThread puts the view
                    // update on the main thread.
                    @Override
                    public void onTaskGroupRunning(List celFus, AbsTask task, final double percent, final long groupCurrentProcess, final long groupTotalSize) {
                        super.onTaskGroupRunning(celFus, task, percent, groupCurrentProcess, groupTotalSize);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pl_group_task.setGroupProcess(percent, groupCurrentProcess, groupTotalSize);
                            }
                        });
                    }

                    @Override
                    public void onTaskRunning(AbsTask task, String url, long percent) {
                        super.onTaskRunning(task, url, percent);
                    }
                });
                // Start comes after setListener, so the listener is attached before the group
                // begins.
                httpGroupBuilderTarget.start();
            }

            @Override
            public void stop(View view, AbsEntity info) {

            }

            @Override
            public void resume(View view, AbsEntity based) {
            }

            @Override
            public void cancel(View view, AbsEntity based, boolean isDelRes) {

            }
        });
    }

    /**
     * Minimal row with no listener and no file path, so nothing updates its view; every button
     * just rebuilds a request for highPath.
     */
    private void pl_high_task() {
        pl_high_task = findViewById(R.id.pl_high_task);
        pl_high_task.setFileDownpath("优先级任务new " + highPath);
        pl_high_task.setBtListener(new ProgressLayout.OnProgressLayoutBtListener() {
            @Override
            public void create(View view, AbsEntity info) {
                Downloader.creator(DownloadTestActivity.this).load(highPath).start();
            }

            @Override
            public void stop(View view, AbsEntity info) {
                Downloader.creator(DownloadTestActivity.this).load(highPath).stop();
            }

            @Override
            public void resume(View view, AbsEntity based) {
                Downloader.creator(DownloadTestActivity.this).load(highPath).start();
            }

            @Override
            public void cancel(View view, AbsEntity based, boolean isDelRes) {
                Downloader.creator(DownloadTestActivity.this).load(highPath).cancel(isDelRes);
            }
        });
    }

    /**
     * Only forwards the result; nothing here checks whether the storage permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_speed_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Navigation items and start_limit_speed return early; the remaining ids are mapped to a
     * speed, and speed stays -1 when none of them matched.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // -1 means no speed item was chosen; 0 is a real choice and still reaches setMaxSpeed.
        int speed = -1;
        int itemId = item.getItemId();
        if (itemId == R.id.speed_test) {
            startActivity(new Intent(this, SpeedActivity.class));
            return true;
        } else if (itemId == R.id.queue_test) {
            startActivity(new Intent(this, PriorityQueueActivity.class));
            return true;
        } else if (itemId == R.id.start_limit_speed) {
            //"速度限制开始"
            DownloadConfig.getInstance().startLimitSpeed(512);
            return true;
        } else if (itemId == R.id.all_download_task) {
            startActivity(new Intent(this, DownAllTaskActivity.class));
            return true;
        }
        // For example, choosing speed_1m sets speed to 1024, shows "speed = 1024" and passes 1024
        // to setMaxSpeed.
        if (itemId == R.id.speed_0) {
            speed = 0;
        } else if (itemId == R.id.speed_128) {
            speed = 128;
        } else if (itemId == R.id.speed_256) {
            speed = 256;
        } else if (itemId == R.id.speed_512) {
            speed = 512;
        } else if (itemId == R.id.speed_1m) {
            speed = 1024;
        }
        if (speed > -1) {
            TalToastUtils.showShort(this, "speed = " + speed);
            DownloadConfig.getInstance().setMaxSpeed(speed);
        }
        // Returns true even for ids not handled above, so the superclass never processes them.
        return true;
    }
}
