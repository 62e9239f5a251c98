// Stand-in for Audience Network's ad type, handed to listeners.
package com.facebook.ads;

public interface Ad {
}
