/*
 * Shows the knowledge nebula card on the moment detail page: a top tip, the grouped list drawn by
 * MommentsDetailKnowledgeNebulaListView, and an optional jump button at the bottom. All
 * constructors bind the child views through initView, which must happen before setContent can use
 * them. setContent hides the card when there are no groups. Otherwise it fills the list view and
 * tip, sets up the button from the jump scheme and reports a show event. A tap reports a click
 * event and opens the scheme through JumpBll, with both events tagged from the bury bean.
 */
package com.evrirex.contentcommon.view.knowledgenebula;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBean;
import com.evrirex.contentcommon.view.knowledgenebula.bean.KnowledgeNebulaBuryBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态详情页 知识星系card
 */

public class MommentsDetailKnowledgeNebulaCard extends ConstraintLayout {


    // view
    private MommentsDetailKnowledgeNebulaListView knList;
    private LinearLayout llBt;
    private TextView tvTip, tvBt;
    private ImageView ivRow;
    private ConstraintLayout clLayout;
    private Context context;

    /**
     * Event ids for XrsBury.clickBury4id: SHOW_BURY is sent once per setContent call that has
     * groups, CLICK_BURY on each button tap.
     */
    private String SHOW_BURY = "show_12_05_030";
    private String CLICK_BURY = "click_12_05_030";

    public MommentsDetailKnowledgeNebulaCard(Context context) {
        super(context);
        initView(context);
    }

    public MommentsDetailKnowledgeNebulaCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MommentsDetailKnowledgeNebulaCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; the layout is inflated into this view itself, so the ids
     * below are found among its own children.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.content_moments_knowledge_nebula, this);
        setBackgroundResource(R.drawable.shape_moment_knowledge_nebula_bg);
        // 顶部tip
        tvTip = findViewById(R.id.tv_moment_knowledge_nebula_top_tip);
        // list
        knList = findViewById(R.id.mknl_moment_knowledge_nebula_list);
        // 底部button
        llBt = findViewById(R.id.ll_moment_knowledge_nebula_bt);
        tvBt = findViewById(R.id.tv_moment_knowledge_nebula_bt);
        ivRow = findViewById(R.id.iv_moment_knowledge_nebula_bt);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setContent(final KnowledgeNebulaBean bean, final KnowledgeNebulaBuryBean buryBean) {
        // A null bean, null lists or an empty list hides the whole card and skips the list view,
        // the tip and the show event.
        if (null == bean || null == bean.getLists() || 0 == bean.getLists().size()) {
            setVisibility(GONE);
            return;
        }
        knList.setContent(bean, buryBean);
        setVisibility(VISIBLE);
        tvTip.setText(bean.getPrompt_text());
        // 跳转
        boolean needJump = !TextUtils.isEmpty(bean.getJump_scheme());
        setTvMRBotton(tvBt, needJump, bean.getJump_title());
        sendBuryMap(SHOW_BURY, buryBean);
        llBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBuryMap(CLICK_BURY, buryBean);
                Uri uri = Uri.parse(bean.getJump_scheme());
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
            }
        });
    }

    /**
     * isStudy only chooses visibility and styling: true shows the container with white text, a
     * right arrow and the rounded background; false hides the container, though the text is still
     * set.
     */
    public void setTvMRBotton(TextView tv, boolean isStudy, String btName) {
        tv.setText(btName);
        if (isStudy) {
            llBt.setVisibility(VISIBLE);
            tv.setTextColor(context.getResources().getColor(R.color.white));
            ivRow.setVisibility(VISIBLE);
            ivRow.setImageResource(R.drawable.icon_arrow_right_white);
            llBt.setBackground(context.getResources().getDrawable(R.drawable.shape_rc_e02727_14dp));
        } else {
            llBt.setVisibility(GONE);
        }
    }

    public void sendBuryMap(String buryId, KnowledgeNebulaBuryBean buryBean) {
        // Any failure while building or sending the event, such as a null buryBean, is caught and
        // printed, so tracking does not interrupt setContent or the jump on tap.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("item_id", buryBean.getItem_id());
            map.put("con_type", buryBean.getCon_type());
            map.put("creator_id", buryBean.getCreator_id());
            XrsBury.clickBury4id(buryId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
