/*
 * Intent action strings for broadcasts: show progress, show tab bar, and send end.
 */
package com.quadera.fashiongirl.broadcast;

public class Actions {
	public final static String ACTION_SHOW_PROGRESS = "com.quadera.anna_show_progress";
	public final static String ACTION_SHOW_TAB_BAR = "com.quadera.anna_show_tab_bar";
	public final static String ACTION_SEND_END = "com.quadera.anna_send_end";
}
