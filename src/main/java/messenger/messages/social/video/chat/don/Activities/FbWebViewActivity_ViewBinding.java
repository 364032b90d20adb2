/*
 * Fills FbWebViewActivity's six view fields from a root view and wires seven of its buttons to the
 * activity's handler methods through a single listener; unbind undoes both. It must be constructed
 * after the activity's layout is set, since every lookup requires its view to be present.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import messenger.messages.social.video.chat.don.MyAdvancedWebView;
import messenger.messages.social.video.chat.don.R;

public class FbWebViewActivity_ViewBinding implements Unbinder {
  private FbWebViewActivity target;

  private View viewSource;

  /**
   * The seven clickable controls; binding and unbinding both walk this list, so an id added here
   * also needs a case in doClick.
   */
  private static final int[] CONTROLS = {R.id.btn_share, R.id.btn_downloads, R.id.btn_to_top,
      R.id.btn_notification, R.id.btn_refresh, R.id.btn_home, R.id.btn_drawer};

  /**
   * Uses the activity window's decor view as the root to search for every bound view.
   */
  public FbWebViewActivity_ViewBinding(FbWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FbWebViewActivity_ViewBinding(final FbWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the view is missing or has another
    // type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarHolder = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'progressBarHolder'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyAdvancedWebView.class);
    viewSource = source;
    // A click on one of the seven controls runs that control's handler. The debouncing listener
    // ignores rapid repeat clicks.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        switch (clicked.getId()) {
          case R.id.btn_share: target.share(); break;
          case R.id.btn_downloads: target.downloads(); break;
          case R.id.btn_to_top: target.toTop(); break;
          case R.id.btn_notification: target.notification(); break;
          case R.id.btn_refresh: target.refresh(); break;
          case R.id.btn_home: target.home(); break;
          case R.id.btn_drawer: target.openDrawer(); break;
        }
      }
    };
    // The single shared listener tells the controls apart by view id in doClick.
    for (int id : CONTROLS) Utils.findRequiredView(source, id, "method of control").setOnClickListener(listener);
  }

  /**
   * A second unbind throws. Otherwise it clears every bound field and the controls' click listener.
   */
  @Override
  public void unbind() {
    FbWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.progressBar = null;
    target.progressBarHolder = null;
    target.tabLayout = null;
    target.webView = null;

    // Finds the controls again under the stored root to detach the listener, then drops the root.
    for (int id : CONTROLS) viewSource.findViewById(id).setOnClickListener(null);
    viewSource = null;
  }
}
