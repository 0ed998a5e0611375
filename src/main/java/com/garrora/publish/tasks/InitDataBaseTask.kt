package com.garrora.publish.tasks

import com.garrora.publish.sdk.task.DataBaseTask

/**
 * The older copy of this task stands in com.garrora.publish.sdk.task (as NetworkTask does there);
 * this name joins it.
 */
typealias InitDataBaseTask = DataBaseTask
