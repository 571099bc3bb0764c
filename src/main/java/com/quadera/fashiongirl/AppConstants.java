/*
 * Integer language codes; default and Chinese share 0, English 1, Russian 2.
 */
package com.quadera.fashiongirl;

public final class AppConstants {
	public static final int LANGUAGE_DEFAULT = 0x00;
	public static final int LANGUAGE_CHINA = 0x00;
	public static final int LANGUAGE_ENG = 0x01;
	public static final int LANGUAGE_RU = 0x02;
}
