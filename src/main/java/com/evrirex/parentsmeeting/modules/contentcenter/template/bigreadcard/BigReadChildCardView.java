/*
 * Shows one reading card: a title with an optional red suffix, a description, a rounded cover, an
 * optional live icon, and a bottom line. The bottom line holds either a button, styled differently
 * for position 0, or a view count. onBindData sets every view from the item. A click opens the
 * item's jump URL through JumpBll and reports the click, and every bind reports a show through
 * SectionBuryHelper.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.bigreadcard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;

public class BigReadChildCardView extends FrameLayout {

    private Context mContext;
    private View view;
    private ImageView cover;
    private TextView title;
    private TextView desc;
    private ImageView ivLive;
    private TextView btnText;
    private ConstraintLayout btnBg;
    private ImageView btnIcon;

    public BigReadChildCardView(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }

    public BigReadChildCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
    }
    
    /**
     * The layout is chosen once, at construction, from HomeFragment.needPadAdapter; both layouts
     * must contain every id looked up below.
     */
    private void initViews(Context context) {
        if (HomeFragment.needPadAdapter) {
            // With attachToRoot set to true, inflate returns this card itself, so view is the
            // FrameLayout and the lookups search its inflated children.
            view = LayoutInflater.from(context).inflate(R.layout.layout_home_big_read_card_pad, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_home_big_read_card, this, true);
        }

        cover = view.findViewById(R.id.iv_cover_home_big_read_card_item);
        title = view.findViewById(R.id.tv_title_home_big_read_card_item);
        desc = view.findViewById(R.id.tv_desc_home_big_read_card_item);
        ivLive = view.findViewById(R.id.iv_live_home_big_read_card_item);
        btnText = view.findViewById(R.id.template_content_box_action);
        btnBg = (ConstraintLayout) view.findViewById(R.id.templat_content_box_action_ll);
        btnIcon = view.findViewById(R.id.template_content_box_action_right);
    }

    public void onBindData(final BaseItemListTemplateEntity.ItemListBean<BigReadSectionEntity.ItemMsg> item, int pos) {
        // The listener is replaced on each bind and captures this item; a click on an item without
        // jump data does nothing and reports no click.
        view.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (item.getJumpMsg() != null) {
                    JumpBll.getInstance(mContext)
                                    .startMoudle(Uri.parse(item.getJumpMsg().getJumpUrl()));
                    SectionBuryHelper.click(item);
                }
            }
        });

        BigReadSectionEntity.ItemMsg itemMsg = item.getItemMsg();

        if (itemMsg != null) {
            if(TextUtils.isEmpty(itemMsg.getRedTitle())){
                title.setText(itemMsg.getTitle());
            }else {
                // The red span runs from the end of the title to the end of the text: title "Read"
                // plus red title "Now" colors characters 4 to 7.
                SpannableString spannableString = new SpannableString(itemMsg.getTitle() + itemMsg.getRedTitle());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f93834")),
                        itemMsg.getTitle().length(), spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(spannableString);
            }
            // Stroking the glyphs with FILL_AND_STROKE thickens the title text, and this paint
            // setting stays in place across binds.
            title.getPaint().setStrokeWidth(1.1f);
            title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            desc.setText(itemMsg.getDesc());
            ImageLoader.with(mContext).load(itemMsg.getCover()).rectRoundCorner(16).into(cover);
            // The live icon's right margin is 60dp when it shows and 44dp otherwise; INVISIBLE,
            // unlike GONE, keeps the icon's space in the layout.
            if (!TextUtils.isEmpty(itemMsg.getLiveIcon())) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivLive.getLayoutParams();
                lp.rightMargin = XesDensityUtils.dp2px(60);
                ivLive.setLayoutParams(lp);
                ivLive.setVisibility(VISIBLE);
                ImageLoader.with(mContext).load(itemMsg.getLiveIcon()).into(ivLive);
            } else {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivLive.getLayoutParams();
                lp.rightMargin = XesDensityUtils.dp2px(44);
                ivLive.setLayoutParams(lp);
                ivLive.setVisibility(INVISIBLE);
            }

            if(!TextUtils.isEmpty(itemMsg.getBtnText())) {
                btnText.setVisibility(View.VISIBLE);
                btnIcon.setVisibility(View.VISIBLE);
                if (HomeFragment.needPadAdapter) {
                    btnText.setTextSize(17F);
                } else {
                    btnText.setTextSize(11F);
                }
                btnText.setText(itemMsg.getBtnText());

                // Only the first card gets the red filled button with white text, left text
                // padding and the white arrow. Every other position clears the background and uses
                // grey text with the grey arrow.
                if (pos == 0) {
                    if (HomeFragment.needPadAdapter) {
                        btnText.setPadding(XesDensityUtils.dp2px(12), 0, 0, 0);
                    } else {
                        btnText.setPadding(XesDensityUtils.dp2px(8), 0, 0, 0);
                    }
                    btnText.setTextColor(Color.parseColor("#ffffff"));
                    ImageLoader.with(mContext).load(R.drawable.center_commonright_12x12).into(btnIcon);
                    btnBg.setBackground(getResources().getDrawable(R.drawable.shape_rc_f93834_20dp));
                } else {
                    // Each branch sets padding, text color, icon and background again, so a card
                    // bound again at another position shows no style left over from before.
                    btnText.setPadding(0, 0, 0, 0);
                    btnText.setTextColor(Color.parseColor("#333333"));
                    ImageLoader.with(mContext).load(R.drawable.center_commonright_12x12_grey).into(btnIcon);
                    btnBg.setBackground(null);
                }
            } else {
                // Without button text, the bottom line shows the view count instead, or nothing
                // when both the count and its description are empty.
                btnBg.setBackground(null);
                btnIcon.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(itemMsg.getViewNum()) || !TextUtils.isEmpty(itemMsg.getViewDesc())) {
                    btnText.setVisibility(View.VISIBLE);
                    btnText.setPadding(0, 0, 0, 0);
                    btnText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // The count is the leading part of the text. For "120" plus " views", the font
                    // and the dark color cover characters 0 to 3, and the rest takes the grey text
                    // color set below.
                    SpannableString spannableString = new SpannableString(itemMsg.getViewNum() + itemMsg.getViewDesc());
                    // TypefaceSpan accepts a Typeface only from API 28, so older versions keep the
                    // default font for the count. The font file is loaded from assets on every
                    // bind.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/DIN-Medium.otf");
                        spannableString.setSpan(new TypefaceSpan(tf), 0, itemMsg.getViewNum().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                            itemMsg.getViewNum().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    btnText.setTextColor(Color.parseColor("#999999"));
                    if (HomeFragment.needPadAdapter) {
                        btnText.setTextSize(17F);
                    } else {
                        btnText.setTextSize(13F);
                    }
                    btnText.setText(spannableString);
                    btnText.setBackground(null);
                } else {
                    btnText.setVisibility(View.GONE);
                }
            }
        }

        // The show event is reported on every bind, even when the item has no data.
        SectionBuryHelper.show(item);
    }



}
