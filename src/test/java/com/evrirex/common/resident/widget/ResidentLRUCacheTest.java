package com.evrirex.common.resident.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resident notification's picture cache: least recently used pictures leave first and are recycled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResidentLRUCacheTest {

    @Test
    public void usedPictureStaysAndTheLeastRecentlyUsedOneIsEvictedAndRecycled() {
        ResidentLRUCache cache = new ResidentLRUCache(2);
        Bitmap a = picture();
        Bitmap b = picture();
        Bitmap c = picture();
        cache.put("a", a);
        cache.put("b", b);
        assertSame(a, cache.get("a"));

        cache.put("c", c);

        assertNull(cache.get("b"));
        assertTrue(b.isRecycled());
        assertSame(a, cache.get("a"));
        assertSame(c, cache.get("c"));
        assertFalse(a.isRecycled());
    }

    @Test
    public void checkKeepsAPictureFreshAndPuttingAKnownUrlAddsNothing() {
        ResidentLRUCache cache = new ResidentLRUCache(2);
        Bitmap a = picture();
        Bitmap b = picture();
        cache.put("a", a);
        cache.put("b", b);
        assertTrue(cache.check("a"));
        assertFalse(cache.check("x"));

        cache.put("b", picture());
        cache.put("c", picture());

        assertNull("a was refreshed by check, then b by put: a is the oldest", cache.get("a"));
        assertSame(b, cache.get("b"));
    }

    @Test
    public void recycledPictureIsAMiss() {
        ResidentLRUCache cache = new ResidentLRUCache(3);
        Bitmap a = picture();
        cache.put("a", a);
        a.recycle();

        assertNull(cache.get("a"));
        assertTrue(cache.getIndex("a") < 0);
    }

    private static Bitmap picture() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }
}
