// Stand-in for the Vitamio player library's MediaPlayer, which is not served here: see README.md.
package io.vov.vitamio;

/**
 * Stand-in: only the prepared callback that VideoViewPlayer listens to.
 */
public class MediaPlayer
{
	public interface OnPreparedListener
	{
		void onPrepared(MediaPlayer mp);
	}
}
