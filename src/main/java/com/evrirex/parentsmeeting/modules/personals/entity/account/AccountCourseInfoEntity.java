/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.evrirex.parentsmeeting.modules.personals.entity.account;

public class AccountCourseInfoEntity {
}
