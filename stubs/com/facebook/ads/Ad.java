// Stand-in for the Facebook Audience Network SDK's Ad: the type that listeners are handed.
package com.facebook.ads;

public interface Ad {
}
