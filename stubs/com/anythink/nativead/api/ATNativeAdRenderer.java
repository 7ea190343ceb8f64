// Stand-in for the ad SDK's renderer interface (the ad SDK is a service that can't be had here).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

/** The SDK calls createView, then renderAdView with the view it returned and the ad. */
public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
