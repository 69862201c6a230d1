// Stand-in for the AdsMogo SDK's custom ad platforms: there are none here.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
