/*
 * Turns a layout id into the video grid card's binding, and a root view tag back into that card's
 * layout id; only the card is known, so anything else maps to null or 0.
 */
package android.databinding;

import android.view.View;

import pvs.vidplayer.R;
import pvs.vidplayer.databinding.VideoGridCardBinding;

/**
 * Maps the app's layouts to their bindings, as a data binding build generates it. DataBindingUtil
 * asks it for a binding by layout id or by root tag.
 */
class DataBinderMapper {
    // The manifest's minSdkVersion. From 14 on, ViewDataBinding keeps itself in a keyed view tag.
    final static int TARGET_MIN_SDK = 14;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.video_grid_card:
                return VideoGridCardBinding.bind(view, bindingComponent);
        }
        // Unknown layout ids give null rather than an error.
        return null;
    }

    int getLayoutId(String tag) {
        // Null or any other tag gives 0, since equals is called on the constant.
        return "layout/video_grid_card_0".equals(tag) ? R.layout.video_grid_card : 0;
    }
}
