/*
 * Shows a card of class PK entries as an endlessly looping ViewPager with a page indicator and a
 * three-second auto-advance. setData sizes the card, builds a fresh MineClassPkAdapter over the
 * entries and jumps to a page deep inside the adapter's Integer.MAX_VALUE range. That page's index
 * modulo the list size keeps the entry that was showing before. The page listener maps each
 * absolute position back to a list index with a modulo, pauses the timer while the user drags and
 * resumes it once the pager settles. resumeViewPager and pauseViewPager share the
 * mTimer/mTimerTask pair, and ClassTimerTask hops to the main thread before moving the pager.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.CardEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.EncourageEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.DensityUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.RoundRectIndicatorView;
import com.evrirex.ui.widget.AvatarImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MineEncourageEnergyView extends RelativeLayout {
    private Context context;
    private ViewPager vpContent;
    private RoundRectIndicatorView indicatorView;
    /**
     * mTimer and mTimerTask are always created and cleared together. At most one pair is live,
     * because resumeViewPager cancels the previous pair first.
     */
    private Timer mTimer;//控制滑动
    private TimerTask mTimerTask;

    public MineEncourageEnergyView(Context context) {
        this(context, null);
    }

    public MineEncourageEnergyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_encourage_energy_card, this);
        vpContent = view.findViewById(R.id.vp_content);
        indicatorView = view.findViewById(R.id.indicator_view);
    }

    /**
     * Expects a card whose class PK list is non-empty: with an empty list the modulo operations
     * below divide by zero and throw ArithmeticException. isBig picks a card height of 145dp or
     * 68dp. It also decides whether each page shows the buff line, teacher avatar and class name.
     */
    public void setData(CardEntity cardEntity, boolean isBig) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        if (isBig)
            params.height = DensityUtil.dp2px(context, 145);
        else
            params.height = DensityUtil.dp2px(context, 68);
        setLayoutParams(params);

        // Read before the adapter is replaced so the new adapter resumes on the same entry; on the
        // first call this is 0.
        final int currentItem = vpContent.getCurrentItem();
        final List<EncourageEntity.ClassPk> classPkList = cardEntity.getClassPKList();
        // With fewer than two entries the indicator count is set to 0. resumeViewPager later finds
        // fewer than two pages and starts no timer.
        if (classPkList.size() < 2) {
            indicatorView.setIndicatorCount(0);
        } else {
            indicatorView.setIndicatorCount(classPkList.size());
            indicatorView.setCurrentIndicator(0);
            indicatorView.setCurrentIndicator(currentItem % classPkList.size());
        }
        // A new adapter is built on every call instead of updating the old one, so pages for the
        // previous data go away with it.
        MineClassPkAdapter adapter = new MineClassPkAdapter(context, isBig);
        adapter.setClassPkList(classPkList);
        adapter.setEnergyEntity(cardEntity);
        vpContent.setAdapter(adapter);
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter repeats the list, so position % size turns the absolute page into a
                // list index. Any exception here is only logged together with the position.
                try {
                    indicatorView.setCurrentIndicator(position % classPkList.size());
                    EncourageEntity.ClassPk classPk = classPkList.get(position % classPkList.size());
                } catch (Exception e) {
                    XesLog.d("position = " + position);
                }
            }

            // Dragging or settling stops the timer so an automatic page change cannot compete with
            // the user. Returning to idle restarts the full three-second delay.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    pauseViewPager();
                } else {
                    resumeViewPager();
                }
            }
        });
        // Targets an absolute page far from both ends of the repeating range whose remainder
        // equals the old entry index. Example with 3 entries and an old current item of 5:
        // 1073741823 % 3 is 0, so the target is 1073741823 + 2, whose remainder modulo 3 is 2, the
        // same entry as before. With a single entry the adapter has one page and ViewPager clamps
        // the target to 0.
        vpContent.setCurrentItem(1073741823 - 1073741823 % classPkList.size() + currentItem % classPkList.size());
        resumeViewPager();
    }

    /**
     * Restarts auto-advance from scratch. It cancels any running timer, then schedules a new one
     * that fires after 3000 ms and every 3000 ms after that. It does this only when the pager has
     * an adapter with at least two pages, so repeated calls leave at most one timer running.
     */
    public void resumeViewPager() {
        pauseViewPager();
        if (vpContent == null) {
            return;
        }
        PagerAdapter adapter = vpContent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() < 2) {
            return;
        }
        mTimer = new Timer();
        mTimerTask = new ClassTimerTask();
        mTimer.schedule(mTimerTask, 3000, 3000);
    }

    /**
     * Cancels and drops the timer and its task. Fields that are already null are skipped, so it
     * can be called at any point.
     */
    public void pauseViewPager() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Feeds the pager an effectively endless sequence of pages built from the class PK list, where
     * each page shows the entry at position % size. The list is held by reference and must be
     * non-empty once pages are created.
     */
    public static class MineClassPkAdapter extends PagerAdapter {
        private Context context;
        private List<EncourageEntity.ClassPk> classPkList;
        // 刷新后需要重建的页面数
        private int mChildCount = 0;
        private final LayoutInflater mInflater;
        private boolean isBig;
        private CardEntity energyEntity;

        public MineClassPkAdapter(Context context, boolean isBig) {
            this.context = context;
            this.isBig = isBig;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the list and notifies the pager. setData calls this and setEnergyEntity before
         * the adapter is attached, so the first pages already see the card.
         */
        public void setClassPkList(List<EncourageEntity.ClassPk> classPkList) {
            this.classPkList = classPkList;
            notifyDataSetChanged();
        }

        public void setEnergyEntity(CardEntity energyEntity) {
            this.energyEntity = energyEntity;
        }

        /**
         * Inflates a fresh page for every position, with no recycling. The card's title and icon
         * are the same on every page. The redo tag, buff line, avatar and class name come from the
         * entry at position % size.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = mInflater.inflate(R.layout.mine_item_pk_task_view, null);
            TextView tvTitle = view.findViewById(R.id.mine_tv_title_view);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvRedoTag = view.findViewById(R.id.tv_redo_task_tag);
            TextView tvBuffTitle = view.findViewById(R.id.tv_buff_title);
            AvatarImageView avatarView = view.findViewById(R.id.aiv_teacher_avatar);
            TextView tvClassName = view.findViewById(R.id.tv_class_name);
            View llClassNameParent = view.findViewById(R.id.ll_class_name_parent);
            View vBlank = view.findViewById(R.id.v_blank);
            final EncourageEntity.ClassPk classPk = classPkList.get(position % classPkList.size());
            if (classPk != null) {
                if (energyEntity != null) {
                    tvTitle.setText(energyEntity.getTitle());
                    ImageLoader.with(context).load(energyEntity.getIcon()).into(ivIcon);
                }
                // The redo count is bolded and darkened where it first appears inside the task
                // title.
                tvRedoTag.setText(setTextStyle(classPk.getTaskTitle(), String.valueOf(classPk.getRedoTaskNum())));
                if (isBig) {
                    tvBuffTitle.setVisibility(VISIBLE);
                    avatarView.setVisibility(VISIBLE);
                    tvClassName.setVisibility(VISIBLE);
                    vBlank.setVisibility(VISIBLE);
                    llClassNameParent.setVisibility(VISIBLE);

                    tvBuffTitle.setText(setTextStyle(classPk.getBuffTitle(), classPk.getBuffNum()));
                    ImageLoader.with(context).load(classPk.getTeacherAvatar()).into(avatarView);
                    tvClassName.setText(classPk.getClassName());
                } else {
                    tvBuffTitle.setVisibility(GONE);
                    avatarView.setVisibility(GONE);
                    tvClassName.setVisibility(GONE);
                    vBlank.setVisibility(GONE);
                    llClassNameParent.setVisibility(GONE);
                }
            }
            // Taps on pages without a jump url are ignored. Otherwise the url opens in the browser
            // module with the token flag set, and then the card's click tracking event is
            // reported.
            view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (TextUtils.isEmpty(classPk.getJumpUrl())) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", classPk.getJumpUrl());
                    bundle.putBoolean("token", true);
                    EvriRexRouter.startModule(context, "/module/Browser", bundle);
                    if (energyEntity != null) {
                        XrsBury.clickBury4id(energyEntity.getClickBury(), new HashMap<>());
                    }
                }
            });
            // ViewPager expects instantiateItem to add the view itself. The returned view is the
            // key that isViewFromObject and destroyItem later match against.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Records how many pages must be rebuilt before ViewPager re-queries item positions.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        /**
         * Answers POSITION_NONE for the next mChildCount queries, so ViewPager drops and
         * re-creates pages it already holds instead of keeping ones bound to the old list. After
         * that the default answer applies.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Returns zero pages for a null list, one page for a single entry, and Integer.MAX_VALUE
         * otherwise so the pager can keep scrolling in either direction.
         */
        @Override
        public int getCount() {
            if (classPkList == null) {
                return 0;
            } else if (classPkList.size() == 1) {
                return 1;
            } else {
                return Integer.MAX_VALUE;
            }
        }

        /**
         * Styles only the first occurrence of highlightStr within title, in bold and COLOR_333333.
         * For title "Redo 3 tasks" and highlight "3" the span covers indices 5 to 6. An empty
         * highlight, or one that is not found, leaves the text plain.
         */
        private SpannableString setTextStyle(String title, String highlightStr) {
            SpannableString ss = new SpannableString(title);
            if (!TextUtils.isEmpty(highlightStr)) {
                StyleSpan fontBoldSpan = new StyleSpan(Typeface.BOLD);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_333333));
                int firstStartIndex = title.indexOf(highlightStr);
                if (firstStartIndex != -1) {
                    ss.setSpan(fontBoldSpan, firstStartIndex, firstStartIndex + highlightStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(foregroundColorSpan, firstStartIndex, firstStartIndex + highlightStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return ss;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts the page change to the main thread. It
     * advances one page and wraps to 0 only when the next index equals the page count.
     */
    class ClassTimerTask extends TimerTask {
        @Override
        public void run() {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (vpContent == null) {
                        return;
                    }
                    PagerAdapter adapter = vpContent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int count = adapter.getCount();
                    int currentItem = vpContent.getCurrentItem() + 1;//下一页
                    if (currentItem == count) {
                        currentItem = 0;
                    }
                    vpContent.setCurrentItem(currentItem);
                }
            });
        }
    }
}
