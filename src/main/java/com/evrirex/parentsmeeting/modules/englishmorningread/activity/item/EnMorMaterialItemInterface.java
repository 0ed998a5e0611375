package com.evrirex.parentsmeeting.modules.englishmorningread.activity.item;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;

/**
 * 晨读翻页里的一页材料（单词、句子或短文）：建视图、绑数据、播原音、评测结果回来、暂停播放、页面销毁
 */
public interface EnMorMaterialItemInterface {

    int getLayoutResId();

    View initView(ViewGroup viewGroup);

    View getView();

    void bindData(MaterialInfoEntity entity, int position);

    void autoPlayYuanVideo();

    void onSpeechResult();

    void pauseVoiceAndVideoPlaying();

    void onDestroy();
}
