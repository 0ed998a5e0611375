package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.page.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.IRolePlayActionThree;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * The common part of a dialogue row of the live role play: the sentence bound, the head image and
 * the stars of the reading.
 */
public abstract class RolePlayerItemThree implements AdapterItemInterface<RolePlayerEntity.RolePlayerMessage> {
    private static final int[] STAR_RES = {R.drawable.exam_roleplay_alertview_pic_xingxing1,
            R.drawable.exam_roleplay_alertview_pic_xingxing2, R.drawable.exam_roleplay_alertview_pic_xingxing3,
            R.drawable.exam_roleplay_alertview_pic_xingxing4, R.drawable.exam_roleplay_alertview_pic_xingxing5};
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    protected Context mContext;
    protected IRolePlayActionThree mRolePlayBll;
    /** The sentence bound to the row. */
    protected RolePlayerEntity.RolePlayerMessage mEntity;
    private ImageView ivSpeechStar;

    public RolePlayerItemThree(Context context, IRolePlayActionThree rolePlayBll) {
        this.mContext = context;
        this.mRolePlayBll = rolePlayBll;
    }

    /** Finds the stars of the row (a row without them shows none); called from initViews. */
    protected void initStartView(View convertView) {
        ivSpeechStar = convertView.findViewById(R.id.iv_exam_roleplayer_message_speech_star);
    }

    @Override
    public void updateViews(RolePlayerEntity.RolePlayerMessage message, int position, Object objTag) {
        mEntity = message;
        // a reused row hides its stars until the sentence is read
        if (ivSpeechStar != null) {
            ivSpeechStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The stars of the reading: another student's come with their result, the student's own
     * follow the score ([0,40) 1, [40,60) 2, [60,75) 3, [75,90) 4, 90 and up 5) and are kept on the
     * sentence for the read-end message.
     */
    protected void showSpeechStar() {
        if (mEntity == null) {
            return;
        }
        int star = mEntity.getOtherStars();
        if (star <= 0 || mEntity.getRolePlayer().isSelfRole()) {
            int score = mEntity.getSpeechScore();
            star = score >= 90 ? 5 : score >= 75 ? 4 : score >= 60 ? 3 : score >= 40 ? 2 : 1;
            mEntity.setStars(star);
        }
        if (ivSpeechStar != null) {
            ivSpeechStar.setImageResource(STAR_RES[Math.min(star, STAR_RES.length) - 1]);
            ivSpeechStar.setVisibility(View.VISIBLE);
        }
    }

    protected void updateUserHeadImage(ImageView imageView, String headImg) {
        ImageLoader.with(ContextManager.getApplication()).load(headImg).into(imageView);
    }
}
