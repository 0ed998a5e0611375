/*
 * Fills one course card from a CourseMallEntity. initViews looks up and caches every child view
 * once, and updateViews then stores the entity and runs a fixed sequence of private setters. Each
 * setter reads only the stored entity and writes one region of the card: the title with its tag
 * images, the date line, the second title, the difficulty, the three teacher blocks, the status,
 * the struck-through original price and the current price. Most setters set a view both VISIBLE
 * and GONE depending on the data, so a reused card view does not keep a hidden or shown state left
 * by a previous course.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

/**
 * 课程卡片
 */
public class CourseCardItem implements AdapterItemInterface<CourseMallEntity> {

	private Context context;
	private CourseMallEntity entity;
	private Drawable imgShowTime;

	public CourseCardItem(Context context) {
		this.context = context;
	}

	//课程名字行数
	private int nameMaxLine;
	//是否使用课程名字行数生效
	private boolean nameMaxLineEnable;

	@Override
	public int getLayoutResId() {
		return R.layout.item_course_card;
	}

	private TextView tvCourseName;
	private TextView tvSecondTitle;
	private TextView tvDifficulty;
	private TextView tvDate;
	private View vMainTeacherContainer;
	private ImageView ivMainTeacherHead;
	private TextView tvMainTeacherName;
	private TextView tvMainTeacherDesc;
	private View vForeignTeacherContainer;
	private ImageView ivForeignTeacherHead;
	private TextView tvForeignTeacherName;
	private TextView tvForeignTeacherDesc;
	private View vTutorTeacherContainer;
	private ImageView ivTutorTeacherHead;
	private TextView tvTutorTeacherName;
	private TextView tvTutorTeacherDesc;
	private View vLine;
	private TextView tvStatus;
	private TextView tvOriginalPrice;
	private TextView tvCurPrice;

	@Override
	public void initViews(View convertView) {
		tvCourseName = convertView.findViewById(R.id.tv_course_card_name);
		tvSecondTitle = convertView.findViewById(R.id.tv_course_card_second_title);
		tvDifficulty = convertView.findViewById(R.id.tv_course_card_difficult);
		tvDate = convertView.findViewById(R.id.tv_course_card_date);
		vMainTeacherContainer = convertView.findViewById(R.id.rl_course_card_main_teacher_container);
		ivMainTeacherHead = convertView.findViewById(R.id.iv_course_card_main_teacher_head);
		tvMainTeacherName = convertView.findViewById(R.id.tv_course_card_main_teacher_name);
		tvMainTeacherDesc = convertView.findViewById(R.id.tv_course_card_main_teacher_desc);
		vForeignTeacherContainer = convertView.findViewById(R.id.rl_course_card_foreign_teacher_container);
		ivForeignTeacherHead = convertView.findViewById(R.id.iv_course_card_foreign_teacher_head);
		tvForeignTeacherName = convertView.findViewById(R.id.tv_course_card_foreign_teacher_name);
		tvForeignTeacherDesc = convertView.findViewById(R.id.tv_course_card_foreign_teacher_desc);
		vTutorTeacherContainer = convertView.findViewById(R.id.rl_course_card_tutor_teacher_container);
		ivTutorTeacherHead = convertView.findViewById(R.id.iv_course_card_tutor_teacher_head);
		tvTutorTeacherName = convertView.findViewById(R.id.tv_course_card_tutor_teacher_name);
		tvTutorTeacherDesc = convertView.findViewById(R.id.tv_course_card_tutor_teacher_desc);
		vLine = convertView.findViewById(R.id.v_course_card_line);
		tvStatus = convertView.findViewById(R.id.tv_course_card_status);
		tvOriginalPrice = convertView.findViewById(R.id.tv_course_card_original_price);
		tvCurPrice = convertView.findViewById(R.id.tv_course_card_price);

	}

	@Override
	public void bindListener() {

	}

	@Override
	public void updateViews(CourseMallEntity object, int position, Object extraData) {
		// Must be assigned before the setters run, because each of them reads this field rather
		// than taking the entity as a parameter.
		this.entity = object;
		setCourseName();
		setCourseDate();
		setCourseSecondTitle();
		setCourseDifficulty();
		setCourseTeacher();
		setCourseStatus();
		setCourseOriginPrice();
		setCoursePrice();
	}

	/**
	 * 课程名称设置
	 */
	private void setCourseName() {
		// Builds the title as up to three inline tag images followed by the plain course name, in
		// the order pre-sale, group-buy, subject, name.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		//是否预售
		if (entity.getPromotionEntity() != null && entity.getPromotionEntity().isPreSale()) {
			Drawable drawable = DrawUtil.create("预售", R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
			VericalImageSpan span = new VericalImageSpan(drawable);
			SpannableString string = new SpannableString("sl  ");
			// The span covers indexes 0 to 3 of the four-character placeholder "sl  ", so the
			// image replaces "sl " and the fourth character stays as a real space between the tag
			// and what follows.
			string.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(string);
		}
		//是否拼团
		if (entity.getPromotionEntity()!=null&&entity.getPromotionEntity().isGroupOn()){
			Drawable drawable = DrawUtil.create("拼团", R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
			VericalImageSpan span = new VericalImageSpan(drawable);
			SpannableString string = new SpannableString("go  ");
			string.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(string);
		}
		//科目
		if (!TextUtils.isEmpty(entity.getSubjectName())) {
			Drawable drawable = DrawUtil.create(entity.getSubjectName(), R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
			VericalImageSpan span = new VericalImageSpan(drawable);
			SpannableString string = new SpannableString("xk ");
			// Here the placeholder is "xk " and the span covers only indexes 0 to 2, so the image
			// replaces "xk" and the one trailing space is left as the gap before the course name.
			string.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(string);
		}
		//课程名称
		if (!TextUtils.isEmpty(entity.getCourseName())) {
			builder.append(entity.getCourseName());
		}
		tvCourseName.setText(builder);
		//如果有行数限制，要进行设置
		if (nameMaxLineEnable && nameMaxLine > 0) {
			tvCourseName.setMaxLines(nameMaxLine);
			tvCourseName.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	/**
	 * 二级标题
	 */
	private void setCourseSecondTitle() {
		if (TextUtils.isEmpty(entity.getSecondTitle())){
			tvSecondTitle.setVisibility(View.GONE);
		}else {
			tvSecondTitle.setVisibility(View.VISIBLE);
			tvSecondTitle.setText(entity.getSecondTitle());
		}
	}

	/**
	 * 时间和共多少讲
	 */
	private void setCourseDate() {
		String liveShowTime = entity.getLiveShowTime();
		String dateTime = "";
		// A time that is blank after trimming counts as missing, so " " falls back to the chapter
		// count alone; otherwise the trimmed time, the separator string resource and the chapter
		// count are joined.
		if (!TextUtils.isEmpty(liveShowTime) && !TextUtils.isEmpty(liveShowTime.trim())) {
			dateTime = liveShowTime.trim() + context.getString(R.string.text_str_dot) + entity.getChapterCount();
		} else {
			dateTime = entity.getChapterCount();
		}
		// The row is hidden only when there is no usable time and the chapter count is empty as
		// well.
		if (TextUtils.isEmpty(dateTime)) {
			tvDate.setVisibility(View.GONE);
		} else {
			tvDate.setText(dateTime);
			tvDate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 课程难度设置
	 */
	private void setCourseDifficulty() {
		// Zero or negative values hide the label; a difficulty of 3 shows "难度3星".
		if (entity.getCourseDifficulity() <= 0) {
			tvDifficulty.setVisibility(View.GONE);
		} else {
			tvDifficulty.setVisibility(View.VISIBLE);
			tvDifficulty.setText("难度" + entity.getCourseDifficulity() + "星");
		}
	}

	/**
	 * 老师设置
	 */
	private void setCourseTeacher() {
		ArrayList<CourseMallTeacherEntity> lstMainTeacher = entity.getLstMainTeacher();
		ArrayList<CourseMallTeacherEntity> lstForeignTeacher = entity.getLstForeignTeacher();
		ArrayList<CourseMallTeacherEntity> lstCoachTeacher = entity.getLstCoachTeacher();
		//三类老师都有时为 true
		boolean isOfflineCourse = (lstCoachTeacher != null && lstCoachTeacher.size() > 0)
				&& (lstMainTeacher != null && lstMainTeacher.size() > 0)
				&& (lstForeignTeacher != null && lstForeignTeacher.size() > 0);
		//老师
		if (lstMainTeacher != null && lstMainTeacher.size() > 0) {
			vMainTeacherContainer.setVisibility(View.VISIBLE);             //主讲老师容器可见
			// Only the first teacher in each list is shown; a list of two or more adds "等" to that
			// name.
			CourseMallTeacherEntity mallTeacherEntity = lstMainTeacher.get(0);  //第一个老师的信息

			//主讲老师的名字
			String name = SubjectUtil.subName(mallTeacherEntity.getTeacherName(),isOfflineCourse);
			if (lstMainTeacher.size() > 1) {      //如果主讲老师有两个及以上，就再加上 “等”
				name += "等";
			}
			tvMainTeacherName.setText(name);

			tvMainTeacherDesc.setText(mallTeacherEntity.getTeacherHint());              //主讲老师头衔
			ImageLoader.with(context).load(mallTeacherEntity.getTeacherImg())
					.placeHolder(R.drawable.bg_main_default_head_image)
					.error(R.drawable.bg_main_default_head_image)
					.into(ivMainTeacherHead);
		} else {
			vMainTeacherContainer.setVisibility(View.GONE);   //主讲老师容器不可见
		}

		//外教
		if (lstForeignTeacher != null && lstForeignTeacher.size() > 0) {
			vForeignTeacherContainer.setVisibility(View.VISIBLE);
			CourseMallTeacherEntity mallTeacherEntity = lstForeignTeacher.get(0);
			String name = SubjectUtil.subName(mallTeacherEntity.getTeacherName(),isOfflineCourse);
			if (lstForeignTeacher.size() > 1) {
				name += "等";
			}
			tvForeignTeacherName.setText(name);
			tvForeignTeacherDesc.setText(mallTeacherEntity.getTeacherHint());
			ImageLoader.with(context).load(mallTeacherEntity.getTeacherImg())
					.placeHolder(R.drawable.bg_foreign_default_head_image)
					.error(R.drawable.bg_foreign_default_head_image)
					.into(ivForeignTeacherHead);
		} else {
			vForeignTeacherContainer.setVisibility(View.GONE);
		}
		//辅导老师
		if (lstCoachTeacher != null && lstCoachTeacher.size() > 0) {
			// The coach block never appends "等", even when the list has more than one teacher.
			vTutorTeacherContainer.setVisibility(View.VISIBLE);
			CourseMallTeacherEntity mallTeacherEntity = lstCoachTeacher.get(0);

			//辅导老师的名字，如果是家教课程，使用家教课程的老师名称
			String name ;
			// For home-tutor courses, both the name and the description come from fixed string
			// resources, and the teacher's own name and hint are ignored.
			if (entity.isExcTeacherCourse()){
				name = context.getString(R.string.xesmall_exc_teacher_course_teacher_name);
			}else {
				name = SubjectUtil.subName(mallTeacherEntity.getTeacherName(),isOfflineCourse);
			}

			tvTutorTeacherName.setText(name);

			//如果是家教课程，直接显示家教课程的老师说明
			if (entity.isExcTeacherCourse()){
				tvTutorTeacherDesc.setText(context.getString(R.string.xesmall_exc_teacher_course_teacher_description));
			}else {     //如果不是家教课程，会显示剩余名额
				// Places are appended only when remainPeople is non-empty and not "0"; a hint "X"
				// with remainPeople "5" becomes "X 余5个名额".
				if (!TextUtils.isEmpty(entity.getRemainPeople())&&!"0".equals(entity.getRemainPeople())){
					tvTutorTeacherDesc.setText(mallTeacherEntity.getTeacherHint()+" 余" + this.entity.getRemainPeople()+"个名额");
				}else {
					tvTutorTeacherDesc.setText(mallTeacherEntity.getTeacherHint());
				}
			}
			ImageLoader.with(context).load(mallTeacherEntity.getTeacherImg())
					.placeHolder(R.drawable.bg_tutor_default_head_imge)
					.error(R.drawable.bg_tutor_default_head_imge)
					.into(ivTutorTeacherHead);
		} else {
			vTutorTeacherContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置课程状态
	 */
	private void setCourseStatus() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String statusTxt = "";
		//截至时间
		if (!TextUtils.isEmpty(entity.getDeadTime())) {
			statusTxt = entity.getDeadTime();
		}
		//是否满员
		if ("1".equals(entity.getIsFull())) {
			statusTxt = "已报满";
		}

		// The status view is hidden only when there is neither a deadline nor a full flag.
		if (TextUtils.isEmpty(statusTxt)) {
			tvStatus.setVisibility(View.GONE);
		}else{
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setText(statusTxt);
		}

	}

	/**
	 * 原价
	 */
	private void setCourseOriginPrice() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The original price shows only when it is positive and higher than the current price;
		// with 199 against 99 the text is "¥" plus 199 with a strikethrough across every
		// character.
		if (entity.getCourseOrignPrice()>0&&entity.getCoursePrice() < entity.getCourseOrignPrice()){
			SpannableString originPrice = new SpannableString("¥" + entity.getCourseOrignPrice());
			originPrice.setSpan(new StrikethroughSpan(),0,originPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(originPrice);
		}
		if (builder.length()>0){
			tvOriginalPrice.setVisibility(View.VISIBLE);
			tvOriginalPrice.setText(builder);
		}else{
			tvOriginalPrice.setVisibility(View.GONE);
		}
	}

	/**
	 * 现价
	 */
	private void setCoursePrice() {
		// The current price is always written, and this setter never changes its visibility.
		tvCurPrice.setText("¥" + entity.getCoursePrice());
	}

	/**
	 * Resolves a color resource id through the stored context's resources.
	 */
	public int getColor(int id) {
		return context.getResources().getColor(id);
	}

}
