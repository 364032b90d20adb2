/*
 * Robolectric tests of the cleaner: the scan service's EventBus posts, the floating bubble and its
 * menu, and the booster, CPU cooler, battery saver and junk-file screens, plus the byte formatter.
 * Before each test the Pref preferences are cleared, AsyncTask work runs inline and the
 * ActivityManager reports 4000 MB total and 1000 MB free memory, so 75% is in use. Process lists
 * reach the screens by posting LISTBOOSTER events by hand, junk files are written into a temporary
 * folder set as external storage, and windows are found through the shadow window manager's view
 * list.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messenger.messages.social.video.chat.don.cleaner.activity.BoosterActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.CPUCoolerActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.JunkCleanResult;
import messenger.messages.social.video.chat.don.cleaner.activity.JunkFileActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.PowerActivity;
import messenger.messages.social.video.chat.don.cleaner.model.AppProcessInfo;
import messenger.messages.social.video.chat.don.cleaner.model.JunkInfo;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusObject;
import messenger.messages.social.video.chat.don.cleaner.models.EventBusType;
import messenger.messages.social.video.chat.don.cleaner.models.StartServiceType;
import messenger.messages.social.video.chat.don.cleaner.service.BubbleView;
import messenger.messages.social.video.chat.don.cleaner.service.CleanerService;
import messenger.messages.social.video.chat.don.cleaner.service.MenuView;
import messenger.messages.social.video.chat.don.cleaner.service.ResultCleaner;
import messenger.messages.social.video.chat.don.cleaner.utils.Pref;
import messenger.messages.social.video.chat.don.cleaner.utils.StorageUtil;

/** The cleaner: process scan service, booster, CPU cooler, battery saver, junk files, floating bubble. */
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    /**
     * A fresh folder for each test, deleted afterwards; pointing external storage at it means a
     * junk scan sees only the files the test writes.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Collects what the cleaner posts on EventBus. */
    public static class Events {
        /**
         * Events are kept in the order they were delivered; a test registers the collector before
         * the action and unregisters it after, so only that action's posts land here.
         */
        final List<EventBusObject> posted = new ArrayList<>();

        @Subscribe
        public void on(EventBusObject event) {
            posted.add(event);
        }
    }

    @Before
    public void setUp() {
        // Pref keeps the preferences of the first Application it saw; start each test from none.
        Pref.init(app);
        Pref.clearAll();
        // AsyncTask background work then runs inline on the executing thread, so a test only has
        // to idle the main looper for the results.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 multiplies by 1 MB: 4000 MB total with 1000 MB available is 3000 of 4000
        // in use, the 75% that the cooler and the bubble are expected to show.
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    private static AppProcessInfo process(String name, boolean system, long memory) {
        // A fake process whose name doubles as its app name; memory is in bytes, so 3 << 20 is 3
        // MB.
        AppProcessInfo info = new AppProcessInfo(name, 1, 1);
        info.appName = name;
        info.isSystem = system;
        info.memory = memory;
        return info;
    }

    private static EventBusObject event(EventBusType type, Object object) {
        EventBusObject event = new EventBusObject();
        event.setType(type);
        event.setObject(object);
        return event;
    }

    @Test
    public void aListBoosterStartOfTheServicePostsProgressThenTheProcessList() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        Intent intent = new Intent(app, CleanerService.class)
                .putExtra("EXTRA_SERVICE", StartServiceType.GET_LIST_BOOSTER.getValues());
        // The start command triggers the scan; idling the main looper then delivers everything it
        // posted there.
        Robolectric.buildService(CleanerService.class, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(events);

        EventBusObject first = events.posted.get(0);
        EventBusObject last = events.posted.get(events.posted.size() - 1);
        // The first post is a progress of 0 done out of the number of processes found.
        assertEquals(EventBusType.PROGRESS_SCAN, first.getType());
        assertEquals(0, (int) ((Integer[]) first.getObject())[0]);
        assertEquals(EventBusType.LISTBOOSTER, last.getType());
        // The list's size must match the total announced in the first progress post.
        int found = ((List<?>) last.getObject()).size();
        assertEquals(found, (int) ((Integer[]) first.getObject())[1]);
        // found + 2 posts means progress from 0 through found (found + 1 posts), then the list.
        assertEquals(found + 2, events.posted.size());
    }

    @Test
    public void aDragOfTheBubbleToTheMiddleBoostsAndShowsTheResultOverOtherApps() {
        // Creating the service is enough to add the bubble window; no start command is sent.
        Robolectric.buildService(CleanerService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        BubbleView bubble = (BubbleView) find(windows, BubbleView.class);
        long now = SystemClock.uptimeMillis();
        // A down at x 20 and a move to x 160 drags the bubble to the middle, which must bring up
        // the cleaner panel as the second window, an application overlay.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 200, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 160, 200, 0));
        View cleaner = windows.getViews().get(1);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) cleaner.getLayoutParams()).type);

        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 160, 200, 0));
        // The icons spiral in for about four seconds, the panel shrinks, then the result shows for four.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        // At seven seconds the result is still up, so two windows remain and one of them is the
        // ResultCleaner.
        assertEquals(2, windows.getViews().size());
        find(windows, ResultCleaner.class);
    }

    @Test
    public void theJunkScanListsACacheFolderWhoseTargetIsGoneAsEmpty() throws Exception {
        File root = storage.getRoot();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // A cache-named link whose target does not exist must still be listed, sized 0 B.
        Files.createSymbolicLink(new File(root, "thumbs").toPath(), new File(root, "gone").toPath());

        JunkFileActivity junk = Robolectric.setupActivity(JunkFileActivity.class);
        ExpandableListAdapter adapter = ((ExpandableListView) junk.findViewById(R.id.resultView))
                .getExpandableListAdapter();
        // Groups are indexed as in the full junk scan test: 1 cache folders, 2 APKs, 3 temporary
        // files, 4 logs.
        assertEquals("thumbs", ((JunkInfo) adapter.getChild(1, 0)).getName());
        // The clean button names the ticked total in StorageUtil.convertStorage form; here nothing
        // has size, so "0 B".
        assertEquals(junk.getString(R.string.clean_summitwithxxx, "0 B"),
                ((TextView) junk.findViewById(R.id.btnClean)).getText().toString());
    }

    @Test
    public void theBoosterListsTheNonSystemAppsAndCleanKillsTheCheckedOnes() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        Robolectric.buildService(CleanerService.class).create();
        BoosterActivity booster = Robolectric.setupActivity(BoosterActivity.class);
        // Five processes, one of them a system process: the list should show the other four, and
        // their total, 3 + 1 + 1 + 1 = 6 MB, is shown as "6.0".
        EventBus.getDefault().post(event(EventBusType.LISTBOOSTER, Arrays.asList(process("com.a", false, 3 << 20),
                process("android.system", true, 9 << 20), process("com.c", false, 1 << 20),
                process("com.d", false, 1 << 20), process("com.e", false, 1 << 20))));
        ListView list = booster.findViewById(R.id.recyclerApp);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("6.0", ((TextView) booster.findViewById(R.id.tvTotal)).getText().toString());

        // Clicking com.a's row unticks it, leaving com.c, com.d and com.e ticked, 3 MB in all,
        // which the button names.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(booster.getString(R.string.clean_summitwithxxx, "3.0 MB"),
                ((TextView) booster.findViewById(R.id.btnClean)).getText().toString());
        booster.findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        // Clean removes the ticked rows, leaving only com.a.
        assertEquals(1, list.getAdapter().getCount());
        // The shadow records the package of the last killBackgroundProcesses call, expected to be
        // com.c.
        assertEquals("com.c", shadowOf(activityManager).getBackgroundPackage());

        // Ten seconds later the done panel reports the 3.0 MB that was cleaned.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, booster.findViewById(R.id.fmDone).getVisibility());
        assertEquals(booster.getString(R.string.phone_cleaned_withxxx, "3.0 MB"),
                ((TextView) booster.findViewById(R.id.tvCleanedSize)).getText().toString());
    }

    @Test
    public void theCoolersChartGetsAPointATick() throws Exception {
        CPUCoolerActivity cooler = Robolectric.setupActivity(CPUCoolerActivity.class);
        // 75 is the share of memory in use from setUp, 3000 of 4000 MB.
        assertEquals("75", ((TextView) cooler.findViewById(R.id.tvRAM)).getText().toString());
        LineChart chart = cooler.findViewById(R.id.mChart);
        // The chart starts with no points; each tick adds one.
        assertEquals(0, chart.getData().getEntryCount());
        // The ticks come from a java.util.Timer, in real time.
        long end = SystemClock.uptimeMillis() + 5000;
        // The loop sleeps in real time and idles the main looper between checks, so tick work
        // posted there runs, until two points exist.
        while (chart.getData().getEntryCount() < 2 && SystemClock.uptimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, chart.getData().getEntryCount());
    }

    @Test
    public void theBatterySaverShowsTheLevelAndChargingOfTheBatteryBroadcast() {
        PowerActivity power = Robolectric.setupActivity(PowerActivity.class);
        // Level 45 of scale 100, charging, with the temperature in tenths of a degree: 312 is
        // shown as 31.2 °C.
        power.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals("45 %", ((TextView) power.findViewById(R.id.tvPercent)).getText().toString());
        assertEquals("31.2 \u00b0C", ((TextView) power.findViewById(R.id.tvTemperature)).getText().toString());
        // Charging fills the gauge green.
        assertEquals(Color.GREEN, batteryFill(power));

        // A second broadcast replaces the first: 80%, discharging and without a temperature, which
        // this part does not check.
        power.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals("80 %", ((TextView) power.findViewById(R.id.tvPercent)).getText().toString());
        // Not charging fills the gauge white.
        assertEquals(Color.WHITE, batteryFill(power));
    }

    /** The colour the battery gauge fills its level with. */
    private static int batteryFill(PowerActivity power) {
        // A one-element array lets the anonymous Canvas hand its result out.
        final int[] fill = new int[1];
        power.findViewById(R.id.battery).draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                // Each call overwrites the last one, so the colour kept is that of the last
                // float-argument drawRect, which Battery uses for its level fill.
                fill[0] = paint.getColor();
            }
        });
        return fill[0];
    }

    @Test
    public void theJunkScanFindsTheJunkAndCleanDeletesTheTickedOnes() throws Exception {
        File root = storage.getRoot();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Distinct sizes make every total traceable: cache 100, tmp 200, log 300 and APK 400 add
        // up to 1000 bytes of junk, while the 500-byte photo is not junk.
        File cache = new File(root, "Pictures/app_cache");
        cache.mkdirs();
        write(new File(cache, "thumb.bin"), 100);
        File temp = write(new File(root, "Pictures/old.tmp"), 200);
        File log = write(new File(root, "debug.log"), 300);
        File apk = write(new File(root, "Download/game.apk"), 400);
        File photo = write(new File(root, "Pictures/photo.jpg"), 500);

        JunkFileActivity junk = Robolectric.setupActivity(JunkFileActivity.class);
        ExpandableListView resultView = junk.findViewById(R.id.resultView);
        ExpandableListAdapter adapter = resultView.getExpandableListAdapter();
        assertEquals("app_cache", ((JunkInfo) adapter.getChild(1, 0)).getName());
        assertEquals("game.apk", ((JunkInfo) adapter.getChild(2, 0)).getName());
        assertEquals("old.tmp", ((JunkInfo) adapter.getChild(3, 0)).getName());
        assertEquals("debug.log", ((JunkInfo) adapter.getChild(4, 0)).getName());
        // 1000 is below 1024, so convertStorage gives "1000 B" rather than KB.
        assertEquals(junk.getString(R.string.clean_summitwithxxx, "1000 B"),
                ((TextView) junk.findViewById(R.id.btnClean)).getText().toString());

        ((CheckBox) adapter.getChildView(4, 0, true, null, resultView).findViewById(R.id.clear)).setChecked(false);
        // With the log unticked, clean should delete 1000 - 300 = 700 bytes.
        junk.findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!cache.exists() && !temp.exists() && !apk.exists());
        assertTrue(log.exists() && photo.exists());
        Intent result = shadowOf(junk).getNextStartedActivity();
        assertEquals(JunkCleanResult.class.getName(), result.getComponent().getClassName());
        // The result screen receives the 700 bytes actually cleaned, and the junk screen finishes.
        assertEquals(700L, result.getLongExtra("junkClear", 0));
        assertTrue(junk.isFinishing());
    }

    private static File write(File file, int bytes) throws Exception {
        // Creates any missing parent folders, then writes that many zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void aTapOnTheBubbleOpensTheMenuWhoseBoosterItemStartsTheBooster() {
        Robolectric.buildService(CleanerService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        BubbleView bubble = (BubbleView) find(windows, BubbleView.class);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot is a tap, not a drag; the bubble then shows memory
        // use, 75% from setUp.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 600, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 600, 0));
        assertEquals("75%", bubble.getText().toString());

        MenuView menu = (MenuView) find(windows, MenuView.class);
        menu.findViewById(R.id.imgBooster).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BoosterActivity.class.getName(), started.getComponent().getClassName());
        // The booster is opened with EXTRA_MENU_BOOSTER set to true.
        assertTrue(started.getBooleanExtra(MenuView.EXTRA_MENU_BOOSTER, false));
    }

    private static View find(ShadowWindowManagerImpl windows, Class<?> type) {
        // Returns the first window view of that type; failing with the type's name shows which
        // window was missing.
        for (View view : windows.getViews()) {
            if (type.isInstance(view)) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the screen");
    }

    @Test
    public void convertStorageGivesANumberAndAUnit() {
        assertEquals("500 B", StorageUtil.convertStorage(500));
        // 1536 is 1.5 KB; values of 100 or less keep one decimal.
        assertEquals("1.5 KB", StorageUtil.convertStorage(1536));
        // 250 MB is above 100, so no decimal is printed.
        assertEquals("250 MB", StorageUtil.convertStorage(250L << 20));
        // GB values always keep one decimal.
        assertEquals("2.0 GB", StorageUtil.convertStorage(2L << 30));
    }

    @Test
    public void onlyACleanMakesTheBoosterSayJustBoosted() {
        // A first visit with no clean in it must not count as a boost.
        Robolectric.setupActivity(BoosterActivity.class);
        BoosterActivity booster = Robolectric.setupActivity(BoosterActivity.class);
        // The second visit still opens on the scan progress.
        assertEquals(View.VISIBLE, booster.findViewById(R.id.fmProgress).getVisibility());
        EventBus.getDefault().post(event(EventBusType.LISTBOOSTER, List.of(process("com.a", false, 1 << 20))));
        booster.findViewById(R.id.btnClean).performClick();
        // After a clean, a new booster opens straight on its done panel.
        BoosterActivity again = Robolectric.setupActivity(BoosterActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.fmDone).getVisibility());
    }

    @Test
    public void onlyAJunkCleanSendsTheNextVisitToTheResultWithoutAScan() {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The first visit does not clean, so the second must not finish.
        Robolectric.setupActivity(JunkFileActivity.class);
        JunkFileActivity junk = Robolectric.setupActivity(JunkFileActivity.class);
        assertFalse(junk.isFinishing());
        // A clean of the empty folder still counts as a clean.
        junk.findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        JunkFileActivity again = Robolectric.buildActivity(JunkFileActivity.class).create().get();
        // After a clean, the next visit finishes during onCreate and never sets an adapter, so no
        // scan runs.
        assertTrue(again.isFinishing());
        assertNull(((ExpandableListView) again.findViewById(R.id.resultView)).getExpandableListAdapter());
    }

    @Test
    public void aSecondTapOnTheBatterySaversCleanIsIgnoredWhileTheFirstRuns() {
        PowerActivity power = Robolectric.setupActivity(PowerActivity.class);
        EventBus.getDefault().post(event(EventBusType.LISTBOOSTER, List.of(process("com.a", false, 3 << 20))));
        // Two clicks with no idling between them, so the second arrives while the first's work is
        // still pending.
        power.findViewById(R.id.btnClean).performClick();
        power.findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        // allMemory is read straight off the activity and is expected to be 0 once both taps' work
        // has run.
        assertEquals(0, power.allMemory);
    }

    @Test
    public void theBatterySaverScansAgainWhenItsResultCameWhileItWasAway() {
        ActivityController<PowerActivity> controller = Robolectric.buildActivity(PowerActivity.class).setup();
        controller.pause().stop();
        // The list arrives while the activity is stopped.
        EventBus.getDefault().post(event(EventBusType.LISTBOOSTER, List.of(process("com.a", false, 1 << 20))));
        // Clearing the recorded starts ensures the CleanerService start found below comes from the
        // resume.
        shadowOf(app).clearStartedServices();
        controller.restart().resume();
        Intent scan = shadowOf(app).getAllStartedServices().stream()
                .filter(s -> s.getComponent().getClassName().equals(CleanerService.class.getName()))
                .findFirst().get();
        // That start is run for real, so its list reaches the resumed activity and hides the
        // progress panel.
        Robolectric.buildService(CleanerService.class, scan).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, controller.get().findViewById(R.id.fmProgress).getVisibility());
    }

    @Test
    public void theCoolersTicksStopWhenItIsGone() throws Exception {
        ActivityController<CPUCoolerActivity> controller =
                Robolectric.buildActivity(CPUCoolerActivity.class).setup();
        LineChart chart = controller.get().findViewById(R.id.mChart);
        // Destroying the activity must cancel the ticks; the count is read only after pending
        // main-looper work has run.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        int ticks = chart.getData().getEntryCount();
        // A second and a half of real time, long enough for ticks to land if they were still
        // running.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(ticks, chart.getData().getEntryCount());
    }

    @Test
    public void aRecycledJunkRowOrHeaderLeavesTheTickOfItsFormerItem() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        write(new File(storage.getRoot(), "old.tmp"), 200);
        write(new File(storage.getRoot(), "debug.log"), 300);
        JunkFileActivity junk = Robolectric.setupActivity(JunkFileActivity.class);
        ExpandableListView resultView = junk.findViewById(R.id.resultView);
        ExpandableListAdapter adapter = resultView.getExpandableListAdapter();
        // The log row (group 4) is unticked, then the same view is reused for the tmp row (group
        // 3).
        View row = adapter.getChildView(4, 0, true, null, resultView);
        ((CheckBox) row.findViewById(R.id.clear)).setChecked(false);
        adapter.getChildView(3, 0, true, row, resultView);
        // 200 B means the reuse left the log unticked and the tmp ticked; carrying the old tick
        // over would give 0 B or 500 B.
        assertEquals(junk.getString(R.string.clean_summitwithxxx, "200 B"),
                ((TextView) junk.findViewById(R.id.btnClean)).getText().toString());

        // The same check for headers: untick group 4's header, reuse the view for group 3 and back
        // again; group 4 must return unticked.
        View header = adapter.getGroupView(4, false, null, resultView);
        ((CheckBox) header.findViewById(R.id.clear)).setChecked(false);
        adapter.getGroupView(3, false, header, resultView);
        adapter.getGroupView(4, false, header, resultView);
        assertFalse(((CheckBox) header.findViewById(R.id.clear)).isChecked());
    }

    @Test
    public void aCleanedJunkRowBoundTwiceTakesOnlyItselfOutOfTheList() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        write(new File(storage.getRoot(), "a.cache"), 100);
        write(new File(storage.getRoot(), "b.cache"), 200);
        JunkFileActivity junk = Robolectric.setupActivity(JunkFileActivity.class);
        ExpandableListView resultView = junk.findViewById(R.id.resultView);
        ExpandableListAdapter adapter = resultView.getExpandableListAdapter();
        // Both .cache files fall in group 1; after expanding and idling, list children 2 and 3 are
        // that group's two rows.
        resultView.expandGroup(1);
        ShadowLooper.idleMainLooper();
        ((CheckBox) resultView.getChildAt(3).findViewById(R.id.clear)).setChecked(false);
        // The second row is unticked, so clean removes only the first.
        junk.findViewById(R.id.btnClean).performClick();
        // The list binds the cleaned row again, e.g. on a scroll, before its slide-out ends.
        adapter.getChildView(1, 0, false, resultView.getChildAt(2), resultView);
        adapter.getChildView(1, 0, false, resultView.getChildAt(2), resultView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Binding the cleaning row twice must remove only that one row: a second later the group
        // still holds the other.
        assertEquals(1, adapter.getChildrenCount(1));
    }
}
