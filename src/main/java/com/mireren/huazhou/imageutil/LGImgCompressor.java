/*
 * One process-wide instance holds the application context and the listener set last. Each
 * starCompress captures that listener, runs the work on a new thread and posts the result back
 * through a main-looper handler. The work decodes the bounds, picks a power-of-two sample size,
 * scales down to fit, then lowers JPEG quality in steps of 10 until the size limit is met, and
 * writes the bytes to a cache file.
 */
package com.mireren.huazhou.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture to fit within a width and height and re-encodes it as JPEG, lowering the
 * quality until it is at most the given size in KB. Runs off the main thread and reports to its
 * listener on the main thread.
 */
public class LGImgCompressor {

    /**
     * Created on first use; later calls ignore their context and return this instance.
     */
    private static LGImgCompressor instance;
    private final Context context;
    private CompressListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LGImgCompressor(Context context) {
        // Keeps the application context so the long-lived instance never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param imageUri  file URI of the picture
     * @param maxWidth  widest the result may be, in pixels
     * @param maxHeight highest the result may be, in pixels
     * @param maxSizeKB largest the result may be, in KB
     */
    public void starCompress(final String imageUri, final int maxWidth, final int maxHeight, final int maxSizeKB) {
        // Taken at call time, so a later withListener does not redirect the result of a run
        // already started.
        final CompressListener target = listener;
        if (target != null) {
            target.onCompressStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CompressResult result = compress(Uri.parse(imageUri).getPath(), maxWidth, maxHeight, maxSizeKB);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onCompressEnd(result);
                        }
                    }
                });
            }
        }).start();
    }

    private CompressResult compress(String path, int maxWidth, int maxHeight, int maxSizeKB) {
        CompressResult result = new CompressResult();
        result.status = CompressResult.RESULT_ERROR;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first decode only reads the size; a zero size means the file is missing or not an
        // image, and the error result is returned.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return result;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while halving again still meets the limit: 4000x3000 with limits
        // 1000x1000 goes 1, 2, 4 and stops there because 4000/8 is 500, decoding about 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return result;
        }
        // Finishes the fit the sampling left: 1500x800 with limits 1000x1000 keeps sample 1, so
        // scale is min(1, 0.667, 1.25) = 0.667, giving 1000x533; never enlarges.
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90, down to 10 and stops there even if still too big; the size is
        // whole KB rounded down, so 200 KB plus 1000 bytes counts as 200.
        while (out.size() / 1024 > maxSizeKB && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Named by the current time in the app cache; the result carries its absolute path.
        File outFile = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return result;
        }
        result.outPath = outFile.getAbsolutePath();
        result.status = CompressResult.RESULT_OK;
        return result;
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult imageOutPath);
    }

    public static class CompressResult {
        /**
         * status stays RESULT_ERROR unless the file was written, in which case outPath is set too.
         */
        public static final int RESULT_OK = 0;
        public static final int RESULT_ERROR = 1;

        private int status;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
