/*
 * Binds one speaker row in the popular-speaker section: an avatar on a rotating tinted background,
 * a name, one line of tags, an optional rank badge and one linked course with its time and price.
 * The section controller creates it. onViewCreated caches the views and the name-width limits, and
 * onBindData fills them for each item and reports the row's exposure. Clicks on the row, the
 * course area and the rank badge each open their own jump target. Row and course clicks are
 * reported through the optional teacher bury listener when one is set; otherwise each sends its
 * own click id with its parameters.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.PopularTeacherAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.ui.widget.ranktag.RankTagView;
import com.evrirex.ui.widget.tagview.MaxLineFlex;
import com.evrirex.ui.widget.tagview.TeacherTagTextView;

/**
 * 综合中心   热门演讲者    卡片样式
 *
 */
public class PopularSpeakerChildControler extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg>> {

    private ConstraintLayout cl_course;
    private ImageView iv_icon;
    private ImageView iv_background;
    private TextView tv_name;
    private TextView tv_class_name;
    private TextView tv_time;
    private TextView tv_price;
    private RankTagView rankTagView;
    private final int[] AVATAR_BG = new int[]{
            R.drawable.shape_corners_8dp_f1e7e7,
            R.drawable.shape_corners8_d9e1ea,
            R.drawable.shape_corners_8dp_e9dfd8
    };

    /**
     * Optional. When set, row and course clicks are reported through it by position instead of
     * with the entity's own click ids, and each bind also reports the row's exposure through it.
     */
    private PopularTeacherAdapter.OnBuryTeacherListener onBuryTeacherListener;

    public PopularSpeakerChildControler(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg> itemMsgItemListBean) {
        // Opens the item's jump target before reporting the click. With no listener, the click is
        // reported only when the item carries a click id, and its click parameters are serialized
        // to JSON.
        TemplateUtil.jumpScheme((Activity) mContext, itemMsgItemListBean.getJumpMsg());
        if (onBuryTeacherListener != null) {
            onBuryTeacherListener.onItemClickBury(position);
        } else {
            if (itemMsgItemListBean != null && itemMsgItemListBean.getClickId() != null) {
                XrsBury.clickBury4id(itemMsgItemListBean.getClickId(), GSONUtil.GsonString(itemMsgItemListBean.getClickParameter()));
            }

        }
    }

    @Override
    public int getCardLayout() {
        return R.layout.content_template_popular_speaker_child;
    }

    /**
     * These name-width caps are in pixels and are computed once in onViewCreated from the screen
     * width.
     */
    private MaxLineFlex single_flow_layout;
    private int leftWidthWithTag;
    private int leftWidth;

    @Override
    public void onViewCreated(View view) {
        cl_course = view.findViewById(R.id.cl_course);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_background = view.findViewById(R.id.iv_background);
        tv_name = view.findViewById(R.id.tv_name);
        single_flow_layout = view.findViewById(R.id.single_flow_layout);
        tv_class_name = view.findViewById(R.id.tv_class_name);
        tv_time = view.findViewById(R.id.tv_time);
        tv_price = view.findViewById(R.id.tv_price);
        rankTagView = view.findViewById(R.id.tv_rank_view);
        // Both limits subtract fixed dp insets from the screen width, and the tag variant takes
        // off 4dp more. At 1080px wide and density 3, leftWidth is 1080 - 72 - 72 - 312 - 36 = 588
        // and leftWidthWithTag is 576.
        leftWidthWithTag = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(104) - XesDensityUtils.dp2px(12) - XesDensityUtils.dp2px(4);

        leftWidth = XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(24)
                - XesDensityUtils.dp2px(104) - XesDensityUtils.dp2px(12);


    }

    /**
     * Holds the last bound position, which onItemClick reads to report the row click; the course
     * listener captures its own copy on each bind.
     */
    private int position;

    @Override
    public void onBindData(BaseItemListTemplateEntity.ItemListBean<PopularSpeakerSectionEntity.ItemMsg> t, final int position) {
        super.onBindData(t, position);
        this.position = position;
        final PopularSpeakerSectionEntity.ItemMsg itemMsg = t.getItemMsg();
        // Without item content nothing is rebound, so the views keep whatever the previous bind
        // left in them.
        if (itemMsg == null)
            return;
        setAvatar(iv_icon, iv_background, itemMsg.getMainImg(), position);
        tv_name.setText(itemMsg.getTitle());
        if (itemMsg.getTags() != null && itemMsg.getTags().size() > 0) {
            // Clears tags from an earlier bind of this view so they don't pile up.
            if (single_flow_layout.getChildCount() > 0) {
                single_flow_layout.removeAllViews();
            }
            single_flow_layout.setMaxLine(1);
            if (XesEmptyUtils.isNotEmpty(itemMsg.getTags())) {
                for (int i = 0; i < itemMsg.getTags().size(); i++) {
                    String tag = itemMsg.getTags().get(i);
                    // Empty tag strings are skipped rather than shown as blank chips.
                    if (!TextUtils.isEmpty(tag)) {
                        TeacherTagTextView textView = new TeacherTagTextView(mContext);
                        textView.setData(tag, "#BE8243", "#24DCAF80");
                        textView.setBackgroundResource(R.drawable.shape_corners_2dp_24dcaf80);
                        single_flow_layout.addView(textView);
                    }
                }
            }
            single_flow_layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag row's space in the layout.
            single_flow_layout.setVisibility(View.INVISIBLE);
        }
        if (itemMsg.getCourse() != null) {
            tv_class_name.setText(itemMsg.getCourse().getName());
            tv_time.setText(itemMsg.getCourse().getSchooltime());
            PriceUtil.setPrice(tv_price, itemMsg.getCourse().getPricePrefix(),
                    itemMsg.getCourse().getSalePrice());
        } else {
            // Clears the course text so a reused view shows no leftover course from an earlier
            // item.
            tv_class_name.setText("");
            tv_time.setText("");
            tv_price.setText("");
        }
        // A new listener is set on each bind so it captures this item and position. The course
        // jump happens only when a course exists, but the listener path still reports the click
        // either way.
        cl_course.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                if (itemMsg.getCourse() != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getCourse().getJumpUrl());
                }
                if (onBuryTeacherListener != null) {
                    onBuryTeacherListener.onCourseClickBury(position);
                } else {
                    if (itemMsg.getCourse() != null && itemMsg.getCourse().getClickId() != null) {
                        XrsBury.clickBury4id(itemMsg.getCourse().getClickId(), GSONUtil.GsonString(itemMsg.getCourse().getClickParameter()));
                    }
                }
            }

        });
        // This is the title's unconstrained text width. tv_name is shrunk to it, but never past
        // the space left beside the rank badge.
        float measureNameTextWidth = tv_name.getPaint().measureText(itemMsg.getTitle());
        if (itemMsg.getRank() != null) {
            final PopularSpeakerSectionEntity.ItemMsg.RankInfo rankInfo = itemMsg.getRank();
            // The badge shows only when its text is non-empty, and its rank number is parsed from
            // a string.
            if (rankInfo != null && !TextUtils.isEmpty(rankInfo.text)) {
                rankTagView.setText(rankInfo.text);
                rankTagView.setRank(XesConvertUtils.stringToInt(rankInfo.rankNum));
                rankTagView.setVisibility(View.VISIBLE);
                // The name width depends on the badge's drawn width, so it is set once the badge
                // reports that width. With leftWidthWithTag at 576 and a 120px badge, a 500px
                // title gets min(500, 456) = 456px.
                rankTagView.setOnDrawCopletedListener(new RankTagView.OnDrawCopletedListener() {
                    @Override
                    public void onDrawCompleted(int width) {
                        int widthDiff = leftWidthWithTag - width;
                        tv_name.setWidth((int) Math.min(measureNameTextWidth, widthDiff));
                    }
                });
            } else {
                // With no badge text, the name may use the full leftWidth; for example a 300px
                // title gets min(588, 300) = 300.
                tv_name.setWidth((int) Math.min(leftWidth, measureNameTextWidth));
                rankTagView.setVisibility(View.GONE);
            }
            // The rank click listener is attached whenever rank info exists. It reports through
            // SectionBuryHelper only when the rank has a click id, whose parameters the section
            // parser filled in.
            rankTagView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    TemplateUtil.jumpScheme((Activity) mContext, rankInfo.jumpUrl);
                    if (null != rankInfo.getClickId()) {
                        SectionBuryHelper.click(rankInfo);
                    }

                }
            });
        } else {
            tv_name.setWidth((int) Math.min(leftWidth, measureNameTextWidth));
            rankTagView.setVisibility(View.GONE);
        }
        // Exposure is reported both through the listener and by SectionBuryHelper. Clicks differ:
        // there the listener replaces the direct report.
        if (null != onBuryTeacherListener) {
            onBuryTeacherListener.onItemShowBury(position);
        }

        //曝光 bury
        SectionBuryHelper.show(t);
    }

    private void setAvatar(final ImageView avatar, View avatarBg, String url, int pos) {
        // Cycles the three tinted backgrounds by position: rows 0, 1 and 2 use entries 0, 1 and 2,
        // and row 4 uses entry 1.
        avatarBg.setBackgroundResource(AVATAR_BG[pos % 3]);
        ImageLoader.with(mContext)
                .load(url)
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(avatar);
    }

    /**
     * Until this is called, row and course clicks fall back to the item's own click ids.
     */
    public void setOnTeacherBuryListener(PopularTeacherAdapter.OnBuryTeacherListener onBuryTeacherListener) {
        this.onBuryTeacherListener = onBuryTeacherListener;
    }
}
