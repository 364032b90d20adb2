/*
 * Fills the nested RecyclerView and the title of a PhoneInfoWrapperAdapter ViewHolder from the
 * section view, and nulls them again on unbind.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class PhoneInfoWrapperAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhoneInfoWrapperAdapter.ViewHolder target;

    /**
     * Both lookups throw if either id is absent from the inflated layout, or if it holds a view of
     * the wrong type.
     */
    public PhoneInfoWrapperAdapter$ViewHolder_ViewBinding(PhoneInfoWrapperAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.childRecycleView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.childRecycleView, "field 'childRecycleView'", RecyclerView.class);
        viewHolder.title = (TextView) Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Only the first call succeeds; target is nulled so that a repeat call throws.
     */
    @Override
    public void unbind() {
        PhoneInfoWrapperAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.childRecycleView = null;
            viewHolder.title = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
