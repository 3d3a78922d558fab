/*
 * Dialog confirm handler that starts a stored video at a stored position with an auto-start flag
 * once the user accepts, unless the video is not free and the course is unpaid.
 */
package com.brireria.ledclazz.activity;

import android.content.DialogInterface;

class PlayConfirmListener implements DialogInterface.OnClickListener {

	final PolyvPlayerActivity activity;
	final boolean autoStart;
	final boolean isFree;
	final String vid;
	final int position;

	PlayConfirmListener(PolyvPlayerActivity activity, boolean isFree, String vid, int position, boolean autoStart) {
		this.activity = activity;
		this.isFree = isFree;
		this.vid = vid;
		this.position = position;
		this.autoStart = autoStart;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!isFree) {
			// A paid video plays only when course details exist and their pay flag equals "Y"
			// exactly; missing details, a null flag or any other value shows a toast and leaves
			// the preview showing.
			if (activity.courseDetail == null || activity.courseDetail.getIsPay() == null || !activity.courseDetail.getIsPay().equals("Y")) {
				activity.showToast("购买后才能播放");
				activity.previewView.show(vid);
				return;
			}
			activity.videoView.setVid(vid, position, autoStart);
			// Both branches start the marquee and hide the preview only after setVid.
			activity.startMarquee();
			activity.previewView.hide();
		} else {
			activity.videoView.setVid(vid, position, autoStart);
			activity.startMarquee();
			activity.previewView.hide();
		}
	}
}
