package messenger.messages.social.video.chat.don.cleaner.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import messenger.messages.social.video.chat.don.cleaner.utils.SdcardScanner;

/**
 * One junk file or folder found by the scan. Entries start ticked, matching the scan total on the
 * clean button.
 */
public class JunkInfo {
    public boolean isClear = true;
    private String name;
    private Drawable icon;
    private long fileSize;
    private String path;
    private boolean removeIfNeed;

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** True once clean has run, so the list slides the row out. */
    public boolean isRemoveIfNeed() {
        return removeIfNeed;
    }

    /** Deletes the file, or the folder with everything in it. */
    public void clean(Context context) {
        SdcardScanner.getInstance().delete(new File(path));
        removeIfNeed = true;
    }
}
