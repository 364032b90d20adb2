/*
 * Assigns the eight annotated views of PowerActivity from a view tree by id and sets them back to
 * null in unbind. The one-argument constructor uses the activity window's decor view as that tree.
 * Utils.findRequiredViewAsType fails with an error naming the field when a view is missing or of
 * the wrong type.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.widget.Battery;

public class PowerActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this marks the bindings as cleared.
     */
    private PowerActivity target;

    public PowerActivity_ViewBinding(PowerActivity powerActivity) {
        this(powerActivity, powerActivity.getWindow().getDecorView());
    }

    public PowerActivity_ViewBinding(PowerActivity powerActivity, View view) {
        this.target = powerActivity;
        powerActivity.battery = Utils.findRequiredViewAsType(view, R.id.battery, "field 'battery'", Battery.class);
        powerActivity.btnClean = Utils.findRequiredViewAsType(view, R.id.btnClean, "field 'btnClean'", Button.class);
        powerActivity.fmProgress = Utils.findRequiredViewAsType(view, R.id.fmProgress, "field 'fmProgress'", FrameLayout.class);
        powerActivity.recyclerApp = Utils.findRequiredViewAsType(view, R.id.recyclerApp, "field 'recyclerApp'", RecyclerView.class);
        powerActivity.tvPercent = Utils.findRequiredViewAsType(view, R.id.tvPercent, "field 'tvPercent'", TextView.class);
        powerActivity.tvRemoving = Utils.findRequiredViewAsType(view, R.id.tvRemoving, "field 'tvRemoving'", TextView.class);
        powerActivity.tvScanning = Utils.findRequiredViewAsType(view, R.id.tvScanning, "field 'tvScanning'", TextView.class);
        powerActivity.tvTemperature = Utils.findRequiredViewAsType(view, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    }

    @Override
    public void unbind() {
        PowerActivity powerActivity = this.target;
        if (powerActivity == null) {
            // A second unbind call lands here, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Setting the fields to null drops the activity's references to these views.
        powerActivity.battery = null;
        powerActivity.btnClean = null;
        powerActivity.fmProgress = null;
        powerActivity.recyclerApp = null;
        powerActivity.tvPercent = null;
        powerActivity.tvRemoving = null;
        powerActivity.tvScanning = null;
        powerActivity.tvTemperature = null;
    }
}
