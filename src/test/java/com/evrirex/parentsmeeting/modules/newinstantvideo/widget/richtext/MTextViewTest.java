package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.MyImageSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.PointSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.utils.ClickableMovementMethod;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.WavyLineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MTextViewTest {

    private static MutuallyTextEntity entity(int type, String text) {
        MutuallyTextEntity e = new MutuallyTextEntity();
        e.setType(type);
        e.setText(text);
        return e;
    }

    private static String lineText(MTextView.LINE line) {
        StringBuilder sb = new StringBuilder();
        for (Object o : line.line) {
            sb.append(o instanceof MTextView.SpanObject ? ((MTextView.SpanObject) o).source : (String) o);
        }
        return sb.toString();
    }

    @Test
    public void laysOutEntitiesLineByLineAndKeepsWordsWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MTextView tv = new MTextView(activity);
        List<MutuallyTextEntity> list = new ArrayList<>();
        list.add(entity(1, "hello world"));
        list.add(entity(8, "ab"));
        list.add(entity(7, "c"));
        tv.setMutuallyText(list);
        // Room for "hello w" and a little more, but not for "hello world".
        int width = Math.round(tv.getPaint().measureText("hello w")) + 1;
        tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        List<MTextView.LINE> lines = tv.getContentList();
        assertTrue(lines.size() >= 2);
        assertEquals("hello ", lineText(lines.get(0)));
        assertTrue(lineText(lines.get(1)).startsWith("world"));
        StringBuilder all = new StringBuilder();
        MTextView.SpanObject dot = null;
        MTextView.SpanObject wavy = null;
        for (MTextView.LINE line : lines) {
            all.append(lineText(line));
            for (Object o : line.line) {
                if (o instanceof MTextView.SpanObject && ((MTextView.SpanObject) o).span instanceof PointSpan) {
                    dot = (MTextView.SpanObject) o;
                } else if (o instanceof MTextView.SpanObject && ((MTextView.SpanObject) o).span instanceof WavyLineSpan) {
                    wavy = (MTextView.SpanObject) o;
                }
            }
        }
        assertEquals("hello worldabc", all.toString());
        assertNotNull(dot);
        assertNotNull(wavy);
        // A span's box ends at the bottom of its line, inside the measured view.
        assertTrue(dot.height > 0 && dot.y - dot.height >= 0 && dot.y <= tv.getMeasuredHeight());
        assertTrue(wavy.x >= dot.x + dot.width || wavy.y > dot.y);
    }

    @Test
    public void emptyListClearsEarlierText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MTextView tv = new MTextView(activity);
        List<MutuallyTextEntity> list = new ArrayList<>();
        list.add(entity(1, "old"));
        tv.setMutuallyText(list);
        tv.setMutuallyText(new ArrayList<MutuallyTextEntity>());
        tv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(tv.getContentList().isEmpty());
    }

    @Test
    public void tapOnLaidOutImageReachesItsSpan() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MTextView tv = new MTextView(activity);
        final int[] clicked = {0};
        MutuallyTextEntity e = entity(9, "");
        e.setWidth(40);
        e.setHeight(40);
        MyImageSpan span = new MyImageSpan(activity, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 0, e,
                type -> clicked[0] = type);
        SpannableStringBuilder text = new SpannableStringBuilder("ab ");
        text.setSpan(span, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMText(text);
        tv.setMovementMethod(ClickableMovementMethod.getInstance(null));
        tv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        MTextView.SpanObject so = (MTextView.SpanObject) tv.getContentList().get(0).line.get(2);
        assertEquals(40, so.width);
        float x = so.x + so.width / 2f;
        float y = so.y - so.height / 2f;
        long t = SystemClock.uptimeMillis();
        tv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(2, clicked[0]);
    }
}
