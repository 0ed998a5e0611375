/*
 * Binds comment rows for a list in one of two modes fixed by fromType: the comment list, which
 * also renders up to two inline replies and a "more" row, and the detail view, which shows a
 * reply-count label on data row 1. For each item, convert first decides which media block applies
 * and writes that choice back into item.type, then branches on that type to show a text, voice or
 * media layout. Like, delete, report, sticker and reply clicks are passed to the
 * VideoCommentListener given to setListener, and each is logged through XrsBury. The constructor
 * registers the adapter on the event bus, and onDestroy or onDetailView unregisters it; while a
 * reader-recorder event reports showing, most clicks are blocked with a toast. Each attached
 * holder runs a main-thread loop that redraws its text views every DELAY_TIME ms until it is
 * detached.
 */
package com.evrirex.contentcommon.comment.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.activity.EmojiPreviewActivity;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.DeleteCommentEvent;
import com.evrirex.contentcommon.comment.entity.LevelListBean;
import com.evrirex.contentcommon.comment.entity.UserListBean;
import com.evrirex.contentcommon.comment.listener.VideoCommentListener;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.comment.utils.CtScreenUtils;
import com.evrirex.contentcommon.comment.view.BrowserCommentMorePopupWindow;
import com.evrirex.contentcommon.comment.view.BrowserExpandableTextView;
import com.evrirex.contentcommon.comment.view.DeclaimerVoicePlayerLayout;
import com.evrirex.contentcommon.comment.view.FooterBaseQuickAdapter;
import com.evrirex.contentcommon.comment.view.MommentDetailCommentPicture;
import com.evrirex.contentcommon.comment.view.MommentDetailCommentVideoScore;
import com.evrirex.contentcommon.comment.view.MommentDetailExaminationDiploma;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentAdapter extends FooterBaseQuickAdapter<CommentListBean, CommentAdapter.CommentViewHolder> {
    /**
     * Tagged with the simple class name and used only for the attach and detach debug lines.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
    /**
     * Set to true by onDetailView and never reset. After that the attach and detach hooks return
     * early, and any redraw runnable still queued stops at its first check.
     */
    private boolean isDestroy = false;
    /**
     * Interval in milliseconds, used both for the first post and for every repost of the redraw
     * runnable.
     */
    private static final int DELAY_TIME = 100;
    /**
     * Sent with every analytics event and passed to CommentUtil.sellGoods when text is built;
     * setItemId can replace it later.
     */
    private String itemId;
    /**
     * Stays 0 until setSourceType is called, and is reported as the source argument or the
     * con_type key of analytics events.
     */
    private int sourceType;
    /**
     * Stays 0 until setTopicId is called, and is sent only as topic_id in the two badge events.
     */
    private int topicId;
    /**
     * Fixed at construction. Code specific to COMMENT_LIST and COMMENT_LIST_DETAILS is gated on
     * it, and any other value skips both mode-specific parts.
     */
    private final int fromType;
    /**
     * May be null. The voice callbacks check it, but the like, delete, more-replies and reply
     * clicks call it without a check, so it has to be set before those rows can be tapped.
     */
    private VideoCommentListener listener;
    /**
     * Cached between calls so that repeated deletes of the same kind reuse one dialog instead of
     * building a new one each time.
     */
    private ConfirmAlertDialog confirmAlertDialog;
    /**
     * Dialog type (1 or 2) that the cached dialog was built with, compared on each
     * showDeleteDialog call.
     */
    private int confirmAlertDialogType;
    /**
     * Supplied by the caller and not derived from the data list. It is only shown, as the
     * reply-count label, in detail mode.
     */
    private int commentSize;
    /**
     * Written only by onReaderRecorderUpdate. It is read when a row binds (pushed into voice
     * players) and again when a click happens (isReadersIntercepted).
     */
    private boolean isReadersRecording;

    public CommentAdapter(List<CommentListBean> data, String itemId, int fromType) {
        // Every row is inflated from the same item layout, and the per-type blocks below are shown
        // or hidden inside it.
        super(R.layout.ct_browser_video_comment_item, data);
        this.itemId = itemId;
        this.fromType = fromType;
        // Needed so onReaderRecorderUpdate receives events; this must be paired with onDestroy or
        // onDetailView to unregister.
        EventBusUtil.register(this);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getCommentSize() {
        return commentSize;
    }

    /**
     * Position of the holder in the data list, not counting header views.
     */
    private int getPosition(BaseViewHolder holder) {
        // Example: with one header view, adapter position 3 gives data index 2. Click handlers
        // call this when the click happens, so they use the row's current index rather than the
        // one it had when bound.
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * While attached, keeps invalidating the comment text views at a fixed interval.
     */
    @Override
    public void onViewAttachedToWindow(final CommentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A destroyed adapter starts no new redraw loops.
        if (isDestroy) {
            return;
        }
        logger.d("onViewAttachedToWindow");
        // Looked up once, and the repeating runnable below keeps using this same view reference.
        final TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        // The handler exists only while the holder is attached, because detach sets it back to
        // null; a reattached holder gets a fresh one.
        if (holder.mHandler == null) {
            holder.mHandler = new Handler(Looper.getMainLooper());
        }
        if (holder.mHandler != null) {
            // The runnable reposts itself at its end, so the redraw repeats every DELAY_TIME ms
            // until detach removes its callbacks.
            holder.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroy) {
                        return;
                    }
                    if (tvCommentContent != null) {
                        tvCommentContent.postInvalidate();
                    }
                    // Reply rows are only built in list mode, so their name views are redrawn only
                    // there.
                    if (fromType == CommentType.COMMENT_LIST) {
                        LinearLayout llChildren = holder.getView(R.id.ll_comment_replay);
                        if (llChildren != null && llChildren.getChildCount() > 0) {
                            // Walks the children present at each pass, so replies rebuilt by a
                            // later bind are picked up on the next redraw.
                            for (int i = 0; i < llChildren.getChildCount(); i++) {
                                View child = llChildren.getChildAt(i);
                                if (child != null) {
                                    TextView textView = child.findViewById(R.id.tv_comment_children_name);
                                    if (textView != null) {
                                        textView.postInvalidate();
                                    }
                                }
                            }
                        }
                    }
                    // Detach sets mHandler to null, so this check is what lets the loop end
                    // instead of reposting.
                    if (holder.mHandler != null) {
                        holder.mHandler.postDelayed(this, DELAY_TIME);
                    }
                }
            }, DELAY_TIME);
        }
    }

    /**
     * Stops the periodic invalidation started in {@link #onViewAttachedToWindow}.
     */
    @Override
    public void onViewDetachedFromWindow(CommentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (isDestroy) {
            return;
        }
        logger.d("onViewDetachedFromWindow");
        if (holder.mHandler != null) {
            // A null token removes every pending callback and message on this handler, which ends
            // the self-reposting redraw loop. Setting the field to null afterwards lets the next
            // attach create a fresh handler.
            holder.mHandler.removeCallbacksAndMessages(null);
            holder.mHandler = null;
        }
    }

    @Override
    protected void convert(final CommentViewHolder helper, final CommentListBean item) {
        // Computed once here for the detail-mode header checks. The click handlers below call
        // getPosition again when the click happens.
        final int position = getPosition(helper);
        if (fromType == CommentType.COMMENT_LIST_DETAILS) {
            TextView textView = helper.getView(R.id.tv_detail_count);
            // Only data row 1 shows the count. Example: commentSize 12 shows "12" followed by the
            // escaped suffix on that row and hides the label on every other row, which clears it
            // when a view is recycled.
            if (position == 1) {
                textView.setText(commentSize + "\u6761\u56de\u590d");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            ImageView iv_comment_more = helper.getView(R.id.iv_comment_more);
            // INVISIBLE rather than GONE keeps the space of the menu icon on row 0 while hiding
            // it.
            if (getPosition(helper) == 0) {
                iv_comment_more.setVisibility(View.INVISIBLE);
            } else {
                iv_comment_more.setVisibility(View.VISIBLE);
            }
        }
        // Both beans are used without null checks: userList for the avatar, and levelList for the
        // level icon when userType is 1.
        final UserListBean userList = item.userList;
        final LevelListBean levelList = item.levelList;
        ImageView imageView = helper.getView(R.id.civ_comment_head);
        // When the avatar is empty no load is started, and the view keeps whatever image it
        // already had.
        if (!TextUtils.isEmpty(userList.avatar)) {
            ImageLoader.with(mContext)
                    .load(userList.avatar)
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(imageView);
        }
        final TextView tv_comment_area_grade = helper.getView(R.id.tv_comment_area_grade);
        final ImageView levelImageView = helper.getView(R.id.iv_comment_level);
        TextView textView = helper.getView(R.id.tv_comment_name);
        textView.setText(CommentUtil.isNickName(mContext, true, item));

        // userType 1 shows the province and grade text, the level icon and an optional badge.
        // Types 2 to 5 hide that text and take the icon from the user type. Any other value leaves
        // both views as they were.
        if (item.userType == 1) {
            tv_comment_area_grade.setText(userList.provinceName + " " + userList.gradeName);
            tv_comment_area_grade.setVisibility(View.VISIBLE);
            levelImageView.setImageResource(CommentUtil.isLevel(levelList.level));
            final ImageView badge = helper.getView(R.id.iv_comment_badge);
            // The badge needs both an icon and a url; if either is empty it is hidden.
            // userBadgeList is dereferenced here without a null check.
            if (!TextUtils.isEmpty(item.userBadgeList.icon) && !TextUtils.isEmpty(item.userBadgeList.url)) {
                // The icon loads asynchronously and is set as the background only on success. A
                // failure leaves the previous background in place.
                ImageLoader.with(mContext)
                        .load(item.userBadgeList.icon)
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable bitmap) {
                                if (bitmap != null) {
                                    badge.setBackground(bitmap);
                                }

                            }

                            @Override
                            public void onFail() {

                            }
                        });

                // Tapping requires login, opens the badge url through setActionReport, and logs a
                // click with the same four keys as the show event below.
                badge.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        CommentUtil.setActionReport(mContext, item.userBadgeList.url);
                        Map<String, String> map = new HashMap<>();
                        map.put("creator_activity_id", String.valueOf(item.userBadgeList.badgeId));
                        map.put("item_id", itemId);
                        map.put("topic_id", String.valueOf(topicId));
                        map.put("con_type", sourceType + "");
                        XrsBury.clickBury4id("click_12_05_028", map);
                    }
                });

                // The show event is logged on every bind, so a row that scrolls back into view
                // logs it again.
                Map<String, String> map = new HashMap<>();
                map.put("creator_activity_id", String.valueOf(item.userBadgeList.badgeId));
                map.put("item_id", itemId);
                map.put("topic_id", String.valueOf(topicId));
                map.put("con_type", sourceType + "");
                XrsBury.showBury4id("show_12_05_028", map);
                badge.setVisibility(View.VISIBLE);
            }else {
                badge.setVisibility(View.GONE);
            }


        } else if (item.userType == 2 || item.userType == 3 || item.userType == 4 || item.userType == 5) {
            tv_comment_area_grade.setVisibility(View.GONE);
            levelImageView.setImageResource(CommentUtil.isUserType(item.userType));
        }

        ImageView iv_comment_type = helper.getView(R.id.iv_comment_type);
        // The top or pinned marker is chosen from item.isTop and item.isPin together.
        iv_comment_type.setImageResource(CommentUtil.isCommentType(item.isTop, item.isPin));


        LinearLayout llContent = helper.getView(R.id.ll_comment_content);
        TextView tvCommentContent = helper.getView(R.id.tv_comment_content);
        LinearLayout linearLayout = helper.getView(R.id.ll_reciter);
        // The five media blocks below run in a fixed order and each may overwrite item.type:
        // reciter 1, morning read 1, speaker 3, pictures 4, diploma 5, so the last match wins.
        // Example: an item with both imgList and examInfo ends as type 5. If none match, the type
        // from the data is kept. The value is stored on the bean, so it persists for later binds
        // and the delete menu.
        if (item.reciterInfo != null && !TextUtils.isEmpty(item.reciterInfo.audioUrl)) {
            // A new player is built on every bind, and removeAllViews below drops the previous
            // one, so the container holds exactly one player.
            final DeclaimerVoicePlayerLayout declaimerVoicePlayerLayout = new DeclaimerVoicePlayerLayout(mContext);
            // Copies the review state onto reciterInfo before the player receives the bean.
            item.reciterInfo.isReview = item.isReview;
            // The int argument differs between the two audio blocks: 0 here and 1 in the
            // morning-read block.
            declaimerVoicePlayerLayout.setCommentListBean(item, 0);
            // The recording flag is copied only at bind time. A later recorder event reaches this
            // player only when the row binds again.
            declaimerVoicePlayerLayout.setReadersRecording(isReadersRecording);
            declaimerVoicePlayerLayout.setListener(new DeclaimerVoicePlayerLayout.VoiceListener() {
                @Override
                public void onVoicePlay() {
                    if (listener != null) {
                        listener.onVoicePlay();
                    }
                }

                @Override
                public void onVoiceStop() {
                    if (listener != null) {
                        listener.onVoiceStop();
                    }
                }
            });
            linearLayout.removeAllViews();
            linearLayout.addView(declaimerVoicePlayerLayout);
            linearLayout.setVisibility(View.VISIBLE);
            item.type = 1;
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        LinearLayout llMorningRead = helper.getView(R.id.ll_morning_read_score);
        // Only null is checked here. The text branch below tests the same url with isEmpty to
        // decide whether to hide the text.
        if (item.readMorningInfo != null && item.readMorningInfo.audioUrl != null) {
            final DeclaimerVoicePlayerLayout declaimerVoicePlayerLayout = new DeclaimerVoicePlayerLayout(mContext);
            declaimerVoicePlayerLayout.setCommentListBean(item, 1);
            declaimerVoicePlayerLayout.setListener(new DeclaimerVoicePlayerLayout.VoiceListener() {
                @Override
                public void onVoicePlay() {
                    if (listener != null) {
                        listener.onVoicePlay();
                    }
                }

                @Override
                public void onVoiceStop() {
                    if (listener != null) {
                        listener.onVoiceStop();
                    }
                }
            });
            llMorningRead.removeAllViews();
            llMorningRead.addView(declaimerVoicePlayerLayout);
            llMorningRead.setVisibility(View.VISIBLE);
            item.type = 1;
        } else {
            llMorningRead.setVisibility(View.GONE);
        }

        // llVideoScore is shown or hidden only by the type branch below. The three media blocks
        // toggle their own inner containers.
        LinearLayout llVideoScore = helper.getView(R.id.ll_comment_video);
        LinearLayout linearSpeaker = helper.getView(R.id.ll_little_speaker_score);
        if (item.speakerInfo != null && item.speakerInfo.frontCoverUrl != null) {
            MommentDetailCommentVideoScore score = new MommentDetailCommentVideoScore(mContext);
            score.setMommentDetailCommentVideoScoreData(item.speakerInfo);
            linearSpeaker.removeAllViews();
            linearSpeaker.addView(score);
            linearSpeaker.setVisibility(View.VISIBLE);
            item.type = 3;
            // Registers ll_comment_video for the base adapter's child-click handling. The picture
            // and diploma blocks register the same id.
            helper.addOnClickListener(R.id.ll_comment_video);
        } else {
            linearSpeaker.setVisibility(View.GONE);
        }

        LinearLayout llImg = helper.getView(R.id.ll_little_pusher_in);
        // A null or empty list hides the picture container.
        if (item.imgList != null && item.imgList.size() > 0) {
            MommentDetailCommentPicture picture = new MommentDetailCommentPicture(mContext);
            picture.setMommentDetailCommentVideoScoreData(item.imgList);
            llImg.removeAllViews();
            llImg.addView(picture);
            llImg.setVisibility(View.VISIBLE);
            item.type = 4;
            helper.addOnClickListener(R.id.ll_comment_video);
        } else {
            llImg.setVisibility(View.GONE);
        }

        LinearLayout ll_examination_diploma = helper.getView(R.id.ll_examination_diploma);
        // The diploma is shown only when the exam info carries a student name.
        if (item.examInfo != null && item.examInfo.stuName != null) {
            MommentDetailExaminationDiploma diploma = new MommentDetailExaminationDiploma(mContext, true);
            diploma.setMommentDetailExaminationDiplomaData(item.examInfo);
            ll_examination_diploma.removeAllViews();
            ll_examination_diploma.addView(diploma);
            ll_examination_diploma.setVisibility(View.VISIBLE);
            item.type = 5;
            helper.addOnClickListener(R.id.ll_comment_video);
        } else {
            ll_examination_diploma.setVisibility(View.GONE);
        }

        LinearLayout llVoice = helper.getView(R.id.ll_comment_voice);
        TextView textName = helper.getView(R.id.tv_comment_voice_content);
        VoicePlayerBrowserLayout voicePlayerLayout = helper.getView(R.id.voice_browser_comment_play);
        BrowserExpandableTextView tvCommentTranslation = helper.getView(R.id.etv_comment_translation);
        // type 1: text, 2: voice, 3/4/5: video score, pictures, diploma
        if (1 == item.type) {
            // Type 1 shows the text row and hides the voice row and the media container.
            llContent.setVisibility(View.VISIBLE);
            llVoice.setVisibility(View.GONE);
            llVideoScore.setVisibility(View.GONE);

            // The builder collects, in order, the optional label with a space, the nickname in
            // detail mode, and then the content that sellGoods appends.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The label is added only for viewpoint 1 or 2 and only when there is content, so a
            // bare label is never shown.
            if (item.pkInfo != null && (item.pkInfo.viewPoint == 1 || item.pkInfo.viewPoint == 2) && !TextUtils.isEmpty(item.content)) {
                builder.append(CommentUtil.getLabelString(item)).append(" ");
            }
            if (fromType == CommentType.COMMENT_LIST_DETAILS) {
                builder.append(CommentUtil.isNickName(mContext, false, item));
            }
            // When the item has morning-read audio the text is hidden. Otherwise sellGoods builds
            // the text and returns it through the callback, which is where setText happens; an
            // empty result hides the view.
            if (item.readMorningInfo == null || TextUtils.isEmpty(item.readMorningInfo.audioUrl)) {
                // Casting mContext to Activity means the adapter must be created with an Activity
                // context, or this line throws ClassCastException.
                CommentUtil.sellGoods(itemId, false, builder, (Activity) mContext, tvCommentContent,
                        item, new EmojiUtils.EmojiCallBack() {
                    @Override
                    public void callBack(SpannableStringBuilder stringBuilder) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            tvCommentContent.setText(stringBuilder);
                            tvCommentContent.setVisibility(View.VISIBLE);
                        } else {
                            tvCommentContent.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tvCommentContent.setVisibility(View.GONE);
            }

            ImageView ivPaster = helper.getView(R.id.iv_comment_paster);
            // The sticker is shown only when its dynamic url is non-empty. Tapping it opens the
            // preview with memeId, faceId and that url.
            if (item.emojiBean != null && !TextUtils.isEmpty(item.emojiBean.dynamicUrl)) {
                GlideUtils.roundedCorners(mContext, item.emojiBean.dynamicUrl, ivPaster);
                ivPaster.setVisibility(View.VISIBLE);
                ivPaster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isReadersIntercepted()) return;
                        // In convert, the last argument of the shared click_12_08_005 event marks
                        // the action: 2 like, 3 unlike, 4 menu open, 5 report, 6 delete, 7 delete
                        // confirmed, 8 voice play, 9 voice stop, 10 sticker.
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, item.commentId, 10);
                        EmojiPreviewActivity.intent(mContext, item.emojiBean.memeId,
                                item.emojiBean.faceId, item.emojiBean.dynamicUrl);
                    }
                });
            } else {
                ivPaster.setVisibility(View.GONE);
            }
            // Registers the text row for the base adapter's child-click handling.
            helper.addOnClickListener(R.id.ll_comment_content);
        } else if (2 == item.type) {
            llContent.setVisibility(View.GONE);
            llVoice.setVisibility(View.VISIBLE);
            llVideoScore.setVisibility(View.GONE);
            // A PK label with viewpoint 1 or 2 forces the transcript visible even when content is
            // empty. Otherwise the transcript shows only for non-empty content, and setLabel(null)
            // clears a label left over from an earlier bind.
            if (item.pkInfo != null && (item.pkInfo.viewPoint == 1 || item.pkInfo.viewPoint == 2)) {
                tvCommentTranslation.setVisibility(View.VISIBLE);
                tvCommentTranslation.setLabel(CommentUtil.getLabelString(item));
                tvCommentTranslation.setText(item.content);
            } else {
                if (!TextUtils.isEmpty(item.content)) {
                    tvCommentTranslation.setLabel(null);
                    tvCommentTranslation.setVisibility(View.VISIBLE);
                    tvCommentTranslation.setText(item.content);
                } else {
                    tvCommentTranslation.setLabel(null);
                    tvCommentTranslation.setVisibility(View.GONE);
                }
            }
            // The nickname line is filled only in detail mode; list mode leaves textName
            // untouched.
            if (fromType == CommentType.COMMENT_LIST_DETAILS) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(CommentUtil.isNickName(mContext, false, item));
                if (!TextUtils.isEmpty(builder.toString())) {
                    textName.setText(builder);
                    textName.setVisibility(View.VISIBLE);
                } else {
                    textName.setVisibility(View.GONE);
                }
            }
            // Unlike the media blocks, this player is the one inside the row layout and is reused;
            // it receives the bean and the recording flag on each bind.
            voicePlayerLayout.setCommentListBean(item);
            voicePlayerLayout.setReadersRecording(isReadersRecording);
            voicePlayerLayout.setListener(new VoicePlayerBrowserLayout.VoiceListener() {
                @Override
                public void onVoicePlay() {
                    if (listener != null) {
                        listener.onVoicePlay();
                    }
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, item.commentId, 8);
                }

                @Override
                public void onVoiceStop() {
                    if (listener != null) {
                        listener.onVoiceStop();
                    }
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, item.commentId, 9);
                }
            });
            helper.addOnClickListener(R.id.ll_comment_voice);
        } else if (3 == item.type || 4 == item.type || 5 == item.type) {
            llContent.setVisibility(View.GONE);
            llVoice.setVisibility(View.GONE);
            llVideoScore.setVisibility(View.VISIBLE);
        }


        // In the list, show at most two replies plus a "view all" entry
        if (fromType == CommentType.COMMENT_LIST) {
            LinearLayout llChildren = helper.getView(R.id.ll_comment_replay);
            // Rows are recycled, so the old reply views are cleared before the current item's
            // replies are added.
            llChildren.removeAllViews();
            if (item.replyComments != null && item.replyComments.size() > 0) {
                // The loop visits every reply but inflates only indices 0 and 1. The index is
                // passed on as the reply position used when a reply is deleted.
                for (int i = 0; i < item.replyComments.size(); i++) {
                    if (i < 2) {
                        LinearLayout child = (LinearLayout) View.inflate(mContext,
                                R.layout.ct_browser_video_comment_children_item, null);
                        setChildrenView(helper, item.replyComments.get(i), child, i);
                        llChildren.addView(child);
                    }
                }
            }
            // The more row depends on replyNum, not on how many replies the item carries. Example:
            // replyNum 5 with two replies gives two reply rows plus a more row built from the
            // escaped prefix, 5 and the escaped suffix.
            if (item.replyNum > 1) {
                LinearLayout child = (LinearLayout) View.inflate(mContext,
                        R.layout.ct_browser_video_comment_children_more, null);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isReadersIntercepted()) return;
                        // The listener gets the parent's data index, read when the click happens.
                        listener.clickCommentDetailMore(getPosition(helper));
                    }
                });
                TextView childrenMore = child.findViewById(R.id.tv_comment_children_more_count);
                childrenMore.setText("\u67e5\u770b\u5168\u90e8" + item.replyNum + "\u6761\u56de\u590d");
                llChildren.addView(child);
            }
        }
        TextView tvCommentTime = helper.getView(R.id.tv_comment_publish_time);
        // createTime is shown through CommentUtil's formatter.
        tvCommentTime.setText(CommentUtil.setCommentTimeFormat(item.createTime));
        LottieAnimationView lottieAnimationView = helper.getView(R.id.iv_comment_praise);
        TextView textView2 = helper.getView(R.id.tv_comment_praise_count);
        // The first argument is false for this initial draw and true for the redraw after a click.
        CommentUtil.setPraise(false, lottieAnimationView, textView2, item.isLike, item.likeNum);
        lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) return;
                if (!CommentUtil.isLogin()) {
                    return;
                }
                // The toggle is applied to the bean before the listener is called, and the count
                // changes by one. Example: isLike 1 and likeNum 5 become 0 and 4, commentunLike is
                // called, and event code 3 is logged.
                if (item.isLike == 1) {
                    item.isLike = 0;
                    item.likeNum--;
                    listener.commentunLike(item.commentId + "", 0);
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, item.commentId, 3);

                } else {
                    item.isLike = 1;
                    item.likeNum++;
                    listener.commentLike(item.commentId + "", 0);
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, item.commentId, 2);

                }
                // Redraws from the updated bean values.
                CommentUtil.setPraise(true, lottieAnimationView, textView2, item.isLike, item.likeNum);
            }
        });
        final ImageView commentMore = helper.getView(R.id.iv_comment_more);
        commentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) return;
                BrowserCommentMorePopupWindow commentMorePopupWindow = new BrowserCommentMorePopupWindow(mContext);
                // The x offset is the negative popup width plus twice the icon width, and y is
                // -8dp. Example: a 300px popup and a 40px icon give x = -220px.
                commentMorePopupWindow.showPopupWindow(v, (-commentMorePopupWindow.getContentView().getMeasuredWidth())
                                + (commentMore.getWidth() * 2),
                        (-CtScreenUtils.dpToPxInt(mContext, 8)));
                commentMorePopupWindow.setListener(new BrowserCommentMorePopupWindow.CallBack() {
                    @Override
                    public void deleteClick() {
                        commentMorePopupWindow.dismiss();
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        // A comment whose stored type is 4 gets the two-line dialog and a
                        // DeleteCommentEvent; every other type gets the one-line dialog. The type
                        // here is the value convert wrote during binding.
                        if (item.type == 4) {
                            // The reply index is 0 and isDeleteChildren is false, so confirming
                            // calls removeComment with this row's current data index.
                            showDeleteDialog(item.commentId, getPosition(helper), 0, false, 1);
                        } else {
                            showDeleteDialog(item.commentId, getPosition(helper), 0, false, 0);
                        }
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, item.commentId, 6);
                    }

                    @Override
                    public void informClick() {
                        commentMorePopupWindow.dismiss();
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        CommentUtil.setActionReport(mContext, item.reportUrl);
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, item.commentId, 5);
                    }
                });
                // The delete entry is offered only when the comment's userId is the current
                // user's.
                commentMorePopupWindow.setShowDelete(CommentUtil.isOwn(item.userId + ""));
                // Event code 4 is logged whenever the menu opens, whatever is chosen next.
                XrsBury.clickBury(
                        mContext.getString(R.string.click_12_08_005),
                        sourceType, itemId, item.commentId, 4);
            }
        });
    }

    /**
     * Binds one reply view shown under a top-level comment.
     */
    private void setChildrenView(final CommentViewHolder helper, final CommentListBean reply,
                                 View itemView, final int position) {
        // A reply row handles only types 1 and 2. It has no badge, region text or media blocks,
        // and any other type leaves its text and voice views as inflated.
        TextView titleNameTextView = itemView.findViewById(R.id.tv_comment_children_title_name);
        ImageView levelImageView = itemView.findViewById(R.id.iv_comment_children_level);
        final TextView textView = itemView.findViewById(R.id.tv_comment_children_name);
        UserListBean userList = reply.userList;
        UserListBean replyUserList = reply.replyUserList;
        LevelListBean levelList = reply.levelList;
        ImageView imageView = itemView.findViewById(R.id.civ_comment_children_head);
        // Same avatar rule as top-level rows: nothing is loaded when the url is empty.
        if (!TextUtils.isEmpty(userList.avatar)) {
            ImageLoader.with(mContext)
                    .load(userList.avatar)
                    .placeHolder(R.drawable.ic_default_head_square)
                    .error(R.drawable.ic_default_head_square)
                    .into(imageView);
        }
        // The icon always comes from the user type, even for userType 1, and the title shows the
        // raw nickName.
        levelImageView.setImageResource(CommentUtil.isUserType(reply.userType));
        titleNameTextView.setText(userList.nickName);

        // The builder starts with the nickname. In type 1 sellGoods appends the content, and in
        // type 2 the builder is shown as it is.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(CommentUtil.isNickName(mContext, false, reply));
        LinearLayout ll_comment_children_voice = itemView.findViewById(R.id.ll_comment_children_voice);
        LinearLayout ll_comment_children_content = itemView.findViewById(R.id.ll_comment_children_content);
        VoicePlayerBrowserLayout voicePlayerLayout = itemView.findViewById(R.id.voice_comment_children_play);
        BrowserExpandableTextView tvCommentTranslation = itemView.findViewById(R.id.etv_comment_children_translation);
        final ImageView ivPaster = itemView.findViewById(R.id.iv_comment_paster);
        // type 1: text, 2: voice
        if (1 == reply.type) {
            ll_comment_children_voice.setVisibility(View.GONE);
            // As in convert, this needs an Activity context, and the text is set only in the
            // callback.
            CommentUtil.sellGoods(itemId, false, builder, (Activity) mContext, textView,
                    reply, new EmojiUtils.EmojiCallBack() {
                @Override
                public void callBack(SpannableStringBuilder stringBuilder) {
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(stringBuilder);
                    }
                }
            });
            // Tapping the text starts a reply to this reply only when isReview is 1. Otherwise an
            // escaped toast is shown, and login is required in both cases.
            ll_comment_children_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isReadersIntercepted()) return;
                    if (!CommentUtil.isLogin()) {
                        return;
                    }
                    if (reply.isReview == 1) {
                        // Passes the parent's data index, read when the click happens, together
                        // with the reply bean.
                        listener.replyCommentChildren(getPosition(helper), reply);
                    } else {
                        XesToastUtils.showToast("\u8bc4\u8bba\u5ba1\u6838ing\uff0c\u8bf7\u7a0d\u540e\u56de\u590d");
                    }
                }
            });

            // The same sticker rule as top-level rows, keyed on the reply's own emoji bean and
            // commentId.
            if (reply.emojiBean != null && !TextUtils.isEmpty(reply.emojiBean.dynamicUrl)) {
                GlideUtils.roundedCorners(mContext, reply.emojiBean.dynamicUrl, ivPaster);
                ivPaster.setVisibility(View.VISIBLE);
                ivPaster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isReadersIntercepted()) return;
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, reply.commentId, 10);
                        EmojiPreviewActivity.intent(mContext, reply.emojiBean.memeId,
                                reply.emojiBean.faceId, reply.emojiBean.dynamicUrl);
                    }
                });
            } else {
                ivPaster.setVisibility(View.GONE);
            }

        } else if (2 == reply.type) {
            // In the voice branch the sticker is hidden and the row's voice player receives the
            // reply bean.
            ivPaster.setVisibility(View.GONE);
            ll_comment_children_voice.setVisibility(View.VISIBLE);
            voicePlayerLayout.setCommentListBean(reply);
            // These callbacks log code 9 on play and 8 on stop for replies, and also forward to
            // the listener when it is set.
            voicePlayerLayout.setListener(new VoicePlayerBrowserLayout.VoiceListener() {
                @Override
                public void onVoicePlay() {
                    if (listener != null) {
                        listener.onVoicePlay();
                    }
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, reply.commentId, 9);
                }

                @Override
                public void onVoiceStop() {
                    if (listener != null) {
                        listener.onVoiceStop();
                    }
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, reply.commentId, 8);
                }
            });
            // The transcript is shown only for non-empty content, and setText runs in both cases.
            if (TextUtils.isEmpty(reply.content)) {
                tvCommentTranslation.setVisibility(View.GONE);
            } else {
                tvCommentTranslation.setVisibility(View.VISIBLE);
            }
            tvCommentTranslation.setText(reply.content);
            // Tapping the voice row follows the same login and review rule as the text row.
            ll_comment_children_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isReadersIntercepted()) return;
                    if (!CommentUtil.isLogin()) {
                        return;
                    }
                    if (reply.isReview == 1) {
                        listener.replyCommentChildren(getPosition(helper), reply);
                    } else {
                        XesToastUtils.showToast("\u8bc4\u8bba\u5ba1\u6838ing\uff0c\u8bf7\u7a0d\u540e\u56de\u590d");
                    }
                }
            });
            // Voice replies show the nickname builder alone, hidden when it is empty.
            if (TextUtils.isEmpty(builder.toString())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(builder);
            }
        }

        TextView tvCommentTime = itemView.findViewById(R.id.tv_comment_children_publish_time);
        tvCommentTime.setText(CommentUtil.setCommentTimeFormat(reply.createTime));
        final LottieAnimationView lottieAnimationView = itemView.findViewById(R.id.iv_comment_praise);
        final TextView textView2 = itemView.findViewById(R.id.tv_comment_praise_count);
        // The like logic matches top-level rows, but it changes the reply bean and sends the
        // reply's commentId.
        CommentUtil.setPraise(false, lottieAnimationView, textView2, reply.isLike, reply.likeNum);
        lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadersIntercepted()) return;
                if (!CommentUtil.isLogin()) {
                    return;
                }
                if (reply.isLike == 1) {
                    reply.isLike = 0;
                    reply.likeNum--;
                    listener.commentunLike(reply.commentId + "", 0);
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, reply.commentId, 3);
                } else {
                    reply.isLike = 1;
                    reply.likeNum++;
                    listener.commentLike(reply.commentId + "", 0);
                    XrsBury.clickBury(
                            mContext.getString(R.string.click_12_08_005),
                            sourceType, itemId, reply.commentId, 2);
                }
                CommentUtil.setPraise(true, lottieAnimationView, textView2, reply.isLike, reply.likeNum);
            }
        });
        final ImageView commentMore = itemView.findViewById(R.id.iv_comment_more);
        commentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) return;
                BrowserCommentMorePopupWindow commentMorePopupWindow = new BrowserCommentMorePopupWindow(mContext);
                // Same popup offset formula as the top-level menu, measured against this reply's
                // icon.
                commentMorePopupWindow.showPopupWindow(v, (-commentMorePopupWindow.getContentView().getMeasuredWidth())
                                + (commentMore.getWidth() * 2),
                        (-CtScreenUtils.dpToPxInt(mContext, 8)));
                commentMorePopupWindow.setListener(new BrowserCommentMorePopupWindow.CallBack() {
                    @Override
                    public void deleteClick() {
                        commentMorePopupWindow.dismiss();
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        // For a reply, position is the reply index (0 or 1) and parentPosition is
                        // the parent's current data index. Example: the second reply under data
                        // row 4 calls removeChildrenComment(id, 4, 1) after confirmation.
                        showDeleteDialog(reply.commentId, position, getPosition(helper), true, 0);
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, reply.commentId, 6);
                    }

                    @Override
                    public void informClick() {
                        commentMorePopupWindow.dismiss();
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        CommentUtil.setActionReport(mContext, reply.reportUrl);
                        XrsBury.clickBury(
                                mContext.getString(R.string.click_12_08_005),
                                sourceType, itemId, reply.commentId, 5);
                    }
                });
                // Delete is offered only when the reply's userId is the current user's.
                commentMorePopupWindow.setShowDelete(CommentUtil.isOwn(reply.userId + ""));
                XrsBury.clickBury(
                        mContext.getString(R.string.click_12_08_005),
                        sourceType, itemId, reply.commentId, 4);
            }
        });
    }

    /**
     * Shows the delete confirmation dialog.
     *
     * @param commentId         id of the comment to delete
     * @param position          position of the comment (or reply within its parent)
     * @param parentPosition    position of the parent comment when deleting a reply
     * @param isDeleteChildren  whether a reply is being deleted
     * @param isDeleteDeclaimer 1 to show the two-line dialog and post a {@link DeleteCommentEvent}
     */
    private void showDeleteDialog(final int commentId, final int position, final int parentPosition,
                                  final boolean isDeleteChildren, final int isDeleteDeclaimer) {
        // isDeleteDeclaimer 1 maps to dialog type 2 and every other value to type 1.
        int type = isDeleteDeclaimer == 1 ? 2 : 1;
        // The dialog is built again whenever the type differs from the last one built; otherwise
        // later calls only show it again.
        if (confirmAlertDialog == null || confirmAlertDialogType != type) {
            // Built only when nothing is cached or the required type differs from the cached one.
            // The message and button texts are set only at build time.
            confirmAlertDialog = new ConfirmAlertDialog(mContext,
                    null, false, type);
            confirmAlertDialogType = type;
            if (isDeleteDeclaimer == 1) {
                confirmAlertDialog.initInfo("\u5220\u9664\u81ea\u5df1\u7684\u8bc4\u8bba?",
                        "\u5220\u9664\u540e\uff0c\u8be5\u4efb\u52a1\u8bb0\u5f55\u5c06\u540c\u6b65\u5220\u9664\uff0c\u9700\u91cd\u65b0\u63d0\u4ea4");
            } else {
                confirmAlertDialog.initInfo("\u5220\u9664\u81ea\u5df1\u7684\u8bc4\u8bba?");
            }
            confirmAlertDialog.setVerifyShowText("\u5220\u9664");
            confirmAlertDialog.setCancelShowText("\u53d6\u6d88");
        }
        // The verify listener is replaced after every show, so a reused dialog acts on this call's
        // comment id and positions rather than an earlier one.
        confirmAlertDialog.showDialog(false, false);
        confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteDeclaimer == 1) {
                    // The event is posted before the listener is asked to remove the comment.
                    EventBusUtil.post(new DeleteCommentEvent(1));
                }
                // A reply is removed by parent index and reply index, and a top-level comment by
                // its data index alone.
                if (isDeleteChildren) {
                    listener.removeChildrenComment(commentId, parentPosition, position);
                } else {
                    listener.removeComment(commentId, position);
                }
                // Confirmation logs event code 7 with the deleted comment's id.
                XrsBury.clickBury(
                        mContext.getString(R.string.click_12_08_005),
                        sourceType, itemId, commentId, 7);
            }
        });
    }

    /**
     * Delivered on the main thread, so the flag is read and written on the same thread as binding
     * and clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        // A null event is treated as recording stopped.
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    /**
     * Blocks clicks while the reader recorder is showing.
     *
     * @return true if the click was intercepted
     */
    private boolean isReadersIntercepted() {
        // The click is blocked whenever recording is on; the toast is shown only when a context
        // exists.
        if (isReadersRecording) {
            if (mContext != null) {
                XesToastUtils.showToastCenterWithDuration(mContext.getString(R.string.audio_reader_recording_toast),
                        R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
            }
            return true;
        }
        return false;
    }

    /**
     * Adds to the base holder the handler used only by the attach and detach redraw loop.
     */
    class CommentViewHolder extends BaseViewHolder {
        /**
         * Null while the holder is detached, and also before it is first attached.
         */
        public Handler mHandler;

        public CommentViewHolder(View view) {
            super(view);
        }
    }

    public void onDestroy() {
        // Clears EmojiUtils' shared data before marking the adapter destroyed and unregistering.
        EmojiUtils.clearDatas();
        onDetailView();
    }

    public void onDetailView() {
        // This is one-way: there is no method that sets the flag back or registers again, so the
        // adapter cannot be reused afterwards.
        isDestroy = true;
        EventBusUtil.unregister(this);
    }

    public void setListener(VideoCommentListener listener) {
        // Replaces any earlier listener. Callbacks already bound read the field when a click
        // happens, so they use the new one.
        this.listener = listener;
    }
}
