/*
 * Callback for when a scheduled simulcast refresh time arrives; the shown code invokes it from the
 * Timer's thread.
 */
package br.com.alsavel.android.vsp.domain.simulcast.schedule;

public interface ScheduleSimulcastListener {

    void scheduleSimulcastUpdateTime();
}
