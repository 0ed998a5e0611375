/*
 * A confirm/cancel dialog whose body text gets extra space after each line break. The constructor
 * inflates the layout, labels both buttons and routes their taps through onClick. onClick passes
 * this dialog to the listener's onClickLeft for confirm and onClickRight for cancel.
 * setParagraphSpacing turns each newline into a newline plus a carriage return, then places a
 * tall, one-pixel-wide image span over that carriage return, so the gap below every break grows by
 * a computed height.
 */
package com.garrora.publish.business.main.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BookAlertDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonActionListener baseCommonActionListener;

    public BookAlertDialog(Context context, boolean isNotif, BaseCommonActionListener baseCommonActionListener) {
        super(context);
        this.baseCommonActionListener = baseCommonActionListener;
        initView(isNotif);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.privary_agree) {
            baseCommonActionListener.onClickLeft(this);
        } else if (v.getId() == R.id.privary_notagree) {
            baseCommonActionListener.onClickRight(this);
        }
    }

    private void initView(boolean isNotif) {
        setContentView(R.layout.book_alert_dialog);
        //同意文本
        TextView agreeView = findViewById(R.id.privary_agree);
        agreeView.setText(getContext().getResources().getString(R.string.common_confirm));
        agreeView.setOnClickListener(this);

        //取消文本
        TextView notAgreeView = findViewById(R.id.privary_notagree);
        notAgreeView.setText(getContext().getResources().getString(R.string.common_cancel));
        notAgreeView.setOnClickListener(this);

        TextView textView = findViewById(R.id.provary_details_tv);
        // Spacing values are in dp: each break gets a gap as if its line were 33 dp tall instead
        // of 13 dp.
        setParagraphSpacing(context, textView, context.getResources().getString(R.string.main_upload_log_tips), 13 + 20, 13);

    }

    public static void setParagraphSpacing(Context context, TextView textView, String content, int newLineHeight, int normalTextLineHeight) {
        // Text without a newline is set as it is, with no spans and no spacer drawable.
        if (!content.contains("\n")) {
            textView.setText(content);
            return;
        }
        // The added carriage return after each newline gives the span its own character to cover,
        // so the newline itself still breaks the line.
        content = content.replace("\n", "\n" + "\r");
        int cur = content.indexOf("\n" + "\r");
        List<Integer> indexList = new ArrayList<>();
        // The first index is never -1 here, because the check above guarantees at least one
        // newline.
        indexList.add(cur);
        while (cur != -1) {
            // 2 是\n \r 此换行符的长度,从指定index继续搜索，用于找到所有的\n的index
            cur = content.indexOf("\n" + "\r", cur + 2);
            if (cur != -1) {
                indexList.add(cur);
            }
        }
        float normalLineHeight = textView.getLineHeight();
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.textview_line_space);
        float v = context.getResources().getDisplayMetrics().density;
        // Spacer height in pixels is (line height - normalTextLineHeight dp in px) / 1.2 +
        // (newLineHeight - normalTextLineHeight) dp in px; with 33 and 13, a 40 px line at density
        // 2 gives (40 - 26) / 1.2 + 40 = 51.67, cut to 51.
        drawable.setBounds(0, 0, 1, (int) ((normalLineHeight - (normalTextLineHeight * v)) / 1.2 + ((newLineHeight - normalTextLineHeight) * v)));
        for (int index : indexList) {
            // The span covers only index + 1, the carriage return, and every span shares the one
            // drawable.
            spannableString.setSpan(new ImageSpan(drawable), index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
