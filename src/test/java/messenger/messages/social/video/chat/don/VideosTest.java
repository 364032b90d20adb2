/*
 * Tests the videos screen against a fake MediaStore. MediaProvider is registered under
 * MediaStore's authority and backs the video and thumbnail URIs with an in-memory SQLite database,
 * so the activity's queries, inserts and deletes hit real tables. Before each test two empty files
 * are added with date_added 1 and 2, and only the older one gets a thumbnail row; the database is
 * closed after each test. Tests open a row's menu with open, choose an entry by index with pick,
 * and check the list, the stored rows, the files or the intent started to play or share.
 */
package messenger.messages.social.video.chat.don;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;

import messenger.messages.social.video.chat.don.Activities.VideoPlayerActivity;
import messenger.messages.social.video.chat.don.Activities.VideosActivity;

/** The videos list over a MediaStore that holds two videos, one with a stored thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /** MediaStore's video tables, kept in SQLite. */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database, which is discarded on close.
            db = SQLiteDatabase.create(null);
            // _id is an INTEGER PRIMARY KEY, so SQLite assigns ids from 1 upward.
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER, date_added INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, video_id INTEGER, _data TEXT)");
            return true;
        }

        static String table(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, arguments and sort order are passed through unchanged; grouping is not
            // used.
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the URI so that ContentUris.parseId in addVideo gets
            // it back. A failed insert yields -1.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * JUnit creates a new instance for each test, so these files and this context are set up again
     * every time.
     */
    Context context = RuntimeEnvironment.getApplication();
    File older = new File(context.getFilesDir(), "older.mp4");
    File newer = new File(context.getFilesDir(), "newer.mp4");

    MediaProvider provider;

    @Before
    public void twoVideos() throws Exception {
        // The provider is registered before any activity is built, so the screen's resolver calls
        // land here. The storage permission is granted so that the screen's read check passes.
        provider = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        long id = addVideo(older, 1);
        addVideo(newer, 2);
        ContentValues thumb = new ContentValues();
        thumb.put("video_id", id);
        thumb.put("_data", "/thumbs/older.jpg");
        context.getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumb);
    }

    @After
    public void closeStore() {
        provider.db.close();
    }

    /**
     * An empty file is created so the path exists and delete has something to remove. Its row
     * records the path, name, a fixed 1000 duration and the given date_added.
     */
    long addVideo(File file, long dateAdded) throws Exception {
        new FileOutputStream(file).close();
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("title", file.getName());
        values.put("duration", 1000);
        values.put("date_added", dateAdded);
        return ContentUris.parseId(context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values));
    }

    /**
     * The RecyclerView has to be measured and laid out at a fixed size before
     * findViewHolderForAdapterPosition returns holders. Clicking rl_select opens the row's popup
     * menu.
     */
    static VideosAdapter open(VideosActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.videosRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_select).performClick();
        return (VideosAdapter) list.getAdapter();
    }

    /**
     * Clicks the entry at the given index in the latest popup's list. In these tests 0 deletes, 1
     * plays and 2 shares.
     */
    static void pick(int item) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, item);
    }

    @Test
    public void listsTheStoredVideosNewestFirstAndDeleteRemovesFileEntryAndRow() {
        VideosActivity activity = Robolectric.setupActivity(VideosActivity.class);
        // Row 1 is the older video, because the list is ordered newest first by date_added.
        VideosAdapter adapter = open(activity, 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals(newer.getPath(), adapter.videos.get(0).getPath());
        // The newer video has no thumbnail row, so its thumbnail falls back to its own path.
        assertEquals(newer.getPath(), adapter.videos.get(0).getThumbnail());
        assertEquals("/thumbs/older.jpg", adapter.videos.get(1).getThumbnail());

        // Deleting the older video removes its file, its adapter row and its provider row.
        pick(0);
        assertFalse(older.exists());
        assertEquals(1, adapter.getItemCount());
        try (Cursor left = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, left.getCount());
        }
    }

    @Test
    public void playGivesThePlayerThePathUnderVideo() {
        VideosActivity activity = Robolectric.setupActivity(VideosActivity.class);
        open(activity, 0);
        // Row 0 is the newer video, so play must carry the newer path.
        pick(1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(newer.getPath(), play.getStringExtra("VIDEO"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(newer.getPath(), video.getVideoURIString());
        // The START state shows that playback began during setup.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void shareHandsTheVideoOnAsAReadableContentUri() throws Exception {
        // This file sits under external storage and has date_added 3, so it becomes row 0.
        File shared = new File(Environment.getExternalStorageDirectory(), "shared.mp4");
        shared.getParentFile().mkdirs();
        addVideo(shared, 3);
        VideosActivity activity = Robolectric.setupActivity(VideosActivity.class);
        open(activity, 0);
        pick(2);
        // The started intent is a chooser, and it wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", video.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the stream shows that the content URI resolves to a readable file; otherwise the
        // call throws.
        context.getContentResolver().openInputStream(video).close();
    }
}
