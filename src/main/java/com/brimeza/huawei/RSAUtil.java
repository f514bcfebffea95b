/*
 * Signs and verifies bytes with SHA256WithRSA, taking keys as Base64 text decoded by Base64Util.
 * Signing uses a PKCS8 private key and verifying uses an X509 public key. The String entry points
 * sign and doCheck encode text with Config.DEFAULT_CHARSET and delegate to sha256WithRsa and
 * verify.
 */
package com.brimeza.huawei;

import com.util.Config;
import com.util.LogUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 华为支付的RSA签名和验签(SHA256WithRSA)
 */
public class RSAUtil {

	private static final String KEY_ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

	/**
	 * 签名
	 * @param content 待签名的字符串
	 * @param privateKey base64的PKCS8私钥
	 * @return base64的签名,失败返回null
	 */
	public static String sign(String content, String privateKey) {
		// sha256WithRsa catches its own errors, so this catch covers only turning content into
		// bytes. Either way failure gives null, which callers must check for.
		try {
			return sha256WithRsa(content.getBytes(Config.DEFAULT_CHARSET), privateKey);
		} catch (Exception e) {
			LogUtil.error("签名失败..." + e);
			return null;
		}
	}

	/**
	 * 签名
	 * @param data 待签名的数据
	 * @param privateKey base64的PKCS8私钥
	 * @return base64的签名,失败返回null
	 */
	public static String sha256WithRsa(byte[] data, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance(KEY_ALGORITHM)
					.generatePrivate(new PKCS8EncodedKeySpec(Base64Util.decode(privateKey)));
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(key);
			signature.update(data);
			return Base64Util.encode(signature.sign());
		} catch (Exception e) {
			LogUtil.error("签名失败..." + e);
			return null;
		}
	}

	/**
	 * 验签
	 * @param data 签名的数据
	 * @param publicKey base64的X509公钥
	 * @param sign base64的签名
	 * @return 签名正确返回true
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) {
		try {
			PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM)
					.generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initVerify(key);
			signature.update(data);
			// false covers both a signature mismatch and a failure such as malformed key text; the
			// two are not told apart.
			return signature.verify(Base64Util.decode(sign));
		} catch (Exception e) {
			LogUtil.error("验签失败..." + e);
			return false;
		}
	}

	/**
	 * 验签
	 * @param content 签名的字符串
	 * @param sign base64的签名
	 * @param publicKey base64的X509公钥
	 * @return 签名正确返回true
	 */
	public static boolean doCheck(String content, String sign, String publicKey) {
		// The argument order differs from verify: here sign comes before publicKey.
		try {
			return verify(content.getBytes(Config.DEFAULT_CHARSET), publicKey, sign);
		} catch (Exception e) {
			LogUtil.error("验签失败..." + e);
			return false;
		}
	}
}
