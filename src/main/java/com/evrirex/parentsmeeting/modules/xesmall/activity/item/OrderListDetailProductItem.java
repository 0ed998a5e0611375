/*
 * Binds one purchased product of an order to a row on the order detail screen. The row shows the
 * name with tag and subject badges, sections, price, teachers, gifts, a refund stamp, and action
 * buttons whose visibility comes from flags on the product. initViews must run before
 * bindListener, because the listeners attach to the views it finds. updateViews must run before
 * any tap, because every listener reads courseDetailEntity, which updateViews sets. Refund taps go
 * to the IOrderOpListener host or straight to DropCourseActivity. The change-course tap requests
 * eligibility through OrderDetailBll, and dataCallBack then shows a popup that dims the window
 * until it is dismissed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.DropCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseCardNewWelfarePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderProductGiveawayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.entity.DialogItemWithIconEntity;

import java.util.List;

/**
 * Holds the row's view references plus the order-wide entity given at construction, so the
 * product-level fields change with each updateViews call while the order-level fields stay fixed
 * for the instance.
 */
public class OrderListDetailProductItem implements AdapterItemInterface<OrderProductEntity> {

    private LinearLayout llWelfareList;
    private LinearLayout llWelfareContent;
    private TextView tvCourseName;
    private TextView tvCoursePrice;
    private TextView tvTime;
    private TextView tvChangeCourse;
    private TextView tvReturnCourse;
    private TextView tvReSelectCourse;
    private TextView tvHasChanged;
    private View vOperateLayout;
    private View vDividerLine;
    private View mRootView;
    private Activity mActivity;
    private TextView tvTeacher;
    private OrderDetailEntity mOrderDetailEntity;
    /**
     * The product from the most recent updateViews call. Every click handler reads it at tap time,
     * not at bind time, so a tap acts on whatever product the views currently show.
     */
    private OrderProductEntity courseDetailEntity;
    private ImageView ivHasReturn;
    /**
     * Copied from the order at construction and used as the order field of nearly every analytics
     * event and navigation call below.
     */
    private String orderNum;
    /**
     * May be null; both refund paths that use it check for null before calling, so without a host
     * those taps do nothing beyond logging.
     */
    private IOrderOpListener orderOpListener;
    private DialogItemWithIconEntity dialogItemWithIconEntity;
    private List<DialogItemWithIconEntity> courseLiist;
    /**
     * Filled from the second result object in dataCallBack; the cross-difficulty option's tap
     * handler reads its ruleId later, after the popup is shown.
     */
    private OrderChooseServiceEntity orderChooseServiceEntity;
    /**
     * Created on the first change-course check and reused by every later request from this row.
     */
    private DataLoadEntity dataLoadEntity;

    /**
     * orderDetailEntity must be non-null here, since getOrderNum is called on it before any other
     * use.
     */
    public OrderListDetailProductItem(Activity mActivity, OrderDetailEntity orderDetailEntity) {
        this.mActivity = mActivity;
        mOrderDetailEntity = orderDetailEntity;
        orderNum = orderDetailEntity.getOrderNum();
    }

    public IOrderOpListener getOrderOpListener() {
        return orderOpListener;
    }

    public void setOrderOpListener(IOrderOpListener orderOpListener) {
        this.orderOpListener = orderOpListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_order_list_detail;
    }

    /**
     * Looks up every view the other methods touch; the ids belong to the layout returned by
     * getLayoutResId.
     */
    @Override
    public void initViews(View rootView) {
        this.mRootView = rootView;
        tvCourseName = rootView.findViewById(R.id.tv_item_order_list_course_name);
        llWelfareContent = rootView.findViewById(R.id.rl_item_order_list_course_service_content);
        tvCoursePrice = rootView.findViewById(R.id.tv_item_order_list_course_price);
        tvTime = rootView.findViewById(R.id.tv_item_order_list_course_time);
        llWelfareList = rootView.findViewById(R.id.ll_course_item_welfare_list);
        ivHasReturn = rootView.findViewById(R.id.iv_order_course_item_has_return);
        tvTeacher = rootView.findViewById(R.id.tv_item_order_list_course_teacher_count);
        tvChangeCourse = rootView.findViewById(R.id.tv_item_order_list_course_change_course);
        tvReturnCourse = rootView.findViewById(R.id.tv_item_order_list_course_return);
        tvReSelectCourse = rootView.findViewById(R.id.tv_item_order_list_course_reselect);
        vOperateLayout = rootView.findViewById(R.id.ll_item_order_detail_operate);
        vDividerLine = rootView.findViewById(R.id.view_divider_course_order_list_detail_xesmal);
        tvHasChanged = rootView.findViewById(R.id.tv_item_order_list_course_changed);
    }

    /**
     * Each listener reads courseDetailEntity and other fields when tapped, so binding once is
     * enough even when updateViews later runs with other products.
     */
    @Override
    public void bindListener() {
        llWelfareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without gift detail data the tap does nothing, even though the gift section may
                // be visible because of giveaway infos.
                if (courseDetailEntity.getBuyGiftDetail() != null) {
                    CourseCardNewWelfarePager cardWelfareNw = new CourseCardNewWelfarePager(mActivity, courseDetailEntity.getBuyGiftDetail());
                    cardWelfareNw.show(v);
                    // Logs order number, order type label, product ids and gift ids, taken from
                    // four separate getUmsParam calls that each rebuild the same array.
                    XrsBury.showBury(mActivity.getResources().getString(R.string.me_show_05_09_001), getUmsParam()[0], getUmsParam()[1], getUmsParam()[2], getUmsParam()[3]);
                }
            }
        });
        tvChangeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIsCanChange();
            }
        });
        tvReturnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a refund can be cancelled, the tap only offers cancellation and returns
                // early, so the apply-refund paths below never run in that state.
                if (courseDetailEntity.enableReturnCancel()) {
                    // The id sent to cancelRefund is the student product id, not the product id,
                    // even though the listener parameter is called courseId.
                    final String courseId = String.valueOf(courseDetailEntity.getStuProductId());
                    // The comma-joined product ids of the whole order; this is empty when the
                    // order's first product has type 230, because getUmsParam then puts ids in the
                    // gift slot.
                    final String productId = getUmsParam()[2];
                    final String productType = String.valueOf(courseDetailEntity.getProductType());
                    final String productMsg = courseDetailEntity.getRefundProductMsg();
                    BuryUtil.click(R.string.me_click_05_09_020, orderNum, BuryUtil.getProductTypeNameByProductType(productType), productId, productId, productMsg);
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mActivity, (Application) BaseApplication.getContext(), false, 1);
                    confirmAlertDialog.setCancelShowText("取消").setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuryUtil.click(R.string.me_click_05_09_021, orderNum, BuryUtil.getProductTypeNameByProductType(productType), productId, productId, "cancel");
                        }
                    });
                    confirmAlertDialog.setVerifyShowText("确定").setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuryUtil.click(R.string.me_click_05_09_021, orderNum, BuryUtil.getProductTypeNameByProductType(productType), productId, productId, "define");
                            if (orderOpListener != null) {
                                orderOpListener.cancelRefund(courseId, productType);
                            }
                        }
                    });
                    // For a combined product the dialog warns that cancelling the refund also
                    // cancels it for the other courses of the combination; otherwise it asks for a
                    // plain confirmation.
                    confirmAlertDialog.initInfo(courseDetailEntity.isRefundProductTypeCompose() ? "该课程为组合课程，取消退费后该组合其他课程也会全部取消退费" : "确定取消退费吗");
                    confirmAlertDialog.showDialog();
                    return;
                }
                // Product type 100 hands the refund check to the host listener; every other type
                // opens DropCourseActivity directly with the student product id, type and order
                // number.
                if (courseDetailEntity.getProductType() == 100) {
                    final String productId = String.valueOf(courseDetailEntity.getProductId());
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.me_click_05_09_005), orderNum, getUmsParam()[1], getUmsParam()[2], getUmsParam()[3]);
                    XrsBury.clickBury(mActivity.getResources().getString(R.string.mall_click_05_14_003), orderNum, productId);
                    if (orderOpListener != null) {
                        // Arguments, in order: student product id, product id, product type, order
                        // number, and whether applying for a refund is currently enabled.
                        orderOpListener.checkRefund(String.valueOf(courseDetailEntity.getStuProductId()), String.valueOf(courseDetailEntity.getProductId()),
                                courseDetailEntity.getProductType(), orderNum, courseDetailEntity.enableReturnRefund());
                    }
                } else {
                    DropCourseActivity.openDropCourseActivity(mActivity, String.valueOf(courseDetailEntity.getStuProductId()), courseDetailEntity.getProductType(), orderNum);
                }
            }
        });
        tvReSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新选课
                if (courseDetailEntity.getProductType() == 230) {
                    // Takes the activity from the tapped view's context rather than mActivity; the
                    // cast assumes the row is inflated with an activity context.
                    Activity activity = (Activity) v.getContext();
                    OtherModuleEnter.startBrowser(activity, courseDetailEntity.getProductHref());
                } else {
                    // The home screen class, its opener method and the tab constant are all named
                    // by strings, so renaming them elsewhere is not caught at compile time.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.module.home.HomeActivity", "openHomeActivity",
                            new Class[]{
                                    Context.class
                                    , String.class
                            }, new Object[]{
                                    mActivity
                                    , ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_SEL_COURSE")
                            });
                    //首页选课
                    mActivity.finish();
                }
                // Logged after either branch, including after finish has been called on the
                // screen.
                BuryUtil.click(R.string.xesmall_click_05_09_014,
                        mOrderDetailEntity.getOrderNum(),
                        courseDetailEntity.getProductId());
            }
        });
        // Tapping anywhere else on the row opens the course detail page for the product id,
        // passing two empty strings and this screen's simple class name as the source.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到课程
                CourseDetailMallActivity.intentTo(mActivity
                        , String.valueOf(courseDetailEntity.getProductId())
                        , ""
                        , ""
                        , OrderListDetailActivity.class.getSimpleName());
                BuryUtil.click(R.string.xesmall_click_05_09_015,
                        mOrderDetailEntity.getOrderNum(),
                        courseDetailEntity.getProductId());
            }
        });
    }

    /**
     * Logs the click, then asks OrderDetailBll about the student product. The result arrives in
     * dataCallBack.onDataSucess, which expects objects[0] to be an int and objects[1] to be an
     * OrderChooseServiceEntity.
     */
    private void checkIsCanChange() {
        XrsBury.clickBury(mActivity.getResources().getString(R.string.mall_click_05_09_011), orderNum, "course", "" + courseDetailEntity.getProductId(), "");
        // The load state points at the drop-course content container id and is built once, so its
        // error and empty tips stay the same for repeated checks.
        if (null == dataLoadEntity) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_drop_course_content, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        OrderDetailBll orderDetailBll = new OrderDetailBll(mActivity);
        orderDetailBll.getCheckStuOrderCourses(100, 100, "" + courseDetailEntity.getStuProductId(), dataLoadEntity, dataCallBack);
    }

    /**
     * Every view state is set in both branches of each check, which keeps a reused row from
     * keeping the previous product's labels, stamps or buttons.
     */
    @Override
    public void updateViews(final OrderProductEntity productEntity, int position, Object objTag) {

        courseDetailEntity = productEntity;
        // Example: showName "Spring" with count "12" gives "Spring · 共12讲"; an empty showName with
        // "12" gives "共12讲"; "Spring" with an empty count gives just "Spring".
        if (!TextUtils.isEmpty(productEntity.getShowName()) || !TextUtils.isEmpty(productEntity.getTotalSections())) {
            tvTime.setVisibility(View.VISIBLE);
            String count = productEntity.getTotalSections();
            tvTime.setText(productEntity.getShowName());
            if (TextUtils.isEmpty(tvTime.getText())) {
                tvTime.setText("共" + count + "讲");
            } else if (!TextUtils.isEmpty(count)) {
                tvTime.append(" · 共" + count + "讲");
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }
        mOrderDetailEntity.getOrderStatus();

        tvCoursePrice.setVisibility(View.VISIBLE);
        setProductName(productEntity);
        // Builds one gift line. For gifts A×1 and B×2 it gives "A X 1 · B X 2", with the separator
        // only between entries.
        if (ListUtil.size(productEntity.getGiveAwayInfos()) > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < ListUtil.size(productEntity.getGiveAwayInfos()); i++) {
                OrderProductGiveawayEntity.GiveAwayInfoEntity giveAwayInfoEntity = productEntity.getGiveAwayInfos().get(i);
                stringBuilder.append(giveAwayInfoEntity.getProductName() + " " + "X " + giveAwayInfoEntity.getProductNum());
                if (i < productEntity.getGiveAwayInfos().size() - 1) {
                    stringBuilder.append(" · ");
                }

            }
            // Clears earlier rows first, so binding the same view again does not stack welfare
            // lines.
            llWelfareList.removeAllViews();
            String welfareDesc = productEntity.getWelfareDesc();
            llWelfareList.addView(getWelfareView(stringBuilder.toString(), welfareDesc));
            llWelfareContent.setVisibility(View.VISIBLE);
        } else {
            llWelfareContent.setVisibility(View.GONE);
        }
        // The promotional price is shown as given, with only the currency sign prefixed.
        SpannableString spanPrice = new SpannableString("¥" + productEntity.getPromPrice());
        tvCoursePrice.setText(spanPrice);
        setTeacher(productEntity);
        int productStatus = productEntity.getProductStatus();//-1:无状态/首次购买，1：已退款，2：已调课，3:退款处理中
        /**
         *     退费状态 -1:未退款（首次显示），1：已退款，2：已调课，3:退款处理中
         */
        if (productStatus == 1) {
            // Only statuses 1 and 3 show a stamp. Status 2 and any other value hide it and rely on
            // tvHasChanged further down.
            ivHasReturn.setImageResource(R.drawable.order_refund_pic);
            ivHasReturn.setVisibility(View.VISIBLE);

        } else if (productStatus == 3) {
            ivHasReturn.setImageResource(R.drawable.order_refund_checking_pic);
            ivHasReturn.setVisibility(View.VISIBLE);
        } else {
            ivHasReturn.setVisibility(View.GONE);
        }

        // If both flags are true, applying for a refund wins. Both states reuse one button and
        // differ only in label, text color and background.
        if (productEntity.enableReturnRefund()) {
            tvReturnCourse.setVisibility(View.VISIBLE);
            tvReturnCourse.setText("申请退费");
            tvReturnCourse.setTextColor(getColor(R.color.COLOR_858C96));
            tvReturnCourse.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ffffff_stroke_858c96_1dp);
        } else if (productEntity.enableReturnCancel()) {
            tvReturnCourse.setText("取消退费");
            tvReturnCourse.setVisibility(View.VISIBLE);
            tvReturnCourse.setTextColor(getColor(R.color.COLOR_FFFFFF));
            tvReturnCourse.setBackgroundResource(R.drawable.shape_corners_20_solid_ff5e50);
        } else {
            tvReturnCourse.setVisibility(View.GONE);
        }

        //重新选课 ： 课程退课成功可以重新选课
        int isResub = productEntity.getReSub();
        // Reselect codes 1 and 2 both show the button; code 2 only switches its label to "重新购买"
        // below.
        if (isResub == 1 || isResub == 2) {//1表示退款成功,2表示课程已过期
            isResub = 1;
        } else {
            isResub = 0;
        }
        tvReSelectCourse.setVisibility(isResub == 1 ? View.VISIBLE : View.GONE);
        if (productEntity.getReSub() == 2) {
            tvReSelectCourse.setText("重新购买");
        } else {
            tvReSelectCourse.setText("重新选课");
        }

        // This flag only affects whether the operate row and divider are shown. The refund button
        // itself follows enableReturnRefund and enableReturnCancel.
        boolean canReturn = productEntity.isCanReturn();//是否可退费
        //课程是否调课
        int isResetResub = 0;
        if (productEntity.getProductStatus() == 2) {
            isResetResub = 1;
        }

        tvChangeCourse.setVisibility(productEntity.isCanChange() ? View.VISIBLE : View.GONE);
        // The operate row and divider share one condition: change allowed, refund allowed,
        // reselect shown, or product already changed.
        vOperateLayout.setVisibility(productEntity.isCanChange() || canReturn || isResub == 1 || isResetResub == 1 ? View.VISIBLE : View.GONE);
        vDividerLine.setVisibility(productEntity.isCanChange() || canReturn || isResub == 1 || isResetResub == 1 ? View.VISIBLE : View.GONE);
        // A changed course shows a red notice. Otherwise a refund in progress with a message shows
        // that message in gray. INVISIBLE, unlike GONE, keeps the view's space in the layout.
        if (isResetResub == 1) {
            tvHasChanged.setText("课程已调换");
            tvHasChanged.setVisibility(View.VISIBLE);
            tvHasChanged.setTextColor(getColor(R.color.COLOR_FF5E50));
        } else if (!TextUtils.isEmpty(courseDetailEntity.getRefundProductMsg()) && (productStatus == 3)) {
            tvHasChanged.setTextColor(getColor(R.color.COLOR_858C96));
            tvHasChanged.setText(courseDetailEntity.getRefundProductMsg());
            tvHasChanged.setVisibility(View.VISIBLE);
        } else {
            tvHasChanged.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns order number, type label, product ids and gift ids, rebuilt on each call. The label
     * and the target slot depend only on the first product. For ids 11 and 12 with a first type
     * other than 230 the result is {orderNum, "course", "11,12", ""}. With a first type of 230 it
     * is {orderNum, "card", "", "11,12"}. An empty product list gives empty strings for the last
     * three, and a null order gives four nulls.
     */
    public String[] getUmsParam() {
        String params[] = new String[4];

        if (mOrderDetailEntity == null) {
            return params;
        }
        params[0] = orderNum;
        StringBuilder type = new StringBuilder();
        StringBuilder product = new StringBuilder();
        StringBuilder gift = new StringBuilder();
        if (ListUtil.isNotEmpty(mOrderDetailEntity.getProductInfoList())) {
            if (mOrderDetailEntity.getProductInfoList().get(0).getProductType() == 230) {
                type.append("card");
                for (int i = 0; i < mOrderDetailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        gift.append(",");
                    }
                    gift.append(mOrderDetailEntity.getProductInfoList().get(i).getProductId());
                }
            } else {
                type.append("course");
                for (int i = 0; i < mOrderDetailEntity.getProductInfoList().size(); i++) {
                    if (i != 0) {
                        product.append(",");
                    }
                    product.append(mOrderDetailEntity.getProductInfoList().get(i).getProductId());
                }
            }
        }

        params[1] = type.toString();
        params[2] = product.toString();
        params[3] = gift.toString();

        return params;
    }

    /**
     * Shows only the first name from each list, adding "等" when that list has more entries.
     * teacherIsTwo is true only when both lists are non-empty and is passed to
     * SubjectUtil.subName. Example: two school teachers and one foreign teacher give "授课:" + first
     * school name + "等", four spaces, then "外教:" + the foreign name.
     */
    private void setTeacher(OrderProductEntity productEntity) {
        List<CourseMallTeacherEntity> teacherInfos = productEntity.getTeacherInfos();
        List<CourseMallTeacherEntity> foreignTeacher = productEntity.getForeignTeacher();
        boolean teacherIsTwo = false;
        CourseMallTeacherEntity schoolTeacherName = null;
        CourseMallTeacherEntity foreignTeacherName = null;
        if (ListUtil.isNotEmpty(teacherInfos)
                && ListUtil.isNotEmpty(foreignTeacher)) {
            teacherIsTwo = true;
        }
        StringBuffer stringBuffer = new StringBuffer();
        if (teacherInfos != null && ListUtil.size(teacherInfos) > 0) {
            schoolTeacherName = teacherInfos.get(0);
            stringBuffer.append("授课:");
            stringBuffer.append(SubjectUtil.subName(schoolTeacherName.getTeacherName(), teacherIsTwo));
            if (teacherInfos.size() > 1) {
                stringBuffer.append("等");
            }
        }
        if (foreignTeacher != null && ListUtil.size(foreignTeacher) > 0) {
            // The four-space gap is added only when a school teacher part already precedes the
            // foreign teacher part.
            if (stringBuffer.length() > 0) {
                stringBuffer.append("    ");
            }
            foreignTeacherName = foreignTeacher.get(0);
            stringBuffer.append("外教:");
            stringBuffer.append(SubjectUtil.subName(foreignTeacherName.getTeacherName(), teacherIsTwo));
            if (foreignTeacher.size() > 1) {
                stringBuffer.append("等");
            }
        }
        if (ListUtil.size(teacherInfos) > 0 || ListUtil.size(foreignTeacher) > 0) {
            tvTeacher.setText(stringBuffer);
            tvTeacher.setVisibility(View.VISIBLE);
        } else {
            tvTeacher.setVisibility(View.GONE);
        }

    }

    /**
     * 筛选老师名字
     */
    private String subName(String teacherName) {

        if (TextUtils.isEmpty(teacherName)) return teacherName;
        if (teacherName.length() > 3) {
            return teacherName.substring(0, 3) + "…";
        }
        return teacherName;
    }

    /**
     * @param drawable drawable
     * @return Bitmap
     * @Description drawable转bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 组装商品名字
     *
     * @param productEntity
     */
    private void setProductName(final OrderProductEntity productEntity) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String tag = productEntity.getProductTag();
        if (!TextUtils.isEmpty(tag)) {
            Drawable drawableItem = DrawUtil.createDrawable(tag,
                    getColor(R.color.COLOR_F07737), getColor(R.color.COLOR_FFFFFF), 16, 15);
            VericalImageSpan imageSpan = new VericalImageSpan(drawableItem);
            SpannableString spanString = new SpannableString("sl  ");
            // The span covers "sl " (three characters), so the image replaces them and the last
            // space stays as a gap before the next part.
            spanString.setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanString);
        }
        if (!TextUtils.isEmpty(productEntity.getSubjectName())) {
            Drawable drawableItem = DrawUtil.create(productEntity.getSubjectName(),
                    R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            VericalImageSpan imageSpan = new VericalImageSpan(drawableItem);
            SpannableString spanString = new SpannableString("xk ");
            // Here the span covers only "xk", leaving the trailing space as the gap before the
            // product name.
            spanString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spanString);
        }

        if (!TextUtils.isEmpty(productEntity.getProductName())) {
            spannableStringBuilder.append(productEntity.getProductName());
        }
        tvCourseName.setText(spannableStringBuilder);
    }

    /**
     * Inflating with a null parent drops the layout's root parameters, so addView gives the row
     * default parameters from the LinearLayout. The status text is always made visible, even when
     * welfareTag is empty.
     */
    private View getWelfareView(String content, String welfareTag) {
        View view = View.inflate(mActivity, R.layout.layout_order_course_item_detail_welfare, null);
        TextView tvWelfare = view.findViewById(R.id.tv_order_course_item_welfare_name);
        TextView tv_order_course_item_welfare_status = view.findViewById(R.id.tv_order_course_item_welfare_status);
        tvWelfare.setText(content);
        tv_order_course_item_welfare_status.setVisibility(View.VISIBLE);
        tv_order_course_item_welfare_status.setText(welfareTag);
        return view;
    }

    int getColor(int color) {
        return mActivity.getResources().getColor(color);
    }

    /**
     * Runs after a successful eligibility check. It builds and shows a new popup every time, with
     * two options: same-outline change and cross-difficulty change.
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            int from = (int) objects[0];
            orderChooseServiceEntity = (OrderChooseServiceEntity) objects[1];
            //同年级同大纲调课 && 同年级跨难度调课
            View changeCourseView = View.inflate(mActivity, R.layout.pop_xesmall_change_course_list, null);
            // Restores full window opacity when the popup reports dismissal, undoing the 0.5 dim
            // that is applied right after it is shown.
            BlurPopupWindow.OnPopupDismissListener onPopupDismissListener =
                    new BlurPopupWindow.OnPopupDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1f, mActivity);
                        }
                    };
            final BlurPopupWindow mPopup = new BlurPopupWindow.Builder(mActivity)
                    .setShowAtLocationType(1)
                    .setContentView(changeCourseView)
                    .setOnPopupDismissListener(onPopupDismissListener)
                    .show(changeCourseView);
            setBackgroundAlpha(0.5f, mActivity);
            BuryUtil.show(R.string.show_05_09_026, orderNum, "" + courseDetailEntity.getProductId());
            ImageButton mIBClose = changeCourseView.findViewById(R.id.ib_xesmall_change_course_close);
            RelativeLayout rrChangeCourse = changeCourseView.findViewById(R.id.rr_xesmall_change_course_or_teacher_container);
            ImageView ivChangeCourseImage = changeCourseView.findViewById(R.id.iv_xesmall_change_time_or_teacher_image);
            TextView tvChangeCourseContent = changeCourseView.findViewById(R.id.tv_xesmall_change_time_or_teacher_content);
            TextView tvChangeCourseReason = changeCourseView.findViewById(R.id.tv_xesmall_change_time_or_teacher_reason);
            ImageView ivChangeCourseArrow = changeCourseView.findViewById(R.id.iv_xesmall_change_time_or_teacher_arrow);
            // Status 1 enables the option and shows total and remaining counts. Any other status
            // disables it and shows the status name in red with no arrow. A disabled view does not
            // deliver touch clicks to its OnClickListener, so the handlers set below only fire for
            // enabled options.
            if (orderChooseServiceEntity.sameOutlineCourse.status == 1) {
                rrChangeCourse.setEnabled(true);
                ivChangeCourseImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_xesmall_change_course_time_or_teacher_enable_red));
                tvChangeCourseContent.setTextColor(mActivity.getResources().getColor(R.color.COLOR_212831));
                tvChangeCourseReason.setTextColor(mActivity.getResources().getColor(R.color.COLOR_858C96));
                // If either count is empty, the helper returns early and the reason text keeps its
                // layout default.
                setChangeCourseOrTeacherReason(tvChangeCourseReason, orderChooseServiceEntity.sameOutlineCourse.totalTimes, orderChooseServiceEntity.sameOutlineCourse.remainingTimes);
                ivChangeCourseArrow.setVisibility(View.VISIBLE);
            } else {
                rrChangeCourse.setEnabled(false);
                ivChangeCourseImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_xesmall_change_course_time_or_teacher_disable));
                tvChangeCourseContent.setTextColor(mActivity.getResources().getColor(R.color.COLOR_878E9A));
                tvChangeCourseReason.setTextColor(mActivity.getResources().getColor(R.color.COLOR_EB002A));
                tvChangeCourseReason.setText(orderChooseServiceEntity.sameOutlineCourse.statusName);
                ivChangeCourseArrow.setVisibility(View.GONE);
            }

            RelativeLayout rrChangeDifficulty = changeCourseView.findViewById(R.id.rr_xesmall_change_difficulty_or_version_container);
            ImageView ivChangeDifficultyImage = changeCourseView.findViewById(R.id.iv_xesmall_change_difficulty_or_version_image);
            TextView tvChangeDifficultyContent = changeCourseView.findViewById(R.id.tv_xesmall_change_difficulty_or_version_content);
            TextView tvChangeDifficultyReason = changeCourseView.findViewById(R.id.tv_xesmall_change_course_difficulty_or_version_reason);
            ImageView ivChangeDifficultyArrow = changeCourseView.findViewById(R.id.iv_xesmall_change_difficulty_or_version_arrow);
            if (orderChooseServiceEntity.diffOutlineCourse.status == 1) {
                rrChangeDifficulty.setEnabled(true);
                ivChangeDifficultyImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_xesmall_cross_difficulty_change_course_enable_red));
                tvChangeDifficultyContent.setTextColor(mActivity.getResources().getColor(R.color.COLOR_212831));
                tvChangeDifficultyReason.setTextColor(mActivity.getResources().getColor(R.color.COLOR_858C96));
                setChangeCourseOrTeacherReason(tvChangeDifficultyReason, orderChooseServiceEntity.diffOutlineCourse.totalTimes, orderChooseServiceEntity.diffOutlineCourse.remainingTimes);
                ivChangeDifficultyArrow.setVisibility(View.VISIBLE);

            } else {
                rrChangeDifficulty.setEnabled(false);
                ivChangeDifficultyImage.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_xesmall_cross_difficulty_change_course_disable));
                tvChangeDifficultyContent.setTextColor(mActivity.getResources().getColor(R.color.COLOR_878E9A));
                tvChangeDifficultyReason.setTextColor(mActivity.getResources().getColor(R.color.COLOR_EB002A));
                tvChangeDifficultyReason.setText(orderChooseServiceEntity.diffOutlineCourse.statusName);
                ivChangeDifficultyArrow.setVisibility(View.GONE);
            }
            mIBClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopup.dismiss();
                }
            });
            rrChangeCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same-outline adjustment screen by class and method name strings
                    // with the student product id, then closes the popup and logs the click.
                    ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustSameOutlineCourseActivity",
                            "intentTo",
                            new Class[]{
                                    Activity.class
                                    , String.class
                            }, new Object[]{
                                    mActivity
                                    , "" + courseDetailEntity.getStuProductId()
                            });
                    mPopup.dismiss();
                    BuryUtil.click(R.string.click_05_09_027, orderNum, "" + courseDetailEntity.getProductId());
                }
            });
            rrChangeDifficulty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the cross-difficulty screen with false, the rule id from the
                    // eligibility result and the student product id, all matched to the Class
                    // array by position.
                    ReflexCenter.invokeMethodWithParams(
                            "com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity",
                            "openDifficultyCrossableCourseListFromXesmall",
                            new Class[]{
                                    Context.class
                                    , boolean.class
                                    , String.class
                                    , String.class
                            }, new Object[]{
                                    mActivity
                                    , false
                                    , "" + orderChooseServiceEntity.diffOutlineCourse.ruleId
                                    , String.valueOf(courseDetailEntity.getStuProductId())
                            });
                    mPopup.dismiss();
                    BuryUtil.click(R.string.click_05_09_028, orderNum, "" + courseDetailEntity.getProductId());
                }
            });
        }
    };


    /**
     * Builds the reason line with both numbers highlighted. Example: total " 2" and remaining "1"
     * are trimmed, giving "共2次调课机会, " with "2" colored, followed by "余1次" with "1" colored.
     * indexOf finds the number right after the first character. Two span objects are needed
     * because both parts end up in one builder, and one span object can only be attached once per
     * Spannable.
     */
    private void setChangeCourseOrTeacherReason(TextView tvChangeCourseReason, String total, String remaining) {
        if (TextUtils.isEmpty(total) || TextUtils.isEmpty(remaining)) {
            return;
        }
        total = total.trim();
        remaining = remaining.trim();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpanTotal = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.COLOR_FF5E50));
        ForegroundColorSpan foregroundColorSpanRemaining = new ForegroundColorSpan(mActivity.getResources().getColor(R.color.COLOR_FF5E50));

        //共2次调课机会
        String regex = "共" + total.trim() + "次调课机会" + ", ";
        SpannableString strTotal = new SpannableString(regex);

        strTotal.setSpan(foregroundColorSpanTotal, regex.indexOf(total),
                regex.indexOf(total) + total.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //余2次
        String regex2 = "余" + remaining.trim() + "次";
        SpannableString strRemaining = new SpannableString(regex2);
        strRemaining.setSpan(foregroundColorSpanRemaining, regex2.indexOf(remaining),
                regex2.indexOf(remaining) + remaining.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.append(strTotal);
        spannableStringBuilder.append(strRemaining);
        tvChangeCourseReason.setText(spannableStringBuilder);
    }

    /**
     * 退费监听
     */
    public interface IOrderOpListener {
        /**
         * Callers pass the student product id first and the product id as courseId.
         */
        public void checkRefund(String stuProductId, String courseId, int produceType, String orderNum, boolean enableReturnRefund);

        public void cancelRefund(String courseId, String productType);
    }

    /**
     * Changes the alpha of the whole window. The attributes must be written back with
     * setAttributes for the change to take effect. The popup code calls this with 0.5 on show and
     * 1 on dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }
}
