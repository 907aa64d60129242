/*
 * Static helpers that turn bytes into an uppercase hex string, turn hex text back into GBK-decoded
 * text, and turn an int into four big-endian bytes.
 */
package com.garrera.android.nfc.util;

import java.io.UnsupportedEncodingException;

/**
 * [字节、十六进制字符串与整数之间的转换]
 * 
 */
public class Converter {

	/**
	 * [前length个字节转为十六进制字符串，每字节两个字符]
	 */
	public static String getHexString(byte[] data, int length) {
		StringBuilder hex = new StringBuilder(length * 2);
		for (int i = 0; i < length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 prints as FF, not FFFFFFFF.
			hex.append(String.format("%02X", data[i] & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * [十六进制字符串转为字节，再按GBK解码为字符串]
	 */
	public static String decode(String hex) throws UnsupportedEncodingException {
		// Two hex digits make one byte, so with an odd length the last digit is dropped.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(data, "GBK");
	}

	/**
	 * [整数转为4字节数组，高位在前]
	 */
	public static byte[] intToByteArray(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16),
				(byte) (value >>> 8), (byte) value };
	}
}
