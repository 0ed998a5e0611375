package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.evrirex.lib.framework.utils.ScreenUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decides whether a touch falls on one of the page's native-reported rectangles, and
 * X5WebViewCallbackClient uses that answer to choose between the web view and the views beneath
 * it. updateRect replaces the rectangle list from JSON, and consumeEvent tests each touch point
 * against it. With an empty list no touch is claimed.
 */
public class X5TouchEventConsumer implements TouchEventConsumeListener{

    /**
     * A copy-on-write list, so consumeEvent iterates over a snapshot and a concurrent updateRect
     * cannot make that loop throw.
     */
    private List<Rect> mRect;

    public X5TouchEventConsumer(){
        mRect = new CopyOnWriteArrayList<Rect>();
    }

    @Override
    public boolean consumeEvent(MotionEvent event) {
        boolean result = false;

        float x = event.getX();
        float y = event.getY();

        for(Rect rect: mRect){
            // Edges are inclusive on all four sides, so a point exactly on the right or bottom
            // edge still counts as a hit.
            if(rect.left <= x && x <= rect.right){
                if(rect.top <= y && y <= rect.bottom){
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public void updateRect(JSONObject rect){
        float density = ScreenUtils.getScreenDensity();

        // The old rectangles are dropped first. If the JSON fails partway, the list keeps only the
        // entries read before the error, or none if "rect" is missing.
        mRect.clear();
        try {
            JSONArray jsonArray = rect.getJSONArray("rect");
            if(jsonArray != null && jsonArray.length() > 0){
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    double x = jsonObject.getDouble("x");
                    double y = jsonObject.getDouble("y");
                    double width = jsonObject.getDouble("width");
                    double height = jsonObject.getDouble("height");
                    Rect r = new Rect();
                    // Page units are scaled by screen density to view pixels. For example, x=10,
                    // y=20, width=100, height=50 at density 2 gives left 20, top 40, right 220,
                    // bottom 140.
                    r.left = (int) (x* density);
                    r.right = (int) ((x+width)*density);
                    r.top = (int) (y* density);
                    r.bottom = (int) ((y+height)*density);
                    mRect.add(r);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
