/*
 * Stand-in for the in-app billing result: whether a billing call succeeded.
 */
package com.example.android.trivialdrivesample.util;

public class IabResult {

	private final boolean success;

	public IabResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}
}
