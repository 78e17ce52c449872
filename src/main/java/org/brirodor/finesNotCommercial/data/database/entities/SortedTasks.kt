/*
 * Bundles the result of sorting tasks: the fines plus the tasks to check, the failed tasks and the
 * canceled tasks, each list empty by default.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import org.brirodor.finesNotCommercial.data.network.model.ReqsFines
import org.brirodor.finesNotCommercial.data.network.model.asynctasks.TaskItem

data class SortedTasks(
    val outFines: List<ReqsFines> = listOf(),
    val outTasksToCheck: List<TaskItem> = listOf(),
    val outFailedTasks: List<TaskItem> = listOf(),
    val outCanceledTasks: List<TaskItem> = listOf()
)
