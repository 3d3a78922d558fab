/*
 * Declares the course-list requests of the category screens; each returns nothing and answers
 * through the view. The two category methods take the same request type.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.CategoryRequest;
import com.brireria.ledclazz.bean.request.CourseListRequest;

/**
 * My courses, the category tree, and the courses of a category (twoName) or of a search
 * (courseName). Results reach the CategoryView.
 */
public interface CourseListPresenter {
	void loadMyClazzList(String brireriaNo);

	void loadCourseCategories(CourseListRequest req);

	void loadCategoryCourses(CategoryRequest req);

	void loadCategoryClazzes(CategoryRequest req);
}
