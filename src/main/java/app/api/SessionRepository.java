package app.api;

import app.presenter.UpdatePresenter;
import app.presenter.UpdatePresenterImpl;
import app.view.UpdateView;

/**
 * 会话 Repository，处理会话和更新检查
 */
public class SessionRepository extends BaseRepository {
    private UpdatePresenter api;

    public SessionRepository(UpdateView view) {
        this.api = new UpdatePresenterImpl(view);
    }

    /**
     * 检查新版本
     */
    public void checkUpdate() {
        api.checkUpdate();
    }
}
