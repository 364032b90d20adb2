package messenger.messages.social.video.chat.don.Models;

import android.graphics.drawable.Drawable;

/**
 * One app of the launcher list: its package name, how often it was opened, and its icon. The total
 * of all counters is shared by every instance (Database.readAllApps sets it).
 */
public class SinglePackage {
    private static int total_click_counter;

    private String packageName;
    private int click_counter;
    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getClick_counter() {
        return click_counter;
    }

    public void setClick_counter(int click_counter) {
        this.click_counter = click_counter;
    }

    public static int getTotal_click_counter() {
        return total_click_counter;
    }

    public static void setTotal_click_counter(int total_click_counter) {
        SinglePackage.total_click_counter = total_click_counter;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
