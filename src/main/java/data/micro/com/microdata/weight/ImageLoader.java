package data.micro.com.microdata.weight;

import android.widget.ImageView;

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
        c.a.a.d_2 requestBuilder = c.a.a.h_2.b(MyApplication.getContext())
                .a(url);
        requestBuilder.b_5(placeholder);
        requestBuilder.c_5();
        requestBuilder.a_8(placeholder);
        requestBuilder.a(new com.bumptech.glide.load.resource.bitmap.d_2[]{new ImageTransformation(MyApplication.getContext())});
        requestBuilder.a(imageView);
    }
}
