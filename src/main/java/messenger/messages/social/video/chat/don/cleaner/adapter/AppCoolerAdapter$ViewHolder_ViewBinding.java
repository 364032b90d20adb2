/*
 * Fills the four view fields of an AppCoolerAdapter.ViewHolder from the views of an inflated row,
 * and clears them again through unbind, which may run only once for each binding object.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class AppCoolerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppCoolerAdapter.ViewHolder target;

  public AppCoolerAdapter$ViewHolder_ViewBinding(AppCoolerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the source has no view with that id
    // or the view has the wrong type, so a row layout missing one of these ids cannot be bound.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'appName'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.choice_radio, "field 'cb'", RadioButton.class);
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
  }

  @Override
  public void unbind() {
    AppCoolerAdapter.ViewHolder target = this.target;
    // Nulling this.target before clearing marks the binding as spent, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.cb = null;
    target.vRoot = null;
  }
}
