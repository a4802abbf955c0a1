// Stand-in for the no-internet dialog library (org.imaginativeworld.oopsnointernet), written for
// this project from its callers; not the real library. What the no-connection dialog says and
// which buttons it has; NoInternetDialogSignal reads these each time it shows the dialog.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;

public class DialogPropertiesSignal {

    private ConnectionCallback connectionCallback;
    private boolean cancelable = false;
    private String noInternetConnectionTitle = "No Internet";
    private String noInternetConnectionMessage = "Check your Internet connection and try again";
    private boolean showInternetOnButtons = true;
    private String pleaseTurnOnText = "Please turn on";
    private String wifiOnButtonText = "Wifi";
    private String mobileDataOnButtonText = "Mobile data";
    private String onAirplaneModeTitle = "No Internet";
    private String onAirplaneModeMessage = "You have turned on the airplane mode.";
    private String pleaseTurnOffText = "Please turn off";
    private String airplaneModeOffButtonText = "Airplane mode";
    private boolean showAirplaneModeOffButtons = true;

    DialogPropertiesSignal() {
    }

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

    ConnectionCallback getConnectionCallback() {
        return connectionCallback;
    }

    boolean isCancelable() {
        return cancelable;
    }

    String getNoInternetConnectionTitle() {
        return noInternetConnectionTitle;
    }

    String getNoInternetConnectionMessage() {
        return noInternetConnectionMessage;
    }

    boolean isShowInternetOnButtons() {
        return showInternetOnButtons;
    }

    String getPleaseTurnOnText() {
        return pleaseTurnOnText;
    }

    String getWifiOnButtonText() {
        return wifiOnButtonText;
    }

    String getMobileDataOnButtonText() {
        return mobileDataOnButtonText;
    }

    String getOnAirplaneModeTitle() {
        return onAirplaneModeTitle;
    }

    String getOnAirplaneModeMessage() {
        return onAirplaneModeMessage;
    }

    String getPleaseTurnOffText() {
        return pleaseTurnOffText;
    }

    String getAirplaneModeOffButtonText() {
        return airplaneModeOffButtonText;
    }

    boolean isShowAirplaneModeOffButtons() {
        return showAirplaneModeOffButtons;
    }
}
