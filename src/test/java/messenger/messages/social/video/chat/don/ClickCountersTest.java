/*
 * Checks that app click counts stored in a version-1 SQLite table survive the Database helper's
 * upgrade to version 2 and come back ordered and totalled. It also checks that a launcher row
 * shows a count with its share of all clicks, and that a section's highlight goes away once the
 * section is opened. The first test builds the old database by hand before the helper opens it, so
 * the helper's upgrade runs. The second sets the static total on SinglePackage itself, because the
 * row computes its percentage from that shared value.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import messenger.messages.social.video.chat.don.Helper.Database;
import messenger.messages.social.video.chat.don.Helper.HighlighterViewLogic;
import messenger.messages.social.video.chat.don.Models.MessengerItemHolder;
import messenger.messages.social.video.chat.don.Models.SinglePackage;

/** The app click counters (Database) and the launcher row that shows them (MessengerItemHolder). */
@RunWith(RobolectricTestRunner.class)
public class ClickCountersTest {

    /**
     * Builds a package entry with only the two fields these tests check, the name and the click
     * count.
     */
    static SinglePackage app(String name, int clicks) {
        SinglePackage p = new SinglePackage();
        p.setPackageName(name);
        p.setClick_counter(clicks);
        return p;
    }

    @Test
    public void countersSurviveTheUpgradeAndComeBackOrderedAndTotalled() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Uses the file name the helper opens, so that creating the version-1 schema here makes
        // the later Database open go through its upgrade to version 2.
        SQLiteDatabase v1 = ctx.openOrCreateDatabase("messengerdb", Context.MODE_PRIVATE, null);
        v1.execSQL("CREATE TABLE appsdata (_id INTEGER PRIMARY KEY AUTOINCREMENT, PackageName VARCHAR(255) UNIQUE, counter INTEGER);");
        v1.execSQL("INSERT INTO appsdata (PackageName, counter) VALUES (?, ?)", new Object[]{"com.a", 3});
        v1.setVersion(1);
        v1.close();

        Database db = new Database(ctx);
        // The list mixes a new package, a second "com.a" with a different count, and a plain
        // string; the assertions below show that the string adds no row and the duplicate does not
        // replace the stored count.
        db.addTodb(db, new ArrayList<Object>(Arrays.asList(app("com.b", 5), app("com.a", 9), "not a package")));
        ArrayList<Object> rows = db.readAllApps(db);

        assertEquals(2, db.getReadableDatabase().getVersion());
        assertEquals(2, rows.size());
        // "com.b" with 5 clicks comes back ahead of "com.a" with 3, even though "com.a" was
        // inserted first.
        assertEquals("com.b", ((SinglePackage) rows.get(0)).getPackageName());
        assertEquals(3, ((SinglePackage) rows.get(1)).getClick_counter()); // a stored name is not overwritten
        // 8 is 5 + 3: the stored 3 counts, not the 9 that was offered, and readAllApps leaves this
        // sum in the static total.
        assertEquals(8, SinglePackage.getTotal_click_counter());
        assertEquals(8, db.totalClick(db));
        db.close();
    }

    @Test
    public void rowShowsTheAppWithItsShareOfClicksAndHighlightsUnopenedSections() {
        Context ctx = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(ctx).inflate(R.layout.item_messenger_app, null);
        MessengerItemHolder holder = new MessengerItemHolder(row, 0, ctx);
        // The row's percentage uses this shared total: 3 of 8 is 37.5%, shown as "37%", so the
        // fraction is cut, not rounded.
        SinglePackage.setTotal_click_counter(8);

        // The test app's own package name lets the row resolve a real label, which must equal
        // app_name.
        holder.bindData(app(ctx.getPackageName(), 3));
        assertEquals(ctx.getString(R.string.app_name), holder.appName.getText().toString());
        assertEquals("3X (37%)", holder.usage.getText().toString());
        assertEquals(View.VISIBLE, holder.usage.getVisibility());
        assertEquals(View.GONE, holder.ad.getVisibility());

        // A plain string binds as a section entry: the highlight shows and the click figure is
        // hidden.
        holder.bindData("News");
        assertEquals(View.VISIBLE, holder.highlighter.getVisibility());
        assertEquals(View.GONE, holder.usage.getVisibility());
        // Saving an open time under the lower-case key "news" clears the highlight for the title
        // "News".
        new HighlighterViewLogic(ctx).saveOpenTime("news");
        holder.bindData("News");
        assertEquals(View.GONE, holder.highlighter.getVisibility());
        assertEquals("News", holder.appName.getText().toString());
    }
}
