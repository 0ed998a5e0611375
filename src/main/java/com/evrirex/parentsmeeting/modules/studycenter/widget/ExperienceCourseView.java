/*
 * Shows a trial-course block whose "all" text opens a web page. fillData stores the URL, and the
 * click listener set up in initView logs a click event through XrsBury, then opens the Browser
 * module with that stored URL. A click before fillData passes a null URL.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * 体验课
 */

public class ExperienceCourseView extends RelativeLayout {
    private LayoutInflater mInflater;
    /**
     * Set only by fillData and read when the "all" text is clicked, so it always holds the most
     * recent URL given.
     */
    private String mUrl;

    public ExperienceCourseView(Context context) {
        this(context, null);
    }

    public ExperienceCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperienceCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The three shorter constructors chain into the three-argument one. That constructor and this
     * one each run initView once.
     */
    public ExperienceCourseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_sc_experience_course, this);
        TextView tvAll = findViewById(R.id.tv_sc_experience_all);
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before navigation, using a string resource read from the
                // application context.
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_01_012));
                Bundle bundle = new Bundle();
                bundle.putString("url", mUrl);
                // The URL is read at click time, not when the listener is created, so a later
                // fillData call changes where the next click goes.
                EvriRexRouter.startModule(getContext(), "/module/Browser", bundle);
            }
        });
    }

    public void fillData(String openUrl) {
        mUrl = openUrl;
    }
}
