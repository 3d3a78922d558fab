/*
 * Fetches course lists for a CategoryView. Each method builds or forwards a request, subscribes to
 * the ApiService call mapped through this presenter, and lets a ViewListener pass the data to one
 * view callback, with errors going to showError. Both category-course methods share one request
 * and one callback, so the view cannot tell which of them was called.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.CategoryRequest;
import com.brireria.ledclazz.bean.request.CourseListRequest;
import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;
import com.brireria.ledclazz.http.HttpService;
import com.brireria.ledclazz.http.SubscriberExtra;

import java.util.HashMap;
import java.util.List;

import app.view.CategoryView;

public class CourseListPresenterImpl extends BasePresenter implements CourseListPresenter {

	CategoryView categoryView;

	public CourseListPresenterImpl(CategoryView view) {
		super(view);
		this.categoryView = view;
	}

	@Override
	public void loadMyClazzList(String brireriaNo) {
		// My courses are keyed only by brireriaNo, which is sent as a one-entry map rather than a
		// request bean.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("brireriaNo", brireriaNo);
		subscribe(HttpService.getInstance().getApiService().getMyClazzLists(param).map(this),
				new SubscriberExtra<>(new ViewListener<MyClazzRespone>(this) {
					@Override
					public void onSuccess(MyClazzRespone response) {
						categoryView.onMyClazzLoaded(response);
					}
				}));
	}

	@Override
	public void loadCourseCategories(CourseListRequest req) {
		subscribe(HttpService.getInstance().getApiService().getCourseCategory(req).map(this),
				new SubscriberExtra<>(new ViewListener<List<CourseCategoryRespone>>(this) {
					@Override
					public void onSuccess(List<CourseCategoryRespone> response) {
						categoryView.onCourseCategoriesLoaded(response);
					}
				}));
	}

	/**
	 * The courses of one second-level category; the request carries twoName.
	 */
	@Override
	public void loadCategoryCourses(CategoryRequest req) {
		// Delegates unchanged, so a twoName request and a courseName search both end at
		// getCategoryLists and onCategoryClazzLoaded.
		loadCategoryClazzes(req);
	}

	@Override
	public void loadCategoryClazzes(CategoryRequest req) {
		// The caller decides whether the request carries twoName or courseName; this method sends
		// whatever fields it was given.
		subscribe(HttpService.getInstance().getApiService().getCategoryLists(req).map(this),
				new SubscriberExtra<>(new ViewListener<CategoryClazzRespone>(this) {
					@Override
					public void onSuccess(CategoryClazzRespone response) {
						categoryView.onCategoryClazzLoaded(response);
					}
				}));
	}
}
