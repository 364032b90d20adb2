package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which no registry here serves. Only the
 * members the app calls: with(activity).galleryOnly().maxResultSize(w, h).start(requestCode) starts the system image
 * pick for result, and getFilePath(resultData) copies the picked image into a local file, scaled down to fit
 * maxResultSize, and gives its path (null when it cannot be read).
 */
public class ImagePicker {
    public static final Companion Companion = new Companion();

    private static Context appContext;
    private static int maxWidth;
    private static int maxHeight;

    public static class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        /**
         * The path here comes from copying the picked image's content into the cache directory,
         * with a downscale to PNG when it exceeds the last start() size, while the library's
         * getFilePath only reads back the file path its own picker activity put into the result.
         */
        public String getFilePath(Intent data) {
            Uri uri = data == null ? null : data.getData();
            if (uri == null || appContext == null) return null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                File out = new File(appContext.getCacheDir(), "image_picker_" + System.currentTimeMillis() + ".png");
                boolean fits = maxWidth <= 0 || maxHeight <= 0
                        || (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight);
                try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    if (fits) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
                    } else {
                        Bitmap picked = BitmapFactory.decodeStream(in);
                        float scale = Math.min((float) maxWidth / picked.getWidth(), (float) maxHeight / picked.getHeight());
                        Bitmap scaled = Bitmap.createScaledBitmap(picked,
                                Math.max(1, Math.round(picked.getWidth() * scale)),
                                Math.max(1, Math.round(picked.getHeight() * scale)), true);
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                }
                return out.getAbsolutePath();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private int width;
        private int height;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** start() offers the gallery's pick only, so this only states the choice. */
        public Builder galleryOnly() {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * This stub launches the system ACTION_PICK for images directly and keeps the size in
         * static fields, whereas the library starts its own picker activity with the size passed
         * along in the intent.
         */
        public void start(int requestCode) {
            appContext = activity.getApplicationContext();
            maxWidth = width;
            maxHeight = height;
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(pick, requestCode);
        }
    }
}
