/*
 * Stateless static helpers shared by screens. They format counts, report space on the download
 * storage, read the app's own version, hide the soft keyboard when a touch leaves an input, check
 * mobile numbers and emails, and test whether QQ is installed. The only shared value is the
 * precompiled mobile pattern.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

public final class AppUtils {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits. For example "15000000000" matches,
     * while "12000000000" and the ten-digit "1500000000" do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private AppUtils() {
    }

    /**
     * 人数等计数: 一万及以上显示为万, 如 12345 -> "1.2万"
     */
    public static String formatCount(int count) {
        // Below the threshold the number is printed as is, negatives included. Above it, 99999
        // gives 9.9999, which "%.1f" rounds to "10.0万". Locale.US keeps the decimal separator a
        // dot.
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /**
     * 下载所在存储(外部存储, 没有时为内部存储)
     */
    private static File storageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return Environment.getDataDirectory();
    }

    /** 可用空间, 字节 */
    public static long getAvailableSize() {
        return storageDir().getUsableSpace();
    }

    /** 总空间, 字节 */
    public static long getTotalSize() {
        return storageDir().getTotalSpace();
    }

    public static String getStorageText(Context context) {
        // Calls storageDir once per figure; formatFileSize picks the unit, such as MB or GB.
        return "总空间" + Formatter.formatFileSize(context, getTotalSize())
                + "/剩余" + Formatter.formatFileSize(context, getAvailableSize());
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 when the lookup of the app's own package throws NameNotFoundException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package lookup throws NameNotFoundException.
            return "";
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        // A null view does nothing; the view's window token tells the input manager which window's
        // keyboard to close.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * true when the focused view is an input and the touch lies outside it
     */
    public static boolean isTouchOutsideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
            // For example, an input at window position (100, 200), 300 wide and 50 high: a touch
            // at (150, 220) is inside and gives false, while one at (450, 220) has 450 >= 400 and
            // gives true. Touches exactly on an edge count as outside.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            return event.getX() <= left || event.getX() >= left + view.getWidth()
                    || event.getY() <= top || event.getY() >= top + view.getHeight();
        }
        // When the view is not an input the result is false, so the caller keeps the keyboard.
        return false;
    }

    /** 11位大陆手机号 */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmailInvalid(String email) {
        // The sense is inverted compared with isMobileNumber: true means null or not an email
        // address.
        return email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isQqInstalled(Context context) {
        try {
            // Only the package's presence is tested; a lookup that throws NameNotFoundException
            // counts as not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
