/*
 * An immutable pair of file paths, built by FrameLoader.getFrames from one index line; both are
 * full paths inside the category's folder.
 */
package com.like.photo.effects.frames;

/** A downloaded frame: the paths of its thumbnail file and of its overlay file. */
public class FrameItem {
	private final String thumbnail;
	private final String filePath;

	public FrameItem(String thumbnail, String filePath) {
		this.thumbnail = thumbnail;
		this.filePath = filePath;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getFilePath() {
		return filePath;
	}
}
