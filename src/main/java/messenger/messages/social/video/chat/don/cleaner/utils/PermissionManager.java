/*
 * Lazily caches the installed-package list, using the first Context ever passed to getInstance,
 * and answers lookups from that list.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PermissionManager {

    private static PermissionManager _instance;
    private Context mContext;

    private List<PackageInfo> packageInfos = null;

    private PermissionManager(Context context){
        mContext = context;
    }

    public static PermissionManager getInstance(Context context){
        if(_instance==null){
            _instance = new PermissionManager(context);
        }
        return _instance;
    }

    public String[] permissionOf(String packageName){

        // Whichever method runs first fills the cache. After permissionOf, getPackageInfos returns
        // entries loaded without GET_PROVIDERS.
        if(packageInfos==null) packageInfos = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);

        for (PackageInfo info : packageInfos) {
            // Matching ignores case. Null comes back for an unknown package and, per PackageInfo,
            // for a package requesting no permissions.
            if(packageName.equalsIgnoreCase(info.packageName)){
                return info.requestedPermissions;
            }
        }

        return null;
    }

    public List<PackageInfo> getPackageInfos(){
        if(packageInfos==null) packageInfos = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        return packageInfos;
    }
}
