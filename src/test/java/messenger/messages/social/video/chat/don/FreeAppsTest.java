/*
 * Checks the list of web shortcuts in two places, the FreeApps screen and the home screen's grid
 * of eight cells. Shortcuts come either from a built-in list or from a JSON array saved in the
 * app's private file named by Constants.SOCIAL_APPS_JSON_FILE. saveShortcutsFile writes that file
 * before the screen under test is built. homeGrid idles the main looper after setup so that the
 * grid's cells are laid out before the tests count or click them. A tap on a cell is expected to
 * open WebviewApps with the shortcut's "url" and "name".
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;

import messenger.messages.social.video.chat.don.Activities.FreeApps;
import messenger.messages.social.video.chat.don.Activities.NewMainActivity;
import messenger.messages.social.video.chat.don.Activities.WebviewApps;
import messenger.messages.social.video.chat.don.Helper.Constants;

/** Web shortcuts: the FreeApps screen and the home's grid under its "See all" header. */
@RunWith(RobolectricTestRunner.class)
public class FreeAppsTest {

    /**
     * MODE_PRIVATE replaces any earlier file, so each call leaves exactly the given JSON, written
     * as UTF-8.
     */
    static void saveShortcutsFile(String json) throws IOException {
        try (FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput(Constants.SOCIAL_APPS_JSON_FILE, Context.MODE_PRIVATE)) {
            out.write(json.getBytes("UTF-8"));
        }
    }

    /**
     * Counts adapter items rather than laid-out children, so cells outside the visible area count
     * too.
     */
    static int shortcuts(FreeApps screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static RecyclerView homeGrid() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        // Runs work posted to the main thread so the grid has its children when it is returned.
        ShadowLooper.idleMainLooper();
        return home.findViewById(R.id.gameRec);
    }

    @Test
    public void freeAppsListsAllShortcutsOrTwelveWhenTheSavedFileExists() throws IOException {
        // With no saved file the screen lists 37 shortcuts; once a file exists, even an empty
        // array, it lists 12, so the count does not follow the array's length.
        assertEquals(37, shortcuts(Robolectric.setupActivity(FreeApps.class)));
        saveShortcutsFile("[]");
        assertEquals(12, shortcuts(Robolectric.setupActivity(FreeApps.class)));
    }

    @Test
    public void backWithAdsKeepsTheScreenUnderTheAdDialogAndWithoutAdsCloses() {
        // With ads enabled, back shows a dialog and the screen stays open under it.
        FreeApps screen = Robolectric.setupActivity(FreeApps.class);
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        // The flag is stored in preferences, so a freshly built FreeApps sees ads as disabled and
        // back closes it.
        new ApplicationPrefs(screen).setadDisable(true);
        FreeApps adFree = Robolectric.setupActivity(FreeApps.class);
        adFree.onBackPressed();
        assertTrue(adFree.isFinishing());
    }

    @Test
    public void homeShowsEightShortcutsAndATapOpensTheCellsPage() {
        RecyclerView grid = homeGrid();
        // getChildCount counts laid-out cells; the grid shows eight built-in shortcuts, with
        // "Youtube" at index 3.
        assertEquals(8, grid.getChildCount());
        assertEquals("Youtube", ((TextView) grid.getChildAt(3).findViewById(R.id.freeAppTitle)).getText());

        // Tapping cell 3 opens WebviewApps with that shortcut's url and name as extras.
        grid.getChildAt(3).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewApps.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.youtube.com/", page.getStringExtra("url"));
        assertEquals("Youtube", page.getStringExtra("name"));
    }

    @Test
    public void seeAllOnTheHomeOpensFreeApps() {
        NewMainActivity home = Robolectric.setupActivity(NewMainActivity.class);
        home.findViewById(R.id.seeAll).performClick();
        assertEquals(FreeApps.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeGridTakesUpToEightOfASavedFileAndFallsBackOnABrokenOne() throws IOException {
        // Builds nine valid entries, Site0 to Site8, each with a title, an image URL and a web
        // URL.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"Site").append(i)
                    .append("\",\"imageUrl\":\"https://img.example/").append(i)
                    .append(".png\",\"webUrl\":\"https://site").append(i).append(".example/\"}");
        }
        saveShortcutsFile(json.append("]").toString());
        RecyclerView grid = homeGrid();
        // Only eight are taken, Site0 to Site7; Site8 is dropped.
        assertEquals(8, grid.getAdapter().getItemCount());
        // Cell 7 holds Site7, so the saved order is kept.
        grid.getChildAt(7).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://site7.example/", page.getStringExtra("url"));
        assertEquals("Site7", page.getStringExtra("name"));

        saveShortcutsFile("[{\"title\":\"One\",\"imageUrl\":\"https://img.example/1.png\",\"webUrl\":\"https://one.example/\"}]");
        // A single valid entry gives a single cell; the grid is not padded with built-in
        // shortcuts.
        assertEquals(1, homeGrid().getAdapter().getItemCount());

        // An entry with only a title counts as broken: the grid falls back to its eight built-in
        // shortcuts, starting with Facebook.
        saveShortcutsFile("[{\"title\":\"No url\"}]");
        grid = homeGrid();
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("Facebook", ((TextView) grid.getChildAt(0).findViewById(R.id.freeAppTitle)).getText());
    }
}
