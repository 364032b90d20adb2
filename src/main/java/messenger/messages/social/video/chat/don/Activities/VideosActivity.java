/*
 * Shows the device's videos in a three-column grid once read access to external storage is held,
 * asking for it first when it is missing. loadVideos queries MediaStore for every video, newest
 * first, and makes one extra thumbnailPath query per video. showVideos turns that list into a
 * fresh VideosAdapter and shows the empty-state text when the list is empty. deleteVideo removes a
 * file and then its MediaStore row.
 */
package messenger.messages.social.video.chat.don.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import messenger.messages.social.video.chat.don.R;
import messenger.messages.social.video.chat.don.VideoModel;
import messenger.messages.social.video.chat.don.VideosAdapter;

/**
 * Lists the device's video files from MediaStore, newest first, as thumbnails through VideosAdapter.
 */
public class VideosActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from any other permission
     * request.
     */
    private static final int REQUEST_STORAGE = 7301;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // When the permission is already held, the list is built at once; otherwise it is built
        // only after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE, decides. An empty result array, as when
        // the request is cancelled, or a denial leaves the screen as laid out, with no list.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showVideos();
        }
    }

    /**
     * Each call queries MediaStore again and replaces the adapter, so the grid always matches the
     * query just made.
     */
    private void showVideos() {
        List<VideoModel> videos = loadVideos();
        RecyclerView recyclerView = findViewById(R.id.videosRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new VideosAdapter(this, videos));
        findViewById(R.id.noVideosText).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Path, title, duration and thumbnail path of each video; a video without a stored thumbnail shows its own frame. */
    private List<VideoModel> loadVideos() {
        List<VideoModel> videos = new ArrayList<>();
        // The column order fixes the indexes read below: 0 id, 1 file path, 2 title, 3 duration.
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor from a failed query gives an empty list rather than an exception;
            // try-with-resources skips closing a null resource.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // One more query per row, so 200 videos cost 201 queries in all.
                String thumbnail = thumbnailPath(cursor.getLong(0));
                // Duration is read with getString, so the model gets the stored milliseconds as
                // text.
                videos.add(new VideoModel(path, cursor.getString(2), cursor.getString(3), thumbnail != null ? thumbnail : path));
            }
        }
        return videos;
    }

    private String thumbnailPath(long videoId) {
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                new String[]{String.valueOf(videoId)}, null)) {
            // The first matching thumbnail row's path, or null when there is none or the query
            // returned no cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Deletes the file and its MediaStore entry. */
    public void deleteVideo(String path) {
        new File(path).delete();
        // The row is matched on its DATA column, so the path must be given exactly as MediaStore
        // stores it.
        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{path});
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
