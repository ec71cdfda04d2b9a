// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: an empty view
// that takes the banner's placement and size and loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the real AdView, which requests an ad.
     */
    public void loadAd() {
    }
}
