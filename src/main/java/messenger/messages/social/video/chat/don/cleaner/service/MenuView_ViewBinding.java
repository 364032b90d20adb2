/*
 * Connects a MenuView's fields to views inflated under it: the constructor looks up four ids in a
 * source view and stores them on the target, and unbind nulls the same four fields. The
 * one-argument constructor searches the MenuView itself, so its layout must already be inflated.
 * unbind may run once; a second call throws.
 */
package messenger.messages.social.video.chat.don.cleaner.service;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.arclayout.ArcLayout;

import messenger.messages.social.video.chat.don.R;

public class MenuView_ViewBinding implements Unbinder {
    private MenuView target;

    public MenuView_ViewBinding(MenuView target) {
        this(target, target);
    }

    public MenuView_ViewBinding(MenuView target, View source) {
        this.target = target;
        // Utils throws if the id is absent or the view is of the wrong class, naming the field in
        // the message.
        target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
        target.btnFabRight = Utils.findRequiredViewAsType(source, R.id.btnFabRight, "field 'btnFabRight'", Button.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.btnFab, "field 'fab'", Button.class);
        target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    }

    @Override
    public void unbind() {
        MenuView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.arcLayout = null;
        target.btnFabRight = null;
        target.fab = null;
        target.menuLayout = null;
    }
}
