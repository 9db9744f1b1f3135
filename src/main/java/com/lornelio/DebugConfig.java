/*
 * Compile-time switch that turns debug mode on or off.
 */
package com.lornelio;

public final class DebugConfig {

	/**
	 * enable or disable debug mode.
	 */
	public static final boolean DEBUG_MODE = false;

}
