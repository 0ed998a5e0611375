/*
 * RecyclerView adapter that renders a list of course cards. setData swaps in the item list and
 * refreshes everything. onBindViewHolder then records an exposure event for the item, loads the
 * cover, sets title and label, and rebuilds the description row from colon-separated segments
 * through initItemView. It also formats the price and installs the click handler that opens the
 * item's jump target and records a click. setTextMsg and initItemView are private helpers used
 * only during binding.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.List;

public class HotSpecialAdapter extends RecyclerView.Adapter<HotSpecialViewHolder> {

    private final Context context;
    /**
     * Stays null until setData runs; getItemCount reports zero until then.
     */
    private List<HorSpecialCourseEntity.ItemListBean> itemList;
    private HorSpecialCourseEntity horSpecialCourseEntity;
    private int templateId;
    private int parentPosition;
    private int itemWidth;


    public HotSpecialAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;

    }

    public void setData(List<HorSpecialCourseEntity.ItemListBean> itemListBeanList) {
        itemList = itemListBeanList;
        notifyDataSetChanged();
    }

    public void setHorSpecialCourseEntity(HorSpecialCourseEntity horSpecialCourseEntity) {
        this.horSpecialCourseEntity = horSpecialCourseEntity;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public HotSpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int isContentTemplateHotSpecialCourseItem = R.layout.content_template_hot_special_course_item;
        return new HotSpecialViewHolder(LayoutInflater.from(context).inflate(isContentTemplateHotSpecialCourseItem, parent, false));
    }

    @Override
    public void onBindViewHolder(final HotSpecialViewHolder holder, int position) {
        // Null entries are skipped, but for a non-null entry its itemMsg and that message's desc
        // are used without checks, so both must be present.
        final HorSpecialCourseEntity.ItemListBean itemListBean = itemList.get(position);
        if (itemListBean != null) {
            SectionBuryHelper.show(itemListBean);
            final HorSpecialCourseEntity.ItemMsgBean itemMsg = itemListBean.getItemMsg();
            ImageLoader.with(context).load(itemMsg.getCoverImgUrl()).rectRoundCorner(12).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivHotCourse);
            setTextMsg(itemMsg.getTitle(), holder.tvTitle, 8);
            if (!TextUtils.isEmpty(itemMsg.getLabel())) {
                holder.tvLabel.setVisibility(View.VISIBLE);
                holder.tvLabel.setText(itemMsg.getLabel());
                holder.tvLabel.getPaint().setStrokeWidth(1.1f);//描边宽度
                holder.tvLabel.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
                // A labelColor of 0 selects one background; any other value selects the other.
                if (itemMsg.getLabelColor() == 0) {
                    holder.tvLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_ff5a86f9_4));
                } else {
                    holder.tvLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4));
                }
            } else {
                holder.tvLabel.setVisibility(View.GONE);
            }


            // String.split drops trailing empty strings, so a desc made only of colons gives a
            // zero-length array and the row is neither cleared nor rebuilt; an empty desc gives
            // one empty segment.
            String[] strings = itemMsg.getDesc().split(":");
            if (strings != null && strings.length > 0) {
                // Old segment views are removed first so that rebinding a recycled holder does not
                // append to the previous item's segments.
                holder.llDescParent.removeAllViews();
                int descLength = 0;
                boolean isBreak = false;
                for (int i = 0; i < strings.length; i++) {
                    // descLength counts the characters of all segments so far. For desc type 0 the
                    // budget is 13 and for type 1 it is 12; the segment that crosses it is cut to
                    // what is left and gets an ellipsis. With type 0 and two segments of 8
                    // characters, the second brings the total to 16, so it keeps 13 - (16 - 8) = 5
                    // characters plus "...". Because earlier segments stayed within the budget,
                    // the cut length is never negative.
                    descLength = descLength + strings[i].length();
                    String dec = strings[i];
                    if (itemMsg.getDescType() == 0 && descLength > 13) {
                        dec = strings[i].substring(0, 13 - (descLength - strings[i].length())) + "...";
                        isBreak = true;
                    } else if (itemMsg.getDescType() == 1 && descLength > 12) {
                        dec = strings[i].substring(0, 12 - (descLength - strings[i].length())) + "...";
                        isBreak = true;
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first segment sits flush left; later ones are spaced 2dp apart.
                    layoutParams.leftMargin = i == 0 ? 0 : XesDensityUtils.dp2px(context, 2);
                    // isLast is true for the last segment that will be shown; the split layout
                    // hides its divider there.
                    boolean isLast = i == strings.length - 1 || isBreak || i >= (itemMsg.getDescType() == 2 ? 1 : 2);
                    holder.llDescParent.addView(initItemView(itemMsg.getDescType(), dec, true, itemMsg.getLabelIcon(), isLast), layoutParams);

                    // Type 2 stops after two segments (indexes 0 and 1) and all other types stop
                    // after three, which matches the index limit used for isLast above.
                    if (itemMsg.getDescType() == 2) {
                        if (i >= 1) {
                            break;
                        }
                    } else {
                        if (i >= 2) {
                            break;
                        }
                    }
                    // Once a segment has been truncated, no further segments are added.
                    if (isBreak) {
                        break;
                    }

                }
            }

            // Only an exact match with this fixed price literal is shown as plain 15dp text; any
            // other price goes through PriceUtil at 19dp together with its prefix.
            if (TextUtils.equals(itemMsg.getPrice(), "免费")) {
                holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                holder.tvPrice.setText(itemMsg.getPrice());
                holder.tvPrice.getPaint().setStrokeWidth(1.1f);//描边宽度
                holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
            } else {
                holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                holder.tvPrice.getPaint().setStrokeWidth(1.0f);//描边宽度
                holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
                PriceUtil.setPrice(holder.tvPrice, itemMsg.getPricePrefix(), itemMsg.getPrice(), 0);

            }
            // The click delay comes from AppConfig; as in the rank row, the context is cast to
            // Activity, and the jump happens before the click event is recorded.
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                    SectionBuryHelper.click(itemListBean);
                }
            });


        }
    }

    /**
     * Hides the view for empty text. Otherwise it shows the view, caps the text through
     * TextMaxLengthUtil only when maxLength is positive, and draws it with a stroke for a heavier
     * look. A null view is ignored.
     */
    private void setTextMsg(String text, TextView textView, int maxLength) {
        if (textView == null) return;
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (maxLength > 0) {
                TextMaxLengthUtil.setTextForMax(textView, text, maxLength);
            } else {
                textView.setText(text);
            }
            textView.getPaint().setStrokeWidth(1.1f);//描边宽度
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);//文字填充并描边
        }

    }

    /**
     * Builds one description segment by desc type. Type 1 is quoted coloured text, and type 2
     * inflates an icon-and-text layout with the icon loaded from url. Type 0 is padded text on a
     * rounded background, and any other type inflates a layout with a divider that is hidden for
     * the last segment. Type 2 and the other types return early, so only the plain TextViews of
     * types 0 and 1 get the single-line end ellipsis at the bottom.
     */
    private View initItemView(int descType, String dec, boolean isAdapt, String url, boolean isLast) {
        // These paddings, 4dp sideways and 1dp vertically, apply only to type 0.
        int hPad = XesDensityUtils.dp2px(4);
        int vPad = XesDensityUtils.dp2px(1);
        TextView textView = new TextView(ContextUtil.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(11);
        if (descType == 1) {
            textView.setText("\"" + dec + "\"");
            textView.setTextColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.COLOR_FF8E00));
        } else if (descType == 2) {
            View view = View.inflate(context, R.layout.content_template_hot_special_course_dec_type, null);
            ImageView ivDecIcon = view.findViewById(R.id.iv_dec_icon);
            TextView tvDec = view.findViewById(R.id.tv_dec);
            ImageLoader.with(context).load(url).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivDecIcon);
            tvDec.setText(dec);
            return view;
        } else if (descType == 0) {
            textView.setPadding(hPad, vPad, hPad, vPad);
            textView.setText(dec);
            textView.setTextColor(ContextCompat.getColor(ContextUtil.getContext(), R.color.COLOR_C07D3C));
            textView.setBackground(ContextCompat.getDrawable(ContextUtil.getContext(), R.drawable.bg_corners_4_1aff8800));
        } else {
            View view = View.inflate(context, R.layout.content_template_hot_special_course_dec_split, null);
            View split = view.findViewById(R.id.split);
            if (isLast) {
                split.setVisibility(View.GONE);
            } else {
                split.setVisibility(View.VISIBLE);
            }
            TextView tvDec = view.findViewById(R.id.tv_dec);
            tvDec.setText(dec);

            return view;
        }
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

}
