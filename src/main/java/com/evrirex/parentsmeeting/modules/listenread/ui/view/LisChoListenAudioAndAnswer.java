package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * 听力题页的步骤按钮（去听语音、去答题、下一节、录音、提交；听第 2 遍…），与 LisWriListenAudioAndAnswer 相同，
 * 读同一组 LisChoListenAudioAndAnswer 属性。
 */
public class LisChoListenAudioAndAnswer extends LisWriListenAudioAndAnswer {

    public LisChoListenAudioAndAnswer(Context context) {
        super(context);
    }

    public LisChoListenAudioAndAnswer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LisChoListenAudioAndAnswer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
