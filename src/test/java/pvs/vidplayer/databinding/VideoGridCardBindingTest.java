/*
 * Exercises the generated video grid card binding on the JVM against the application context. It
 * checks how the inflated views map to binding fields, how values set through the setters or
 * through setVariable reach the views, and that a pass rewrites only what changed. Every test
 * inflates through the same helper. Values reach the views only when pending bindings run, so each
 * test calls executePendingBindings before it asserts.
 */
package pvs.vidplayer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pvs.vidplayer.MediaWrapper;
import pvs.vidplayer.R;
import pvs.vidplayer.gui.video.VideoGridView.VideoClickListener;

/**
 * Robolectric supplies the Android framework, so views can be inflated, tagged and clicked without
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGridCardBindingTest {
    /**
     * Both the inflater and the bitmap drawables take their resources from this application
     * context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Inflates the card as the README does, with the scale type set before the first pass. */
    private VideoGridCardBinding inflate() {
        // attachToRoot is false, so the FrameLayout only supplies layout parameters and the card
        // stays the binding's root.
        VideoGridCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.video_grid_card, new FrameLayout(context), false);
        binding.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return binding;
    }

    private BitmapDrawable drawable() {
        // A 4 by 4 bitmap gives a real drawable whose identity the tests compare with assertSame.
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void inflateBindsTheCardsViews() {
        VideoGridCardBinding binding = inflate();
        // The card view is the root, and layoutItem is its first child.
        assertSame(binding.getRoot(), binding.cardView);
        assertSame(binding.cardView.getChildAt(0), binding.layoutItem);
        // The array follows the children's order in layoutItem, so index i must be child i, and
        // reordering the layout fails this loop.
        View[] views = {binding.coverView, binding.nameView, binding.thumbnailView, binding.titleView,
                binding.descriptionView, binding.progressBar};
        for (int i = 0; i < views.length; i++) {
            assertSame(binding.layoutItem.getChildAt(i), views[i]);
        }
    }

    @Test
    public void bindRefusesARootWithAnotherTagOrNone() {
        View view = new FrameLayout(context);
        // A plain FrameLayout has no tag, so bind fails and the message ends in null.
        RuntimeException error = assertThrows(RuntimeException.class, () -> VideoGridCardBinding.bind(view, null));
        assertEquals("view tag isn't correct on view:null", error.getMessage());
        // A tag other than the card's own is refused too, and the message quotes it.
        view.setTag("layout/other_0");
        error = assertThrows(RuntimeException.class, () -> VideoGridCardBinding.bind(view, null));
        assertEquals("view tag isn't correct on view:layout/other_0", error.getMessage());
    }

    @Test
    public void showsTheVideo() {
        VideoGridCardBinding binding = inflate();
        BitmapDrawable thumbnail = drawable();
        // Replaces the CENTER_CROP set at inflation, which is why FIT_CENTER is expected below.
        binding.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.setMedia(new MediaWrapper("Holiday.mp4"));
        binding.setTitle("Holiday");
        binding.setDescription("2:05");
        binding.setThumbnail(thumbnail);
        binding.executePendingBindings();
        assertEquals("Holiday.mp4", binding.nameView.getText().toString());
        assertEquals("Holiday", binding.titleView.getText().toString());
        assertEquals("2:05", binding.descriptionView.getText().toString());
        assertSame(thumbnail, binding.coverView.getDrawable());
        assertEquals(ImageView.ScaleType.FIT_CENTER, binding.coverView.getScaleType());

        // A null media clears the name to an empty string instead of keeping the old text.
        binding.setMedia(null);
        binding.executePendingBindings();
        assertEquals("", binding.nameView.getText().toString());
    }

    @Test
    public void showsProgressHiddenWithoutMaxAndAppliesMaxFirst() {
        VideoGridCardBinding binding = inflate();
        // With no max set, the bar stays invisible.
        binding.executePendingBindings();
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());

        // The second pass moves from max 10 to max 100 with progress 50. If progress were applied
        // first, the bar would still be capped at 10 and would clamp it to 10, so reading back 50
        // shows that max is applied first.
        binding.setMax(10);
        binding.setProgress(5);
        binding.executePendingBindings();
        binding.setMax(100);
        binding.setProgress(50);
        binding.executePendingBindings();
        // Setting a max makes the bar visible.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        assertEquals(100, binding.progressBar.getMax());
        assertEquals(50, binding.progressBar.getProgress());
    }

    @Test
    public void hidesTheThumbnailAndKeepsThePosition() {
        VideoGridCardBinding binding = inflate();
        binding.setHidden(true);
        // The position ends up as the thumbnail's tag, where a click handler can read it from the
        // clicked view.
        binding.setPosition(4);
        binding.executePendingBindings();
        assertEquals(View.INVISIBLE, binding.thumbnailView.getVisibility());
        assertEquals(4, binding.thumbnailView.getTag());

        binding.setHidden(false);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.thumbnailView.getVisibility());
    }

    @Test
    public void forwardsAThumbnailClickUntilTheListenerIsRemoved() {
        VideoGridCardBinding binding = inflate();
        List<View> clicked = new ArrayList<>();
        // The method reference records every view it is handed.
        VideoClickListener listener = clicked::add;
        binding.setPosition(4);
        binding.setVideoItem(listener);
        binding.executePendingBindings();
        binding.thumbnailView.performClick();
        assertEquals(1, clicked.size());
        assertSame(binding.thumbnailView, clicked.get(0));
        // The clicked view carries position 4 as its tag.
        assertEquals(4, clicked.get(0).getTag());

        // Clearing the listener removes the thumbnail's click listener entirely, not just its
        // target.
        binding.setVideoItem(null);
        binding.executePendingBindings();
        assertFalse(binding.thumbnailView.hasOnClickListeners());
    }

    @Test
    public void setVariableRoutesKnownIdsAndRefusesOthers() {
        VideoGridCardBinding binding = inflate();
        BitmapDrawable thumbnail = drawable();
        List<View> clicked = new ArrayList<>();
        // Each accepted id returns true, and its value is checked against a view below; for
        // example, 20 goes only to id 10 and comes back as the bar's max.
        assertTrue(binding.setVariable(4, thumbnail));
        assertTrue(binding.setVariable(6, true));
        assertTrue(binding.setVariable(7, (VideoClickListener) clicked::add));
        assertTrue(binding.setVariable(10, 20));
        assertTrue(binding.setVariable(11, new MediaWrapper("Clip.mkv")));
        assertTrue(binding.setVariable(12, 3));
        assertTrue(binding.setVariable(13, 7));
        assertTrue(binding.setVariable(14, "Description"));
        assertTrue(binding.setVariable(15, ImageView.ScaleType.CENTER));
        assertTrue(binding.setVariable(17, "Title"));
        // Id 5 is refused and returns false, so the title comes only from id 17.
        assertFalse(binding.setVariable(5, "Title"));
        binding.executePendingBindings();
        // The click proves that the listener passed through id 7 was attached.
        binding.thumbnailView.performClick();

        assertSame(thumbnail, binding.coverView.getDrawable());
        // The true passed to id 6 hides the thumbnail.
        assertEquals(View.INVISIBLE, binding.thumbnailView.getVisibility());
        assertEquals(1, clicked.size());
        assertEquals(20, binding.progressBar.getMax());
        assertEquals("Clip.mkv", binding.nameView.getText().toString());
        // Position 3 from id 12 lands on the thumbnail's tag.
        assertEquals(3, binding.thumbnailView.getTag());
        assertEquals(7, binding.progressBar.getProgress());
        assertEquals("Description", binding.descriptionView.getText().toString());
        assertEquals(ImageView.ScaleType.CENTER, binding.coverView.getScaleType());
        assertEquals("Title", binding.titleView.getText().toString());
    }

    @Test
    public void rebindsOnlyWhatChangedUntilAllIsInvalidated() {
        VideoGridCardBinding binding = inflate();
        binding.setTitle("Title");
        binding.setDescription("Description");
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        // Overwriting the views by hand shows which ones the next pass rewrites.
        binding.titleView.setText("old title");
        binding.descriptionView.setText("old description");

        binding.setTitle("New title");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertEquals("New title", binding.titleView.getText().toString());
        // Only the title changed, so the description keeps the text set by hand.
        assertEquals("old description", binding.descriptionView.getText().toString());

        // invalidateAll marks every binding dirty, so the next pass restores the description as
        // well.
        binding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Description", binding.descriptionView.getText().toString());
    }
}
