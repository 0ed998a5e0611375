/*
 * Builds one SpannableString for a comment or exercise row: a leading label drawn as a pill image,
 * an optional teacher pill, a coloured nickname, an optional voice icon, then the body text. Each
 * public setter resets the offset fields, appends segments to a StringBuilder while recording each
 * segment's start and end, then hands those offsets to setTag, setTextSpan or setTagImage. Pill
 * images come from inflating a small layout, measuring it unconstrained and snapshotting its
 * drawing cache.
 */
package com.evrirex.common.widget.textView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.base.R;

public class CommentTagTextView extends AppCompatTextView {
    /**
     * Passed to TextView.setTextSize, which reads the value in sp.
     */
    private int tagTextSize = 11;
    private StringBuilder content_buffer;
    private LayoutInflater layoutInflater;
    private View tagView = null;
    private TextView tv_tag;
    private Context mContext;

    public CommentTagTextView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CommentTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public CommentTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Offsets into content_buffer shared between the setters and the span helpers; a range whose
     * start equals its end means that segment was not appended.
     */
    int tipsStart = 0;
    int tipsEnd = 0;

    int userTypeStart = 0;
    int userTypeEnd = 0;

    int nickNameStart = 0;
    int nickNameEnd = 0;

    int voiceStart = 0;
    int voiceEnd = 0;

    public void setCommentMsg(MomentEntity.CommentMsg pMsg) {
        clearIndex();
        if (pMsg == null) return;
        content_buffer = new StringBuilder();
        // With no tips the default two-character label fills [0,2).
        if (TextUtils.isEmpty(pMsg.getTips())) {
            tipsStart = 0;
            tipsEnd = 2;
            content_buffer.append("精评");
        } else {
            content_buffer.append(pMsg.getTips());
            tipsStart = 0;
            tipsEnd = pMsg.getTips().length();
        }
        // User types 2 and 3 get a teacher pill right after the label; with the default label it
        // covers [2,4).
        if (pMsg.getUserType() == 2 || pMsg.getUserType() == 3) {
            content_buffer.append("老师");
            userTypeStart = tipsEnd;
            userTypeEnd = userTypeStart + 2;
        }
        // Offsets come from the current buffer length, so they follow whatever came before; after
        // the label and teacher text, a three-letter nickname plus its colon covers [4,8).
        if (!TextUtils.isEmpty(pMsg.getNickname())) {
            String nickName = pMsg.getNickname() + "：";
            nickNameStart = content_buffer.length();
            nickNameEnd = nickNameStart + nickName.length();
            content_buffer.append(nickName);
        }
        if (pMsg.getType() == 2) {
            // placeholder characters replaced by the voice icon span
            voiceStart = content_buffer.length();
            // Only the two asterisks are covered, so the trailing space stays as a gap before the
            // content.
            voiceEnd = voiceStart + 2;
            content_buffer.append("** ");
        }
        content_buffer.append(pMsg.getContent());

        SpannableString spannableString = new SpannableString(content_buffer);
        // The label text is read back from the buffer, so it always matches what was appended.
        setTag(spannableString, content_buffer.substring(tipsStart, tipsEnd), tipsStart, tipsEnd, "#BE8243", R.drawable.bg_follow_comment_tag_choice);
        // When the teacher text was not appended its range is 0..0 and setTag returns without
        // drawing.
        setTag(spannableString, "老师", userTypeStart, userTypeEnd, "#EB002A", R.drawable.bg_follow_comment_tag_teacher);
        if (!TextUtils.isEmpty(pMsg.getNickname())) {
            setTextSpan(spannableString, nickNameStart, nickNameEnd, "#5B6169");
        }
        setTagImage(spannableString, voiceStart, voiceEnd, R.drawable.icon_follow_comment_voice);
        setText(spannableString);

    }

    public void setExtraMsg(MomentEntity.ExtraMsgBean pMsg) {
        clearIndex();
        if (pMsg == null) return;
        content_buffer = new StringBuilder();
        String tips = pMsg.getTips();
        if (!TextUtils.isEmpty(tips)) {
            tipsStart = 0;
            tipsEnd = tips.length();
            content_buffer.append(tips);
        } else {
            // Only type "1" gets the default label [0,4); any other type leaves the range empty,
            // so setTag skips it.
            if (TextUtils.equals("1", pMsg.getType())) {
                tipsStart = 0;
                tipsEnd = 4;
                tips = "挑战一题";
                content_buffer.append("挑战一题");
            }
        }
        content_buffer.append(pMsg.getText());

        SpannableString spannableString = new SpannableString(content_buffer);
        setTag(spannableString, tips, tipsStart, tipsEnd, "#2D86FF", R.drawable.bg_follow_exercises_tag);
        setText(spannableString);

    }

    private void clearIndex() {
        tipsStart = 0;
        tipsEnd = 0;

        userTypeStart = 0;
        userTypeEnd = 0;

        voiceStart = 0;
        voiceEnd = 0;
    }

    public void setTag(SpannableString spannableString, String tagText, int tagStart, int tagEnd, String startColor, int bg_id) {
        // An empty range means the segment is absent, so nothing is inflated.
        if (tagStart == tagEnd) return;
        // A fresh view is inflated per call so each span gets its own bitmap.
        tagView = layoutInflater.inflate(R.layout.common_layout_textview_tags, null);
        tv_tag = (TextView) tagView.findViewById(R.id.tv_tags);
        tv_tag.setTextSize(tagTextSize);
        tv_tag.setTextColor(Color.parseColor(startColor));
        tv_tag.setText(tagText);
        tv_tag.setBackgroundResource(bg_id);
        tv_tag.setGravity(Gravity.CENTER);
        Bitmap tagBitmap = convertViewToBitmap(tagView);
        Drawable drawable = new BitmapDrawable(tagBitmap);
        // Bounds match the bitmap so the span reserves exactly the pill's measured width and
        // height.
        drawable.setBounds(0, 0, tagBitmap.getWidth(), tagBitmap.getHeight());
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The image span draws over the label characters in place of their text.
        spannableString.setSpan(imageSpan, tagStart, tagEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setTagImage(SpannableString spannableString, int tagStart, int tagEnd, int res_id) {
        Bitmap tagBitmap = BitmapFactory.decodeResource(getResources(), res_id);
        Drawable drawable = new BitmapDrawable(tagBitmap);
        // The icon is drawn at 20dp square whatever its intrinsic size.
        drawable.setBounds(0, 0, XesDensityUtils.dp2px(20.0F), XesDensityUtils.dp2px(20.0F));
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        spannableString.setSpan(imageSpan, tagStart, tagEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void setTextSpan(SpannableString spannableString, int tagStart, int tagEnd, String startColor) {
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(startColor)), tagStart, tagEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the tag take the size its text and background need; layout must follow
        // so the view has dimensions before the cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the bitmap held by the view's drawing cache rather than a separate copy.
        return view.getDrawingCache();
    }

}
