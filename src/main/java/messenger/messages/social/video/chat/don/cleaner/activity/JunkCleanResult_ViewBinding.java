/*
 * Finds JunkCleanResult's three annotated view fields by id under a root view and assigns them.
 * unbind nulls them again.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class JunkCleanResult_ViewBinding implements Unbinder {
    private JunkCleanResult target;

    public JunkCleanResult_ViewBinding(JunkCleanResult target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public JunkCleanResult_ViewBinding(JunkCleanResult target, View source) {
        this.target = target;
        // Throws if the layout lacks this id or the view is not an ImageView. The quoted field
        // name goes into that message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tvCleanedSize, "field 'tvCleanedSize'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        JunkCleanResult target = this.target;
        // The first unbind sets target to null, so a second call ends up here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgBack = null;
        target.tvCleanedSize = null;
        target.tvTitle = null;
    }
}
