/*
 * Holds a titled list of OrationTask entries and answers progress questions about it: how many
 * tasks exist, how many are finished (recorde status 1), where a plan sits and which task to
 * resume. The no-argument constructor starts with an empty list. The two-argument constructor and
 * setData may leave the list null, which every query treats as empty.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.util.ArrayList;
import java.util.List;

public class HeadTasksState {
    private List<OrationTask> data;
    private String title;

    public HeadTasksState(){
        data = new ArrayList<>();
    }
    public List<OrationTask> getData() {
        return data;
    }

    public HeadTasksState(List<OrationTask> data, String title) {
        this.data = data;
        this.title = title;

    }

    public void setData(List<OrationTask> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskNum(){
        return data == null?0:data.size();
    }

    public  int getFinishedTaskNum(){
        int finished = 0;
        if (data != null){
            for (OrationTask task: data){
               if (task.getRecordeStatus() == 1){
                   finished ++;
               }
            }
        }
        return finished;
    }

    /**
     * 根据planId 取出索引
     * @param planId
     * @return
     */
    public int getPlanTaskIndex(int planId){
        // Returns the first index whose plan ID matches, or -1 when there is no match or the list
        // is empty.
        if(data == null || data.size() == 0){
            return -1;
        }
        for (int i = 0;i < data.size();i++){
            if(data.get(i).getPlanId() == planId){
                return i;
            }
        }
        return -1;
    }

    /**
     * 取索引的任务
     * @param planIndex
     * @return
     */
    public  OrationTask getTaskByIndex(int planIndex){
        // Valid indexes run from 0 to size - 1; any other index, or a null list, gives null rather
        // than throwing.
        if (data == null || planIndex < 0 || planIndex > data.size() - 1){
            return null;
        }else {
            return data.get(planIndex);
        }
    }
    /**
     * 从后向前查找（不含下标0）：遇到状态为2的任务则返回0，
     * 否则返回状态为1的任务中下标最小的那个，没有则返回0
     * @return
     */
    public int getLatestTaskIndex(){
        if (data == null || data.size() == 0){
            return 0;
        }
        int latestFinished = 0;
        // Example: statuses [0, 1, 0, 1] set the result to 3 and then 1, so 1 is returned.
        // Statuses [1, 1, 2, 0] reach the 2 at index 2 and return 0.
        for (int i = data.size() - 1;i > 0;i--){
            if (2 == data.get(i).getRecordeStatus()){
                return 0;
            }
            if (1 == data.get(i).getRecordeStatus()){
                latestFinished = i;
            }
        }
        return latestFinished;
    }

    public OrationTask getLatestTask(){
        if(data == null || data.size() == 0){
            return null;
        }
        // getLatestTaskIndex yields 0 or an index inside the non-empty list, so this get stays in
        // range.
        return data.get(getLatestTaskIndex());

    }
    @Override
    public String toString() {
        return "HeadTasksState{" +
                "data=" + data +
                '}';
    }
}
