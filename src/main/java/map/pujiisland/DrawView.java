/*
 * Shows one large bitmap in a fixed viewport that can be dragged and zoomed. The constructor loads
 * the image, and init sets the drag limits for the unscaled picture. Each zoomImage overload
 * builds a scaled copy from the untouched original and recomputes those limits. Touch handling
 * moves a signed offset (xx, yy) within the limits, and onDraw copies the matching viewport-sized
 * window of the scaled bitmap to the view's top-left corner.
 */
package map.pujiisland;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class DrawView extends View {
	Bitmap bmpOrg = null;
	Bitmap bmpShow = null;
	float scaleWidth = 1;
	float scaleHeight = 1;
	/**
	 * Reached through performClick when a touch ends exactly where it began; it shows a short
	 * toast.
	 */
	OnClickListener vlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Toast.makeText(v.getContext(), "点击地图", Toast.LENGTH_SHORT).show();
		}
	};
	// 各区域像素位置按顺序,区域1~16号
	int[] sPl = { 369, 340, 311, 261, 261, 261, 261, 257, 261, 261, 247, 184,
			145, 103, 60, 86 };
	int[] sPt = { 186, 215, 244, 266, 301, 337, 372, 406, 449, 488, 537, 598,
			638, 597, 559, 506 };
	int[] sPr = { 381, 353, 323, 274, 274, 274, 274, 277, 274, 274, 259, 203,
			155, 113, 80, 97 };
	int[] sPb = { 199, 228, 256, 277, 311, 347, 382, 419, 459, 499, 548, 611,
			649, 608, 570, 517 };
	/**
	 * Viewport size in pixels, copied from the constructor arguments in init; the activity also
	 * uses it as this view's layout size.
	 */
	public int scW;
	public int scH;

	/**
	 * Drag bounds: xx may range from xLU (view width minus bitmap width, negative when the bitmap
	 * is wider) up to xRU = 0, and yy may range from yLU up to yLD = 0.
	 */
	private int xLD;
	private int yLD;
	private int xLU;
	private int yLU;
	private int xRD;
	private int yRD;
	private int xRU;
	private int yRU;
	private float x1, y1;
	private float x2, y2;
	/**
	 * Current top-left of the shown bitmap relative to the view. dxx/dyy hold the offset committed
	 * when the last drag ended, and x2/y2 hold the point where that drag started.
	 */
	private float xx = 0, yy = 0;
	private float dxx = 0, dyy = 0;
	public int scale = 1;
	private boolean isscaled = false;
	public int bmpW;
	private int bmpH;
	float scD;
	private int inW;
	private int inH;

	public DrawView(Context context, int W, int H, float D, int imgID) {
		super(context);

		scD = D;
		setOnClickListener(vlistener);

		bmpOrg = ((BitmapDrawable) getResources().getDrawable(imgID))
				.getBitmap();
		bmpW = bmpOrg.getWidth();
		bmpH = bmpOrg.getHeight();
		inW = W;
		inH = H;
		// Starts a quarter of the overflow in. For example, W = 480 and bmpW = 1000 give (480 -
		// 1000) / 4 = -130.
		xx = (W - bmpW) / 4;
		yy = (H - bmpH) / 4;

		init();
	}

	public void init() {

		scW = inW;
		scH = inH;

		xLU = scW - bmpW;
		yLU = scH - bmpH;
		xRU = 0;
		yRU = scH - bmpH;

		xLD = scW - bmpW;
		yLD = 0;
		xRD = 0;
		yRD = 0;

		dxx = xx;
		dyy = yy;

		zoomImage();

	}

	// show the original bitmap
	public void zoomImage() {

		bmpShow = bmpOrg;

		invalidate();
	}

	// zoom according to the matrix
	public void zoomImage(float s) {
		// calculate the matrix
		Matrix matrix = new Matrix();
		float oldW = scaleWidth, oldH = scaleHeight;
		// Set the scale
		scaleWidth = s;
		scaleHeight = s;

		xLU = (int) (scW - bmpW * s);
		yLU = (int) (scH - bmpH * s);
		xRU = 0;
		yRU = (int) (scH - bmpH * s);

		xLD = (int) (scW - bmpW * s);
		yLD = 0;
		xRD = 0;
		yRD = 0;

		matrix.postScale(scaleWidth, scaleHeight);

		bmpShow = null;
		// Always built from bmpOrg, so each zoom resamples the original once instead of resampling
		// an earlier scaled copy.
		bmpShow = Bitmap.createBitmap(bmpOrg, 0, 0, bmpW, bmpH, matrix, true);

		// Multiplying the offset by the change in scale keeps the same map point at the
		// top-left. It is then clamped to the new limits.
		xx = xx * scaleWidth / oldW;
		yy = yy * scaleHeight / oldH;

		// With bmpW = 1000 and scW = 480, xx = -300 at scale 1 becomes -240 at 0.8. That is inside
		// the new minimum of -320, so it is kept.
		if (xx > xRU) {
			xx = xRU;
		}
		if (xx < xLU) {
			xx = xLU;
		}

		if (yy > yLD) {
			yy = yLD;
		}
		if (yy < yLU) {
			yy = yLU;
		}

		dxx = xx;
		dyy = yy;

		invalidate();
	}

	// zoom to the given size
	public void zoomImage(int newWidth, int newHeight) {
		// calculate the matrix
		Matrix matrix = new Matrix();
		float oldW = scaleWidth, oldH = scaleHeight;
		// Set the scale
		scaleWidth = ((float) newWidth) / bmpW;
		scaleHeight = ((float) newHeight) / bmpH;

		xLU = scW - newWidth;
		yLU = scH - newHeight;
		xRU = 0;
		yRU = scH - newHeight;

		xLD = scW - newWidth;
		yLD = 0;
		xRD = 0;
		yRD = 0;

		matrix.postScale(scaleWidth, scaleHeight);

		bmpShow = null;
		bmpShow = Bitmap.createBitmap(bmpOrg, 0, 0, bmpW, bmpH, matrix, true);

		xx = xx * scaleWidth / oldW;
		yy = yy * scaleHeight / oldH;

		if (xx > xRU) {
			xx = xRU;
		}
		if (xx < xLU) {
			xx = xLU;
		}
		if (yy > yLD) {
			yy = yLD;
		}

		if (yy < yLU) {
			yy = yLU;
		}
		dxx = xx;
		dyy = yy;

		invalidate();
	}

	// MOVE
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		x1 = event.getX();
		y1 = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:

			// The offset equals the committed offset plus the finger's travel since ACTION_DOWN.
			xx = x1 - x2 + dxx;
			yy = y1 - y2 + dyy;

			// Each limit is enforced only while the finger moves toward it.
			if (x1 > x2 && xx > xRU) {
				xx = xRU;
			}
			if (x1 < x2 && xx < xLU) {
				xx = xLU;
			}
			if (y1 > y2 && yy > yLD) {
				yy = yLD;
			}

			if (y1 < y2 && yy < yLU) {
				yy = yLU;
			}
			break;

		case MotionEvent.ACTION_DOWN:
			xx = dxx;
			yy = dyy;
			x2 = x1;
			y2 = y1;
			break;
		case MotionEvent.ACTION_UP:
			dxx = xx;
			dyy = yy;
			x1 = event.getX();
			y1 = event.getY();
			// A finger that comes up where it went down is a tap.
			if (x1 == x2 && y1 == y2)
				performClick();
			break;
		}

		invalidate();

		// Returning true for every event, ACTION_DOWN included, keeps the later MOVE and UP events
		// of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);

		Rect src = new Rect();// Decide which pixels from the original (x, y) began to intercept
		Rect dst = new Rect();// Decide from where in the screen (x, y) beginning to draw

		// A positive offset would read left of the bitmap, so both the source edge and xx are
		// reset to 0.
		src.left = (int) (0 - xx);
		if (src.left < 0) {
			src.left = 0;
			xx = 0;
		}
		src.top = (int) (0 - yy);
		if (src.top < 0) {
			src.top = 0;
			yy = 0;
		}
		src.right = src.left + scW;
		src.bottom = src.top + scH;

		dst.left = 0;
		dst.top = 0;
		dst.right = scW;
		dst.bottom = scH;

		// A scaled bitmap narrower than the viewport is copied at its own width to the left edge
		// rather than stretched across the view.
		if (bmpShow.getWidth() < scW) {
			src.right = src.left + bmpShow.getWidth();
			dst.right = bmpShow.getWidth();
		}
		if (bmpShow.getHeight() < scH) {
			src.bottom = src.top + bmpShow.getHeight();
			dst.bottom = bmpShow.getHeight();
		}

		canvas.drawBitmap(bmpShow, src, dst, paint);
	}
}
