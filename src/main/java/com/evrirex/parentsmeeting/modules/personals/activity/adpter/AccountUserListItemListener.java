/*
 * AccountUserListAdapter calls this with a row's SubList when that row's edit button is tapped.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import com.evrirex.parentsmeeting.modules.personals.entity.account.AccountInfoEntity;

public interface AccountUserListItemListener {
    void onItemClick(AccountInfoEntity.SubList subLists);
}
