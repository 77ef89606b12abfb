package data.micro.com.microdata.weight.popup;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * The picture cut to the size it is shown at, centred (weight/ImageLoader's avatars, which
 * CircleImageView then rounds).
 */
public class ImageTransformation extends BitmapTransformation {

    public ImageTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap result = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        if (reuse != null && reuse != result && !pool.put(reuse)) {
            reuse.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return ImageTransformation.class.getName();
    }
}
