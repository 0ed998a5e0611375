/*
 * Shows a question page made of an optional reading passage and an optional stem, each rendered in
 * a rich text view. The parent constructor takes the context and entity, and initView inflates the
 * layout; initData then fills each view or hides it when its list is null or empty. The page has
 * no listeners, and it holds a public-params object that callers can set and read.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeworkPublicParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.QuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

public class MaterialTopicPager extends QuestionPager {

    private MTextView stemText;
    private MTextView materialText;
    private boolean hasVisible2User;
    private HomeworkPublicParams publicParams;

    public MaterialTopicPager(Context context, QuestionEntity entity) {
        super(context, entity);
    }

    @Override
    protected View initView(int type) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_homework_meterial_topic_pager, null);
        materialText = (MTextView) mView.findViewById(R.id.activity_homework_meterial_text);
        stemText = (MTextView) mView.findViewById(R.id.activity_homework_stem_text);
        return mView;
    }

    @Override
    public void initData() {
        // Set after the first run, so later calls leave the views as they are.
        if (hasVisible2User) {
            return;
        }
        Loger.d("___test  excute  initdata");
        if (mEntity.getMaterial() != null && mEntity.getMaterial().size() > 0) {
            materialText.setVisibility(View.VISIBLE);
            materialText.setMutuallyText(mEntity.getMaterial());
            // Fill-in-the-blank spans in the passage are made read-only; the stem keeps its
            // default behaviour.
            materialText.getXesTextSpan().setFillBlankEditable(false);
        } else {
            materialText.setVisibility(View.GONE);
        }

        if (mEntity.getTitle() != null && mEntity.getTitle().size() > 0) {
            stemText.setVisibility(View.VISIBLE);
            stemText.setMutuallyText(mEntity.getTitle());
        } else {
            stemText.setVisibility(View.GONE);
        }
        hasVisible2User = true;

    }

    @Override
    public void initListener() {

    }


    /**
     * Only stored and returned here; nothing in this page reads it.
     */
    public HomeworkPublicParams getPublicParams() {
        return publicParams;
    }

    public void setPublicParams(HomeworkPublicParams publicParams) {
        this.publicParams = publicParams;
    }
}
