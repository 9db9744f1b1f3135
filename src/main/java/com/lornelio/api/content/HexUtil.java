/*
 * Converts between bytes and uppercase hexadecimal text. Parsing accepts either letter case and
 * maps any other character to 0.
 */
package com.lornelio.api.content;

public class HexUtil {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	public static final byte[] EMPTY_BYTES = new byte[0];

	public static byte hexCharToByte(char c) {
		if ((c >= '0') && (c <= '9'))
			return (byte) (c - '0');
		if ((c >= 'a') && (c <= 'f'))
			return (byte) (c - 'a' + 10);
		if ((c >= 'A') && (c <= 'F'))
			return (byte) (c - 'A' + 10);
		return 0;
	}

	/**
	 * Parses only one-character strings; null or any other length returns 0, so "1F" gives 0, not
	 * 31.
	 */
	public static byte hexStringToByte(String hex) {
		if ((hex == null) || (hex.length() != 1))
			return 0;
		return hexCharToByte(hex.charAt(0));
	}

	public static String byteToHex(byte b) {
		// The high nibble comes first, so byte -1 gives "FF" and 10 gives "0A". Masking with 0xF
		// discards the sign bits that >>> shifts in.
		char[] array = { HEX_DIGITS[(b >>> 4 & 0xF)], HEX_DIGITS[(b & 0xF)]};
		return new String(array);
	}

	public static String bytesToHex(byte[] data) {
		if ((data != null) && (data.length == 0))
			;
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; ++i) {
			// Each byte fills two chars, with the high nibble at the even index, so {0x1F, 0xA0}
			// gives "1FA0".
			out[i * 2 + 1] = HEX_DIGITS[(data[i] & 0xF)];
			out[i * 2] = HEX_DIGITS[(byte) (data[i] >>> 4 & 0xF)];
		}
		return new String(out);
	}

	public static void main(String[] args) {
	}
}
