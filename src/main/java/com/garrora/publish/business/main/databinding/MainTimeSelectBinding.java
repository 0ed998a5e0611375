/*
 * Keeps references to the ten views of the main_time_select layout: six WheelView columns, a
 * LinearLayout container, a cancel image and two text views. inflate builds the layout and passes
 * its root to bind. bind looks the ids up in alphabetical order of their names and returns a
 * binding only if all of them are found. The first absent id ends the search and is named in the
 * thrown NullPointerException, so later ids are never checked.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.garrora.publish.business.main.R;

/**
 * A view Binding holding the layout {@link R.layout#main_time_select}.
 */
public final class MainTimeSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WheelView day;

  public final WheelView hour;

  public final WheelView min;

  public final WheelView month;

  public final WheelView second;

  public final LinearLayout timepicker;

  public final ImageView wheelViewCancel;

  public final TextView wheelViewOk;

  public final TextView wheelViewTitle;

  public final WheelView year;

  private MainTimeSelectBinding(ConstraintLayout rootView, WheelView day, WheelView hour,
      WheelView min, WheelView month, WheelView second, LinearLayout timepicker,
      ImageView wheelViewCancel, TextView wheelViewOk, TextView wheelViewTitle, WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.wheelViewCancel = wheelViewCancel;
    this.wheelViewOk = wheelViewOk;
    this.wheelViewTitle = wheelViewTitle;
    this.year = year;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  public static MainTimeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainTimeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, because inflating with
    // attach set to true returns the parent instead of the layout root.
    View root = inflater.inflate(R.layout.main_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainTimeSelectBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if day, hour and min are present but month is absent, the break happens while id
    // equals R.id.month. The message then names month, and second through year are never searched.
    missingId: {
      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.wheel_view_cancel;
      ImageView wheelViewCancel = rootView.findViewById(id);
      if (wheelViewCancel == null) {
        break missingId;
      }

      id = R.id.wheel_view_ok;
      TextView wheelViewOk = rootView.findViewById(id);
      if (wheelViewOk == null) {
        break missingId;
      }

      id = R.id.wheel_view_title;
      TextView wheelViewTitle = rootView.findViewById(id);
      if (wheelViewTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new MainTimeSelectBinding((ConstraintLayout) rootView, day, hour, min, month, second,
          timepicker, wheelViewCancel, wheelViewOk, wheelViewTitle, year);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message
    // readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
