/*
 * Drives the list on a study and book shelf page. Each row's view type picks a layout in
 * getItemLayout, and onBindData fills that layout. Most rows are BookList items; the statistics
 * row is read as StudyInfoBean.LearnData. The rows are feature buttons, a task banner, book cards,
 * activation entries, study statistics, recommendation cards and an SDK banner. Clicks go through
 * ARouter to web or native pages, go through JumpManager, scroll the host RecyclerView, or are
 * handed back to the host through OnTaskRewardListener. getBookDataList, which is the list without
 * a leading feature row, feeds the book manager page and the hasBook check used by the banner row.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.PermissionUtils.RequestPermission;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ShelfTaskItemInfo;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.bean.StudyInfoBean.BookData.BookList;
import com.garrora.publish.course.bean.TopFeatureBean;
import com.garrora.publish.course.fragment.OnStudyPageListener;
import com.garrora.publish.course.track.AiTeacherTrackUtil;
import com.garrora.publish.course.track.ShelfTrack;
import com.garrora.publish.course.widget.BookBannerView;
import com.garrora.publish.course.widget.BookBannerView.IOnOutJump;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookMainListAdapter extends BaseRecycleViewAdapter {

  /**
   * Built from the runtime class, so a subclass logs under its own simple name.
   */
  private final String TAG = getClass().getSimpleName();
  /**
   * Used for resources and image loading. It is also cast to LifecycleOwner when a task banner row
   * is bound, so it must be a lifecycle owner whenever a -4 row can appear.
   */
  private final Context context;
  /**
   * May be null. Every call through it is guarded, so a null listener turns reward and feature
   * clicks into no-ops.
   */
  private final OnTaskRewardListener mOnTaskRewardListener;
  /**
   * Read only when a task link has the path "/10006". Its layout manager is then cast to
   * LinearLayoutManager, so it must use one.
   */
  private final RecyclerView mRecyclerView;

  /** 当前高亮位置 */
  private int currentHighLight = -1;

  /** The rows of this adapter are BookList items. */
  @Override
  public List<BookList> getList() {
    return super.getList();
  }

  /**
   * The listener may be null. The RecyclerView passed in should be the one this adapter is
   * attached to, because task links scroll it.
   */
  public BookMainListAdapter(final Context context, final RecyclerView mRecyclerView,
      final OnTaskRewardListener listener) {
    this.context = context;
    this.mRecyclerView = mRecyclerView;
    this.mOnTaskRewardListener = listener;
  }

  /**
   * Receives the URLs that the -6 SDK banner wants opened outside. It must be set before such a
   * banner can jump, since the callback calls it without a check.
   */
  private IOnOutJump onOutJumpListener;

  public void setOnSdkBannerOutLinkListener(IOnOutJump listener) {
    this.onOutJumpListener = listener;
  }

  private OnStudyPageListener onStudyPageListener;

  public void setOnStudyPageListener(OnStudyPageListener onStudyPageListener) {
    this.onStudyPageListener = onStudyPageListener;
  }

  /**
   * Copies the adapter's rows into a new list, so removing the header never changes the data being
   * shown. Only index 0 is checked, and only its raw type field. Example: raw types [1, -4, 0, 0]
   * give [-4, 0, 0], while [-4, 1, 0] is returned unchanged. An empty list comes back as a new
   * empty list.
   */
  public List<BookList> getBookDataList() {
    List<BookList> bookDataListList = getList();
    List<BookList> bookListList = new ArrayList();
    bookListList.addAll(bookDataListList);
    if (ObjectUtils.isNotEmpty(bookListList)) {
      BookList item = bookListList.get(0);
      if (item.type == 1) {
        bookListList.remove(0);
      }
    }
    return bookListList;
  }

  /**
   * Types -1 and -3 return at once; the rest go through layoutId. Any type not listed, including 0
   * for book cards, falls to main_rcy_item. For type 1 the layout depends on the same channel
   * check that onBindData uses, so the view ids looked up there exist in the inflated layout.
   */
  @Override
  public int getItemLayout(int type) {
    int layoutId = 0;
    if (type == -1) {
      return R.layout.main_rcy_item_space;
    } else if (type == -3) { // 还没有激活的书本列表
      return R.layout.main_study_no_book_list;
    } else if (type == -2) { // 学习数据统计
      layoutId = R.layout.main_study_data;
    } else if (type == 1) { // 图片按钮组
      if (BookStageHelper.isChannelExternal()) {
        layoutId = R.layout.main_study_item_features_sdk;
      } else {
        layoutId = R.layout.main_study_item_features;
      }
    } else if (type == -4) {
      layoutId = R.layout.main_study_item_task;
    } else if (type == -5) {
      layoutId = R.layout.main_rcy_op_item;
    } else if (type == -6) {
      layoutId = R.layout.main_study_sdk_banner_wrapper;
    } else {
      layoutId = R.layout.main_rcy_item;
    }
    return layoutId;
  }

  /**
   * A non-empty recommend_tag forces -5, whatever the item's own type is. Otherwise the item's
   * type field is used. Any exception is caught and the row becomes type 0. For example, a null
   * item skips the first check, then throws on reading type, and binds as a book card.
   */
  @Override
  public int getItemViewType(int position) {
    try {
      BookList bookList = (BookList) getItem(position);
      if (ObjectUtils.isNotEmpty(bookList) && ObjectUtils.isNotEmpty(bookList.recommend_tag)) {
        return -5;
      }
      return bookList.type;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Linear scan over the rows. The type comes from getItemViewType, so a row with a recommend_tag
   * reports -5 and never matches, even when its raw type is 0.
   */
  private boolean hasCard(String id) {
    List<BookList> bookList = getList();
    for (int i = 0; i < bookList.size(); i++) {
      if (getItemViewType(i) == 0 && bookList.get(i).unionid.equals(id)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Binds one row by its view type. setOnClickListener replaces any earlier listener, so each
   * rebinding of a recycled view installs handlers for the current item. Types with no branch here
   * bind nothing.
   */
  @Override
  public void onBindData(int position, ItemViewHolder holder) {

    // Shared by the -1 and -3 branches. Both look up the same activate view id in their own
    // layouts.
    View selectBooks;
    int type = getItemViewType(position);
    if (type == 1) {
      // The external layout has six fixed tiles. Each feature is matched to a tile by comparing
      // its title text with a string resource. A feature whose title matches no resource is not
      // shown, and a tile with no matching feature keeps what its layout, or an earlier binding,
      // put there.
      if (BookStageHelper.isChannelExternal()) {
        BookList bookList = (BookList) getItem(position);
        ConstraintLayout cl_correct = holder.findViewById(R.id.cl_correct);
        ImageView iv_correct_icon = holder.findViewById(R.id.iv_correct_icon);
        TextView tv_correct_title = holder.findViewById(R.id.tv_correct_title);

        ConstraintLayout cl_scan = holder.findViewById(R.id.cl_scan);
        ImageView iv_scan_icon = holder.findViewById(R.id.iv_scan_icon);
        TextView tv_scan_title = holder.findViewById(R.id.tv_scan_title);

        ConstraintLayout cl_active = holder.findViewById(R.id.cl_active);
        ImageView iv_active_icon = holder.findViewById(R.id.iv_active_icon);
        TextView tv_active_title = holder.findViewById(R.id.tv_active_title);

        ConstraintLayout cl_wrong = holder.findViewById(R.id.cl_wrong);
        ImageView iv_wrong_icon = holder.findViewById(R.id.iv_wrong_icon);
        TextView tv_wrong_title = holder.findViewById(R.id.tv_wrong_title);

        ConstraintLayout cl_exercise = holder.findViewById(R.id.cl_exercise);
        ImageView iv_exercise_icon = holder.findViewById(R.id.iv_exercise_icon);
        TextView tv_exercise_title = holder.findViewById(R.id.tv_exercise_title);

        ConstraintLayout cl_anytime = holder.findViewById(R.id.cl_anytime);
        ImageView iv_anytime_icon = holder.findViewById(R.id.iv_anytime_icon);
        TextView tv_anytime_title = holder.findViewById(R.id.tv_anytime_title);
        // With no features, no tile is filled and no listener is set, so a recycled view keeps the
        // content and click handlers from its earlier binding.
        if (ObjectUtils.isNotEmpty(bookList) && ObjectUtils.isNotEmpty(bookList.topFeatures)) {
          for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
            if (context
                .getResources()
                .getString(R.string.main_shelf_feature_intelligent_correction)
                .equals(topFeatureBean.getTitleText())) { // 智能批改

              iv_correct_icon.setImageDrawable(topFeatureBean.getIconLink());
              tv_correct_title.setText(topFeatureBean.getTitleText());
            } else if (context
                .getResources()
                .getString(R.string.main_shelf_feature_scan_learning)
                .equals(topFeatureBean.getTitleText())) { // 扫一扫学习

              iv_scan_icon.setImageDrawable(topFeatureBean.getIconLink());
              tv_scan_title.setText(topFeatureBean.getTitleText());
            } else if (context
                .getResources()
                .getString(R.string.main_shelf_feature_activate_product)
                .equals(topFeatureBean.getTitleText())) { // 激活商品

              iv_active_icon.setImageDrawable(topFeatureBean.getIconLink());
              tv_active_title.setText(topFeatureBean.getTitleText());
            } else if (context
                .getResources()
                .getString(R.string.main_shelf_feature_mistake_notebook)
                .equals(topFeatureBean.getTitleText())) { // 错题本

              iv_wrong_icon.setImageDrawable(topFeatureBean.getIconLink());
              tv_wrong_title.setText(topFeatureBean.getTitleText());
            } else if (context
                .getResources()
                .getString(R.string.main_shelf_feature_intelligent_practice)
                .equals(topFeatureBean.getTitleText())) { // 智能练习

              iv_exercise_icon.setImageDrawable(topFeatureBean.getIconLink());
              tv_exercise_title.setText(topFeatureBean.getTitleText());
            } else if (context
                .getResources()
                .getString(R.string.main_shelf_feature_anytime_ask)
                .equals(topFeatureBean.getTitleText())) { // 随时问

              // Here the URL doubles as a visibility switch: only the exact value "showAsk" shows
              // this tile. All other tiles keep the visibility their layout gives them.
              if ("showAsk".equals(topFeatureBean.getUrl())) {
                cl_anytime.setVisibility(View.VISIBLE);
                iv_anytime_icon.setImageDrawable(topFeatureBean.getIconLink());
                tv_anytime_title.setText(topFeatureBean.getTitleText());
              } else {
                cl_anytime.setVisibility(View.GONE);
              }
            }
          }

          // Each handler scans topFeatures again at click time, matching by title. If two features
          // share a title, both are routed, so one click can open two pages.
          cl_correct.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_intelligent_correction)
                        .equals(topFeatureBean.getTitleText())) { // 智能批改
                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });
          cl_scan.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_scan_learning)
                        .equals(topFeatureBean.getTitleText())) { // 扫一扫学习
                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });
          cl_active.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_activate_product)
                        .equals(topFeatureBean.getTitleText())) { // 激活商品
                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });
          cl_wrong.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_mistake_notebook)
                        .equals(topFeatureBean.getTitleText())) { // 错题本
                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });
          cl_exercise.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_intelligent_practice)
                        .equals(topFeatureBean.getTitleText())) { // 智能练习
                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });

          cl_anytime.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  for (TopFeatureBean topFeatureBean : bookList.topFeatures) {
                    if (context
                        .getResources()
                        .getString(R.string.main_shelf_feature_anytime_ask)
                        .equals(topFeatureBean.getTitleText())) { // 随时问

                      jumpopFeature(topFeatureBean);
                    }
                  }
                }
              });
        }

      } else {
        // The internal layout builds a new features adapter on every bind. It is attached only
        // when there are features; otherwise featureRcy keeps whatever adapter an earlier binding
        // gave it. The click listener is set on the new adapter either way.
        BookList bookList = (BookList) getItem(position);
        RecyclerView featureRcy = holder.findViewById(R.id.featureRcy);
        MineShelfFeaturesAdapter adapter = new MineShelfFeaturesAdapter();
        if (ObjectUtils.isNotEmpty(bookList)
            && ObjectUtils.isNotEmpty(bookList.topFeatures)
            && ObjectUtils.isNotEmpty(adapter)) {
          featureRcy.setAdapter(adapter);
          adapter.setList(bookList.topFeatures);
          adapter.notifyDataSetChanged();
        }
        // The routing matches jumpopFeature. Jump type 1 hands the title to the host through
        // onFeatureClick. Any other jump type opens the URL in the web view page, if there is one.
        // The null check on the jump type comes before it is compared with 1.
        adapter.setOnItemClickListener(
            (view, itemPosition) -> {
              TopFeatureBean topFeatureBean = (TopFeatureBean) adapter.getItem(itemPosition);
              if (ObjectUtils.isNotEmpty(topFeatureBean)
                  && ObjectUtils.isNotEmpty(topFeatureBean.getJumpType())) {

                if (topFeatureBean.getJumpType() == 1) {
                  if (ObjectUtils.isNotEmpty(mOnTaskRewardListener)
                      && ObjectUtils.isNotEmpty(topFeatureBean.getTitleText())) {
                    mOnTaskRewardListener.onFeatureClick(topFeatureBean.getTitleText());
                  }
                } else {

                  if (ObjectUtils.isNotEmpty(topFeatureBean.getUrl())) {

                    ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", topFeatureBean.getUrl())
                        .navigation();
                    // Tracking runs after navigation. An event is sent only if the URL equals one
                    // of the two cloud-configured URLs; any other URL sends none.
                    if (topFeatureBean
                        .getUrl()
                        .equals(BookCloudControlManager.getInstance.getBrushQuestion())) {
                      ShelfTrack.testBookClick();
                    } else if (topFeatureBean
                        .getUrl()
                        .equals(BookCloudControlManager.getInstance.getServicePaper())) {
                      ShelfTrack.testPaperClick();
                    }
                  }
                }
              }
            });
      }

    } else if (type == -4) { // 任务中心的任务化列表
      // The task row needs a non-null shelfTaskBean, because the banner adapter and the click
      // handler read its list directly. Only the "all tasks" link checks it for null.
      BookList bookList = (BookList) getItem(position);
      Banner taskBanner = holder.findViewById(R.id.task_banner);

      TextView mineShelfTaskTitle = holder.findViewById(R.id.main_shelf_my_task_title);
      TextView allTaskIcon = holder.findViewById(R.id.allTask);

      // Opens the task center URL in the web view page. If the bean is missing, the click does
      // nothing.
      allTaskIcon.setOnClickListener(
          new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              if (bookList.shelfTaskBean != null) {
                ARouter.getInstance()
                    .build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", bookList.shelfTaskBean.getTask_center_url())
                    .navigation();
              }
            }
          });

      StudyTaskBannerAdapter taskBannerAdapter =
          new StudyTaskBannerAdapter(context, bookList.shelfTaskBean.getLists());

      // position1 indexes the same list that was given to the banner adapter, so the clicked task
      // is read from the data of this binding.
      taskBannerAdapter.setOnItemClickListener(
          (view, position1) -> {
            ShelfTaskItemInfo shelfTaskItemInfo = bookList.shelfTaskBean.getLists().get(position1);
            if (shelfTaskItemInfo == null) {
              return;
            }
            // A missing status counts as 1, and 1 is handled exactly like 0, the unfinished state.
            int status =
                shelfTaskItemInfo.getStatus() == null ? 1 : shelfTaskItemInfo.getStatus().intValue();
            switch (status) {
              case 1:
              case 0: // 未完成
                // The unfinished click is tracked with the config id, or 0 when that id is null.
                // Because of the empty catch, any exception while routing ends the click without a
                // message.
                try {

                  AiTeacherTrackUtil.taskUnFinishClick(
                      shelfTaskItemInfo.getTask_config_id() == null
                          ? 0
                          : shelfTaskItemInfo.getTask_config_id().intValue());

                  // With no jump type, the click stops here, after tracking.
                  if (shelfTaskItemInfo.getJump_type() == null) {
                    return;
                  }
                  if (shelfTaskItemInfo.getJump_type() == 1) { // web内部链接
                    ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", shelfTaskItemInfo.getJump_link())
                        .navigation();
                  } else if (shelfTaskItemInfo.getJump_type() == 3) { // MK游戏内部链接

                    // The classroom page opens only when both ids are non-empty. The task user id
                    // goes through String.valueOf, so a null id is sent as the text "null".
                    if (ObjectUtils.isNotEmpty(shelfTaskItemInfo.getBook_grade_unionid())
                        && ObjectUtils.isNotEmpty(shelfTaskItemInfo.getSource_unionid())) {
                      BookLogger.i(
                          TAG,
                          "TaskList-enterCourseActivity-Info"
                              + GsonUtil.getInstance().objToJson(shelfTaskItemInfo));
                      ARouter.getInstance()
                          .build("/mk/ClassroomActivity")
                          .withString("key_level_id", shelfTaskItemInfo.getBook_grade_unionid())
                          .withString("key_resource_id", shelfTaskItemInfo.getSource_unionid())
                          .withString("key_task_id", String.valueOf(shelfTaskItemInfo.getTask_user_id()))
                          .withBoolean("key_is_show_tab", false)
                          .withBoolean("key_is_leap_picture", false)
                          .withString("cocos_view_mode", "vertical")
                          .withBoolean("key_is_leap", false)
                          .withString("key_from", "scan")
                          .navigation();
                    }
                  } else {

                    // This covers every jump type other than 1 and 3. A null link ends the click.
                    String jumpLink = shelfTaskItemInfo.getJump_link();
                    if (jumpLink == null) {
                      return;
                    }

                    // Replacing '#' with "%23" stops Uri.parse from cutting the link at a
                    // fragment, so everything up to the query stays in the path. getPath decodes
                    // "%23" back to '#'.
                    String encodedPath =
                        jumpLink.replace("#", "%23");
                    // 获取路径
                    Uri uri = Uri.parse(encodedPath);
                    String path = uri.getPath();
                    if (Objects.equals(path, "/10006")) {
                      if (ObjectUtils.isEmpty(mRecyclerView)
                          || ObjectUtils.isEmpty(mRecyclerView.getLayoutManager())) {
                        return;
                      }
                      LinearLayoutManager layoutManager =
                          (LinearLayoutManager) mRecyclerView.getLayoutManager();
                      layoutManager.scrollToPositionWithOffset(2, 0);
                    } else {
                      JumpManager.Companion.getInstance()
                          .jumpDefault(shelfTaskItemInfo.getJump_link());
                    }
                  }
                } catch (Exception e) {
                }
                break;
              // The finished-but-unclaimed state is tracked first, with failures swallowed. The
              // reward is then requested only when both the listener and the task user id are
              // present.
              case 2: // 待领取
                int configId = 0;
                try {
                  configId =
                      shelfTaskItemInfo.getTask_config_id() == null
                          ? 0
                          : shelfTaskItemInfo.getTask_config_id().intValue();
                  AiTeacherTrackUtil.taskFinishClick(configId);

                } catch (Exception e) {
                }

                if (mOnTaskRewardListener != null && shelfTaskItemInfo.getTask_user_id() != null) {
                  mOnTaskRewardListener.onTaskRewardReceive(shelfTaskItemInfo.getTask_user_id());
                }

                break;
              // The completed state only shows a toast. Any status other than 0 to 3 falls through
              // the switch and does nothing.
              case 3: // 已完成
                ToastUtils.show("当前任务已完成");
                break;
            }
          });

      // The banner follows the page lifecycle, which needs context to be a LifecycleOwner. Slides
      // change every 5000 ms when looping is on.
      taskBanner.addBannerLifecycleObserver((LifecycleOwner) context);
      taskBanner.setIndicator(new RectangleIndicator(context));
      taskBanner.setLoopTime(5000);
      // Looping is turned off only for exactly one task. A null or empty list fails the first
      // check and takes the looping branch. Example: sizes 1, 0 and 3 give no loop, loop and loop.
      if (ObjectUtils.isNotEmpty(bookList.shelfTaskBean.getLists())
          && bookList.shelfTaskBean.getLists().size() <= 1) {
        taskBanner.isAutoLoop(false);
        taskBanner.setAdapter(taskBannerAdapter, false);
      } else {
        taskBanner.isAutoLoop(true);
        taskBanner.setAdapter(taskBannerAdapter, true);
      }

    } else if (type == 0) {
      // Book card for an activated book.
      BookList item = (BookList) getItem(position);

      ImageView imageView = (ImageView) holder.findViewById(R.id.surfaceImg);
      ImageView icon_intelligent = (ImageView) holder.findViewById(R.id.iv_intelligent_tag_icon);
      ImageView image_study_img = (ImageView) holder.findViewById(R.id.image_study_status);
      TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);
      TextView itemSubject = (TextView) holder.findViewById(R.id.item_subject);
      TextView itemGrade = (TextView) holder.findViewById(R.id.item_grade);
      TextView itemSemester = (TextView) holder.findViewById(R.id.item_semester);
      TextView itemBookStatus = (TextView) holder.findViewById(R.id.study_book_status);
      TextView tab_title = (TextView) holder.findViewById(R.id.tab_title);
      TextView manage = (TextView) holder.findViewById(R.id.manage);
      TextView study_book_passed =
          (TextView) holder.findViewById(R.id.study_book_passed); // 已结课的tag标签内容

      // Sends the book rows, without the leading feature row, to the manager page as JSON. If
      // serialization gives an empty result, the page is not opened.
      manage.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ShelfTrack.clickLearnTopManageTrack();
              String jsonString = GsonUtil.getInstance().objToJson(getBookDataList());
              if (ObjectUtils.isNotEmpty(jsonString)) {
                ARouter.getInstance()
                    .build("/course/BookManagerActivity")
                    .withString("key_common_business_data", jsonString)
                    .navigation();
              }
            }
          });

      // Shows the section header and the manage link only on the first book card after the top
      // rows: at position 0; at 1 after a feature or task row; at 2 after feature+task or
      // feature+banner; at 3 when a feature row is at 0 and a banner at 2. Example: types [1, -4,
      // -6, 0] show the header at position 3.
      if ((position == 1 && (getItemViewType(0) == 1 || getItemViewType(0) == -4))
          || (position == 2 && (getItemViewType(0) == 1 && getItemViewType(1) == -4))
          || (position == 2 && getItemViewType(0) == 1 && getItemViewType(1) == -6)
          || (position == 3 && getItemViewType(0) == 1 && getItemViewType(2) == -6)
          || position == 0) {
        tab_title.setVisibility(View.VISIBLE);
        if (BookStageHelper.isChannelExternal()) {
          manage.setVisibility(View.GONE);
        } else {
          manage.setVisibility(View.VISIBLE);
        }
      } else {
        tab_title.setVisibility(View.GONE);
        manage.setVisibility(View.GONE);
      }

      // Only the value 1 shows the intelligent tag; any other value hides it.
      if (item.is_intellect == 1) {
        icon_intelligent.setVisibility(View.VISIBLE);
      } else {
        icon_intelligent.setVisibility(View.GONE);
      }
      // Asks CommonUtil for a cover URL sized 90×120 dp, converted to pixels. The same default
      // drawable serves as placeholder and as error image.
      ImageLoadingUtil.loadImg(
          context,
          CommonUtil.getAliPicUrl(
              item.column_img,
              ScreenUtil.dip2px(ContextManager.getContext(), 90),
              ScreenUtil.dip2px(ContextManager.getContext(), 120)),
          R.drawable.main_list_default_icon,
          R.drawable.main_list_default_icon,
          imageView);

      // An empty title uses INVISIBLE, so the card keeps its layout height. Subject, grade and
      // semester use GONE and collapse.
      if (!TextUtils.isEmpty(item.column_title)) {
        itemTitle.setText(item.column_title);
        itemTitle.setVisibility(View.VISIBLE);
      } else {
        itemTitle.setVisibility(View.INVISIBLE);
      }

      if (!TextUtils.isEmpty(item.show_subject)) {
        itemSubject.setVisibility(View.VISIBLE);
        itemSubject.setText(item.show_subject);
      } else {
        itemSubject.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(item.show_grade)) {
        itemGrade.setText(item.show_grade);
        itemGrade.setVisibility(View.VISIBLE);
      } else {
        itemGrade.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(item.show_semester)) {
        itemSemester.setVisibility(View.VISIBLE);
        itemSemester.setText(item.show_semester);
      } else {
        itemSemester.setVisibility(View.GONE);
      }

      // Status is drawn only when both fields are present; otherwise the status text, icon and
      // ended tag are hidden here.
      if (!TextUtils.isEmpty(item.is_expire) && !TextUtils.isEmpty(item.learn_status)) {

        fillStudyBookStatus(
            itemBookStatus, image_study_img, item.is_expire, item.learn_status, study_book_passed);

      } else {
        itemBookStatus.setVisibility(View.GONE);
        image_study_img.setVisibility(View.GONE);
        study_book_passed.setVisibility(View.GONE);
      }

    } else if (type == -1) {
      // Both activation entries request the camera permission first. The tracking event is sent
      // right after the request is started, whatever the permission outcome; the "1" here and the
      // "0" for the -3 row tell the two entries apart.
      selectBooks = holder.findViewById(R.id.activate);
      selectBooks.setOnClickListener(
          v -> {
            initPermission(10007);
            CommonAioTrackUtil.clickLearnActiveAddTrack("1");
          });
    } else if (type == -3) {

      // Activation prompt shown when no book has been activated. Its cover uses 8 dp rounded
      // corners and a default image that depends on the channel.
      BookList uiBookData = (BookList) getItem(position);

      ImageView topImg = holder.findViewById(R.id.list_empty_image);
      ImageLoadingUtil.loadRoundedCorners(
          topImg,
          uiBookData.column_img,
          BookStageHelper.isChannelExternal()
              ? R.drawable.icon_default_active_new
              : R.drawable.icon_default_active,
          topImg,
          ScreenUtil.dip2px(context, 8.0f),
          0);

      selectBooks = holder.findViewById(R.id.activate);
      selectBooks.setOnClickListener(
          v -> {
            initPermission(10006);
            CommonAioTrackUtil.clickLearnActiveAddTrack("0");
          });

    } else if (type == -2) {
      // This row holds learning statistics, not a BookList. The three tiles reuse the same child
      // ids, so each lookup goes through its own tile view rather than the holder.
      StudyInfoBean.LearnData learnData = (StudyInfoBean.LearnData) getItem(position);
      View watchMinuteView = holder.findViewById(R.id.watch_vedio_minute);
      TextView study_time = watchMinuteView.findViewById(R.id.minute_title);
      study_time.setText(context.getResources().getString(R.string.main_study_time));
      TextView minuteNumber = watchMinuteView.findViewById(R.id.minute_number);
      TextView minuteNumberText = watchMinuteView.findViewById(R.id.minute_text);
      minuteNumberText.setText(context.getResources().getString(R.string.main_study_time_unit));
      // 跳转学习图表
      watchMinuteView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ARouter.getInstance().build("/course/StudyTrackActivity").navigation();
            }
          });
      View daysView = holder.findViewById(R.id.study_days);
      TextView study_days = daysView.findViewById(R.id.minute_title);
      study_days.setText(context.getResources().getString(R.string.main_study_day));
      TextView study_day_number = daysView.findViewById(R.id.minute_number);
      TextView study_day_number_text = daysView.findViewById(R.id.minute_text);
      study_day_number_text.setText(context.getResources().getString(R.string.main_study_day_unit));
      // 跳转学习图表
      daysView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ARouter.getInstance().build("/course/StudyTrackActivity").navigation();
            }
          });

      View cardsNumberView = holder.findViewById(R.id.get_cards_number);
      TextView cards_title = cardsNumberView.findViewById(R.id.minute_title);
      cards_title.setText(context.getResources().getString(R.string.main_get_cards));
      TextView cards_number = cardsNumberView.findViewById(R.id.minute_number);

      TextView cards_unit_text = cardsNumberView.findViewById(R.id.minute_text);
      cards_unit_text.setText(context.getResources().getString(R.string.main_get_cards_unit));

      // A null duration shows "--". Otherwise TimeUtil formats it, while days and cards go through
      // dayToValue, which also turns "0" into "--".
      if (learnData.duration != null) {
        minuteNumber.setText(TimeUtil.sToValue(learnData.duration));
      } else {
        minuteNumber.setText("--");
      }

      if (learnData.learn_day != null) {
        study_day_number.setText(dayToValue(learnData.learn_day));
      } else {
        study_day_number.setText("--");
      }

      if (learnData.user_card_num != null) {
        cards_number.setText(dayToValue(learnData.user_card_num));
      } else {
        cards_number.setText("--");
      }

    } else if (type == -5) { // *************** 推荐模块 **************
      // Recommendation card. It reuses the book card layout fields and adds the recommendation
      // text and tag, but has no intelligent tag or study status.
      BookList item = (BookList) getItem(position);

      ImageView imageView = (ImageView) holder.findViewById(R.id.surfaceImg);
      TextView itemTitle = (TextView) holder.findViewById(R.id.item_title);
      TextView itemSubject = (TextView) holder.findViewById(R.id.item_subject);
      TextView itemGrade = (TextView) holder.findViewById(R.id.item_grade);
      TextView itemSemester = (TextView) holder.findViewById(R.id.item_semester);
      TextView itemBookStatus = (TextView) holder.findViewById(R.id.study_book_status);
      TextView tab_title = (TextView) holder.findViewById(R.id.tab_title);
      TextView manage = (TextView) holder.findViewById(R.id.manage);
      TextView study_book_passed =
          (TextView) holder.findViewById(R.id.study_book_passed); // 已结课的tag标签内容
      TextView tv_recommendation = (TextView) holder.findViewById(R.id.introduceText);
      TextView tv_recommend_tag = (TextView) holder.findViewById(R.id.hotText);
      tv_recommendation.setText(item.recommendation);
      tv_recommend_tag.setText(item.recommend_tag);

      manage.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ShelfTrack.clickLearnTopManageTrack();
              String jsonString = GsonUtil.getInstance().objToJson(getBookDataList());
              if (ObjectUtils.isNotEmpty(jsonString)) {
                ARouter.getInstance()
                    .build("/course/BookManagerActivity")
                    .withString("key_common_business_data", jsonString)
                    .navigation();
              }
            }
          });

      // The same header rule as for book cards, without the two cases that follow a banner row.
      if ((position == 1 && (getItemViewType(0) == 1 || getItemViewType(0) == -4))
          || (position == 2 && (getItemViewType(0) == 1 && getItemViewType(1) == -4))
          || position == 0) {
        tab_title.setVisibility(View.VISIBLE);
        if (BookStageHelper.isChannelExternal()) {
          manage.setVisibility(View.GONE);
        } else {
          manage.setVisibility(View.VISIBLE);
        }
      } else {
        tab_title.setVisibility(View.GONE);
        manage.setVisibility(View.GONE);
      }

      ImageLoadingUtil.loadImg(
          context,
          CommonUtil.getAliPicUrl(
              item.column_img,
              ScreenUtil.dip2px(ContextManager.getContext(), 90),
              ScreenUtil.dip2px(ContextManager.getContext(), 120)),
          R.drawable.main_list_default_icon,
          R.drawable.main_list_default_icon,
          imageView);

      if (!TextUtils.isEmpty(item.column_title)) {
        itemTitle.setText(item.column_title);
        itemTitle.setVisibility(View.VISIBLE);
      } else {
        itemTitle.setVisibility(View.INVISIBLE);
      }

      if (!TextUtils.isEmpty(item.show_subject)) {
        itemSubject.setVisibility(View.VISIBLE);
        itemSubject.setText(item.show_subject);
      } else {
        itemSubject.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(item.show_grade)) {
        itemGrade.setText(item.show_grade);
        itemGrade.setVisibility(View.VISIBLE);
      } else {
        itemGrade.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(item.show_semester)) {
        itemSemester.setVisibility(View.VISIBLE);
        itemSemester.setText(item.show_semester);
      } else {
        itemSemester.setVisibility(View.GONE);
      }
    } else if (type == -6) {
      // SDK banner row. The second setCurBannerType call decides the final type, HAS_BOOK or
      // NO_BOOK, from hasBook. Outward jumps go to onOutJumpListener.
      BookList item = (BookList) getItem(position);
      BookBannerView bookBannerView = holder.findViewById(R.id.book_sdk_banner_view);
      bookBannerView.setCurBannerType(BookBannerView.BannerType.HAS_BOOK);
      bookBannerView.setCurBannerType(
          hasBook() ? BookBannerView.BannerType.HAS_BOOK : BookBannerView.BannerType.NO_BOOK);
      bookBannerView.setJumpOutBlock(
          url -> {
            onOutJumpListener.onOutJump(url);
          });
      bookBannerView.setDataList(item.bannerList);
    }
  }

  /**
   * Reads the raw type field of the list without its leading feature row. A recommended item whose
   * raw type is 0 counts as a book here, even though it binds as -5.
   */
  private boolean hasBook() {
    List<BookList> bookDataList = getBookDataList();
    if (ObjectUtils.isNotEmpty(bookDataList)) {
      for (int i = 0; i < bookDataList.size(); i++) {
        if (bookDataList.get(i).type == 0) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Jump type 1 hands the feature title to the host. Otherwise a non-empty URL opens in the web
   * view page, and one of two tracking events is sent when the URL equals a cloud-configured URL.
   */
  private void jumpopFeature(TopFeatureBean topFeatureBean) {
    if (topFeatureBean.getJumpType() == 1) {
      if (ObjectUtils.isNotEmpty(mOnTaskRewardListener)
          && ObjectUtils.isNotEmpty(topFeatureBean.getTitleText())) {
        mOnTaskRewardListener.onFeatureClick(topFeatureBean.getTitleText());
      }
    } else {
      if (ObjectUtils.isNotEmpty(topFeatureBean.getUrl())) {
        ARouter.getInstance()
            .build("/bookcommon/DsWebViewActivity")
            .withString("web_url_load_key", topFeatureBean.getUrl())
            .navigation();
        if (topFeatureBean.getUrl().equals(BookCloudControlManager.getInstance.getBrushQuestion())) {
          ShelfTrack.testBookClick();
        } else if (topFeatureBean.getUrl().equals(BookCloudControlManager.getInstance.getServicePaper())) {
          ShelfTrack.testPaperClick();
        }
      }
    }
  }

  /** 按 is_expire（是否结课）与 learn_status（学习状态）设置书本状态展示 */
  private void fillStudyBookStatus(
      TextView textView,
      ImageView imageStudyView,
      String is_expire,
      String learn_status,
      TextView study_book_passed) {

    // Not ended: the status text is shown, and the completion icon appears only for learn_status
    // "2". Any other learn_status leaves the text and its styling as an earlier binding of this
    // recycled view set them.
    if ("0".equals(is_expire)) { // 未结课
      imageStudyView.setVisibility(View.GONE);
      study_book_passed.setVisibility(View.GONE);
      textView.setVisibility(View.VISIBLE);

      if ("0".equals(learn_status)) {
        textView.setText(context.getResources().getString(R.string.main_start_study_content));
        textView.setTextColor(Color.parseColor("#FF6C5C"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
      } else if ("1".equals(learn_status)) {
        textView.setText(context.getResources().getString(R.string.main_continue_study_content));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_ff6c5c_6));
      } else if ("2".equals(learn_status)) { // 已完成
        textView.setText(context.getResources().getString(R.string.main_strong_study_content));
        imageStudyView.setVisibility(View.VISIBLE);
        imageStudyView.setImageDrawable(
            context.getResources().getDrawable(R.drawable.main_study_book_complete_icon));
        textView.setTextColor(Color.parseColor("#0F141A"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
      }

    } else {
      // Ended: the text is styled by learn_status and then hidden, so only the ended tag is
      // visible. The overdue icon is set on an image that stays hidden.
      if ("0".equals(learn_status)) {
        textView.setText(context.getResources().getString(R.string.main_start_study_content));
        textView.setTextColor(Color.parseColor("#EB3642"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
      } else if ("1".equals(learn_status)) {
        textView.setText(context.getResources().getString(R.string.main_continue_study_content));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_ff6c5c_6));
      } else if ("2".equals(learn_status)) { // 已完成
        textView.setText(context.getResources().getString(R.string.main_strong_study_content));
        textView.setTextColor(Color.parseColor("#0F141A"));
        textView.setBackground(
            context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
      }
      textView.setVisibility(View.GONE);
      imageStudyView.setVisibility(View.GONE);
      study_book_passed.setVisibility(View.VISIBLE);
      imageStudyView.setImageDrawable(
          context.getResources().getDrawable(R.drawable.main_study_book_overdue_icon));
    }
  }

  /** 点击高亮效果 */
  public void setCurrentClickPosition(int position) {
    // Calls notifyDataSetChanged, so every visible row is rebound, not only the two whose
    // highlight changed.
    currentHighLight = position;
    notifyDataSetChanged();
  }

  public int getCurrentHighLight() {
    return currentHighLight;
  }

  /**
   * Requests only the camera permission, using the top activity cast to FragmentActivity, so that
   * activity must be one. On success the camera page opens. Both failure callbacks hand their
   * denied lists to PermissionUtils together with the top activity.
   */
  private void initPermission(int requestCode) {

    String[] perArray = {PermissionStr.CAMERA};

    RequestPermission requestPermission =
        new RequestPermission() {
          @Override
          public void onRequestPermissionSuccess() { // 相机权限通过后执行
            ARouter.getInstance()
                .build("/course/BookCameraActivity")
                .withInt("wake_request_code_watch_key", 10009)
                .withString("key_camera_name", "激活商品")
                .navigation();
          }

          @Override
          public void onRequestPermissionFailure(List<String> permissionDeniedWithAskRemind) {
            PermissionUtils.permissionFailure(
                permissionDeniedWithAskRemind, null, ActivityUtils.getTopActivity());
          }

          @Override
          public void onRequestPermissionFailureWithAskNeverAgain(
              List<String> permissionDeniedForever, List<String> permissionDeniedWithAskRemind) {
            PermissionUtils.permissionFailure(
                permissionDeniedForever,
                permissionDeniedWithAskRemind,
                ActivityUtils.getTopActivity());
          }
        };

    PermissionUtils.requestPermission(
        (FragmentActivity) ActivityUtils.getTopActivity(), requestPermission, false, false, perArray);
  }

  /**
   * Turns "0" into "--", caps values above 999999 as "999999+", and turns non-numeric input into
   * "--". Other values come back exactly as given, so "007" stays "007" and "-3" stays "-3".
   * Example: "1000000" gives "999999+" and "42" gives "42".
   */
  private String dayToValue(String day) {
    try {
      long dayLong = Long.parseLong(day);
      if (dayLong == 0) {
        return "--";
      }
      if (dayLong > 999999) {
        return "999999+";
      }
      return day;
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return "--";
  }

  /**
   * Implemented by the host. onTaskRewardReceive gets the task user id of a task waiting to be
   * claimed. onFeatureClick gets the title of a feature whose jump type is 1.
   */
  public interface OnTaskRewardListener {
    void onTaskRewardReceive(int userTaskId); // 领取任务奖励

    void onFeatureClick(String featureName); // 前往功能
  }
}
