package com.garrora.photo.camera.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Action sheet asked for by the result page's script (showActionsheet): one row per entry of the
 * JSON list it is given, and a cancel row. Tapping an entry hands that entry's JSON back to the
 * OnItemClickListener.
 */
public class ResultFeedDialog extends DialogFragment {
    private static final String ARG_JSON = "json";
    private OnItemClickListener mOnItemClickListener;
    private boolean mShowing;

    public interface OnItemClickListener {
        void onItemClick(String json);
    }

    public static ResultFeedDialog newInstance(String json) {
        ResultFeedDialog dialog = new ResultFeedDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_JSON, json);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show(FragmentManager manager) {
        mShowing = true;
        show(manager, "ResultFeedDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        JSONArray items = readItems(getArguments() == null ? null : getArguments().getString(ARG_JSON));
        for (int i = 0; i < items.length(); i++) {
            final Object item = items.opt(i);
            content.addView(createRow(labelOf(item), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item instanceof String ? JSONObject.quote((String) item) : String.valueOf(item));
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            }));
        }
        content.addView(createRow("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        }));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mShowing = false;
    }

    private TextView createRow(String text, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor("#303233"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * The list is the JSON itself when it is an array, otherwise the first array inside the
     * object. Anything unreadable gives no entries.
     */
    private static JSONArray readItems(String json) {
        if (json == null) {
            return new JSONArray();
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
            JSONObject object = new JSONObject(trimmed);
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                JSONArray array = object.optJSONArray(keys.next());
                if (array != null) {
                    return array;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    private static String labelOf(Object item) {
        if (item instanceof JSONObject) {
            JSONObject object = (JSONObject) item;
            String label = object.optString("title", null);
            if (label == null) {
                label = object.optString("text", null);
            }
            return label == null ? object.toString() : label;
        }
        return String.valueOf(item);
    }
}
