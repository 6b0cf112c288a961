// Stand-in for the Facebook Audience Network SDK (not served here): any loaded ad.
package com.facebook.ads;

public interface Ad {
}
