/*
 * View that plays a GIF from a raw resource as its animated background: GifHelper decodes the
 * stream and the constructor copies each decoded frame into a looping AnimationDrawable with that
 * frame's delay. recycle() passes cleanup on to GifHelper.
 */
package com.lordator.sickbed.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lordator.sickbed.R;

public class GifView extends View {
    private GifHelper gHelper = new GifHelper();
    private AnimationDrawable animDrawable;

    /**
     * Reads the GIF from the raw resource in the gif attribute and turns each frame into an
     * AnimationDrawable frame with its own delay, looping forever.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GifView);
        this.animDrawable = new AnimationDrawable();
        // Defaults to -1 when the gif attribute is missing, and openRawResource then throws
        // Resources.NotFoundException, so the attribute is required.
        int resourceId = typedArray.getResourceId(R.styleable.GifView_gif, -1);
        this.gHelper.read(getResources().openRawResource(resourceId));
        for (int frame = 0; frame < this.gHelper.getFrameCount(); frame++) {
            int delay = this.gHelper.getDelay(frame);
            // The first frame comes from getFrame(0), every later one from nextBitmap in loop
            // order.
            if (frame == 0)
                this.animDrawable.addFrame(new BitmapDrawable(this.gHelper.getFrame(frame)), delay);
            else
                this.animDrawable.addFrame(new BitmapDrawable(this.gHelper.nextBitmap()), delay);
        }
        // Bounds are the size of the helper's image after all frames were read.
        this.animDrawable.setBounds(0, 0, this.gHelper.getImage().getWidth(), this.gHelper.getImage().getHeight());
        setBackgroundDrawable(this.animDrawable);
        typedArray.recycle();
        this.animDrawable.setOneShot(false);
        this.animDrawable.start();
    }

    public void recycle() {
        this.gHelper.recycle();
    }
}
