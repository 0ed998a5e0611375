/*
 * Renders one course sale card. onBindData takes an item bean and fills in the cover image, a
 * title with an optional subject badge, either tag chips or a description, an optional teacher
 * line, the sale price and a struck-through original price, and an action button. The isSubject
 * flag is fixed at construction and picks the corner radius, the background set, the price size
 * and colour, and the button shape. initView applies that styling once, so later binds only change
 * content. setImgLayout can be called on its own to switch the cover height, and a tap opens the
 * item's jump target.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.parentsmeeting.widget.SingleLineCoupons;

/**
 * 学科新售卖卡片
 */
public class SubjectNewSaleView extends LinearLayoutCompat {

    private Context mContext = null;
    private ImageView iconIV = null;
    private TextView subTitleTV = null;
    private TextView titleTV = null;
    private TextView priceTV = null;
    private TextView originPriceTV = null;
    private TextView actionTV = null;
    private TextView teacherTV = null;
    private SingleLineCoupons flowLayout;
    /**
     * Set before initView runs in the four-argument constructor; the XML-inflation constructor
     * always passes false here.
     */
    private boolean isSubject;

    /**
     * Placeholder backgrounds cycled by item position, with 8dp corners for the non-subject style;
     * AVATAR_BG_SUBJECT holds the 12dp counterparts in the same colour order.
     */
    private final static int[] AVATAR_BG = new int[] {
            R.drawable.shape_corners_8dp_f1e7e7,
            R.drawable.shape_corners_8dp_d9e1ea,
            R.drawable.shape_corners_8dp_e9dfd8,
    };

    private final static int[] AVATAR_BG_SUBJECT = new int[] {
            R.drawable.shape_corners_12dp_f1e7e7,
            R.drawable.shape_corners_12dp_d9e1ea,
            R.drawable.shape_corners_12dp_e9dfd8,
    };

    public SubjectNewSaleView(Context context) {
        this(context, null);
    }

    public SubjectNewSaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, false);
    }

    public SubjectNewSaleView(Context context, boolean isSubject) {
        this(context, null, 0, isSubject);
    }

    /**
     * Every other constructor ends up here, so inflation and styling happen exactly once per
     * instance.
     */
    public SubjectNewSaleView(Context context, AttributeSet attrs, int defStyleAttr, boolean isSubject) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.isSubject = isSubject;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups below search this view.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.content_template_subject_card_new_sale_subject, this);
        iconIV = rootView.findViewById(R.id.iv_icon);
        titleTV = rootView.findViewById(R.id.tv_title);
        subTitleTV = rootView.findViewById(R.id.tv_sub_title);
        priceTV = rootView.findViewById(R.id.tv_price);
        originPriceTV = rootView.findViewById(R.id.tv_origin_price);
        actionTV = rootView.findViewById(R.id.tv_action_text);
        teacherTV = rootView.findViewById(R.id.tv_teacher);
        flowLayout = rootView.findViewById(R.id.tv_sub_layout);
        // The params are changed in place with no setLayoutParams call; because this runs during
        // construction, the first layout pass picks up the new height.
        ViewGroup.LayoutParams lp = actionTV.getLayoutParams();
        if (isSubject) {
            priceTV.setTextSize(19);
            priceTV.setTextColor(getResources().getColor(R.color.COLOR_F93834));
            lp.height = XesDensityUtils.dp2px(32F);
            actionTV.setBackgroundResource(R.drawable.bg_button_f93834_corner16);
        } else {
            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            priceTV.setTextSize(17);
            priceTV.setTextColor(getResources().getColor(R.color.COLOR_E02727));
            actionTV.setBackgroundResource(R.drawable.shape_rc_e02727_30dp);
        }
    }

    /**
     * Switches the cover height between 94dp for new-sale cards and 104dp otherwise; the cast
     * requires the image to sit directly inside a ConstraintLayout.
     */
    public void setImgLayout(boolean isNewSale) {
        if (iconIV == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iconIV.getLayoutParams();
        if (isNewSale) {
            lp.height = XesDensityUtils.dp2px(94F);
        } else {
            lp.height = XesDensityUtils.dp2px(104F);
        }
        iconIV.setLayoutParams(lp);
    }

    /**
     * p is the item position and only chooses the background colour; itemEntity and its item
     * message must be non-null, since both are dereferenced without checks.
     */
    public void onBindData(int p, final SubjectNewSaleCourseSectionEntity.ItemListBean itemEntity) {
        final SubjectNewSaleCourseSectionEntity.ItemListBean.ItemMsg itemMsg = itemEntity.getItemMsg();
        // Both arrays have three entries, so p values 0, 1, 2, 3 map to entries 0, 1, 2, 0; a
        // negative p would produce a negative index.
        iconIV.setBackgroundResource(isSubject?AVATAR_BG_SUBJECT[p % AVATAR_BG.length] : AVATAR_BG[p % AVATAR_BG.length]);
        ImageLoader.with(mContext)
                .load(itemMsg.getMainImg())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(isSubject?12:8)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Only network loads of at least 400000 bytes are reported: a 512000-byte
                        // remote image is logged, while the same image served from cache is not.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000 && null != itemMsg) {
                            UmsAgentManager.bigImgWarningLog("home_big_img", itemMsg.getMainImg(), dataLength, mContext);
                        }
                    }
                })
                .into(iconIV);
        SpannableStringBuilder titleSBuilder = new SpannableStringBuilder();
        // A non-empty subject becomes a rounded badge drawn from the DrawUtil property set,
        // followed by a space before the title.
        if (!TextUtils.isEmpty(itemMsg.getSubject())) {
            DrawUtil.DrawProperty bgProperty = DrawUtil.createDrawProperty();
            bgProperty.setLabelAutoMeasureWidth(true);
            bgProperty.setLabelTextColor(mContext.getColor(R.color.white));
            bgProperty.setLabelBackgroundColor(mContext.getColor(R.color.COLOR_E4A970));
            bgProperty.setLabelTextSize(11);
            bgProperty.setLabelText(itemMsg.getSubject());
            bgProperty.setLabelMeasureExtraWidth(6);
            bgProperty.setLabelTextHeight(16);
            bgProperty.setLabelCornerRadius(XesDensityUtils.dp2px(4F));
            Drawable bg = DrawUtil.createDrawable(bgProperty);
            SpannableString sp = new SpannableString(itemMsg.getSubject());
            VericalImageSpan imageSpan = new VericalImageSpan(bg);
            // The span covers the whole subject string, so its characters are drawn only as the
            // badge image.
            sp.setSpan(imageSpan, 0, itemMsg.getSubject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSBuilder.append(sp);
            titleSBuilder.append(" ");
        }
        titleSBuilder.append(itemMsg.getTitle());
        // This replaces any text already in the view.
        titleTV.setText(titleSBuilder);

        // Tags and description are mutually exclusive: a non-empty tag list hides the description
        // line, otherwise the description is shown.
        if (XesEmptyUtils.isNotEmpty(itemMsg.getTags())) {
            flowLayout.setVisibility(VISIBLE);
            subTitleTV.setVisibility(GONE);
            flowLayout.setData(itemMsg.getTags(), false);
        } else {
            flowLayout.setVisibility(GONE);
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(itemMsg.getDesc());
        }

        if (TextUtils.isEmpty(itemMsg.getMainImgText())) {
            teacherTV.setVisibility(GONE);
        } else {
            teacherTV.setText(itemMsg.getMainImgText());
            teacherTV.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(itemMsg.getOriPrice())) {
            originPriceTV.setVisibility(VISIBLE);
            originPriceTV.setText(itemMsg.getOriPrice());
        } else {
            originPriceTV.setVisibility(GONE);
        }
        // Runs on every bind whatever the visibility, so the original price always draws struck
        // through; setFlags replaces all paint flags with these two.
        originPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        String salePrice = itemMsg.getSalePrice();
        // A sale price equal to the free label is shown as-is at 15sp without a currency sign; any
        // other value goes through PriceUtil with a yen prefix and the item's suffix.
        if ("免费".equals(salePrice)) {
            priceTV.setTextSize(15);
            priceTV.setText(salePrice);
        } else {
            PriceUtil.setPrice(priceTV, "¥", salePrice,
                    itemMsg.getPriceSuffix(), 0);
        }

        // Null or empty action text falls back to a fixed default label.
        if (TextUtils.isEmpty(itemMsg.getActionText())) {
            actionTV.setText("去报名");
        } else {
            actionTV.setText(itemMsg.getActionText());
        }

        // Reassigned on every bind so the listener captures the current item;
        // OnUnDoubleClickListener drops repeat taps inside the app's configured click delay.
        setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The cast assumes the view was created with an Activity context; any other
                // context throws ClassCastException here.
                TemplateUtil.jumpScheme((Activity) mContext, itemEntity.getJumpMsg());
                // A click event is sent only when a click id exists, with its parameters
                // serialized to JSON first.
                if (itemEntity.getClickId() != null) {
                    XrsBury.clickBury4id(itemEntity.getClickId(), GSONUtil.GsonString(itemEntity.getClickParameter()));
                }
            }
        });
    }
}
