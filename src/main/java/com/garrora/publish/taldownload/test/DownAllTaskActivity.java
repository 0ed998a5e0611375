/*
 * Lists every download entity that Downloader knows about in a RecyclerView, showing key, path,
 * state, priority and error message per row. onCreate wires the list to a TaskAdapter, then a
 * background thread loads the entities, writes them to a log file in the external cache dir, and
 * posts back to the UI thread to store the list and refresh the adapter. Until that post runs the
 * list field is null and the adapter reports zero rows.
 */
package com.garrora.publish.taldownload.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.Downloader;
import com.garrora.publish.taldownload.R;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.io.File;
import java.util.List;

public class DownAllTaskActivity extends AppCompatActivity {

    private TextView allTaskNum;
    private RecyclerView rvAllTaskList;
    /**
     * Null until the UI post of the background load assigns it; the adapter reads it only on the
     * UI thread.
     */
    List<DownloadEntity> allDownloadEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_all_task);

        allTaskNum = findViewById(R.id.allTaskNum);
        rvAllTaskList = findViewById(R.id.rv_all_download_task);

        // Placeholder text shown until the load finishes and the task count replaces it.
        allTaskNum.setText("数据加载中......");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAllTaskList.setLayoutManager(layoutManager);
        TaskAdapter taskAdapter = new TaskAdapter();
        rvAllTaskList.setAdapter(taskAdapter);

        // Loads entities and writes the log file off the UI thread. The list field is assigned
        // on the UI thread in the post below, before the adapter is notified.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DownloadEntity> loadedEntities = Downloader.creator(DownAllTaskActivity.this).getAllDownloadEntity();

                String localPath = DownloadConfig.getInstance().getExternalCacheDirPath(DownAllTaskActivity.this)
                        + File.separator + "taldownload" + File.separator + "log" +File.separator+"downloadlog.txt";
                TalFileUtils.deleteFile(localPath);
                // The file is written before the UI post, so the count appears only after the log
                // is written.
                TalFileUtils.writeObjToFile(localPath, loadedEntities);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allDownloadEntity = loadedEntities;
                        // A null result from the loader shows a count of 0, matching what
                        // getItemCount returns for it.
                        allTaskNum.setText("所有任务总数："+(allDownloadEntity == null?0:allDownloadEntity.size()));
                        // A full refresh, since the whole list is replaced at once.
                        taskAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();


    }


    /**
     * Caches the row's text views, found once per inflated item_all_task layout, so that binding
     * does not search the view tree again.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder{
        public TextView downUrl;
        public TextView downVersion;
        public TextView downPath;
        public TextView downStatus;
        public TextView downExceptionMsg;
        public TaskViewHolder(View itemView) {
            super(itemView);
            downUrl = itemView.findViewById(R.id.downUrl);
            downVersion = itemView.findViewById(R.id.downVersion);
            downPath = itemView.findViewById(R.id.downPath);
            downStatus = itemView.findViewById(R.id.downStatus);
            downExceptionMsg = itemView.findViewById(R.id.downExceptionMsg);
        }
    }


    class TaskAdapter extends RecyclerView.Adapter<TaskViewHolder>{

        @Override
        public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false applies the row's layout params and
            // leaves adding the view to the RecyclerView.
            View view = LayoutInflater.from(DownAllTaskActivity.this).inflate(R.layout.item_all_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TaskViewHolder holder, int position) {
            // The position is always below getItemCount, which is 0 while the list is null, so the
            // list is non-null here.
            DownloadEntity entity = allDownloadEntity.get(position);
            holder.downUrl.setText("下载地址 ："+entity.getKey());
            holder.downPath.setText("存储路径 ："+entity.getFilePath());
            int state = entity.getState();
            String stateStr = "";
            // Maps numeric state codes to labels; a code not listed, such as 6, leaves the label
            // empty, while the raw value is still printed after it.
            switch (state){
                case 0:
                    stateStr = "失败状态";
                    break;
                case 1:
                    stateStr = "完成";
                    break;
                case 4:
                    stateStr = "正在执行";
                    break;
                case 5:
                    stateStr = "预处理";
                    break;
                case 3:
                    stateStr = "等待状态";
                    break;
                case 7:
                    stateStr = "删除状态";
                    break;
                case 2:
                    stateStr = "停止状态";
                    break;
            }
            // The label, raw state code and priority share one line.
            holder.downStatus.setText("下载状态 ："+stateStr+ " ---- "+entity.getState() + ", 任务优先级："+entity.getPriority());
            holder.downExceptionMsg.setText("下载错误信息 ："+entity.getExceptionMsg());

        }

        @Override
        public int getItemCount() {
            // Zero rows before the load completes or when it returned null.
            return allDownloadEntity == null ? 0: allDownloadEntity.size();
        }
    }


}
