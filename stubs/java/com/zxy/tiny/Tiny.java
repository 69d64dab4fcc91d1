// Stand-in for com.zxy.android:tiny (no registry serves it): reads a picked image through the
// ContentResolver, writes it as a compressed JPEG in the cache dir off the main thread, and calls
// back on the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileCompressor source(Uri uri) {
        return new FileCompressor(uri);
    }

    public static class FileCompressOptions {
        public int quality = 76;
    }

    public final class FileCompressor {
        private final Uri uri;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(Uri uri) {
            this.uri = uri;
        }

        public FileCompressor asFile() {
            return this;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    Bitmap bitmap;
                    try (InputStream in = application.getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        throw new IOException("not an image: " + uri);
                    }
                    File out = File.createTempFile("tiny-", ".jpg", application.getCacheDir());
                    try (OutputStream stream = new FileOutputStream(out)) {
                        // Only re-encodes the decoded bitmap at options.quality and keeps its full
                        // pixel size. The Tiny library also scales the image down before writing
                        // it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                    }
                    main.post(() -> callback.callback(true, bitmap, out.getAbsolutePath(), null));
                } catch (Exception e) {
                    main.post(() -> callback.callback(false, null, null, e));
                }
            }).start();
        }
    }
}
