/*
 * Shows an exam certificate card at a fixed 112x164 dp, filled from an ExaminationDiplomaInfo, and
 * can open it in a full-screen dialog on tap. The click flag is passed to each constructor and
 * stored by initView, so every instance is built with an explicit isClick value. Binding picks one
 * of two backgrounds from the title and copies five text fields straight into their views.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.entity.ExaminationDiplomaInfo;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class MommentDetailExaminationDiploma extends RelativeLayout {
    /**
     * HEIGHT and WIDTH are in dp; setImageWidthHeight converts them to pixels.
     */
    public static final int HEIGHT = 164;
    public static final int WIDTH = 112;
    /** 上下文 */
    private Context context;

    public MommentDetailExaminationDiploma(Context context, boolean isClick) {
        super(context);
        initView(context, isClick);
    }

    public MommentDetailExaminationDiploma(Context context, boolean isClick, AttributeSet attrs) {
        super(context, attrs);
        initView(context, isClick);
    }

    public MommentDetailExaminationDiploma(Context context, boolean isClick, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, isClick);
    }

    public void initView(final Context context, boolean isClick) {
        this.context = context;
        this.isClick = isClick;
        inflate(context, R.layout.content_moments_detail_examination_diploma, this);
        edBg = (ImageView) findViewById(R.id.moment_detail_examination_diploma_bg);
        edName = (TextView) findViewById(R.id.moment_detail_examination_diploma_name);
        edDesc = (TextView) findViewById(R.id.moment_detail_examination_diploma_desc);
        edTitle = (TextView) findViewById(R.id.moment_detail_examination_diploma_title);
        edTitleDesc = (TextView) findViewById(R.id.moment_detail_examination_diploma_title_desc);
        edTime = (TextView) findViewById(R.id.moment_detail_examination_diploma_time);
    }

    public void setMommentDetailExaminationDiplomaData(final ExaminationDiplomaInfo examinationDiplomaInfo) {
        // When the info or its stuName is null, binding stops here, and the previous text, size
        // and click listener stay as they were.
        if(examinationDiplomaInfo == null || examinationDiplomaInfo.stuName == null){
            return;
        }
        setImageWidthHeight();
        setBg(edBg, examinationDiplomaInfo.title);
        edName.setText(examinationDiplomaInfo.stuName);
        edDesc.setText(examinationDiplomaInfo.comments);
        edTitle.setText(examinationDiplomaInfo.level);
        edTitleDesc.setText(examinationDiplomaInfo.message);
        edTime.setText(examinationDiplomaInfo.examTime);

        // isClick is checked on each tap rather than when the listener is set, so the listener is
        // always installed but returns at once when clicks are disabled.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isClick){
                    return;
                }
                // The dialog gets the same info object that was bound, together with the Context
                // stored by initView.
                FullScreenViewDialogView fullScreenViewDialogView = new FullScreenViewDialogView(MommentDetailExaminationDiploma.this.context,examinationDiplomaInfo);
                fullScreenViewDialogView.show();
            }
        });
    }

    /**
     * Replaces the parent-assigned layout params with a plain ViewGroup.LayoutParams of 112x164 dp
     * converted to pixels.
     */
    public void setImageWidthHeight() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = XesDensityUtils.dp2px(WIDTH);
        params.height = XesDensityUtils.dp2px(HEIGHT);
        setLayoutParams(params);
    }

    private void setBg(ImageView bg, String title) {
        // Only a title exactly equal to "表扬信" selects the alternate background; a null title or
        // any other title uses the default one.
        if ("表扬信".equals(title) && !TextUtils.isEmpty(title)) {
            bg.setImageResource(R.drawable.moment_detail_examination_diploma_2_bg);
        } else {
            bg.setImageResource(R.drawable.moment_detail_examination_diploma_bg);
        }
    }

    private ImageView edBg;
    private TextView edName;
    private TextView edDesc;
    private TextView edTitle;
    private TextView edTitleDesc;
    private TextView edTime;
    private boolean isClick;
}
