/*
 * Attaches tracking labels to a view as a tag and, on click, passes the view's id name, its
 * visible text and those labels to UmsAgent.onBehaviorTrack. InputViewTagInfo stores the non-empty
 * labels as a list under one tag key, and getViewTagInfo joins them back. uploadLogInfo takes text
 * from a TextView directly or by walking a ViewGroup's descendants. An exception while collecting
 * is caught and printed rather than passed to the caller.
 */
package com.evrirex.lib.analytics.umsagent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:视图的打点信息
 */
public class ViewTagLogHelper {
    /**
     * Tag key shared by InputViewTagInfo and getViewTagInfo.
     */
    private static final int BEGIN_TAG_INDEX = 0x2251;

    /**
     * @param view
     * @param userActionTag
     */
    public static void InputViewTagInfo(View view, String... userActionTag) {
        List<String> info = new ArrayList<>();
        int index = 0;
        // Null or empty labels are dropped, so ("click", "", null) stores ["click"]; calling with
        // no labels stores an empty list.
        for (index = 0; index < userActionTag.length; index++) {
            String tag = userActionTag[index];
            if (!TextUtils.isEmpty(tag)) {
                info.add(tag);
            }
        }
        // Replaces any labels stored on the view before.
        view.setTag(BEGIN_TAG_INDEX, info);
    }


    public static String getViewTagInfo(View view) {
        StringBuilder sb = new StringBuilder();
        Object obj = view.getTag(BEGIN_TAG_INDEX);
        // Labels are joined with no separator, so ["a", "b"] gives "ab"; an untagged view gives
        // "".
        if (obj != null && obj instanceof List) {
            List list = (List) obj;
            for (Object o : list) {
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /**
     * view点击后记录统计log
     *
     * @param view
     */
    public static void uploadLogInfo(View view, String info) {
        try {
            String viewName = null;
            try {
                // A view without a resource id makes this throw, which leaves viewName null. Only
                // the entry after the last "/" is kept, so "pkg:id/btn_ok" becomes "btn_ok".
                viewName = view.getContext().getResources().getResourceName(view.getId());
                if (!TextUtils.isEmpty(viewName)) {
                    viewName = viewName.substring(viewName.lastIndexOf("/") + 1);
                }
            } catch (Exception e) {
            }
            String viewcontentTextInfo = null;
            // Any TextView subclass takes this branch; a view that is neither a TextView nor a
            // ViewGroup sends null text.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                viewcontentTextInfo = textView.getText().toString();
            } else if (view instanceof ViewGroup) {
                ViewGroup viewParent = (ViewGroup) view;
                viewcontentTextInfo = getViewGroupTextInfo(viewParent, "");
            }

            String eventName = getViewTagInfo(view);
            UmsAgent.onBehaviorTrack(view.getContext(), viewName, viewcontentTextInfo, eventName, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到root的textView的内容信息
     *
     * @param root
     * @return
     */
    private static String getViewGroupTextInfo(ViewGroup root, String defaultInfo) {
        // Direct TextView children with text each add " - text" to the running string, and empty
        // ones are skipped.
        String viewIfno = defaultInfo;
        for (int index = 0; index < root.getChildCount(); index++) {
            View childView = root.getChildAt(index);
            if (childView instanceof TextView) {
                TextView childtext = (TextView) childView;
                String childTextInfo = childtext.getText().toString();
                if (!TextUtils.isEmpty(childTextInfo)) {
                    viewIfno += " - " + childtext.getText().toString();
                }
            } else if (childView instanceof ViewGroup) {
                ViewGroup childviewGroup = (ViewGroup) childView;
                // The recursion starts from the text gathered so far and its result gets another "
                // - " in front. A TextView "A" followed by a group holding "B" gives " - A", then
                // " - A - B", then " - - A - B".
                viewIfno = " - " + getViewGroupTextInfo(childviewGroup, viewIfno);
            }
        }
        return viewIfno;
    }
}
