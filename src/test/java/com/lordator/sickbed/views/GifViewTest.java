/*
 * Robolectric test that builds GifView with its gif attribute pointing at a raw resource and
 * checks that the background becomes a running AnimationDrawable holding the decoded frames.
 */
package com.lordator.sickbed.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.lordator.sickbed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifViewTest {

    @Test
    public void playsEveryFrameOfTheShippedGif() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The attribute set carries only the gif attribute, as an inflated layout would pass it.
        GifView view = new GifView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gif, "@raw/gif_example").build());

        // Two frames are expected, the second lasting 100 ms; one pixel of each frame is checked
        // for its colour, and the animation must already be running after construction.
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        assertEquals(2, animation.getNumberOfFrames());
        assertEquals(100, animation.getDuration(1));
        assertEquals(Color.RED, ((BitmapDrawable) animation.getFrame(0)).getBitmap().getPixel(0, 0));
        assertEquals(Color.BLUE, ((BitmapDrawable) animation.getFrame(1)).getBitmap().getPixel(3, 3));
        assertTrue(animation.isRunning());
    }
}
