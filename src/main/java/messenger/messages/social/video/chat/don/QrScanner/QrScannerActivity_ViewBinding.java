/*
 * Binds QrScannerActivity's flash button, gallery button and scanner view from the inflated layout
 * into its fields, and nulls all three on unbind. Each lookup is required, so a missing view or
 * wrong type throws. A second unbind throws IllegalStateException.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import messenger.messages.social.video.chat.don.R;

public class QrScannerActivity_ViewBinding implements Unbinder {
  private QrScannerActivity target;

  @UiThread
  public QrScannerActivity_ViewBinding(QrScannerActivity target) {
    // The decor view as root means setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrScannerActivity_ViewBinding(QrScannerActivity target, View source) {
    this.target = target;

    target.flashIv = Utils.findRequiredViewAsType(source, R.id.flashIv, "field 'flashIv'", ImageView.class);
    target.mediaIv = Utils.findRequiredViewAsType(source, R.id.mediaIv, "field 'mediaIv'", ImageView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'scannerView'", ZXingScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashIv = null;
    target.mediaIv = null;
    target.scannerView = null;
  }
}
