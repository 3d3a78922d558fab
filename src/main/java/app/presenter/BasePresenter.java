package app.presenter;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import okhttp3.MediaType;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.brireria.ledclazz.http.HttpResult;

import app.view.BaseView;

/**
 * Base for the presenters. Subclasses pass this instance to map(...) on each request chain, and view
 * notifications are posted to the main looper, never run inline.
 */
public class BasePresenter<T> implements Func1 {

	public static final String SESSION_EXPIRED_MSG = "回话过期";
	protected final String errorMsg = "访问错误";
	public final MediaType jsonType  = MediaType.parse("application/json; charset=utf-8");

	BaseView view;
	protected Gson gson = new Gson();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	
	public BasePresenter(BaseView baseView) {
		this.view = baseView;
	}


	public static<T>void subscribe(Observable<T> observable,Subscriber<T>listener){
		observable.subscribeOn(Schedulers.io())
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(listener);
	}
	
	@Override
	public Object call(Object o) {
		// Any argument other than an HttpResult throws ClassCastException here.
		return checkResult((HttpResult) o);
	}
	
	/**
	 * A null result returns null and posts nothing. Otherwise the data is returned even when an
	 * error notice has been posted.
	 */
	public T checkResult(HttpResult<T>result){
		T resultData = null;
		if (result != null){
			Logger.d("服务器返回"+gson.toJson(result));
			
			// error code 100 means the session has expired
			if (result.getErrCode() == 100){
				// Posting to the main looper puts the view call on the UI thread whatever thread
				// runs checkResult. It runs after 100 ms.
				mainHandler.postDelayed(new SessionExpiredTask(this), 100);
			}else if (result.getResultData() == null){
				mainHandler.postDelayed(new ErrorMsgTask(this, result), 100);
			}
			// With error code 100, this data is still returned, possibly non-null.
			resultData = result.getResultData();
		}
		return resultData;
	}
	
}
