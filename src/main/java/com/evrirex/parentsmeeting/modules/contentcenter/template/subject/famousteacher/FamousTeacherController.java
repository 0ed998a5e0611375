/*
 * Renders a row of teacher cards for a template. onCreateView inflates one of two layouts
 * depending on isSubject, and onBindData clears the holder row and adds one inflated card per
 * item, with a fixed-width Space between neighbours. Card widths come from the screen width given
 * by XesScreenUtils, split between cards, side padding and gaps. The avatar background cycles
 * through a small drawable array by position. A card click opens the item's jump target and
 * records a click, and attaching the view records show events unless templateCount is 3. mContext,
 * holder and subTitleView are set in onCreateView, so it must run before any binding.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.famousteacher;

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
import com.evrirex.parentsmeeting.modules.contentcenter.template.literacymaster.LiteracyMasterEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

public class FamousTeacherController extends TemplateController<LiteracyMasterEntity> {
    private LinearLayout holder;
    /**
     * Builds controllers with the one-argument constructor, so instances from this factory always
     * use the non-subject layouts and sizes.
     */
    public static Factory FACTORY = new Factory<FamousTeacherController>() {
        @Override
        public FamousTeacherController get(Context context, LifecycleOwner lifecycleOwner) {
            return new FamousTeacherController(context);
        }
    };
    private Context mContext;
    private SubjectTitleView subTitleView;
    /**
     * Four backgrounds for non-subject cards, chosen by position modulo 4, so the card at position
     * 5 gets the second entry.
     */
    private final int[] AVATAR_BG = {R.drawable.shape_corners_top_8_f1e7e7,
            R.drawable.shape_corners_top_8_d2dae3,
            R.drawable.shape_corners_top_8_e9dfd8,
            R.drawable.shape_corners_top_8_cfd2e0};

    /**
     * Three backgrounds for subject cards, chosen by position modulo 3, so the card at position 4
     * gets the second entry.
     */
    private final int[] AVATAR_BG_SUBJECT = {R.drawable.shape_corners_top_12_feebea,
            R.drawable.shape_corners_top_12_ebf4ff,
            R.drawable.shape_corners_top_12_fff3e5};

    /**
     * Fixed at construction. It selects the layouts, card height, width formula, gap width and
     * avatar backgrounds.
     */
    private boolean isSubject = false;

    public FamousTeacherController(Context context) {
        super(context);
    }

    public FamousTeacherController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view;
        if (isSubject) {
            view = LayoutInflater.from(context).inflate(R.layout.content_template_subject_famous_teacher_subject, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.content_template_subject_famous_teacher, parent, false);
        }

        holder = view.findViewById(R.id.holder);
        mContext = context;
        subTitleView = view.findViewById(R.id.subTitleView);
        return view;
    }

    @Override
    public void onBindData(View view, LiteracyMasterEntity entity, int position) {
        // The row is cleared first so a rebind never stacks new cards on old ones. On null or
        // empty data the row stays empty, and the subtitle view keeps whatever visibility the
        // previous bind left.
        holder.removeAllViews();
        if (entity == null || XesEmptyUtils.isEmpty(entity.getItemList())) {
            return;
        }
        if (entity.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        List<LiteracyMasterEntity.ItemListBean> itemList = entity.getItemList();
        final int size = itemList.size();
        // Each card is followed by a gap except the last, so three items give five children: card,
        // space, card, space, card.
        for (int i = 0; i < size; i++) {
            holder.addView(getCard(itemList.get(i), i, size));
            addSpace(holder, i, size);
        }
    }

    private void addSpace(LinearLayout holder, int pos, int size) {

        if (pos + 1 >= size) {
            return;
        }

        // The Space has zero height and its width comes from getCardSpaceWidth, so it only
        // separates cards horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getCardSpaceWidth(size),
                0);
        Space space = new Space(mContext);
        space.setLayoutParams(layoutParams);
        holder.addView(space);

    }

    private View getCard(final LiteracyMasterEntity.ItemListBean bean, int pos, int size) {
        int resLayout = isSubject ? R.layout.content_template_subject_famous_teacher_item_subject : R.layout.content_template_subject_famous_teacher_item;
        // The card is inflated without a parent, so its layout params are set explicitly on the
        // next line.
        View view = LayoutInflater.from(mContext).inflate(resLayout, null);
        view.setLayoutParams(getLayoutParams(pos, size));
        ImageView iv_teacher_head = view.findViewById(R.id.iv_teacher_head);
        View iv_teacher_head_bg = view.findViewById(R.id.iv_teacher_head_bg);
        TextView tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
        TextView tv_teacher_description = view.findViewById(R.id.tv_teacher_description);
        TextView tv_teacher_tag = view.findViewById(R.id.tv_teacher_tag);
        ImageView iv_text_bg = view.findViewById(R.id.iv_text_bg);
        // size is at least 1 here, because onBindData returns early on an empty list, so one of
        // the three text backgrounds is always applied.
        if (size >= 3) {
            iv_text_bg.setImageResource(R.drawable.bg_famous_teacher_subject_for3);
        } else if (size == 2) {
            iv_text_bg.setImageResource(R.drawable.bg_famous_teacher_subject_for2);
        } else if (size == 1) {
            iv_text_bg.setImageResource(R.drawable.bg_famous_teacher_subject_for1);
        }


        LiteracyMasterEntity.ItemMsgBean itemMsg = bean.getItemMsg();
        // When itemMsg is null, the card keeps the layout's default texts and avatar but still
        // gets the click handler.
        if (itemMsg != null) {
            setAvatar(iv_teacher_head, iv_teacher_head_bg, itemMsg.getImage(), pos, size);
            tv_teacher_name.setText(itemMsg.getTitle() != null ? itemMsg.getTitle().getText() : "");
            tv_teacher_description.setText(itemMsg.getDescription() != null ? itemMsg.getDescription().getText() : "");
            if (TextUtils.isEmpty(itemMsg.getTag())) {
                tv_teacher_tag.setVisibility(View.GONE);
            } else {
                tv_teacher_tag.setText(itemMsg.getTag());
                tv_teacher_tag.setVisibility(View.VISIBLE);
            }
        }
        view.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (bean == null) {
                    return;
                }
                // The context is cast to Activity, so the jump needs an Activity context. The jump
                // runs before any tracking, in both branches.
                TemplateUtil.jumpScheme((Activity) mContext, bean.getJumpMsg());
                // On the search screen, teacher_id may arrive as a JsonPrimitive or as a plain
                // String, and any other non-null type fails the cast. Elsewhere, a click is
                // recorded only when clickId is set.
                if (mContext instanceof SearchIndexActivity) {
                    Object o = bean.getClickParameter().get("teacher_id");
                    String teacherId = o instanceof JsonPrimitive ? ((JsonPrimitive) o).getAsString() : (String) o;
                    ((SearchIndexActivity) mContext).buryChannelCreatorClick(teacherId);
                } else {
                    if (bean.getClickId() != null) {
                        XrsBury.clickBury4id(bean.getClickId(), GSONUtil.GsonString(bean.getClickParameter()));
                    }
                }
            }
        });
        return view;
    }

    private LinearLayout.LayoutParams getLayoutParams(int pos, int size) {
        int width;
        int height;
        if (isSubject) {
            width = getCardWidthForSubject(size);
            height = XesDensityUtils.dp2px(151);
        } else {
            height = XesDensityUtils.dp2px(144);
            width = getCardWidth(size);
        }
        return new LinearLayout.LayoutParams(width, height);
    }

    /**
     * Splits the screen width after subtracting 24dp side padding on each side and 8dp gaps. At
     * 1080px, 3px per dp and three or more items: (1080 − 48 − 144) / 3 = 296px. Returns 0 when
     * the screen width is 0 or size is below 1.
     */
    private int getCardWidthForSubject(int size) {
        int column_space = XesDensityUtils.dp2px(8);
        int home_padding = XesDensityUtils.dp2px(24);
        int screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);
        if (size >= 3) {
            if (screenWidth != 0) {
                return (screenWidth - column_space * 2 - home_padding * 2) / 3;
            }
        } else if (size == 2) {
            if (screenWidth != 0) {
                return (screenWidth - column_space - home_padding * 2) / 2;
            }
        } else if (size == 1) {
            if (screenWidth != 0) {
                return (screenWidth - home_padding * 2);
            }
        }
        return 0;
    }

    private int getCardWidth(int size) {
        // Fallback width of 88dp, kept when the screen width is 0 or size is not positive.
        int cardWidth = XesDensityUtils.dp2px(88 + 0);
        int screenWidth = XesScreenUtils.getSuggestWidth(mContext, true);
        if (size <= 3 && size > 0) {
            if (screenWidth != 0) {
                // Subtracts two 12dp paddings and two gaps, whatever the count. At 1080px, 3px per
                // dp and three items: (1080 − 72 − 36) / 3 = 324px.
                cardWidth = (screenWidth - (XesDensityUtils.dp2px(12) * 2) - (getCardSpaceWidth(size) * 2)) / size;
            }
        } else if (size > 3) {
            if (screenWidth != 0) {
                // more than three cards: show about 3.4 cards so the list looks scrollable
                int i = (int) ((screenWidth - (XesDensityUtils.dp2px(12))
                        - (getCardSpaceWidth(size) * 3)) / 3.4f);
                // Cards never shrink below the 88dp fallback. At 1080px, 3px per dp and five
                // items: (1080 − 36 − 72) / 3.4 ≈ 285px, which beats 264px and is used.
                cardWidth = Math.max(cardWidth, i);
            }
        }
        return cardWidth;
    }

    private int getCardSpaceWidth(int size) {
        // Subject rows always use 8dp gaps. Other rows use 6dp for exactly three items and 8dp
        // otherwise.
        return isSubject ? XesDensityUtils.dp2px(8) : XesDensityUtils.dp2px(size == 3 ? 6 : 8);
    }

    private void setAvatar(final ImageView imageView, View avatar_bg, String avatar, int pos, int size) {
        // Only the background cycles with position. The avatar image is scaled FIT_CENTER into the
        // head view.
        avatar_bg.setBackgroundResource(isSubject ? AVATAR_BG_SUBJECT[pos % 3] : AVATAR_BG[pos % 4]);
        ImageLoader.with(mContext)
                .load(avatar)
                .scaleType(ImageView.ScaleType.FIT_CENTER)
                .into(imageView);
    }

    @Override
    public void onViewAttachedToWindow(LiteracyMasterEntity entity, int pos, int templateCount) {
        super.onViewAttachedToWindow(entity, pos, templateCount);
        if (XesEmptyUtils.isNotEmpty(entity.getItemList())) {
            // The item show event needs a non-empty list and a show id. The header show event
            // below fires whenever a header exists, even with no items. Both are skipped when
            // templateCount is 3.
            if (entity.getShowId() != null && templateCount != 3) {
                XrsBury.showBury4id(entity.getShowId(), GSONUtil.GsonString(entity.getShowParameter()));
            }
        }
        if (templateCount != 3) {
            if (entity.getHeaderMsg() != null) {
                SubjectHeaderMsg headerMsg = entity.getHeaderMsg();
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }

}
