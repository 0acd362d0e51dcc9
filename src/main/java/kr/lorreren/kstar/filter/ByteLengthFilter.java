/*
 * Keeps a text field's whole content within a byte budget in one charset. filter rebuilds the text
 * the edit would produce, made of the kept prefix of dest, a shrinking prefix of the new input and
 * the rest of dest. It tries the longest prefix first and accepts the first one that fits.
 */
package kr.lorreren.kstar.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * Limits a text field to maxByte bytes in the given charset; input past the limit is cut.
 */
public class ByteLengthFilter implements InputFilter {

    private final int mMaxByte;
    private final Charset mCharset;

    public ByteLengthFilter(Context context, int maxByte, String charset) {
        mMaxByte = maxByte;
        mCharset = Charset.forName(charset);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String before = dest.subSequence(0, dstart).toString();
        String after = dest.subSequence(dend, dest.length()).toString();
        // Example with a limit of 10 UTF-8 bytes, dest "abcdefgh" and typed "xyz": keep 3 gives 11
        // bytes, keep 2 gives 10, so "xy" is returned. null means accept the input unchanged, and
        // "" is returned when not even one character fits.
        for (int keep = end; keep > start; keep--) {
            if (getByteLength(before + source.subSequence(start, keep) + after) <= mMaxByte) {
                return keep == end ? null : source.subSequence(start, keep);
            }
        }
        return "";
    }

    public int getByteLength(String str) {
        return str.getBytes(mCharset).length;
    }
}
