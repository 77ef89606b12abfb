package data.micro.com.microdata.weight;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import data.micro.com.microdata.MyApplication;
import data.micro.com.microdata.weight.popup.ImageTransformation;

public class ImageLoader {

    private ImageLoader() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so INSTANCE is created then,
     * exactly once.
     */
    public static final ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    /**
     * Every call builds a new request from the application context, not the view's activity. The
     * same placeholder resource is passed to two builder calls.
     */
    public void loadImage(String url, ImageView imageView, int placeholder) {
        DrawableRequestBuilder<String> requestBuilder = Glide.with(MyApplication.getContext())
                .load(url);
        requestBuilder.placeholder(placeholder);
        requestBuilder.crossFade();
        requestBuilder.error(placeholder);
        requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new ImageTransformation(MyApplication.getContext())});
        requestBuilder.into(imageView);
    }
}
