/*
 * Downscales an image file while decoding it and writes a bitmap out as JPEG. getDownScale reads
 * only the bounds first, picks a power-of-two sample size, decodes, then scales to the exact size;
 * bitmapToFile can store the result.
 */
package kr.lorreren.kstar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes the image file so that its longer side is at most maxPx.
     */
    public static Bitmap getDownScale(String path, int maxPx) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved side still reaches maxPx. E.g. longer 3000,
        // maxPx 1000: 1500 ≥ 1000 gives 2, then 750 stops, so the decode is about 1500 px long.
        // maxPx must be positive.
        while (longer / (options.inSampleSize * 2) >= maxPx) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The exact step: 1000 / 1500 ≈ 0.67 brings that decode down to 1000 px, while a decode
        // already within maxPx is returned unscaled.
        float scale = (float) maxPx / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Writes the bitmap as JPEG to path; null on failure.
     */
    public static File bitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
