/*
 * Turns one ad JSON object into a serializable AppAd value object whose fields are read and
 * written through plain getters and setters. The static fromJson parses top-level layout, close
 * and click settings, an optional nested video object with its HTML phases and playback tracking
 * URL arrays, and a list of HTML resource entries, then copies every local into a new instance
 * through the setters. toStringList turns each tracking array into a list, using an empty list
 * when the array is missing, and toString dumps the main fields as one string. xorDecode is a
 * standalone static helper that nothing else in the class calls.
 */
package com.apptracker.android.module;

import com.apptracker.android.util.DeviceInfo;
import com.apptracker.android.util.Hasher;
import com.apptracker.android.util.Logger;
import com.apptracker.android.util.UrlTriple;
import com.apptracker.android.nativead.StringDecoder;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fromJson fills every field through the setters; an instance made with the implicit no-argument
 * constructor keeps only the field initializers, so its lists are null and its strings are null.
 */
public class AppAd implements Serializable{
	
	
	private String mediaId;
	private boolean autoPlay;
	private boolean keepAspectRatio;
	private int allowSkip;
	private int cache;
	private String html;
	private boolean fullScreen;
	private int height;
	private String resourceUrl;
	private int width;
	private int positionX;
	private int positionY;
	
	private int closeDelay;
	private int closeSize;
	private String marketplaceAppId;
	private float maskAlpha;
	/**
	 * Holds 259200, the same value fromJson falls back to when the response has no usable expiry;
	 * it only matters for instances not built by fromJson.
	 */
	private long expiry = 3*24*3600L;
	private int orientation;
	private ArrayList<String> closeTrackingUrls;
	private ArrayList<String> clickTrackingUrls;
	private ArrayList<String> mediaStartUrls;
	private ArrayList<String> mediaEndUrls;
	private ArrayList<String> mediaSkipUrls;
	private ArrayList<String> mediaReplayUrls;
	private ArrayList<String> mediaMuteUrls;
	private ArrayList<String> mediaUnmuteUrls;
	private ArrayList<String> mediaPauseUrls;
	private ArrayList<String> mediaResumeUrls;
	private ArrayList<String> mediaFullscreenUrls;
	private ArrayList<String> mediaExitFullscreenUrls;
	private ArrayList<String> mediaAcceptInvitationUrls;
	private String mediaUrl;
	private long mediaExpiry;
	private boolean hasMedia;
	private long timestamp;
	private String landingUrl;
	
	private ArrayList<String> mediaProgress25Urls;
	private ArrayList<String> mediaProgress50Urls;
	private ArrayList<String> mediaProgress75Urls;
	
	private boolean displayOnComplete = false;
	private String overlayHtml;
	private String endingHtml;
	private String invitationHtml;
	private int allowMediaNotifier;
	private int mediaNotifierPercent;
	private boolean clickOpenNative = false;
	private int appDetectedTime;
	private boolean appDetectedOpen;
	private String appDetectedTrackingUrl;
	/**
	 * Marked transient, so Java serialization does not write it and a deserialized AppAd returns
	 * null from getHtmlResourceUrls.
	 */
	private transient List<UrlTriple<URL,String,String>> htmlResourceUrls;
	/**
	 * Unlike the tracking lists, this stays null when the response has no impressionUrls key.
	 */
	private List<String> impressionUrls;

	private String startingHtml;
	private String backgroundHtml;

	private String userAgent;
	
	/**
	 * Returns null for a null object or for any JSONException, including a missing required key;
	 * exceptions of other types, such as a ClassCastException from the html cast when that value
	 * is not a string, are not caught and reach the caller.
	 */
	public static AppAd fromJson(JSONObject object){

		AppAd appAd = null;
		try {
			if(object == null){
				Logger.d("", StringDecoder.decode(""));
				return null;
			}
			
			long expiry = 3 * 24 * 3600L; // 3 days
			try {
				// A missing or non-numeric expiry is swallowed by the catch below and leaves the
				// 259200 default.
				expiry = object.getLong("expiry");
			}
			catch(Exception e) {}
			
			String html = "";
			int height = 0;
			int width = 0;
			// The default of 2 is replaced only when a video object carries its own cache value.
			int cache = 2;
			boolean displayOnComplete = false;
			boolean hasMedia = false;
			int orientation = 0;
			String mediaUrl = null;
			boolean fullScreen;
			int positionX;
			int positionY;
			float maskAlpha;
			JSONArray closeTrackingArray;
			JSONArray clickTrackingArray;

			if (object.has("html")) 
			{
				html = (String) object.get("html");
			}
			if (object.has("")) 
			{
				height = object.getInt("");
			}
			if (object.has("")) 
			{
				width = object.getInt("");
			}
			if (object.has("displayOnComplete")) 
			{
				// Integer flags here and below count as true only for exactly 1; 0, 2 or -1 all
				// give false.
				displayOnComplete = object.getInt("displayOnComplete")==1;
			}
			if (object.has("orientation")) 
			{
				orientation = object.getInt("orientation");
			}
			int allowMediaNotifier = 0;

			// These five reads have no has() guard, so a response lacking positionX, positionY,
			// closeTrackingUrls, clickTrackingUrls or fullScreen throws JSONException and fromJson
			// returns null.
			positionX = object.getInt("positionX");
			positionY = object.getInt("positionY");

			closeTrackingArray = object.getJSONArray("closeTrackingUrls");

			clickTrackingArray = object.getJSONArray("clickTrackingUrls");
			fullScreen = object.getInt("fullScreen") == 1;
			maskAlpha = 0.5f;
			try {
				// The value must be a JSON string: a numeric 0.3 fails the cast, and like a
				// missing or unparsable value it is caught and leaves maskAlpha at 0.5.
				maskAlpha = Float.parseFloat((String)object.get("maskAlpha"));
			}
			catch (Exception e) {}
			
			String resourceUrl = null;
			if (object.has("resourceUrl")) 
			{
				resourceUrl = object.getString("resourceUrl");
			}
			boolean clickOpenNative = false;
			if (object.has("clickOpenNative")) 
			{
				clickOpenNative = object.getInt("clickOpenNative")==1;
			}
			int closeDelay = 0;
			if (object.has("closeDelay")) 
			{
				closeDelay = object.getInt("closeDelay");
			}
			// Absent closeSize gives 30; absent closeDelay above gives 0.
			int closeSize = 30;
			if (object.has("closeSize")) 
			{
				closeSize = object.getInt("closeSize");
			}
			String marketplaceAppId = null;
			if (object.has("marketplaceAppId")) 
			{
				marketplaceAppId = object.getString("marketplaceAppId");
			}
			String appDetectedTrackingUrl = "";
			if (object.has("appDetectedTrackingUrl")) 
			{
				appDetectedTrackingUrl = object.getString("appDetectedTrackingUrl");
			}
			boolean appDetectedOpen = false;
			if (object.has("appDetectedOpen")) 
			{
				appDetectedOpen = object.getInt("appDetectedOpen")==1;
			}
			// Default is 2592000, that is 30*24*3600, ten times the expiry default.
			int appDetectedTime = 30*24*3600;
			if (object.has("appDetectedTime")) 
			{
				appDetectedTime = object.getInt("appDetectedTime");
			}
			List<UrlTriple<URL,String,String>> htmlResourceUrls = null;
			if (object.has("htmlResourceUrls")) 
			{
				// Every element must be an object: getJSONObject sits outside the inner try, so
				// one non-object element throws JSONException and the whole parse returns null.
				JSONArray array = object.getJSONArray("htmlResourceUrls");
				htmlResourceUrls = new ArrayList<UrlTriple<URL,String,String>>();
				for(int i=0; i<array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					try {
						if(StringDecoder.decode("").equals(item.getString(StringDecoder.decode("")))) {
							// An entry is kept only when its discriminating field equals one of
							// the two decoded values; both branches build the triple from a URL
							// and two strings, and an entry with a malformed URL or a missing key
							// is dropped by the inner catch.
							htmlResourceUrls.add(new UrlTriple<URL,String,String>(
									new URL(item.getString(StringDecoder.decode(""))), 
									item.getString(StringDecoder.decode("")), 
									item.getString(StringDecoder.decode(""))));
						}
						else if(StringDecoder.decode("").equals(item.getString(StringDecoder.decode("")))) {
							htmlResourceUrls.add(new UrlTriple<URL,String,String>(
									new URL(item.getString(StringDecoder.decode(""))), 
									item.getString(StringDecoder.decode("")), 
									item.getString(StringDecoder.decode(""))));
						}
					}
					catch(Exception e) {}
				}
			}
			List<String> impressionUrls = null;
			if (object.has("impressionUrls")) {
				// toStringList never returns null, so a present but empty array gives an empty
				// list while an absent key leaves null.
				impressionUrls = toStringList(object.getJSONArray("impressionUrls"));
			}
			
			boolean autoPlay = true;
			boolean keepAspectRatio = true;
			int allowSkip = 0;
			String backgroundHtml = null;
			String startingHtml = null;
			String overlayHtml = null;
			String endingHtml = null;
			String invitationHtml = null;
			long timestamp = 0;
			
			JSONArray mediaStartArray = null;
			JSONArray mediaEndArray = null;
			JSONArray mediaSkipArray = null;
			JSONArray mediaReplayArray = null;
			JSONArray muteArray = null;
			JSONArray unmuteArray = null;
			JSONArray pauseArray = null;
			JSONArray resumeArray = null;
			JSONArray fullscreenArray = null;
			JSONArray exitFullscreenArray = null;
			JSONArray acceptInvitationArray = null;
			
			JSONArray progress25Array = null;
			JSONArray progress50Array = null;
			JSONArray progress75Array = null;
			int mediaNotifierPercent = 100;
			String mediaId = null;
			long mediaExpiry = 0;
			
			// Without a video object every media field keeps its default: no mediaUrl, empty
			// playback lists, autoPlay and keepAspectRatio true, allowSkip 0, cache 2 and a
			// notifier percent of 100.
			if(object.has("video")) {
				JSONObject video = object.getJSONObject("video");
				cache = video.has("cache")?video.getInt("cache"):2;
				allowSkip = video.has("allowSkip")?video.getInt("allowSkip"):0;
				autoPlay = video.has("autoPlay")?video.getInt("autoPlay")==1:true;
				keepAspectRatio = video.has("keepAspectRatio")?video.getInt("keepAspectRatio")==1:true;
				
				mediaStartArray = video.has("mediaStartUrls")?video.getJSONArray("mediaStartUrls"):null;
				mediaEndArray = video.has("mediaEndUrls")?video.getJSONArray("mediaEndUrls"):null;
				mediaSkipArray = video.has("mediaSkipUrls")?video.getJSONArray("mediaSkipUrls"):null;
				mediaReplayArray = video.has("mediaReplayUrls")?video.getJSONArray("mediaReplayUrls"):null;
				
				// Each ternary falls back to the current local, which is null here, so a missing
				// key leaves the HTML phase or URL unset rather than empty.
				mediaUrl = video.has("mediaUrl")?video.getString("mediaUrl"):mediaUrl;
				backgroundHtml = video.has("backgroundHtml")?video.getString("backgroundHtml"):backgroundHtml;
				startingHtml = video.has("startingHtml")?video.getString("startingHtml"):startingHtml;
				overlayHtml = video.has("overlayHtml")?video.getString("overlayHtml"):overlayHtml;
				endingHtml = video.has("endingHtml")?video.getString("endingHtml"):endingHtml;
				invitationHtml = video.has("invitationHtml")?video.getString("invitationHtml"):invitationHtml;
				
				progress25Array = video.has("mediaProgress25Urls")?video.getJSONArray("mediaProgress25Urls"):null;
				progress50Array = video.has("mediaProgress50Urls")?video.getJSONArray("mediaProgress50Urls"):null;
				progress75Array = video.has("mediaProgress75Urls")?video.getJSONArray("mediaProgress75Urls"):null;
				allowMediaNotifier = video.has("allowMediaNotifier")?video.getInt("allowMediaNotifier"):0;
				mediaNotifierPercent = video.has("mediaNotifierPercent")?video.getInt("mediaNotifierPercent"):100;
				muteArray = video.has("mediaMuteUrls") ? video.getJSONArray("mediaMuteUrls") : null;
				unmuteArray = video.has("mediaUnmuteUrls") ? video.getJSONArray("mediaUnmuteUrls") : null;
				pauseArray = video.has("mediaPauseUrls") ? video.getJSONArray("mediaPauseUrls") : null;
				resumeArray = video.has("mediaResumeUrls") ? video.getJSONArray("mediaResumeUrls") : null;
				fullscreenArray = video.has("mediaFullscreenUrls") ? video.getJSONArray("mediaFullscreenUrls") : null;
				exitFullscreenArray = video.has("mediaExitFullscreenUrls") ? video.getJSONArray("mediaExitFullscreenUrls") : null;
				acceptInvitationArray = video.has("mediaAcceptInvitationUrls") ? video.getJSONArray("mediaAcceptInvitationUrls") : null;
				// without an explicit id the media is identified by a hash of its url, if it has one
				mediaId = video.has("mediaId") ? video.getString("mediaId") : mediaUrl != null ? Hasher.hash(mediaUrl.getBytes()) : null;
				// Read with getInt and widened to long; it stays 0 when the video object has no
				// mediaExpiry.
				mediaExpiry = video.has("mediaExpiry") ? video.getInt("mediaExpiry") : mediaExpiry;
				// String.valueOf prints null for an absent progress array instead of throwing.
				Logger.log("", 
						new StringBuilder(StringDecoder.decode(""))
							.append(String.valueOf(progress25Array)).append(StringDecoder.decode(""))
							.append(String.valueOf(progress50Array)).append(StringDecoder.decode(""))
							.append(String.valueOf(progress75Array)).toString()
				);
			}
			

			// Depends only on mediaUrl, so a video object that has HTML phases and tracking arrays
			// but no mediaUrl still yields false.
			hasMedia = (mediaUrl != null);
			// The instance is created only after every read has succeeded, so a parse failure
			// never returns a half-filled object.
			appAd = new AppAd();
			appAd.setWidth(width);
			appAd.setHeight(height);
			appAd.setFullScreen(fullScreen);
			appAd.setPositionX(positionX);
			appAd.setPositionY(positionY);
			appAd.setMaskAlpha(maskAlpha);
			// Each tracking list passes through toStringList, so every one on the result is
			// non-null, possibly empty.
			appAd.setCloseTrackingUrls(toStringList(closeTrackingArray));
			appAd.setClickTrackingUrls(toStringList(clickTrackingArray));
			appAd.setHtml(html);
			appAd.setHasMedia(hasMedia);
			appAd.setCache(cache);
			appAd.setExpiry(expiry);
			appAd.setAllowSkip(allowSkip);
			appAd.setAutoPlay(autoPlay);
			appAd.setKeepAspectRatio(keepAspectRatio);
			appAd.setOrientation(orientation);
			appAd.setMediaUrl(mediaUrl);
			// The parser always leaves landingUrl null and, at the timestamp setter below,
			// timestamp 0; they change only through their setters.
			appAd.setLandingUrl(null);
			appAd.setBackgroundHtml(backgroundHtml);
			appAd.setStartingHtml(startingHtml);
			appAd.setOverlayHtml(overlayHtml);
			appAd.setEndingHtml(endingHtml);
			appAd.setInvitationHtml(invitationHtml);
			appAd.setTimestamp(timestamp);
			appAd.setMediaStartUrls(toStringList(mediaStartArray));
			appAd.setMediaEndUrls(toStringList(mediaEndArray));
			appAd.setMediaSkipUrls(toStringList(mediaSkipArray));
			appAd.setMediaReplayUrls(toStringList(mediaReplayArray));
			appAd.setMediaMuteUrls(toStringList(muteArray));
			appAd.setMediaUnmuteUrls(toStringList(unmuteArray));
			appAd.setMediaPauseUrls(toStringList(pauseArray));
			appAd.setMediaResumeUrls(toStringList(resumeArray));
			appAd.setMediaFullscreenUrls(toStringList(fullscreenArray));
			appAd.setMediaExitFullscreenUrls(toStringList(exitFullscreenArray));
			appAd.setMediaAcceptInvitationUrls(toStringList(acceptInvitationArray));
			appAd.setMediaProgress25Urls(toStringList(progress25Array));
			appAd.setMediaProgress50Urls(toStringList(progress50Array));
			appAd.setMediaProgress75Urls(toStringList(progress75Array));
			appAd.setAllowMediaNotifier(allowMediaNotifier);
			appAd.setMediaNotifierPercent(mediaNotifierPercent);
			appAd.setMediaId(mediaId);
			appAd.setMediaExpiry(mediaExpiry);
			appAd.setDisplayOnComplete(displayOnComplete);
			appAd.setMarketplaceAppId(marketplaceAppId);
			appAd.setClickOpenNative(clickOpenNative);
			appAd.setResourceUrl(resourceUrl);
			appAd.setCloseDelay(closeDelay);
			appAd.setCloseSize(closeSize);
			appAd.setAppDetectedOpen(appDetectedOpen);
			appAd.setAppDetectedTime(appDetectedTime);
			appAd.setAppDetectedTrackingUrl(appDetectedTrackingUrl);
			appAd.setHtmlResourceUrls(htmlResourceUrls);
			appAd.setImpressionUrls(impressionUrls);
			// The user agent is taken from DeviceInfo at parse time and stored with the ad, so it
			// travels with a serialized copy.
			appAd.setUserAgent(DeviceInfo.getUserAgent());

		} catch (JSONException e) {
			// The exception text is appended to the log message, and the method returns null.
			Logger.d("", new StringBuilder(StringDecoder.decode("")).append(e).toString());
			return null;
		}
		return appAd;
	}
	
	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}

	public void setMaskAlpha(float maskAlpha) {
		this.maskAlpha = maskAlpha;
	}
	
	public void setCache(int cache) {
		this.cache = cache;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 2 unless the video object supplied another value.
	 */
	public int getCache() {
		return cache;
	}
	
	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setClickTrackingUrls(ArrayList<String> clickTrackingUrls) {
		this.clickTrackingUrls = clickTrackingUrls;
	}

	public void setMediaStartUrls(ArrayList<String> mediaStart) {
		this.mediaStartUrls = mediaStart;
	}
	
	public void setCloseTrackingUrls(ArrayList<String> closeTrackingUrls) {
		this.closeTrackingUrls = closeTrackingUrls;
	}

	public ArrayList<String> getMediaReplayUrls() {
		return mediaReplayUrls;
	}

	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}

	public void setMediaReplayUrls(ArrayList<String> mediaReplayArray) {
		this.mediaReplayUrls = mediaReplayArray;
	}

	public void setMediaUnmuteUrls(ArrayList<String> unmuteArray) {
		this.mediaUnmuteUrls = unmuteArray;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public String getHtml() {
		return html;
	}

	public ArrayList<String> getMediaSkipUrls() {
		return mediaSkipUrls;
	}

	public ArrayList<String> getMediaUnmuteUrls() {
		return mediaUnmuteUrls;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}

	public void setMediaMuteUrls(ArrayList<String> muteArray) {
		this.mediaMuteUrls = muteArray;
	}

	public ArrayList<String> getMediaStartUrls() {
		return mediaStartUrls;
	}
	
	public float getMaskAlpha() {
		return maskAlpha;
	}

	public ArrayList<String> getClickTrackingUrls() {
		return clickTrackingUrls;
	}

	public void setMediaEndUrls(ArrayList<String> mediaEndArray) {
		this.mediaEndUrls = mediaEndArray;
	}

	public void setHasMedia(boolean hasMedia) {
		this.hasMedia = hasMedia;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	/**
	 * True only when the video object carried a mediaUrl.
	 */
	public boolean hasMedia() {
		return hasMedia;
	}

	public ArrayList<String> getMediaEndUrls() {
		return mediaEndUrls;
	}
	
	public int getPositionX() {
		return positionX;
	}

	public ArrayList<String> getMediaMuteUrls() {
		return mediaMuteUrls;
	}

	/**
	 * Whatever the response gave, or 259200 when it was missing or not a number.
	 */
	public long getExpiry() {
		return expiry;
	}

	public void setMediaSkipUrls(ArrayList<String> skipArray) {
		this.mediaSkipUrls = skipArray;
	}
	
	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public ArrayList<String> getCloseTrackingUrls() {
		return closeTrackingUrls;
	}
	
	public int getPositionY() {
		return positionY;
	}


	/**
	 * Ten media lists are dereferenced with toString(), so call this only on an instance from
	 * fromJson or after setting them; the close and click lists and html go through append and
	 * print null when unset.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(StringDecoder.decode("")).append(width);
		sb.append(StringDecoder.decode("")).append(height);
		sb.append(StringDecoder.decode("")).append(positionX);
		sb.append(StringDecoder.decode("")).append(positionY);
		sb.append(StringDecoder.decode("")).append(fullScreen);
		sb.append(StringDecoder.decode("")).append(maskAlpha);
		sb.append(StringDecoder.decode("")).append(expiry);
		sb.append(StringDecoder.decode("")).append(closeTrackingUrls);
		sb.append(StringDecoder.decode("")).append(clickTrackingUrls);
		sb.append(StringDecoder.decode("")).append(expiry);
		sb.append(StringDecoder.decode("")).append(timestamp);
		sb.append(StringDecoder.decode("")).append(html);
		sb.append(StringDecoder.decode("")).append(mediaProgress25Urls.toString());
		sb.append(StringDecoder.decode("")).append(mediaProgress50Urls.toString());
		sb.append(StringDecoder.decode("")).append(mediaProgress75Urls.toString());
		sb.append(StringDecoder.decode("")).append(mediaMuteUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaUnmuteUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaFullscreenUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaExitFullscreenUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaAcceptInvitationUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaPauseUrls.toString());
		sb.append(StringDecoder.decode("")).append(mediaResumeUrls.toString());
		return sb.toString();
	}

	/**
	 * 100 unless the video object set mediaNotifierPercent.
	 */
	public int getMediaNotifierPercent() {
		return mediaNotifierPercent;
	}

	/**
	 * Returns a new list on every call, empty for a null or zero-length array, and never null.
	 */
	public static ArrayList<String> toStringList(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		if(array == null || array.length() == 0) {
			return list;
			
		}
		for(int i = 0; i<array.length(); i++) {
			try {
				// Elements that getString rejects are skipped while order is kept, so the list can
				// be shorter than the array.
				list.add(array.getString(i));
			}
			catch(Exception e) {
			}
		}
		return list;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setOverlayHtml(String overlayHtml) {
		this.overlayHtml = overlayHtml;
	}

	public void setEndingHtml(String endingHtml) {
		this.endingHtml = endingHtml;
	}

	public void setInvitationHtml(String invitationHtml) {
		this.invitationHtml = invitationHtml;
	}

	public boolean isKeepAspectRatio() {
		return keepAspectRatio;
	}

	/**
	 * Always 0 for an ad from fromJson until setTimestamp is called.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public void setMediaExitFullscreenUrls(ArrayList<String> exitFullscreenArray) {
		this.mediaExitFullscreenUrls = exitFullscreenArray;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public ArrayList<String> getMediaResumeUrls() {
		return mediaResumeUrls;
	}

	public boolean isAutoPlay() {
		return autoPlay;
	}

	public void setMediaPauseUrls(ArrayList<String> pauseArray) {
		this.mediaPauseUrls = pauseArray;
	}

	public void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}

	public void setAllowSkip(int allowSkip) {
		this.allowSkip = allowSkip;
	}

	public ArrayList<String> getMediaProgress25Urls() {
		return mediaProgress25Urls;
	}
	
	public ArrayList<String> getMediaFullscreenUrls() {
		return mediaFullscreenUrls;
	}

	public int getAllowMediaNotifier() {
		return allowMediaNotifier;
	}

	public void setMediaResumeUrls(ArrayList<String> resumeArray) {
		this.mediaResumeUrls = resumeArray;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setMediaAcceptInvitationUrls(ArrayList<String> acceptInvitationArray) {
		this.mediaAcceptInvitationUrls = acceptInvitationArray;
	}

	public void setMediaFullscreenUrls(ArrayList<String> fullscreenArray) {
		this.mediaFullscreenUrls = fullscreenArray;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setMediaProgress50Urls(ArrayList<String> progress50Array) {
		this.mediaProgress50Urls = progress50Array;
	}
	
	

	public void setAllowMediaNotifier(int allowMediaNotifier) {
		this.allowMediaNotifier = allowMediaNotifier;
	}

	public String getOverlayHtml() {
		return overlayHtml;
	}

	public String getBackgroundHtml() {
		return backgroundHtml;
	}


	public ArrayList<String> getMediaPauseUrls() {
		return mediaPauseUrls;
	}

	/**
	 * 0 when the video object had no mediaExpiry.
	 */
	public long getMediaExpiry() {
		return mediaExpiry;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * fromJson always stores null here.
	 */
	public String getLandingUrl() {
		return landingUrl;
	}

	public void setMediaProgress75Urls(ArrayList<String> progress75Array) {
		this.mediaProgress75Urls = progress75Array;
	}

	public String getInvitationHtml() {
		return invitationHtml;
	}

	public void setKeepAspectRatio(boolean keepAspectRatio) {
		this.keepAspectRatio = keepAspectRatio;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public void setDisplayOnComplete(boolean displayOnComplete) {
		this.displayOnComplete = displayOnComplete;
	}

	public void setMediaProgress25Urls(ArrayList<String> progress25Array) {
		this.mediaProgress25Urls = progress25Array;
	}

	public ArrayList<String> getMediaProgress75Urls() {
		return mediaProgress75Urls;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public ArrayList<String> getMediaAcceptInvitationUrls() {
		return mediaAcceptInvitationUrls;
	}

	public void setBackgroundHtml(String backgroundHtml) {
		this.backgroundHtml = backgroundHtml;
	}

	public String getEndingHtml() {
		return endingHtml;
	}

	public void setMediaNotifierPercent(int mediaNotifierPercent) {
		this.mediaNotifierPercent = mediaNotifierPercent;
	}

	public void setStartingHtml(String startingHtml) {
		this.startingHtml = startingHtml;
	}

	public ArrayList<String> getMediaProgress50Urls() {
		return mediaProgress50Urls;
	}

	public void setMediaExpiry(long mediaExpiry) {
		this.mediaExpiry = mediaExpiry;
	}

	public ArrayList<String> getMediaExitFullscreenUrls() {
		return mediaExitFullscreenUrls;
	}

	public boolean isDisplayOnComplete() {
		return displayOnComplete;
	}

	/**
	 * Either the explicit mediaId, the hash of the media URL bytes, or null when there was no
	 * video object or it had neither.
	 */
	public String getMediaId() {
		return mediaId;
	}

	public int getAllowSkip() {
		return allowSkip;
	}

	public String getStartingHtml() {
		return startingHtml;
	}

	public int getCloseDelay() {
		return closeDelay;
	}

	public void setCloseDelay(int closeDelay) {
		this.closeDelay = closeDelay;
	}

	public void setAppDetectedTime(int appDetectedTime) {
		this.appDetectedTime = appDetectedTime;
	}

	public void setAppDetectedOpen(boolean appDetectedOpen) {
		this.appDetectedOpen = appDetectedOpen;
	}

	public void setClickOpenNative(boolean clickOpenNative) {
		this.clickOpenNative = clickOpenNative;
	}

	public String getMarketplaceAppId() {
		return marketplaceAppId;
	}

	public void setAppDetectedTrackingUrl(String appDetectedTrackingUrl) {
		this.appDetectedTrackingUrl = appDetectedTrackingUrl;
	}

	public void setCloseSize(int closeSize) {
		this.closeSize = closeSize;
	}

	public boolean isClickOpenNative() {
		return clickOpenNative;
	}

	public void setUserAgent(String ua) {
		this.userAgent = ua;
	}

	public void setResourceUrl(String resourceUrl) {
		this.resourceUrl = resourceUrl;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setImpressionUrls(List<String> urls) {
		this.impressionUrls = urls;
	}

	public void setMarketplaceAppId(String marketplaceAppId) {
		this.marketplaceAppId = marketplaceAppId;
	}

	public boolean isAppDetectedOpen() {
		return appDetectedOpen;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	/**
	 * 2592000 unless the response set appDetectedTime.
	 */
	public int getAppDetectedTime() {
		return appDetectedTime;
	}

	/**
	 * 30 unless the response set closeSize.
	 */
	public int getCloseSize() {
		return closeSize;
	}

	/**
	 * Empty string, not null, when the response lacks the key.
	 */
	public String getAppDetectedTrackingUrl() {
		return appDetectedTrackingUrl;
	}

	/**
	 * Stores the list reference as given; fromJson passes null when the response has no
	 * htmlResourceUrls key.
	 */
	public void setHtmlResourceUrls(List<UrlTriple<URL, String, String>> htmlresourceUrls) {
		this.htmlResourceUrls = htmlresourceUrls;
	}

	/**
	 * May be null; check before iterating.
	 */
	public List<String> getImpressionUrls() {
		return impressionUrls;
	}

	/**
	 * Null when the response had no htmlResourceUrls or after the ad was deserialized, since the
	 * field is transient.
	 */
	public List<UrlTriple<URL, String, String>> getHtmlResourceUrls() {
		return htmlResourceUrls;
	}
	
	// XORs characters from the end, alternating between the two keys
	public static String xorDecode(String value) {
		final int numericKey = 0x32;
		final int alternateKey = 0x5a;
		// Output has the same length as the input; a null value throws NullPointerException at
		// value.length().
		char[] result = new char[value.length()];
		// i drops twice per pass, so keys follow position from the end: for length 4, index 3 uses
		// 0x32, 2 uses 0x5a, 1 uses 0x32 and 0 uses 0x5a; for length 3, index 0 uses 0x32, so the
		// key of the first character depends on whether the length is odd.
		for(int i=value.length()-1; i>=0; i--) {
			result[i] = (char)(value.charAt(i) ^ numericKey);
			i--;
			// Stops an odd-length input once index 0 has been handled; an empty string never
			// enters the loop and returns an empty string.
			if(i < 0)
				break;
			result[i] = (char)(value.charAt(i) ^ alternateKey);
		}
		return new String(result);
	}


}
