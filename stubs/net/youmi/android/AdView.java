// Stand-in for the youmi ad SDK's banner, which no registry serves: a plain strip in the given
// background colour and alpha below its top padding. It shows no ads and takes no touches.
package net.youmi.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private final Paint paint = new Paint();

	public AdView(Context context, int backgroundColor, int textColor, int alpha) {
		super(context);
		paint.setColor(backgroundColor);
		paint.setAlpha(alpha);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A banner is 50 dp high, below the padding that places it.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop()
				+ (int) (50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, getPaddingTop(), getWidth(), getHeight(), paint);
	}
}
