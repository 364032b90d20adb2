/*
 * Binds twenty-seven views from DisplayResultActivity's inflated layout into that activity's
 * fields by resource id, and sets every one of them back to null on unbind. The constructor must
 * run after the layout is set, because each lookup is required and fails if its view is missing.
 * ButterKnife looks this class up by name when the activity is bound, and the returned Unbinder is
 * what later clears the fields.
 */
package messenger.messages.social.video.chat.don.QrScanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import messenger.messages.social.video.chat.don.R;

public class DisplayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null here marks the bindings as already cleared.
   */
  private DisplayResultActivity target;

  @UiThread
  public DisplayResultActivity_ViewBinding(DisplayResultActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // no view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayResultActivity_ViewBinding(DisplayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout. The
    // quoted field name goes into that error message so the failing binding can be identified.
    target.addPhnLayout = Utils.findRequiredViewAsType(source, R.id.addPhnLayout, "field 'addPhnLayout'", LinearLayout.class);
    target.addVcardLayout = Utils.findRequiredViewAsType(source, R.id.addVcardLayout, "field 'addVcardLayout'", LinearLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.callPhnLayout = Utils.findRequiredViewAsType(source, R.id.callPhnLayout, "field 'callPhnLayout'", LinearLayout.class);
    target.callVcardLayout = Utils.findRequiredViewAsType(source, R.id.callVcardLayout, "field 'callVcardLayout'", LinearLayout.class);
    target.copyTextLayout = Utils.findRequiredViewAsType(source, R.id.copyTextLayout, "field 'copyTextLayout'", LinearLayout.class);
    target.copyUrlLayout = Utils.findRequiredViewAsType(source, R.id.copyUrlLayout, "field 'copyUrlLayout'", LinearLayout.class);
    // The result list is the only RecyclerView bound here; every other view is a LinearLayout,
    // ImageView or TextView.
    target.dataRcv = Utils.findRequiredViewAsType(source, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
    target.mailTypeLayout = Utils.findRequiredViewAsType(source, R.id.mailTypeLayout, "field 'mailTypeLayout'", LinearLayout.class);
    target.phnTypeLayout = Utils.findRequiredViewAsType(source, R.id.phnTypeLayout, "field 'phnTypeLayout'", LinearLayout.class);
    target.qrTypeIv = Utils.findRequiredViewAsType(source, R.id.qrTypeIv, "field 'qrTypeIv'", ImageView.class);
    target.searchTextLayout = Utils.findRequiredViewAsType(source, R.id.searchTextLayout, "field 'searchTextLayout'", LinearLayout.class);
    target.searchUrlLayout = Utils.findRequiredViewAsType(source, R.id.searchUrlLayout, "field 'searchUrlLayout'", LinearLayout.class);
    target.sendMailLayout = Utils.findRequiredViewAsType(source, R.id.sendMailLayout, "field 'sendMailLayout'", LinearLayout.class);
    target.sendSmsLayout = Utils.findRequiredViewAsType(source, R.id.sendSmsLayout, "field 'sendSmsLayout'", LinearLayout.class);
    target.sendVcardEmailLayout = Utils.findRequiredViewAsType(source, R.id.sendVcardEmailLayout, "field 'sendVcardEmailLayout'", LinearLayout.class);
    target.shareEmailLayout = Utils.findRequiredViewAsType(source, R.id.shareEmailLayout, "field 'shareEmailLayout'", LinearLayout.class);
    target.sharePhnLayout = Utils.findRequiredViewAsType(source, R.id.sharePhnLayout, "field 'sharePhnLayout'", LinearLayout.class);
    target.shareSmsLayout = Utils.findRequiredViewAsType(source, R.id.shareSmsLayout, "field 'shareSmsLayout'", LinearLayout.class);
    target.shareTextLayout = Utils.findRequiredViewAsType(source, R.id.shareTextLayout, "field 'shareTextLayout'", LinearLayout.class);
    target.shareUrlLayout = Utils.findRequiredViewAsType(source, R.id.shareUrlLayout, "field 'shareUrlLayout'", LinearLayout.class);
    target.shareVcardLayout = Utils.findRequiredViewAsType(source, R.id.shareVcardLayout, "field 'shareVcardLayout'", LinearLayout.class);
    target.smsTypeLayout = Utils.findRequiredViewAsType(source, R.id.smsTypeLayout, "field 'smsTypeLayout'", LinearLayout.class);
    target.textTypeLayout = Utils.findRequiredViewAsType(source, R.id.textTypeLayout, "field 'textTypeLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.urlTypeLayout = Utils.findRequiredViewAsType(source, R.id.urlTypeLayout, "field 'urlTypeLayout'", LinearLayout.class);
    target.vCardTypeLayout = Utils.findRequiredViewAsType(source, R.id.vCardTypeLayout, "field 'vCardTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayResultActivity target = this.target;
    // A second unbind call fails fast instead of silently nulling fields of an activity that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and the field is cleared first, so any later unbind call
    // sees null and throws.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down. Any code in the activity that touches these fields after unbind will get null.
    target.addPhnLayout = null;
    target.addVcardLayout = null;
    target.backArrow = null;
    target.callPhnLayout = null;
    target.callVcardLayout = null;
    target.copyTextLayout = null;
    target.copyUrlLayout = null;
    target.dataRcv = null;
    target.mailTypeLayout = null;
    target.phnTypeLayout = null;
    target.qrTypeIv = null;
    target.searchTextLayout = null;
    target.searchUrlLayout = null;
    target.sendMailLayout = null;
    target.sendSmsLayout = null;
    target.sendVcardEmailLayout = null;
    target.shareEmailLayout = null;
    target.sharePhnLayout = null;
    target.shareSmsLayout = null;
    target.shareTextLayout = null;
    target.shareUrlLayout = null;
    target.shareVcardLayout = null;
    target.smsTypeLayout = null;
    target.textTypeLayout = null;
    target.toolbarTitle = null;
    target.urlTypeLayout = null;
    target.vCardTypeLayout = null;
  }
}
