/*
 * Receives network-change notices from the player media controller and always asks the player
 * activity for its mobile-data dialog, whatever the isMobileData flag says.
 */
package com.brireria.ledclazz.activity;

import com.brireria.ledclazz.player.PolyvPlayerMediaController;

class PlayerControllerListener implements PolyvPlayerMediaController.NetworkListener {

    final PolyvPlayerActivity activity;

    PlayerControllerListener(PolyvPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(boolean isMobileData) {
        activity.showMobileDataDialog();
    }
}
