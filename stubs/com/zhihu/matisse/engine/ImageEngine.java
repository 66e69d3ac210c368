// Stand-in for Matisse's ImageEngine (not served here): how a picker grid loads thumbnails and full images into views.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads a square thumbnail of resize pixels, showing placeholder meanwhile. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads the image scaled to resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
