/*
 * Builds the map screen in code: a DrawView whose height comes from the visible frame minus a
 * fixed margin, a row with a title and two zoom buttons, and an ad banner laid over the content.
 * The shared listener moves bmpscale through five levels, 1 to 5, which map to scales 1, 0.8, 0.6,
 * 0.4 and 0.2. It calls dv.zoomImage with the new factor, and at either end it only shows a toast.
 */
package map.pujiisland;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class mappujiisland extends Activity {

	DrawView dv;
	ImageButton button;
	ImageButton button1;
	TextView tview;
	/**
	 * Zoom level, with 1 being the largest picture; it must stay in step with the factor last
	 * passed to dv.
	 */
	int bmpscale = 1;
	AdView adView;
	View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Id 1 is the zoom-in button; it moves one level toward 1.
			if (v.getId() == 1) {

				switch (bmpscale) {
				case 1:
					Toast.makeText(mappujiisland.this.getApplicationContext(),
							"已经达到最大视图", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					bmpscale = 1;
					dv.zoomImage(1f);
					break;
				case 3:
					bmpscale = 2;
					dv.zoomImage(0.8f);
					break;
				case 4:
					bmpscale = 3;
					dv.zoomImage(.6f);
					break;
				case 5:
					bmpscale = 4;
					dv.zoomImage(.4f);
					break;
				default:
					break;
				}

			}
			// Id 2 zooms out by one level toward 5.
			if (v.getId() == 2) {

				switch (bmpscale) {
				case 1:
					bmpscale = 2;
					dv.zoomImage(.8f);
					break;
				case 2:
					bmpscale = 3;
					dv.zoomImage(.6f);
					break;
				case 3:
					bmpscale = 4;
					dv.zoomImage(.4f);
					break;
				case 4:
					bmpscale = 5;
					dv.zoomImage(.2f);
					break;
				case 5:
					Toast.makeText(mappujiisland.this.getApplicationContext(),
							"已经达到最小视图", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}

			}
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		DisplayMetrics sc = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(sc);
		// Determine the outer border drawing moved to the drawing View area
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Height example: a visible frame 800 px tall with top 25 at density 1.5 gives 800 - (25 +
		// 60) * 1.5 = 672.5, which is cast to 672.
		dv = new DrawView(this, sc.widthPixels,
				(int) (frame.height() - (frame.top + 60) * sc.density),
				sc.density, R.drawable.phuket);

		// Reads scW/scH, so the DrawView must be constructed first.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				dv.scW, dv.scH);
		layout.addView(dv, param);
		/**
		 * AbsoluteLayout holding the title text and the zoom buttons
		 */
		AbsoluteLayout viewlayout = new AbsoluteLayout(this);
		// Width, height, x and y are all multiplied by density so the title and buttons keep their
		// on-screen size across displays.
		AbsoluteLayout.LayoutParams absLayout = new AbsoluteLayout.LayoutParams(
				(int) (100 * sc.density), (int) (25 * sc.density), 0,
				(int) (10 * sc.density));
		tview = new TextView(this);
		tview.setText("驴图:普吉岛");
		tview.setTextSize(15 * sc.density);
		viewlayout.addView(tview, absLayout);

		/**
		 * Add a button
		 */

		AbsoluteLayout.LayoutParams absLayout1 = new AbsoluteLayout.LayoutParams(
				(int) (30 * sc.density), (int) (30 * sc.density),
				(int) (160 * sc.density), (int) (10 * sc.density));

		button = new ImageButton(this);
		button.setId(1);
		button.setOnClickListener(listener);

		button.setImageResource(R.drawable.zoominicon);
		viewlayout.addView(button, absLayout1);

		AbsoluteLayout.LayoutParams absLayout2 = new AbsoluteLayout.LayoutParams(
				(int) (30 * sc.density), (int) (30 * sc.density),
				(int) (260 * sc.density), (int) (10 * sc.density));

		button1 = new ImageButton(this);
		button1.setId(2);
		button1.setOnClickListener(listener);

		button1.setImageResource(R.drawable.zoomouticon);
		viewlayout.addView(button1, absLayout2);

		layout.addView(viewlayout);
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps to the pressed icon on DOWN and back on UP. Returning false leaves the
				// event unconsumed, so the button still handles it and fires the click listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					button.setImageResource(R.drawable.zoominiconp);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					button.setImageResource(R.drawable.zoominicon);
				}
				return false;
			}
		});
		button1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					button1.setImageResource(R.drawable.zoomouticonp);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					button1.setImageResource(R.drawable.zoomouticon);
				}
				return false;
			}
		});

		layout.setBackgroundColor(Color.BLACK);
		setContentView(layout);
		adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
		// Top padding pushes the banner's content down to 105 density-scaled pixels above the
		// bottom of the screen. addContentView then layers it over the existing layout.
		adView.setPadding(0, (int) (sc.heightPixels - 105 * sc.density), 0, 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addContentView(adView, params);

	}

	static {
		// Runs once when the class is loaded, before any activity instance is created.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 31, false,
				"2.1");
	}

}
