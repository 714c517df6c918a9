/*
 * Holds the retry intervals and computes how long remains until the earliest program in a list
 * ends; ScheduleSimulcast uses the result to time its next refresh.
 */
package br.com.alsavel.android.vsp.domain.simulcast;

import java.util.Calendar;
import java.util.List;

public class SimulcastFilterEntity {


    public static final long DEFAULT_SCHEDULE_TIME_MILLI = (1000 * 60 * 3); // 3 minutes
    public static final long SHORT_SCHEDULE_TIME_MILLI = (1000 * 60 * 2); // 2 minutes

    // Returns the shortest time until one of the programs ends, or Long.MAX_VALUE if none applies
    public static long getNextSimulcastUpdateByList(List<Simulcast> simulcasts){

        // Stays Long.MAX_VALUE when the list is empty or no entry qualifies, which the caller
        // treats as a signal to use the default interval.
        long shortestTimeToEnd = Long.MAX_VALUE;

        for (Simulcast entity: simulcasts) {

            long timeToEnd;
            Calendar calEnd = Calendar.getInstance();
            Calendar calNow = Calendar.getInstance();
            // Entries with no start time, or with a zero or negative duration, are skipped
            // entirely.
            if(entity.getStartAt()!=null && entity.getProgramDuration()>0) {

                calEnd.setTime(entity.getStartAt());
                // The end time is the start plus the duration in milliseconds. For example, a
                // start of 10:00:00, a duration of 1,800,000 and a current time of 10:20:00 give
                // 600,000 ms left. A program that has already ended yields a negative value, which
                // still wins the minimum.
                calEnd.setTimeInMillis(entity.getStartAt().getTime() + entity.getProgramDuration());
                timeToEnd = calEnd.getTimeInMillis() - calNow.getTimeInMillis();

                if(timeToEnd < shortestTimeToEnd){
                    shortestTimeToEnd = timeToEnd;
                }
            }
        }

        return shortestTimeToEnd;
    }
}
