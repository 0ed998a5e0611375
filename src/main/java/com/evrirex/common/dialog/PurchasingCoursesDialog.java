/*
 * Shows a full-width bottom dialog asking the user to accept a course purchase, with an agreement
 * line whose document names are clickable links. The constructor inflates and binds the views and
 * wires three buttons; initData then fills the text from a server JSON object. Accepting closes
 * the dialog and submits the request through AppHttpManager. Both close controls store today's
 * date through XesGradeUtils instead. Every button and each showing logs a tracking event.
 */
package com.evrirex.common.dialog;

import android.app.Activity;
import android.app.Application;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.sharebusiness.http.AppHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.PrivacyCustomSpan;
import com.evrirex.common.util.XesPrivacy;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DateUtil;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingCoursesDialog extends BaseAlertDialog {
    private TextView mTitle;
    private TextView tv_content;
    private TextView fast_login_user_agreement;
    private ImageView iv_notification_close;
    private TextView tv_aggree;
    private TextView tv_close;
    private AppHttpManager mAppHttpManager;

    @Override
    protected void createDialog(View vDialog, boolean systemDialogArr) {
        // A width fraction of 1.0 makes the dialog span the full screen width.
        mDialogWidth = 1.0f;
        super.createDialog(vDialog, systemDialogArr, true);
    }

    public PurchasingCoursesDialog(final Activity context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
        mAppHttpManager = new AppHttpManager(context);
        createDialog(initDialogLayout(0), false, Gravity.BOTTOM, true);
        mTitle = (TextView) vDialog.findViewById(R.id.tv_title);
        iv_notification_close = (ImageView) vDialog.findViewById(R.id.iv_notification_close);
        tv_content = (TextView) vDialog.findViewById(R.id.tv_content);
        fast_login_user_agreement = (TextView) vDialog.findViewById(R.id.fast_login_user_agreement);
        tv_aggree = (TextView) vDialog.findViewById(R.id.tv_aggree);
        tv_close = (TextView) vDialog.findViewById(R.id.tv_close);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_aggree.getLayoutParams();
        // On tablets the accept button has a fixed 288 dp width with no side margins; on phones it
        // fills the width minus 40 dp on each side.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            layoutParams.width = XesDensityUtils.dp2px(288);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = XesDensityUtils.dp2px(40);
            layoutParams.rightMargin = XesDensityUtils.dp2px(40);
        }
        tv_aggree.setLayoutParams(layoutParams);
        tv_aggree.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                // The dialog is closed before the submit request is sent, so the reply arrives
                // after the dialog is gone.
                mAppHttpManager.purChasingCoursesSubmit(requestCallBack);
                // The tracking value "2" marks acceptance; both close controls send "1".
                XrsBury.clickBury(context.getString(R.string.click_08_48_001), "2");
            }
        });
        tv_close.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                // Stores today's date in year-month-day form through XesGradeUtils.
                XesGradeUtils.savePurChasingCourseDate(DateUtil.formatYMD(new Date()));
                XrsBury.clickBury(context.getString(R.string.click_08_48_001), "1");
            }
        });
        iv_notification_close.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                cancelDialog();
                XesGradeUtils.savePurChasingCourseDate(DateUtil.formatYMD(new Date()));
                XrsBury.clickBury(context.getString(R.string.click_08_48_001), "1");
            }
        });
    }

    HttpCallBack requestCallBack = new HttpCallBack() {
        @Override
        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            int mStatus = responseEntity.getmStatus();
        }
    };

    /**
     * Expects status, title, content and a list of items each holding content and jump_url; any
     * missing key throws JSONException, which is rethrown unchecked, so bad data stops the call.
     */
    public void initData(JSONObject data) {

        SpannableString spannableString = null;
        try {
            // A missing or non-integer status throws here, like the other required keys.
            data.getInt("status");
            String title = data.getString("title");
            String content = data.getString("content");
            JSONArray list = data.getJSONArray("list");

            mTitle.setText(title);
            tv_content.setText(content);

            // 拼接完整的协议文本
            int length = list.length();
            // The first pass builds the full visible text; the second pass rebuilds the same text
            // to find each link's offsets, so both loops must append the same strings in the same
            // order.
            StringBuilder text = new StringBuilder("阅读并同意");
            for (int i = 0; i < length; i++) {
                JSONObject item = (JSONObject) list.get(i);
                String cont = item.getString("content");
                String jumpUrl = item.getString("jump_url");
                // Only the last of two or more items is preceded by "和"; with three items the
                // first two names are joined with no separator.
                if (length > 1 && i == (length - 1)) {
                    text.append("和");

                }
                text.append(cont);

            }
            spannableString = new SpannableString(text.toString());

            String headStr = "阅读并同意";

            StringBuilder stringBuilder = new StringBuilder(headStr);
            for (int i = 0; i < length; i++) {
                JSONObject item = (JSONObject) list.get(i);
                String cont = item.getString("content");
                String jumpUrl = item.getString("jump_url");
                // Offsets are measured before this item is appended, and start++ skips the
                // connector so it is not part of the link. For example, with a 5-character head
                // and two 4-character names, the first link spans 5 to 9 and the second spans 10
                // to 14.
                int start = (i == 0) ? headStr.length() : stringBuilder.length();
                if (length > 1 && i == (length - 1)) {
                    stringBuilder.append("和");
                    start++;
                }
                stringBuilder.append(cont);
                int end = stringBuilder.length();
                PrivacyCustomSpan privacyCustomSpan = new PrivacyCustomSpan(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each link captures its own item's jump_url.
                        XesPrivacy.checkUserPrivacyFile(jumpUrl, mContext);
                    }
                }, mContext.getResources().getColor(R.color.red_text_color));
                // 设置部分文字点击事件
                spannableString.setSpan(privacyCustomSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // With an empty list the line shows only the head text and has no links.
        fast_login_user_agreement.setText(spannableString);
        // 使文本中的链接可点击
        fast_login_user_agreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected View initDialogLayout(int type) {
        return mInflater.inflate(R.layout.dialog_purchasing_courses_layout, null);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Logs the show event each time the dialog is displayed.
        XrsBury.showBury(mContext.getString(R.string.show_08_48_001));
    }

}
