/*
 * Declares an empty class with no fields or methods.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

public class BaseRolePlayerPresenter {
}
