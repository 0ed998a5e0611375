/*
 * Shows one expert or teacher comment card and, when its click area is tapped, fetches that
 * person's profile and opens it in a bottom dialog. setData fills the card and picks one of three
 * visual styles by comment type. It also stores the comment, the object id and the data layer,
 * which the click handler later reads, while setDetailCallback supplies the loading-indicator
 * hooks. Both must be called before the first tap, because the handler uses commentInfo,
 * commentDataBll and detailCallback without null checks. Each tap also logs an analytics event
 * carrying the comment id and the object id.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.GetCommunityDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.data.CommentDataBll;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityExpertInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.CommentInfo;
import com.evrirex.ui.widget.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public class ExpertCardView extends FrameLayout {
    /**
     * Kept for inflating the layout, loading the portrait and constructing the profile dialogs.
     */
    private Context context;
    private RelativeLayout rlExpert;
    private ImageView ivTop;
    private ImageView ivLEft;
    private ImageView ivRight;
    private TextView tvExpertComment;
    private AvatarImageView aivExpertPortrait;
    private TextView tvExpertName;
    private TextView tvExpertDescribe;
    private View vExpertClickArea;
    private RelativeLayout rlBg;
    /**
     * Both dialog fields are replaced by a fresh instance on every successful fetch, so this card
     * never reuses a dialog.
     */
    private ExpertInfoDialog expertInfoDialog;
    private TeacherInfoDialog teacherInfoDialog;
    /**
     * Assigned in setData rather than in the constructor, so it stays null until the card has
     * data.
     */
    private CommentDataBll commentDataBll;
    private DetailCallback detailCallback;
    /**
     * commentInfo and objectId are written by setData and read by the click handler. The comment's
     * type chooses the profile request and its id keys it, and objectId goes into the analytics
     * event.
     */
    private CommentInfo commentInfo;
    private String objectId;


    public ExpertCardView(Context context) {
        // Passes null attrs so both constructors share one init path.
        this(context, null);
    }

    public ExpertCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView must run first, because initEvent attaches the listener to vExpertClickArea,
        // which initView looks up.
        initView();
        initEvent();
    }

    private void initView() {
        // With this as the root, the layout is attached as a child of the card, so the lookups
        // below search the inflated tree.
        View view = inflate(context, R.layout.view_expert_card_community, this);
        rlExpert = view.findViewById(R.id.rl_expert);
        tvExpertComment = view.findViewById(R.id.tv_expert_comment);
        aivExpertPortrait = view.findViewById(R.id.aiv_expert_portrait);
        tvExpertName = view.findViewById(R.id.tv_expert_name);
        tvExpertDescribe = view.findViewById(R.id.tv_expert_describe);
        vExpertClickArea = view.findViewById(R.id.v_expert_click_area);
        rlBg = view.findViewById(R.id.rl_detial_commend_bg);
        ivTop = view.findViewById(R.id.iv_detial_commend_top);
        ivLEft = view.findViewById(R.id.iv_detial_commend_left);
        ivRight = view.findViewById(R.id.iv_detial_commend_right);
    }


    private void initEvent() {
        vExpertClickArea.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Loading starts before the request, and each of the three callbacks below ends
                // it, so every outcome hides the indicator.
                detailCallback.beginScreenLoading();
                // type 1 is an expert, anything else is looked up as a teacher
                if (commentInfo.getType() == 1) {
                    commentDataBll.getExpertInfo(commentInfo.getId(), new GetCommunityDataCallback<CommunityExpertInfoEntity>() {

                        @Override
                        public void onDataSuccess(CommunityExpertInfoEntity data) {
                            detailCallback.endScreenLoading();
                            // A new dialog per success; its show stores the entity before the
                            // dialog's first onCreate reads it.
                            expertInfoDialog = new ExpertInfoDialog(context);
                            expertInfoDialog.show(data);
                        }

                        @Override
                        public void onDataFail(String msg) {
                            detailCallback.endScreenLoading();
                            XesToastUtils.showToast(msg);
                        }

                        @Override
                        public void onDataFail(int code) {
                            detailCallback.endScreenLoading();
                            XesToastUtils.showToast("网络异常");
                        }
                    });
                } else {
                    commentDataBll.getTeacherInfo(commentInfo.getId(), new GetCommunityDataCallback<CommunityTeacherInfoEntity>() {
                        @Override
                        public void onDataSuccess(CommunityTeacherInfoEntity data) {
                            detailCallback.endScreenLoading();
                            teacherInfoDialog = new TeacherInfoDialog(context);
                            teacherInfoDialog.show(data);
                        }

                        @Override
                        public void onDataFail(String msg) {
                            detailCallback.endScreenLoading();
                            XesToastUtils.showToast(msg);
                        }

                        @Override
                        public void onDataFail(int code) {
                            detailCallback.endScreenLoading();
                            XesToastUtils.showToast("网络异常");
                        }
                    });
                }

                // Logged on every tap, whichever profile type was requested and whatever result
                // the request brings.
                Map<String, Object> map = new HashMap<>();
                map.put("expertId", commentInfo.getId());
                map.put("objectId", objectId);
                XrsBury.clickBury4id("click_QKyoD84W",map);
            }
        });
    }


    public void setData(CommentInfo expertEntity, String objectId) {
        // There are three styles: type 1, type 2, and every other value. Each branch sets the same
        // four views and the same title text; only the drawables differ.
        if (expertEntity.getType() == 1) {
            rlBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_fff3e8_fcc28c));
            ivTop.setImageResource(R.drawable.icon_community_expert_top);
            ivLEft.setImageResource(R.drawable.bg_community_expert_top);
            ivRight.setImageResource(R.drawable.bg_community_expert_bottom);
            tvExpertDescribe.setText(expertEntity.getTitle());
        } else if (expertEntity.getType() == 2) {
            rlBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_lecture_fff3e8_fcc28c));
            ivTop.setImageResource(R.drawable.icon_community_teacher_top);
            ivLEft.setImageResource(R.drawable.bg_community_lecture_top);
            ivRight.setImageResource(R.drawable.bg_community_lecture_bottom);
            tvExpertDescribe.setText(expertEntity.getTitle());
        } else {
            rlBg.setBackground(getResources().getDrawable(R.drawable.bg_gradient_teacher_fff3e8_fcc28c));
            ivTop.setImageResource(R.drawable.icon_community_lecture_top);
            ivLEft.setImageResource(R.drawable.bg_community_teacher_top);
            ivRight.setImageResource(R.drawable.bg_community_teacher_bottom);
            tvExpertDescribe.setText(expertEntity.getTitle());
        }
        // The data layer comes from its singleton accessor and is fetched again on each setData
        // call.
        commentDataBll = CommentDataBll.getInstance(context);
        commentInfo = expertEntity;
        this.objectId = objectId;
        tvExpertComment.setText(expertEntity.getComment());
        // The default head image is used both while the portrait loads and when loading fails.
        ImageLoader.with(context).load(expertEntity.getPortrait())
                .error(R.drawable.personal_default_head_img).placeHolder(R.drawable.personal_default_head_img).into(aivExpertPortrait);

        tvExpertName.setText(expertEntity.getName());
    }

    public void setDetailCallback(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }


}
