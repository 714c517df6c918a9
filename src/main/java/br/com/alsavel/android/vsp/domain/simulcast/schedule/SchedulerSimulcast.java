/*
 * One-shot TimerTask that owns its own Timer. schedule runs the task once after the given delay in
 * milliseconds, and run notifies the listener. cancelSchedule stops the Timer thread, so an
 * instance is never scheduled twice.
 */
package br.com.alsavel.android.vsp.domain.simulcast.schedule;

import java.util.Timer;
import java.util.TimerTask;

class SchedulerSimulcast extends TimerTask {

    private final ScheduleSimulcastListener listener;
    private final Timer timer = new Timer();

    SchedulerSimulcast(ScheduleSimulcastListener listener) {
        this.listener = listener;
    }

    void schedule(long interval) {
        timer.schedule(this, interval );
    }

    void cancelSchedule(){
        timer.cancel();
    }
    @Override
    public void run() {
        if (listener != null) {
            listener.scheduleSimulcastUpdateTime();
        }
    }
}
