/*
 * Robolectric tests drive the map activity through its zoom-in and zoom-out buttons (ids 1 and 2),
 * touches on its drawing view and direct zoom calls. They then check the shown bitmap's size, the
 * button icons, the scroll offsets and the toasts. The @Before method builds a fresh activity for
 * each test. Touch helpers idle the main looper after each event so that posted work runs before
 * the asserts.
 */
package map.pujiisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MappujiislandTest {
	private mappujiisland activity;
	private DrawView dv;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(mappujiisland.class).setup().get();
		dv = activity.dv;
	}

	@Test
	public void launchShowsMapTitleAndButtons() {
		// The map starts at full scale, 800 by 1000.
		assertEquals(800, dv.bmpShow.getWidth());
		assertEquals(1000, dv.bmpShow.getHeight());
		assertEquals("驴图:普吉岛", activity.tview.getText().toString());
		assertIcon(R.drawable.zoominicon, (ImageButton) activity.findViewById(1));
		assertIcon(R.drawable.zoomouticon, (ImageButton) activity.findViewById(2));
	}

	@Test
	public void zoomOutStepsDownToTheSmallestView() {
		// Each zoom-out click lowers the scale by 0.2, e.g. the second click shows 480 by 600.
		for (float s : new float[] { .8f, .6f, .4f, .2f }) {
			activity.findViewById(2).performClick();
			assertShown(s);
		}
		// No toast appears while a step succeeds; the fifth click stays at 0.2 and reports the
		// minimum.
		assertNull(ShadowToast.getTextOfLatestToast());
		activity.findViewById(2).performClick();
		assertShown(.2f);
		assertEquals("已经达到最小视图", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomInStepsBackUpToTheLargestView() {
		// Four zoom-outs first bring the map to 0.2, so zoom-in can walk back up through 0.4 to 1.
		for (int i = 0; i < 4; i++)
			activity.findViewById(2).performClick();
		for (float s : new float[] { .4f, .6f, .8f, 1f }) {
			activity.findViewById(1).performClick();
			assertShown(s);
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		activity.findViewById(1).performClick();
		assertEquals("已经达到最大视图", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomButtonShowsItsPressedIconWhileTouched() {
		ImageButton in = (ImageButton) activity.findViewById(1);
		ImageButton out = (ImageButton) activity.findViewById(2);
		touch(in, MotionEvent.ACTION_DOWN, 5, 5);
		touch(out, MotionEvent.ACTION_DOWN, 5, 5);
		assertIcon(R.drawable.zoominiconp, in);
		assertIcon(R.drawable.zoomouticonp, out);
		touch(in, MotionEvent.ACTION_UP, 5, 5);
		touch(out, MotionEvent.ACTION_UP, 5, 5);
		assertIcon(R.drawable.zoominicon, in);
		assertIcon(R.drawable.zoomouticon, out);
	}

	@Test
	public void dragMovesTheMapWithTheFingerAndStopsAtItsEdges() throws Exception {
		float x = offset("xx"), y = offset("yy");
		// Dragging from (100,100) to (70,90) moves the finger by (-30,-10), and the offsets move
		// by the same amount.
		drag(100, 100, 70, 90);
		assertEquals(x - 30, offset("xx"), 0);
		assertEquals(y - 10, offset("yy"), 0);
		// An oversized drag clamps at the far edge, view size minus bitmap size; an oversized
		// opposite drag clamps at 0.
		drag(100, 100, -5000, -5000);
		assertEquals(dv.scW - dv.bmpW, offset("xx"), 0);
		assertEquals(dv.scH - dv.bmpOrg.getHeight(), offset("yy"), 0);
		drag(100, 100, 5000, 5000);
		assertEquals(0, offset("xx"), 0);
		assertEquals(0, offset("yy"), 0);
	}

	@Test
	public void zoomImageToSizeShowsTheBitmapAtThatSize() {
		dv.zoomImage(400, 300);
		assertEquals(400, dv.bmpShow.getWidth());
		assertEquals(300, dv.bmpShow.getHeight());
	}

	@Test
	public void tapOnTheMapShowsAToastAndADragDoesNot() {
		// A 40-pixel move gives no toast, while pressing and lifting at the same point counts as a
		// tap.
		drag(100, 100, 60, 60);
		assertNull(ShadowToast.getTextOfLatestToast());
		drag(100, 100, 100, 100);
		assertEquals("点击地图", ShadowToast.getTextOfLatestToast());
	}

	private void assertShown(float s) {
		// Rounding absorbs float error in products such as 800 * 0.6f.
		assertEquals(Math.round(800 * s), dv.bmpShow.getWidth());
		assertEquals(Math.round(1000 * s), dv.bmpShow.getHeight());
	}

	private static void assertIcon(int id, ImageButton button) {
		// Compares the resource the drawable was created from, not the drawable object.
		assertEquals(id, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	private float offset(String name) throws Exception {
		java.lang.reflect.Field f = DrawView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getFloat(dv);
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(dv, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(dv, MotionEvent.ACTION_MOVE, toX, toY);
		touch(dv, MotionEvent.ACTION_UP, toX, toY);
	}

	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
