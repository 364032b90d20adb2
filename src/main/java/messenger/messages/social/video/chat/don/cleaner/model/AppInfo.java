/*
 * Holds one installed app's package name, icon, name, size, storage flag and virus name. Only the
 * package name has a setter here; the rest can only be read through getters.
 */
package messenger.messages.social.video.chat.don.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its package name and what the app lists show of it.
 */
public class AppInfo {
    private String packname;
    private Drawable appIcon;
    private String appName;
    private long pkgSize;
    private boolean inRom;
    /**
     * Null means AppsWarningAdapter hides the virus line.
     */
    private String virusName;

    public String getPackname() {
        return packname;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public boolean isInRom() {
        return inRom;
    }

    public String getVirusName() {
        return virusName;
    }
}
