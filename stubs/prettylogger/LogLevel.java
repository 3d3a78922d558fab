/*
 * Stand-in for the log level of the app's pretty logger (com.orhanobut logger style), which is not
 * served as a jar: FULL logs, NONE silences PrettyLogger.trace.
 */
package prettylogger;

public enum LogLevel {
    FULL,
    NONE
}
