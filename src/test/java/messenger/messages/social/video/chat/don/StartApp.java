/*
 * Runs one app screen headlessly as a Robolectric test. It picks the activity from the "activity"
 * system property or the manifest's launcher, builds and resumes it, runs any services it started,
 * and then prints the visible texts and draws a 1080 by 1920 PNG. Native graphics mode is what
 * makes drawing into the Bitmap produce real pixels. The order matters: services are drained only
 * after setup has queued them, and the view tree is measured and laid out before it is drawn,
 * since otherwise it would have no size.
 */
package messenger.messages.social.video.chat.don;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the host's part only. Robolectric creates the Application; this starts the launcher
 * activity of the manifest (or the one named with -Dactivity=), resumes it, prints its title and visible texts and
 * writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty value keeps the launcher intent. A name containing a dot is used as a full
        // class name, and one without a dot is looked up by its simple name.
        String name = System.getProperty("activity", "");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (!name.isEmpty()) {
            String full = name.contains(".") ? name : findActivity(context, name);
            // The class is resolved within this app's own package context.
            intent = new Intent().setClassName(context, full);
        }
        // Class.forName throws if the class does not exist. The cast is unchecked, so a class that
        // is not an Activity fails only later, inside buildActivity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        startServices(context);

        // "(finishing)" shows that the screen closed itself during setup, as a screen that
        // forwards to another does.
        System.out.println("Activity: " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("Title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Exact measure specs force the size whatever the content wants, and layout at the origin
        // makes draw fill the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Starts the services the screen asked for, as Android would, and gives their work a second to post its
     * results to the main thread.
     */
    @SuppressWarnings("unchecked")
    private static void startServices(Context context) throws Exception {
        Intent service;
        // The loop runs until Robolectric's started-service queue is empty, so services that start
        // further services are picked up too. Each one is created and given a single start command
        // with flags 0 and startId 1.
        while ((service = org.robolectric.Shadows.shadowOf((android.app.Application) context).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        // Twenty rounds of a 50 ms sleep give background threads about one real second, and each
        // round runs whatever they posted to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The first manifest activity whose name ends in "." plus the simple name wins. "Main" matches
     * "a.Main" but not "a.NewMain", and when several names match, manifest order decides.
     */
    private static String findActivity(Context context, String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity " + simpleName + " in the manifest");
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts print depth-first, each indented two spaces, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
