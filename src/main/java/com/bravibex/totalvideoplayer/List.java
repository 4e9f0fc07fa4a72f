/*
 * Lists the device's videos from the MediaStore and opens a player for the one tapped. onCreate
 * calls FindFileNames, which fills filepath and NameOnly in step from a cursor, then copies them
 * into the static arrays paths and NameOnlyString that back a CustomList adapter. Tapping a row
 * stores that row's file path in the static field name, and VideoViewPlayer reads it as List.name
 * instead of getting it from the Intent. Back asks for confirmation before ending the process.
 */
package com.bravibex.totalvideoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class List extends Activity 
{
	ArrayList<String> filepath=new ArrayList<String>();
	/**
	 * Holds the path of the last tapped row; null until the first tap.
	 */
	public static  String name;
	ArrayList<String > NameOnly=new ArrayList<String>();
	Button open;
	ProgressBar progress;
	ListView list;
	   ArrayAdapter<String> adapter;
	public static String[] paths,NameOnlyString;
	ListView lv;
	 /**
	  * Decoded from R.drawable.image1 on each onCreate; public static, so reachable as
	  * List.largeIcon.
	  */
	 public static Bitmap largeIcon;
	Bitmap bmThumbnail;
	 BitmapDrawable drawables;
	 private static final String TAG = "VideoViewDemo";
	int i=0;
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.list);


			 lv = findViewById(R.id.listView1);

			 largeIcon = BitmapFactory.decodeResource(getResources(),
				        R.drawable.image1);
			
				// Must run before the arrays below are built, because they are copied from the
				// lists this call fills.
				FindFileNames();

				// paths and NameOnlyString stay index-aligned: entry i of each describes the same
				// video and list row.
				paths=new String[filepath.size()];
				 paths = filepath.toArray(paths);
				 
				 NameOnlyString=new String[NameOnly.size()];
				 NameOnlyString = NameOnly.toArray(NameOnlyString);

				 adapter=new CustomList(List.this, NameOnlyString, paths);

				lv.setAdapter(adapter);

				
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			            @Override
			            public void onItemClick(AdapterView<?> parent, final View view,
			                int position, long id) {

			             // The row position indexes paths directly, which relies on the adapter
			             // rows following paths order.
			                 name=paths[position];
			                 
			                      // mp4 and 3gp go to VideoPlayerActivity, everything else to the Vitamio player
			                      if (name.endsWith(".mp4")||name.endsWith(".3gp")) 
			                      {
			                        
			                              // Started by action name; the chosen path reaches the
			                              // player only through the static name field.
			                              Intent player=new Intent("com.bravibex.totalvideoplayer.VideoPlayerActivity");
					       		      		startActivity(player);
					       		      		
												}
			                      else
			                      {
										Intent player=new Intent("com.bravibex.totalvideoplayer.VideoViewPlayer");

										            startActivity(player);

			                      }

			            }

			        });

		
		
			  
		}
		
		
		
		
		
		
		
		/**
		 * Queries external video media and appends path and title for each row whose bucket
		 * display name is non-empty. A row is either added to both lists or to neither, which
		 * keeps them index-aligned. The lists are appended to, never cleared.
		 */
		public void FindFileNames()
		{
				Uri url = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				
				String[] proj = { MediaStore.Video.Media.BUCKET_ID,
						MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Video.Media.DATE_TAKEN,
						MediaStore.Video.Media.DATA ,MediaStore.Video.Media.TITLE   };
				
				Cursor cur = this.getContentResolver().query(url,proj,null, null,null);
				// False when the query returns no rows; the loop is skipped and the list view
				// shows nothing.
				if (cur.moveToFirst()) 
				{
				    String bucket;
				    // Column indexes are looked up once, outside the loop.
				    int bucketColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
				    int titleColumn = cur.getColumnIndex(MediaStore.Video.Media.TITLE);
				   
				   int dataColumn =cur.getColumnIndex(MediaStore.Video.Media.DATA);
				   int bucketIdColumn = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
				   

				   do {
				     // Get the field values
				         bucket = cur.getString(bucketColumn);
				         String path=cur.getString(dataColumn);
				         String title=cur.getString(titleColumn);
				         // Example: a row in bucket "Camera" is kept; a row with a null or empty
				         // bucket is dropped from both lists.
				         if(bucket != null && bucket.length() > 0){
				           
				             filepath.add(path);
				            NameOnly.add(title);
				            
				      }
				   } while (cur.moveToNext());

				}
				cur.close();

		}
		
			@Override
			public void onBackPressed() {

				  // setCancelable(false) means only the buttons dismiss the dialog; "No" has a
				  // null listener, so it just closes it.
				  AlertDialog.Builder builder = new AlertDialog.Builder(List.this);
				  builder.setMessage("Do you want to exit?")
				   .setCancelable(false)
				   .setPositiveButton("Yes",
				     new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog,
				        int id) {
				      
				            // Ends the whole process rather than finishing this activity.
				            System.exit(0);
				     }
				     })
				    .setNegativeButton("No", null).show();
			
			}
			
			
}
