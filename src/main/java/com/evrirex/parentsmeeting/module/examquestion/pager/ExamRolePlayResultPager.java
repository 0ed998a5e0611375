/*
 * Builds the result card shown after a role-play speech evaluation, taking every value from an
 * ExamRolePlayerEntity. The constructor inflates the layout against the given parent and keeps the
 * views in fields, then initData fills them. The student's own score picks a praise message and a
 * one-to-five star image, and the star count is written back onto the entity; fluency, accuracy,
 * like and gold counts are shown next to it. Up to three role slots then show each role's score,
 * nickname and avatar, with the student's own role styled apart. Nothing is filled when the entity
 * has no self role head.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.examquestion.R;
import com.evrirex.parentsmeeting.module.examquestion.entity.ExamRolePlayerEntity;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

/**
 * 说明: 角色扮演评测
 */
public class ExamRolePlayResultPager extends BasePager {

    /**
     * Source of every value shown; read in initData.
     */
    ExamRolePlayerEntity mEntity;
    /**
     * Parent used only for layout parameters while inflating; the view is not attached to it.
     */
    ViewGroup group;
    private TextView tvTotalScore;
    private TextView tvDzCount;
    private TextView tvFluency;
    private TextView tvGoldCount;
    private TextView tvAccuracy;
    private CircleImageView civResultHeadImg;
    private TextView tvResultMsgTip;
    private ImageView ivRoleplayerResultStar;

    /**
     * Container for one role slot; a slot is made INVISIBLE when the list has fewer roles than its
     * position.
     */
    private RelativeLayout rlResultRole1;
    private RelativeLayout rlResultRole2;
    private RelativeLayout rlResultRole3;

    private CircleImageView civResultRoleHeadImg1;
    private CircleImageView civResultRoleHeadImg2;
    private CircleImageView civResultRoleHeadImg3;

    private TextView tvResultRoleName1;
    private TextView tvResultRoleName2;
    private TextView tvResultRoleName3;

    private TextView tvResultRoleScore1;
    private TextView tvResultRoleScore2;
    private TextView tvResultRoleScore3;

    public ExamRolePlayResultPager(Context mContext, ExamRolePlayerEntity examRolePlayerEntity, ViewGroup group) {
        super(mContext, false);
        this.mEntity = examRolePlayerEntity;
        this.group = group;
        // mView is assigned before initData, so every field that initData fills already exists.
        mView = initView();

        initData();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_pager_roleplayer_result, group, false);
        tvTotalScore = view.findViewById(R.id.tv_exam_roleplayer_result_totalscore);
        tvDzCount = view.findViewById(R.id.tv_exam_roleplayer_result_dz_count);
        tvFluency = view.findViewById(R.id.tv_exam_roleplayer_result_fluency);
        tvGoldCount = view.findViewById(R.id.tv_exam_roleplayer_result_gold_count);
        tvAccuracy = view.findViewById(R.id.tv_exam_roleplayer_result_accuracy);
        civResultHeadImg = view.findViewById(R.id.civ_exam_roleplayer_result_headimg);
        tvResultMsgTip = view.findViewById(R.id.tv_exam_roleplayer_result_msgtip);
        ivRoleplayerResultStar = view.findViewById(R.id.iv_exam_roleplayer_result_star);

        rlResultRole1 = view.findViewById(R.id.rl_exam_roleplayer_result_role_1);
        civResultRoleHeadImg1 = view.findViewById(R.id.civ_exam_roleplayer_result_role_head_1);
        tvResultRoleScore1 = view.findViewById(R.id.tv_exam_roleplayer_result_role_score_1);
        tvResultRoleName1 = view.findViewById(R.id.tv_exam_roleplayer_result_role_nickname_1);

        rlResultRole2 = view.findViewById(R.id.rl_exam_roleplayer_result_role_2);
        civResultRoleHeadImg2 = view.findViewById(R.id.civ_exam_roleplayer_result_role_head_2);
        tvResultRoleScore2 = view.findViewById(R.id.tv_exam_roleplayer_result_role_score_2);
        tvResultRoleName2 = view.findViewById(R.id.tv_exam_roleplayer_result_role_nickname_2);

        rlResultRole3 = view.findViewById(R.id.rl_exam_roleplayer_result_role_3);
        civResultRoleHeadImg3 = view.findViewById(R.id.civ_exam_roleplayer_result_role_head_3);
        tvResultRoleScore3 = view.findViewById(R.id.tv_exam_roleplayer_result_role_score_3);
        tvResultRoleName3 = view.findViewById(R.id.tv_exam_roleplayer_result_role_nickname_3);
        return view;
    }

    @Override
    public void initData() {
        // Stored subject flag with default 0; a value of 1 selects the Chinese message texts, and
        // any other value selects the English ones.
        int mSubject = ShareDataManager.getInstance().getInt("key_for_which_subject_model_eva", 0, ShareDataManager.SHAREDATA_NOT_CLEAR);

        // The role list is used only inside the self-head branch, where it must not be null.
        List<ExamRolePlayerEntity.RolePlayerHead> test = mEntity.getResultRoleList();
        ExamRolePlayerEntity.RolePlayerHead selfHead = mEntity.getSelfRoleHead();

        // Without the student's own head nothing is filled, and every view keeps its layout
        // defaults.
        if (selfHead != null) {
            // The font is looked up up to three times; when loading fails it comes back null and
            // the default typeface stays.
            if (getTypeface(mContext) != null) {
                tvResultMsgTip.setTypeface(getTypeface(mContext));
                tvTotalScore.setTypeface(getTypeface(mContext));
            }
            // Message bands are 90 and above, 60 to 89, and below 60; a score of 72 with subject
            // 0, for example, shows "Welldone".
            if (selfHead.getSpeechScore() >= 90) {
                tvResultMsgTip.setText(mSubject == 1 ?  "天才" : "Fantastic");
            } else if (selfHead.getSpeechScore() >= 60) {
                tvResultMsgTip.setText(mSubject == 1 ? "不错哦" : "Welldone");
            } else {
                tvResultMsgTip.setText(mSubject == 1 ?  "加油哦" : "Fighting");
            }
            // Star bands are 0 to 39 for one star, 40 to 59 for two, 60 to 74 for three, 75 to 89
            // for four and 90 upward for five. The bands do not overlap, so at most one matches: a
            // score of 72 gets three stars, while a negative score matches none and leaves both
            // the image and the stored star count unchanged.
            if (selfHead.getSpeechScore() >= 0 && selfHead.getSpeechScore() < 40) {
                ivRoleplayerResultStar.setImageResource(R.drawable.exam_roleplay_alertview_pic_xingxing1);
                selfHead.setResultStar(1);
            }
            if (selfHead.getSpeechScore() >= 40 && selfHead.getSpeechScore() < 60) {
                ivRoleplayerResultStar.setImageResource(R.drawable.exam_roleplay_alertview_pic_xingxing2);
                selfHead.setResultStar(2);
            }
            if (selfHead.getSpeechScore() >= 60 && selfHead.getSpeechScore() < 75) {
                ivRoleplayerResultStar.setImageResource(R.drawable.exam_roleplay_alertview_pic_xingxing3);
                selfHead.setResultStar(3);
            }
            if (selfHead.getSpeechScore() >= 75 && selfHead.getSpeechScore() < 90) {
                ivRoleplayerResultStar.setImageResource(R.drawable.exam_roleplay_alertview_pic_xingxing4);
                selfHead.setResultStar(4);
            }
            if (selfHead.getSpeechScore() >= 90) {
                ivRoleplayerResultStar.setImageResource(R.drawable.exam_roleplay_alertview_pic_xingxing5);
                selfHead.setResultStar(5);
            }

            // The score gets a unit suffix, the like and gold counts are shown as bare numbers,
            // and fluency and accuracy get text labels.
            tvTotalScore.setText(selfHead.getSpeechScore() + "分");
            tvDzCount.setText(mEntity.getPullDZCount()+"");
            tvFluency.setText("流畅性:"+selfHead.getFluency());
            tvGoldCount.setText(mEntity.getGoldCount()+"");
            tvAccuracy.setText("准确性:"+selfHead.getAccuracy());

            // The user's avatar loads only into a live Activity; isDestroyed exists from API 17,
            // so on older versions or with a non-Activity context the avatar is skipped.
            if (mContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity) mContext).isDestroyed()) {
                ImageLoader.with(mContext).load(UserBll.getInstance().getMyUserInfoEntity().getHeadImg()).into(civResultHeadImg);
            }

            // Slots map to list positions 0 to 2, so roles past the third are not shown. Each
            // filled slot gets a 2dp avatar border, with one set of border and text colours for
            // the student's own role and another set for every other role.
            if(test.size() >= 1){
                ExamRolePlayerEntity.RolePlayerHead entity = test.get(0);
                tvResultRoleScore1.setText(entity.getSpeechScore()+"分");
                tvResultRoleName1.setText(entity.getNickName());
                // Role avatars load with the application context, so they do not depend on the
                // Activity check above.
                ImageLoader.with(ContextManager.getApplication()).load(entity.getHeadImg()).into(civResultRoleHeadImg1);

                civResultRoleHeadImg1.setBorderWidth(SizeUtils.Dp2Px(mContext,2f));
                if(entity.isSelfRole()){
                    civResultRoleHeadImg1.setBorderColor(Color.parseColor("#FAD2D1"));
                    tvResultRoleScore1.setTextColor(Color.parseColor("#333333"));
                    tvResultRoleName1.setTextColor(Color.parseColor("#333333"));
                }else{
                    civResultRoleHeadImg1.setBorderColor(Color.parseColor("#E0E0E0"));
                    tvResultRoleScore1.setTextColor(Color.parseColor("#666666"));
                    tvResultRoleName1.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                rlResultRole1.setVisibility(View.INVISIBLE);
            }

            // Same filling as the first slot, using the second role.
            if(test.size() >= 2){
                ExamRolePlayerEntity.RolePlayerHead entity = test.get(1);
                tvResultRoleScore2.setText(entity.getSpeechScore()+"分");
                tvResultRoleName2.setText(entity.getNickName());
                ImageLoader.with(ContextManager.getApplication()).load(entity.getHeadImg()).into(civResultRoleHeadImg2);

                civResultRoleHeadImg2.setBorderWidth(SizeUtils.Dp2Px(mContext,2f));
                if(entity.isSelfRole()){
                    civResultRoleHeadImg2.setBorderColor(Color.parseColor("#FAD2D1"));
                    tvResultRoleScore2.setTextColor(Color.parseColor("#333333"));
                    tvResultRoleName2.setTextColor(Color.parseColor("#333333"));
                }else{
                    civResultRoleHeadImg2.setBorderColor(Color.parseColor("#E0E0E0"));
                    tvResultRoleScore2.setTextColor(Color.parseColor("#666666"));
                    tvResultRoleName2.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                rlResultRole2.setVisibility(View.INVISIBLE);
            }

            // Same filling as the first slot, using the third role.
            if(test.size() >= 3){
                ExamRolePlayerEntity.RolePlayerHead entity = test.get(2);
                tvResultRoleScore3.setText(entity.getSpeechScore()+"分");
                tvResultRoleName3.setText(entity.getNickName());
                ImageLoader.with(ContextManager.getApplication()).load(entity.getHeadImg()).into(civResultRoleHeadImg3);

                civResultRoleHeadImg3.setBorderWidth(SizeUtils.Dp2Px(mContext,2f));
                if(entity.isSelfRole()){
                    civResultRoleHeadImg3.setBorderColor(Color.parseColor("#FAD2D1"));
                    tvResultRoleScore3.setTextColor(Color.parseColor("#333333"));
                    tvResultRoleName3.setTextColor(Color.parseColor("#333333"));
                }else{
                    civResultRoleHeadImg3.setBorderColor(Color.parseColor("#E0E0E0"));
                    tvResultRoleScore3.setTextColor(Color.parseColor("#666666"));
                    tvResultRoleName3.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                rlResultRole3.setVisibility(View.INVISIBLE);
            }
        }

    }
    //获取Typeface
    public Typeface getTypeface(Context context) {
        // Loads the bundled font file through FontCache; any exception is printed and null is
        // returned, so callers must check for null.
        Typeface typeface = null;
        try {
            typeface = FontCache.getTypeface(context, "fangzhengcuyuan.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

}
