/*
 * Schedules broadcast updates at the fixed interval from the live remote config, ignoring the
 * broadcasts passed in.
 */
package com.selvoro.globosatplay.broadcast.schedule

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.schedule.scheduler.Scheduler
import com.selvoro.globosatplay.broadcast.schedule.scheduler.SchedulerListener
import com.selvoro.globosatplay.remoteconfig.models.LiveRemoteConfig

class RemoteConfigScheduleImpl
internal constructor(private val liveRemoteConfig: LiveRemoteConfig) : BroadcastSchedule() {

    override fun schedule(
        listener: SchedulerListener?,
        broadcasts: List<Broadcast>?
    ) {
        shouldCancel()
        scheduler = Scheduler()
        scheduler?.schedule(liveRemoteConfig.broadcastInterval.toLong(), this)
        super.schedule(listener, broadcasts)
    }

    // Replaces the base default of true, so the remote config flag decides whether scheduling
    // applies.
    override fun shouldSchedule(): Boolean = liveRemoteConfig.broadcastUpdateEnabled
}
