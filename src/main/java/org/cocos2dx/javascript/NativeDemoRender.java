/*
 * Renders native ads into one inflated layout that the renderer keeps and reuses for every ad.
 * createView inflates the layout once, records the network type, sets the ad width to 70% of the
 * screen width through info, and detaches the view from any earlier parent before returning it.
 * renderAdView then fills that view with the ad's media, icon, choice logo and texts. Sizes pass
 * through the mAdWidth and mAdHeightad fields, so createView has to run before renderAdView. After
 * a render that completes, getClickView returns a list holding just the call-to-action view.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.b.a.a_2;
import com.ddwj.tfcqaz.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<a_2> {
	private static final String TAG = "NativeDemoRender";
	/**
	 * Inflated once and then shared by every ad, which is why renderAdView empties its icon and
	 * content areas before adding new children.
	 */
	View mDevelopView;
	public int mAdWidth;
	/**
	 * Not assigned anywhere in this class; whatever value callers set drives the content height
	 * for network type 15 and the text and button heights.
	 */
	public int mAdHeightad;
	Context mContext;
	int mNetworkType;

	/**
	 * Rebuilt on each render, so callers that cache this list see it change.
	 */
	List<View> mClickView = new ArrayList<>();

	public NativeDemoRender(Context context) {
		mContext = context;
	}

	public static void testLog(String msg) {
	}

	@Override
	public View createView(Context context, int networkType) {
		if (mDevelopView == null) {
			// Inflated with a null parent so the view is not attached to anything until the caller
			// adds it.
			mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
		}

		mNetworkType = networkType;
		info();
		// A view can have only one parent, and adding it to a new container while it is still
		// attached throws an IllegalStateException, so it is detached first.
		if (mDevelopView.getParent() != null) {
			((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
		}
		return mDevelopView;
	}

	public List<View> getClickView() {
		return mClickView;
	}

	public void info() {
		try {
			// The cast below throws a ClassCastException if the context is not an Activity; the
			// catch then leaves mAdWidth at its previous value, which is 0 before the first
			// success.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			double scale = 0.7;
			// Example: a screen 1080 px wide gives (int)(1080 × 0.7) = 756.
			int mAdWidth = (int) (screenWidth * scale);
			// Only the width is updated here; mAdHeightad keeps its current value.
			this.mAdWidth = mAdWidth;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void renderAdView(View view, a_2 ad) {
		try {
			TextView titleView = view.findViewById(R.id.native_ad_title);
			TextView textView = view.findViewById(R.id.native_ad_desc);
			TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
			TextView adFrom = view.findViewById(R.id.native_ad_from);
			FrameLayout contentImageView = view.findViewById(R.id.native_ad_content_image_area);

			testLog("getWidth:" + contentImageView.getWidth());
			testLog("getAdIconView:" + ad.getAdIconView());
			// The content area's current width is passed, which is 0 if the view has not been laid
			// out yet.
			View mediaView = ad.getAdMediaView(contentImageView, contentImageView.getWidth());
			View iconView = ad.getAdIconView();
			RelativeLayout.LayoutParams contentlayout = (RelativeLayout.LayoutParams) contentImageView.getLayoutParams();
			contentlayout.width = mAdWidth;
			// roughly 16:9 image area
			int imgHeight = (int) (mAdWidth / 1.78);
			// With mAdWidth 756 the area becomes 756 × 424, since 756 / 1.78 = 424.7 is truncated.
			contentlayout.height = imgHeight;
			contentImageView.setLayoutParams(contentlayout);

			testLog("contentArea width:" + contentImageView.getLayoutParams().width + ";height" + contentImageView.getLayoutParams().height);
			FrameLayout iconArea = view.findViewById(R.id.native_ad_image);
			// Clears the previous ad's icon so that icons don't stack up on the reused view.
			iconArea.removeAllViews();
			// A fresh image view is built on every render but only placed when the ad supplies no
			// icon view of its own.
			SimpleDraweeView adIconView = new SimpleDraweeView(mContext);
			adIconView.setImageDrawable(null);
			if (iconView == null) {
				if (adIconView.getParent() != null) {
					((ViewGroup) adIconView.getParent()).removeView(adIconView);
				}
				iconArea.addView(adIconView);
				testLog("getIconImageUrl:" + ad.getIconImageUrl());
				adIconView.setImageURI(ad.getIconImageUrl());
			} else {
				if (iconView.getParent() != null) {
					((ViewGroup) iconView.getParent()).removeView(iconView);
				}
				iconArea.addView(iconView);
			}
			// The icon is attached and loaded in both branches, but the whole icon area is then
			// hidden.
			iconArea.setVisibility(View.GONE);
			testLog("getAdChoiceIconUrl:" + ad.getAdChoiceIconUrl());
			SimpleDraweeView adLogoView = view.findViewById(R.id.native_ad_logo);
			if (!TextUtils.isEmpty(ad.getAdChoiceIconUrl())) {
				adLogoView.setVisibility(View.VISIBLE);
				adLogoView.setImageURI(ad.getAdChoiceIconUrl());
			} else {
				adLogoView.setVisibility(View.GONE);
			}

			// Clears the previous ad's media so only this ad's view or image ends up in the area.
			contentImageView.removeAllViews();
			if (mediaView != null) {
				testLog("getMainImageUrl mediaview !=null");
				if (ad.isNativeExpress()) {
					titleView.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
					ctaView.setVisibility(View.GONE);
					adLogoView.setVisibility(View.GONE);
					adIconView.setVisibility(View.GONE);
				}
				testLog("getMainImageUrl:contentArea.addView(mediaView)");
				// For network type 15 the area is resized again to mAdWidth × mAdHeightad,
				// replacing the 16:9 height set above.
				if(mNetworkType == 15){
					RelativeLayout.LayoutParams contentlayout2 = (RelativeLayout.LayoutParams) contentImageView.getLayoutParams();
					contentlayout2.width = mAdWidth;
					contentlayout2.height = mAdHeightad;
					contentImageView.setLayoutParams(contentlayout2);
				}
				if (mediaView.getParent() != null) {
					((ViewGroup) mediaView.getParent()).removeView(mediaView);
				}
			} else {
				testLog("getMainImageUrl mediaview ==null");
				// Without a media view, a plain image loaded from the main image URL stands in,
				// and the choice logo is made visible even if its URL was empty.
				SimpleDraweeView mainImageView = new SimpleDraweeView(mContext);
				mediaView = mainImageView;
				testLog("getMainImageUrl:" + ad.getMainImageUrl());
				mainImageView.setImageURI(ad.getMainImageUrl());
				adLogoView.setVisibility(View.VISIBLE);
				if (mainImageView.getParent() != null) {
					((ViewGroup) mainImageView.getParent()).removeView(mediaView);
				}
			}
			// Both branches reach this point, so the content area ends with exactly one child.
			contentImageView.addView(mediaView);
			testLog("getTitle:" + ad.getTitle());
			testLog("getDescriptionText:" + ad.getDescriptionText());
			testLog("getCallToActionT:" + ad.getCallToActionText());

			titleView.setText(ad.getTitle());
			// The title text is set but its view stays hidden.
			titleView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams textlayout = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			// The description and the button each get half the height left below the image; for
			// example mAdHeightad 600 and imgHeight 424 give (600 − 424) / 2 = 88 px each.
			int textheight = (int) ((mAdHeightad - imgHeight) / 2.0);
			textlayout.height = textheight;
			textView.setLayoutParams(textlayout);
			textView.setText(ad.getDescriptionText());
			if (TextUtils.isEmpty(ad.getCallToActionText())) {
				ctaView.setVisibility(View.GONE);
			} else {
				ctaView.setText(ad.getCallToActionText());
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ctaView.getLayoutParams();
				int ctaheight = (int) ((mAdHeightad - imgHeight) / 2.0);
				layoutParams.height = ctaheight;
				ctaView.setLayoutParams(layoutParams);
				ctaView.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(ad.getAdFrom())) {
				testLog("getAdFrom:" + ad.getAdFrom());
				adFrom.setText(ad.getAdFrom() != null ? ad.getAdFrom() : "");
				adFrom.setVisibility(View.VISIBLE);
			} else {
				adFrom.setVisibility(View.GONE);
			}
			// Cleared first so the list never carries views from earlier renders.
			mClickView.clear();
			mClickView.add(ctaView);

		} catch (Exception e) {
			// Any failure, such as a missing view ID yielding null, is printed and leaves the view
			// partly filled.
			e.printStackTrace();
		}
	}
}
