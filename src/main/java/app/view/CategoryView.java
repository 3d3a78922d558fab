/*
 * Three independent result callbacks. onCategoryClazzLoaded answers both the category-course
 * request and the search, so the screen itself must know which one it sent.
 */
package app.view;

import com.brireria.ledclazz.bean.response.CategoryClazzRespone;
import com.brireria.ledclazz.bean.response.CourseCategoryRespone;
import com.brireria.ledclazz.bean.response.MyClazzRespone;

import java.util.List;

/**
 * My courses, the category tree and the courses of a category or search, delivered by
 * CourseListPresenterImpl.
 */
public interface CategoryView extends BaseView {
    void onMyClazzLoaded(MyClazzRespone response);

    void onCourseCategoriesLoaded(List<CourseCategoryRespone> response);

    void onCategoryClazzLoaded(CategoryClazzRespone response);
}
