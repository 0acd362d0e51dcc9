/*
 * Fills the frame with the drawable using its own matrix: the image is scaled up until it covers
 * both width and height, then centred horizontally and pinned to the top or the bottom edge. The
 * edge comes from the integer matrixType XML attribute, read once in the constructor, and the
 * matrix is rebuilt every time the frame is set.
 */
package kr.lorreren.kstar.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import kr.lorreren.kstar.R;

public class ImageScaleView extends AppCompatImageView {
    private static enum MatrixCropType {
        TOP_CENTER(0),
        BOTTOM_CENTER(1);

        /**
         * The integer that the matrixType XML attribute must hold to select this type.
         */
        private int mValue;

        private MatrixCropType(int value) {
            mValue = value;
        }

        /**
         * A linear search over the constants; any value with no match, such as 5, falls back to
         * TOP_CENTER.
         */
        public static MatrixCropType fromValue(int value) {
            for (MatrixCropType type : MatrixCropType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return MatrixCropType.TOP_CENTER;
        }
    }

    /**
     * Stays TOP_CENTER when the view is built from code with no attributes.
     */
    private MatrixCropType mMatrixType = MatrixCropType.TOP_CENTER;

    public ImageScaleView(Context context) {
        this(context, null);
    }

    public ImageScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageScaleView, 0, 0);

            try {
                // A missing attribute gives 0, which is TOP_CENTER.
                mMatrixType = MatrixCropType.fromValue(a.getInteger(R.styleable.ImageScaleView_matrixType, 0));
            }
            finally {
                a.recycle();
            }
        }
    }
    
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // With no drawable the matrix is left as it is, and only the frame is applied.
        if (getDrawable() != null) {
            float frameW = r - l;
            float frameH = b - t;
            float drawableW = getDrawable().getIntrinsicWidth();
            float drawableH = getDrawable().getIntrinsicHeight();

            float scale = 1.0f;

            // Scaling only ever goes up: if the frame fits within the drawable both ways, scale
            // stays 1 and the image is drawn at its intrinsic size. Example: a 1080x600 frame and
            // a 540x400 drawable give max(2.0, 1.5) = 2.0, so the image covers 1080x800.
            if (frameW > drawableW || frameH > drawableH) {
                scale = Math.max(frameW / drawableW, frameH / drawableH);
            }

            float displayW = drawableW * scale;
            float displayH = drawableH * scale;

            Matrix m = getImageMatrix();
            // setScale replaces the whole matrix, so translations from an earlier frame do not
            // pile up.
            m.setScale(scale, scale, 0, 0);
            
            switch (mMatrixType) {
            case TOP_CENTER:
            	// The horizontal offset centres the image, and it is negative when the image is
            	// wider than the frame. In the 1080x800 example it is 0, and the top 600 rows
            	// show.
            	m.postTranslate((frameW - displayW) / 2, 0);
                break;
            case BOTTOM_CENTER:
            	// Shifting up by frameH - displayH lines the bottom edges up, which is -200 in the
            	// example, so the bottom 600 rows show.
            	m.postTranslate((frameW - displayW) / 2, frameH - displayH);
                break;
            }

            setImageMatrix(m);
        }

        return super.setFrame(l, t, r, b);
    }
}
