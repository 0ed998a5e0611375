/*
 * Binds one non-empty liked item row: shows the play icon, duration, article flag or text preview
 * according to the item type, loads the cover and draws a checkbox. Each bind copies the adapter's
 * mode and matching checked set into fields that click handlers read later. The adapter creates
 * one instance of this delegate, so these fields hold whatever the latest bind of any row set. In
 * edit mode, tapping the checkbox or the row sends a CheckMyLikeActionEvent with the toggled
 * state; in normal mode, tapping the row opens its jump schema and logs a click.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.util.HandleHtmlTagUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.CheckMyLikeActionEvent;
import com.evrirex.parentsmeeting.modules.personals.config.BuryConstants;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.HashSet;

public class MyLikeItemViewDelegate implements RItemViewInterface<MyLikeEntity>,
        View.OnClickListener {

    private Logger logger = LoggerFactory.getLogger("MyLikeItemViewDelegate");

    /**
     * Overwritten on every bind, so it refers to the image view of the most recently bound row.
     */
    ImageView iv_mine2_mylike_item_img;

    private MyLikeAdapter adapter;

    // 0: 普通模式, 1: 编辑模式
    private int mCheckMode;
    /**
     * Together with mCheckMode, set in convert from the adapter and shared by every row this
     * delegate binds.
     */
    private HashSet<MyLikeEntity> mCheckedList;

    public MyLikeItemViewDelegate(MyLikeAdapter cartListBetterAdapter) {

        adapter = cartListBetterAdapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mylike_list;
    }

    @Override
    public boolean isShowView(MyLikeEntity item, int position) {
        logger.d("isShowView:position=" + position);
        // Empty entities return false here and are left to the other delegate.
        return !item.isEmpty();
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final MyLikeEntity cartCourseEntity, int position) {

        // Mode and checked set are re-read on every bind, so a mode change appears once rows are
        // rebound.
        mCheckMode = adapter.getMode();
        mCheckedList = adapter.getCheckedList(mCheckMode);

        TextView tv_mine2_mylike_item_name = (TextView) holder.getView(R.id.tv_mine2_mylike_item_name);
        ImageView iv_personals_mylike_video_play = (ImageView) holder.getView(R.id.iv_personals_mylike_video_play);
        TextView tv_mine2_mylike_item_time = (TextView) holder.getView(R.id.tv_mine2_mylike_item_time);
        ImageView iv_personal_mylike_article_flag = (ImageView) holder.getView(R.id.iv_personal_mylike_article_flag);
        iv_mine2_mylike_item_img = (ImageView) holder.getView(R.id.iv_mine2_mylike_item_img);

        TextView tv_mine2_mylike_item_word = (TextView) holder.getView(R.id.tv_mine2_mylike_item_word);


        // The title is passed through HandleHtmlTagUtil and then Html.fromHtml before display.
        String title = HandleHtmlTagUtil.handle(cartCourseEntity.getTitle());

        // Type "1" shows the play icon and duration, "2" shows the article flag, type "5" with
        // moment type "2" shows the title as a text preview, and every other case hides all four
        // views.
        if ("1".equals(cartCourseEntity.getType())) {

            iv_personals_mylike_video_play.setVisibility(View.VISIBLE);
            tv_mine2_mylike_item_time.setVisibility(View.VISIBLE);

            iv_personal_mylike_article_flag.setVisibility(View.GONE);
            tv_mine2_mylike_item_word.setVisibility(View.GONE);

        } else if ("2".equals(cartCourseEntity.getType())) {

            iv_personal_mylike_article_flag.setVisibility(View.VISIBLE);

            iv_personals_mylike_video_play.setVisibility(View.GONE);
            tv_mine2_mylike_item_time.setVisibility(View.GONE);
            tv_mine2_mylike_item_word.setVisibility(View.GONE);

        } else if ("5".equals(cartCourseEntity.getType()) && "2".equals(cartCourseEntity.getMomentType())) {

            iv_personals_mylike_video_play.setVisibility(View.GONE);
            tv_mine2_mylike_item_time.setVisibility(View.GONE);
            iv_personal_mylike_article_flag.setVisibility(View.GONE);

            tv_mine2_mylike_item_word.setVisibility(View.VISIBLE);
            tv_mine2_mylike_item_word.setText(Html.fromHtml(title));

        } else {
            iv_personals_mylike_video_play.setVisibility(View.GONE);
            tv_mine2_mylike_item_time.setVisibility(View.GONE);
            iv_personal_mylike_article_flag.setVisibility(View.GONE);
            tv_mine2_mylike_item_word.setVisibility(View.GONE);
        }

        tv_mine2_mylike_item_name.setText(Html.fromHtml(title));
        tv_mine2_mylike_item_time.setText(generateTime(cartCourseEntity.getDuration()));
        showCheckBox(holder, cartCourseEntity);

        // Text-only moments get a flat rounded placeholder drawable instead of a cover URL.
        if ("5".equals(cartCourseEntity.getType()) && "2".equals(cartCourseEntity.getMomentType())) {

            ImageLoader.with(ContextManager.getContext())
                    .load(R.drawable.bg_personals_coners_4_fff7f7f8)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(4)
                    .into(iv_mine2_mylike_item_img);

        } else {
            ImageLoader.with(ContextManager.getContext())
                    .load(cartCourseEntity.getCoverImgUrl())
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .rectRoundCorner(4)
                    .into(iv_mine2_mylike_item_img);
        }

    }

    /**
     * Treats the text as a count of seconds; text that does not parse, null included, is returned
     * unchanged. For example, "3725" gives 1 h, 2 min, 5 s, formatted "01:02:05", and "125" gives
     * "02:05".
     */
    public static String generateTime(String durationStr) {
        long duration = 0;
        try {
            duration = Long.parseLong(durationStr);

        } catch (Exception e) {
            return durationStr;
        }

        int totalSeconds = (int) duration;
        //判断秒
        int second = totalSeconds % 60;
        //判断分钟
        int minute = totalSeconds / 60 % 60;
        //判断小时
        int hour = totalSeconds / 3600;

        // The hour field appears only when at least one full hour is present.
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_cart_item_course) {

            if (mCheckMode == 1) {
                MyLikeEntity cartCourseEntity = (MyLikeEntity) v.getTag();
                if (cartCourseEntity == null) {
                    return;
                }
                boolean isChecked = mCheckedList != null && mCheckedList.contains(cartCourseEntity);

                if (adapter.getOnActionListener() != null) {
                    adapter.getOnActionListener().onAction(new CheckMyLikeActionEvent(mCheckMode, !isChecked, cartCourseEntity));
                }

            } else {
                MyLikeEntity cartCourseEntity = (MyLikeEntity) v.getTag();
                if (cartCourseEntity == null) {
                    return;
                }

            }
        }
    }

    private void showCheckBox(final ViewHolder holder, final MyLikeEntity cartCourseEntity) {
        View view = holder.getView(R.id.iv_course_cart_cb);
        // The checkbox is visible in every mode except 0.
        if (mCheckMode == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // The tag records the row's current checked state so the click handlers can send the
        // opposite value.
        if (mCheckedList != null && mCheckedList.contains(cartCourseEntity)) {
            holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_person_mylike_check_select);
            holder.setTag(R.id.iv_course_cart_cb, true);
        } else {
            holder.setImageResource(R.id.iv_course_cart_cb, R.drawable.ic_person_mylike_check_unselect);
            holder.setTag(R.id.iv_course_cart_cb, false);
        }

        holder.setOnClickListener(R.id.iv_course_cart_cb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isChecked = (Boolean) holder.getView(R.id.iv_course_cart_cb).getTag();
                if (mCheckMode == 0 || mCheckMode == 1) {
                    if (adapter.getOnActionListener() != null) {
                        // Sends the toggled state, treating a missing tag as unchecked; the mode
                        // check lets both modes through, although in mode 0 the checkbox is
                        // hidden.
                        adapter.getOnActionListener().onAction(new CheckMyLikeActionEvent(mCheckMode, !(isChecked != null && isChecked), cartCourseEntity));
                    }
                }
            }
        });
        // A row tap in edit mode toggles exactly as the checkbox does; otherwise the row shows an
        // upgrade toast for types other than 1, 2 and 5 that have no jump schema, starts the
        // schema when one exists, and always logs the click.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isEditMode = mCheckMode == 1;
                if (isEditMode) {
                    Boolean isChecked = (Boolean) holder.getView(R.id.iv_course_cart_cb).getTag();
                    if (adapter.getOnActionListener() != null) {
                        adapter.getOnActionListener().onAction(new CheckMyLikeActionEvent(mCheckMode, !(isChecked != null && isChecked), cartCourseEntity));
                    }
                } else {
                    if (!TextUtils.isEmpty(cartCourseEntity.getJumpSchema())) {

                    } else if ("1".equals(cartCourseEntity.getType())
                            || "2".equals(cartCourseEntity.getType())
                            || "5".equals(cartCourseEntity.getType())) {

                    } else {
                        XesToastUtils.showToast("请升级APP到最新版本查看该内容哦");
                    }
                    if (!TextUtils.isEmpty(cartCourseEntity.getJumpSchema())) {
                        // Requires the row view's context to be an Activity for the cast.
                        Activity activity = (Activity) v.getContext();
                        StartPath.start(activity, cartCourseEntity.getJumpSchema());
                    }
                    // Logs the click with the item's type and id, whether or not navigation
                    // happened.
                    BuryConstants.PersonalsLog.click_05_88_001(cartCourseEntity.getType(),cartCourseEntity.getItemId());
                }
            }
        });
    }


}
