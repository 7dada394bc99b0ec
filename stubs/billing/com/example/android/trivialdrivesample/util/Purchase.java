/*
 * Stand-in for an in-app billing purchase; DesignPage reads nothing from it.
 */
package com.example.android.trivialdrivesample.util;

public class Purchase {
}
