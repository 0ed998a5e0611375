/*
 * Reports growth-system task events to the server, and on success shows a centered reward toast
 * and records a show event. complete and toast follow the same flow and differ only in the HTTP
 * call: they return when the user is not logged in, or when the date stored for the id equals
 * today; otherwise they call the server, and on success show the toast and store today's date. The
 * date is kept under a key made of a fixed prefix plus the task id, and both methods share it.
 */
package com.evrirex.common.business;

import android.content.Context;
import android.widget.Toast;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.sharebusiness.http.GrowthSystemHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowthSystemBll extends BaseBll {

    private GrowthSystemHttpManager httpManager;

    public GrowthSystemBll(Context context) {
        super(context);
        httpManager = new GrowthSystemHttpManager(mContext);
    }

    /**
     * 任务完成
     *
     * @param id
     */
    public void complete(final String id) {

        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }

        // Checked before the request, so a task rewarded today sends nothing; since toast uses the
        // same key, either method blocks the other for that id.
        if (checkCompleteDate(id)) {
            return;
        }
        httpManager.complete(id, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                final String title = jsonObject.optString("title");
                final String score = jsonObject.optString("score");
                showDialog(title, score, id);

                // Saved only on success, after the toast; errors and failures leave the date
                // unset, so a later call on the same day tries again.
                saveCompleteDate(id);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }


    /**
     * 用户提醒
     *
     * @param id
     */
    public void toast(final String id) {

        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }

        // Same daily key as complete, so a reward shown by either method suppresses this call
        // until the date changes.
        if (checkCompleteDate(id)) {
            return;
        }
        httpManager.toast(id, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                final String title = jsonObject.optString("title");
                final String score = jsonObject.optString("score");
                showDialog(title, score, id);

                saveCompleteDate(id);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

    /**
     * Compares the stored yyyyMMdd string with today's in the same format; a missing entry
     * defaults to the empty string, which never equals a date.
     */
    private boolean checkCompleteDate(String id) {
        boolean result = false;
        String date = ShareDataManager.getInstance().getString("sp_growth_system_toast_date" + id,
                "", 1);
        String today = XesTimerUtils.getToday(XesTimerUtils.dateFormatyyyyMMdd);
        if (date.equals(today)) {
            result = true;
        }
        return result;
    }

    private void saveCompleteDate(String id) {
        String today = XesTimerUtils.getToday(XesTimerUtils.dateFormatyyyyMMdd);
        ShareDataManager.getInstance().put("sp_growth_system_toast_date" + id,
                today, 1);
    }

    public void showDialog(String title, String score, String id) {
        // Title "X" and score "5" give "X成功，+5学思力，请前往成长主页领取"; a field missing from the response
        // reads as the empty string and leaves a gap in the text.
        XesToastUtils.showToastCenterWithDuration(title + "成功，+" + score + "学思力，请前往成长主页领取",
                R.drawable.shape_cc000000_4_rad, Toast.LENGTH_SHORT);

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            // The task id travels as taskid in a JSON string attached to the show event; a
            // JSONException is printed and the event is skipped.
            jsonObject.put("taskid", id);
            XrsBury.showBury4id("show_08_16_005", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
