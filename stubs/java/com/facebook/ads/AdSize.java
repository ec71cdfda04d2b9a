// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: it only gives
// the banner size that the app's screens ask for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
