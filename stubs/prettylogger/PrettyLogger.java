/*
 * Stand-in for the app's pretty logger (com.orhanobut logger style), which is not served as a jar.
 * init(tag) returns the settings; trace formats its message (String.format when arguments are
 * given), adds methodCount caller frames after skipping methodOffset, and logs through
 * android.util.Log under the tag unless the level is NONE.
 */
package prettylogger;

import android.util.Log;

public final class PrettyLogger {

    private static final Settings SETTINGS = new Settings();

    private PrettyLogger() {
    }

    public static Settings init(String tag) {
        SETTINGS.tag = tag;
        return SETTINGS;
    }

    public static void trace(String message, Object... args) {
        if (SETTINGS.logLevel == LogLevel.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder(args != null && args.length > 0 ? String.format(message, args) : String.valueOf(message));
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is this method; its caller comes next
        for (int i = 1 + SETTINGS.methodOffset, n = 0; i < stack.length && n < SETTINGS.methodCount; i++, n++) {
            text.append("\n    at ").append(stack[i]);
        }
        Log.d(SETTINGS.tag, text.toString());
    }

    public static final class Settings {
        String tag = "PRETTYLOGGER";
        int methodCount = 2;
        int methodOffset = 0;
        LogLevel logLevel = LogLevel.FULL;

        public Settings init() {
            return this;
        }

        public Settings methodCount(int count) {
            methodCount = Math.max(count, 0);
            return this;
        }

        public Settings methodOffset(int offset) {
            methodOffset = Math.max(offset, 0);
            return this;
        }

        public Settings logLevel(LogLevel level) {
            logLevel = level;
            return this;
        }
    }
}
