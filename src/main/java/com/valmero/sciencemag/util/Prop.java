/*
 * Holds shared constants: the SQLite database name and version, and the table and column names
 * DBHandler builds its SQL from. It also holds a splash delay in milliseconds and the store links
 * and text used for sharing and feedback.
 */
package com.valmero.sciencemag.util;

public class Prop {
	public static long SPLASH_DELAY = 3000;
	public static String LOADING = "Loading...";
	public final static String LOCAL_DB_NAME = "celebtweet.db";
	/**
	 * Raising this value makes DBHandler.onUpgrade drop and recreate the user table.
	 */
	public final static int LOCAL_DB_VERSION = 1;
	public static String TABLE_USER = "tweetuser";
	public static String KEY_USER_ID = "id";
	public static String KEY_USER_NAME = "name";
	public static String KEY_USER_URL = "url";
	public static String KEY_USER_FAV = "fav";
	public static String APP_NAME = "Science Magazines";
	public static String PUB_URL = "market://search?q=pub:ExamplePublisher";
	public static String APP_URL = "market://details?id=com.valmero.sciencemag";
	public static String STORE_URL = "https://play.google.com/store/apps/details?id=com.valmero.sciencemag";
	public static String SHARE_TITLE = "Share via";
	public static String SHARE_SUB = "Try This App!";
	/**
	 * Static field initializers run in textual order, so STORE_URL must be declared above this
	 * line to be set when the message is built.
	 */
	public static String SHARE_MSG = "Here's a nice app where you can read all the latest on Science at one place. You must try this!: "+ STORE_URL;
	public static String FEEDBACK_TITLE = "Send Feedback";
	public static String FEEDBACK_SUB = APP_NAME + " - Feedback";
	public static String FEEDBACK_TO_MAIL = "feedback@example.com";
}
