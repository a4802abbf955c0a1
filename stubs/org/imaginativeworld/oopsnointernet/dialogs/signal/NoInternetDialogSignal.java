// Stand-in for the no-internet dialog library (org.imaginativeworld.oopsnointernet), written for
// this project from its callers; not the real library. Watches the connection while the
// activity is started: it checks ConnectivityManager.getActiveNetworkInfo() on start and again
// on every CONNECTIVITY_ACTION (or airplane mode) broadcast. With no connection it shows an
// AlertDialog saying so, with buttons that open the system settings; when the connection
// returns it dismisses the dialog. The ConnectionCallback hears the first state and each change.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.imaginativeworld.oopsnointernet.callbacks.ConnectionCallback;

/**
 * Hooks itself to the lifecycle in its constructor. ON_START registers the receiver once and
 * checks at once, ON_STOP unregisters it, and ON_DESTROY also dismisses the dialog and stops
 * observing. Each check tells the callback only on the first result or a change. It then dismisses
 * the dialog when the active NetworkInfo reports connected, and otherwise shows the airplane-mode
 * dialog or the plain no-connection one.
 */
public class NoInternetDialogSignal implements LifecycleEventObserver {

    private static final String TAG = "NoInternetDialog";

    private final Activity activity;
    private final Lifecycle lifecycle;
    private final DialogPropertiesSignal properties;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkConnection();
        }
    };
    private boolean receiverRegistered;
    /** The last state told to the callback; null before the first check. */
    private Boolean lastConnected;
    private AlertDialog dialog;
    /** Whether the showing dialog is the airplane-mode one. */
    private boolean dialogForAirplaneMode;

    private NoInternetDialogSignal(Activity activity, Lifecycle lifecycle,
                                   DialogPropertiesSignal properties) {
        this.activity = activity;
        this.lifecycle = lifecycle;
        this.properties = properties;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                startWatching();
                break;
            case ON_STOP:
                stopWatching();
                break;
            case ON_DESTROY:
                stopWatching();
                dismissDialog();
                lifecycle.removeObserver(this);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void startWatching() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            activity.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        checkConnection();
    }

    private void stopWatching() {
        if (receiverRegistered) {
            activity.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    private void checkConnection() {
        boolean connected = isConnected();
        if (lastConnected == null || lastConnected != connected) {
            lastConnected = connected;
            ConnectionCallback callback = properties.connectionCallback;
            if (callback != null) {
                callback.hasActiveConnection(connected);
            }
        }
        if (connected) {
            dismissDialog();
        } else {
            showDialog(isAirplaneModeOn());
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private boolean isAirplaneModeOn() {
        return Settings.Global.getInt(activity.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private void showDialog(boolean airplaneMode) {
        // Every broadcast triggers a recheck, so a showing dialog of the same kind is kept rather
        // than rebuilt. A switch between airplane mode and no network dismisses the dialog and
        // creates the other kind.
        if (dialog != null && dialog.isShowing() && dialogForAirplaneMode == airplaneMode) {
            return;
        }
        dismissDialog();
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(properties.cancelable);
        String message;
        String positiveAction = null;
        String negativeAction = null;
        if (airplaneMode) {
            builder.setTitle(properties.onAirplaneModeTitle);
            message = properties.onAirplaneModeMessage;
            if (properties.showAirplaneModeOffButtons) {
                message = message + "\n\n" + properties.pleaseTurnOffText;
                builder.setPositiveButton(properties.airplaneModeOffButtonText, null);
                positiveAction = Settings.ACTION_AIRPLANE_MODE_SETTINGS;
            }
        } else {
            builder.setTitle(properties.noInternetConnectionTitle);
            message = properties.noInternetConnectionMessage;
            if (properties.showInternetOnButtons) {
                message = message + "\n\n" + properties.pleaseTurnOnText;
                builder.setPositiveButton(properties.wifiOnButtonText, null);
                builder.setNegativeButton(properties.mobileDataOnButtonText, null);
                positiveAction = Settings.ACTION_WIFI_SETTINGS;
                negativeAction = Settings.ACTION_DATA_ROAMING_SETTINGS;
            }
        }
        builder.setMessage(message);

        dialog = builder.create();
        dialogForAirplaneMode = airplaneMode;
        dialog.show();
        // The buttons open the settings but leave the dialog up; it goes when the connection
        // returns.
        if (positiveAction != null) {
            bindButton(DialogInterface.BUTTON_POSITIVE, positiveAction);
        }
        if (negativeAction != null) {
            bindButton(DialogInterface.BUTTON_NEGATIVE, negativeAction);
        }
    }

    private void bindButton(int which, String settingsAction) {
        dialog.getButton(which).setOnClickListener(view -> openSettings(settingsAction));
    }

    private void openSettings(String settingsAction) {
        try {
            activity.startActivity(new Intent(settingsAction));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "No settings screen for " + settingsAction, e2);
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static class Builder {

        private final Activity activity;
        private final Lifecycle lifecycle;
        private final DialogPropertiesSignal dialogProperties = new DialogPropertiesSignal();

        public Builder(Activity activity, Lifecycle lifecycle) {
            this.activity = activity;
            this.lifecycle = lifecycle;
        }

        public DialogPropertiesSignal getDialogProperties() {
            return dialogProperties;
        }

        public NoInternetDialogSignal build() {
            return new NoInternetDialogSignal(activity, lifecycle, dialogProperties);
        }
    }
}
