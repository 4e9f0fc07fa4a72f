// Stand-in for the device's media store: it lists the files under a folder. See README.md.
package com.bravibex.totalvideoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Stand-in media store: one video row per file under root. Files lying in root itself have no
 * bucket, as the storage root has none.
 */
public class FolderMediaStore extends ContentProvider
{
	/**
	 * Shared by every query: register must run before the app queries, and a later register
	 * replaces the folder for all callers.
	 */
	static File root;

	/** Registers the stand-in for MediaStore.AUTHORITY over the given folder. */
	static void register(File folder)
	{
		root = folder;
		// Robolectric creates this provider under the media store's authority, so the app's
		// MediaStore queries reach query below.
		Robolectric.setupContentProvider(FolderMediaStore.class, MediaStore.AUTHORITY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order)
	{
		// Columns follow the caller's projection. RowBuilder.add by name silently skips any column
		// the projection did not ask for.
		MatrixCursor cursor = new MatrixCursor(projection);
		// Files.walk visits root and every subfolder to any depth, and try-with-resources closes
		// the stream. The selection, args and order are ignored.
		try (Stream<Path> files = Files.walk(root.toPath()))
		{
			// Only regular files become rows, and they are sorted by bare file name rather than
			// path, so root/b/a.mp4 comes before root/a/x.mp4.
			files.map(Path::toFile).filter(File::isFile).sorted(Comparator.comparing(File::getName)).forEach(file ->
			{
				// root/c.mp4 gets no bucket, while root/Movies/a.mp4 gets the bucket Movies.
				File bucket = file.getParentFile().equals(root) ? null : file.getParentFile();
				// Strips only the last extension: a.b.mp4 gives a.b, and a name with no dot stays
				// whole.
				String title = file.getName().replaceFirst("\\.[^.]*$", "");
				MatrixCursor.RowBuilder row = cursor.newRow();
				row.add(MediaStore.Video.Media.DATA, file.getAbsolutePath());
				row.add(MediaStore.Video.Media.TITLE, title);
				row.add(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket == null ? null : bucket.getName());
				// The id is derived from the folder's full path, not its name.
				row.add(MediaStore.Video.Media.BUCKET_ID, bucket == null ? null : bucket.getAbsolutePath().hashCode());
				row.add(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
			});
		}
		catch (IOException e)
		{
			// query cannot declare IOException, so a failed walk surfaces unchecked.
			throw new IllegalStateException(e);
		}
		return cursor;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		// The writes and the type lookup change nothing, so every row always reflects the files on
		// disk.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args)
	{
		return 0;
	}
}
