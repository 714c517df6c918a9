/*
 * Where an AVC redirect leads: into an app or to a site.
 */
package br.com.alsavel.android.vsp.domain.avc;

public enum AVCRedirectType {
    APP, SITE
}
