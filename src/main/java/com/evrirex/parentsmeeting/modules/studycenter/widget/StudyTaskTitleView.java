/*
 * A header banner that shows the first entry of a headline list (its tip text, button text and a
 * title image loaded with a placeholder) and passes a button tap to a registered listener with
 * that entry's Action. bindData decides visibility and skips redrawing when the first entry's type
 * is the same as at the last bind. The click handler reads the list stored by bindData, so taps do
 * nothing before a valid bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Headline;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.List;

/**
 * 任务头
 */
public class StudyTaskTitleView extends ConstraintLayout {

    private View viewOneBanner;
    private ImageView viewOneBannerTitle;
    private TextView viewOneBannerBtnText;
    private TextView viewOneBannerPs;
    private String mLastType;
    private List<Headline> headlineList;

    private IListener listener;

    public StudyTaskTitleView(Context context) {
        this(context, null);
    }

    public StudyTaskTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTaskTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_study_task_header, this);
        viewOneBanner = view.findViewById(R.id.view_one_banner);
        viewOneBannerTitle = view.findViewById(R.id.view_one_banner_title);
        viewOneBannerBtnText = view.findViewById(R.id.view_one_banner_btn_text);
        viewOneBannerPs = view.findViewById(R.id.view_one_banner_ps);
        viewOneBannerBtnText.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only the first headline's action is sent, followed by a click tracking event.
                // With no listener or an empty list, the tap is ignored.
                if (listener != null && XesEmptyUtils.isNotEmpty(headlineList)) {
                    listener.onCLick(headlineList.get(0).getAction());
                    BuryUtil.click(R.string.click_03_92_005);
                }
            }
        });
    }

    public void bindData(List<Headline> headlines) {
        // An empty list, or one with more than two entries, hides the whole banner. Clearing
        // mLastType here makes the next valid list rebind fully, even if its type matches the one
        // shown before hiding.
        if (XesEmptyUtils.isEmpty(headlines) || headlines.size() > 2) {
            setVisibility(GONE);
            viewOneBanner.setBackgroundResource(0);
            mLastType = null;
            return;
        }
        // The list is stored before the type check. A same-type update therefore still changes
        // which Action a later tap sends, even though the texts and image stay as they were.
        headlineList = headlines;
        Headline headline = headlines.get(0);
        if (TextUtils.equals(mLastType, headline.getType())) {
            return;
        }
        mLastType = headline.getType();
        setVisibility(VISIBLE);
        viewOneBanner.setVisibility(VISIBLE);
        viewOneBanner.setBackground(UIUtil.getDrawable(R.drawable.img_xubao_bg));
        viewOneBannerPs.setText(headline.getTips());
        viewOneBannerBtnText.setText(headline.getButtonText());
        ImageLoader.with(getContext())
                .load(headline.getTitleUrl())
                .placeHolder(R.drawable.pic_sign_up_going)
                .error(R.drawable.pic_sign_up_going)
                .into(viewOneBannerTitle);
    }

    private void dealPsColor(String type, TextView tipView) {
        if ("1".equals(type)) {
            tipView.setTextColor(Color.parseColor("#B8885D"));
        } else {
            tipView.setTextColor(Color.parseColor("#FF8C3D"));
        }
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public interface IListener {
        void onCLick(Action action);
    }
}
