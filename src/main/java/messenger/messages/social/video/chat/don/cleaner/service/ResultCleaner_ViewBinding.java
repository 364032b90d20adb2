/*
 * Fills ResultCleaner's three bound fields from views found by id in a source view, and clears
 * them again in unbind. ButterKnife.bind in ResultCleaner's constructor reaches the two-argument
 * constructor with the view itself as source, so the ids must come from the layout inflated into
 * it just before. unbind can run only once.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class ResultCleaner_ViewBinding implements Unbinder {
    private ResultCleaner target;

    public ResultCleaner_ViewBinding(ResultCleaner target) {
        this(target, target);
    }

    public ResultCleaner_ViewBinding(ResultCleaner target, View source) {
        this.target = target;
        target.root = Utils.findRequiredView(source, R.id.lnlRoot, "field 'root'");
        target.tvRamRelease = Utils.findRequiredViewAsType(source, R.id.tvRamRelease, "field 'tvRamRelease'", TextView.class);
        target.tvSpeedUp = Utils.findRequiredViewAsType(source, R.id.tvSpeedUp, "field 'tvSpeedUp'", TextView.class);
    }

    @Override
    public void unbind() {
        ResultCleaner target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root = null;
        target.tvRamRelease = null;
        target.tvSpeedUp = null;
    }
}
