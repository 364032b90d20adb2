/*
 * Wires PhoneManagerActivity's six annotated view fields to their views by id, and clears them
 * again. Each lookup fails, naming the field, if the id is missing or the view has a different
 * type. unbind works once and throws IllegalStateException on a second call.
 */
package messenger.messages.social.video.chat.don.PhoneManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.widget.circleprogress.ArcProgress;

public class PhoneManagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private PhoneManagerActivity target;



    /**
     * Uses the activity's decor view as the search root, so it must run after setContentView has
     * inflated the layout.
     */
    @UiThread
    public PhoneManagerActivity_ViewBinding(PhoneManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneManagerActivity_ViewBinding(PhoneManagerActivity target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
        target.arcProgressStore = Utils.findRequiredViewAsType(source, R.id.arc_store, "field 'arcProgressStore'", ArcProgress.class);
        target.arcRam = Utils.findRequiredViewAsType(source, R.id.arcRam, "field 'arcRam'", ArcProgress.class);
        target.tvCPU = Utils.findRequiredViewAsType(source, R.id.tvCPU, "field 'tvCPU'", TextView.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
        target.ripCPU = Utils.findRequiredViewAsType(source, R.id.ripCPU, "field 'ripCPU'", RelativeLayout.class);

    }

    /**
     * Drops the reference to the activity before nulling its fields, so unbind cannot run twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        PhoneManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backArrow = null;
        target.arcProgressStore = null;
        target.arcRam = null;
        target.tvCPU = null;
        target.tvCapacity = null;

        target.ripCPU = null;

    }
}
