/*
 * Compares two AlarmInfo entries by scheduledTime with compareValues, giving ascending order with
 * the earliest time first.
 */
package org.brirodor.finesNotCommercial.debug

internal class ScheduledTimeComparator : Comparator<AlarmVisualizationManager.AlarmInfo> {
    override fun compare(o1: AlarmVisualizationManager.AlarmInfo, o2: AlarmVisualizationManager.AlarmInfo) =
        compareValues(o1.scheduledTime, o2.scheduledTime)
}
