/*
 * Orders AlarmInfo entries by scheduledTime through compareValues, so sorting with it puts the
 * earliest alarm first.
 */
package org.brirodor.finesNotCommercial.debug

internal class ScheduledPushTimeComparator : Comparator<AlarmVisualizationManager.AlarmInfo> {
    override fun compare(a: AlarmVisualizationManager.AlarmInfo, b: AlarmVisualizationManager.AlarmInfo) =
        compareValues(a.scheduledTime, b.scheduledTime)
}
