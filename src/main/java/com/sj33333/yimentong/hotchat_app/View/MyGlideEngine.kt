/*
 * Image engine for the Matisse picker that loads each image through a Glide 4 request and reports
 * that it supports animated GIFs. Thumbnails load as still bitmaps, centre-cropped to a
 * resize-by-resize square, and show the placeholder until they load. Full images load
 * centre-cropped at high priority. GIFs load as animated drawables scaled to resizeX by resizeY.
 */
package com.sj33333.yimentong.hotchat_app.View

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.impl.GlideEngine

class MyGlideEngine : GlideEngine() {

    /**
     * Tells Matisse that this engine can show animated GIFs.
     */
    override fun supportAnimatedGif(): Boolean {
        return true
    }

    override fun loadImage(
        context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?
    ) {
        // Context and imageView are asserted non-null, so a null from the caller throws.
        val request: RequestBuilder<Drawable> = Glide.with(context!!)
            .load(uri)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
            )

        request.into(imageView!!)
    }

    override fun loadAnimatedGifThumbnail(
        context: Context?,
        resize: Int, placeholder: Drawable?, imageView: ImageView?, uri: Uri?
    ) {
        // asBitmap decodes a single still frame, so a GIF thumbnail does not animate.
        val request: RequestBuilder<Bitmap> = Glide.with(context!!)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(placeholder)
                    .override(resize, resize)
            )
        request.into(imageView!!)
    }

    override fun loadAnimatedGifImage(
        context: Context?, resizeX: Int, resizeY: Int, imageView: ImageView?, uri: Uri?
    ) {
        // With no centerCrop, the animation is only scaled to resizeX by resizeY.
        val request: RequestBuilder<GifDrawable> = Glide.with(context!!)
            .asGif()
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resizeX, resizeY)
                    .priority(Priority.HIGH)
            )
        request.into(imageView!!)
    }


    override fun loadThumbnail(
        context: Context?,
        resize: Int,
        placeholder: Drawable?,
        imageView: ImageView?,
        uri: Uri?
    ) {
        // Builds the same request as loadAnimatedGifThumbnail.
        val request: RequestBuilder<Bitmap> = Glide.with(context!!)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(placeholder)
                    .override(resize, resize)
            )
        // into cancels any earlier load on this ImageView, so a recycled grid cell does not show
        // an old image.
        request.into(imageView!!)
    }
}
