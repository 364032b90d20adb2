/*
 * Robolectric tests of the chat mask overlay: starting it from the home entry, resizing it by its
 * drag handle and by rotation, the fallback to the splash screen without overlay permission, and
 * picking and saving its colour. Overlay views are picked out of the shadow window manager by
 * their drag handle, and service starts out of the application's recorded started services, since
 * Robolectric records starts but does not run the service. The tests read and write the
 * "ColorPref" preferences that the service and the settings screen share.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.Activities.SplashActivity;
import messenger.messages.social.video.chat.don.chatmask.ChatHeadService;
import messenger.messages.social.video.chat.don.chatmask.ChatMaskSettingsActivity;

/** The chat mask: the overlay service started from the home, and its colour settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatMaskTest {

    private static final Application app = RuntimeEnvironment.getApplication();

    /** The chat mask's views among those added to the window manager. */
    private static List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Only views holding the drag handle count, so other windows on the shadow window
            // manager do not change the count.
            if (view.findViewById(R.id.dragtoscale) != null) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** The last start of ChatHeadService (Firebase starts its own service too). */
    private static Intent chatHeadStart() {
        Intent last = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // Each match overwrites the last one, so the latest start wins; the result is null
            // when none matched.
            if (ChatHeadService.class.getName().equals(intent.getComponent().getClassName())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void homeEntryShowsTheOverlayInTheSavedColourAndASecondStartStopsIt() {
        // Granting the permission makes the service add its overlay; the test without it covers
        // the other branch.
        ShadowSettings.setCanDrawOverlays(true);
        // A half-transparent red is saved first so the overlay's background can be compared
        // against it.
        app.getSharedPreferences("ColorPref", 0).edit().putInt("color", 0x80FF0000).apply();
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.chatMaskEntry).performClick();
        Intent started = chatHeadStart();
        assertNotNull(started);

        // The recorded intent is replayed into a built service, because the click only records the
        // start.
        ServiceController<ChatHeadService> service = Robolectric.buildService(ChatHeadService.class, started).create();
        service.startCommand(0, 1);
        assertEquals(1, overlays().size());
        // The overlay's background is expected to be exactly the saved colour, alpha included.
        assertEquals(0x80FF0000, ((ColorDrawable) overlays().get(0).getBackground()).getColor());

        // A second start command is expected to stop the service, so the home entry toggles the
        // overlay.
        service.startCommand(0, 2);
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** Runs at most 50 of the main looper's tasks and tells whether none is left to run. */
    private static boolean looperSettles() {
        // Tasks run one at a time, capped at 50, so work that keeps reposting itself makes this
        // return false instead of hanging the test.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        return looper.isIdle();
    }

    @Test
    public void draggingTheHandleAndRotatingResizeTheOverlayOnceEach() {
        ShadowSettings.setCanDrawOverlays(true);
        // A start with no intent still shows the overlay once the permission is granted.
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class).create().startCommand(0, 1).get();
        View overlay = overlays().get(0);
        View handle = overlay.findViewById(R.id.dragtoscale);
        long now = SystemClock.uptimeMillis();
        // Down at y 1400, then a move to y 900 on the handle; the height is expected to follow the
        // pointer to 900 once posted work has run.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 1400, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 900, 0));
        // Settling within 50 tasks shows the resize does not keep rescheduling itself, so it is
        // applied once.
        assertTrue(looperSettles());
        assertEquals(900, overlay.getLayoutParams().height);

        // A copy of the current configuration, so only the orientation differs.
        Configuration landscape = new Configuration(service.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(landscape);
        assertTrue(looperSettles());
        // The rotation is expected to replace the dragged height of 900 with 600.
        assertEquals(600, overlay.getLayoutParams().height);
    }

    @Test
    public void withoutTheOverlayPermissionTheSplashOpensForTheCurtain() {
        // Without the permission no overlay is added; instead the splash opens with
        // startedForCurtain set and the service stops itself.
        ShadowSettings.setCanDrawOverlays(false);
        Robolectric.buildService(ChatHeadService.class).create().startCommand(0, 1);
        assertTrue(overlays().isEmpty());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("startedForCurtain", false));
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void movingTheColourBarChangesThePreviewAndSaveStoresItAndStartsTheOverlay() {
        ChatMaskSettingsActivity settings = Robolectric.setupActivity(ChatMaskSettingsActivity.class);
        View bar = settings.findViewById(R.id.colorSlider);
        View preview = settings.findViewById(R.id.prev);
        int before = ((ColorDrawable) preview.getBackground()).getColor();
        long now = SystemClock.uptimeMillis();
        // The height comes from the layout Robolectric performed in setupActivity; the touch runs
        // a quarter of the way down the bar.
        float y = bar.getHeight() / 4f;
        // Down at half the width, then a move and an up at a third, is a drag along the slider
        // that must change the preview colour.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() / 3f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 3f, y, 0));
        int color = ((ColorDrawable) preview.getBackground()).getColor();
        assertNotEquals(before, color);

        settings.findViewById(R.id.save).performClick();
        SharedPreferences prefs = settings.getSharedPreferences("ColorPref", 0);
        // Save stores the preview's colour as shown, not a recomputed one.
        assertEquals(color, prefs.getInt("color", 0));
        int position = prefs.getInt("colorseekbarvalue", 0);
        // A touch at a third of the width is expected to store a slider position between 25 and
        // 40.
        assertTrue(position > 25 && position < 40);
        assertEquals(20, prefs.getInt("alphaBarValue", 0));
        // The unsigned shift takes the top byte, the alpha, as 0 to 255; a signed shift would give
        // a negative number for any alpha above 0x7F.
        assertEquals(0xCC, color >>> 24);
        // Saving also starts ChatHeadService.
        assertNotNull(chatHeadStart());
    }
}
