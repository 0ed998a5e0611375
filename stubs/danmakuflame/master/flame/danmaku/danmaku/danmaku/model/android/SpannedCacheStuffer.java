// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.model.android;

import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.danmaku.model.BaseDanmaku;

/** Cache stuffer that measures styled (spanned) text as well as plain text. */
public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        if (danmaku.textSize > 0) {
            paint.setTextSize(danmaku.textSize);
        }
        float width = text instanceof Spanned
                ? StaticLayout.getDesiredWidth(text, paint)
                : paint.measureText(text.toString());
        danmaku.paintWidth = width + 2 * danmaku.padding;
    }
}
