package kr.lorreren.kstar.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

public class ImageUtil {

    /**
     * A blurred copy of the bitmap: a box blur of the given radius, once across and once down.
     */
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        boxBlur(pix, w, h, 1, w, radius);
        boxBlur(pix, h, w, w, 1, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs `lines` lines of `len` pixels each with a running sum over the window [i - r, i + r];
     * `step` is the distance between neighbours in a line, `lineStep` the distance between lines.
     */
    private static void boxBlur(int[] pix, int len, int lines, int step, int lineStep, int r) {
        int[] line = new int[len];
        int[] sum = new int[4];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pix[base + i * step];
            }
            Arrays.fill(sum, 0);
            int n = 0;
            for (int k = 0; k <= Math.min(r, len - 1); k++, n++) {
                add(sum, line[k], 1);
            }
            for (int i = 0; i < len; i++) {
                pix[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                if (i + r + 1 < len) {
                    add(sum, line[i + r + 1], 1);
                    n++;
                }
                if (i - r >= 0) {
                    add(sum, line[i - r], -1);
                    n--;
                }
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 0xff);
        sum[2] += sign * ((c >> 8) & 0xff);
        sum[3] += sign * (c & 0xff);
    }
}
