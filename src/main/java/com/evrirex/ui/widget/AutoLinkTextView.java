/*
 * Rewrites every text it is given while auto-linking is on: each http or https URL wrapped in
 * square brackets is shown as the bare URL with a clickable span, and a tap passes that URL to a
 * listener. setText sends the text through recogUrl, which fills the shared urlList and anchorList
 * with matches. genAutoLinkText then rebuilds the text from those two lists, so they stay valid
 * only between those two calls. The nested movement method maps touches to character offsets,
 * highlights a span on press and fires it on release. Existing clickable spans are kept, and only
 * text after the last one is scanned.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.ui.component.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明动态更新内容会重定义文字
 *
 */
public class AutoLinkTextView extends AppCompatTextView {
    // 合法链接正则匹配式
    private final String RULE = "\\[https?://[-=&:_~#@/%a-zA-Z0-9\\?\\.\\+]+\\]";

    // 记录匹配到的url
    private LinkedList<String> urlList;

    // 记录每个url在总文字中的开始和结束位置
    private LinkedList<UrlAnchor> anchorList;

    // 正则匹配式
    private Pattern pattern;

    // Url点击事件监听
    private OnUrlClickListener onUrlClickListener;

    /**
     * Read only inside setText, so changing it does not rework the current text; it takes effect
     * on the next setText call.
     */
    private boolean isAutoLinkOpened = true; // 是否开启自动识别链接的功能

    public boolean isAutoLinkOpened() {
        return isAutoLinkOpened;
    }

    public void setAutoLinkOpened(boolean autoLinkOpened) {
        isAutoLinkOpened = autoLinkOpened;
    }

    public AutoLinkTextView(Context context) {
        super(context, null);
        initParams();
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();
    }

    /**
     * Compiles the pattern once per view; the lists are reused and cleared on every recogUrl call.
     */
    private void initParams() {
        // 获取正则匹配式
        urlList = new LinkedList<String>();
        anchorList = new LinkedList<UrlAnchor>();
        pattern = Pattern.compile(RULE);
    }

    /**
     * With auto-linking on, the caller's buffer type is ignored: the result must be SPANNABLE, and
     * the movement method is installed so that taps reach the spans.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // 重写setText方法，
        // 先验证字符串中是否有合法的URL
        // 再设置文字，并赋予回调
        if (isAutoLinkOpened) {
            super.setText(recogUrl(text), BufferType.SPANNABLE);
            super.setMovementMethod(ClickableMovementMethod.getInstance());
        } else {
            super.setText(text, type);
        }
    }

    /**
     * 将字符串中合法的Url设置可点击的Span
     */
    private SpannableStringBuilder recogUrl(CharSequence text) {
        // Both stay 0 when the text has no clickable span; they are only read in the branch that
        // finds spans.
        int lastLinkStart = 0;
        int lastLinkEnd = 0;
        CharSequence srcText;
        if (text == null) {
            text = "";
        }
        // 记录最后一个可点击Span及其之前的文字
        CharSequence before = null;
        // 初始化
        urlList.clear();
        anchorList.clear();
        // 开始匹配
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Spans such as those produced by an earlier pass of this view survive because the builder
        // copies the spans of its source text.
        ClickableSpan[] spans = builder.getSpans(0, text.length(), ClickableSpan.class);
        if (spans.length > 0) {
            ClickableSpan span = spans[0];
            // Only the bounds of the span that comes last in the array are kept.
            for (int i = 0; i < spans.length; i++) {
                span = spans[i];
                lastLinkStart = builder.getSpanStart(span);
                lastLinkEnd = builder.getSpanEnd(span);
            }
            // Only the text after that span is searched, and all text up to the span's end becomes
            // the head of the result.
            srcText = text.subSequence(lastLinkEnd, text.length());
            before = text.subSequence(0, lastLinkEnd);
        } else {
            srcText = text;
        }
        Matcher matcher = pattern.matcher(srcText);
        while (matcher.find()) {
            // Any failure while recording a match stops the scan, and the matches found so far are
            // still used.
            try {
                UrlAnchor anchor = new UrlAnchor();
                anchor.start = matcher.start();
                anchor.end = matcher.end();
                anchorList.add(anchor);
                urlList.add(matcher.group());
            } catch (Throwable e) {
                break;
            }
        }
        return genAutoLinkText(before, srcText);
    }

    /**
     * 构造设置点击Url的Span
     *
     * @param srcText 待识别Url的文字
     */
    private SpannableStringBuilder genAutoLinkText(CharSequence before, CharSequence srcText) {
        // Starting from before keeps its spans at their original offsets, so new spans are placed
        // after them.
        SpannableStringBuilder builder;
        if (before != null) {
            builder = new SpannableStringBuilder(before);
        } else {
            builder = new SpannableStringBuilder();
        }
        // Every appended piece of srcText goes in through toString, so any styling inside the
        // scanned part is dropped. Only the no-match branch below keeps it.
        if (urlList.size() > 0) {
            if (1 == urlList.size()) {
                builder.append(srcText.toString().substring(0, anchorList.get(0).start));
                String temp = urlList.get(0);
                //去括号
                temp = temp.substring(1, temp.length() - 1);
                // The span begins at the builder's current length, so its bounds cover the
                // appended URL in the rebuilt text, whatever the offsets of the source.
                int index = builder.length();
                builder.append(temp);
                if (temp.length() > 2) {
                    UrlClickableSpan span = new UrlClickableSpan(getContext(), temp);
                    builder.setSpan(span, index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(srcText.toString().substring(anchorList.get(0).end));
            } else {
                // The first pass adds the leading text. Each non-last match is followed by the gap
                // up to the next match's start, and the last one is followed by the tail, so every
                // character of srcText outside a bracketed URL is kept in order.
                for (int i = 0; i < urlList.size(); i++) {
                    if (i == 0) {
                        builder.append(srcText.toString().substring(0, anchorList.get(0).start));
                    }
                    String temp = urlList.get(i);
                    //去括号
                    temp = temp.substring(1, temp.length() - 1);
                    // The last-match branch and the non-last branch below are exclusive, so each
                    // URL is appended exactly once.
                    if (i == urlList.size() - 1) {
                        int index = builder.length();
                        builder.append(temp);
                        if (temp.length() > 2) {
                            UrlClickableSpan span = new UrlClickableSpan(getContext(), temp);
                            builder.setSpan(span, index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        builder.append(srcText.toString().substring(anchorList.get(i).end));
                    }
                    if (i != urlList.size() - 1) {
                        int index = builder.length();
                        builder.append(temp);
                        if (temp.length() > 2) {
                            UrlClickableSpan span = new UrlClickableSpan(getContext(), temp);
                            builder.setSpan(span, index, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        builder.append(srcText.toString().substring(anchorList.get(i).end, anchorList.get(i + 1).start));
                    }
                }
            }
        } else {
            // With no match, srcText is appended as is, so its spans are kept.
            builder.append(srcText);
        }

        return builder;
    }

    /**
     * Shared by every instance through a lazily created singleton with no synchronization.
     */
    static class ClickableMovementMethod extends BaseMovementMethod {
        private static ClickableMovementMethod sInstance;

        public static ClickableMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new ClickableMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            // Only press and release are handled. Moves and cancels return false without touching
            // the selection.
            int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, so hits stay correct in scrolled text.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range returns every clickable span that touches the offset.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        //抬起
                        link[0].onClick(widget);

                    } else {//按下状态
                        // On press, the whole span is selected to give visual feedback. Returning
                        // true consumes the event, so the release also comes here.
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // A touch outside any link clears the highlight left by an earlier press.
                    Selection.removeSelection(buffer);
                }

            }

            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Starts each new text with no selection, so no old highlight is shown.
            Selection.removeSelection(text);
        }
    }


    /**
     * Spans look up this field when they are clicked, so a listener set after setText still
     * receives clicks.
     */
    public void setOnUrlClickListener(OnUrlClickListener l) {
        this.onUrlClickListener = l;
    }

    /**
     * 匹配到的url信息
     *
     */
    public class UrlAnchor implements Serializable {
        /**
         * Offsets are within the scanned text and include the surrounding brackets.
         */
        private static final long serialVersionUID = 1L;
        // url的开始位置
        public int start;
        // url的结束位置
        public int end;
    }

    /**
     * url点击的回调接口
     *
     */
    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }

    /**
     * 可点击的Span
     *
     */
    public class UrlClickableSpan extends ClickableSpan {
        private String url;
        private Context context;

        /**
         * The url held here is the match with its brackets removed.
         */
        public UrlClickableSpan(Context ctx, String url) {
            this.context = ctx;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // The click is dropped when no listener is set.
            if (!TextUtils.isEmpty(url)) {
                if (onUrlClickListener != null) {
                    onUrlClickListener.onUrlClick(url);
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The color is read through the global ContextManager context, not the view's own
            // context.
            super.updateDrawState(ds);
            //此处可进行扩展进行Span的设置
            ds.setColor(ContextManager.getContext().getColor(R.color.cpb_blue));
            ds.setUnderlineText(false);
        }
    }

}
