// Stand-in for com.zxy.android:tiny's FileWithBitmapCallback (no registry serves it): the result
// of a compression, the bitmap and the file written, or the failure.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
