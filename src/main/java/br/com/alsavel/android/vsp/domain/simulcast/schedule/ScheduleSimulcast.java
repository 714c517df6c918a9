/*
 * Use case that arms a one-shot timer to refresh simulcast data when the next program in the list
 * ends. When the timer fires, it relays the event to a caller-supplied listener on the Timer's
 * background thread. Callers set the listener and list through with and then call execute. Each
 * execute cancels any pending timer and builds a new SchedulerSimulcast, because a cancelled Timer
 * or an already-run TimerTask cannot be scheduled again. isScheduled stays true until
 * cancelSchedule runs or the timer fires.
 */
package br.com.alsavel.android.vsp.domain.simulcast.schedule;

import br.com.alsavel.android.vsp.domain.UseCase;
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast;
import br.com.alsavel.android.vsp.domain.simulcast.SimulcastFilterEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ScheduleSimulcast extends UseCase<Void> implements ScheduleSimulcastListener {

    private SchedulerSimulcast mSchedulerSimulcast;
    private boolean isScheduled = false;
    private ScheduleSimulcastListener mScheduleListener;
    private List<Simulcast> simulcasts;

    @Override
    public Void execute() {

        if(isScheduled) {
            mSchedulerSimulcast.cancelSchedule();
        }

        mSchedulerSimulcast = new SchedulerSimulcast(this);

        long nextUpdate = SimulcastFilterEntity.getNextSimulcastUpdateByList(simulcasts);
        // A non-positive time means a program has already ended, so the retry comes after 2
        // minutes. Long.MAX_VALUE means no program qualified, so the wait is 3 minutes.
        if(nextUpdate<=0){
            nextUpdate = SimulcastFilterEntity.SHORT_SCHEDULE_TIME_MILLI;
        }else if(nextUpdate == Long.MAX_VALUE){
            nextUpdate = SimulcastFilterEntity.DEFAULT_SCHEDULE_TIME_MILLI;
        }

        mSchedulerSimulcast.schedule(nextUpdate);
        isScheduled = true;

        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.setTimeInMillis(now.getTimeInMillis() + nextUpdate);
        String hhmm = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(now.getTime());

        System.out.println("simulcast - next update at " + hhmm);

        return null;
    }

    public ScheduleSimulcast with(ScheduleSimulcastListener listener, List<Simulcast> simulcasts) {
        this.simulcasts = simulcasts;
        mScheduleListener = listener;
        return this;
    }

    /**
     * Requires execute to have run at least once, since mSchedulerSimulcast is only created there.
     */
    public void cancelSchedule() {
        System.out.println("simulcast schedule canceled");
        mSchedulerSimulcast.cancelSchedule();
        isScheduled = false;
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    @Override
    public void scheduleSimulcastUpdateTime() {
        isScheduled = false;
        // Releases the Timer's thread now that its single task has run.
        mSchedulerSimulcast.cancelSchedule();
        System.out.println("simulcast schedule IS TIME!");
        mScheduleListener.scheduleSimulcastUpdateTime();
    }
}
