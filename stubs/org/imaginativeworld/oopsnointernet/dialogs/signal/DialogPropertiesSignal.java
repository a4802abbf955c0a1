// Stand-in for the no-internet dialog library (org.imaginativeworld.oopsnointernet), written for
// this project from its callers; not the real library. What the no-connection dialog says and
// which buttons it has; NoInternetDialogSignal reads these each time it shows the dialog.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;

/**
 * A plain holder whose fields keep Java defaults (null texts, false flags) until a setter runs.
 * NoInternetDialogSignal reads the fields directly each time it builds a dialog, so a later setter
 * call takes effect the next time a dialog is shown.
 */
public class DialogPropertiesSignal {

    ConnectionCallback connectionCallback;
    boolean cancelable;
    String noInternetConnectionTitle;
    String noInternetConnectionMessage;
    boolean showInternetOnButtons;
    String pleaseTurnOnText;
    String wifiOnButtonText;
    String mobileDataOnButtonText;
    String onAirplaneModeTitle;
    String onAirplaneModeMessage;
    String pleaseTurnOffText;
    String airplaneModeOffButtonText;
    boolean showAirplaneModeOffButtons;

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setNoInternetConnectionTitle(String noInternetConnectionTitle) {
        this.noInternetConnectionTitle = noInternetConnectionTitle;
    }

    public void setNoInternetConnectionMessage(String noInternetConnectionMessage) {
        this.noInternetConnectionMessage = noInternetConnectionMessage;
    }

    public void setShowInternetOnButtons(boolean showInternetOnButtons) {
        this.showInternetOnButtons = showInternetOnButtons;
    }

    public void setPleaseTurnOnText(String pleaseTurnOnText) {
        this.pleaseTurnOnText = pleaseTurnOnText;
    }

    public void setWifiOnButtonText(String wifiOnButtonText) {
        this.wifiOnButtonText = wifiOnButtonText;
    }

    public void setMobileDataOnButtonText(String mobileDataOnButtonText) {
        this.mobileDataOnButtonText = mobileDataOnButtonText;
    }

    public void setOnAirplaneModeTitle(String onAirplaneModeTitle) {
        this.onAirplaneModeTitle = onAirplaneModeTitle;
    }

    public void setOnAirplaneModeMessage(String onAirplaneModeMessage) {
        this.onAirplaneModeMessage = onAirplaneModeMessage;
    }

    public void setPleaseTurnOffText(String pleaseTurnOffText) {
        this.pleaseTurnOffText = pleaseTurnOffText;
    }

    public void setAirplaneModeOffButtonText(String airplaneModeOffButtonText) {
        this.airplaneModeOffButtonText = airplaneModeOffButtonText;
    }

    public void setShowAirplaneModeOffButtons(boolean showAirplaneModeOffButtons) {
        this.showAirplaneModeOffButtons = showAirplaneModeOffButtons;
    }
}
