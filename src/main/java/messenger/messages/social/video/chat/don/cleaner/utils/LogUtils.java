/*
 * Wraps android.util.Log behind the static isDEBUG switch, which is false until set, so by default
 * nothing here writes anything. The one-letter methods forward tag and message unchanged. The log
 * overloads also read the calling frame from the current thread's stack to add the class, method
 * and line.
 */
package messenger.messages.social.video.chat.don.cleaner.utils;

public class LogUtils {

    public static boolean isDEBUG;

    /**
     * These values match android.util.Log's VERBOSE through ERROR priorities; log(message, level)
     * compares against these fields.
     */
    public static int VERBOSE = 0x02;
    public static int DEBUG = 0x03;
    public static int INFO = 0x04;
    public static int WARN = 0x05;
    public static int ERROR = 0x06;

    public static void v(String tag, String message) {
        if (isDEBUG) {
            android.util.Log.v(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (isDEBUG) {
            android.util.Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (isDEBUG) {
            android.util.Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (isDEBUG) {
            android.util.Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (isDEBUG) {
            android.util.Log.e(tag, message);
        }
    }

    public static void log(String message, int level) {
        if (isDEBUG) {
            // Frame 3 supplies the location; which frame that is depends on the runtime's stack
            // layout, and each extra wrapper between caller and log shifts it by one.
            String className = Thread.currentThread().getStackTrace()[3]
                    .getClassName();
            // Keeps the text after the last dot, so com.x.MainActivity becomes MainActivity; a
            // name without dots stays whole because lastIndexOf returns -1.
            className = className.substring(className.lastIndexOf(".") + 1);
            String methodName = Thread.currentThread().getStackTrace()[3]
                    .getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3]
                    .getLineNumber();
            // Any level not matched here, WARN included, is logged as a warning.
            if (DEBUG == level)
                android.util.Log.d("applog == " + className + "." + methodName
                        + "() : Line=" + lineNumber, message);
            else if (ERROR == level)
                android.util.Log.e("applog == " + className + "." + methodName
                        + "() : Line=" + lineNumber, message);
            else if (INFO == level)
                android.util.Log.i("applog == " + className + "." + methodName
                        + "() : Line=" + lineNumber, message);
            else if (VERBOSE == level)
                android.util.Log.v("applog == " + className + "." + methodName
                        + "() : Line=" + lineNumber, message);
            else
                android.util.Log.w("applog == " + className + "." + methodName
                        + "() : Line=" + lineNumber, message);
        }
    }

    /**
     * Logs at debug level with a tag like "applog == MainActivity.onCreate() : Line=42".
     */
    public static void log(String message) {
        if (isDEBUG) {
            String className = Thread.currentThread().getStackTrace()[3]
                    .getClassName();
            className = className.substring(className.lastIndexOf(".") + 1);
            String methodName = Thread.currentThread().getStackTrace()[3]
                    .getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3]
                    .getLineNumber();

            android.util.Log.d("applog == " + className + "." + methodName
                    + "() : Line=" + lineNumber, message);

        }
    }

    /**
     * Unlike the other overloads, this one keeps the caller's tag and moves the class, method and
     * line into the message text.
     */
    public static void log(String tag, String message) {
        if (isDEBUG) {
            String className = Thread.currentThread().getStackTrace()[3]
                    .getClassName();
            className = className.substring(className.lastIndexOf(".") + 1);
            String methodName = Thread.currentThread().getStackTrace()[3]
                    .getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3]
                    .getLineNumber();

            android.util.Log.d(tag, className + "." + methodName + "() : Line="
                    + lineNumber + " message=" + message);

        }
    }
}
