/*
 * Binds service-benefit cards into a horizontal RecyclerView, sizing each card from the screen
 * width and the number of items. The caller supplies the list through setItemListBean and the
 * boundary through setIndexPosition. When more cards exist than fit, cards at or before that index
 * are wide with a button and icon, and later ones are narrow with an arrow. On phones a list of
 * more than two items becomes 10000 positions read modulo the list size, so it scrolls as a loop;
 * tablets use the real size. Each bound item reports a show, and a tap opens its jump target and
 * reports a click.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;

import java.util.List;

public class ServiceBenefitAdapter extends RecyclerView.Adapter<ServiceBenefitViewHolder>  {

    private List<ServiceBenefitsEntity.ItemListBean> itemListBean;
    private final Context context;
    /**
     * Last position drawn as a wide card; positions after it get the narrow layout, a shorter
     * description and the arrow instead of the button. Setting it does not notify, so the caller
     * must rebind.
     */
    private int indexPosition = 0;
    private int templateId;
    private ServiceBenefitsEntity serviceBenefitsEntity;

    public void setIndexPosition(int initPosition) {
        indexPosition = initPosition;
    }

    public ServiceBenefitAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
    }

    /**
     * Replaces the list and rebinds every position; a null list makes getItemCount return 0.
     */
    public void setItemListBean(List<ServiceBenefitsEntity.ItemListBean> itemListBean) {
        this.itemListBean = itemListBean;
        notifyDataSetChanged();
    }

    public void setServiceBenefitsEntity(ServiceBenefitsEntity serviceBenefitsEntity) {
        this.serviceBenefitsEntity = serviceBenefitsEntity;
    }


    @NonNull
    @Override
    public ServiceBenefitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int content_template_serivce_benefit_item = R.layout.content_template_serivce_benefit_item;
        return new ServiceBenefitViewHolder(LayoutInflater.from(context).inflate(content_template_serivce_benefit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceBenefitViewHolder holder, final int position) {
        // On tablets getItemCount is the real size, so this only drops out-of-range positions;
        // phones wrap with the modulo below, e.g. position 7 of a 3-item list reads item 1.
        if (XesDeviceInfoUtils.isPad(context) && position >= itemListBean.size()) {
            return;
        }
        final ServiceBenefitsEntity.ItemListBean itemListBean = XesDeviceInfoUtils.isPad(context) ? this.itemListBean.get(position) :
                this.itemListBean.get(position % this.itemListBean.size());
        if (itemListBean != null) {
            // itemMsg is read without a null check, so every non-null item must carry one.
            final ServiceBenefitsEntity.ItemMsgBean itemMsg = itemListBean.getItemMsg();
            SectionBuryHelper.show(itemListBean);
            //标题
            if (TextUtils.isEmpty(itemMsg.getTitle())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                TextMaxLengthUtil.setTextForMax(holder.tvTitle, itemMsg.getTitle(), 5);
            }
            // Stroking the filled glyphs at 1.1 px thickens the title without a bold typeface.
            holder.tvTitle.getPaint().setStrokeWidth(1.1F);
            holder.tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            if (TextUtils.isEmpty(itemMsg.getDesc())) {
                holder.tvDec.setVisibility(View.GONE);
            } else {
                holder.tvDec.setVisibility(View.VISIBLE);
                boolean haveBtn = !TextUtils.isEmpty(itemMsg.getBtnText());
                // Description cap: with fewer than three positions every card allows 8, or 7 when
                // a button shares the card; in longer lists, cards past indexPosition allow only
                // 5.
                if (getItemCount() < 3) {
                    TextMaxLengthUtil.setTextForMax(holder.tvDec, itemMsg.getDesc(), haveBtn ? 7 : 8);
                } else {
                    if (position > indexPosition) {
                        TextMaxLengthUtil.setTextForMax(holder.tvDec, itemMsg.getDesc(), 5);
                    } else {
                        TextMaxLengthUtil.setTextForMax(holder.tvDec, itemMsg.getDesc(), haveBtn ? 7 : 8);
                    }
                }
            }
            // Both views get the button text first; the branch below then hides one, so at most
            // one shows.
            setTextMsg(itemMsg.getBtnText(), holder.tvBtn);
            setTextMsg(itemMsg.getBtnText(), holder.tvRightArrow);
            if (!TextUtils.isEmpty(itemMsg.getBtnText())) {
                if (position <= indexPosition) {
                    holder.tvRightArrow.setVisibility(View.GONE);
                    holder.tvBtn.setVisibility(View.VISIBLE);
                    holder.tvBtn.setAlpha(1F);
                } else {
                    holder.tvBtn.setVisibility(View.GONE);
                    holder.tvRightArrow.setVisibility(View.VISIBLE);
                    holder.tvRightArrow.setAlpha(1F);
                }
                // The icon is resized on every bind because a holder keeps earlier params: 76x102
                // dp with a button, 60x70 dp without, plus a 4 dp right margin on tablets.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivCourseIcon.getLayoutParams();
                if (XesDeviceInfoUtils.isPad(context)) {
                    layoutParams.setMargins(0, 0, XesDensityUtils.dp2px(context, 4), 0);
                }
                layoutParams.width = XesDensityUtils.dp2px(context, 76);
                layoutParams.height = XesDensityUtils.dp2px(context, 102);
                holder.ivCourseIcon.setLayoutParams(layoutParams);
            } else {
                holder.tvBtn.setVisibility(View.GONE);
                holder.tvRightArrow.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.ivCourseIcon.getLayoutParams();
                if (XesDeviceInfoUtils.isPad(context)) {
                    layoutParams.setMargins(0, 0, XesDensityUtils.dp2px(context, 4), 0);
                }
                layoutParams.width = XesDensityUtils.dp2px(context, 60);
                layoutParams.height = XesDensityUtils.dp2px(context, 70);
                holder.ivCourseIcon.setLayoutParams(layoutParams);
            }
            ImageLoader.with(context)
                    .load(itemMsg.getCover())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(holder.ivCourseIcon);
            // Cards fit without scrolling when fewer than max exist: 3 on phones, where
            // getItemCount is already the real size below three, and 5 on tablets, using the list
            // size.
            int max = 3;
            int count = getItemCount();
            if (XesDeviceInfoUtils.isPad(context)) {
                max = 5;
                count = this.itemListBean.size();
            }
            if (count < max) {//小于屏幕宽度
                holder.ivCourseIcon.setVisibility(View.VISIBLE);
                int bigPaddingDp = 11;
                int width;
                if (XesDeviceInfoUtils.isPad(context)) {
                    bigPaddingDp = 16;
                    int widthPixel = XesScreenUtils.getScreenWidth();
                    int space2Dp = 0;
                    if (getItemCount() != 1) {
                        // The shift binds after the subtraction, so this is (count - 1) * 16 dp of
                        // gaps; for count 3 it is 32, relPadding is 80 dp, and each card gets
                        // (screen - 80 dp) / 3.
                        space2Dp = count - 1 << 4;
                    }
                    int relPadding = XesDensityUtils.dp2px(context, 48 + space2Dp);
                    width = (widthPixel - relPadding) / count;
                } else {
                    int paddingWidth = 33;//16 * 2 +  padding
                    // Two cards share the screen less 33 dp; at 1080 px and density 3 that is
                    // (1080 - 99) / 2 = 490 px each.
                    width = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, paddingWidth)) / 2;
                }
                RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.clPatentLayout.getLayoutParams();
                itemLayoutParams.width = width;

                // The card height follows the icon height chosen above.
                if (!TextUtils.isEmpty(itemMsg.getBtnText())) {//有按钮显示102
                    itemLayoutParams.height = XesDensityUtils.dp2px(context, 102);
                } else {
                    itemLayoutParams.height = XesDensityUtils.dp2px(context, 70);
                }
                int padding = XesDensityUtils.dp2px(context, bigPaddingDp);
                holder.clPatentLayout.setLayoutParams(itemLayoutParams);
                holder.clContentLayout.setPadding(padding, 0, padding, 0);
                // Here only position 0 gets the first-card background; in the scrolling branch
                // every position up to indexPosition does.
                if (position == 0) {
                    holder.ivBackground.setBackgroundResource(R.drawable.bg_content_home_service_benefits_first_bg);
                } else {
                    holder.ivBackground.setBackgroundResource(R.drawable.bg_content_home_service_benefits_other_bg);
                }
            } else {
                RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.clPatentLayout.getLayoutParams();
                int paddingWidth = 33;//16 * 2 +  padding
                // At 1080 px and density 3, baseWidth is 490 px and narrow cards get (490 - 27) /
                // 2 = 231 px, so two narrow cards and a 9 dp gap fill about one wide slot.
                int baseWidth = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, paddingWidth)) / 2;
                if (XesDeviceInfoUtils.isPad(context)) {
                    int paddingDp = 96;
                    // Tablets with five or more items show four cards across the screen less 96
                    // dp, with no wide or narrow split.
                    itemLayoutParams.width = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(context, paddingDp)) / 4;
                    holder.clContentLayout.setPadding(XesDensityUtils.dp2px(context, 16), 0, XesDensityUtils.dp2px(context, 16), 0);
                } else {
                    int width = (baseWidth - XesDensityUtils.dp2px(context, 9)) / 2;
                    int paddingBig = XesDensityUtils.dp2px(context, 11);
                    int padding = XesDensityUtils.dp2px(context, 7);
                    if (position <= indexPosition) {
                        itemLayoutParams.width = baseWidth;
                        holder.clContentLayout.setPadding(paddingBig, 0, paddingBig, 0);
                    } else {
                        itemLayoutParams.width = width;
                        holder.clContentLayout.setPadding(padding, 0, padding, 0);
                    }
                }
                holder.clPatentLayout.setLayoutParams(itemLayoutParams);
                if (position <= indexPosition) {
                    holder.ivCourseIcon.setVisibility(View.VISIBLE);
                    holder.ivBackground.setBackgroundResource(R.drawable.bg_content_home_service_benefits_first_bg);
                } else {
                    holder.ivCourseIcon.setVisibility(View.GONE);
                    holder.ivBackground.setBackgroundResource(R.drawable.bg_content_home_service_benefits_other_bg);
                }
            }

            // The click uses the item captured at bind time; the holder's context must be an
            // Activity or the cast fails.
            holder.clPatentLayout.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                    SectionBuryHelper.click(itemListBean);
                }
            });
        }
    }

    /**
     * Hides the view for empty or null text; a missing view is skipped.
     */
    private void setTextMsg(String text, TextView textView) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        if (itemListBean == null) {
            return 0;
        } else {
            // More than two items on a phone become 10000 positions so the list looks endless;
            // onBindViewHolder maps them back with the modulo.
            if (itemListBean.size() > 2 && !XesDeviceInfoUtils.isPad(context)) {
                return 10000;
            }
            return itemListBean.size();
        }
    }

    private void setLayoutParams(View convertView) {
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Height keeps a 104:136 width-to-height ratio; e.g. a 312 px card is 408 px tall.
        layoutParams.width = getCardWidth(3);
        layoutParams.height = (layoutParams.width * 136) / 104;
        convertView.setLayoutParams(layoutParams);
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        int itemWidth = getCardWidth(3);
        return new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Takes the suggested width, removes four 12 dp margins and two card gaps, and divides by
     * 3.12, or 3.21 when isHuaweiM6 matches. A zero width returns 0, and the result is never
     * negative. At 1080 px and density 3: (1080 - 144 - 48) / 3.12 gives 284 px. The count
     * argument has no effect, since getCardSpaceWidth always returns 8 dp.
     */
    private int getCardWidth(int count) {
        int width = XesScreenUtils.getSuggestWidth(context, true);
        float fscale = 3.12f;//比例
        if (isHuaweiM6()) {
            fscale = 3.21f;
        }
        if (width == 0) {
            return 0;
        } else {
            //12dp是左右margin + 两个卡片的间距
            return Math.max(0, (int) ((width - XesDensityUtils.dp2px(12) * 4 - getCardSpaceWidth(count) * 2) / fscale));
        }
    }

    private int getCardSpaceWidth(int count) {
        return XesDensityUtils.dp2px(8);
    }

    /**
     * Matches one exact pair of manufacturer and model strings from the device info.
     */
    private boolean isHuaweiM6() {
        if (TextUtils.equals("HUAWEI", XesDeviceInfoUtils.getManufacturer()) && TextUtils.equals("SCM-W09", XesDeviceInfoUtils.getModel())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
