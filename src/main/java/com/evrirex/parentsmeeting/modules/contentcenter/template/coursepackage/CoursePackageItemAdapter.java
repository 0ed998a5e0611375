/*
 * Supplies one course card per item to the carousel's ViewPager. It reports an effectively endless
 * page count, so the list repeats, and each page maps back to an item by its position modulo the
 * list size. setBannerItemList replaces the list and triggers a full rebuild of live pages, and
 * setBuryTypeSpecial stores a tag used when a card is clicked on the search screen.
 * instantiateItem inflates a card and fills in background and poster images, title, difficulty
 * stars, subtitle, up to three teacher avatars and the price. It also attaches a click handler
 * that opens the item's jump target.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

import java.util.List;

/**
 * 课程包适配器
 */
public class CoursePackageItemAdapter extends PagerAdapter {

    private static final String TAG = "CoursePackageController";
    private Context mContext;//上下文
    private LayoutInflater mInflater;//View加载器
    /**
     * May be null or empty, in which case getCount returns 0 and no page is built.
     */
    private List<CoursePackageEntity.ItemListBean> mList;//列表数据
    /**
     * Passed along with the item id when a card is clicked on the search screen.
     */
    private String typeSpecial;  // 埋点设计

    CoursePackageItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Notifies the pager, and because getItemPosition returns POSITION_NONE every live card is
     * rebuilt from the new list.
     */
    public void setBannerItemList(
            List<CoursePackageEntity.ItemListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    // 埋点设计
    public void setBuryTypeSpecial(String type) {
        typeSpecial = type;
    }


    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the carousel look endless; instantiateItem reduces the
        // index, so with 3 items page 1073741825 shows item 1073741825 % 3 = 2.
        return XesEmptyUtils.isEmpty(mList) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as changed, so after notifyDataSetChanged the pager destroys
        // and re-creates it instead of keeping old content.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Loger.d(TAG, "instantiateItem----" + position);
        //创建View容器对象
        View view = mInflater.inflate(R.layout.content_template_course_package_item, container, false);
        // The view is added before any early return, so the pager always receives a page that
        // destroyItem can later remove.
        container.addView(view);
        if (XesEmptyUtils.isEmpty(mList)) {
            return view;
        }

        CoursePackageEntity.ItemListBean itemData = mList.get(position % mList.size());

        LinearLayout llSynclassDifficultyImgs = view.findViewById(R.id.ll_syncclass_difficulty_imgs);
        ImageView ivSynclassBg = view.findViewById(R.id.iv_syncclass_bg);//背景view
        ImageView ivSynclassIcon = view.findViewById(R.id.iv_syncclass_icon);//中间海报图
        TextView tvSynclassTitle = view.findViewById(R.id.tv_syncclass_title);//标题
        TextView tvSynclassDifficulty = view.findViewById(R.id.tv_syncclass_difficulty);//星级
        TextView tvSynclassSubTitle = view.findViewById(R.id.tv_syncclass_sub_title);//副标题
        TextView tvSynclassLeftMark = view.findViewById(R.id.tv_syncclass_left_mark);//标记
        LinearLayout llSynclassAvatarContainer = view.findViewById(R.id.ll_syncclass_avatar_container);   //头像容器
        TextView tvSynclassPrice = view.findViewById(R.id.tv_syncclass_price);  //价格


        // A null item or a missing item message leaves the freshly inflated card unfilled.
        if (itemData == null) {
            return view;
        }

        CoursePackageEntity.ItemListBean.ItemMsg itemMsg = itemData.getItemMsg();
        if (itemMsg == null) {
            return view;
        }

        ImageLoader.with(mContext)
                .load(itemMsg.getBgImage())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8)
                .placeHolder(R.drawable.shape_corners_8dp_white)
                .error(R.drawable.shape_corners_8dp_white)
                .into(ivSynclassBg);

        ImageLoader.with(mContext)
                .load(itemMsg.getIcon())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(8)
                .placeHolder(R.drawable.shape_corners_8dp_dcdee2)
                .error(R.drawable.shape_corners_8dp_dcdee2)
                .into(ivSynclassIcon);

        TemplateUtil.setTextInfo(tvSynclassTitle, itemMsg.getTitle());
        // The left mark is never shown for course packages.
        tvSynclassLeftMark.setVisibility(View.GONE);

        CoursePackageEntity.ItemListBean.ItemMsg.Difficulty difficulty = itemMsg.getDifficulty();
        tvSynclassDifficulty.setText("");
        // Without difficulty text the subtitle goes into the difficulty line, and the star row and
        // subtitle view keep their inflated state.
        if (difficulty == null || TextUtils.isEmpty(difficulty.text)) {
            //星级为空，副标题显示在星级位置
            TemplateUtil.setTextInfo(tvSynclassDifficulty, itemMsg.getSubTitle());
        } else {
            if (TextUtils.isEmpty(difficulty.getDesc())) {
                tvSynclassDifficulty.setText(difficulty.getText());
            } else {
                // Text and description are joined with a full-width colon.
                tvSynclassDifficulty.setText(difficulty.getText() + "：" + difficulty.getDesc());
            }
            // Draws count stars of 12dp with a 2dp right margin, after clearing the row; a count
            // of zero or less draws none.
            int count = difficulty.getCount();
            llSynclassDifficultyImgs.removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView starView = new ImageView(mContext);
                starView.setImageResource(R.drawable.icon_contentcenter_difficulty_star);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        XesDensityUtils.dp2px(12),
                        XesDensityUtils.dp2px(12)
                );
                lp.rightMargin = XesDensityUtils.dp2px(2);
                llSynclassDifficultyImgs.addView(starView, lp);
            }
            //星级不为空，副标题显示在副标题
            TemplateUtil.setTextInfo(tvSynclassSubTitle, itemMsg.getSubTitle());
        }

        //头像相关
        List<CoursePackageEntity.ItemListBean.ItemMsg.Teacher> teachers = itemMsg.getTeachers();
        // Cleared first; with no teachers the container becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        llSynclassAvatarContainer.removeAllViews();
        if (XesEmptyUtils.isNotEmpty(teachers)) {
            llSynclassAvatarContainer.setVisibility(View.VISIBLE);
            // Only the first three entries are examined and null ones are skipped. An 8dp spacer
            // goes before every avatar except the first, so three teachers give avatar, space,
            // avatar, space, avatar.
            for (int i = 0; i < teachers.size() && i < 3; i++) {
                CoursePackageEntity.ItemListBean.ItemMsg.Teacher teacher = teachers.get(i);
                if (teacher != null) {
                    if (llSynclassAvatarContainer.getChildCount() > 0) {
                        llSynclassAvatarContainer.addView(getAvatarSpace(llSynclassAvatarContainer.getContext()));
                    }
                    llSynclassAvatarContainer.addView(getAvatarView(llSynclassAvatarContainer.getContext(), teacher));
                }
            }
        } else {
            llSynclassAvatarContainer.setVisibility(View.INVISIBLE);
        }

        //价格相关
        CoursePackageEntity.ItemListBean.ItemMsg.Price price = itemMsg.getPrice();
        setPrice(tvSynclassPrice, price);

        //点击跳转
        JumpMsgBean jumpMsg = itemData.getJumpMsg();

        // The listener uses the app's click delay to ignore rapid repeat taps. The context is cast
        // to Activity for the jump, and the search-page click report runs only when the context is
        // a SearchIndexActivity.
        view.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    //搜索页点击埋点
                    if (mContext instanceof SearchIndexActivity) {
                        ((SearchIndexActivity) mContext).buryChannelPackageClick(itemMsg.getId(), typeSpecial);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the card view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Loger.d(TAG, "destroyItem----" + position);
        // Removes the view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    /**
     * 头像
     */
    private View getAvatarView(Context context, CoursePackageEntity.ItemListBean.ItemMsg.Teacher teacher) {
        // Builds a 30dp square avatar whose circular background also serves as the placeholder and
        // error image while the picture loads.
        ImageView imageView = new ImageView(context);
        int avatar = XesDensityUtils.dp2px(30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(avatar, avatar);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.bg_teach_avatar_e0e1ef_circle);
        ImageLoader.with(context)
                .placeHolder(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .error(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .load(teacher.getAvatar())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(100)
                .into(imageView);
        return imageView;
    }

    /**
     * 头像间间距
     */
    private View getAvatarSpace(Context context) {
        Space space = new Space(context);
        int spaceW = XesDensityUtils.dp2px(8);
        // Width-only spacer; zero height is enough inside the horizontal avatar row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spaceW, 0);
        space.setLayoutParams(layoutParams);
        return space;
    }


    /**
     * 设置价格
     */
    private void setPrice(TextView tvPrice, CoursePackageEntity.ItemListBean.ItemMsg.Price price) {
        tvPrice.setText("");
        // A missing price hides the view entirely instead of showing empty text.
        if (price == null) {
            tvPrice.setVisibility(View.GONE);
            return;
        }
        tvPrice.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(price.getPrefix() + price.getText());
        // Shrinks only the first character of prefix plus text to 70% of the size, e.g. prefix "P"
        // with text "99" shows a smaller P before 99.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
    }
}
