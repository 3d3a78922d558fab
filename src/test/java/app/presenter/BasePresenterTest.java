/*
 * Feeds HttpResult envelopes parsed with Gson into BasePresenter.call, then checks both the value
 * it returns and what the view is told. The stub view records each showError text in errors.
 * errorsAfterDelay first proves that nothing arrived synchronously, then advances the paused main
 * looper by 100 ms so the delayed message is delivered. Three envelopes are covered: errCode 100
 * with data, a non-zero code without data, and code 0 with data.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brireria.ledclazz.http.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.view.BaseView;

/** BasePresenter's rules for the HttpResult envelope, as every request chain meets them in map(presenter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePresenterTest {

    /**
     * Shared by the stub view and the assertions. JUnit creates a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<String> errors = new ArrayList<>();
    private final BasePresenter<String> presenter = new BasePresenter<>(new BaseView() {
        public void showMessage(String message) { }
        public void showError(String error) { errors.add(error); }
        public void showLoading() { }
        public void hideLoading() { }
    });

    private Object reply(String json) {
        // The TypeToken keeps the String type argument, so resultData is parsed as a String.
        HttpResult<String> result = new Gson().fromJson(json, new TypeToken<HttpResult<String>>() { }.getType());
        return presenter.call(result);
    }

    /** The view hears of a reply only after the 100 ms delay on the main looper. */
    private List<String> errorsAfterDelay() {
        assertTrue(errors.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return errors;
    }

    @Test
    public void sessionExpiredShowsMessageAndStillReturnsData() {
        assertEquals("data", reply("{\"errCode\":100,\"errMsg\":\"token\",\"resultData\":\"data\"}"));
        // BaseActivity.showError matches this exact text to open the login dialog
        assertEquals(Arrays.asList("回话过期"), errorsAfterDelay());
    }

    @Test
    public void missingDataShowsErrMsgAndReturnsNull() {
        // Without resultData the presenter returns null and hands the server's errMsg to the view
        // unchanged.
        assertNull(reply("{\"errCode\":1,\"errMsg\":\"手机号已注册\"}"));
        assertEquals(Arrays.asList("手机号已注册"), errorsAfterDelay());
    }

    @Test
    public void dataIsReturnedWithoutMessage() {
        assertEquals("data", reply("{\"errCode\":0,\"resultData\":\"data\"}"));
        assertTrue(errorsAfterDelay().isEmpty());
    }
}
