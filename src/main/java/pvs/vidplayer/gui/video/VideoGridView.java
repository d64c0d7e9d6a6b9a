/*
 * Only declares the callback type that receives a card's clicked view.
 */
package pvs.vidplayer.gui.video;

import android.view.View;

/**
 * The video grid. Its cards forward a click on the thumbnail to a VideoClickListener.
 */
public class VideoGridView {
    public interface VideoClickListener {
        void onClick(View v);
    }
}
