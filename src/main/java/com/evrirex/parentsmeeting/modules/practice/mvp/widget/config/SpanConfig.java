package com.evrirex.parentsmeeting.modules.practice.mvp.widget.config;

/**
 * @描述 Span 的可选参数定义项
 * <p>
 * $$是span分割标记,利用标记可以将整串为文字转换成特定的格式
 */
public class SpanConfig {

	/**
	 * The value is two dollar signs. In a regular expression "$" is an end anchor, so this must be
	 * quoted (for example with Pattern.quote) before being passed to String.split.
	 */
	public final static String $$ = "$$";
	// Span类型 -> start

	// 文字->普通(默认类型,不需要进行转化)
	public final static int TEXT_NORMAL = 0x0000 + 1;
	// 文字->加粗
	public final static int TEXT_BOLD = 0x0000 + 2;
	// 文字->斜体
	public final static int TEXT_ITALIC = 0x0000 + 3;
	// 文字->上标
	public final static int TEXT_SUPER_SCRIPT = 0x0000 + 4;
	// 文字->下标
	public final static int TEXT_SUB_SCRIPT = 0x0000 + 5;
	// 文字->下划线
	public final static int TEXT_UNDER_LINE = 0x0000 + 6;
	// 文字->波浪线
	public final static int TEXT_UNDER_WAVY = 0x0000 + 7;
	// 文字->点
	public final static int TEXT_UNDER_POINT = 0x0000 + 8;
	//文字大小
	public final static int TEXT_SIZE = 0x0000 + 16;
	// 图片
	public final static int TEXT_IMAGE = 0x0000 + 9;
	//音频
	public final static int TEXT_AUDIO = 0x0000 + 10;
	//空白
	public final static int TEXT_BLANK = 0x0000 + 11;


	// Span类型 -> end

	// Span标记 -> start

	public final static String I = "i"; // 斜体标记
	/**
	 * "blank" also starts with "b", so tags must be matched on the whole name. Prefix matching
	 * would treat a blank as bold.
	 */
	public final static String B = "b"; // 加粗标记
	public final static String D = "d";
	public final static String U = "u"; // 下划线标记
	public final static String SUB = "sub"; // 下标标记
	public final static String SUP = "sup"; // 上标标记
	public final static String BLANK = "blank"; // 空白标记
	public final static String W = "w"; // 波浪线标记
	public final static String IMG = "img"; // 图片标记
	public final static String AUDIO = "audio"; // 音频标记


	// Span标记 -> end
}
