// Stand-in for the DanmakuFlameMaster class of the same name (not served by Maven Central).
package master.flame.danmaku.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.danmaku.model.BaseDanmaku;

/** A collection of danmaku, kept in time order. */
public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public synchronized void addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > item.time) {
            i--;
        }
        items.add(i, item);
    }

    public synchronized List<BaseDanmaku> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
