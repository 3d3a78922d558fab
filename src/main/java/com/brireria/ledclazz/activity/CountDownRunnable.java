/*
 * Counts down the get-code button once per second by reposting itself on the bind-mobile
 * activity's handler, then re-enables the button when the counter reaches zero.
 */
package com.brireria.ledclazz.activity;

class CountDownRunnable implements Runnable {

	final BindMobileActivity activity;

	CountDownRunnable(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		if (activity.countdownSeconds == 0) {
			activity.handler.removeCallbacks(activity.countdownTask);
			activity.getCodeButton.setText("获取验证码");
			activity.getCodeButton.setEnabled(true);
			// Resetting to 60 lets the next tap start a full countdown; the tick that takes the
			// counter from 1 to 0 lands here.
			activity.countdownSeconds = 60;
		} else {
			activity.getCodeButton.setText(activity.countdownSeconds + "s");
			activity.handler.postDelayed(this, 1000);
		}
	}
}
