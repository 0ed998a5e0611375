/*
 * Renders a literacy-master template as a set of teacher cards built by hand into one
 * LinearLayout, with Space views between them. Each card shows an avatar on a background picked by
 * position, a name, a description and an optional tag. Card width depends on the item count: up to
 * three cards share the suggested screen width evenly, and more are sized so about 3.8 fit across
 * it. onCreateView stores the holder and the context that every later helper reads, so it must run
 * before onBindData. A tap opens the item's jump message and reports the click; exposure is
 * reported once for the whole card.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.literacymaster;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonPrimitive;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.List;

public class LiteracyMasterController extends TemplateController<LiteracyMasterEntity> {

    public static Factory FACTORY = new Factory<LiteracyMasterController>() {
        @Override
        public LiteracyMasterController get(Context context, LifecycleOwner lifecycle) {
            return new LiteracyMasterController(context);
        }
    };

    /**
     * Container that receives the cards and spacers; it is cleared at the start of every bind.
     */
    private LinearLayout holder;
    /**
     * Avatar backgrounds used in turn by card position, so index 4 reuses the first entry and
     * index 5 the second.
     */
    private final int[] AVATAR_BG = {R.drawable.shape_corners_top_8_f1e7e7,
            R.drawable.shape_corners_top_8_d2dae3,
            R.drawable.shape_corners_top_8_e9dfd8,
            R.drawable.shape_corners_top_8_cfd2e0};
    /**
     * Set in onCreateView and read by getCard, addSpace, getCardWidth and the click handler, so
     * those all need onCreateView to have run.
     */
    private Context mContext;

    public LiteracyMasterController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // 创建视图
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_literacy_master_new, parent, false);
        holder = view.findViewById(R.id.holder);
        mContext = context;
        return view;
    }

    @Override
    public void onBindData(View view, LiteracyMasterEntity data, int index) {
        // 处理数据
        holder.removeAllViews();
        // Views are removed before this check, so a null entity or an empty list leaves the
        // container empty.
        if (data == null || XesEmptyUtils.isEmpty(data.getItemList())) {
            return;
        }

        List<LiteracyMasterEntity.ItemListBean> datas = data.getItemList();

        int dataSize = datas.size();
        // A spacer follows each card except the last, so n cards produce n-1 gaps.
        for (int i = 0; i < dataSize; i++) {
            holder.addView(getCard(datas.get(i), i, dataSize));
            addSpace(holder, i, dataSize);
        }
    }

    private void addSpace(LinearLayout holder, int index, int dataSize) {
        if (index + 1 >= dataSize) {
            return;
        }
        // Zero height: the spacer adds only the gap width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCardSpaceWidth(dataSize), 0);
        Space space = new Space(mContext);
        space.setLayoutParams(layoutParams);
        holder.addView(space);
    }

    private View getCard(final LiteracyMasterEntity.ItemListBean itemListBean, int index, int dataSize) {
        // With a null parent, the item layout's root layout parameters are not applied, so the
        // width comes from getLayoutParams instead.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.content_template_literacy_master_vertical_item,
                null);

        view.setLayoutParams(getLayoutParams(index, dataSize));

        ImageView ivTeacherHead = view.findViewById(R.id.iv_teacher_head);
        View ivTeacherHeadBg = view.findViewById(R.id.iv_teacher_head_bg);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        TextView tvTeacherDescription = view.findViewById(R.id.tv_teacher_description);
        TextView tvTeacherTag = view.findViewById(R.id.tv_teacher_tag);

        LiteracyMasterEntity.ItemMsgBean itemMsgBean = itemListBean.getItemMsg();
        // With a null item message the card keeps its inflated defaults but still gets the click
        // listener.
        if (itemMsgBean != null) {
            setAvatar(ivTeacherHead, ivTeacherHeadBg, itemMsgBean.getImage(), index, dataSize);
            // A missing title or description object shows as empty text instead of failing.
            tvTeacherName.setText(itemMsgBean.getTitle() != null ? itemMsgBean.getTitle().getText() : "");
            tvTeacherDescription.setText(itemMsgBean.getDescription() != null ? itemMsgBean.getDescription().getText() : "");
            String tag = itemMsgBean.getTag();
            // An empty or null tag hides the tag view so it takes no space.
            if (TextUtils.isEmpty(tag)) {
                tvTeacherTag.setVisibility(View.GONE);
            } else {
                tvTeacherTag.setText(tag);
                tvTeacherTag.setVisibility(View.VISIBLE);
            }
        }
        view.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {

            @Override
            public void onUnDoubleClick(View v) {
                if (itemListBean == null) {
                    return;
                }
                // The context must be an Activity; the jump message is passed on even when it is
                // null.
                TemplateUtil.jumpScheme((Activity) LiteracyMasterController.this.mContext, itemListBean.getJumpMsg());

                // Inside search, the click goes to SearchIndexActivity with the teacher id instead
                // of the XrsBury click report. The id may be a Gson JsonPrimitive, read with
                // getAsString, or a String.
                if (LiteracyMasterController.this.mContext instanceof SearchIndexActivity) {
                    Object obj = itemListBean.getClickParameter().get("teacher_id");
                    String teacherId;
                    if (obj instanceof JsonPrimitive) {
                        JsonPrimitive teacherIdPrimitive = (JsonPrimitive) obj;
                        teacherId = teacherIdPrimitive.getAsString();
                    } else {
                        teacherId = (String) obj;
                    }

                    ((SearchIndexActivity) LiteracyMasterController.this.mContext).buryChannelCreatorClick(teacherId);
                } else {
                    if (itemListBean.getClickId() != null) {
                        XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                    }
                }
            }
        });
        return view;
    }

    /**
     * item item布局属性
     *
     * @param index    当前的索引
     * @param dataSize 数据总条数
     */
    private LinearLayout.LayoutParams getLayoutParams(int index, int dataSize) {
        int height = XesDensityUtils.dp2px(127);
        int width = getCardWidth(dataSize);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams((int) (width + 0f), LinearLayout.LayoutParams.WRAP_CONTENT);

        return layoutParams;
    }

    /**
     * item width
     *
     * @param dataSize 每行显示的个数
     */
    private int getCardWidth(int dataSize) {
        // Example at density 3 with a suggested width of 1080px: three cards give (1080 − 72 − 2 ×
        // 18) / 3 = 324px each. Five cards give (1080 − 36 − 3 × 24) / 3.8 ≈ 255, which is raised
        // to the 88dp floor of 264px. A count of 0 keeps the 88dp default, as does a width of 0.
        int defWidth = XesDensityUtils.dp2px(88f);
        if (dataSize <= 3 && dataSize > 0) {
            int screenWidth = XesScreenUtils.getSuggestWidth(mContext);
            if (screenWidth != 0) {
                defWidth = (screenWidth - XesDensityUtils.dp2px(12f) * 2
                        - (getCardSpaceWidth(dataSize) * (dataSize - 1))) / dataSize;
            }
        } else if (dataSize > 3) {
            int screenWidth = XesScreenUtils.getSuggestWidth(mContext);
            if (screenWidth != 0) {
                // 一屏显示约 3.8 个
                defWidth = (int) ((screenWidth - XesDensityUtils.dp2px(12f) - (getCardSpaceWidth(dataSize) * 3)) / 3.8f);
            }
            defWidth = Math.max(XesDensityUtils.dp2px(88f), defWidth);
        }
        return defWidth;
    }


    /**
     * item 间距
     *
     * @param dataSize 每行显示的个数
     */
    private int getCardSpaceWidth(int dataSize) {
        // Exactly three cards use a 6dp gap; any other count uses 8dp.
        return XesDensityUtils.dp2px(dataSize == 3 ? 6 : 8);
    }


    private void setAvatar(final ImageView avatar, View avatarBg, String url, int index, int dataSize) {
        avatarBg.setBackgroundResource(AVATAR_BG[index % (AVATAR_BG.length)]);
        ImageLoader.with(mContext).load(url).scaleType(ImageView.ScaleType.FIT_CENTER).into(avatar);
    }

    @Override
    public void onViewAttachedToWindow(LiteracyMasterEntity data, int index, int tabBean) {
        super.onViewAttachedToWindow(data, index, tabBean);
        //卡片曝光
        if (XesEmptyUtils.isNotEmpty(data.getItemList())) {
            // One exposure for the whole card, sent only when it has items and a show id and the
            // page state is not 3.
            if (data.getShowId() != null && tabBean != 3) {
                XrsBury.showBury4id(data.getShowId(), GSONUtil.GsonString(data.getShowParameter()));
            }
        }
    }
}
