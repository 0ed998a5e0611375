/*
 * Maps this module's layout resource ids to their generated data-binding classes. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 7. getDataBinder
 * then requires the root view's tag to match that layout's expected tag string before it builds
 * the binding, and throws if the tag is missing or different. getLayoutId goes the other way, from
 * tag string to resource id. collectDependencies lists the mappers of two other libraries'
 * bindings. Ids and tags that are not in the tables give null or 0 rather than an error.
 */
package com.evrirex.unitybridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.unitybridge.databinding.ActivityUnityPlayerBindingImpl;
import com.evrirex.unitybridge.databinding.DialogGameLoadingBindingImpl;
import com.evrirex.unitybridge.databinding.DialogGameLoadingLiveBindingImpl;
import com.evrirex.unitybridge.databinding.DialogReadGameFurnitureBindingImpl;
import com.evrirex.unitybridge.databinding.DialogReadGameFurnitureListBindingImpl;
import com.evrirex.unitybridge.databinding.LottieTransLayoutBindingImpl;
import com.evrirex.unitybridge.databinding.ReadGameDisplayLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYUNITYPLAYER = 1;

  private static final int LAYOUT_DIALOGGAMELOADING = 2;

  private static final int LAYOUT_DIALOGGAMELOADINGLIVE = 3;

  private static final int LAYOUT_DIALOGREADGAMEFURNITURE = 4;

  private static final int LAYOUT_DIALOGREADGAMEFURNITURELIST = 5;

  private static final int LAYOUT_LOTTIETRANSLAYOUT = 6;

  private static final int LAYOUT_READGAMEDISPLAYLAYOUT = 7;

  /**
   * Keyed by R.layout id and valued by the local indices above, with capacity for the seven
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.activity_unity_player, LAYOUT_ACTIVITYUNITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.dialog_game_loading, LAYOUT_DIALOGGAMELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.dialog_game_loading_live, LAYOUT_DIALOGGAMELOADINGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.dialog_read_game_furniture, LAYOUT_DIALOGREADGAMEFURNITURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.dialog_read_game_furniture_list, LAYOUT_DIALOGREADGAMEFURNITURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.lottie_trans_layout, LAYOUT_LOTTIETRANSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evrirex.unitybridge.R.layout.read_game_display_layout, LAYOUT_READGAMEDISPLAYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get returns 0, the check fails and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag on a known layout is treated as a caller error rather than as an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYUNITYPLAYER: {
          // Each case accepts exactly one tag string. Any other tag, including one belonging to a
          // different layout, throws with the received value in the message.
          if ("layout/activity_unity_player_0".equals(tag)) {
            return new ActivityUnityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMELOADING: {
          if ("layout/dialog_game_loading_0".equals(tag)) {
            return new DialogGameLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMELOADINGLIVE: {
          if ("layout/dialog_game_loading_live_0".equals(tag)) {
            return new DialogGameLoadingLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_loading_live is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADGAMEFURNITURE: {
          if ("layout/dialog_read_game_furniture_0".equals(tag)) {
            return new DialogReadGameFurnitureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_read_game_furniture is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADGAMEFURNITURELIST: {
          if ("layout/dialog_read_game_furniture_list_0".equals(tag)) {
            return new DialogReadGameFurnitureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_read_game_furniture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTIETRANSLAYOUT: {
          if ("layout/lottie_trans_layout_0".equals(tag)) {
            return new LottieTransLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lottie_trans_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_READGAMEDISPLAYLAYOUT: {
          if ("layout/read_game_display_layout_0".equals(tag)) {
            return new ReadGameDisplayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for read_game_display_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers InnerLayoutIdLookup's class initialisation, so its map is
    // built only when a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id, or null for any id that InnerBrLookup does not hold.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below, which cover bindings defined outside this
    // module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evrirex.lib.contentbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names by BR id for convertBrIdToString and is built on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag strings to resource ids, the reverse of the tag checks in getDataBinder. Each entry pairs
   * the tag that getDataBinder expects with that layout's id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_unity_player_0", com.evrirex.unitybridge.R.layout.activity_unity_player);
      sKeys.put("layout/dialog_game_loading_0", com.evrirex.unitybridge.R.layout.dialog_game_loading);
      sKeys.put("layout/dialog_game_loading_live_0", com.evrirex.unitybridge.R.layout.dialog_game_loading_live);
      sKeys.put("layout/dialog_read_game_furniture_0", com.evrirex.unitybridge.R.layout.dialog_read_game_furniture);
      sKeys.put("layout/dialog_read_game_furniture_list_0", com.evrirex.unitybridge.R.layout.dialog_read_game_furniture_list);
      sKeys.put("layout/lottie_trans_layout_0", com.evrirex.unitybridge.R.layout.lottie_trans_layout);
      sKeys.put("layout/read_game_display_layout_0", com.evrirex.unitybridge.R.layout.read_game_display_layout);
    }
  }
}
