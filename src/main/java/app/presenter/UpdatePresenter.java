/*
 * Declares the one parameterless version check a screen can start.
 */
package app.presenter;

/**
 * Asks for the latest app version. The result reaches UpdateView.onVersionChecked.
 */
public interface UpdatePresenter {
	void checkUpdate();
}
