// Stand-in for the ad SDK's native ad (the ad SDK is a service that can't be had here): the host
// sets the fields, and each getter the renderers call returns what was set.
package com.anythink.nativead.b.a;

import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    public String title;
    public String descriptionText;
    public String callToActionText;
    public String adFrom;
    public String iconImageUrl;
    public String mainImageUrl;
    public String adChoiceIconUrl;
    public View adIconView;
    public View adMediaView;
    public boolean nativeExpress;

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public View getAdIconView() {
        return adIconView;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return adMediaView;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }
}
