/*
 * Shows one paragraph-reading material as scrolling text. initView inflates the paragraph layout
 * and looks up its scroll view and text view, and bindData then puts the material's stem into that
 * text view, so initView has to run before bindData. The playback, speech-result and destroy
 * callbacks of the item interface do nothing here, because this item owns no player and shows no
 * score.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.MyScrollview;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;

/**
 * 新日子版本-段落朗读的片段
 */
public class EnglishParagraphItemNew implements EnMorMaterialItemInterface{
    Context mContext;
    private View mView;
    private MyScrollview scrollView;
    private TextView tvParagraph;
    private MaterialInfoEntity materialInfoEntity;

    public EnglishParagraphItemNew(Context context){
        mContext = context;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_english_paragraph_new;
    }

    @Override
    public View initView(ViewGroup viewGroup) {
        // Inflated without a parent, so the caller decides where the returned view is attached;
        // each call builds a fresh view and replaces the one held before.
        mView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutResId(), null);
        scrollView = mView.findViewById(R.id.sv_item_english_paragraph);
        tvParagraph = mView.findViewById(R.id.id_item_english_dialogue_dialogue);
        return getView();
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void bindData(final MaterialInfoEntity entity, int position) {
        // The entity is stored, but only its stem is displayed.
        materialInfoEntity = entity;
        tvParagraph.setText(entity.getStem());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void autoPlayYuanVideo() {

    }

    @Override
    public void onSpeechResult() {

    }

    @Override
    public void pauseVoiceAndVideoPlaying() {

    }
}
