// Stand-in for the AdsMogo SDK's log switch.
package com.adsmogo.util;

public class L {
	public static boolean debug;
}
