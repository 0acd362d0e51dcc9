/*
 * Draws a standard progress bar turned by 135 degrees about the centre of its measured bounds,
 * leaving measuring, progress values and everything else to ProgressBar.
 */
package kr.lorreren.kstar.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {

	public CustomProgressBar(Context context) {
		super(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Saving first and restoring after super.draw keeps the rotation from leaking into
		// whatever draws onto this canvas next.
		canvas.save();
		// w / 2 and h / 2 are integer divisions, so on an odd size the pivot sits half a pixel
		// left of or above the true centre.
		canvas.rotate(135f, w / 2, h / 2);
		super.draw(canvas);
		canvas.restore();
	}
}
