package messenger.messages.social.video.chat.don.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * One running process found by the scan. Entries start checked, so a clean takes every listed
 * process unless the user unticks it.
 */
public class AppProcessInfo {
    public String processName;
    public int pid;
    public int uid;
    public String appName;
    public Drawable icon;
    /** Private dirty memory in bytes. */
    public long memory;
    public boolean checked = true;
    public boolean isSystem;

    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }
}
