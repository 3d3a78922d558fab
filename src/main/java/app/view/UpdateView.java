/*
 * One callback with the version reply, passed as received and possibly null.
 */
package app.view;

import com.brireria.ledclazz.bean.response.ApkVersionRespone;

/**
 * The latest app version (app/version), delivered by UpdatePresenterImpl.
 */
public interface UpdateView extends BaseView {
    void onVersionChecked(ApkVersionRespone response);
}
