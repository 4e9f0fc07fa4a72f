// Stand-in for the Vitamio player library's VideoView, which is not served here: see README.md.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

/**
 * Stand-in: hands playback on to Android's own VideoView.
 */
public class VideoView extends android.widget.VideoView
{
	public VideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l)
	{
		// The listener receives a fresh, empty MediaPlayer instead of the player actually in use,
		// which Vitamio's VideoView passes.
		super.setOnPreparedListener(mp -> l.onPrepared(new MediaPlayer()));
	}
}
