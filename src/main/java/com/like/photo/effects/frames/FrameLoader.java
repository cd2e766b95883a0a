/*
 * getFrames only reads what download has left on disk. downloadFrames runs download on a new
 * thread for each call and reports the outcome through FrameLoadListener. download fetches the
 * index under a temporary name, then fetches every file the index names, and only then renames the
 * index to the name getFrames reads.
 */
package com.like.photo.effects.frames;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.like.photo.effects.listeners.FrameLoadListener;
import com.pixlarsoft.photoeditor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads a frame category from the frames server (R.string.frames_server_url) into
 * files/frames/ID/ and lists what is there. The server serves ID/index.txt, one frame a line as
 * "thumbnail-file overlay-file", and each file named there. The index is written last, so a
 * category whose download failed lists nothing.
 */
public class FrameLoader {
	private final Context context;

	public FrameLoader(Context context) {
		this.context = context;
	}

	private File categoryDir(int id) {
		return new File(context.getFilesDir(), "frames/" + id);
	}

	/** The frames of category id already downloaded; empty when there are none. */
	public ArrayList<FrameItem> getFrames(int id) {
		ArrayList<FrameItem> frames = new ArrayList<FrameItem>();
		File dir = categoryDir(id);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "index.txt")));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					// Trimming first stops leading spaces from producing an empty first name that
					// would push the count to three.
					String[] names = line.trim().split("\\s+");
					// Only lines with exactly two names become items: "t1.png f1.png" gives
					// dir/t1.png and dir/f1.png. Other lines are skipped here, although download
					// still fetched their files.
					if (names.length == 2)
						frames.add(new FrameItem(new File(dir, names[0]).getPath(), new File(dir, names[1]).getPath()));
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// not downloaded yet
		}
		return frames;
	}

	/** Downloads category id in the background, then tells the listener on the main thread. */
	public void downloadFrames(final int id, final FrameLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean result;
				try {
					download(id);
					result = true;
				} catch (IOException e) {
					result = false;
				}
				// result is assigned in two branches, so this final copy is the value the inner
				// Runnable can capture.
				final boolean loaded = result;
				// Posting to the main looper makes the listener run on the UI thread, whether the
				// download worked or not.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onFrameLoadResult(loaded, id);
					}
				});
			}
		}).start();
	}

	private void download(int id) throws IOException {
		String base = context.getString(R.string.frames_server_url) + id + "/";
		File dir = categoryDir(id);
		// The mkdirs result is not checked; a missing folder shows up as an IOException from the
		// first fetch.
		dir.mkdirs();
		// The index goes to index.txt.part first, so getFrames never reads a half-written index.
		File index = new File(dir, "index.txt.part");
		fetch(base + "index.txt", index);
		BufferedReader reader = new BufferedReader(new FileReader(index));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				for (String name : line.trim().split("\\s+")) {
					// Every name on every line is fetched and empty names from blank lines are
					// skipped; one file the server cannot serve aborts the whole download.
					if (name.length() > 0) fetch(base + name, new File(dir, name));
				}
			}
		} finally {
			reader.close();
		}
		// The rename is the commit step; if it fails, the listener hears false.
		if (!index.renameTo(new File(dir, "index.txt"))) throw new IOException("index not kept");
	}

	private static void fetch(String url, File file) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any final status other than 200 fails, with the URL and the code in the message.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException(url + ": " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read returns -1; any file already at that path is
				// overwritten.
				for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
