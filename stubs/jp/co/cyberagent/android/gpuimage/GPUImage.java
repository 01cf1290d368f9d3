// Stand-in for GPUImage 2.1.0's GPUImage: these machines have no OpenGL ES, so the GPU renderer is
// left out of the served jar (build/android-resources.sh). It keeps the filter it is given and
// returns pictures as they are.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns the same bitmap object, not a filtered copy as the real method does.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }
}
