/*
 * Robolectric tests that drive NativeDemoRender and NativeDemoRenderMb the way the ad SDK does and
 * check the views they produce. setUp builds a fresh activity and two ads for every test: a
 * self-rendered ad whose main image is a small PNG in the cache, and an express ad that carries
 * only a media view. Each test calls createView and then renderAdView through the render helper.
 * Sizes are read from layout params, so no measure or layout pass is needed. The display is 1080
 * px wide because 360 dp at the xxhdpi factor of 3 gives 360 × 3 = 1080.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.b.a.a_2;
import com.ddwj.tfcqaz.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Display 1080 px wide: NativeDemoRender's area is 756 x 424, NativeDemoRenderMb's 972 wide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into pooled bitmaps, which need real graphics
public class NativeDemoRenderTest {
	private Activity activity;
	/**
	 * Self-rendered ad: it has no media view, so the renderer loads mainImageUrl instead.
	 */
	private a_2 selfAd;
	/**
	 * Express ad: its media view is what ends up alone in the content area.
	 */
	private a_2 expressAd;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		File image = new File(activity.getCacheDir(), "main.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// An 8 x 8 PNG on local storage lets Fresco fetch and decode the main image without
			// any network.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		selfAd = new a_2();
		selfAd.title = "title";
		selfAd.descriptionText = "description";
		selfAd.callToActionText = "Play";
		selfAd.adFrom = "from";
		selfAd.mainImageUrl = Uri.fromFile(image).toString();
		expressAd = new a_2();
		expressAd.nativeExpress = true;
		expressAd.adMediaView = new View(activity);
	}

	private NativeDemoRender newRender() {
		NativeDemoRender render = new NativeDemoRender(activity);
		// This is the height an express ad's content area takes with networkType 15; the type-15
		// check in expressAdHidesLocalViewsAndType15TakesFullHeight expects 756 x 600.
		render.mAdHeightad = 600;
		return render;
	}

	/** The ad SDK's part: createView, then renderAdView on the view it returned. */
	private View render(ATNativeAdRenderer<a_2> renderer, int networkType, a_2 ad) {
		View view = renderer.createView(activity, networkType);
		renderer.renderAdView(view, ad);
		return view;
	}

	private static ViewGroup area(View view) {
		// The tests expect the renderer to put the main image or the media view inside this area
		// as child 0.
		return view.findViewById(R.id.native_ad_content_image_area);
	}

	private static void assertSize(int width, int height, View view) {
		// Compares the sizes requested in layout params, not measured sizes.
		assertEquals(width, view.getLayoutParams().width);
		assertEquals(height, view.getLayoutParams().height);
	}

	@Test
	public void rendersSelfRenderedAdAndLoadsItsImage() throws Exception {
		NativeDemoRender renderer = newRender();
		View view = render(renderer, 0, selfAd);
		// Attaching the view to the window lets the image view's controller start the main image
		// request.
		activity.setContentView(view);

		assertSize(756, 424, area(view));
		SimpleDraweeView mainImage = (SimpleDraweeView) area(view).getChildAt(0);
		TextView desc = view.findViewById(R.id.native_ad_desc);
		TextView button = view.findViewById(R.id.native_ad_install_btn);
		TextView from = view.findViewById(R.id.native_ad_from);
		assertEquals(88, desc.getLayoutParams().height);
		assertEquals(88, button.getLayoutParams().height);
		assertEquals("description", desc.getText().toString());
		assertEquals("Play", button.getText().toString());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
		assertEquals(View.VISIBLE, from.getVisibility());
		assertEquals("from", from.getText().toString());
		// Only the install button is registered for clicks, not the title, description or image.
		assertEquals(Collections.singletonList(button), renderer.getClickView());

		// Polls up to 500 times at 20 ms each, so about 10 s at most. The decode runs on Fresco's
		// background threads and its result is posted to the main looper, which only delivers it
		// when the test idles the looper.
		for (int i = 0; i < 500 && !mainImage.getHierarchy().hasImage(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue("the main image arrives", mainImage.getHierarchy().hasImage());
	}

	@Test
	public void mbSizesAreaByTypeAndExpress() {
		// With no type string, an express ad gets a square 972 x 972 area.
		NativeDemoRenderMb square = new NativeDemoRenderMb(activity, null);
		View view = render(square, 0, expressAd);
		assertSize(972, 972, area(view));
		assertEquals(Collections.singletonList(view.findViewById(R.id.native_ad_install_btn)), square.getClickView());

		NativeDemoRenderMb luckyCoins = new NativeDemoRenderMb(activity, "luckyCoins");
		// With luckyCoins, the area is 972 x 324 for an express ad and 972 x 546 for a
		// self-rendered one, which also gets a SimpleDraweeView.
		assertSize(972, 324, area(render(luckyCoins, 0, expressAd)));
		view = render(luckyCoins, 0, selfAd);
		assertSize(972, 546, area(view));
		assertTrue(area(view).getChildAt(0) instanceof SimpleDraweeView);
	}

	@Test
	public void expressAdHidesLocalViewsAndType15TakesFullHeight() {
		View view = render(newRender(), 0, expressAd);
		assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.native_ad_desc).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.native_ad_logo).getVisibility());
		assertEquals(1, area(view).getChildCount());
		assertSame(expressAd.adMediaView, area(view).getChildAt(0));
		// Type 0 keeps the 756 x 424 area even for an express ad; only type 15 switches the height
		// to mAdHeightad.
		assertSize(756, 424, area(view));

		assertSize(756, 600, area(render(newRender(), 15, expressAd)));
	}

	@Test
	public void buttonFollowsCallToActionAndLogoFollowsAdChoiceUrl() {
		NativeDemoRender renderer = newRender();
		selfAd.callToActionText = null;
		View view = render(renderer, 0, selfAd);
		assertEquals(View.GONE, view.findViewById(R.id.native_ad_install_btn).getVisibility());
		// The main image was loaded instead of a media view, so the logo shows.
		View logo = view.findViewById(R.id.native_ad_logo);
		assertEquals(View.VISIBLE, logo.getVisibility());

		a_2 mediaAd = new a_2();
		mediaAd.adMediaView = new FrameLayout(activity);
		render(renderer, 0, mediaAd);
		// createView returns the same view every time, so logo still points into the view that
		// this render filled.
		assertEquals(View.GONE, logo.getVisibility());
		// An ad-choice icon URL brings the logo back even when a media view has replaced the main
		// image.
		mediaAd.adChoiceIconUrl = "https://ads.example/choice.png";
		render(renderer, 0, mediaAd);
		assertEquals(View.VISIBLE, logo.getVisibility());
	}

	@Test
	public void reusedViewIsDetachedAndHoldsOneAd() {
		NativeDemoRender renderer = newRender();
		View view = render(renderer, 0, selfAd);
		activity.setContentView(view);
		// Rendering again returns the same view object. It has been taken off its old parent, and
		// the previous ad's content has been cleared from the area.
		assertSame(view, render(renderer, 0, expressAd));
		assertNull(view.getParent());
		assertEquals(1, area(view).getChildCount());
		assertSame(expressAd.adMediaView, area(view).getChildAt(0));
	}
}
