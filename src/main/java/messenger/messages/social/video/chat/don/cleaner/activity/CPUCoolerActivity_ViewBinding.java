/*
 * Binds CPUCoolerActivity's view fields to views by resource id, and clears them on unbind. A
 * missing view or a view of the wrong type fails at bind time, not on first use.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import messenger.messages.social.video.chat.don.R;

public class CPUCoolerActivity_ViewBinding implements Unbinder {
  private CPUCoolerActivity target;

  /**
   * Uses the decor view as the lookup root, so setContentView must have run before this.
   */
  public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent or the view cannot be
   * cast to the given class.
   */
  public CPUCoolerActivity_ViewBinding(CPUCoolerActivity target, View source) {
    this.target = target;

    target.btnClean = Utils.findRequiredViewAsType(source, R.id.btnClean, "field 'btnClean'", Button.class);
    target.fmProgress = Utils.findRequiredViewAsType(source, R.id.fmProgress, "field 'fmProgress'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.recyclerApp = Utils.findRequiredViewAsType(source, R.id.recyclerApp, "field 'recyclerApp'", RecyclerView.class);
    target.seekBarCPU = Utils.findRequiredViewAsType(source, R.id.seekBarCPU, "field 'seekBarCPU'", SeekBar.class);
    target.tvCPU = Utils.findRequiredViewAsType(source, R.id.tvCPU, "field 'tvCPU'", TextView.class);
    target.tvDesCPU = Utils.findRequiredViewAsType(source, R.id.tvDesCPU, "field 'tvDesCPU'", TextView.class);
    // The field tvRam is bound to the id written tvRAM, so a rename must keep the two matched.
    target.tvRam = Utils.findRequiredViewAsType(source, R.id.tvRAM, "field 'tvRam'", TextView.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tvScanning, "field 'tvScanning'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CPUCoolerActivity target = this.target;
    // Guards against a second unbind, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity release its view references.
    target.btnClean = null;
    target.fmProgress = null;
    target.imgBack = null;
    target.mChart = null;
    target.recyclerApp = null;
    target.seekBarCPU = null;
    target.tvCPU = null;
    target.tvDesCPU = null;
    target.tvRam = null;
    target.tvScanning = null;
    target.tvTitle = null;
  }
}
