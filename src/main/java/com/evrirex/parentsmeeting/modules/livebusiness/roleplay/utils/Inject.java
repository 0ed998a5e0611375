package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.utils;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.RolePlayTaskRepository;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.remote.RolePlayInfoRemoteDataSource;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.data.tcp.RolePlayTCP;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.BusinessRolePlayerResponseParser;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http.LiveBusinessRolePlayerHttpManager;

/**
 * Builds the role play's repository: the server source over the http manager and the room's TCP
 * messages, both with the same parser.
 */
public class Inject {

    public static RolePlayTaskRepository provideTasksRepository(Context context, LiveBusinessRolePlayerHttpManager httpManager,
                                                                BusinessRolePlayerResponseParser parser) {
        return RolePlayTaskRepository.getInstance(context, RolePlayInfoRemoteDataSource.getInstance(context, httpManager, parser),
                RolePlayTCP.getInstance(context, parser));
    }
}
