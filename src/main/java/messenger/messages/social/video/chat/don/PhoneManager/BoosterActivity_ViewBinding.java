/*
 * Links BoosterActivity's view fields to views under a root view, which by default is the activity
 * window's decor view, and clears those links later. The constructor looks up each id and fails if
 * a required view is missing or has another type. unbind sets every bound field back to null and
 * may run only once per binding.
 */
package messenger.messages.social.video.chat.don.PhoneManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import messenger.messages.social.video.chat.don.R;

public class BoosterActivity_ViewBinding implements Unbinder {
  private BoosterActivity target;

  public BoosterActivity_ViewBinding(BoosterActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BoosterActivity_ViewBinding(BoosterActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.appsTv = Utils.findRequiredViewAsType(source, R.id.appsTv, "field 'appsTv'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", RelativeLayout.class);
    target.doneLayout = Utils.findRequiredViewAsType(source, R.id.doneLayout, "field 'doneLayout'", RelativeLayout.class);
    target.doneTv = Utils.findRequiredViewAsType(source, R.id.doneTv, "field 'doneTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rocketAnim = Utils.findRequiredViewAsType(source, R.id.rocketAnim, "field 'rocketAnim'", LottieAnimationView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BoosterActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.appsTv = null;
    target.backArrow = null;
    target.center = null;
    target.doneLayout = null;
    target.doneTv = null;
    target.progressBar = null;
    target.rocketAnim = null;
    target.toolbarTitle = null;
  }
}
