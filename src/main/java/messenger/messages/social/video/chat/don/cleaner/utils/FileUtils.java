/*
 * Copies files: an installed package's APK into a folder with percent progress, whole directory
 * trees, and single files through NIO channels. The package methods find the APK through the
 * PackageManager's publicSourceDir. Errors in backupAPK, getAppSize and the tree copy are logged
 * or printed and swallowed, while the two copy primitives throw to their caller.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {
    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /**
     * Only the last level of destDir is created with mkdir, so a missing parent leaves it absent
     * and the copy fails into the catch. The APK keeps its own file name, and the result is 0 on
     * every path.
     */
    public static long backupAPK(Context context, String pkg, String destDir, OnProgressListener onProgress) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            File src = new File(ai.publicSourceDir);
            File dest = new File(destDir);
            if (!dest.exists()) {
                dest.mkdir();
            }

            LogUtils.d("applog", "start APK");

            copyFileWithProgress(src, new File(dest, src.getName()), onProgress);

            LogUtils.d("applog", "Done APK");

        } catch (Exception ex) {
            LogUtils.e("applog", "ex = " + ex);
        }
        return 0;
    }

    /**
     * Returns the byte length of the package's APK, or 0 when the package is unknown or the lookup
     * throws.
     */
    public static long getAppSize(Context context, String pkg) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            File src = new File(ai.publicSourceDir);
            return src.length();
        } catch (Exception ex) {
            LogUtils.d("applog", "ex = " + ex);
        }
        return 0;
    }

    /**
     * The copy lands under dstDir with the source's own name, and each child recurses with that
     * path as its destination; /a/b with /c copies /a/b/x.txt to /c/b/x.txt. Empty directories
     * produce nothing, since only copyFile creates folders.
     */
    public static void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {

                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);

                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public static void copyFileWithProgress(File src, File dest, OnProgressListener listener) throws Exception {
        InputStream inStream = new FileInputStream(src);
        OutputStream outStream = new FileOutputStream(dest);
        long total = src.length();
        long inCount = 0;
        int length;
        // copy the file content in bytes
        byte[] buffer = new byte[512];
        // Progress is the integer percent of bytes read over src.length(); a 1024-byte file read
        // in 512-byte chunks reports 50, then 100. An empty file hits -1 on the first read, so the
        // zero total is never divided by.
        while ((length = inStream.read(buffer)) != -1) {
            inCount += length;
            if (listener != null) {
                listener.onProgress((int) ((100 * inCount) / total));
            }

            outStream.write(buffer, 0, length);
        }

        inStream.close();
        outStream.close();
    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        // Parent folders come first so FileOutputStream can open the target; that open truncates
        // an existing file before the transfer.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }

    }


}
