// Stand-in for Appnext's creative type: never made, since no load fills.
package com.appnext.core;

public class AppnextAdCreativeType {
}
