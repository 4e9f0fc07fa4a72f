/*
 * Plays the video whose path is in List.name with Vitamio's VideoView, showing play/pause and seek
 * controls on touch and changing volume on vertical swipes. Once the video is prepared, the seek
 * bar's maximum is set to the duration and playback starts. onEverySecond then reposts itself on
 * the seek bar while the video plays. control is shared by the button and seek-bar listeners (1
 * playing, 0 paused), so seeking while paused resumes playback. A touch shows the controls and
 * hides them 4 seconds later.
 */
package com.bravibex.totalvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

public class VideoViewPlayer extends Activity 
{
	   /**
	    * Starts at 1 because onPrepared starts playback.
	    */
	   int control=1;
	   Handler seekHandler = new Handler();
	   AudioManager audioManager ;
		private VideoView videoView;
		private ImageButton play_pause;
		private int position = 0;
		/**
		 * Touch-down (x1, y1) and touch-up (x2, y2) coordinates, compared on ACTION_UP.
		 */
		float x1,y1,x2,y2 ;
	    SeekBar seek_bar;
		private Handler handler;
		   int current_postion = 0;
		   Thread timer ;
			@Override
			protected void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// If checkVitamioLibs returns false, onCreate returns before setContentView,
				// leaving views, listeners and audioManager unset.
				if (!LibsChecker.checkVitamioLibs(this))
				return;
				setContentView(R.layout.videoview);
				audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
				videoView = findViewById(R.id.videoView1);
				play_pause=findViewById(R.id.play);
				seek_bar=findViewById(R.id.seekBar1);
				handler = new Handler();
				// Controls begin hidden; only a touch reveals them.
				play_pause.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);

				// Null when no row has been tapped in List; then only a toast appears and no video
				// is set.
				if (List.name != null) 
				{
					
					videoView.setVideoPath(List.name);
				} 
				
				else 
				{
					Toast.makeText(getApplicationContext(),"Can't play the video file!", Toast.LENGTH_LONG).show();
				}
				videoView.requestFocus();
				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
				{

					@Override
					public void onPrepared(MediaPlayer mp)
					{
						// Duration and position are both in milliseconds, so progress maps
						// straight to playback position; for example, a 90 s video gives a max of
						// 90000.
						seek_bar.setMax((int) videoView.getDuration());
						videoView.start();
						seek_bar.postDelayed(onEverySecond, 1000);
						
					}
				});
				
				play_pause.setOnClickListener(new View.OnClickListener() 
				{				
					@Override
					public void onClick(View v) 
					{
						// Resuming restarts the refresh chain, because onEverySecond stops
						// reposting once isPlaying is false.
						if(control == 1)
						{
							
							videoView.pause();
							play_pause.setImageResource(R.drawable.play);
							control=0;
						} 
						 else if(control == 0)
						{
							videoView.start();
							seekUpdation();
							play_pause.setImageResource(R.drawable.pause);
							control=1;
						}
					}
				});
				
				seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
				{				
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
					{
					// setProgress calls from the refresh also reach this callback with fromUser
					// false; checking fromUser stops them from seeking.
					if(fromUser)
					{
						videoView.seekTo(progress);
						// Only a paused player needs the refresh chain restarted; a playing one
						// still has it running.
						if(control == 0)
						{
							videoView.start();
							seekUpdation();
						}
						play_pause.setImageResource(R.drawable.pause);
						control=1;
					}
				}
			});	
		}
		    public void seekUpdation()
		    {
		    	// Updates the bar at once, then schedules the first one-second tick.
		    	seek_bar.setProgress((int) videoView.getCurrentPosition());
		        seek_bar.postDelayed(onEverySecond, 1000);
		    }
		    // Refreshes the seek bar once a second while the video is playing
		    private Runnable onEverySecond = new Runnable() 
		    {
		        @Override
		        public void run() 
		        {
		            if (seek_bar != null) 
		            {
		            	seek_bar.setProgress((int) videoView.getCurrentPosition());
		            }

		            // Stops reposting on pause or completion; seekUpdation starts it again.
		            if (videoView.isPlaying()) 
		            {
		            	seek_bar.postDelayed(onEverySecond, 1000);
		            }

		        }
		    };
		private void  showControls()
		{
			play_pause.setVisibility(View.VISIBLE);
			 seek_bar.setVisibility(View.VISIBLE);
			
		}
		 
		 @Override
		  public boolean onTouchEvent(MotionEvent touchevent) 
		 {
		    switch (touchevent.getAction()) 
		    {
		    // when user first touches the screen 
			    case MotionEvent.ACTION_DOWN:
			    {
					showControls();
					// Each touch-down posts its own hide and never cancels an earlier one, so a
					// later touch can see the controls vanish in under 4 seconds.
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run() 
						{
							play_pause.setVisibility(View.GONE);
							seek_bar.setVisibility(View.GONE);
						}
					}, 4000);
			    	x1 = touchevent.getX();
			    	y1 = touchevent.getY();
			    	break;
			    } 
		        case MotionEvent.ACTION_UP:
		        {
		        	x2 = touchevent.getX();
		        	y2 = touchevent.getY();
	        		// swipe down lowers the volume
		        	if (y2 - y1 > 10) 
		        	{
				      		 audioManager.adjustVolume( AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI );
		        			
		        	}
		        	 
	        		// swipe up raises the volume
	        		if (y1 - y2 > 10) 
	        		{
		        		audioManager.adjustVolume( AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI );

	        		}
		         }
		    }
			// Returns false for every event, including the handled down and up.
			return false;
		 
		  }
}
