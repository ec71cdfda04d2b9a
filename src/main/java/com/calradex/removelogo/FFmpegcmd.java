/*
 * Loads the native library mylog when the class initializes and exposes its variadic mylog
 * function.
 */
package com.calradex.removelogo;

public class FFmpegcmd {

	static {
		System.loadLibrary("mylog");
	}

	public static native int mylog(String... argv);
}
