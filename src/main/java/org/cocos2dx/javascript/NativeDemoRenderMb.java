/*
 * Renders native ads the same way as NativeDemoRender, but with its own layout, a width of 90% of
 * the screen and a height picked from the type string given to the constructor. createView
 * inflates the layout once, records the network type, and calls info to set mAdWidth and
 * mAdHeightad before returning the detached view. renderAdView sizes the content area from those
 * fields, attaches the ad's media or a fallback image and the icon, and records the call-to-action
 * view for getClickView. createView must therefore run before renderAdView.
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

public class NativeDemoRenderMb implements ATNativeAdRenderer<a_2> {
	private static final String TAG = "NativeDemoRenderMb";
	View mDevelopView;
	public int mAdWidth;
	public int mAdHeightad;
	Context mContext;
	int mNetworkType;
	/**
	 * Chooses the ad height in info: "luckyCoins" gives a 375:125 strip, and any other value, null
	 * included, gives a square; comparing from the literal side keeps null from throwing.
	 */
	String mtype;

	List<View> mClickView = new ArrayList<>();

	public NativeDemoRenderMb(Context context,String type) {
		mContext = context;
		mtype = type;
	}

	public static void testLog(String msg) {
	}

	@Override
	public View createView(Context context, int networkType) {
		if (mDevelopView == null) {
			// Inflated once with no parent; later calls reuse the same view.
			mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item_mb, null);
		}

		mNetworkType = networkType;
		info();
		// Detached first because a view attached to one parent cannot be added to another.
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
			// The Activity cast below throws for any other context; the catch then keeps both size
			// fields unchanged.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			float scale = 0.9f;
			int mAdWidth = (int) (scale * screenWidth);
			float widthad = mAdWidth;
			// Example: a 1080 px screen gives width (int)(0.9 × 1080) = 972 and height 972; with
			// "luckyCoins" the height is 972 / 375 × 125 = 324.
			int mAdHeightad = (int) (widthad +0.5f);
			if("luckyCoins".equals(mtype)){
				// 375:125 banner ratio
				mAdHeightad = (int) (widthad/375f*125f);
			}

			testLog("widthad" + mAdWidth + ":" + mAdHeightad);
			// The fields are written only after every step above has succeeded, so a failure never
			// leaves just one of them updated.
			this.mAdWidth = mAdWidth;
			this.mAdHeightad = mAdHeightad;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void renderAdView(View view, a_2 ad) {
		try {
			testLog("renderAdView mb ad");
			TextView titleView = view.findViewById(R.id.native_ad_title);
			TextView textView = view.findViewById(R.id.native_ad_desc);
			TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
			TextView adFrom = view.findViewById(R.id.native_ad_from);
			FrameLayout contentImageView = view.findViewById(R.id.native_ad_content_image_area);

			testLog("getWidth:" + contentImageView.getWidth());
			testLog("getAdIconView:" + ad.getAdIconView());
			View mediaView = ad.getAdMediaView(contentImageView, contentImageView.getWidth());
			View iconView = ad.getAdIconView();
			RelativeLayout.LayoutParams contentlayout = (RelativeLayout.LayoutParams) contentImageView.getLayoutParams();
			contentlayout.width = mAdWidth;

			// roughly 16:9 image area
			int imgHeight = (int) (mAdWidth / 1.78);
			// Express ads get the full height from info; others get the 16:9 height, for example
			// 972 / 1.78 = 546.
			if (ad.isNativeExpress()) {
				contentlayout.height = mAdHeightad;
				testLog("ad.isNativeExpress() mAdHeightad");
			} else {
				contentlayout.height = imgHeight;
				testLog("ad.isNativeExpress() imgHeight");
			}
			// These read back the values just written, because getLayoutParams returns the same
			// object that was changed above.
			int width = contentImageView.getLayoutParams().width;
			int height = contentImageView.getLayoutParams().height;
			testLog("contentArea width:" + width + ";height" + height);
			FrameLayout iconArea = view.findViewById(R.id.native_ad_image);
			// Clears the previous ad's icon so that icons don't stack up on the reused view.
			iconArea.removeAllViews();
			SimpleDraweeView adIconView = new SimpleDraweeView(mContext);
			adIconView.setImageDrawable(null);
			// The ad's own icon view is preferred; otherwise a new image view loads the icon URL.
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
			// The icon is loaded in either branch, but its area is hidden.
			iconArea.setVisibility(View.GONE);
			testLog("getAdChoiceIconUrl:" + ad.getAdChoiceIconUrl());
			SimpleDraweeView adLogoView = view.findViewById(R.id.native_ad_logo);
			if (!TextUtils.isEmpty(ad.getAdChoiceIconUrl())) {
				adLogoView.setVisibility(View.VISIBLE);
				adLogoView.setImageURI(ad.getAdChoiceIconUrl());
			} else {
				adLogoView.setVisibility(View.GONE);
			}
			adLogoView.setVisibility(View.GONE);

			// Empties the content area so only this ad's media remains after the render.
			contentImageView.removeAllViews();
			if (mediaView != null) {
				testLog("getMainImageUrl mediaview !=null");
				// Express ads hide the title, description, button, logo and icon views.
				if (ad.isNativeExpress()) {
					testLog("ad.isNativeExpress()  view gone");
					titleView.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
					ctaView.setVisibility(View.GONE);
					adLogoView.setVisibility(View.GONE);
					adIconView.setVisibility(View.GONE);

				}
				testLog("mNetworkType:" + mNetworkType);
				testLog("getMainImageUrl:contentArea.addView(mediaView)");
				// Detached before adding, because the ad may hand back a view still attached
				// elsewhere.
				if (mediaView.getParent() != null) {
					((ViewGroup) mediaView.getParent()).removeView(mediaView);
				}
				contentImageView.addView(mediaView);
				testLog("contentArea mediaView width:" + width + ";height" + height);
			} else {
				testLog("getMainImageUrl mediaview ==null");
				// Without a media view, a new image view loads the main image URL instead.
				SimpleDraweeView mainImageView = new SimpleDraweeView(mContext);
				testLog("getMainImageUrl:" + ad.getMainImageUrl());
				mainImageView.setImageURI(ad.getMainImageUrl());
				adLogoView.setVisibility(View.VISIBLE);
				if (mainImageView.getParent() != null) {
					((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
				}
				contentImageView.addView(mainImageView);
			}
			testLog("getTitle:" + ad.getTitle());
			testLog("getDescriptionText:" + ad.getDescriptionText());
			testLog("getCallToActionT:" + ad.getCallToActionText());
			// Rebuilt on every render so getClickView returns only this ad's call-to-action view.
			mClickView.clear();

			mClickView.add(ctaView);

		} catch (Exception e) {
			// Failures are printed and swallowed, so the view may be left half updated.
			e.printStackTrace();
		}
	}
}
