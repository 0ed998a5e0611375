/*
 * Binds one home-page course item into a card shell, using the item's childCardType to inflate one
 * of six child layouts: image only, general course, two-book sale, image banner box, live feed or
 * three pictures. onViewCreated must run before onBindData or setSuggestWidth, because it looks up
 * the views those methods write to. Each bind empties the child_view container and inflates a
 * fresh child, so no state from a previous item is reused. Pad or phone layouts are picked from
 * HomeFragment.needPadAdapter at each bind. Show and click tracking go through SectionBuryHelper,
 * plus an optional fixed bury id that is reported on every click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseChildCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop.HomeBannerV2View;
import com.evrirex.parentsmeeting.modules.contentcenter.template.biserialfeed.BiserialFeedSectionCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.FlowV2Layout;
import com.evrirex.parentsmeeting.widget.SingleLineFlowLayout;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Controller for one cell of the section; the bound model is an ItemListBean whose payload is a
 * FocusCourseSectionEntity.ItemMsg that carries the child card type and its data.
 */
public class FocusCourseCardController extends BaseChildCardController<BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg>> {

    private AppCompatTextView tvTitle;

    /**
     * Spacer in the root ConstraintLayout whose dimension ratio is forced in setSuggestWidth.
     */
    private View space;
    private AppCompatTextView tvSubject;
    private AppCompatTextView tvDesc;
    private RichDrawableTextView tvActionText;
    private LinearLayoutCompat llActionLayout;
    /**
     * The child_view container. Each successful bind clears it and adds exactly one child card
     * view.
     */
    private LinearLayout linearLayout;
    /**
     * Passed to the box card's banner; it stays null unless a constructor supplies one.
     */
    private LifecycleOwner lifecycleOwner=null;
    /**
     * Corner value given to rectRoundCorner for the card images and backgrounds: 16 by default, 12
     * when the pad flag is set at construction time.
     */
    private int radioPx=16;
    /**
     * Extra click bury id. Only the first constructor sets it, so controllers made with the second
     * one report no extra click.
     */
    private String noResultClickBuryId;

    public FocusCourseCardController(Activity context,LifecycleOwner lifecycleOwner,String noResultClickBuryId) {
        super(context);
        this.lifecycleOwner=lifecycleOwner;
        this.noResultClickBuryId = noResultClickBuryId;
        // The pad flag is read once here, so a controller keeps its corner value even if the flag
        // changes later.
        if(HomeFragment.needPadAdapter){
            radioPx=12;
        }
    }
    /**
     * Same as the constructor above but without an extra bury id, so buryNoResultClick does
     * nothing for this instance.
     */
    public FocusCourseCardController(Context context,LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner=lifecycleOwner;
        if(HomeFragment.needPadAdapter){
            radioPx=12;
        }
    }
    @Override
    public int getCardLayout() {
        return R.layout.content_center_template_focus_course_item;
    }

    @Override
    public void onViewCreated(View rootView) {
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.space = rootView.findViewById(R.id.space_content);
        this.tvSubject = rootView.findViewById(R.id.tv_subject_tag);
        this.tvDesc = rootView.findViewById(R.id.tv_desc);
        this.tvActionText = rootView.findViewById(R.id.tv_action_text);
        this.llActionLayout = rootView.findViewById(R.id.ll_action_layout);
        this.linearLayout = rootView.findViewById(R.id.child_view);
    }

    /**
     * Sizes the whole card to the width the parent computed. spanCount plays no part in the
     * result.
     */
    public void setSuggestWidth(int spanCount, int suggestWidthPx) {
        // rootView comes from the base controller and must already be attached to a layout with
        // params, or getLayoutParams returns null here.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = suggestWidthPx;
        rootView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams constrainsLayoutParams = (ConstraintLayout.LayoutParams) space.getLayoutParams();
        // The ratio string is written as width:height. If the layout lets the spacer's height
        // follow its width, a 342 px wide spacer becomes 400 px tall. The params are only
        // reassigned when the ratio differs, which avoids a new layout pass on every call.
        if (null != constrainsLayoutParams && !TextUtils.equals(constrainsLayoutParams.dimensionRatio, "171:200")) {
            constrainsLayoutParams.dimensionRatio = "171:200";
            space.setLayoutParams(constrainsLayoutParams);
        }
    }

    @Override
    public void onBindData(final BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, int position) {
        // The base class binding runs first, even when the item has no payload.
        super.onBindData(t, position);
        // With a null payload this returns before the container is cleared and before the show
        // event. Whatever child views were there from the previous bind stay on screen.
        if (null == t.getItemMsg()) {
            return;
        }
        FocusCourseSectionEntity.ItemMsg itemMsg = t.getItemMsg();
        // Each card builder inflates with attachToRoot false and then adds its view itself, so
        // clearing first keeps exactly one child in the container.
        linearLayout.removeAllViews();
        // The type values map 0 to image only, 1 to general, 2 to book sale, 3 to box, 4 to live
        // feed and 5 to three pictures. Any other value leaves the container empty, but the show
        // event below still fires.
        switch (itemMsg.getChildCardType()){
            case 0:addOnlyImgCard(t,itemMsg);break;
            case 1:addGeneralCard(t,itemMsg);break;
            case 2:addBookSellCard(t,itemMsg);break;
            case 3:addBoxCard(t,itemMsg);break;
            case 4:addLiveFeedCard(t,itemMsg);break;
            case 5:addThreePicCard(t,itemMsg);break;
        }
        // The show event is sent for the outer item after the child card is built. The
        // three-picture card also sends its own show events for each sub-card it fills.
        SectionBuryHelper.show(t);
    }

    /**
     * 三联卡
     *
     * @param t
     * @param itemMsg
     */
    private void addThreePicCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        View view=null;
        // The parent's ids and parameters must be copied onto the sub-cards before any show or
        // click is sent for them. Otherwise the per-picture events below would go out without the
        // section's ids.
        parseBury(itemMsg);
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_live_three_card_pad, linearLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_three_pic_card, linearLayout, false);
        }
        ImageView imageView1=(ImageView) view.findViewById(R.id.content_template_803_three_pic_card_item_img1);
        ImageView imageView2=(ImageView) view.findViewById(R.id.contnt_template_803_three_pic_card_item_img2);
        ImageView imageView3=(ImageView) view.findViewById(R.id.contnt_template_803_three_pic_card_item_img3);
        TextView title=(TextView) view.findViewById(R.id.content_template_803_three_pic_card_item_title);
        TextView desc=(TextView) view.findViewById(R.id.content_template_803_three_pic_card_item_desc);
        TextView act=(TextView) view.findViewById(R.id.content_template_803_three_pic_card_item_act);
        TextView subtextLeft=(TextView) view.findViewById(R.id.content_template_803_three_pic_card_item_subtext_left);
        TextView subTextRight=(TextView) view.findViewById(R.id.content_template_803_three_pic_card_item_subtext_right);
        // Sub-card 0 fills the big picture together with the title, description and button text.
        // Sub-cards 1 and 2 fill only a picture and one caption each. Entries after the third are
        // ignored here, although parseBury still processed them.
        if(itemMsg.getCardList()!=null&&itemMsg.getCardList().size()>0){
            title.setText(itemMsg.getCardList().get(0).getTitle());
            desc.setText(itemMsg.getCardList().get(0).getDesc());
            act.setText(itemMsg.getCardList().get(0).getButText());
            ImageLoader.with(imageView1.getContext()).load(itemMsg.getCardList().get(0).getCoverImgUrl()).rectRoundCorner(8).into(imageView1);
            // The listener looks up the sub-card in the list when it is clicked, not when it is
            // bound. It sends the sub-card click, then the optional extra bury, then jumps to the
            // sub-card scheme. The cast assumes mContext is an Activity.
            imageView1.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View unDoubleView) {
                    SectionBuryHelper.click(itemMsg.getCardList().get(0));
                    buryNoResultClick();
                    TemplateUtil.jumpScheme((Activity)mContext,itemMsg.getCardList().get(0).getScheme());
                }
            });
            // Each sub-card that gets a picture sends its own show event. With two sub-cards, only
            // two show events go out here, and the third picture is left as inflated.
            SectionBuryHelper.show(itemMsg.getCardList().get(0));
        }
        if (itemMsg.getCardList()!=null&&itemMsg.getCardList().size()>1){
            ImageLoader.with(imageView2.getContext()).load(itemMsg.getCardList().get(1).getCoverImgUrl()).rectRoundCorner(8).into(imageView2);
            imageView2.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View unDoubleView) {
                    SectionBuryHelper.click(itemMsg.getCardList().get(1));
                    buryNoResultClick();
                    TemplateUtil.jumpScheme((Activity)mContext,itemMsg.getCardList().get(1).getScheme());
                }
            });
            // The second and third sub-cards contribute only their title, which is shown as the
            // left or right caption under the small pictures.
            subtextLeft.setText(itemMsg.getCardList().get(1).getTitle());
            SectionBuryHelper.show(itemMsg.getCardList().get(1));
        }
        if (itemMsg.getCardList()!=null&&itemMsg.getCardList().size()>2){
            ImageLoader.with(imageView3.getContext()).load(itemMsg.getCardList().get(2).getCoverImgUrl()).rectRoundCorner(8).into(imageView3);
            imageView3.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View unDoubleView) {
                    SectionBuryHelper.click(itemMsg.getCardList().get(2));
                    buryNoResultClick();
                    TemplateUtil.jumpScheme((Activity)mContext,itemMsg.getCardList().get(2).getScheme());
                }
            });
            subTextRight.setText(itemMsg.getCardList().get(2).getTitle());
            SectionBuryHelper.show(itemMsg.getCardList().get(2));
        }
        // The view is added even when the card list is empty, so the inflated layout appears
        // unfilled.
        linearLayout.addView(view);
    }

    /**
     * For each sub-card, copies the parent's click and show ids, then merges the sub-card's public
     * parameters into both its click and show parameter maps. Keys present in both maps take the
     * public value. getCardList must not be null, or the loop throws.
     */
    private void parseBury(FocusCourseSectionEntity.ItemMsg itemMsg) {
        for (int i = 0; i < itemMsg.getCardList().size(); i++) {
            itemMsg.getCardList().get(i).setClickId(itemMsg.getClickId());
            itemMsg.getCardList().get(i).setShowId(itemMsg.getShowId());
            itemMsg.getCardList().get(i).getClickParameter().putAll(itemMsg.getCardList().get(i).getPublicParameter());
            itemMsg.getCardList().get(i).getShowParameter().putAll(itemMsg.getCardList().get(i).getPublicParameter());
        }
    }

    /**
     * 书籍卡片
     * @param t
     * @param itemMsg
     */
    private void addBookSellCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        View view;
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_book_sell_card_pad, linearLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_book_sell_card, linearLayout, false);
        }
        ImageView img = (ImageView) view.findViewById(R.id.template_content_bg);
        ImageView img2 = (ImageView) view.findViewById(R.id.template_content_book_title_right);
        ImageView img3 = (ImageView) view.findViewById(R.id.template_content_bg_first);
        ImageView img4 = (ImageView) view.findViewById(R.id.template_content_bg_sec);
        ConstraintLayout book1 = (ConstraintLayout) view.findViewById(R.id.template_content_book1);
        ConstraintLayout book2 = (ConstraintLayout) view.findViewById(R.id.template_content_book2);
        TextView title = (TextView) view.findViewById(R.id.template_content_book_title);
        TextView desc = (TextView) view.findViewById(R.id.template_content_book_desc);
        ImageView bookImg1 = (ImageView) view.findViewById(R.id.template_content_book1_img);
        TextView bookTitle1 = (TextView) view.findViewById(R.id.template_content_book1_title);
        TextView bookDesc1 = (TextView) view.findViewById(R.id.template_content_book1_desc);
        TextView bookPrice1 = (TextView) view.findViewById(R.id.template_content_book1_price);
        ImageView bookImg2 = (ImageView) view.findViewById(R.id.template_content_book2_img);
        TextView bookTitle2 = (TextView) view.findViewById(R.id.template_content_book2_title);
        TextView bookDesc2 = (TextView) view.findViewById(R.id.template_content_book2_desc);
        TextView bookPrice2 = (TextView) view.findViewById(R.id.template_content_book2_price);
        // The shared background is a local drawable rounded only on the top corners with radioPx,
        // and stretched with FIT_XY to fill its view.
        ImageLoader.with(view.getContext()).load(R.drawable.template_content_box_bg).rectRoundCorner(radioPx, RoundedCornersTransformation.CornerType.TOP).scaleType(ImageView.ScaleType.FIT_XY).into(img);
        title.setText(itemMsg.getTitle());
        // An empty title hides both the title and the image beside it. INVISIBLE keeps their
        // space, so the header height does not change.
        if (!TextUtils.isEmpty(itemMsg.getTitle())) {
            title.setText(itemMsg.getTitle());
            img2.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
        }
        desc.setText(itemMsg.getDesc());
        // Both book slots and their backing images are hidden first, then shown only for the books
        // that exist. One book shows book1 and img3 only, and an empty list leaves the whole lower
        // area hidden.
        img3.setVisibility(View.INVISIBLE);
        img4.setVisibility(View.INVISIBLE);
        book1.setVisibility(View.INVISIBLE);
        book2.setVisibility(View.INVISIBLE);
        // Only indexes 0 and 1 have a slot. A third or later book is skipped without error, and
        // getBookList must not be null.
        for (int i = 0; i < itemMsg.getBookList().size(); i++) {
            if (i == 0) {
                img3.setVisibility(View.VISIBLE);
                book1.setVisibility(View.VISIBLE);
                ImageLoader.with(view.getContext()).load(itemMsg.getBookList().get(i).getCoverImgUrl()).rectRoundCorner(4).scaleType(ImageView.ScaleType.FIT_XY).into(bookImg1);
                bookTitle1.setText(itemMsg.getBookList().get(i).getTitle());
                bookDesc1.setText(itemMsg.getBookList().get(i).getDesc());
                // The price text is built by PriceUtil from the book's prefix and price. The same
                // final argument 2 is used for both books.
                PriceUtil.setPrice(bookPrice1, itemMsg.getBookList().get(i).getPricePrefix(), itemMsg.getBookList().get(i).getPrice(), 2);
            }else if (i == 1){
                img4.setVisibility(View.VISIBLE);
                book2.setVisibility(View.VISIBLE);
                ImageLoader.with(view.getContext()).load(itemMsg.getBookList().get(i).getCoverImgUrl()).rectRoundCorner(4).scaleType(ImageView.ScaleType.FIT_XY).into(bookImg2);
                bookTitle2.setText(itemMsg.getBookList().get(i).getTitle());
                bookDesc2.setText(itemMsg.getBookList().get(i).getDesc());
                PriceUtil.setPrice(bookPrice2, itemMsg.getBookList().get(i).getPricePrefix(), itemMsg.getBookList().get(i).getPrice(), 2);
            }
        }
        linearLayout.addView(view);
    }

    ///添加直播卡片
    private void addLiveFeedCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        View view;
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_live_feed_card_pad, linearLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_live_feed_card, linearLayout, false);
        }
        ImageView img=(ImageView) view.findViewById(R.id.template_content_live_feed_img);
        TextView desc=(TextView) view.findViewById(R.id.template_content_live_feed_desc);
        TextView title=(TextView) view.findViewById(R.id.template_content_live_feed_title);
        TextView subDesc=(TextView) view.findViewById(R.id.template_content_live_feed_sub_desc);
        // livelayout holds the live header that shows the description. An empty description hides
        // the header but keeps its space.
        LinearLayout livelayout=(LinearLayout) view.findViewById(R.id.template_content_live_head);
        ConstraintLayout descLl=(ConstraintLayout) view.findViewById(R.id.template_content_live_feed_desc_ll);
        TextView action=(TextView) view.findViewById(R.id.template_content_live_feed_action);
        ImageLoader.with(view.getContext()).load(itemMsg.getCoverImgUrl()).rectRoundCorner(radioPx).scaleType(ImageView.ScaleType.FIT_XY).into(img);
        if(!TextUtils.isEmpty(itemMsg.getDesc())){
            livelayout.setVisibility(View.VISIBLE);
            desc.setText(itemMsg.getDesc());
        }else{
            livelayout.setVisibility(View.INVISIBLE);
        }
        // With button text, the text is set on the action view. Without it, the whole
        // description-and-action block descLl is hidden with its space kept.
        if(!TextUtils.isEmpty(itemMsg.getButText())){
            linearLayout.setVisibility(View.VISIBLE);
            action.setText(itemMsg.getButText());
        }else {
            descLl.setVisibility(View.INVISIBLE);
        }
        // The title and subtitle are set whether or not they are empty.
        title.setText(itemMsg.getTitle());
        subDesc.setText(itemMsg.getSubTitle());
        linearLayout.addView(view);
    }
    /**
     * Builds one tag label for the general card's flow layout. The larger sizes apply only when
     * preRoll is true and the device is a tablet. Example: on a portrait tablet with preRoll,
     * padding is 6 dp, vertical padding 1 dp and text 16; on a phone it is 4 dp, 0.5 dp and 11.
     * The view is created from ContextUtil's context, not from mContext.
     */
    private TextView initItemView(String txt, boolean preRoll) {
        int padding = XesDensityUtils.dp2px(preRoll && XesDeviceInfoUtils.isTablet(ContextUtil.getContext()) && !PadAdaptionGlobalConfig.isLandscapeMode() ? 6.0F : 4.0F);
        int verticalPadding = XesDensityUtils.dp2px(preRoll && XesDeviceInfoUtils.isTablet(ContextUtil.getContext()) ? 1.0F : 0.5F);
        int textSize = preRoll && XesDeviceInfoUtils.isTablet(ContextUtil.getContext()) && !PadAdaptionGlobalConfig.isLandscapeMode() ? 16 : 11;
        XesDensityUtils.dp2px(preRoll && XesDeviceInfoUtils.isTablet(ContextUtil.getContext()) ? 9.0F : 6.0F);
        TextView textView = new TextView(ContextUtil.getContext());
        textView.setText(txt);
        textView.setPadding(padding, verticalPadding, padding, verticalPadding);
        textView.setTextSize(textSize);
        textView.setTextColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.COLOR_BE8243));
        textView.setBackground(ContextCompat.getDrawable(ContextUtil.getContext(), R.drawable.shape_corners_2dp_24dcaf80));
        // Tags stay on a single line and long text ends with an ellipsis, so one long tag cannot
        // grow the row's height.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * 一般大卡片
     * @param t
     * @param itemMsg
     */
    private void addGeneralCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        View view;
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_general_card_pad, linearLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_general_card, linearLayout, false);
        }
        ImageView img = (ImageView) view.findViewById(R.id.template_content_general_img);
        TextView label = (TextView) view.findViewById(R.id.template_content_general_label);
        TextView title = (TextView) view.findViewById(R.id.template_content_general_title);
        SingleLineFlowLayout tag = (SingleLineFlowLayout) view.findViewById(R.id.template_content_general_tag);
        TextView desc = (TextView) view.findViewById(R.id.template_content_general_desc);
        TextView price = (TextView) view.findViewById(R.id.template_content_general_price);
        FlowV2Layout flowLayout=(FlowV2Layout)view.findViewById(R.id.content_test);
        TextView desc2 = (TextView) view.findViewById(R.id.template_content_general_desc2);
        TextView title2 = (TextView) view.findViewById(R.id.template_content_general_title2);
        // The cover is rounded only on its top corners, so it fits flush with the card body below.
        ImageLoader.with(view.getContext()).load(itemMsg.getCoverImgUrl()).rectRoundCorner(radioPx, RoundedCornersTransformation.CornerType.TOP).scaleType(ImageView.ScaleType.FIT_XY).into(img);
        // With a label, the label is shown with a background picked by labelColor: 0 selects one
        // drawable and any other value the other. Without a label, title2 takes its place and both
        // title and label are hidden, keeping their space.
        if (!TextUtils.isEmpty(itemMsg.getLabel())) {
            title2.setVisibility(View.GONE);
            label.setText(itemMsg.getLabel());
            if(itemMsg.getLabelColor()==0){
                label.setBackground(mContext.getResources().getDrawable(R.drawable.bg_content_shape_ff5a86f9_4));
            }else {
                label.setBackground(mContext.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4));
            }
        }else {
            title2.setVisibility(View.VISIBLE);
            title2.setText(itemMsg.getTitle());
            // FILL_AND_STROKE with a 1.1 stroke thickens the glyphs, which gives a bold look
            // without changing the typeface.
            title2.getPaint().setStrokeWidth(1.1F);
            title2.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            title.setVisibility(View.INVISIBLE);
            label.setVisibility(View.INVISIBLE);
        }
        // The main title is always filled and thickened, even in the branch where it was just made
        // invisible.
        title.setText(itemMsg.getTitle());
        title.getPaint().setStrokeWidth(1.1F);
        title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // descType 0 shows plain text in desc, 2 shows it in desc2, and 1 turns it into tags. Any
        // other value leaves the description views as inflated.
        if (itemMsg.getDescType() == 0) {
            desc.setText(itemMsg.getDesc());
            desc.setVisibility(View.VISIBLE);
            desc2.setVisibility(View.INVISIBLE);
            tag.setVisibility(View.GONE);
        }else if (itemMsg.getDescType() == 1) {
            desc.setVisibility(View.INVISIBLE);
            desc2.setVisibility(View.INVISIBLE);
            tag.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            // Splitting on ':' gives one tag per piece. "Math:Reading:Logic" makes three tags.
            // String.split drops trailing empty pieces, so "A:B:" makes two. getDesc must not be
            // null here.
            String[] s = itemMsg.getDesc().split(":");
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(s));
            for (int i = 0; i < arrayList.size(); i++) {
                View bookCategoryRankItem = initItemView(arrayList.get(i), true);
                flowLayout.addView(bookCategoryRankItem);
            }
        }else if (itemMsg.getDescType() == 2){
            desc2.setVisibility(View.VISIBLE);
            desc2.setText(itemMsg.getDesc());
            desc.setVisibility(View.INVISIBLE);
            tag.setVisibility(View.GONE);
        }
        tag.setVisibility(View.GONE);
        String itemPrice = itemMsg.getPrice();
        // Padding is reset first, so that only the tablet text-price branch below adds top
        // padding.
        price.setPadding(0, 0, 0 ,0 );
        // A trailing 起 is cut off and passed to PriceUtil as a separate suffix. The model's price
        // is left as it is and the remainder is shown: for example, "99起" is shown from "99".
        if (itemPrice.endsWith("起")){
            String priceValue = itemPrice.substring(0, itemPrice.length() - 1);
            PriceUtil.setPrice(price, itemMsg.getPricePrefix(), priceValue, "起", 0);
        } else {
            // An empty price sets nothing, so the price view keeps its inflated text.
            if (itemPrice.toCharArray().length > 0) {
                char numS = itemPrice.toCharArray()[itemPrice.length() - 1];
                // A price whose last character is a digit, such as "199", is formatted by
                // PriceUtil. Anything else, such as "Free", is shown as plain bold text.
                if (numS >= '0' && numS <= '9') {
                    PriceUtil.setPrice(price, itemMsg.getPricePrefix(), itemMsg.getPrice(), 0);
                } else {
                    price.getPaint().setFakeBoldText(true);
                    price.setText(itemPrice);
                    // The larger text price applies only on a tablet in portrait: 21 with 5 dp top
                    // padding. Every other case uses 15.
                    if (DeviceUtils.isTablet(mContext) && !PadAdaptionGlobalConfig.isLandscapeMode()){
                        price.setPadding(0, XesDensityUtils.dp2px(5.0F), 0 ,0 );
                        price.setTextSize(21);
                    } else {
                        price.setTextSize(15);
                    }
                }
            }
        }
        linearLayout.addView(view);

    }

    /**
     * 只有图片
     * @param t
     * @param itemMsg
     */
    private void addOnlyImgCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        // This card uses the same layout on pad and phone. Only the corner value radioPx differs
        // between them.
        View view=LayoutInflater.from(mContext).inflate(R.layout.content_template_803_only_img, linearLayout, false);
        ImageView img=(ImageView) view.findViewById(R.id.back_img);
        ImageLoader.with(view.getContext()).load(itemMsg.getCoverImgUrl()).rectRoundCorner(radioPx).scaleType(ImageView.ScaleType.FIT_XY).into(img);
        linearLayout.addView(view);
    }

    /**
     * box卡片
     * @param t
     * @param itemMsg
     */
    private void addBoxCard(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t, FocusCourseSectionEntity.ItemMsg itemMsg) {
        View view=null;
        if (HomeFragment.needPadAdapter) {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_box_pad, linearLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.content_template_803_box, linearLayout, false);
        }
        HomeBannerV2View banner=(HomeBannerV2View) view.findViewById(R.id.template_content_box_banner);
        TextView title=(TextView) view.findViewById(R.id.template_content_box_title);
        TextView desc=(TextView) view.findViewById(R.id.template_content_box_desc);
        TextView action=(TextView) view.findViewById(R.id.template_content_box_action);
        ImageView bg2=(ImageView) view.findViewById(R.id.tempalte_content_box_bg2);
        ConstraintLayout actionLayout=(ConstraintLayout) view.findViewById(R.id.templat_content_box_action_ll);
        // The banner rotates on its own. The lifecycle owner handed over next is whatever the
        // constructor received, and it may be null.
        banner.setAutoLoopEnable(true);//自动轮播
        banner.setLifecycleOwner(lifecycleOwner);//设置相应的生命周期控制器
        //开始数据绑定
        BannerV2Entity.ItemMsg bannerV2Entity=new BannerV2Entity.ItemMsg();
        // The box background is a local drawable, rounded on all corners with radioPx.
        ImageLoader.with(view.getContext()).load(R.drawable.tempalte_content_box_bg2).rectRoundCorner(radioPx).scaleType(ImageView.ScaleType.FIT_XY).into(bg2);
        // Each main image becomes one banner slide. Every slide gets the outer item's jump URL, so
        // all slides open the same destination. With an empty list the banner is never bound, and
        // getMainImgList must not be null.
        if (itemMsg.getMainImgList().size() > 0) {
            for (int i = 0; i < itemMsg.getMainImgList().size(); i++) {
                BannerV2Entity.BannerCardItem bannerCardItem = new BannerV2Entity.BannerCardItem();
                bannerCardItem.setCoverImgUrl(itemMsg.getMainImgList().get(i).getImgUrl());
                bannerCardItem.setJumpUrl(t.getJumpMsg().getJumpUrl());
                bannerV2Entity.getMainImgList().add(bannerCardItem);
            }
            banner.bindData(bannerV2Entity);
        }
        title.setText(itemMsg.getTitle());
        desc.setText(itemMsg.getDesc());
        // An empty button text hides the action area but keeps its space, so the title and
        // description stay where they are.
        if(!TextUtils.isEmpty(itemMsg.getButText())){
            actionLayout.setVisibility(View.VISIBLE);
            action.setText(itemMsg.getButText());
        }else{
            actionLayout.setVisibility(View.INVISIBLE);
        }
        linearLayout.addView(view);
    }

    /**
     * A tap on the card jumps to the outer item's jump message first, then sends the section click
     * and the optional extra bury.
     */
    @Override
    public void onItemClick(BaseItemListTemplateEntity.ItemListBean<FocusCourseSectionEntity.ItemMsg> t) {
        TemplateUtil.jumpScheme((Activity) mContext, t.getJumpMsg());
        SectionBuryHelper.click(t);
        buryNoResultClick();
    }

    /**
     * Sends a click for the configured bury id with an empty parameter map. A null or empty id
     * sends nothing.
     */
    public void buryNoResultClick() {
        if(!TextUtils.isEmpty(noResultClickBuryId)){
            XrsBury.clickBury4id(noResultClickBuryId,new HashMap<>());
        }
    }
}
