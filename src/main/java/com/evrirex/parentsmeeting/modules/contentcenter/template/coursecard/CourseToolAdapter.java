/*
 * Binds a list of course-card items into one of five inflated card layouts chosen by a template
 * id. For each item it fills title, description, name, price, background, course icon, teacher
 * block and play icon, and wires a click that opens the item's jump target and reports a tracking
 * event. The owner builds the adapter with a template id and optional subject flag, hands over
 * card-level data with setCourseCardEntity, and calls setPayload, which triggers the redraw.
 * onBindViewHolder first adds a currency sign to the item's price text, then setPrice picks one of
 * four price styles from the item's original price and left mark.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BitmapFillet;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TextBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CourseCardUtil;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.FastBlur;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class CourseToolAdapter extends RecyclerView.Adapter<ToolViewHolder> {
    private final Context context;
    private List<CourseCardEntity.ItemListBean> payload;
    /**
     * Selects the layout in onCreateViewHolder and switches most binding, pricing and click
     * branches; the ids 203, 204, 205, 206 and 213 are recognised.
     */
    private int templateId;
    private int parentPosition;
    /**
     * Subject mode formats prices as "¥ 99" rather than "¥99". It also swaps price backgrounds,
     * colours, font and sizes, and uses a different play-icon image.
     */
    private boolean isSubject=false;
    /**
     * Card-level data: for template 203 its click id is reported on click, and its header gives
     * the column id and last update time for the red-point refresh.
     */
    private CourseCardEntity courseCardEntity;


    public CourseToolAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
    }

    public CourseToolAdapter(Context context, int templateId,boolean isSubject) {
        this.context = context;
        this.templateId = templateId;
        this.isSubject=isSubject;
    }

    /**
     * Replaces the list and redraws every row; a null list gives getItemCount a value of zero.
     */
    public void setPayload(List<CourseCardEntity.ItemListBean> payload) {
        this.payload = payload;
        notifyDataSetChanged();
    }

    public void setCourseCardEntity(CourseCardEntity courseCardEntity) {
        this.courseCardEntity = courseCardEntity;
    }

    public void setParentPosition(int position) {
        this.parentPosition = position;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any template other than 204, 205, 206 and 213, including 203, falls back to the
        // single-card layout.
        int templateLayout = R.layout.content_template_course_card_single;
        if (templateId == 204) {
            templateLayout = R.layout.content_template_course_card_double;
        } else if (templateId == 205) {
            templateLayout = R.layout.content_template_course_card_three;
        } else if (templateId == 206) {
            templateLayout = R.layout.content_template_course_card_free;
        }else if (templateId == 213) {
            templateLayout = R.layout.content_template_course_card_single2;
        }
        View itemView = LayoutInflater.from(context).inflate(templateLayout, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ToolViewHolder holder, final int position) {
        final CourseCardEntity.ItemListBean itemListBean = payload.get(position);
        if (itemListBean != null) {
            final CourseCardEntity.ItemMsgBean itemMsg = itemListBean.getItemMsg();

            // 设置标题
            setTextMsg(itemMsg.getTitle(), holder.tvTitle);
            // 设置描述
            setTextMsg(itemMsg.getDescription(), holder.tvDescription);
            // 设置名称
            setTextMsg(itemMsg.getName(), holder.tvName);

            //设置货币符号
            if (itemMsg.getPrice() != null) {
                // The price text is rewritten in place on the shared item, so it keeps the sign
                // after the first bind. addCurrencySymbol skips text that already starts with a
                // yuan sign, so on every rebind "99" becomes "¥99" once and then stays "¥99".
                String text = itemMsg.getPrice().getText();
                itemMsg.getPrice().setText(addCurrencySymbol(text));
            }
            // 设置价格
            setPrice(holder.tvPrice, itemMsg);

            // Only template 205 with more than three items resizes the icon and the container
            // through getCardWidth, which divides the width by 3.12 so a little more than three
            // cards fit. With three or fewer items the layout's own sizes stay.
            if (templateId == 205 && payload.size() > 3) {
                //宽度自适应大小
                setLayoutParams(holder.ivCourseIcon);
                holder.clToolsLayout.setLayoutParams(getLayoutParams());
            }

            if (templateId == 203) { // 背景使用模糊后的课程图
                final String image = itemMsg.getImage();
                // The URL is stored as a tag before the asynchronous load. The callback can then
                // drop a result that arrives after this holder has been rebound to another item.
                holder.ivBackground.setTag(R.id.iv_background, image);
                ImageLoader.with(context).load(image).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(4).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (!TextUtils.equals(image, (String) holder.ivBackground.getTag(R.id.iv_background))) {
                            return;
                        }
                        // The rounded image is turned into a bitmap and blurred with radius 5
                        // before it becomes the background.
                        Bitmap bitmap = BitmapFillet.drawableToBitmap(drawable);
                        Bitmap blurBitmap = FastBlur.fastBlur(bitmap, 5);
                        holder.ivBackground.setImageBitmap(blurBitmap);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                String bgImage = itemMsg.getBgImage();
                // A null background URL is passed to the loader as an empty string.
                ImageLoader.with(context).load(bgImage == null ? "" : bgImage).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivBackground);
            }

            if (templateId == 213) {
                // In the 213 layout only the last row hides its divider; with 4 items, position 3
                // hides it and positions 0 to 2 show it.
                if (position >= payload.size() - 1) {
                    holder.itemView.findViewById(R.id.view_line_divider).setVisibility(View.GONE);
                } else {
                    holder.itemView.findViewById(R.id.view_line_divider).setVisibility(View.VISIBLE);
                }

            }

            //设置图标
            String image = itemMsg.getImage();

            if (templateId == 206) {
                ImageLoader.with(context).load(image == null ? "" : image).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(12, RoundedCornersTransformation.CornerType.ALL).into(holder.ivCourseIcon);
            } else {
                ImageLoader.with(context).load(image == null ? "" : image).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(12).into(holder.ivCourseIcon);
            }

            // 老师信息
            if (itemMsg.getTeacher() != null) {
                CourseCardEntity.TeacherBean teacher = itemMsg.getTeacher();
                // The teacher block shows only when both the name and the head image are
                // non-empty; if either is missing, both views are hidden. The null checks cover
                // layouts that lack these views.
                if (TextUtils.isEmpty(teacher.getName()) || TextUtils.isEmpty(teacher.getHeadImg())) {
                    // 头像或者名字为空的情况
                    if (holder.tvTeacher != null) {
                        holder.tvTeacher.setVisibility(View.GONE);
                    }
                    if (holder.ivTeacherIcon != null) {
                        holder.ivTeacherIcon.setVisibility(View.GONE);
                    }
                } else {
                    // 姓名设置
                    if (holder.tvTeacher != null) {
                        holder.tvTeacher.setVisibility(View.VISIBLE);
                        holder.tvTeacher.setText(teacher.getName());

                        // A colour is applied only if it starts with "#". If parseColor throws on
                        // a malformed value, the exception is caught and the view keeps its
                        // current colour.
                        if (!TextUtils.isEmpty(teacher.getTextColor()) && teacher.getTextColor().startsWith("#")) {
                            try {
                                int color = Color.parseColor(teacher.getTextColor());
                                holder.tvTeacher.setTextColor(color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //头像
                    if (holder.ivTeacherIcon != null) {
                        holder.ivTeacherIcon.setVisibility(View.VISIBLE);
                        String headImg = teacher.getHeadImg();
                        if (!TextUtils.isEmpty(headImg)) {
                            ImageLoader.with(context).load(headImg == null ? "" : headImg).into(holder.ivTeacherIcon);
                        }
                    }
                }
            } else {
                if (holder.tvTeacher != null) {
                    holder.tvTeacher.setVisibility(View.GONE);
                }
                if (holder.ivTeacherIcon != null) {
                    holder.ivTeacherIcon.setVisibility(View.GONE);
                }
            }

            // 设置播放按钮图标的展示
            if (templateId == 206 && holder.ivPlayIcon != null) {
                if (isSubject){
                    holder.ivPlayIcon.setImageResource(R.drawable.content_center_subject_literacy_video_play_icon_subject);
                }
                holder.ivPlayIcon.setVisibility(itemMsg.isIncludeVideo() ? View.VISIBLE : View.GONE);
            }

            // The click goes through OnUnDoubleClickListener with the app's configured click
            // delay. The holder's context is cast to Activity because jumpScheme takes one.
            holder.clToolsLayout.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                    // 203模版使用卡片的埋点id
                    if (templateId == 203) {
                        if (courseCardEntity.getClickId() != null) {
                            XrsBury.clickBury4id(courseCardEntity.getClickId(), GSONUtil.GsonString(courseCardEntity.getClickParameter()));
                        }
                    } else if (templateId == 204 || templateId == 205
                            || templateId == 206||templateId == 213) { // 使用子项的埋点id
                        if (itemListBean.getClickId() != null) {
                            XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                        }
                    }

                    // 点击后更新红点展示时间
                    if ((templateId == 205 ||
                            templateId == 206 ||
                            templateId == 204) && courseCardEntity != null) {
                        if (courseCardEntity.getHeaderMsg() != null && courseCardEntity.getHeaderMsg().getItemMsg() != null) {
                            CourseCardUtil.INSTANCE.updateShowRedPointTime(courseCardEntity.getHeaderMsg().getColumnId(),
                                    courseCardEntity.getHeaderMsg().getItemMsg().getLastUpdateTime());
                        }
                    }
                }
            });


        }
    }

    /**
     * Prepends "¥" unless the text is empty, is the free label "免费", or already starts with
     * either the half-width or full-width yuan sign. Subject mode adds a space, e.g. "99" becomes
     * "¥ 99", otherwise "¥99".
     */
    private String addCurrencySymbol(String text) {
        if (!TextUtils.isEmpty(text) && !"免费".equals(text) && !text.startsWith("¥") && !text.startsWith("￥")) {
            if (isSubject){
                return "¥" + " " + text;
            }
            return "¥" + text;
        }
        // Null or empty text comes back unchanged, so setPrice still sees it as empty and hides
        // the view.
        return text;
    }

    /**
     * A view missing from the layout is skipped. Otherwise the view is hidden when the bean or its
     * text is empty; if not, it is shown and TemplateUtil applies the text and style.
     */
    private void setTextMsg(TextBean bean, TextView tv) {
        if (tv == null) {
            return;
        }
        if (bean == null || TextUtils.isEmpty(bean.getText())) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        TemplateUtil.setTextInfo(tv, bean);
    }

    /**
     * 设置价格相关展示
     *
     * @param tv
     * @param itemMsg
     */
    private void setPrice(TextView tv, CourseCardEntity.ItemMsgBean itemMsg) {
        if (tv == null) {
            return;
        }

        // No price text means the whole price view is hidden and no style is applied.
        if (itemMsg == null || itemMsg.getPrice() == null || TextUtils.isEmpty(itemMsg.getPrice().getText())) {
            tv.setVisibility(View.GONE);
            return;
        }

        tv.setVisibility(View.VISIBLE);

        // 构建数据
        TextBean originalPrice = itemMsg.getOriginalPrice();
        TextBean price = itemMsg.getPrice();
        TextBean leftMark = itemMsg.getLeftMark();
        // True for every template except 205; each price style receives it as its margin flag.
        boolean isOthers = templateId != 205; // 是否其他模版构建
        // 最后标签判断
        if (originalPrice != null && !TextUtils.isEmpty(originalPrice.getText())) { // 优惠价格展示
            setDiscountPrice(tv, price.getText(), originalPrice.getText(), isOthers);
        } else if (leftMark != null && !TextUtils.isEmpty(leftMark.getText()) && leftMark.getText().contains("拼团")) { // 拼团相关展示
            setGroupBuyPrice(tv, price.getText(), isOthers);
        } else if (leftMark != null && !TextUtils.isEmpty(leftMark.getText()) && leftMark.getText().contains("预售")) { // 预售相关展示
            setAdvancePrice(tv, price.getText(), isOthers);
        } else { // 普通情况价格展示
            setNormalPrice(tv, price.getText(), isOthers);
        }
    }

    /**
     * Group-buy style sets a tag background and text colour, each with a subject variant. Only
     * subject mode changes size, font and spans.
     */
    private void setGroupBuyPrice(TextView tv, String text, boolean isPriceWithTagMargin) {
        tv.setBackgroundResource(isSubject?R.drawable.icon_centercontent_price_tag_groupbuy_subject:R.drawable.icon_centercontent_price_tag_groupbuy);
        tv.setTextColor(tv.getResources().getColor(isSubject?R.color.COLOR_E4A970: R.color.COLOR_BE8243));
        // 设置标签形状
        if (isSubject){
            // Subject mode fixes the height at 16dp. The cast requires the price view's layout
            // params to be ConstraintLayout params.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.height=DensityUtil.dip2px(16);
            tv.setLayoutParams(layoutParams);
            tv.setTextSize(14f);
            tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));
            SpannableString spSmall = new SpannableString(text);
            RelativeSizeSpan RFS = new RelativeSizeSpan(0.7f);
            // The spans expect subject text such as "¥ 99", which needs at least two characters.
            // Index 0, the sign, shrinks to 70%, and index 1, the space added by
            // addCurrencySymbol, is set to 5dp.
            spSmall.setSpan(RFS, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(5, true);
            spSmall.setSpan(absoluteSizeSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spSmall);
        }else {
            tv.setText(text);
        }


        if (isPriceWithTagMargin) {
            setPriceWithTagMargin(tv);
        }
    }

    /**
     * Presale style uses one tag background and colour in both modes; subject mode only adds the
     * font and a 15sp size.
     */
    private void setAdvancePrice(TextView tv, String text, boolean isPriceWithTagMargin) {
        tv.setBackgroundResource(R.drawable.icon_centercontent_price_tag_advance);
        tv.setTextColor(tv.getResources().getColor(R.color.COLOR_FE9B43));
        tv.setText(text);
        if (isSubject){
            tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));
            tv.setTextSize(15f);
        }


        if (isPriceWithTagMargin) {
            setPriceWithTagMargin(tv);
        }
    }

    private void setNormalPrice(TextView tv, String text, boolean isPriceWithTagMargin) {
        tv.setBackgroundResource(R.drawable.bg_transparent_1dp);
        tv.setTextColor(tv.getResources().getColor(isSubject?R.color.COLOR_F93834: R.color.COLOR_E02727));
        //免费字号单独处理
        if (isSubject){
            // Subject sizes are 15sp for the free label, 17sp for template 205 and 19sp for 213;
            // other templates keep the layout's size.
            if ("免费".equals(text)){
                tv.setTextSize(15f);
            }else {
                if (templateId == 205){
                    tv.setTextSize(17f);
                }else if (templateId == 213) {
                    tv.setTextSize(19f);
                }
            }
            tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));
        }

        if (isPriceWithTagMargin) {
            setPriceNormalMargin(tv);
        }
        // For "¥99" the sign drops to 63% of the text size. In subject mode, "¥ 99" also sets the
        // space at index 1 to 10dp. The free label and empty text are set without spans.
        if (!TextUtils.isEmpty(text) && !"免费".equals(text)) {
            SpannableString spSmall = new SpannableString(text);
            RelativeSizeSpan RFS = new RelativeSizeSpan(0.63f);
            spSmall.setSpan(RFS, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isSubject){
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
                spSmall.setSpan(absoluteSizeSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(spSmall);
        } else {
            tv.setText(text);
        }
    }

    private void setDiscountPrice(TextView tv, String price, String originalPrice, boolean isPriceWithTagMargin) {
        tv.setBackgroundResource(R.drawable.bg_transparent_1dp);
        tv.setTextColor(tv.getResources().getColor(R.color.COLOR_E02727));

        // Price "¥59" with original "99" produces "¥59 ¥99". The appended "¥99" is grey, 12dp and
        // struck through, while the price part keeps the view's red colour.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(price + " ");
        String originalPriceShow = addCurrencySymbol(originalPrice);

        SpannableString spannableString = new SpannableString(originalPriceShow);

        int length = originalPriceShow.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tv.getResources().getColor(R.color.COLOR_999999));
        spannableString.setSpan(foregroundColorSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(sizeSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        tv.setText(builder);
        if (isPriceWithTagMargin) {
            setPriceNormalMargin(tv);
        }
    }

    /**
     * 价格设置视觉补偿
     *
     * @param tv
     */
    private void setPriceWithTagMargin(TextView tv) {
        setPriceMargin(tv, 12);
    }

    /**
     * 价格margin设置，当前不做处理
     *
     * @param tv
     */
    private void setPriceMargin(TextView tv, int value) {
    }

    /**
     * 设置价格正常的margin
     *
     * @param tv
     */
    private void setPriceNormalMargin(TextView tv) {
        setPriceMargin(tv, 0);
    }

    @Override
    public int getItemCount() {
        return payload == null ? 0 : payload.size();
    }

    /**
     * Sizes the cover to the card width with a width-to-height ratio of 104:136. A width of 284px
     * gives 284*136/104 = 371px after integer division.
     */
    private void setLayoutParams(View ivCover) {
        ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
        final int cardWidth = getCardWidth(3);
        lp.width = cardWidth ;
        lp.height = lp.width * 136 / 104;
        ivCover.setLayoutParams(lp);
    }

    /**
     * The container takes the card width and wraps its height. Using LinearLayout params means the
     * container's parent is expected to be a LinearLayout.
     */
    private LinearLayout.LayoutParams getLayoutParams() {
        final int cardWidth = getCardWidth(3);
        return new LinearLayout.LayoutParams(cardWidth , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getCardWidth(int total) {
        int mContentWidth = XesScreenUtils.getSuggestWidth(context, true);
        float maxCard = 3.12f;
        if (isHuaweiM6()) { // 华为M6机型使用单独的卡片比例
            maxCard = 3.21f;
        }
        // Subtracts four 12dp margins and two card spaces from the content width, then divides by
        // the card ratio. For a width of 1080px with 12dp = 36px and 8dp = 24px: 1080 - 144 - 48 =
        // 888, and 888 / 3.12 = 284. A width of 0 returns 0, and a negative result is clamped to
        // 0.
        return mContentWidth != 0 ? Math.max(0, (int) ((mContentWidth - XesDensityUtils.dp2px(12f) * 4 - getCardSpaceWidth(total) * 2) / maxCard)) : 0;
    }

    private int getCardSpaceWidth(int total) {
        return XesDensityUtils.dp2px(8f);
    }

    /**
     * Matches one device by its exact manufacturer and model strings; that device gets the 3.21
     * card ratio instead of 3.12.
     */
    private boolean isHuaweiM6() {
        return android.text.TextUtils.equals("HUAWEI", XesDeviceInfoUtils.getManufacturer()) && android.text.TextUtils.equals("SCM-W09", XesDeviceInfoUtils.getModel());
    }
}
