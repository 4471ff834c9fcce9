/*
 * Maps a tap in the share chooser list to a ShareChooserListener method. The row index follows the
 * platform order in DialogUtils.showShareChooser, and any index outside 0 to 4 does nothing.
 */
package com.EldaLio.ads;

import android.content.DialogInterface;

class ShareChooserClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.ShareChooserListener listener;

    ShareChooserClickListener(DialogUtils.ShareChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position, for example 3 calls shareToMoments.
        switch (which) {
            case 0:
                listener.shareToQQ();
                break;
            case 1:
                listener.shareToQZone();
                break;
            case 2:
                listener.shareToWeChat();
                break;
            case 3:
                listener.shareToMoments();
                break;
            case 4:
                listener.shareToWeibo();
                break;
        }
    }
}
