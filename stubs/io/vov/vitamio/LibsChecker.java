// Stand-in for the Vitamio player library's LibsChecker, which is not served here: see README.md.
package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in: the stand-in player needs no native libraries, so they are always there.
 */
public class LibsChecker
{
	public static boolean checkVitamioLibs(Activity ctx)
	{
		return true;
	}
}
