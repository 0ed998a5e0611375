/*
 * Groups the topics of one question type under a catalog type, a name and a material id, and
 * answers group-level questions: size, access by index, and whether every topic's recorded answer
 * is marked right.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

public class TopicTypeInfo
{
	/**
	 * 题型分类
	 */
	public final String catalog_type;
	/**
	 * 题型名
	 */
	public final String catalog_name;
	/**
	 * 材料ID
	 */
	public final String materialId;
	/**
	 * 题目数据
	 */
	public TopicDataInfo[] topicArray;

	public TopicTypeInfo(String _catalogType, String _catalogName, String _materialId,
			TopicDataInfo[] _array)
	{
		catalog_type = _catalogType;
		catalog_name = _catalogName;
		materialId = _materialId;
		topicArray = _array;
	}

	/**
	 * Returns false at the first topic whose answer isn't marked right; an empty array counts as
	 * all right. Topics never answered still carry isRight false from TopicDataInfo's constructor,
	 * so they fail the check.
	 */
	public boolean isAllRight()
	{
		boolean result = false;
		for (TopicDataInfo topicData : topicArray)
		{
			if (topicData.getTessAnswer().isRight == false)
			{
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * A null array counts as zero topics.
	 */
	public int length()
	{
		return topicArray != null ? topicArray.length : 0;
	}

	public TopicDataInfo get(int _index)
	{
		return topicArray[_index];
	}

	public TopicDataInfo[] gettopicArray()
	{
		return topicArray;
	}
}
