/*
 * Resolves an installed app's label or icon from its package name through the package manager,
 * returning null when the package is not found, and reports whether a package is installed.
 */
package messenger.messages.social.video.chat.don.Helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class PackageHelper {
    /**
     * Goes through the application context. A missing package raises NameNotFoundException, which
     * is turned into a null return.
     */
    public static String getAppName(String packageName, Context context){
        String appName = null;
        try{
            appName = context.getApplicationContext().getPackageManager()
                    .getApplicationLabel(context.getApplicationContext().getPackageManager().getApplicationInfo(packageName,0)).toString();
        }catch (PackageManager.NameNotFoundException e){
            return null;
        }
        return appName;
    }

    /**
     * Looks up the icon the same way, returning null for a package that is not installed.
     */
    public static Drawable getAppDrawable(String packageName, Context context){
        Drawable appDrawable = null;
        try{
            appDrawable =context.getApplicationContext().getPackageManager()
                    .getApplicationIcon(context.getApplicationContext().getPackageManager().getApplicationInfo(packageName,0));
        }catch (PackageManager.NameNotFoundException e){
            return null;
        }
        return appDrawable;
    }

    /**
     * The package info is fetched only to test for existence. Any exception, not just
     * NameNotFoundException, yields false.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager)
    {
        try
        {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
