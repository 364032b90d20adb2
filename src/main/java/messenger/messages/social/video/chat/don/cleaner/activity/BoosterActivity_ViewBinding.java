/*
 * Binds BoosterActivity's view fields to views by resource id, and clears them again on unbind.
 * The id lookups fail loudly when a view is missing or has the wrong type, so a layout change
 * shows up at bind time.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class BoosterActivity_ViewBinding implements Unbinder {
  private BoosterActivity target;

  /**
   * Uses the activity's decor view as the root for the id lookups, so the content view must
   * already be set when this runs.
   */
  public BoosterActivity_ViewBinding(BoosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException if the id is absent from source, and
   * the AsType variant also throws when the view cannot be cast to the given class.
   */
  public BoosterActivity_ViewBinding(BoosterActivity target, View source) {
    this.target = target;

    target.btnClean = Utils.findRequiredViewAsType(source, R.id.btnClean, "field 'btnClean'", Button.class);
    target.fmDone = Utils.findRequiredViewAsType(source, R.id.fmDone, "field 'fmDone'", FrameLayout.class);
    target.fmProgress = Utils.findRequiredViewAsType(source, R.id.fmProgress, "field 'fmProgress'", FrameLayout.class);
    target.fmSuccess = Utils.findRequiredViewAsType(source, R.id.fmSuccess, "field 'fmSuccess'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgFan = Utils.findRequiredViewAsType(source, R.id.imgFan, "field 'imgFan'", ImageView.class);
    // The field named recyclerApp is bound as a ListView, so the layout's view with this id must
    // be a ListView.
    target.recyclerApp = Utils.findRequiredViewAsType(source, R.id.recyclerApp, "field 'recyclerApp'", ListView.class);
    // rnlHeader is fetched as a plain View, with no cast, so any view type with this id satisfies
    // it.
    target.rnlHeader = Utils.findRequiredView(source, R.id.rnlHeader, "field 'rnlHeader'");
    target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tvCleanedSize, "field 'tvCleanedSize'", TextView.class);
    target.tvFound = Utils.findRequiredViewAsType(source, R.id.tvFound, "field 'tvFound'", TextView.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tvScanning, "field 'tvScanning'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BoosterActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the views once it is unbound.
    target.btnClean = null;
    target.fmDone = null;
    target.fmProgress = null;
    target.fmSuccess = null;
    target.imgBack = null;
    target.imgFan = null;
    target.recyclerApp = null;
    target.rnlHeader = null;
    target.tvCleanedSize = null;
    target.tvFound = null;
    target.tvScanning = null;
    target.tvSize = null;
    target.tvTitle = null;
    target.tvTotal = null;
  }
}
