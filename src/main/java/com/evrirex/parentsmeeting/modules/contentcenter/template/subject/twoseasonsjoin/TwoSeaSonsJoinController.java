/*
 * Binds the two-season bundle card from its first item. The card shows an optional header, summer
 * and winter tag chips, course names and descriptions, the teacher's name, type and photo, an
 * original price text, and a current price whose currency prefix is drawn smaller in the DIN font.
 * onCreateView looks up the child views once and stores them in fields, so onBindData must run on
 * the controller that created the view. Tapping the card opens the item's jump target and reports
 * a click through SectionBuryHelper. When the card is attached to the window and pageStatus is not
 * 3, exposure is reported for the first item and for the header.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;
import com.evrirex.ui.entity.coursecard.LabelEntity;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.List;

/**
 * 两季超前联报课
 */
public class TwoSeaSonsJoinController extends TemplateController<TwoSeasonsJoinEntity> {

    public static Factory FACTORY = new Factory<TwoSeaSonsJoinController>() {
        @Override
        public TwoSeaSonsJoinController get(Context context, LifecycleOwner lifecycle) {
            return new TwoSeaSonsJoinController(context);
        }
    };

    /**
     * These view references are set by onCreateView and rewritten on every bind, so one controller
     * instance serves exactly one inflated card.
     */
    private SubjectTitleView subTitleView;
    private AppCompatTextView tvSummerTitle, tvWinterTitle;
    private TextView tvSummerDesc;
    private AppCompatTextView tvWinterDesc, tvTeacherName, tvOriPrice, tvCurPrice;
    private AppCompatImageView ivTeacherImg;
    private AppCompatTextView tv_teacher_type;
    private LinearLayout ll_summer_tag, ll_winter_tag;

    public TwoSeaSonsJoinController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.content_template_two_seasons_join, parent, false);
        // The header view is shown or hidden on each bind, depending on whether the entity has
        // header data.
        subTitleView = itemView.findViewById(R.id.subTitleView);

        tvSummerTitle = itemView.findViewById(R.id.tv_summer_title);
        tvSummerDesc = itemView.findViewById(R.id.tv_summer_desc);

        tvWinterTitle = itemView.findViewById(R.id.tv_winter_title);
        tvWinterDesc = itemView.findViewById(R.id.tv_winter_desc);

        tvTeacherName = itemView.findViewById(R.id.tv_teacher_nick);
        tvOriPrice = itemView.findViewById(R.id.tv_origin_price);
        tvCurPrice = itemView.findViewById(R.id.tv_cur_price);

        ivTeacherImg = itemView.findViewById(R.id.iv_teacher_img);
        tv_teacher_type = itemView.findViewById(R.id.tv_teacher_type);

        // The tag rows are emptied and refilled on each bind that has tags, and hidden when there
        // are none.
        ll_summer_tag = itemView.findViewById(R.id.ll_summer_tag);
        ll_winter_tag = itemView.findViewById(R.id.ll_winter_tag);

        return itemView;
    }

    @Override
    public void onBindData(View view, TwoSeasonsJoinEntity data, int index) {
        // The typed callback forwards to the general overload and passes -1 as
        // lastModelTemplateId.
        onBindData(view, data, index, -1);
    }

    public void onBindData(View view, TemplateEntity model, int pos, int lastModelTemplateId) {
        if (model == null) {
            return;
        }
        // The cast throws ClassCastException for any TemplateEntity that is not a
        // TwoSeasonsJoinEntity. The early returns leave the cached views as the previous bind set
        // them, listener included.
        TwoSeasonsJoinEntity twoSeaSonsJoinEntity = (TwoSeasonsJoinEntity) model;
        if (XesEmptyUtils.isEmpty(twoSeaSonsJoinEntity.getItemList())) {
            return;
        }

        // Only the first item is displayed. Any further items in the list are ignored here and in
        // the exposure report.
        TwoSeasonsJoinEntity.ItemListBean itemModel = twoSeaSonsJoinEntity.getItemList().get(0);
        if (itemModel == null) {
            return;
        }
        TwoSeasonsJoinEntity.ItemListBean.ItemMsg itemMsg = itemModel.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        if (twoSeaSonsJoinEntity.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(twoSeaSonsJoinEntity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        List<String> summerTags = itemMsg.getSummerTags();
        // A null or empty tag list hides the row without clearing it, and the removeAllViews below
        // runs only when the row is refilled. Each chip has white 11sp text, 3dp horizontal
        // padding and a height of 17dp.
        if (summerTags != null && summerTags.size() > 0) {
            ll_summer_tag.setVisibility(View.VISIBLE);
            ll_summer_tag.removeAllViews();
            for (int i = 0; i < summerTags.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getColor(R.color.white));
                textView.setText(summerTags.get(i));
                textView.setTextSize(11f);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);
                textView.setBackgroundResource(R.drawable.shape_corners_4dp_ffcc00);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(17));
                ll_summer_tag.addView(textView, layoutParams);
                // A blank spacer 2dp wide and 1px high goes between chips, never after the last
                // one. Three tags produce five children: chip, gap, chip, gap, chip.
                if (i < summerTags.size() - 1) {
                    View view2 = new View(mContext);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(2), 1);
                    ll_summer_tag.addView(view2, layoutParams2);
                }
            }
        } else {
            ll_summer_tag.setVisibility(View.GONE);
        }

        List<String> winterTags = itemMsg.getWinterTags();
        // This block mirrors the summer row and differs only in the chip background drawable.
        if (winterTags != null && winterTags.size() > 0) {
            ll_winter_tag.setVisibility(View.VISIBLE);
            ll_winter_tag.removeAllViews();
            for (int i = 0; i < winterTags.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getColor(R.color.white));
                textView.setText(winterTags.get(i));
                textView.setTextSize(11f);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);
                textView.setBackgroundResource(R.drawable.shape_corners_4dp_ff8e00);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(17));
                ll_winter_tag.addView(textView, layoutParams);
                if (i < winterTags.size() - 1) {
                    View view2 = new View(mContext);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(2), 1);
                    ll_winter_tag.addView(view2, layoutParams2);
                }
            }
        } else {
            ll_winter_tag.setVisibility(View.GONE);
        }

        // SquareBracketUtil receives the course name and the COLOR_333333 color, and the
        // SpannableString it returns becomes the title text.
        SpannableString _SummerTitle = SquareBracketUtil.getCustomSquareBracketSpannableString(mContext, itemMsg.getSummerCourseName(), mContext.getColor(R.color.COLOR_333333));
        tvSummerTitle.setText(_SummerTitle);
        tvSummerDesc.setText(itemMsg.getSummerCourseDesc());

        SpannableString _WinterTitle = SquareBracketUtil.getCustomSquareBracketSpannableString(mContext, itemMsg.getWinterCourseName(), mContext.getColor(R.color.COLOR_333333));
        tvWinterTitle.setText(_WinterTitle);
        tvWinterDesc.setText(itemMsg.getWinterCourseDesc());

        tvTeacherName.setText(itemMsg.getName());
        tv_teacher_type.setText(itemMsg.getTypeName());

        // The photo uses FIT_CENTER with 12 rounded corners and the same placeholder for loading
        // and error. The background set below sits behind the image.
        ImageLoader.with(mContext).load(itemMsg.getImageUrl()).scaleType(ImageView.ScaleType.FIT_CENTER)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2).error(R.drawable.shape_corners_8dp_dcdee2)
                .rectRoundCorner(12).into(ivTeacherImg);
        ivTeacherImg.setBackgroundResource(R.drawable.shape_corners_12dp_feebea);

        tvOriPrice.setText(itemMsg.getPriceText());
        // The current price is turned into text with String.valueOf, and getSmallPrefix then puts
        // the prefix in front of it.
        tvCurPrice.setText(getSmallPrefix(itemMsg.getPrefix(), String.valueOf(itemMsg.getCurPrice())));
        tvCurPrice.setTypeface(fontFace);

        JumpMsgBean jumpMsg = itemModel.getJumpMsg();
        // The click listener is replaced on every bind, so a tap always uses the jump target and
        // item from the most recent bind.
        view.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }
                // 点击行为埋点上报
                if (itemModel.getClickId() != null) {
                    // Click reporting runs only when the item has a click id, and the item itself
                    // is passed to SectionBuryHelper.
                    SectionBuryHelper.click(itemModel);
                }
            }
        });
    }

    // "￥"替换为"¥"
    private CharSequence getSmallPrefix(String prefix, String price) {
        if ("\uffe5".equals(prefix)) {
            prefix = "\u00a5";
        }
        // A null prefix is replaced by an empty string here so the builder can be created. The
        // span step below uses the variable itself, so TextUtils.isEmpty covers both cases.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        strBuilder.append(" " + price);
        if (!TextUtils.isEmpty(prefix)) {
            strBuilder.setSpan(new RelativeSizeSpan(0.7f), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span covers only the single space appended after the prefix, which fixes the
            // gap width independently of the price size.
            strBuilder.setSpan(new AbsoluteSizeSpan(10, true), prefix.length(), prefix.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return strBuilder;
    }

    private Space getDiscountsSpace() {
        // Each call returns a new Space that is 6dp wide and 0 high.
        Space space = new Space(mContext);
        int spaceWidth = XesDensityUtils.dp2px(6);
        space.setLayoutParams(new ViewGroup.LayoutParams(spaceWidth, 0));
        return space;
    }

    /**
     * Field initializers run after super(context), so mContext must already be set by then. Each
     * controller loads the asset once when it is constructed.
     */
    private final Typeface fontFace = Typeface.createFromAsset(mContext.getAssets(), "DIN-Medium.otf");

    private void addSaleCard(LinearLayoutCompat parent, LabelEntity saleCard) {
        // The label has red text inside a stroked rounded background, with 4dp horizontal and 2dp
        // vertical padding. It stays on one line and is cut with an ellipsis at the end.
        TextView tvSale = new TextView(mContext);
        tvSale.setText(saleCard.getContent());
        tvSale.setTextColor(mContext.getColor(R.color.COLOR_E02727));
        tvSale.setBackgroundResource(R.drawable.stroke_corner_4dp_width_half_ef9393);
        int hrz = XesDensityUtils.dp2px(4);
        int vtc = XesDensityUtils.dp2px(2);
        tvSale.setPadding(hrz, vtc, hrz, vtc);
        tvSale.setSingleLine(true);
        tvSale.setEllipsize(TextUtils.TruncateAt.END);
        // The size is in dip here, so it ignores the user's font scale. The tag chips above use
        // setTextSize(11f), which is in sp.
        tvSale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XesDensityUtils.dp2px(18));
        parent.addView(tvSale);
    }

    @Override
    public void onViewAttachedToWindow(TwoSeasonsJoinEntity data, int pageIndex, int pageStatus) {
        // Exposure is skipped when pageStatus is 3. The item and the header are reported
        // independently, so the header can still be reported when the item list is empty.
        super.onViewAttachedToWindow(data, pageIndex, pageStatus);
        // 吸顶状态不上报曝光
        if (pageStatus != 3 && data != null && data != null) {
            if (XesEmptyUtils.isNotEmpty(data.getItemList())) {
                TwoSeasonsJoinEntity.ItemListBean itemModel = data.getItemList().get(0);
                if (itemModel != null) { // itemModel曝光
                    // Item exposure is delegated to SectionBuryHelper with the first item, the
                    // same item that onBindData displays.
                    SectionBuryHelper.show(itemModel);
                }
            }

            // 标题曝光
            SubjectHeaderMsg subjectHeaderMsg = data.getHeaderMsg();
            if (subjectHeaderMsg != null) {
                // The header's show parameters are sent as JSON with its show id. After
                // TwoSeasonsJoinParser has run, they already include the card's public values.
                XrsBury.showBury4id(subjectHeaderMsg.getShowId(), GSONUtil.GsonString(subjectHeaderMsg.getShowParameter()));
            }
        }
    }
}
