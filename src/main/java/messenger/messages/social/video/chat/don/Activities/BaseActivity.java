/*
 * Abstract base activity that sets up Audience Network ads and a Play Core app update manager for
 * every screen that extends it. onCreate creates the AppUpdateManager and registers this activity
 * as its install-state listener, and onDestroy unregisters it. All the other update methods rely
 * on the manager that onCreate stored. requestUpdate starts a flexible update flow, and notifyUser
 * shows a dialog whose button installs a downloaded update.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.tasks.Task;

public abstract class BaseActivity extends AppCompatActivity implements InstallStateUpdatedListener {


    /**
     * Assigned in onCreate and null until then, which is why onResume checks it before use.
     */
    private AppUpdateManager appUpdateManager;
    AlertDialog.Builder builder;
    @Override
    public void onStateUpdate (InstallState state)
    {
        state.installStatus();
    }
    /**
     * The dialog cannot be cancelled, so the user can only leave it with UPDATE. That button asks
     * Play to install the downloaded update and then stops listening for install states.
     */
    private void notifyUser ()
    {
        builder = new AlertDialog.Builder(this);
        builder.setMessage("Update has been downloaded. Click update to install the new version");
        builder.setCancelable(false);
        builder.setPositiveButton("UPDATE", (dialog, id) -> {
            dialog.dismiss();
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(this);
        });
        AlertDialog alert = builder.create();
        alert.setTitle("Update");
        alert.show();
    }
    public void checkForAppUpdate()
    {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> { });

        appUpdateInfoTask.addOnFailureListener(e -> { });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Update info is fetched again each time the screen returns to the foreground, not only at
        // creation.
        if (appUpdateManager != null) appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> { });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager no longer holds a reference to
        // this finished activity.
        appUpdateManager.unregisterListener(this);
    }

    private void requestUpdate(AppUpdateInfo appUpdateInfo)
    {
        try
        {
            // FLEXIBLE lets the user keep using the app while the update downloads. The result of
            // the flow comes back with request code 1212.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 1212);
        }
        catch (IntentSender.SendIntentException e)
        {
            // A failure to launch the update flow is only logged, and the method returns normally.
            e.printStackTrace();
        }
    }
}
