/*
 * Renders one self-rendered ad and one express ad through both renderers. Every resulting view is
 * stacked in one vertical column on an activity, and the program prints what each view holds.
 * There are no assertions; the output is meant to be read.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.b.a.a_2;
import com.ddwj.tfcqaz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The start: does the app's part (creates both renderers with an Activity) and the ad SDK's part
 * (createView, then renderAdView) on a 1080 px wide display, and prints what each render produced.
 * Run with: mvn -q test -Dtest=RenderExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RenderExample {
	@Test
	public void renderBoth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Setting a vertical column as the content view gives each rendered ad a parent, so all of
		// them are laid out together.
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		activity.setContentView(column);

		a_2 selfRendered = new a_2();
		selfRendered.title = "Coin Rush";
		selfRendered.descriptionText = "Collect coins every day";
		selfRendered.callToActionText = "Play now";
		selfRendered.adFrom = "Ad";
		selfRendered.iconImageUrl = "https://ads.example/icon.png";
		selfRendered.mainImageUrl = "https://ads.example/main.png";
		selfRendered.adChoiceIconUrl = "https://ads.example/choice.png";
		a_2 express = new a_2();
		express.nativeExpress = true;
		express.adMediaView = new View(activity);

		NativeDemoRender render = new NativeDemoRender(activity);
		// show always passes type 0, and only type 15 uses this height, so it does not appear in
		// the printed sizes.
		render.mAdHeightad = 600;
		NativeDemoRenderMb renderMb = new NativeDemoRenderMb(activity, "luckyCoins");
		// Gives four printed blocks in this order: NativeDemoRender self-rendered, Mb
		// self-rendered, NativeDemoRender express, Mb express.
		for (a_2 ad : new a_2[]{selfRendered, express}) {
			String kind = ad.nativeExpress ? "express ad" : "self-rendered ad";
			show(column, "NativeDemoRender, " + kind, render, ad, render.getClickView());
			show(column, "NativeDemoRenderMb luckyCoins, " + kind, renderMb, ad, renderMb.getClickView());
		}
	}

	private static void show(ViewGroup column, String name, ATNativeAdRenderer<a_2> renderer, a_2 ad,
			List<View> clickViews) {
		View view = renderer.createView(column.getContext(), 0);
		renderer.renderAdView(view, ad);
		// NativeDemoRender hands back its reused view already detached (as its tests show), so
		// adding that view here a second time does not hit the already-has-a-parent error.
		column.addView(view);
		ViewGroup area = view.findViewById(R.id.native_ad_content_image_area);
		View desc = view.findViewById(R.id.native_ad_desc);
		View button = view.findViewById(R.id.native_ad_install_btn);
		StringBuilder holds = new StringBuilder();
		// Collects the simple class names of the area's children, for example SimpleDraweeView for
		// a self-rendered Mb ad or View for an express ad's media view.
		for (int i = 0; i < area.getChildCount(); i++) {
			holds.append(area.getChildAt(i).getClass().getSimpleName()).append(' ');
		}
		System.out.println("== " + name);
		System.out.println("content area: " + area.getLayoutParams().width + " x " + area.getLayoutParams().height
				+ ", holds " + holds.toString().trim());
		System.out.println("description height: " + desc.getLayoutParams().height
				+ ", button height: " + button.getLayoutParams().height);
		// For each text view, prints its resource entry name, its text, and whether it is visible.
		for (int id : new int[]{R.id.native_ad_title, R.id.native_ad_desc, R.id.native_ad_install_btn, R.id.native_ad_from}) {
			TextView text = view.findViewById(id);
			System.out.println(view.getResources().getResourceEntryName(id) + ": \"" + text.getText() + "\" "
					+ (text.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		}
		System.out.println("logo: " + (view.findViewById(R.id.native_ad_logo).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		// Prints [the button] when the click list holds exactly the install button, and otherwise
		// prints the list itself.
		System.out.println("click views: " + (clickViews.size() == 1 && clickViews.get(0) == button ? "[the button]" : clickViews));
	}
}
