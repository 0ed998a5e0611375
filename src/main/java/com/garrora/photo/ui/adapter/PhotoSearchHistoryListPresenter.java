/*
 * Loads photo-search history from the server page by page, keeps the records in dataList, and
 * deletes checked records remotely before pruning them locally. getPSList and the delete request
 * report back through PSPresenterCallback. Both paths pass records through dealResult, which gives
 * each record a display date and marks the first record of each date so the list shows one date
 * header per day. timeStampList and lastIndex carry over between pages, so a first-page load
 * (empty lastIndex) clears the stored records and dates before the new page is appended.
 */
package com.garrora.photo.ui.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrora.photo.logic.net.OkHttpUtils;
import com.garrora.photo.logic.net.ResultHandler;
import com.garrora.photo.ui.bean.PhotoSearchHistoryBean;
import com.garrora.photo.ui.bean.PhotoSearchHistoryListWrapperBean;
import com.garrora.photo.util.QZUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PhotoSearchHistoryListPresenter {

    /**
     * Every record loaded so far; the selection helpers below read and write the checked flag on
     * these same objects.
     */
    private ArrayList<PhotoSearchHistoryBean> dataList = new ArrayList<>();
    /**
     * Date labels that already have a header, kept across pages so a day that continues onto the
     * next page gets no second header.
     */
    private ArrayList<String> timeStampList = new ArrayList<>();

    public PSPresenterCallback callback;

    /**
     * Cursor from the latest response, stored by dealResult and handed back to the caller to
     * request the following page.
     */
    public String lastIndex = null;

    /**
     * A null or empty lastIndex asks for the first page; otherwise it is sent as last_index,
     * always with a page size of 10.
     */
    public void getPSList(int tag, final String lastIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        if (!TextUtils.isEmpty(lastIndex)) {
            params.put("last_index", lastIndex);
        }
        params.put("tag", tag);

        String url = QZUrl.host() + "/search/record/list";
        OkHttpUtils.getInstance().getDataAsyn(url, params, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (callback == null) return;

                if (TextUtils.isEmpty(result)) {
                    callback.loadPSHistoryFailed("未获取到数据");
                    return;
                }
                try {
                    PhotoSearchHistoryListWrapperBean item = new Gson().fromJson(result, PhotoSearchHistoryListWrapperBean.class);
                    //第一页需清空list
                    if (TextUtils.isEmpty(lastIndex)) {
                        dataList.clear();
                        timeStampList.clear();
                    }
                    ArrayList<PhotoSearchHistoryBean> list = dealResult((ArrayList<PhotoSearchHistoryBean>) item.getData(), item.getLast_index());
                    // A full page of 10 is taken to mean more may exist; for example 10 records
                    // give hasMore true and 7 give false.
                    boolean hasMore = (list.size() == 10);
                    if (list != null && list.size() != 0) {
                        callback.loadPSHistorySuccess(list, hasMore, lastIndex);
                    } else {
                        callback.loadPSHistorySuccess(new ArrayList<PhotoSearchHistoryBean>(), false, lastIndex);
                    }
                } catch (Exception e) {
                    callback.loadPSHistoryFailed("未获取到数据");
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (callback != null)
                    callback.loadPSHistoryFailed(message);
            }
        });
    }

    public void deleteSelectedPhotoSearchList() {
        final ArrayList<String> deleteImgArray = new ArrayList<>();
        // Builds a comma-separated id string: checked ids a and b become "a,b" once the trailing
        // comma is removed below.
        StringBuffer idsBuffer = new StringBuffer();
        for (PhotoSearchHistoryBean item : dataList) {
            if (item.isChecked()) {
                idsBuffer.append(item.getImage_id());
                idsBuffer.append(",");

                deleteImgArray.add(item.getImage_id());
            }
        }
        // With nothing checked, no request is sent and no callback fires.
        if (idsBuffer.toString().length() < 1) return;
        idsBuffer.deleteCharAt(idsBuffer.length() - 1);

        HashMap<String, Object> params = new HashMap<>();
        params.put("image_id", idsBuffer);

        String url = QZUrl.host() + "/search/record/delete";
        OkHttpUtils.getInstance().postDataAsyn(url, params, new ResultHandler<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (callback == null)
                    return;
                // Local pruning happens only after the server confirms, and only while a callback
                // is set.
                deleteSuccess();

                callback.deleteSuccess(deleteImgArray);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (callback != null)
                    callback.deleteFailed(message);
            }
        });
    }

    /**
     * Keeps unchecked records, resets their header flags and the seen-date list, then reruns
     * dealResult so headers are worked out again for the shorter list. dealResult appends to the
     * old dataList, but the assignment then replaces it with the returned list of kept records.
     */
    private void deleteSuccess() {
        ArrayList<PhotoSearchHistoryBean> list = new ArrayList<>();
        for (PhotoSearchHistoryBean item : dataList) {
            if (!item.isChecked()) {
                timeStampList.clear();
                item.setShow_time_stamp(false);
                list.add(item);
            }
        }

        dataList = dealResult(list, lastIndex);
    }

    /**
     * Formats each record's search_time as month and day and swaps today's date for the today
     * label. A record is flagged to show a header only the first time its label enters
     * timeStampList. The given list is appended to dataList and returned; null or empty input
     * returns a new empty list.
     */
    private ArrayList<PhotoSearchHistoryBean> dealResult(ArrayList<PhotoSearchHistoryBean> list, String lastIndex) {
        this.lastIndex = lastIndex;
        if (list != null && list.size() != 0) {

            String currentData = longToString(System.currentTimeMillis(), "MM月dd日");

            for (PhotoSearchHistoryBean item : list) {
                String showTime = longToString(stringToLong(item.getSearch_time()), "MM月dd日");
                if (showTime.equals(currentData)) {
                    showTime = "今天";
                }
                item.setFormated_time(showTime);
                if (!timeStampList.contains(showTime)) {
                    timeStampList.add(showTime);
                    item.setShow_time_stamp(true);
                } else {
                    item.setShow_time_stamp(false);
                }
            }
            dataList.addAll(list);
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    public boolean isSelectAll() {
        for (PhotoSearchHistoryBean item : dataList) {
            if (!item.isChecked())
                return false;
        }
        return true;
    }

    public boolean hasData() {
        return dataList.size() > 0;
    }

    public boolean selectAtLeastOne() {
        for (PhotoSearchHistoryBean item : dataList) {
            if (item.isChecked())
                return true;
        }
        return false;
    }

    public void selectAll() {
        for (PhotoSearchHistoryBean item : dataList) {
            item.setChecked(true);
        }
    }

    public void clearSelect() {
        for (PhotoSearchHistoryBean item : dataList) {
            item.setChecked(false);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<PhotoSearchHistoryBean> getDataList() {
        return dataList;
    }

    /**
     * Walks backwards so removing an index does not shift records not yet checked. Returns whether
     * anything was removed, and false for null or empty ids.
     */
    public boolean deleteLocalIds(ArrayList<String> deleteIds) {
        if (deleteIds == null || deleteIds.size() == 0)
            return false;
        boolean refreshTag = false;
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (deleteIds.contains(dataList.get(i).getImage_id())) {
                dataList.remove(i);
                refreshTag = true;
            }
        }
        return refreshTag;
    }

    /**
     * Formatting errors are swallowed and give an empty string.
     */
    private static String longToString(long currentTime, String formatType) {
        String strTime = "";
        try {
            Date date = new Date(currentTime); // long类型转成Date类型
            strTime = new SimpleDateFormat(formatType).format(date); // Date类型转成String
        } catch (Exception e) {
        }
        return strTime;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss; any failure, null included, yields 0, which longToString then
     * formats as the epoch's date.
     */
    public static long stringToLong(String strTime) {
        long longTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(strTime); // String类型转成date类型
            longTime = date.getTime();
        } catch (Exception e) {
        }
        return longTime;
    }

    public interface PSPresenterCallback {
        void loadPSHistorySuccess(List<PhotoSearchHistoryBean> list, boolean hasMore, String lastIndex);

        void loadPSHistoryFailed(String message);

        void deleteSuccess(ArrayList<String> deletedIds);

        void deleteFailed(String message);
    }
}
