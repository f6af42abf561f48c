// Stand-in for BGABanner's BGALocalImageSize (cn.bingoogolapple:bga-banner):
// the size bounds local banner images are decoded within.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final float mMinWidth;
    private final float mMinHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMinWidth = minWidth;
        mMinHeight = minHeight;
    }

    /**
     * Power-of-two sample size that brings an image of the given size within the maximum,
     * without halving it below the minimum.
     */
    int inSampleSize(int width, int height) {
        int sample = 1;
        while ((width / sample > mMaxWidth || height / sample > mMaxHeight)
                && width / (sample * 2) >= mMinWidth && height / (sample * 2) >= mMinHeight) {
            sample *= 2;
        }
        return sample;
    }
}
