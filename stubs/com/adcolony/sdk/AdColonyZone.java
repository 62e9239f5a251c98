// Stand-in for AdColony's zone: carries nothing.
package com.adcolony.sdk;

public class AdColonyZone {
}
