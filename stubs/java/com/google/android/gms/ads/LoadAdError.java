// Stand-in for Google Mobile Ads (not served here): the error type of a failed ad load. The
// stand-in's loads always succeed, so none is ever made.
package com.google.android.gms.ads;

public class LoadAdError {
}
