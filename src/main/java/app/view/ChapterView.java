/*
 * Receives the course screen's results. showPermissCode has an empty default, so implementing
 * screens may ignore it, while the other three methods must be implemented.
 */
package app.view;

import com.brireria.ledclazz.bean.response.CommentRespone;
import com.brireria.ledclazz.bean.response.CourseDetailInfoRespone;

/**
 * Course detail, comments and the period permission code, delivered by CoursePresenter.
 */
public interface ChapterView extends BaseView {
    void showDetail(CourseDetailInfoRespone response);

    void showComment(CommentRespone response);

    void onMessage(String message);

    /** Only CourseRepository.requestCoursePermission leads here; no screen needs the code yet. */
    default void showPermissCode(String code) {
    }
}
