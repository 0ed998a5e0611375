/*
 * Shows every stored download record in a vertical list. onCreate fetches the records from
 * Downloader on a background thread and rewrites them into a log file under the external cache
 * directory. It then hands the list to the UI thread, which sets the count label and refreshes the
 * adapter. TaskAdapter reads the shared allDownloadEntity field for both its item count and its
 * bindings. Each row shows the record's key, file path, numeric state with a text label, priority
 * and exception message.
 */
package com.evrirex.parentsmeeting.taldownload.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.R;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.List;

public class DownAllTaskActivity extends AppCompatActivity {
    /**
     * Written only on the UI thread, inside the post in onCreate.
     */
    List<DownloadEntity> allDownloadEntity;
    private TextView allTaskNum;
    private RecyclerView rvAllTaskList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_all_task);

        allTaskNum = (TextView) findViewById(R.id.allTaskNum);
        rvAllTaskList = (RecyclerView) findViewById(R.id.rv_all_download_task);
        allTaskNum.setText("数据加载中......");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllTaskList.setLayoutManager(linearLayoutManager);
        final TaskAdapter taskAdapter = new TaskAdapter();
        rvAllTaskList.setAdapter(taskAdapter);
        // Records load off the main thread and are assigned on it in the post below. Until then
        // allDownloadEntity is null and the list shows 0 items.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it reads the stored records; a null result is
                // handled by both the count label and getItemCount.
                final List<DownloadEntity> loadedEntities = Downloader.creator(DownAllTaskActivity.this).getAllDownloadEntity();

                // Log path: external cache dir, then taldownload/log/downloadlog.txt.
                String internalPath = DownloadConfig.getInstance().getExternalCacheDirPath(DownAllTaskActivity.this)
                        + File.separator + "taldownload"
                        + File.separator + "log" + File.separator + "downloadlog.txt";
                // The old dump is deleted before writing, so the file reflects only this load.
                TalFileUtils.deleteFile(internalPath);
                TalFileUtils.writeObjToFile(internalPath, loadedEntities);
                // The assignment and view updates happen on the main thread, so adapter reads and
                // the field write stay on one thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allDownloadEntity = loadedEntities;
                        allTaskNum.setText("所有任务总数：" + (allDownloadEntity == null ? 0 : allDownloadEntity.size()));
                        taskAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    class TaskAdapter extends RecyclerView.Adapter<TaskViewHolder> {

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(DownAllTaskActivity.this)
                    .inflate(R.layout.item_all_task, parent, false);
            return new TaskViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(TaskViewHolder holder, int position) {
            // No null check is needed, because RecyclerView only binds positions below
            // getItemCount, which is 0 while the list is null.
            DownloadEntity downloadEntity = allDownloadEntity.get(position);
            holder.downUrl.setText("下载地址 ：" + downloadEntity.getKey());
            holder.downPath.setText("存储路径 ：" + downloadEntity.getFilePath());
            int state = downloadEntity.getState();
            String stateStr = "";
            // States without a case here, such as 6, leave the label empty, and the raw number is
            // still printed after it.
            switch (state) {
                case 0:
                    stateStr = "失败状态";
                    break;
                case 1:
                    stateStr = "完成";
                    break;
                case 2:
                    stateStr = "停止状态";
                    break;
                case 3:
                    stateStr = "等待状态";
                    break;
                case 4:
                    stateStr = "正在执行";
                    break;
                case 5:
                    stateStr = "预处理";
                    break;
                case 7:
                    stateStr = "删除状态";
                    break;
            }
            holder.downStatus.setText("下载状态 ：" + stateStr + " ---- " + downloadEntity.getState()+", 任务优先级："+ downloadEntity.getPriority());
            holder.downExceptionMsg.setText("下载错误信息 ：" + downloadEntity.getExceptionMsg());
        }

        @Override
        public int getItemCount() {
            return allDownloadEntity == null ? 0 : allDownloadEntity.size();
        }
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView downUrl;
        public TextView downVersion;
        public TextView downPath;
        public TextView downStatus;
        public TextView downExceptionMsg;

        /**
         * Looks up each row's text views once, so binding does not search the layout again.
         */
        public TaskViewHolder(View itemView) {
            super(itemView);
            downUrl = (TextView) itemView.findViewById(R.id.downUrl);
            downVersion = (TextView) itemView.findViewById(R.id.downVersion);
            downPath = (TextView) itemView.findViewById(R.id.downPath);
            downStatus = (TextView) itemView.findViewById(R.id.downStatus);
            downExceptionMsg = (TextView) itemView.findViewById(R.id.downExceptionMsg);
        }
    }
}
