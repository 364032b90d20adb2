/*
 * Fills the info and infoVal fields of a PhoneInfoAdapter ViewHolder from its row view, and clears
 * them on unbind.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class PhoneInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhoneInfoAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws when either id is missing or holds another view type, so the
     * row layout must contain both text views.
     */
    public PhoneInfoAdapter$ViewHolder_ViewBinding(PhoneInfoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.info = (TextView) Utils.findRequiredViewAsType(view, R.id.info, "field 'info'", TextView.class);
        viewHolder.infoVal = (TextView) Utils.findRequiredViewAsType(view, R.id.infoVal, "field 'infoVal'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneInfoAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.info = null;
            viewHolder.infoVal = null;
            return;
        }
        // A second unbind reaches this point, because the first one nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
