// Stand-in for Matisse's ImageEngine (the library is not served): how a picker loads images
// and thumbnails into ImageViews.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** A still thumbnail, resize x resize pixels, showing placeholder while it loads. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A thumbnail for an animated GIF, resize x resize pixels, showing placeholder while it loads. */
    void loadAnimatedGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** The image at resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** The animated GIF at resizeX x resizeY pixels, playing. */
    void loadAnimatedGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Whether loadAnimatedGifImage actually animates. */
    boolean supportAnimatedGif();
}
