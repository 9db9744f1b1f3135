/*
 * Two decoding choices: one named for speed and one for saving memory.
 */
package com.image.loader.core.model;

public enum DecodeMode {

	FAST,

	MEMORY_SAVING;
}
