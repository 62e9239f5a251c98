// Stand-in for Audience Network's error: carries nothing.
package com.facebook.ads;

public class AdError {
}
