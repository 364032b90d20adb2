/*
 * Fills the seven view fields of an AppsWarningAdapter.ViewHolder, including the virus name label,
 * from an inflated row, and clears them through unbind, which may run only once per binding
 * object.
 */
package messenger.messages.social.video.chat.don.cleaner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class AppsWarningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppsWarningAdapter.ViewHolder target;

  public AppsWarningAdapter$ViewHolder_ViewBinding(AppsWarningAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the row has no view with that id or
    // it has the wrong type.
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.raidoChecked = Utils.findRequiredViewAsType(source, R.id.raidoChecked, "field 'raidoChecked'", RadioButton.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'size'", TextView.class);
    target.tvUnInstall = Utils.findRequiredViewAsType(source, R.id.tvUnInstall, "field 'tvUnInstall'", TextView.class);
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    // virus_name must exist in the row layout even for entries without a virus, since this lookup
    // is required too.
    target.virusName = Utils.findRequiredViewAsType(source, R.id.virus_name, "field 'virusName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppsWarningAdapter.ViewHolder target = this.target;
    // Clearing this.target first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.raidoChecked = null;
    target.size = null;
    target.tvUnInstall = null;
    target.vRoot = null;
    target.virusName = null;
  }
}
