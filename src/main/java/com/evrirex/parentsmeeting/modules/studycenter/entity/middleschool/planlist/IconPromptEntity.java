package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist;

/**
 * The icon prompt of a precision-learning plan. No first-commit line reads a member of it.
 */
public class IconPromptEntity {

}
