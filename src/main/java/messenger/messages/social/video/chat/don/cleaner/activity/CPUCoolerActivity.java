/*
 * Shows RAM use, a CPU percentage derived from that RAM figure plus random offsets, a line chart
 * of that percentage that gains a point about once a second, and a horizontal list of running
 * non-system apps. The list comes from a scan requested through CleanerService; results arrive as
 * LISTBOOSTER and PROGRESS_SCAN events on EventBus, but only while the activity is started. The
 * clean button kills the checked processes on a background task, removes them from the shared list
 * and lowers the figures through refreshData. It also stores the clean time, so a visit within 15
 * minutes shows the cooled state instead of scanning.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.adapter.AppCoolerAdapter;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.StartServiceType;
import messenger.messages.social.video.chat.don.cleaner.service.CleanerService;
import messenger.messages.social.video.chat.don.cleaner.utils.AppUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.BannerAds;
import messenger.messages.social.video.chat.don.cleaner.utils.Console;
import messenger.messages.social.video.chat.don.cleaner.utils.DeviceUtils;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;
import messenger.messages.social.video.chat.don.cleaner.widget.CustomMarkerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPUCoolerActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    /**
     * Holds the memory total of the apps listed by the last scan, minus what clean killed.
     */
    public long allMemory;
    AppCoolerAdapter appCoolerAdapter;
    @BindView(R.id.btnClean)
    Button btnClean;
    @BindView(R.id.fmProgress)
    FrameLayout fmProgress;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.mChart)
    LineChart mChart;
    @BindView(R.id.recyclerApp)
    RecyclerView recyclerApp;
    @BindView(R.id.seekBarCPU)
    SeekBar seekBarCPU;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    Timer timerCPUChange;
    @BindView(R.id.tvCPU)
    TextView tvCPU;
    @BindView(R.id.tvDesCPU)
    TextView tvDesCPU;
    @BindView(R.id.tvRAM)
    TextView tvRam;
    @BindView(R.id.tvScanning)
    TextView tvScanning;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Base CPU percentage, kept within 1 to 99; each timer tick draws a value scattered around it.
     */
    double xCPU;
    /**
     * While false, the chart stops following the newest point; the selection listeners toggle it.
     */
    boolean isWantScroll = true;
    /**
     * Sum of the memory of processes killed by the clean button, subtracted from allMemory when
     * the clean ends.
     */
    long killAppmemory = 0;
    /**
     * The adapter receives this same list object, so every change must be followed by a notify
     * call on the adapter.
     */
    List<AppProcessInfo> list = new ArrayList<>();
    /**
     * Exclusive bound for each tick's jitter: 6 gives offsets of -5 to +5, and after a clean 3
     * gives -2 to +2, so the line steadies.
     */
    private int randomCPU =6;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpucooler);
        // Binding must come first, because initData and initDataLine use the bound views at once.
        ButterKnife.bind(this);
        TrackUtils.logCustom(getClass().getSimpleName(),"");
        initData();
        // The timer's first tick is posted after one second and runs on the UI thread after
        // onCreate returns, so the LineData set here already exists when addEntry reads it.
        initDataLine();
        BannerAds.Fbads(this,(NativeAdLayout)findViewById(R.id.adViewSocial));
    }

    private void initDataLine() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setPinchZoom(false);
        // Starts zoomed three times along x, so only part of the line is visible.
        mChart.setScaleMinima(3.0f, 1.0f);
        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        Description desc = new Description();
        // A transparent description and x-axis labels hide that text while still drawing the grid.
        desc.setTextColor(Color.TRANSPARENT);
        mChart.setDescription(desc);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.TRANSPARENT);
        xl.setDrawGridLines(true);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setGridColor(Color.WHITE);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // The 10 to 90 range is only a start; the tick code and refreshData widen it when xCPU
        // falls outside it.
        leftAxis.setAxisMaximum(90);
        leftAxis.setAxisMinimum(10);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.WHITE);
        mChart.getAxisRight().setEnabled(false);
        mChart.setMarkerView(new CustomMarkerView(this, R.layout.marker_view));
    }

    private void initData() {
        DeviceUtils.setStatusBarColor(this, R.color.boost_statusbar);
        tvTitle.setText(getString(R.string.phone_cooler));
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnClean.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read back further down to skip the scan for 15 minutes after a clean.
                Pref.putLong("PREF_CPUCOOLER_LAST_COOLER", Calendar.getInstance().getTimeInMillis());
                // One clean at a time: a second task would index list while the first removes.
                btnClean.setEnabled(false);
                new AsyncTask<Void, Integer, Void>() {
                    protected Void doInBackground(Void... params) {
                        // Indexes are published from high to low, and onProgressUpdate removes
                        // them on the UI thread in that order. Each removal shifts only items
                        // above it, which are already handled. For example, with items 1 and 3
                        // checked, 3 is published first, and removing it leaves index 1 where it
                        // was.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).checked) {
                                killAppmemory += list.get(i).memory;
                                CleanerService.killBackgroundProcesses(list.get(i).processName);
                                publishProgress(i);
                            }
                        }
                        return null;
                    }

                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        if (values.length > 0) {
                            // Passing the Integer itself would pick remove(Object) and match
                            // nothing, so the element is fetched and removed by equality.
                            list.remove(list.get(values[0]));
                            appCoolerAdapter.notifyDataSetChanged();
                        }
                    }

                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        allMemory -= killAppmemory;
                        refreshData();
                        btnClean.setText(R.string.cpu_success);
                        btnClean.setEnabled(true);
                        tvDesCPU.setVisibility(View.VISIBLE);
                        // Narrows the tick jitter for the cooled state.
                        randomCPU = 3;
                        Intent intent = new Intent(CPUCoolerActivity.this, CleanerService.class);
                        intent.putExtra("EXTRA_SERVICE", StartServiceType.REFRESH_RAM.getValues());
                        startService(intent);
                    }
                }.execute();
            }
        });
        // Empty size argument until the scan reports a total.
        btnClean.setText(getString(R.string.clean_heating_apps, ""));
        long availMemory = AppUtil.getAvailMemory(this);
        long totalMemory = AppUtil.getTotalMemory(this);
        double mathRam = totalMemory - availMemory;
        // Used share of RAM as a percent, for example total 4000 and available 1000 give 75.0.
        mathRam = (mathRam / totalMemory) * 100.0d;
        tvRam.setText(String.valueOf((int) mathRam));
        // The first CPU figure is the RAM percent minus 2, so 75 shows as 73; the seek bar is
        // disabled and only displays it.
        tvCPU.setText(String.valueOf(((int) mathRam) - 2));
        seekBarCPU.setEnabled(false);
        seekBarCPU.setProgress(((int) mathRam) - 2);
        timerCPUChange = new Timer();
        // First tick after 1000 ms, then a period of 1000 to 1099 ms, chosen once. The work is
        // posted to the UI thread because it touches views.
        timerCPUChange.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Random offset of 0 to randomCPU-1 with a random sign, clamped to 1 to
                        // 99. For example, xCPU 72.4 with draw 4 and sign -1 gives 68.
                        int xx = (int) xCPU + (new Random().nextInt(randomCPU) * (new Random().nextInt(2) == 0 ? 1 : -1));
                        if (xx >= 100) {
                            xx = 99;
                        } else if (xx <= 0) {
                            xx = 1;
                        }
                        tvCPU.setText(String.valueOf(xx));
                        // The axis is widened against xCPU, not xx: the minimum drops to xCPU-10,
                        // or the maximum rises to xCPU.
                        if (xCPU < mChart.getAxisLeft().getAxisMinimum()) {
                            mChart.getAxisLeft().setAxisMinimum(((int) xCPU) - 10);
                        }
                        if (xCPU > mChart.getAxisLeft().getAxisMaximum()) {
                            mChart.getAxisLeft().setAxisMaximum((int) xCPU);
                        }
                        addEntry(xx);
                    }
                });
            }
        }, 1000, (long) (new Random().nextInt(100) + 1000));
        // Offset of -9 to +9 around the RAM percent, set before the first tick reads xCPU.
        double cpuOffset = new Random().nextInt(10) * (new Random().nextInt(2) != 0 ? -1 : 1);
        this.xCPU = cpuOffset + mathRam;
        if (this.xCPU >= 100.0d) {
            this.xCPU = 99.0d;
        } else if (this.xCPU <= Utils.DOUBLE_EPSILON) {
            this.xCPU = 1.0d;
        }
        recyclerApp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.appCoolerAdapter = new AppCoolerAdapter(this, this.list);
        recyclerApp.setAdapter(this.appCoolerAdapter);
        // Recomputes the label from every checked item, so the button shows the total selected,
        // not just the clicked app.
        this.appCoolerAdapter.setOnItemClickListener(new AppCoolerAdapter.OnItemClickListener() {
            public void onClick(int pos, AppProcessInfo model) {
                long sizeNeedClean = 0;
                for (AppProcessInfo x : list) {
                    if (x.checked) {
                        sizeNeedClean += x.memory;
                    }
                }
                btnClean.setText(getString(R.string.clean_heating_apps, StorageUtil.convertStorage(sizeNeedClean)));
            }
        });
        long lastCleaner = Pref.getLong("PREF_CPUCOOLER_LAST_COOLER", 0);
        Console.log("last cooler: " + lastCleaner);
        Console.log(Calendar.getInstance().getTimeInMillis());
        // Already cooled within the last 15 minutes
        if (Calendar.getInstance().getTimeInMillis() - lastCleaner < 900000) {
            this.btnClean.setText(R.string.cpu_success);
            this.btnClean.setEnabled(false);
            this.xCPU = Pref.getInt("PREF_CPUCOOLER_LAST_PERCENT", 23);
            showProgressBar(false);
            refreshData();
            this.tvDesCPU.setVisibility(View.VISIBLE);
            // Returning skips scanRunProcess, so the list stays empty on this visit.
            return;
        }
        scanRunProcess();
    }

    /**
     * Recomputes RAM use and sets xCPU to that percent minus 25 to 34, clamped. For example, 60
     * percent with a draw of 7 gives 60-32=28. It widens the axis as needed and saves the value
     * for the 15-minute revisit.
     */
    void refreshData() {
        long availMemory = AppUtil.getAvailMemory(this);
        long totalMemory = AppUtil.getTotalMemory(this);
        double mathRam = totalMemory - availMemory;
        mathRam = (mathRam / totalMemory) * 100.0d;
        tvRam.setText(String.valueOf((int) mathRam));
        double cpuDrop = new Random().nextInt(10) + 25;
        xCPU = mathRam - cpuDrop;
        if (xCPU >= 100.0d) {
            xCPU = 99.0d;
        } else if (xCPU <= Utils.DOUBLE_EPSILON) {
            xCPU = 1.0d;
        }
        if (xCPU < mChart.getAxisLeft().getAxisMinimum()) {
            mChart.getAxisLeft().setAxisMinimum(((int) xCPU) - 10);
        }
        if (xCPU > mChart.getAxisLeft().getAxisMaximum()) {
            mChart.getAxisLeft().setAxisMaximum((int) xCPU);
        }
        tvCPU.setText(String.valueOf((int) xCPU));
        seekBarCPU.setProgress((int) xCPU);
        Pref.putInt("PREF_CPUCOOLER_LAST_PERCENT", (int) xCPU);
    }

    public void scanRunProcess() {
        // The overlay's visibility also records that a scan is pending, which onRestart checks.
        showProgressBar(true);
        Intent intent = new Intent(this, CleanerService.class);
        intent.putExtra("EXTRA_SERVICE", StartServiceType.GET_LIST_BOOSTER.getValues());
        startService(intent);
    }

    /**
     * Delivered on the main thread, so views and the shared list can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListBoosterEvent(EventBusObject event) {
        switch (event.getType()) {
            case LISTBOOSTER:
                list.clear();
                List<AppProcessInfo> processInfos = (List) event.getObject();
                allMemory = 0;
                for (AppProcessInfo appProcessInfo : processInfos) {
                    // Leaves out system processes and this app's own process.
                    if (!appProcessInfo.isSystem && !appProcessInfo.processName.equals(getPackageName())) {
                        list.add(appProcessInfo);
                        // allMemory is reset above, so it holds only this scan's total.
                        allMemory += appProcessInfo.memory;
                    }
                }
                showProgressBar(false);
                appCoolerAdapter.notifyDataSetChanged();
                btnClean.setVisibility(View.VISIBLE);
                btnClean.setText(getString(R.string.clean_heating_apps, StorageUtil.convertStorage(allMemory)));
                return;
            case PROGRESS_SCAN:
                Integer[] progress = (Integer[]) event.getObject();
                // The event object carries two integers, formatted into the scanning text.
                tvScanning.setText(getString(R.string.scanningwithxx, progress[0] + "", progress[1] + ""));
                return;
            default:
                return;
        }
    }

    /**
     * Registered only between onStart and onStop, so events posted while stopped are missed.
     */
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected void onRestart() {
        super.onRestart();
        // A result posted while stopped was not delivered, so a scan still awaited starts again.
        if (fmProgress.getVisibility() == View.VISIBLE) {
            scanRunProcess();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The ticks would otherwise go on, and keep this screen, after it is gone.
        timerCPUChange.cancel();
    }

    private void showProgressBar(boolean isShow) {
        if (isShow) {
            fmProgress.setVisibility(View.VISIBLE);
        } else {
            fmProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The x value is the set's current entry count, so points land at 0, 1, 2 and so on. Only 30
     * are shown at once, and the view moves to the newest one unless a value is selected.
     */
    private void addEntry(int number) {
        LineData data = mChart.getData();
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            // The data set is created on the first tick, not in initDataLine.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            data.addEntry(new Entry(set.getEntryCount(), number), 0);
            data.notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.setVisibleXRangeMaximum(30f);
            if (isWantScroll) {
                mChart.moveViewToX(data.getEntryCount());
            }
        }
    }

    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "");
        // Flips a fresh set's default mode; with the library default of LINEAR, this gives a
        // CUBIC_BEZIER curve.
        set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.CUBIC_BEZIER);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.WHITE);
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(2.0f);
        set.setCircleRadius(4.0f);
        set.setFillAlpha(65);
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9.0f);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        return set;
    }

    public void onValueSelected(Entry e, Highlight h) {
        // Holds the view on the selected point; onNothingSelected resumes following new entries.
        isWantScroll = false;
    }

    public void onNothingSelected() {
        isWantScroll = true;
    }
}
