/*
 * Loads the cart class-schedule data and holds small view helpers for the schedule screen. The two
 * loaders build a sorted parameter map, optionally add the selected product ids as one JSON
 * string, then call the network manager. They pass the parsed month or day result, or a failure
 * with code 0, to the caller's callback. The remaining methods size and toggle loading, error and
 * empty views, collect a day's product ids from a month result, and expand a min/max date range
 * into per-month "yyyy-MM" keys and display labels.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.calendar.model.CalendarDate;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulecourse.CartScheduleParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulemonth.ScheduleMonthParserResult;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http.CartClassScheduleManager;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CartClassScheduleBll extends BaseBll {

    private CartClassScheduleManager mCartClassScheduleManager;

    public CartClassScheduleBll(Context context) {
        super(context);
        mCartClassScheduleManager = new CartClassScheduleManager(context);
    }

    /**
     * Product ids are sent only when the list is non-empty, so a null or empty list requests the
     * calendar without a product filter.
     */
    public void loadCalendarInfo(List<String> productId, final AbstractBusinessDataCallBack callBack) {
        Loger.i("result", "net params==>" + JsonUtil.GsonString(productId));
        Map<String, String> params = new TreeMap<>();
        if (productId != null && !productId.isEmpty()) {
            params.put("productId", JsonUtil.GsonString(productId));
        }
        mCartClassScheduleManager.loadCalendarInfo(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.i("result", "net result==>" + responseEntity.getJsonObject().toString());
                // The whole response JSON is mapped onto the month result and handed on unchanged.
                // A null callback simply drops it.
                ScheduleMonthParserResult parserResult = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), ScheduleMonthParserResult.class);
                if (callBack != null) {
                    callBack.onDataSucess(parserResult);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Both failure paths report code 0. They differ only in whether the message comes
                // from the response body or from the transport failure.
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    /**
     * Requests one day's courses within a start/end time window. The keys mirror the server's
     * parameter names, and the optional product filter works as in loadCalendarInfo.
     */
    public void loadCourseInfo(String date, String dayPosSTime, String dayPosETime, List<String> productId, final AbstractBusinessDataCallBack callBack) {
        Map<String, String> params = new TreeMap<>();
        params.put("day", date);
        params.put("dayPosStime", dayPosSTime);
        params.put("dayPosEtime", dayPosETime);
        if (productId != null && !productId.isEmpty()) {
            params.put("productId", JsonUtil.GsonString(productId));
        }
        mCartClassScheduleManager.loadCourseInfo(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Loger.i("result", "net result==>" + responseEntity.getJsonObject().toString());
                CartScheduleParserResult parserResult = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), CartScheduleParserResult.class);
                if (callBack != null) {
                    callBack.onDataSucess(parserResult);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callBack != null) {
                    callBack.onDataFail(0, responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onDataFail(0, msg);
                }
            }
        });
    }

    public void showError(DataLoadView mDataLoadView) {
        if (mDataLoadView == null) {
            return;
        }
        mDataLoadView.hideLoadingView();
        // Assumes the view's parent is a RelativeLayout, since the layout params are cast to that
        // type. The view is stretched to full height before the error view shows.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDataLoadView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDataLoadView.setLayoutParams(lp);
        mDataLoadView.showErrorView(1, 1);
    }

    public void setNotice(TextView tvConflictNotice, String notice) {
        // A null or empty notice hides the text view. The text is still set in that case.
        tvConflictNotice.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        tvConflictNotice.setText(notice);
    }

    /**
     * Type 0 hides the tip, 1 shows the empty image and 2 the error image. Any other value leaves
     * the tip as it was.
     */
    public void setEmptyCourse(FrameLayout flNoCourseTip, int height, int type) {
        if (type == 0) {
            flNoCourseTip.setVisibility(View.GONE);
        } else if (type == 1) {
            setCourseNoticePic(flNoCourseTip, height, R.drawable.bg_web_request_empty);
        } else if (type == 2) {
            setCourseNoticePic(flNoCourseTip, height, R.drawable.bg_web_request_error);
        }
    }

    private void setCourseNoticePic(FrameLayout flNoCourseTip, int height, int resId) {
        flNoCourseTip.setVisibility(View.VISIBLE);
        TextView tvCourseNotice = flNoCourseTip.findViewById(R.id.tvCourseNotice);
        Drawable drawable = mContext.getResources().getDrawable(resId, null);
        // Bounds must be set for setCompoundDrawables. Intrinsic size keeps the image at its
        // natural dimensions above the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvCourseNotice.setCompoundDrawables(null, drawable, null, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flNoCourseTip.getLayoutParams();
        // The top margin pushes the tip below content of the given height. The parent must be a
        // RelativeLayout for the cast above.
        layoutParams.topMargin = height;
        flNoCourseTip.setLayoutParams(layoutParams);
    }

    /**
     * Returns null only when the month result is null. Otherwise the list holds normal ids
     * followed by clash ids for that date, keeps duplicates, and is empty when the date is in
     * neither map.
     */
    public List<String> getProductFromDay(ScheduleMonthParserResult mScheduleMonthParserResult, String date) {
        if (mScheduleMonthParserResult == null) {
            return null;
        }
        List<String> productIds = new ArrayList<>();
        // 该日期的课程
        if (mScheduleMonthParserResult.normalDate != null && mScheduleMonthParserResult.normalDate.containsKey(date)) {
            List<String> normalDate = mScheduleMonthParserResult.normalDate.get(date);
            if (normalDate != null && !normalDate.isEmpty()) {
                productIds.addAll(normalDate);
            }
        }
        // 该日期的冲突课程
        if (mScheduleMonthParserResult.clashDate != null && mScheduleMonthParserResult.clashDate.containsKey(date)) {
            List<String> clashDate = mScheduleMonthParserResult.clashDate.get(date);
            if (clashDate != null && !clashDate.isEmpty()) {
                productIds.addAll(clashDate);
            }
        }
        return productIds;
    }

    public void setCourseLoadingHeight(DataLoadView mDataLoadView, int courseHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDataLoadView.getLayoutParams();
        lp.topMargin = courseHeight;
        mDataLoadView.setLayoutParams(lp);
    }

    /**
     * minDate is read into rightDate and maxDate into leftDate, and both bounds count. For
     * example, 2023-11 to 2025-02 gives 12-11+1 + 2 + 12*(2025-2023-1) = 16, and 2024-03 to
     * 2024-05 gives 3.
     */
    public int getMonthCount(String minDate, String maxDate) {
        CalendarDate rightDate = new CalendarDate(minDate);
        CalendarDate leftDate = new CalendarDate(maxDate);
        // A max date earlier than the min date yields 0 instead of a negative count.
        if (leftDate.getYear() < rightDate.getYear() || (leftDate.getYear() == rightDate.getYear() &&leftDate.getMonth() < rightDate.getMonth())){
            return 0;
        }
        int monthCount = 0;
        if (rightDate.getYear() == leftDate.getYear()) {
            monthCount = Math.abs(leftDate.getMonth() - rightDate.getMonth()) + 1;
        } else {
            monthCount = 12 - rightDate.getMonth() +  1 + leftDate.getMonth() + 12 * Math.abs(leftDate.getYear() - rightDate.getYear() - 1);
        }
        Log.i("monthCount", "MonthCount:" + monthCount);
        return monthCount;
    }

    /**
     * Pads a year-month to a full date: "2024-03" becomes "2024-03-01" as a start or "2024-03-28"
     * as an end. Strings with three or more parts come back unchanged, and a null, empty or
     * dash-less input yields "".
     */
    public String formatData(String date, boolean isStart) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (!date.contains("-")) {
            return "";
        }
        String[] split = date.split("-");
        if (split.length < 3) {
            date = isStart ? date + "-01" : date + "-28";
        }
        return date;
    }

    /**
     * Fills the map with keys 0, 1, 2 and so on in month order, as "yyyy-MM". For example, 2023-11
     * to 2024-02 gives 0:2023-11, 1:2023-12, 2:2024-01, 3:2024-02. The map is not cleared first,
     * so entries with keys past the new range remain.
     */
    public void getShowMonthList(Map<Integer, String> showMonthList, String minDate, String maxDate) {
        CalendarDate rightDate = new CalendarDate(minDate);
        CalendarDate leftDate = new CalendarDate(maxDate);
        int rightMonth = rightDate.getMonth();
        int leftMonth = leftDate.getMonth();
        int rightDateYear = rightDate.getYear();
        int leftDateYear = leftDate.getYear();
        int k = 0;
        if (rightDateYear == leftDateYear) {
            // Within one year the loop adds nothing when the min month is after the max month.
            while (rightMonth <= leftMonth) {
                showMonthList.put(k, rightDateYear + "-" + formatData(rightMonth));
                rightMonth ++;
                k++;
            }
        } else {
            // The first year runs from the min month through December, middle years add all twelve
            // months, and the last year runs from January to the max month. A max year before the
            // min year adds nothing.
            for (int i = rightDateYear; i <= leftDateYear; i++) {
                if (i == rightDateYear) {
                    while (rightMonth <= 12) {
                        showMonthList.put(k, i + "-" + formatData(rightMonth));
                        rightMonth++;
                        k++;
                    }
                } else if (i != rightDateYear && i != leftDateYear) {
                    for (int j = 1; j <= 12; j++) {
                        showMonthList.put(k, i + "-" + formatData(j));
                        k++;
                    }
                } else if (i == leftDateYear) {
                    for (int j = 1; j <= leftMonth; j++) {
                        showMonthList.put(k, i + "-" + formatData(j));
                        k++;
                    }
                }
            }
        }
    }

    /**
     * Zero-pads single-digit months, so 3 becomes "03" and 12 stays "12".
     */
    private String formatData(int monthCount) {
        if (monthCount <= 9) {
            return "0" + monthCount;
        } else {
            return String.valueOf(monthCount);
        }
    }

    /**
     * Turns "2024-03" into "2024年03月". Null, empty or dash-less input, or input with only one part
     * after splitting (such as "2024-"), is returned unchanged.
     */
    public String formatShow(String date) {
        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            String[] split = date.split("-");
            if (split.length < 2) {
                return date;
            }
            return split[0] + "年" + split[1] + "月";
        }
        return date;
    }
}
