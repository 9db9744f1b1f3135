/*
 * Encrypts strings with AES in CBC mode under a fixed key and IV and returns the ciphertext as
 * lowercase hex; decrypt reverses this. The cipher adds no padding, so encrypt zero-fills the
 * input to whole 16-byte blocks and decrypt trims the decoded text. Both directions share the hex
 * helpers, which can also be used on their own.
 */
package com.lornelio.api.content;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	
	private static final String HEX_DIGITS = "0123456789abcdef";

	/**
	 * Returns null rather than throwing when any step fails, because the catch only prints the
	 * stack trace.
	 */
	public static String encrypt(String src) {
		String result = null;
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
			int blocksize = cipher.getBlockSize();

			// getBytes uses the platform default charset, so decrypt must run with the same
			// charset to get the text back.
			byte[] dataBytes = src.getBytes();
			int plaintextLength = dataBytes.length;
			// NoPadding: zero-fill up to a whole number of blocks
			if (plaintextLength % blocksize != 0) {
				// For example, 20 bytes with a block size of 16 become 20 + (16 - 4) = 32. Input
				// that is already a multiple of 16, including an empty string, keeps its length.
				plaintextLength = plaintextLength + (blocksize - (plaintextLength % blocksize));
			}

			byte[] plaintext = new byte[plaintextLength];
			// The bytes after the copied data stay zero, and those zeros are the padding.
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
			SecretKeySpec keyspec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"); // 此处使用AES加密
			IvParameterSpec ivspec = new IvParameterSpec("1239567812335678".getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
			byte[] encrypted = cipher.doFinal(plaintext);
			result = toHex(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A null array gives an empty string. Each byte becomes exactly two characters, so the buffer
	 * is sized at twice the array length.
	 */
	public static String toHex(byte[] txt) {
		if (txt != null) {
			final StringBuffer hex = new StringBuffer(2 * txt.length);
			for (int i = 0; i < txt.length; i++) {
				appendHexByte(hex, txt[i]);
			}
			return hex.toString();
		} else {
			return "";
		}
	}

	private static void appendHexByte(StringBuffer hex, byte b) {
		// Masking after the shift keeps negative bytes in range. For example, byte -1 (0xFF)
		// shifts to -1, masks to 15 and is written as ff.
		hex.append(HEX_DIGITS.charAt((b >> 4) & 0x0F)).append(HEX_DIGITS.charAt(b & 0x0F));
	}

	public static String stringToHex(String text) {
		return toHex(text.getBytes());
	}

	public static String hexToString(String hexString) {
		return new String(hexToBytes(hexString));
	}

	public static byte[] hexToBytes(String hexString) {
		// Halving with integer division drops the last character of an odd-length string. A pair
		// that is not hex makes Integer.valueOf throw NumberFormatException.
		int hexStringLength = hexString.length() / 2;
		byte[] bytes = new byte[hexStringLength];
		for (int i = 0; i < hexStringLength; ++i) {
			// byteValue keeps only the low 8 bits, so the pair ff (255) becomes byte -1.
			bytes[i] = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
		}
		return bytes;
	}

	/**
	 * Unlike encrypt, failures reach the caller. The hex must decode to a multiple of 16 bytes, or
	 * doFinal throws because no padding is used.
	 */
	public static String decrypt(String src) throws Exception {
		String result = null;
		try {
			byte[] encrypted = hexToBytes(src);

			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			SecretKeySpec skeySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
			IvParameterSpec ivspec = new IvParameterSpec("1239567812335678".getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivspec);

			byte[] original = cipher.doFinal(encrypted);
			String originalString = new String(original);

			// trim drops the zero padding added on encryption
			result = originalString.trim();

		} catch (Exception e) {
			throw e;
		}
		return result;
	}
}
