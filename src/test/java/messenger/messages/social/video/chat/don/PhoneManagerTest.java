/*
 * Exercises PhoneManagerActivity and the phone manager's own BoosterActivity under Robolectric.
 * Fake memory, storage, permission and dialog state is set through shadows before each screen is
 * built. These screens update their figures from timers and worker threads, so waitFor polls a
 * condition in real time while draining the main looper. Tests that check values after a delay
 * sleep and then idle the looper so that posted updates land. Values held in custom views and
 * static fields are read by reflection.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.PhoneManager.BoosterActivity;
import messenger.messages.social.video.chat.don.PhoneManager.PhoneManagerActivity;
import messenger.messages.social.video.chat.don.cleaner.activity.PowerActivity;
import messenger.messages.social.video.chat.don.cleaner.widget.circleprogress.ArcProgress;

/** The phone manager dashboard, its tiles and the phone manager's own booster screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneManagerTest {

    /** Runs the main looper until the condition holds (the screens count on timer and worker threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 15-second ceiling makes a condition that never holds fail with "timed out" instead of
        // hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives worker threads time to post their updates, and idling the looper
            // afterwards runs them, so the order of these two steps matters.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void ramGaugeClimbsToTheUsedMemoryPercent() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4000 MB in all and 1000 MB free: 3000 of 4000 MB used, which is 75%.
        info.totalMem = 4000L << 20;
        info.availMem = 1000L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(info);
        PhoneManagerActivity manager = Robolectric.setupActivity(PhoneManagerActivity.class);
        ArcProgress ram = manager.findViewById(R.id.arcRam);
        // ArcProgress keeps the figure it draws in its field "progress".
        waitFor(() -> (int) ReflectionHelpers.getField(ram, "progress") == 75);
        // After the gauge reaches 75, one more wait and drain checks that it stays there instead
        // of climbing past it.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(75, (int) ReflectionHelpers.getField(ram, "progress"));
    }

    @Test
    public void storageEmulatedOnTheDataVolumeIsNotCountedTwice() {
        // Mounted, non-removable external storage stands for storage emulated on the data volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), false);
        // 1 GB in all, a quarter of it used (4096-byte blocks).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 196608, 196608);
        // The external volume reports the same blocks as data; counting both would show "512
        // MB/2.0 GB".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 196608, 196608);
        PhoneManagerActivity manager = Robolectric.setupActivity(PhoneManagerActivity.class);
        // 65536 used blocks of 4096 bytes are 256 MB, and 262144 blocks are 1.0 GB.
        assertEquals("256 MB/1.0 GB", ((TextView) manager.findViewById(R.id.tvCapacity)).getText().toString());
    }

    @Test
    public void homeEntryOpensTheDashboardWhoseBatteryTileOpensTheBatterySaver() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.phoneManagerEntry).performClick();
        assertEquals(PhoneManagerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        PhoneManagerActivity manager = Robolectric.setupActivity(PhoneManagerActivity.class);
        manager.findViewById(R.id.batteryLayout).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(PowerActivity.class.getName(), next.getComponent().getClassName());
        // The battery tile opens PowerActivity with "WHICH" set to 2.
        assertEquals(2, next.getIntExtra("WHICH", -1));
    }

    @Test
    public void boosterTileOffersThePurchaseWhichBillingUnavailableNeverStarts() {
        PhoneManagerActivity manager = Robolectric.setupActivity(PhoneManagerActivity.class);
        manager.findViewById(R.id.boosterLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK tries to start the purchase; with billing unavailable no intent sender or activity
        // starts, and the dialog stays open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(manager).getLastIntentSenderRequest());
        assertNull(shadowOf(manager).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        // Cancel is what closes the dialog.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closedSubscriptionDialogsAndTheLeftScreenUpdateNothingMore() throws Exception {
        // The controller is kept so the activity can be taken through pause, stop and destroy
        // later.
        ActivityController<PhoneManagerActivity> controller = Robolectric.buildActivity(PhoneManagerActivity.class).setup();
        PhoneManagerActivity manager = controller.get();
        manager.findViewById(R.id.boosterLayout).performClick();
        // The booster dialog is cancelled, then the cooler dialog is opened and left showing when
        // the activity is destroyed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        manager.findViewById(R.id.coolerLayout).performClick();
        controller.pause().stop().destroy();
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        TextView cpu = manager.findViewById(R.id.tvCPU);
        // with no memory figures here the count-up stops at once, so only the changing figure writes
        cpu.setText("left");
        // currentPage is static and outlives the activity, so its value is saved here to check
        // that the carousel no longer moves.
        int page = ReflectionHelpers.getStaticField(PhoneManagerActivity.class, "currentPage");
        // the carousel advances every 3 s, the CPU figure at least every 4 s
        Thread.sleep(4000);
        // After 4 s, a live timer would have changed the CPU text or the page; both must be as
        // they were left.
        ShadowLooper.idleMainLooper();
        assertEquals("left", cpu.getText().toString());
        assertEquals(page, (int) ReflectionHelpers.getStaticField(PhoneManagerActivity.class, "currentPage"));
    }

    @Test
    public void junkTileOpensTheCleanerOnceBothStoragePermissionsAreGranted() {
        PhoneManagerActivity manager = Robolectric.setupActivity(PhoneManagerActivity.class);
        manager.findViewById(R.id.junkLayout).performClick();
        // The junk tile asks for read and write storage together, in that order.
        String[] asked = shadowOf(manager).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);
        shadowOf(manager).clearNextStartedActivities();
        int granted = PackageManager.PERMISSION_GRANTED;
        // With one permission denied, no new request is made (the last request is still the same
        // array) and nothing starts.
        manager.onRequestPermissionsResult(100, asked, new int[]{granted, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(manager).getLastRequestedPermission().requestedPermissions);
        assertNull(shadowOf(manager).getNextStartedActivity());
        // With both granted, the cleaner package's BoosterActivity starts, not the phone manager's
        // class of the same name.
        manager.onRequestPermissionsResult(100, asked, new int[]{granted, granted});
        assertEquals(messenger.messages.social.video.chat.don.cleaner.activity.BoosterActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coolerBoosterCountsTheLauncherAppsThenShowsTheDoneLayout() throws Exception {
        // "WHICH" set to 1 selects the CPU cooler mode, titled "CPU cooler".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoosterActivity.class).putExtra("WHICH", 1);
        BoosterActivity booster = Robolectric.buildActivity(BoosterActivity.class, intent).setup().get();
        assertEquals("CPU cooler", ((TextView) booster.findViewById(R.id.toolbarTitle)).getText().toString());
        View done = booster.findViewById(R.id.doneLayout);
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The expected count comes from the same launcher query, so the test holds for any number
        // of installed apps.
        int apps = booster.getPackageManager().queryIntentActivities(launcher, 0).size();
        assertEquals("Found " + apps + " apps", ((TextView) booster.findViewById(R.id.appsTv)).getText().toString());
        assertEquals("Finished cooling", ((TextView) booster.findViewById(R.id.doneTv)).getText().toString());
        // Once the done layout shows, the central progress view is hidden.
        assertEquals(View.GONE, booster.findViewById(R.id.center).getVisibility());
    }
}
