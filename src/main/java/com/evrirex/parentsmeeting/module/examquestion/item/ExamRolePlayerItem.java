package com.evrirex.parentsmeeting.module.examquestion.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.bll.ExamRolePlayMachineBll;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 考试roleplay对话条目的公共部分：当前绑定的对话、头像加载、评测得分的星级显示
 */
public abstract class ExamRolePlayerItem implements AdapterItemInterface<ExamRolePlayerEntity.RolePlayerMessage> {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    protected Context mContext;
    protected ExamRolePlayMachineBll mRolePlayBll;
    /** 当前条目绑定的对话 */
    protected ExamRolePlayerEntity.RolePlayerMessage mEntity;
    private ImageView ivSpeechStar;

    public ExamRolePlayerItem(Context context, ExamRolePlayMachineBll rolePlayBll) {
        this.mContext = context;
        this.mRolePlayBll = rolePlayBll;
    }

    /**
     * 查找星级控件，子类在 initViews 里调用
     */
    protected void initStartView(View convertView) {
        ivSpeechStar = convertView.findViewById(R.id.iv_exam_roleplayer_message_speech_star);
    }

    @Override
    public void updateViews(ExamRolePlayerEntity.RolePlayerMessage rolePlayerMessage, int position, Object objTag) {
        mEntity = rolePlayerMessage;
        // 复用的条目先隐藏星级，读完的对话再由 showSpeechStar 显示
        if (ivSpeechStar != null) {
            ivSpeechStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 按得分显示星级，与结果页的分段相同：[0,40) 1星，[40,60) 2星，[60,75) 3星，[75,90) 4星，90 及以上 5星
     */
    protected void showSpeechStar() {
        if (mEntity == null || ivSpeechStar == null) {
            return;
        }
        int score = mEntity.getSpeechScore();
        int star;
        int starRes;
        if (score >= 90) {
            star = 5;
            starRes = R.drawable.exam_roleplay_alertview_pic_xingxing5;
        } else if (score >= 75) {
            star = 4;
            starRes = R.drawable.exam_roleplay_alertview_pic_xingxing4;
        } else if (score >= 60) {
            star = 3;
            starRes = R.drawable.exam_roleplay_alertview_pic_xingxing3;
        } else if (score >= 40) {
            star = 2;
            starRes = R.drawable.exam_roleplay_alertview_pic_xingxing2;
        } else {
            star = 1;
            starRes = R.drawable.exam_roleplay_alertview_pic_xingxing1;
        }
        mEntity.setStars(star);
        ivSpeechStar.setImageResource(starRes);
        ivSpeechStar.setVisibility(View.VISIBLE);
    }

    protected void updateUserHeadImage(ImageView imageView, String headImg) {
        ImageLoader.with(ContextManager.getApplication()).load(headImg).into(imageView);
    }
}
