/*
 * Computes MD5 digests of UTF-8 strings as hex text. md5 gives lowercase digits and returns null
 * for null or empty input, while md5Hex gives uppercase digits and returns null only for null
 * input. Both return null if MD5 is unavailable.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	private Md5Util() {
	}

	public static String md5(String pass) {
		String result = null;
		if (!TextUtils.isEmpty(pass)) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				try {
					digest.update(pass.getBytes("UTF8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				byte s[] = digest.digest();
				StringBuffer hexString = new StringBuffer(200);
				for (int i = 0; i < s.length; i++) {
					// Masking with 0xff maps a signed byte to 0..255. Values below 16 get a
					// leading zero so every byte gives two digits; for example, 0x0a gives 0a.
					int b = s[i] & 0x000000ff;
					if (b < 0x10) {
						hexString.append("0");
					}
					hexString.append(Integer.toHexString(b));
				}
				result = hexString.toString();

			} catch (NoSuchAlgorithmException e) {
				Log.e("Md5加密异常", e.getMessage());
			}
		}
		return result;
	}

	/**
	 * utf8进行md5加密，返回大写字母。
	 */
	public static String md5Hex(String pass) {
		String result = null;
		if (pass != null) {
			try {
				result = toHexDigest(pass.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static String toHexDigest(byte[] input) {
		char[] digits = {'0', '1', '2', '3', '4', '5',
		    '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		String res = null;
		try {
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(input);
			byte[] buffer = mDigest.digest();
			char[] str = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = buffer[i];
				// The high nibble comes first: >>> 4 followed by & 0xf keeps bits 4 to 7 even for
				// negative bytes, so 0xA5 gives A and then 5.
				str[k++] = digits[byte0 >>> 4 & 0xf];
				str[k++] = digits[byte0 & 0xf];
			}
			res = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
