/*
 * Renders a pre-class plan introduction as a stack of text lines followed by a two-column grid of
 * images. initView inflates the layout and keeps the text container and the grid. initData needs
 * those views to be set already, and rebuilds both areas from the entity each time it runs.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;

import java.util.List;

/**
 * 课前预习计划说明
 */
public class PreClassPlanExplainPager extends BasePager<PreClassPlanEntity.IntroduceBean> {

    private LinearLayout llText;
    private GridLayout glImage;

    public PreClassPlanExplainPager(Context mContext, PreClassPlanEntity.IntroduceBean mEntity) {
        super(mContext, mEntity, true);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_pre_class_plan_explain, null);
        llText = view.findViewById(R.id.ll_pre_class_plan_explain_text);
        glImage = view.findViewById(R.id.gl_pre_class_plan_explain_image);
        return view;
    }

    @Override
    public void initData() {
        // Clearing first keeps repeated calls from stacking duplicate rows and images.
        llText.removeAllViews();
        glImage.removeAllViews();
        // Both lists are iterated directly, so the entity must return non-null lists; an empty
        // list just leaves that area blank.
        List<String> textList = mEntity.getText();
        for (String text : textList) {
            TextView textView = new TextView(mContext);
            textView.setText(text);
            textView.setTextColor(0xff666666);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            llText.addView(textView);
        }
        List<String> imageUrls = mEntity.getImageUrl();
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            ImageView imageView = new ImageView(mContext);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            ImageLoader.with(mContext).load(url).into(imageView);
            // 两列布局，左右列的间距不同
            int column = i % 2;
            // Even indices go left and odd ones go right; for example, index 3 gives column 1. The
            // two 5dp inner margins meet to form a 10dp gap, and every image gets 12dp above it.
            if (column == 0) {
                lp.setMargins(0, XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(5), 0);
            } else {
                lp.setMargins(XesDensityUtils.dp2px(5), XesDensityUtils.dp2px(12), 0, 0);
            }
            // Giving both columns a weight of 1.0 makes them share the grid width equally.
            lp.columnSpec = GridLayout.spec(column, 1.0f);
            glImage.addView(imageView, lp);
        }
    }
}
