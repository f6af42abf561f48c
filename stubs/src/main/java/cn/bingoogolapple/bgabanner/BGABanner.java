// Stand-in for BGABanner (cn.bingoogolapple:bga-banner): a ViewPager of local drawables,
// each decoded within a BGALocalImageSize.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows each drawable passed to setData as one full-size ImageView page of an inner ViewPager,
 * with no auto-play, looping or indicator in this stub; pages exist only after setData installs a
 * new adapter, and each page is decoded when the pager instantiates it, downsampled by the size
 * object's factor when a size is set.
 */
public class BGABanner extends FrameLayout {

    private final ViewPager mViewPager;
    private BGALocalImageSize mImageSize;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private int[] mResIds = new int[0];

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per drawable, decoded within imageSize and shown with scaleType. */
    public void setData(BGALocalImageSize imageSize, ImageView.ScaleType scaleType, @DrawableRes int... resIds) {
        mImageSize = imageSize;
        if (scaleType != null) {
            mScaleType = scaleType;
        }
        mResIds = resIds == null ? new int[0] : resIds.clone();
        mViewPager.setAdapter(new Adapter());
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public int getItemCount() {
        return mResIds.length;
    }

    private ImageView createPage(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(mScaleType);
        Bitmap bitmap = null;
        if (mImageSize != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                options.inSampleSize = mImageSize.inSampleSize(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Not a bitmap (e.g. a shape or vector drawable) or no size given.
            imageView.setImageResource(resId);
        }
        return imageView;
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = createPage(mResIds[position]);
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
