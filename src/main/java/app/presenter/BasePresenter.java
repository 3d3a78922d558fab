package app.presenter;

import android.os.Handler;
import android.os.Looper;

import prettylogger.f_2;
import bu.al_2;
import cc.bh_2;
import cc.cx;
import cf.a_2;
import ch.z_2;
import cr.c_2;

import com.google.gson.Gson;
import com.brireria.ledclazz.http.HttpResult;

import view.BaseView;

/**
 * Base for the presenters. Subclasses pass this instance to r(...) on each request chain, and view
 * notifications are posted to the main looper, never run inline.
 */
public class BasePresenter<T> implements z_2 {

	public static final String SESSION_EXPIRED_MSG = "回话过期";
	protected final String errorMsg = "访问错误";
	public final al_2 jsonType  = al_2.a("application/json; charset=utf-8");

	BaseView view;
	protected Gson gson = new Gson();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	
	public BasePresenter(BaseView baseView) {
		this.view = baseView;
	}


	public static<T>void subscribe(bh_2<T> observable,cx<T>listener){
		observable.d(c_2.e())
		.g(c_2.e())
		.a(a_2.a())
		.b(listener);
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
			f_2.b("服务器返回"+gson.toJson(result), new Object[0]);
			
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
