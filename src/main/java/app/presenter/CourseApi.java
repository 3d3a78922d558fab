/*
 * Declares the course requests: comments and a permission code from request objects, and details
 * from a course id.
 */
package app.presenter;

import com.brireria.ledclazz.bean.request.CommentRequest;
import com.brireria.ledclazz.bean.request.CoursePermissCodeRequest;

public interface CourseApi {
    
    void getComment(CommentRequest req);
	void getPermissCode(CoursePermissCodeRequest req);
	void getCourseDetail(String courseId);
	
}
