/*
 * Forwards an update check to an UpdatePresenterImpl bound to the given UpdateView; the answer
 * arrives at onVersionChecked, not as a return value.
 */
package app.api;

import app.presenter.UpdatePresenter;
import app.presenter.UpdatePresenterImpl;
import app.view.UpdateView;

/**
 * 版本 Repository，检查更新
 */
public class UpdateRepository extends BaseRepository {
    private UpdatePresenter api;

    public UpdateRepository(UpdateView view) {
        this.api = new UpdatePresenterImpl(view);
    }

    /**
     * 检查新版本
     */
    public void checkUpdate() {
        api.checkUpdate();
    }
}
