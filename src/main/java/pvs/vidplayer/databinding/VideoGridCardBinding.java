/*
 * Binds one video grid card: ten variables, set directly or through setVariable, fill a card view,
 * a cover image, three text views, a progress bar and a clickable thumbnail. Each setter stores
 * its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the bits and touches only the views whose inputs changed. Bit 0x400 means "everything",
 * and every check mask includes it, so invalidateAll, which the constructor calls, refreshes every
 * view. One ClickForwarder is kept and reused to route thumbnail clicks to the current
 * VideoClickListener.
 */
package pvs.vidplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pvs.vidplayer.MediaWrapper;
import pvs.vidplayer.R;
import pvs.vidplayer.gui.video.VideoGridView.VideoClickListener;

public class VideoGridCardBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout_item id to slot 7 of the bindings array, so the constructor can find that
     * view by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 7);
    }
    // views
    public final android.support.v7.widget.CardView cardView;
    public final ImageView coverView;
    public final TextView descriptionView;
    public final android.widget.LinearLayout layoutItem;
    public final TextView nameView;
    public final ProgressBar progressBar;
    public final ImageView thumbnailView;
    public final TextView titleView;
    // variables
    private android.widget.ImageView.ScaleType scaleType;
    private VideoClickListener videoItem;
    private MediaWrapper media;
    private int max;
    private int progress;
    private int position;
    private String title;
    private String description;
    private boolean hidden;
    private android.graphics.drawable.BitmapDrawable thumbnail;
    private ClickForwarder clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public VideoGridCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects eight views, slots 0 through 7, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clears the tag each bound view carries, which frees the tag for other uses; the
        // thumbnail view's tag later holds the position.
        this.cardView.setTag(null);
        this.coverView = (ImageView) bindings[1];
        this.coverView.setTag(null);
        this.descriptionView = (TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.layoutItem = (android.widget.LinearLayout) bindings[7];
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.thumbnailView = (ImageView) bindings[3];
        this.thumbnailView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all the views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, because 0x400 alone is enough
                // to pass every check in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The card observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. A wrong type throws ClassCastException, and a null for an int
        // or boolean id throws NullPointerException on unboxing.
        boolean variableSet = true;
        switch (variableId) {
            case 15 :
                setScaleType((android.widget.ImageView.ScaleType) variable);
                break;
            case 7 :
                setVideoItem((VideoClickListener) variable);
                break;
            case 11 :
                setMedia((MediaWrapper) variable);
                break;
            case 10 :
                setMax((int) variable);
                break;
            case 13 :
                setProgress((int) variable);
                break;
            case 12 :
                setPosition((int) variable);
                break;
            case 17 :
                setTitle((String) variable);
                break;
            case 14 :
                setDescription((String) variable);
                break;
            case 6 :
                setHidden((boolean) variable);
                break;
            case 4 :
                setThumbnail((android.graphics.drawable.BitmapDrawable) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setScaleType(android.widget.ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        synchronized(this) {
            // Each setter owns one bit, from 0x1 here up to 0x200 for the thumbnail. Setting the
            // bit under the lock keeps it from being lost while executeBindings is taking the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public void setVideoItem(VideoClickListener videoItem) {
        this.videoItem = videoItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    public void setMax(int max) {
        this.max = max;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    public void setProgress(int progress) {
        this.progress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }
    public void setThumbnail(android.graphics.drawable.BitmapDrawable thumbnail) {
        this.thumbnail = thumbnail;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock, so a setter called during this pass
        // raises a new bit and a new rebind instead of being wiped out. Example: after setTitle
        // alone the flags are 0x40, so only the 0x440 check passes and only titleView is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copies the fields once, so every view in this pass uses the same values even if a setter
        // runs meanwhile.
        final android.widget.ImageView.ScaleType scaleType = this.scaleType;
        final VideoClickListener videoItem = this.videoItem;
        final MediaWrapper media = this.media;
        final int max = this.max;
        final int progress = this.progress;
        final int position = this.position;
        final String title = this.title;
        final String description = this.description;
        final boolean hidden = this.hidden;
        final android.graphics.drawable.BitmapDrawable thumbnail = this.thumbnail;

        android.widget.ImageView.ScaleType scaleTypeCoverView = (dirtyFlags & 0x401L) != 0 ? scaleType : null;
        ClickForwarder videoItemOnClickAndroidViewViewOnClickListener = null;
        // When videoItem is null, the forwarder stays null and the thumbnail's click listener is
        // cleared below.
        if (((dirtyFlags & 0x402L) != 0) && videoItem != null) {
            // read videoItem::onClick(android.view.View)
            if (clickListener == null) {
                // Reuses one forwarder for the life of the binding and only swaps the listener it
                // calls.
                clickListener = new VideoGridCardBinding.ClickForwarder();
            }
            videoItemOnClickAndroidViewViewOnClickListener = clickListener.withListener(videoItem);
        }

        String mediaName = null;
        // A null media leaves mediaName null, which empties nameView.
        if (((dirtyFlags & 0x404L) != 0) && media != null) {
            // read media::name
            mediaName = media.getName();
        }

        boolean maxIsZero = false;
        int progressBarVisibility = 0;
        if (((dirtyFlags & 0x408L) != 0)) {
                // read max == 0
            maxIsZero = max == 0;
            if((dirtyFlags & 0x408L) != 0) {
                if(maxIsZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read max == 0 ? View.INVISIBLE : View.VISIBLE
            progressBarVisibility = ((maxIsZero) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        int progressProgressBar = 0;
        if (((dirtyFlags & 0x410L) != 0)) {
            // read progress
            progressProgressBar = progress;
        }
        int positionTag = 0;
        if (((dirtyFlags & 0x420L) != 0)) {
            // read position
            positionTag = position;
        }
        String titleTitleView = null;
        if (((dirtyFlags & 0x440L) != 0)) {
            // read title
            titleTitleView = title;
        }
        String descriptionDescriptionView = null;
        if (((dirtyFlags & 0x480L) != 0)) {
            // read description
            descriptionDescriptionView = description;
        }
        boolean thumbnailShown = false;
        int thumbnailVisibility = 0;
        // 0x500 is the hidden bit 0x100 plus the everything bit 0x400.
        if (((dirtyFlags & 0x500L) != 0)) {
                // read !hidden
            thumbnailShown = !hidden;
            if((dirtyFlags & 0x500L) != 0) {
                if(thumbnailShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read !hidden ? View.VISIBLE : View.INVISIBLE
            thumbnailVisibility = ((thumbnailShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        android.graphics.drawable.BitmapDrawable thumbnailCoverView = null;
        // 0x600 pairs the thumbnail bit 0x200 with the everything bit, so the cover image follows
        // the thumbnail variable.
        if (((dirtyFlags & 0x600L) != 0)) {
            // read thumbnail
            thumbnailCoverView = thumbnail;
        }

        // Applies changes view by view; each block runs only when its source bit or 0x400 is set.
        if ((dirtyFlags & 0x402L) != 0) {
            this.thumbnailView.setOnClickListener(videoItemOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Stores the position as the thumbnail's tag, so a click handler that gets this view
            // can read which item was clicked.
            this.thumbnailView.setTag(positionTag);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.thumbnailView.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // Sets max before progress, because ProgressBar clamps progress to its max. When both
            // change in one pass, a progress of 80 is kept under a new max of 100 rather than cut
            // to the old one.
            this.progressBar.setMax(max);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.progressBar.setProgress(progressProgressBar);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.descriptionView.setText(descriptionDescriptionView);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.coverView.setScaleType(scaleTypeCoverView);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Goes through the library's ImageView adapter rather than calling the view directly.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverView, thumbnailCoverView);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.titleView.setText(titleTitleView);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.nameView.setText(mediaName);
        }
    }
    /**
     * Accepts only a root view tagged as this card's layout and throws otherwise, so a binding is
     * never built over another layout's views.
     */
    public static VideoGridCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/video_grid_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoGridCardBinding(bindingComponent, view);
    }

    /**
     * Click listener that passes each click, with its view, on to the VideoClickListener given
     * last.
     */
    public static class ClickForwarder implements View.OnClickListener{
        private VideoClickListener listener;
        public ClickForwarder withListener(VideoClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so passing the result to setOnClickListener clears
            // the click handler instead of installing one with nothing behind it.
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Calls the listener stored by the latest withListener, so reusing the forwarder
            // changes the target without changing the view's registered listener.
            this.listener.onClick(view);
        }
    }
}
