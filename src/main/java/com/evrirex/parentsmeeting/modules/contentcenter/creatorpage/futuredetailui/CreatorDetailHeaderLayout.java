/*
 * Fills the header of a creator's detail page: background image, circular avatar, name, optional
 * identity label, a wrapping row of tag labels, a message button and a course section. fillData
 * caches the entity's base info, face flag, background URL and message info, and then fillUi
 * pushes them into the views. fillCourseData separately hands the courses and base info to the
 * CreatorDetailCourseLayout. Tapping the avatar opens either an emoji activity or a preview
 * activity, depending on the face flag. Tapping the message button follows its jump URL. Both taps
 * log through CreatorLogViewModel. The context must be a FragmentActivity, and an Activity for the
 * jump, because the click handlers and fillUi cast it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.futuredetailui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity.CreatorAvatarEmojiActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.activity.CreatorAvatarPreviewActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model.CreatorLogViewModel;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.util.MallDescUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.ui.widget.round.RoundTextView;

import java.util.List;

/**
 * 未来课堂老师详情主页面头部
 */
public class CreatorDetailHeaderLayout extends RelativeLayout {
    /**
     * The logger uses a fixed tag string instead of the class name.
     */
    protected Logger logger = LoggerFactory.getLogger("CreatorDetailHeaderLayout");

    private ImageView mHeadIv;
    private ImageView ivBg;
    private TextView mTeacherNameTv;
    private TextView mTeacherIdentity;
    private Context mContext;
    private CreatorDetailCourseLayout mCourseLayout;

    private FlexboxLayout mFlexBoxLayout;
    private CreatorDetailInfoEntity.BaseInfo mData;
    /**
     * A value of 1 sends avatar taps to CreatorAvatarEmojiActivity; any other value opens the
     * plain preview.
     */
    private int mIsExistFace;
    private RoundTextView tvSendSms;
    private CreatorDetailInfoEntity.MessageInfo messageInfo;
    private String backUrl;
    private ViewGroup rl_creator_root;
    /**
     * Set only by the config callback and never cleared; fillUi checks it before showing the
     * identity label.
     */
    private boolean mHideIdentity;


    public CreatorDetailHeaderLayout(Context context) {
        super(context);
        initView(context);
    }

    public CreatorDetailHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CreatorDetailHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        this.mContext = context;
        logger.setLogMethod(false);
        LayoutInflater.from(context).inflate(R.layout.layout_future_detail_header, this, true);
        ivBg = findViewById(R.id.iv_future_bg);
        mHeadIv = (ImageView) findViewById(R.id.iv_future_avator);
        mTeacherNameTv = (TextView) findViewById(R.id.tv_future_name);
        mTeacherIdentity = (TextView) findViewById(R.id.tv_future_teacher_identity);
        // The identity label is hidden when the config value is "-1". The decision is remembered
        // so later fillUi calls keep the label hidden.
        MallDescUtil.setDesc("teacher_common_main_desc_name", new MallDescUtil.OnDesc() {
            @Override
            public void onCallback(String value) {
                if (TextUtils.equals(value, "-1")) {
                    mHideIdentity = true;
                    mTeacherIdentity.setVisibility(GONE);
                }
            }
        });
        mFlexBoxLayout = (FlexboxLayout) findViewById(R.id.fbl_furure_detail_tag);
        mCourseLayout = (CreatorDetailCourseLayout) findViewById(R.id.v_header_course_layout);
        tvSendSms = (RoundTextView) findViewById(R.id.tv_send_sms);
        // Does nothing until fillData has supplied base info with a non-empty avatar URL.
        mHeadIv.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (mData != null && !TextUtils.isEmpty(mData.creatorAvatar)) {
                    CreatorLogViewModel instance = CreatorLogViewModel.getInstance((FragmentActivity) getContext());
                    instance.click_04_09_019();
                    int creatorId = mData.creatorId;
                    String tal_account_id = instance.getTal_account_id();
                    String profile_entrance = instance.getProfile_entrance();
                    if (mIsExistFace == 1) {//有表情
                        CreatorAvatarEmojiActivity.startActivity(mContext, creatorId, mData.creatorAvatar, mHeadIv, tal_account_id, profile_entrance);
                    } else {//无表情
                        // The avatar's on-screen bounds are passed to the preview activity
                        // together with the image URL.
                        Rect rect = new Rect();
                        mHeadIv.getGlobalVisibleRect(rect);
                        CreatorAvatarPreviewActivity.startPreviewActivity(mContext, mData.creatorAvatar, rect);
                    }
                }
            }
        });
        tvSendSms.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The button acts only when the message info has a jump URL; its visibility in
                // fillUi depends on btnName, not on this URL.
                if (messageInfo != null && !TextUtils.isEmpty(messageInfo.jumpUrl)) {
                    TemplateUtil.jumpScheme((Activity) mContext, messageInfo.jumpUrl);
                    CreatorLogViewModel.getInstance((FragmentActivity) getContext()).click_12_06_001();
                }
            }
        });
    }

    private void fillBoxLayout(List<String> dataList) {
        // A null or empty tag list hides the whole tag area.
        if (dataList == null || dataList.size() == 0) {
            mFlexBoxLayout.setVisibility(GONE);
            return;
        }
        mFlexBoxLayout.setVisibility(VISIBLE);
        // The tags are rebuilt from scratch on each call, so repeated fillUi calls do not pile up
        // duplicate labels.
        if (mFlexBoxLayout.getChildCount() > 0) {
            mFlexBoxLayout.removeAllViews();
        }
        for (int i = 0; i < dataList.size(); i++) {
            String lableTxt = dataList.get(i);
            TextView lableTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_future_detail_header_lable, null);
            lableTv.setText(lableTxt);
            // The params are read after addView because the label is inflated without a parent,
            // and addView gives it FlexboxLayout params; casting before that point would fail.
            // Each tag is then sized to 22dp high, with 8dp top and right margins.
            mFlexBoxLayout.addView(lableTv);
            //设置每个tag的margin值
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) lableTv.getLayoutParams();
            layoutParams.setHeight(XesDensityUtils.dp2px(22.0F));
            layoutParams.setMargins(0, XesDensityUtils.dp2px(8.0F), XesDensityUtils.dp2px(8.0F), 0);
            lableTv.setLayoutParams(layoutParams);
        }
    }

    public void fillData(CreatorDetailInfoEntity infoEntity) {
        logger.d("fillData:baseInfo=" + infoEntity);
        // A null entity or missing base info is ignored, and the previously shown data is kept.
        if (infoEntity == null || infoEntity.base == null) {
            return;
        }
        mIsExistFace = infoEntity.isExistFace;
        mData = infoEntity.base;
        backUrl = infoEntity.backUrl;
        messageInfo = infoEntity.message;
        fillUi();
    }

    public void fillCourseData(CreatorDetailInfoEntity creatorDetailInfo) {
        // There is no null check here, so creatorDetailInfo must not be null.
        mCourseLayout.bindData(creatorDetailInfo.courses, creatorDetailInfo.base);
    }

    private void fillUi() {
        if (mData != null) {
            mTeacherNameTv.setText(mData.creatorName);
            // An empty background URL leaves whatever image ivBg already shows.
            if (!TextUtils.isEmpty(backUrl)) {
                ImageLoader.with(getContext()).load(backUrl).into(ivBg);
            }
            // The label is shown only when config has not hidden it and the identity text is
            // non-empty; otherwise it is set to GONE.
            if (!mHideIdentity && mData.identities != null && !TextUtils.isEmpty(mData.identities.text)) {
                mTeacherIdentity.setText(mData.identities.text);
                mTeacherIdentity.setVisibility(VISIBLE);
            } else {
                mTeacherIdentity.setVisibility(GONE);
            }
            // 设置Teacher头像
            ImageLoader.with(mContext)
                    .load(mData.creatorAvatar)
                    .asCircle()
                    .into(mHeadIv);
            //设置Teacher标签
            fillBoxLayout(mData.tags);
        }
        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.btnName)) {
            tvSendSms.setText(messageInfo.btnName);
            tvSendSms.setVisibility(VISIBLE);
            // The show event is logged each time fillUi makes the button visible, including on
            // repeated fillData calls.
            CreatorLogViewModel.getInstance((FragmentActivity) getContext()).show_12_06_001();
        } else {
            tvSendSms.setVisibility(GONE);
        }
    }

    /**
     * 修改 头像的marginTop 值
     */
    private void setAvatarMarginTop(int gap) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mHeadIv.getLayoutParams();
        layoutParams.topMargin = layoutParams.topMargin + gap;
        mHeadIv.setLayoutParams(layoutParams);
    }

    private void setDescription() {
    }


    public void setFunNum() {
    }

    public void setStatusBarHeight(int height) {
    }
}
