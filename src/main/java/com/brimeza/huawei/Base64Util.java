/*
 * Converts between bytes and standard Base64 text. A static reverse table maps each character code
 * below 256 to its 6-bit value, or -1. decode uses that table to skip non-alphabet characters and
 * pack 6-bit groups into bytes. encode writes four characters for each three input bytes, padding
 * missing bytes with '='. Both methods keep no state beyond the read-only tables.
 */
package com.brimeza.huawei;

/**
 * 华为SDK的base64解码
 */
public class Base64Util {

	/** 编码的序列值 */
	private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
			.toCharArray();

	/**
	 * Reverse lookup of alphabet by character code; -1 marks characters decode ignores, '='
	 * included.
	 */
	private static byte[] codes = new byte[256];

	static {
		for (int i = 0; i < 256; i++)
			codes[i] = -1;
		for (int i = 'A'; i <= 'Z'; i++)
			codes[i] = (byte) (i - 'A');
		for (int i = 'a'; i <= 'z'; i++)
			codes[i] = (byte) (26 + i - 'a');
		for (int i = '0'; i <= '9'; i++)
			codes[i] = (byte) (52 + i - '0');

		codes['+'] = 62;
		codes['/'] = 63;
	}

	/**
	 * base64解码器.
	 * 
	 * @param s
	 *            需要解码的字符串
	 * @return 返回解码后的字节数组
	 */
	public static byte[] decode(String s) {
		int len = s.length();

		// The first pass counts only alphabet characters so the output size is known before
		// decoding; characters above 255 are skipped rather than used as table indexes.
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) > 255 || codes[s.charAt(i)] < 0)
				--len;
		// Four symbols give three bytes, a leftover of 3 gives two more and a leftover of 2 gives
		// one. For example, "TWE=" has 3 valid symbols, so 0*3+2 = 2 bytes; a leftover of 1 adds
		// nothing.
		int evenlen = (len / 4) * 3;
		if ((len % 4) == 3)
			evenlen += 2;
		if ((len % 4) == 2)
			evenlen += 1;
		byte[] dval = new byte[evenlen];
		int shift = 0;
		int accum = 0;
		int index = 0;
		for (int ix = 0; ix < s.length(); ix++) {
			int value = (s.charAt(ix) > 255) ? -1 : codes[s.charAt(ix)];

			if (value >= 0) {
				// Each symbol adds 6 bits to accum; once 8 or more bits are pending, the top 8 of
				// them become a byte and shift keeps the count still pending.
				accum <<= 6;
				shift += 6;
				accum |= value;
				if (shift >= 8) {
					shift -= 8;
					dval[index++] = (byte) ((accum >> shift) & 0xff);
				}
			}
		}

		// A count that differs between the two passes returns an empty array instead of a partly
		// filled one.
		if (index != dval.length)
			return new byte[0];

		return dval;
	}

	/**
	 * 编码
	 * 
	 * @param data
	 *            需要编码的字节数组
	 * @return 返回编码后的字符串
	 */
	public static String encode(byte[] data) {
		// Encodes the whole array; data must be non-null.
		return encode(data, data.length);
	}

	/**
	 * 编码
	 * 
	 * @param data
	 *            需要编码的字节数组
	 * @param dataLen
	 *            数组长度
	 * @return 返回编码后的字符串
	 */
	public static String encode(byte[] data, int dataLen) {
		// Output rounds up to whole 4-character groups; 5 bytes give (5+2)/3*4 = 8 characters.
		char[] out = new char[(dataLen + 2) / 3 * 4];
		int index = 0;
		for (int i = 0; i < dataLen; i += 3) {
			// Up to three bytes are packed high-first into 24 bits of current; b1 and b2 record
			// whether the second and third bytes exist.
			int current = (data[i] & 0xff) << 8;
			boolean b1 = false;
			if (i + 1 < dataLen) {
				current |= (data[i + 1] & 0xff);
				b1 = true;
			}
			current <<= 8;
			boolean b2 = false;
			if (i + 2 < dataLen) {
				current |= (data[i + 2] & 0xff);
				b2 = true;
			}
			// 每组3字节从后往前写入4个字符，缺少的字节用'='补齐
			out[index + 3] = alphabet[(b2 ? (current & 0x3f) : 64)];
			current >>= 6;
			out[index + 2] = alphabet[(b1 ? (current & 0x3f) : 64)];
			current >>= 6;
			// The first two characters always come from real bits, because every group has at
			// least its first byte.
			out[index + 1] = alphabet[(current & 0x3f)];
			out[index + 0] = alphabet[((current >> 6) & 0x3f)];
			index += 4;
		}
		return new String(out);
	}
}
