/*
 * Shows a floating tip card for a free-days offer. setData picks the background and clickability
 * from DdInfo.first_entry, shows free_time followed by "天", and hides the whole view when there
 * are no free days or first_entry is 3. A click opens info.activity_link through JumpBll and
 * reports two tracking events, but only when the latest setData marked the card as receivable.
 */
package com.evrirex.parentsmeeting.modules.diandu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.common.business.JumpBll;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdInfo;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdTrackUtils;

public class TipsView extends FrameLayout {
    private ImageView imageView;
    private TextView tvCount;
    private TextView tvDay;
    /**
     * The click listener reads this when the click happens, so it reflects the most recent setData
     * call. It is true before any data is set.
     */
    private boolean isJumpLink = true;

    public TipsView(@NonNull Context context) {
        super(context);
        init();
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tips, this, true);
        imageView = findViewById(R.id.imageView);
        tvCount = findViewById(R.id.tvCount);
        tvDay = findViewById(R.id.tvDay);
    }

    /**
     * 设置数据
     */
    public void setData(DdInfo info) {
        int first_entry = info.first_entry;
        Typeface typeface = null;
        try {
            // The font is loaded from assets on every setData call. If loading throws, both text
            // views keep their current typeface.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "font/MFYuanHei_non_regular.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (typeface != null) {
            tvCount.setTypeface(typeface);
            tvDay.setTypeface(typeface);
        }
        // Only 0 counts as receivable. Any other value uses the plain background and disables the
        // jump.
        if (first_entry == 0) {
            //可领取
            imageView.setImageResource(R.drawable.tips_bg_receive);
            isJumpLink = true;
        } else {
            //不可领取
            imageView.setImageResource(R.drawable.tips_bg);
            isJumpLink = false;
        }
        tvCount.setText(String.valueOf(info.free_time));
        tvDay.setText("天");
        //无免费天数或 first_entry 为 3 时隐藏控件
        if (info.free_time > 0 && first_entry != 3) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // Replaces any earlier listener. For example, free_time 5 with first_entry 1 shows "5" on
        // the plain background, and clicks do nothing.
        setOnClickListener(view -> {
            if (isJumpLink) {
                JumpBll.getInstance(getContext()).startMoudle(Uri.parse(info.activity_link));
                //浮层点击事件上报
                DdTrackUtils.trackFloatClick();
                DdTrackUtils.trackNewUserGiftReport(info.log_msg);
            }
        });
    }
}
