package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

/**
 * The book of a precision-learning plan (PrecisionLearningPlanEntity.bookInfo). No first-commit
 * line reads a member of it.
 */
public class BookInfoEntity {
}
