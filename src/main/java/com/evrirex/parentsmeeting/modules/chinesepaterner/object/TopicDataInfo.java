/*
 * Holds one quiz topic as parsed data: ids, type, option counts, arrays of stem, answer, analysis
 * and material content, named audio files and per-character stroke data. Each Value normalizes
 * line breaks when it is built, so its content can be shown as plain text. The answer record is
 * created blank and later filled by setTessAnswer, which changes that same object in place, so any
 * earlier result of getTessAnswer shows the update. The two audio lookups take the content of an
 * entry typed "audio" as a name and resolve it against the audios array.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

import java.util.List;

public class TopicDataInfo
{
	/**
	 * 作答结果
	 */
	public final TessAnswer tessAnswer;
	/**
	 * 字段中文名
	 */
	public final String name;
	/**
	 * 题目ID
	 */
	public final String id;
	public final String type;
	public final String material_id;
	
	/**
	 * 可选的选项
	 */
	public final String options;

	/**
	 * 答案的位置个数
	 */
	public final int choice_type;

	/**
	 * 可选答案总数<p>
	 */
	public final int option_num;

	/**
	 * 材料名称
	 */
	public final Value[] materials;
	/**
	 * 题目信息
	 */
	public final Value[] stems;
	/**
	 * 标准答案信息
	 */
	public final Value[] answers;

	/**
	 * 解析信息
	 */
	public final Value[] analytics;
	/**
	 * 音频Url
	 */
	public final Audio[] audios;
	/**
	 * 字对应笔画
	 */
	public final List<TopicFontData> fontList;

	/**
	 * One piece of topic content and its type; neither field is ever null once built.
	 */
	public static class Value
	{
		public final String type;
		public final String content;

		/**
		 * Nulls become empty strings, then CRLF and the <br/> and <br> tags become newlines; e.g.
		 * "a<br/>b\r\nc" turns into "a\nb\nc".
		 */
		public Value(String _content, String _type)
		{
			if (_type == null)
			{
				_type = "";
			}
			if (_content == null)
			{
				_content = "";
			}
			_content = _content.replace("\r\n", "\n");
			_content = _content.replace("<br/>", "\n");
			_content = _content.replace("<br>", "\n");
			_content = _content.replace("<br>", "\n");
			type = _type;
			content = _content;
		}
	}

	public static class Audio
	{
		/**
		 * 音频名
		 */
		public final String name;
		/**
		 * 音频下载链接。
		 */
		public final String value;

		public Audio(String _name, String _value)
		{
			name = _name;
			value = _value;
		}
	}

	public TopicDataInfo(String _id, String _type, String _name, int _optionNum,
			String _material_id, String _options, int _choice_type, Value[] _stems,
			Value[] _analytics, Value[] _answers, Value[] _materials, Audio[] _audios,
			List<TopicFontData> _fontList)
	{
		id = _id;
		type = _type;
		name = _name;
		option_num = _optionNum;
		choice_type = _choice_type;
		material_id = _material_id;
		options = _options;

		stems = _stems;
		analytics = _analytics;
		answers = _answers;
		materials = _materials;
		audios = _audios;
		fontList = _fontList;

		// Starts as empty answers, score -1 and not right; the field is final, so setTessAnswer
		// overwrites this one instance rather than replacing it.
		tessAnswer = new TessAnswer("", "", -1, false);

	}

	public void setTessAnswer(String _userAnsw, String _official_ansser, int _score, boolean _isRight)
	{
		tessAnswer.userAnswer = _userAnsw;
		tessAnswer.rightAnswer = _official_ansser;
		tessAnswer.score = _score;
		tessAnswer.isRight = _isRight;
	}

	public TessAnswer getTessAnswer()
	{
		return tessAnswer;
	}

	/**
	 * Scans the whole list without stopping, so if a character appears more than once, the strokes
	 * of the last matching entry are returned; returns null when the list is null or nothing
	 * matches.
	 */
	public String queryFontStrokes(String _font)
	{
		if(fontList==null)
		{
			return null;
		}
		String strokes = null;
		for (TopicFontData temptopicFontData : fontList)
		{
			if (temptopicFontData.font.equals(_font))
			{
				strokes = temptopicFontData.strokes;
			}
		}
		return strokes;
	}

	/**
	 * Mutable answer record: the user's answer, the official answer, the score and the right/wrong
	 * flag.
	 */
	public static class TessAnswer
	{

		public String userAnswer;
		public String rightAnswer;
		public int score;
		public boolean isRight;

		public TessAnswer(String _usda, String _msda, int _score, boolean _isTri)
		{
			userAnswer = _usda;
			rightAnswer = _msda;
			score = _score;
			isRight = _isTri;
		}
	}

	/**
	 * Takes the first stem whose type, lowercased and trimmed, equals "audio" (so " Audio " also
	 * matches), uses its content as an audio name, and returns the value of the first Audio with
	 * exactly that name; returns null if either step finds nothing.
	 */
	public String getStemAudioUrl()
	{
		String audioName = null;
		for(Value stem:stems)
		{
			String type = stem.type;
			if (type != null)
			{
				type = type.toLowerCase().trim();
			}
			if ((type != null) && ("audio".equals(type)))
			{
				audioName = stem.content;
				break;
			}
		}
		if(audioName==null)
		{
			return null;
		}
		String audioUrl = null;
		for(Audio audio:audios)
		{
			if(audio.name.equals(audioName))
			{
				audioUrl = audio.value;
				break;
			}
		}
		return audioUrl;
	}

	/**
	 * Same two-step lookup as getStemAudioUrl, but over the analytics entries instead of the
	 * stems.
	 */
	public String getAnalyticAudioUrl()
	{
		String audioName = null;
		for(Value stem:analytics)
		{
			String type = stem.type;
			if (type != null)
			{
				type = type.toLowerCase().trim();
			}
			if ((type != null) && ("audio".equals(type)))
			{
				audioName = stem.content;
				break;
			}
		}
		if(audioName==null)
		{
			return null;
		}
		String audioUrl = null;
		for(Audio audio:audios)
		{
			if(audio.name.equals(audioName))
			{
				audioUrl = audio.value;
				break;
			}
		}
		return audioUrl;
	}
}
