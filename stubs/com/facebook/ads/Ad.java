// Stand-in for Facebook Audience Network's Ad: the ad handed to an AbstractAdListener.
package com.facebook.ads;

public interface Ad {
}
