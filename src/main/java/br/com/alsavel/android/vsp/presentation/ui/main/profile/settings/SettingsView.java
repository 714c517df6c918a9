/*
 * Declares the callbacks a profile settings screen offers to the code that drives it: toggling
 * notification controls and labels, painting bandwidth and error-report rows, setting location
 * icons and permission text, and showing a root warning.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.settings;

public interface SettingsView {

    void showNotificationControl(boolean shouldShow);

    void showNotificationDisabledLabel(boolean shouldShow);

    void paintBandwidthControl();

    void setVideoQualityLabel(String videoQualityText);

    void paintErrorReport();

    void setLocationIconRoot();

    void setLocationIconGeofence();

    void showRootWarningMessage();

    void setLocationPermissionIndicatorText(String text);

    void hideLocationPermissionIndicator();

    void selectNotification(boolean isChecked);

    void showBandwidthControl();

    void removeContainer();

    void showErrorReport();
}
