/*
 * Wraps an ad-slot code in an AdvRequest and passes it to an AdvPresenterImpl built around the
 * given AdvView. loadAdv returns nothing, so results can only come back through that presenter.
 */
package app.api;

import app.presenter.AdvPresenter;
import app.presenter.AdvPresenterImpl;
import app.view.AdvView;

import com.brireria.ledclazz.bean.request.AdvRequest;

/**
 * 广告 Repository，处理广告相关数据请求
 */
public class AdvRepository extends BaseRepository {
    private AdvPresenter api;

    public AdvRepository(AdvView view) {
        this.api = new AdvPresenterImpl(view);
    }

    /**
     * 加载广告数据
     * @param tCode 广告位代码
     */
    public void loadAdv(String tCode) {
        AdvRequest req = new AdvRequest();
        req.tCode = tCode;
        this.api.loadAdv(req);
    }
}
