/*
 * Stand-in for the Google Mobile Ads request, with only the members that Dict and Learn call.
 * It carries nothing: no ad service is rebuilt here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
