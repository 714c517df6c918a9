/*
 * Five AVC levels, declared in order from UP_TO_DATE through SIMPLE, MEDIUM and CRITICAL to DEATH.
 */
package br.com.alsavel.android.vsp.domain.avc.level;

import java.io.Serializable;

public enum AVCLevel implements Serializable {
    UP_TO_DATE, SIMPLE, MEDIUM, CRITICAL, DEATH
}
