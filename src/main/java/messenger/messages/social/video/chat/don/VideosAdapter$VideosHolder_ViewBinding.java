/*
 * Binds the two views of a VideosHolder for ButterKnife. The constructor looks up the
 * RelativeLayout and ImageView by id in the row view and stores them on the holder. unbind clears
 * them and may be called only once, because a second call finds the target already nulled and
 * throws.
 */
package messenger.messages.social.video.chat.don;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideosAdapter$VideosHolder_ViewBinding implements Unbinder {
  private VideosAdapter.VideosHolder target;

  @UiThread
  public VideosAdapter$VideosHolder_ViewBinding(VideosAdapter.VideosHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.play = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'play'", RelativeLayout.class);
    target.thumbNail = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'thumbNail'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideosAdapter.VideosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play = null;
    target.thumbNail = null;
  }
}
