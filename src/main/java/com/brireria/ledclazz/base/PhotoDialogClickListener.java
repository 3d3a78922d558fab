/*
 * Handles clicks in the photo-source dialog from BaseActivity.showPhotoDialog. Each listed option
 * first dismisses activity.diyDialog, and the camera and album options then start takePhoto or
 * pickPhotoFromAlbum.
 */
package com.brireria.ledclazz.base;

import android.view.View;

import com.brireria.ledclazz.R;

class PhotoDialogClickListener implements android.view.View.OnClickListener{
    final BaseActivity activity;
    PhotoDialogClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_cancle:
                activity.diyDialog.dismiss();
                // Only cancel clears the field; the other options leave the dismissed dialog
                // referenced until the next show call replaces it.
                activity.diyDialog = null;
                break;
            case R.id.take_photo:
                activity.diyDialog.dismiss();
                activity.takePhoto();
                break;
            case R.id.selected_from_album:
                activity.diyDialog.dismiss();
                activity.pickPhotoFromAlbum();
                break;
            case R.id.savePicBtn:
                activity.diyDialog.dismiss();
            default:
                break;
        }
    }
}
