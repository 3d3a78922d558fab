/*
 * One tick of the verification-code button countdown, reposted on activity.handler every second
 * until the count reaches zero.
 */
package com.brireria.ledclazz.activity;

class RegisterCountdownTask implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // Example: starting at 60, the sixtieth run reaches 0, re-enables the button and resets
        // the count to 60.
        if (activity.countdownSeconds == 0) {
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.getCodeButton.setText("获取验证码");
            activity.getCodeButton.setEnabled(true);
            activity.countdownSeconds = 60;
        } else {
            activity.getCodeButton.setText(activity.countdownSeconds + "s");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
