/*
 * Issues the course screen's three network requests and routes each result to the ChapterView
 * through its own listener. Each request comes from HttpService's API service and is mapped
 * through this presenter, so BasePresenter.checkResult unwraps the HttpResult and posts any error
 * or session-expired notice. The static subscribe helper then runs it on the io scheduler and
 * observes the result on the Android main thread.
 */
package app.presenter;

import rx.Observable;
import rx.Subscriber;

import com.brireria.ledclazz.bean.request.CommentRequest;
import com.brireria.ledclazz.bean.request.CoursePermissCodeRequest;
import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;

import app.view.ChapterView;
import app.util.AppPrefs;

public class CoursePresenter extends BasePresenter implements
		CourseApi{

	ChapterView courseView;
	
	public CoursePresenter(ChapterView view) {
		super(view);
		this.courseView = view;
	}

	@Override
	public void getComment(CommentRequest req) {
		Subscriber<CommentRespone>subscriber = new SubscriberExtra<CommentRespone>(new CommentListener(this));
		// Because of map(this), the listener receives the unwrapped payload, or null when the
		// result carried none.
		subscribe(HttpService.getInstance().getApiService().getCourseComment(req).map(this), subscriber);
		
	}

	@Override
	public void getPermissCode(CoursePermissCodeRequest req) {
		Subscriber<String>subscriber = new SubscriberExtra<String>(new PermissCodeListener(this));
		subscribe(HttpService.getInstance().getApiService().getPermissCode(req).map(this), subscriber);
		
	}

	/**
	 * A stored brireriaNo selects getMyClazzDetailInfo with both keys. Without one,
	 * getClazzDetailInfo is sent with courseUuid only.
	 */
	@Override
	public void getCourseDetail(String courseUuid) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("courseUuid", courseUuid);
			// Starts as null, but both branches below assign it before subscribe is called.
			Observable<CourseDetailInfoRespone> resultMaped = null;
			String brireriaNo = AppPrefs.getInstance().getBrireriaNo();
			// Only null switches branches. An empty brireriaNo still takes the first branch.
			if (brireriaNo != null) {
				req.put("brireriaNo", brireriaNo);
				resultMaped = HttpService.getInstance().getApiService()
						.getMyClazzDetailInfo(req).map(this);
			}else {
				resultMaped = HttpService.getInstance().getApiService().getClazzDetailInfo(req).map(this);
			}
			// One listener serves both endpoints, so the view cannot tell which one answered.
			Subscriber<CourseDetailInfoRespone> subscriber = new SubscriberExtra<CourseDetailInfoRespone>(new CourseDetailListener(this));
			subscribe(resultMaped, subscriber);
	}


}
