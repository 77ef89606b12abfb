/*
 * Stand-in for the in-house image loader (image.loader.core.ImageLoader), written from its caller
 * discover/recommend/RecommendFragment.kt (banner images). It hands on to Glide 3.7.0:
 * ImageLoader.with(ctx).load(url) is Glide.with(ctx).load(url), and the builder's calls go to that request.
 */
package image.loader.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String url) {
        return new Request(Glide.with(context).load(url));
    }

    /** One image request; the calls change it in place, into() starts it. */
    public static class Request {
        private DrawableRequestBuilder<String> builder;

        Request(DrawableRequestBuilder<String> builder) {
            this.builder = builder;
        }

        /** Caches both the downloaded and the transformed image, and fades the image in. */
        public Request applyDefaultOptions() {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL).crossFade();
            return this;
        }

        public Request transform(BitmapTransformation... transformations) {
            builder = builder.transform(transformations);
            return this;
        }

        /** Loads into the view; a null view gets nothing. */
        public void into(ImageView view) {
            if (view != null) builder.into(view);
        }
    }
}
