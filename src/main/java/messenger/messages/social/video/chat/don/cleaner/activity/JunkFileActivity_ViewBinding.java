/*
 * Finds JunkFileActivity's eleven annotated view fields by id under a root view and assigns them,
 * then nulls them on unbind. Each lookup throws with the quoted field name if the id is absent or
 * the view has another type. The layout must therefore contain every one of these ids.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class JunkFileActivity_ViewBinding implements Unbinder {
    private JunkFileActivity target;

    public JunkFileActivity_ViewBinding(JunkFileActivity target) {
        // Searches from the window's decor view, so setContentView must run before binding, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public JunkFileActivity_ViewBinding(JunkFileActivity target, View source) {
        this.target = target;
        target.btnClean = Utils.findRequiredViewAsType(source, R.id.btnClean, "field 'btnClean'", Button.class);
        target.fmDone = Utils.findRequiredViewAsType(source, R.id.fmDone, "field 'fmDone'", FrameLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.resultView = Utils.findRequiredViewAsType(source, R.id.resultView, "field 'resultView'", ExpandableListView.class);
        // rnlHeader is declared as a plain View, so its lookup has no type check.
        target.rnlHeader = Utils.findRequiredView(source, R.id.rnlHeader, "field 'rnlHeader'");
        target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tvCleanedSize, "field 'tvCleanedSize'", TextView.class);
        target.tvFound = Utils.findRequiredViewAsType(source, R.id.tvFound, "field 'tvFound'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // The id txt_scan differs from the field name. The message names the field,
        // txtScanExpress.
        target.txtScanExpress = Utils.findRequiredViewAsType(source, R.id.txt_scan, "field 'txtScanExpress'", TextView.class);
    }

    @Override
    public void unbind() {
        JunkFileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of running again. Nulling the
        // fields drops the activity's references to its views.
        this.target = null;
        target.btnClean = null;
        target.fmDone = null;
        target.imgBack = null;
        target.resultView = null;
        target.rnlHeader = null;
        target.tvCleanedSize = null;
        target.tvFound = null;
        target.tvSize = null;
        target.tvTitle = null;
        target.tvTotal = null;
        target.txtScanExpress = null;
    }
}
