/*
 * Shows a horizontal answer strip: up to three overlapping round avatars, a one-line title naming
 * the first student and the total count, and a right arrow. setAnswerInfo is the entry point; it
 * stores the result, works out how many avatars to show, hides the strip when there is no list, or
 * else lays out avatars, title and arrow in that order. A tap opens an AnswerListPager whose
 * update callback feeds refreshed data back into setAnswerInfo. While attached to a window the
 * view listens on EventBus for reader-recording events and blocks taps while recording is on.
 * OnBuryListener is told about show, click and list-open events.
 */
package com.evrirex.contentcommon.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.entity.AnswerResultEntity;
import com.evrirex.contentcommon.entity.AnswerStudentEntity;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswersContainer extends LinearLayout {
    /**
     * Avatar views are created lazily, one per slot, and reused across setAnswerInfo calls, so
     * slots can be added and removed without building new views.
     */
    private final CircleImageView[] avatars = new CircleImageView[3];
    private final int defaultSize;
    private final int borderWidth;
    private final int defaultAvatarMaxSize = 3;
    private int showAvatarSize;
    private AnswerResultEntity answerResult;
    private OnBuryListener buryListener;
    private String itemId;
    /**
     * Passed unchanged to onAnswerItemShow and onAnswerItemClick; setCon_type can replace the
     * default.
     */
    private String con_type = "5";
    /**
     * Set only by onReaderRecorderUpdate; while it is true, taps show a toast instead of opening
     * the list.
     */
    private boolean isReadersRecording;

    {
        defaultSize = XesDensityUtils.dp2px(19);
        borderWidth = XesDensityUtils.dp2px(1);
    }

    /**
     * The pager calls this with refreshed data, so the strip redraws through the same
     * setAnswerInfo path as the first bind.
     */
    private final AnswerListPager.UpdateAnswersDataListener updateAnswersDataListener =
            new AnswerListPager.UpdateAnswersDataListener() {
                @Override
                public void onUpdate(String itemId, AnswerResultEntity data) {
                    setAnswerInfo(itemId, data);
                }
            };

    public AnswersContainer(Context context) {
        this(context, null);
    }

    public AnswersContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswersContainer(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        // The tap is dropped while a reader recording is active; otherwise the list opens and the
        // click is reported with the current con_type.
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!isReadersIntercepted()) {
                    showAnswerList(v);
                    if (null != buryListener) {
                        buryListener.onAnswerItemClick(con_type);
                    }
                }
            }
        });
    }

    public void setBuryListener(OnBuryListener listener) {
        buryListener = listener;
    }

    public void setAnswerInfo(String itemId, AnswerResultEntity result) {
        // Read before any visibility change, so onAnswerItemShow fires only on a hidden-to-visible
        // change; for example, two binds in a row with data report once.
        boolean previousAnswerVisible = getVisibility() == VISIBLE;
        this.itemId = itemId;
        // A null result or an empty list hides the whole strip and resets the avatar count to 0.
        if (result == null || XesEmptyUtils.isEmpty(result.getList())) {
            answerResult = null;
            updateShowAvatarSize();
            setVisibility(GONE);
        } else {
            answerResult = result;
            updateShowAvatarSize();
            setVisibility(VISIBLE);
            // Avatars are laid out before the title and arrow, so on the first bind they sit at
            // indexes 0 to 2, ahead of the title and arrow, which are appended after them.
            layoutAvatars();
            layoutTitle();
            layoutRightArrow();
            if (!previousAnswerVisible && null != buryListener) {
                buryListener.onAnswerItemShow(con_type);
            }
        }
    }

    private void updateShowAvatarSize() {
        // The count is capped at three; for example, five users give 3 and two users give 2.
        showAvatarSize = Math.min(defaultAvatarMaxSize, getUsers().size());
    }

    /**
     * Returns an empty list rather than null, so callers can call size() or iterate without
     * checks.
     */
    private List<AnswerStudentEntity> getUsers() {
        if (answerResult != null && answerResult.getList() != null) {
            return answerResult.getList();
        } else {
            return new ArrayList<>();
        }
    }

    private ImageView getAvatarView(int position) {
        if (position > avatars.length) {
            return null;
        }
        CircleImageView imageView = avatars[position];
        if (imageView == null && getContext() != null) {
            imageView = new CircleImageView(getContext());
            imageView.setBorderWidth(borderWidth);
            imageView.setBorderColor(Color.WHITE);
            avatars[position] = imageView;
            // The layout params are set once, when the view is created, because the margin depends
            // only on the slot index.
            imageView.setLayoutParams(getAvatarLayoutParams(position));
        }
        return imageView;
    }

    private String getAvatarUrl(int position) {
        List<AnswerStudentEntity> users = getUsers();
        if (position < users.size() && users.get(position) != null) {
            return users.get(position).getAvatarImg();
        }
        return "";
    }

    private void layoutTitle() {
        // The title is looked up by id, so it is created and added only once; later binds only
        // replace its text.
        TextView titleView = findViewById(R.id.answer_container_title);
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setId(R.id.answer_container_title);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = XesDensityUtils.dp2px(8);
            layoutParams.rightMargin = XesDensityUtils.dp2px(8);
            layoutParams.weight = 1;
            titleView.setLayoutParams(layoutParams);
            titleView.setTextColor(getResources().getColor(R.color.COLOR_999999));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView);
        }
        titleView.setText(getTitle());
    }

    /**
     * A total of exactly 1 uses the single-student form; any other total, 0 included, uses the
     * "name and N classmates" form. The count comes from getTotal, not from the list size.
     */
    private String getTitle() {
        int count = 0;
        if (answerResult != null) {
            count = answerResult.getTotal();
        }
        if (count == 1) {

            return String.format("%s已回答正确", handleName(getFirstStudentName()));
        } else {
            return String.format("%s 等%d名同学已回答正确", handleName(getFirstStudentName()), count);
        }
    }

    /**
     * Names longer than four characters are cut to four plus an ellipsis; for example, a
     * six-character name becomes its first four characters and "...". Empty or null input is
     * returned as is.
     */
    private String handleName(String orignName) {
        if (TextUtils.isEmpty(orignName)) {
            return orignName;
        }
        String name;
        if (orignName.length() > 4) {
            name = orignName.substring(0, 4) + "...";
        } else {
            name = orignName;
        }
        return name;
    }

    /**
     * Skips null entries and entries with an empty name, and returns "" if none has a name.
     */
    private String getFirstStudentName() {
        List<AnswerStudentEntity> users = getUsers();
        for (AnswerStudentEntity user : users) {
            if (user != null && !TextUtils.isEmpty(user.getUserName())) {
                return user.getUserName();
            }
        }
        return "";
    }

    private void layoutRightArrow() {
        // Like the title, the arrow is created only when it is not already a child, so repeated
        // binds do not add it twice.
        ImageView arrowImageView = findViewById(R.id.answer_container_arrow);
        if (arrowImageView == null) {
            arrowImageView = new ImageView(getContext());
            arrowImageView.setId(R.id.answer_container_arrow);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    XesDensityUtils.dp2px(12));
            arrowImageView.setLayoutParams(layoutParams);
            arrowImageView.setImageResource(R.drawable.ic_arrow_right_gray);
            arrowImageView.setAdjustViewBounds(true);
            addView(arrowImageView);
        }
    }

    private LayoutParams getAvatarLayoutParams(int position) {
        LayoutParams layoutParams = new LayoutParams(defaultSize, defaultSize);
        if (position != 0) {
            // Every slot after the first has a negative 5dp left margin, so each avatar overlaps
            // the one before it.
            layoutParams.leftMargin = -XesDensityUtils.dp2px(5);
        }
        return layoutParams;
    }

    private void layoutAvatars() {
        for (int i = 0; i < avatars.length; i++) {
            ImageView avatarView = getAvatarView(i);
            if (avatarView == null) {
                return;
            }
            // Slots beyond the current count are detached but kept in the array, so a later bind
            // with more users can add them back.
            if (i >= showAvatarSize) {
                removeView(avatarView);
                continue;
            }
            // Only detached views are inserted, at index i, which keeps them ahead of the title
            // and arrow after an earlier removal.
            if (avatarView.getParent() == null) {
                addView(avatarView, i);
                avatarView.setTranslationZ(getAvatarTranslationZ(i));
            }
            // The image is reloaded on every bind, even for avatars that are already attached, so
            // they reflect the current user list; a missing user gives an empty URL and leaves the
            // placeholder.
            ImageLoader.with(getContext())
                    .placeHolder(R.drawable.bg_teacher_default_avatar)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .asCircle()
                    .load(getAvatarUrl(i))
                    .into(avatarView);
        }
    }

    /**
     * Slot 0 gets 3, slot 1 gets 2 and slot 2 gets 1, so the leftmost avatar draws above the ones
     * it overlaps.
     */
    private float getAvatarTranslationZ(int i) {
        return 3 - i;
    }

    private void showAnswerList(View view) {
        AnswerListPager pager = new AnswerListPager(view.getContext());
        pager.setData(itemId, answerResult);
        pager.setUpdateAnswersDataListener(updateAnswersDataListener)
                .show(view);
        if (buryListener != null) {
            buryListener.onAnswerListShow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and undone on detach, so events reach the view
        // only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the flag is written on the same thread that reads it in the
     * click handler; a null event clears the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            XesToastUtils.showToastCenterWithDuration(getContext().getString(R.string.audio_reader_recording_toast),
                    R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public String getCon_type() {
        return con_type;
    }

    public void setCon_type(String con_type) {
        this.con_type = con_type;
    }

    public interface OnBuryListener {
        /**
         * 控件展示
         *
         * @param conType
         */
        void onAnswerItemShow(String conType);

        /**
         * 控件点击
         *
         * @param conType
         */
        void onAnswerItemClick(String conType);

        /**
         * 榜单展示
         */
        void onAnswerListShow();
    }
}
