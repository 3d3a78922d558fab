/*
 * Turns course-screen actions into CourseApi calls. The constructor binds a CoursePresenter to the
 * given ChapterView. Each method then forwards an id or fills a request bean and passes it on, and
 * the results come back through the view, not as return values.
 */
package app.api;

import app.presenter.CourseApi;
import app.presenter.CoursePresenter;
import app.view.ChapterView;

import com.brireria.ledclazz.bean.request.CommentRequest;
import com.brireria.ledclazz.bean.request.CoursePermissCodeRequest;

public class CourseRepository extends BaseRepository {

	/**
	 * Always replaced in the constructor, so every method uses the presenter bound to that view.
	 */
	private CourseApi api = null;

	public CourseRepository(ChapterView view) {
		this.api = new CoursePresenter(view);
	}


	public void loadCourseDetail(String courseId) {
		this.api.getCourseDetail(courseId);
	}


	public void requestCoursePermission(String aCourseUuid, String aPeriodUuid, String aBrireriaNo) {
		CoursePermissCodeRequest r = new CoursePermissCodeRequest();
		r.courseUuid = aCourseUuid;
		r.periodUuid = aPeriodUuid;
		r.brireriaNo = aBrireriaNo;
		this.api.getPermissCode(r);
	}


	/**
	 * aPageNum goes into pageCurrent; none of the values are checked here.
	 */
	public void loadCommentPage(int aPageNum, int aPageSize, String courseId) {
		CommentRequest r = new CommentRequest();
		r.courseId = courseId;
		r.pageCurrent = aPageNum;
		r.pageSize = aPageSize;
		this.api.getComment(r);
	}
}
