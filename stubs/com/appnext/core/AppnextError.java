// Stand-in for Appnext's error: carries nothing.
package com.appnext.core;

public class AppnextError {
}
