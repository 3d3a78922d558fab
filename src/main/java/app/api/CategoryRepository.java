/*
 * Forwards category and course queries to a CourseListPresenterImpl built around the given
 * CategoryView, building the request object each query needs. The two paged searches fill the same
 * CategoryRequest type but set different fields and go to different presenter methods.
 */
package app.api;

import app.presenter.CourseListPresenter;
import app.presenter.CourseListPresenterImpl;
import app.view.CategoryView;

import com.brireria.ledclazz.bean.request.CategoryRequest;
import com.brireria.ledclazz.bean.request.CourseListRequest;

/**
 * 分类 Repository，处理分类树和课程列表
 */
public class CategoryRepository extends BaseRepository {
    private CourseListPresenter api;

    public CategoryRepository(CategoryView view) {
        api = new CourseListPresenterImpl(view);
    }

    /**
     * 加载我的课程
     */
    public void loadMyClazzList(String brireriaNo) {
        // The account number is passed straight through, with no request object.
        api.loadMyClazzList(brireriaNo);
    }

    /**
     * 加载课程分类树
     * @param cName 分类名称
     * @param parentId 父分类 ID
     * @param floor 分类层级
     */
    public void loadCourseCategories(String cName, String parentId, int floor) {
        CourseListRequest req = new CourseListRequest();
        req.cName = cName;
        req.parentId = parentId;
        req.floor = floor;
        api.loadCourseCategories(req);
    }

    /**
     * 搜索分类下的课程
     * @param pageCurrent 当前页码
     * @param pageSize 每页数量
     * @param twoName 二级分类名称
     */
    public void searchCategoryCourses(int pageCurrent, int pageSize, String twoName) {
        CategoryRequest req = new CategoryRequest();
        req.pageSize = pageSize;
        req.pageCurrent = pageCurrent;
        // Only twoName is set as the filter here, and courseName is left unset.
        req.twoName = twoName;
        api.loadCategoryCourses(req);
    }

    /**
     * 搜索课程
     * @param pageCurrent 当前页码
     * @param pageSize 每页数量
     * @param courseName 课程名称
     */
    public void searchCourses(int pageCurrent, int pageSize, String courseName) {
        // Mirrors searchCategoryCourses, but sets courseName instead of twoName and routes to
        // loadCategoryClazzes, so the two searches differ only in their filter field and target
        // method.
        CategoryRequest req = new CategoryRequest();
        req.pageSize = pageSize;
        req.pageCurrent = pageCurrent;
        req.courseName = courseName;
        api.loadCategoryClazzes(req);
    }
}
