/*
 * showCommitError is called with null after a failed create or pay, following showError, so its
 * argument carries no details. showCancelResult receives a plain int.
 */
package app.view;

import com.brireria.ledclazz.bean.response.BalanceBean;
import com.brireria.ledclazz.bean.response.CommitOrderRespone;

/**
 * Order actions, delivered by OrderActionPresenter: the pay parameters of a new or continued order
 * (null when the server gave none), a failed request, the close result (1 = closed) and the balance.
 */
public interface OrderActionView extends BaseView {
    void showCommitResult(CommitOrderRespone response);

    void showCommitError(CommitOrderRespone response);

    void showCancelResult(int result);

    void onBalanceLoaded(BalanceBean balance);
}
