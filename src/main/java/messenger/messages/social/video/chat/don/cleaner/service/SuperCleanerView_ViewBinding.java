/*
 * Assigns six SuperCleanerView fields from views looked up by id in a given source view, and
 * unbind sets them back to null. Unlike the other bindings, there is only the two-argument
 * constructor, so the caller supplies the view to search. Each lookup throws if its id is missing,
 * and the typed lookups also throw if the class does not match.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class SuperCleanerView_ViewBinding implements Unbinder {
    private SuperCleanerView target;

    public SuperCleanerView_ViewBinding(SuperCleanerView target, View source) {
        this.target = target;
        target.expandedView = Utils.findRequiredView(source, R.id.expanded_container, "field 'expandedView'");
        target.imgFan = Utils.findRequiredViewAsType(source, R.id.imgFan, "field 'imgFan'", ImageView.class);
        target.imgTutorialCenter = Utils.findRequiredViewAsType(source, R.id.imgTutorialCenter, "field 'imgTutorialCenter'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.tutorial = Utils.findRequiredView(source, R.id.tutorial, "field 'tutorial'");
        target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tvOrientation, "field 'tvOrientation'", TextView.class);
    }

    @Override
    public void unbind() {
        SuperCleanerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind call fail fast instead of clearing the
        // fields twice.
        this.target = null;
        target.expandedView = null;
        target.imgFan = null;
        target.imgTutorialCenter = null;
        target.rootView = null;
        target.tutorial = null;
        target.tvOrientation = null;
    }
}
