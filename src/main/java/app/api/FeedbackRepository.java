/*
 * Sends feedback for the signed-in user. saveFeedback adds the brireriaNo stored in AppPrefs to
 * the screen's three fields and hands all four to a FeedbackPresenterImpl bound to the view, which
 * answers through onFeedbackSaved.
 */
package app.api;

import app.presenter.FeedbackPresenter;
import app.presenter.FeedbackPresenterImpl;
import app.util.AppPrefs;
import app.view.FeedbackView;

/**
 * 反馈 Repository，提交用户反馈
 */
public class FeedbackRepository extends BaseRepository {
    private FeedbackPresenter api;

    public FeedbackRepository(FeedbackView view) {
        this.api = new FeedbackPresenterImpl(view);
    }

    /**
     * 提交反馈
     * @param type 问题类型
     * @param content 问题描述
     * @param contact 联系方式
     */
    public void saveFeedback(String type, String content, String contact) {
        this.api.saveFeedback(AppPrefs.getInstance().getBrireriaNo(), type, content, contact);
    }
}
