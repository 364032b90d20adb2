package messenger.messages.social.video.chat.don.cleaner.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

import messenger.messages.social.video.chat.don.cleaner.model.SDCardInfo;

/**
 * Byte counts as text and the free and total space of the storage volumes.
 */
public class StorageUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * "number unit", split by one space (callers split on it): 500 gives "500 B", 1536 gives
     * "1.5 KB", 3 * 1024 * 1024 gives "3.0 MB".
     */
    public static String convertStorage(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.1f GB", (float) size / GB);
        } else if (size >= MB) {
            float value = (float) size / MB;
            return String.format(Locale.US, value > 100 ? "%.0f MB" : "%.1f MB", value);
        } else if (size >= KB) {
            float value = (float) size / KB;
            return String.format(Locale.US, value > 100 ? "%.0f KB" : "%.1f KB", value);
        }
        return size + " B";
    }

    /** The SD card: the external storage, or null when it is not mounted or not removable. */
    public static SDCardInfo getSDCardInfo() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            return null;
        }
        return spaceOf(Environment.getExternalStorageDirectory().getPath());
    }

    /** The internal data volume the app lives on. */
    public static SDCardInfo getSystemSpaceInfo(Context context) {
        return spaceOf(Environment.getDataDirectory().getPath());
    }

    private static SDCardInfo spaceOf(String path) {
        StatFs statFs = new StatFs(path);
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        info.free = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return info;
    }
}
