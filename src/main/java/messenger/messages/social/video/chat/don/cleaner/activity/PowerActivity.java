/*
 * Shows the battery's level, charge state and temperature, lists running non-system apps for the
 * user to tick, and kills the ticked ones. onCreate finds the views and calls initData, which ties
 * a four-column grid adapter to the shared list and asks CleanerService for the app list. The
 * reply arrives on the main thread in onListBoosterEvent, which refills list, hides the progress
 * frame and shows the total memory on the clean button. A press on that button starts a CleanTask,
 * which kills the ticked apps off the main thread and removes each from list as its progress
 * arrives.
 */
package messenger.messages.social.video.chat.don.cleaner.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.cleaner.adapter.AppCoolerAdapter;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.StartServiceType;
import messenger.messages.social.video.chat.don.cleaner.service.CleanerService;
import messenger.messages.social.video.chat.don.cleaner.utils.BannerAds;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;
import messenger.messages.social.video.chat.don.cleaner.utils.TrackUtils;
import messenger.messages.social.video.chat.don.cleaner.widget.Battery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerActivity extends BaseActivity {

    /**
     * Sum of the memory of the listed apps, rebuilt on each LISTBOOSTER event and lowered by
     * killAppmemory after a clean; it is shown through StorageUtil.convertStorage in whatever unit
     * AppProcessInfo.memory uses.
     */
    public long allMemory;
    Activity activity;
    AppCoolerAdapter appCoolerAdapter;
    /**
     * Running total of the memory of killed apps. Clean tasks add to it on a background thread and
     * onPostExecute reads it; nothing here resets it, so it adds up over every clean in this
     * activity's life.
     */
    long killAppmemory = 0;
    ImageView back;
    /**
     * Shared by reference with AppCoolerAdapter, and every change to it is followed by
     * notifyDataSetChanged. It is cleared and refilled by the event handler, read by the item
     * listener and trimmed in onProgressUpdate, all on the main thread.
     */
    List<AppProcessInfo> list = new ArrayList<>();
    float batteryTemp;
    /**
     * These bound fields are also set by findViewById in onCreate, so they hold views even if no
     * binder runs.
     */
    @BindView(R.id.battery)
    Battery battery;
    @BindView(R.id.btnClean)
    Button btnClean;
    @BindView(R.id.fmProgress)
    FrameLayout fmProgress;
    @BindView(R.id.recyclerApp)
    RecyclerView recyclerApp;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvRemoving)
    TextView tvRemoving;
    @BindView(R.id.tvScanning)
    TextView tvScanning;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    TextView tvtitle;
    /**
     * A single final instance, so the same object that onStart registers is the one onDestroy
     * unregisters.
     */
    private final BroadcastReceiver mBatInfoReceiver = new BatteryInfoReceiver();
    View view = null;
    String currentBatterytemp = "temp :";
    String currentBatteryStatus = "Battery Info";

    public PowerActivity() {
    }

    public static PowerActivity newInstance() {
        return new PowerActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_power);
        activity = this;
        back = (ImageView) findViewById(R.id.imgBack);
        tvtitle = (TextView) findViewById(R.id.tvTitle);
        this.battery = (Battery) findViewById(R.id.battery);
        this.btnClean = (Button) findViewById(R.id.btnClean);
        this.fmProgress = (FrameLayout) findViewById(R.id.fmProgress);
        this.recyclerApp = (RecyclerView) findViewById(R.id.recyclerApp);
        this.tvPercent = (TextView) findViewById(R.id.tvPercent);
        this.tvRemoving = (TextView) findViewById(R.id.tvRemoving);
        this.tvScanning = (TextView) findViewById(R.id.tvScanning);
        this.tvTemperature = (TextView) findViewById(R.id.tvTemperature);

        tvtitle.setText(getResources().getString(R.string.Power));

        back.setOnClickListener(view -> onBackPressed());
        // This call must come after the findViewById calls because it uses recyclerApp and
        // btnClean and starts the scan.
        initData();
        BannerAds.Fbads(this, (NativeAdLayout) findViewById(R.id.adViewSocial));

    }

    private void initData() {
        this.recyclerApp.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        appCoolerAdapter = new AppCoolerAdapter(activity, list);
        this.recyclerApp.setAdapter(appCoolerAdapter);
        // Each item click recomputes the button total from the checked flags of the whole list.
        appCoolerAdapter.setOnItemClickListener(new ItemClickListener());
        scanRunProcess();
        // This placeholder text stays until the LISTBOOSTER event replaces it with the memory
        // total.
        btnClean.setText("OPTIMIZE...");
        btnClean.setOnClickListener(new CleanClickListener());
    }

    public void scanRunProcess() {
        // A visible progress frame marks a scan that is still awaited, which onRestart checks.
        showProgressBar(true);
        Intent intent = new Intent(activity, CleanerService.class);
        // The extra tells the service which job to run; the list comes back later as an EventBus
        // event, not as a return value.
        intent.putExtra("EXTRA_SERVICE", StartServiceType.GET_LIST_BOOSTER.getValues());
        activity.startService(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is paired with the unregister in onStop, so events reach this activity only while
        // it is started.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once, without waiting for a change.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        activity.registerReceiver(this.mBatInfoReceiver, intentFilter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A result posted while stopped was not delivered, so a scan still awaited starts again.
        if (fmProgress.getVisibility() == View.VISIBLE) {
            scanRunProcess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered; the error is logged
            // instead of crashing the teardown.
            activity.unregisterReceiver(this.mBatInfoReceiver);
        } catch (Exception e) {
            TrackUtils.logException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListBoosterEvent(EventBusObject eventBusObject) {

        // Only these two event types are handled; any other type is ignored.
        switch (eventBusObject.getType()) {
            case LISTBOOSTER:
                this.list.clear();
                List<AppProcessInfo> appProcessInfoList = (List) eventBusObject.getObject();
                this.allMemory = 0;
                for (AppProcessInfo appProcessInfo : appProcessInfoList) {
                    // This skips system processes and this app's own package, so neither is
                    // offered for killing. Example: entries A (system), B (own package) and C
                    // (memory 200) give a list of only C and allMemory 200.
                    if (!appProcessInfo.isSystem && !appProcessInfo.processName.equals(activity.getPackageName())) {
                        this.list.add(appProcessInfo);
                        this.allMemory += appProcessInfo.memory;
                    }
                }

                showProgressBar(false);
                this.appCoolerAdapter.notifyDataSetChanged();
                this.btnClean.setVisibility(View.VISIBLE);
                // The button first shows the total for every listed app, whether ticked or not;
                // item clicks later narrow it to the ticked ones.
                this.btnClean.setText(getString(R.string.clean_heating_apps, StorageUtil.convertStorage(this.allMemory)));
                break;
            case PROGRESS_SCAN:
                // The payload is a two-element Integer array whose values are passed as strings
                // into the scanningwithxx format.
                Integer scanProgress[] = (Integer[]) eventBusObject.getObject();
                this.tvScanning.setText(getString(R.string.scanningwithxx, scanProgress[0] + "", scanProgress[1] + ""));
                break;

        }
    }

    private void showProgressBar(boolean b) {
        if (b) {
            fmProgress.setVisibility(View.VISIBLE);
        } else {
            fmProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The "plugged" extra returns true for AC, USB or wireless power and false otherwise,
     * including when the extra is missing and -1 is returned.
     */
    public boolean isConnected(Intent intent) {
        boolean connected;
        int pConn = intent.getIntExtra("plugged", -1);
        if (pConn == BatteryManager.BATTERY_PLUGGED_AC || pConn == BatteryManager.BATTERY_PLUGGED_USB || pConn == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            connected = true;
        } else {
            connected = false;
        }
        return connected;
    }

    class BatteryInfoReceiver extends BroadcastReceiver {
        BatteryInfoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int rawlevel = intent.getIntExtra("level", -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int battTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // The percentage comes from float division, then truncation toward zero: level 45 on
            // scale 100 gives 45, and 2 on scale 3 gives 66.
            int level = (int) ((float) rawlevel / scale * 100.0F);
            // temperature is reported in tenths of a degree Celsius
            batteryTemp = ((float) battTemperature) / 10f;
            // The temperature is updated on every broadcast, whatever the status.
            tvTemperature.setText(batteryTemp + " \u00b0C");
            // Each of the five statuses sets the same text and gauge; only CHARGING turns on the
            // charging look. A status outside these five leaves the percent and gauge as they
            // were.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                tvPercent.setText(level + " %");
                battery.setCharging(true);
                battery.setProgress(level);

            }

            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                tvPercent.setText(level + " %");
                battery.setCharging(false);
                battery.setProgress(level);

            }

            if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                tvPercent.setText(level + " %");
                battery.setCharging(false);
                battery.setProgress(level);

            }

            if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                tvPercent.setText(level + " %");
                battery.setCharging(false);
                battery.setProgress(level);
            }

            if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                tvPercent.setText(level + " %");
                battery.setCharging(false);
                battery.setProgress(level);
            }
        }
    }

    class ItemClickListener implements AppCoolerAdapter.OnItemClickListener {
        ItemClickListener() {
        }

        @Override
        public void onClick(int pos, AppProcessInfo appProcessInfo) {
            // The sum runs over the whole list rather than the clicked item. Example: two checked
            // entries of 100 and 50 give 150 to convertStorage.
            Iterator<AppProcessInfo> iterator = list.iterator();
            long checkedMemory = 0;
            while (iterator.hasNext()) {
                AppProcessInfo next = iterator.next();
                if (next.checked) {
                    checkedMemory += next.memory;
                }
            }
            btnClean.setText(getString(R.string.clean_heating_apps, StorageUtil.convertStorage(checkedMemory)));
        }
    }

    class CleanClickListener implements View.OnClickListener {
        CleanTask cleanTask;

        CleanClickListener() {
        }

        @Override
        public void onClick(View v) {
            // A press while a clean still runs is ignored, so no app is killed or counted twice.
            if (cleanTask != null && cleanTask.getStatus() != AsyncTask.Status.FINISHED) {
                return;
            }
            // Shown before the task starts and hidden again in onPostExecute.
            PowerActivity.this.tvRemoving.setVisibility(View.VISIBLE);
            // Otherwise each press starts a new background task.
            cleanTask = new CleanTask();
            cleanTask.execute();
        }

        class CleanTask extends AsyncTask<Void, AppProcessInfo, Void> {
            // Copied on the main thread, which may clear or refill list while this task runs.
            final List<AppProcessInfo> items = new ArrayList<>(list);

            CleanTask() {
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The loop walks from the last index down to 0 and returns once size drops below
                // 0; an empty copy returns at once. Size 3 visits 2, 1, 0.
                int size = items.size();
                while (true) {
                    size--;
                    if (size >= 0) {
                        if (items.get(size).checked) {
                            killAppmemory += items.get(size).memory;
                            CleanerService.killBackgroundProcesses(items.get(size).processName);
                            // publishProgress hands the killed entry to onProgressUpdate on the
                            // main thread, where the UI may be touched.
                            publishProgress(items.get(size));
                        }
                    } else {
                        return null;
                    }
                }
            }

            @Override
            protected void onProgressUpdate(AppProcessInfo... appInfos) {
                super.onProgressUpdate(appInfos);
                if (appInfos.length > 0) {
                    tvRemoving.setText(getString(R.string.scanningwithx, appInfos[0].processName));
                    // The entry is removed from the shared list, not from items, so the background
                    // loop's indices are not disturbed.
                    list.remove(appInfos[0]);
                    appCoolerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // allMemory is lowered by the running total of killed memory, and then the button
                // shows the fixed success text.
                allMemory -= killAppmemory;
                btnClean.setText(R.string.cpu_success);
                tvRemoving.setVisibility(View.GONE);
            }
        }
    }
}
