/*
 * Holds shared constants for the question pages: question type codes, choice letters, true/false
 * values, status enums and codes, string keys, and a relative recording directory.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.config;

import java.io.File;

/**
 * @描述 题目相关常量
 */
public class QuestionConfig {

	// 题目所有可选参数定义区 -> start

	/**
	 * 所有题型：填空题，选择题，问答题，语音题
	 */
	public static final int QUESTION_FILL = 1;
	/**
	 * QuestionType below reuses 1, 2 and 4 but adds 0 for objective questions and has no 3.
	 */
	public static final int QUESTION_SELECT = 2;
	public static final int QUESTION_ANSWER = 3;
	public static final int QUESTION_VOICE = 4;

	/**
	 * 题型
	 */
	public class QuestionType {
		/**
		 * A non-static inner class used only as a constant holder, read as
		 * QuestionConfig.QuestionType.NAME.
		 */
		public static final int OBJECT_QUESTION_TYPE = 0;//客观题
		public static final int FILL_QUESTION_TYPE = 1;// 填空题
		public static final int SELECT_QUESTION_TYPE = 2;// 选择题
		public static final int VOICE_QUESTION_TYPE = 4;//语音题
	}

	public static final String SELECT_USER_AUDIO = "select_user_audio";


	// 题目所有可选参数定义区 -> end

	// 选择题选项值 -> start
	public static final String SELECT_SINGLE = "1";
	/**
	 * The strings "1" and "2" mark single or multiple choice, while the ints SINGLE and MULTIPLY
	 * use 0 and 1 for the same idea; compare against the matching encoding.
	 */
	public static final String SELECT_MULTIPLY = "2";
	/**
	 * Maps an option index to its letter: index 0 gives "A" and 25 gives "Z"; with 26 entries,
	 * index 26 is out of bounds.
	 */
	public static final String[] SELECT_OPTIONS = new String[]{
			"A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y",
			"Z"
	};
	//单选
	public static final int SINGLE = 0;
	//多选
	public static final int MULTIPLY = 1;

	// 选择题选项值 -> end

	// 判断题选项值(正误) -> start
	public static final String CORRECT = "1"; // 正确
	/**
	 * True/false answers are compared as the strings "1" and "0", not as booleans.
	 */
	public static final String UN_CORRECT = "0"; // 错误
	// 判断题选项值 -> end

	public static final String ALERT_GOLD_NUM = "alert_gold_num";

	/**
	 * 题目状态定义:
	 * <p>
	 * ANSWER: 没有作答(不显示作答状态)
	 * IN_REPLY: 答题中(只显示作答状态,黑色字体)
	 * RIGHT:作对(作答状态,对就绿色,错就红色)
	 * BE_CORRECTED:已批改
	 */
	public enum QuestionStatus {
		//没有作答(不显示作答状态)
		ANSWER,
		//答题中(只显示作答状态,黑色字体)
		IN_REPLY,
		//作对(作答状态,对就绿色,错就红色)
		RIGHT,
		//已批改
		BE_CORRECTED,

		/**
		 * QuestionPager colors both RIGHT and CHANGED_RIGHT as correct answers.
		 */
		CORRECTED_ING,// 批改中...
		CHANGED_RIGHT
	}

	//客观题作答判断状态

	//全对状态
	public static final int ALLRIGHT_QUESTION_STATUS = 0;
	//待批改状态
	public static final int WAIT_CORRECT_QUESTION_STATUS = 1;
	//减分对状态,已批改
	public static final int REDUCTION_QUESTION_STATUS = 2;
	//已申诉
	public static final int REDUCTED_QUESTION_STATUS = 3;


	//待提交10
	public static final int WAIT_COMMIT_STATUS = 10;
	//待批改11
	public static final int WAIT_CORRECT_STATUS = 11;
	//已拒绝12
	public static final int HAS_BEEN_REJECTED_STATUS = 12;
	//申诉中13
	public static final int REDUCE_REJECTED_STATUS = 13;
	//批改完待申诉14
	public static final int FIRST_WAIT_COMMIT_STATUS = 14;
	//扣分拒绝后待提交15
	public static final int REJECTED_AND_WAIT_COMMIT_STATUS = 15;
	//扣分拒绝后待申诉16
	public static final int NEED_REDUCT_AND_WAIT_COMMIT_STATUS = 16;


	/**
	 * From here on, the strings are fixed keys and file names; changing a value breaks any lookup
	 * written with the old value.
	 */
	public static final String QUESTION_TAKEPHOTO_URL = "question_takephoto";


	/**
	 * Font file name only; the caller resolves where it is loaded from.
	 */
	public static final String FONT_DIGITAL_7 = "digital-7.ttf";

	//语音评测语音上传
	public static final String VOICE_FINISHED = "voice_finished";
	public static final String VOICE_TOP_SCORE = "voice_top_score";//最高语音评测分数
	public static final String VOICE_SCORE = "voice_score";//当前语音评测分数
	public static final String RESULT_PAGE_ENTITY = "result_page_entity";
	public static final String COMMIT_RECORD_VOICE_COUNT = "commit_record_voice_count";//提交后剩余使用次数
	public static final String REDUCE_RECORD_VOICE_COUNT = "reduce_record_voice_count";//扣取使用次数
	public static final String VOICE_COUNT = "voice_count";//当前语音评测次数
	public static final String VOICE_RED_POINT = "voice_red_point";
	public static final String CORRECT_VOICE_RED_POINT = "correct_voice_red_point";
	public static final String CORRECT_MYVOICE_COUNT = "correct_myvoice_count";//批改界面我的语音回答次数
	public static final String CORRECT_MYLOCALVOICE_COUNT = "correct_mylocalvoice_count";
	public static final String USER_TIMER = "user_timer"; //答题时间
	public static final String USER_VOICE_SCORE_STAIS = "user_voice_score_stais";//语音分数状态
	//私有题库
	public static final String USER_MESSAGE = "user_message";
	/**
	 * These word-practice keys differ from the homework keys below only by the "word_" prefix, so
	 * the two sets never collide.
	 */
	public static final String WORD_SELECT_USER_ANSWER = "word_select_use_answer";
	public static final String WORD_FILL_USER_ANSWER = "word_fill_use_answer";
	public static final String WORD_USER_ANSWER_ISWRONG = "word_use_answer_iswrong";
	//作业答题
	public static final String SELECT_USER_ANSWER = "select_use_answer";
	public static final String FILL_USER_ANSWER = "fill_use_answer";
	public static final String USER_ANSWER_ISWRONG = "use_answer_iswrong";
	public static final String USER_INDEX_ANSWER = "user_index_answer";
	public static final String USER_HOMEWORK_INDEX_ANSWER = "user_homework_index_answer";
	//题目填空校验答案
	public static final String VALIDATION_SELECT_ANSWER = "validation_select_answer";
	/**
	 * Pairs with VALIDATION_SELECT_ANSWER, one key for choice answers and one for fill-in answers.
	 */
	public static final String VALIDATION_FILL_ANSWER = "validation_fill_answer";

	//文件存储目录
	private static String downPathRootDir = "parentsmeeting" + File.separator;
	/**
	 * Built once at class initialization; on a "/" separator it reads
	 * "parentsmeeting/homeworktestvoice/recordvoice/", a relative path whose trailing separator
	 * lets a file name be appended directly.
	 */
	public static String homeworktestvoiceDir = downPathRootDir + "homeworktestvoice" + File.separator + "recordvoice" + File.separator;

}
