/*
 * Builds a TLS SSLContext from optional server certificates and an optional BKS client key store.
 * It returns the context's socket factory together with the trust manager the context was
 * initialised with. Supplied server certificates back up the system default trust manager rather
 * than replacing it; without usable certificates, the default is used alone. Failures while
 * loading either input are printed and become null, so the result falls back to defaults.
 * Algorithm and key store errors while building the context surface as AssertionError.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL 上下文工厂类
 * 用于创建自定义的 SSLSocketFactory，支持双向 HTTPS 验证
 */
public class SslContextFactory {

	/**
	 * 创建 SSL 配置
	 * @param serverCerContent 服务器证书流数组
	 * @param clientBksContent 客户端证书流（BKS 格式）
	 * @param password 客户端证书密码
	 * @return SSL 配置对象，包含 SSLSocketFactory 和 X509TrustManager
	 */
	public static SslConfig createSslConfig(InputStream[] serverCerContent, InputStream clientBksContent, String password) {
		SslConfig sslConfig = new SslConfig();
		try {
			// 服务器端需要验证的证书
			TrustManager[] trustManagers = loadTrustManagers(serverCerContent);
			// 客户端的证书
			KeyManager[] keyManagers = loadKeyManagers(clientBksContent, password);
			// 初始化 SSL 上下文
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// The chosen manager is both installed in the context and returned, so a client can
			// pair the socket factory with the same manager.
			X509TrustManager trustManager;
			// Null means either no certificates were given or they failed to load.
			if (trustManagers != null) {
				trustManager = new CompositeTrustManager(findX509TrustManager(trustManagers));
			} else {
				// 未提供证书时使用系统默认的证书校验
				TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory use the platform's default trusted CAs.
				defaultFactory.init((KeyStore) null);
				trustManager = findX509TrustManager(defaultFactory.getTrustManagers());
			}
			// Null key managers (from a missing client store) and the null SecureRandom both leave
			// SSLContext.init to pick the provider defaults.
			sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
			sslConfig.socketFactory = sslContext.getSocketFactory();
			sslConfig.trustManager = trustManager;
			return sslConfig;
		} catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		} catch (KeyManagementException e) {
			throw new AssertionError(e);
		} catch (KeyStoreException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Returns null for a null or empty array, and also when any step throws, so one unparsable
	 * certificate discards the whole set.
	 */
	private static TrustManager[] loadTrustManagers(InputStream... certificates) {
		TrustManager[] trustManagers = null;
		if (certificates != null && certificates.length > 0) {
			try {
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				keyStore.load(null);
				int index = 0;
				for (InputStream cerInputStream : certificates)
				{
					// Each certificate's position becomes its alias, such as "0" and "1", so
					// entries never collide. Each stream is closed right after parsing, and close
					// errors are ignored.
					keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(cerInputStream));
					if (cerInputStream != null) {
						try {
							cerInputStream.close();
						} catch (IOException e) {
						}
					}
				}
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init(keyStore);
				trustManagers = trustManagerFactory.getTrustManagers();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return trustManagers;
	}

	private static KeyManager[] loadKeyManagers(InputStream inputStream, String password) {
		KeyManager[] keyManagers = null;
		// Needs both the stream and the password, otherwise it returns null. The stream is not
		// closed here, so the caller keeps ownership of it.
		if (inputStream != null && password != null) {
			try {
				KeyStore bkeyStore = KeyStore.getInstance("BKS");
				bkeyStore.load(inputStream, password.toCharArray());
				KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				// The same password unlocks both the store and the keys inside it.
				keyManagerFactory.init(bkeyStore, password.toCharArray());
				keyManagers = keyManagerFactory.getKeyManagers();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnrecoverableKeyException e) {
				e.printStackTrace();
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return keyManagers;
	}

	/**
	 * Returns the first X509TrustManager in the array, or null if there is none.
	 */
	private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
		for (TrustManager tm : trustManagers) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		return null;
	}

	public static class SslConfig {
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}

	/**
	 * Checks server chains against the system default trust manager first. It consults the manager
	 * built from the supplied certificates only when the default rejects the chain, so either
	 * source can accept it.
	 */
	private static class CompositeTrustManager implements X509TrustManager {
		private X509TrustManager defaultTrustManager;
		private X509TrustManager fallbackTrustManager;

		public CompositeTrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			defaultTrustManager = SslContextFactory.findX509TrustManager(trustManagerFactory.getTrustManagers());
			fallbackTrustManager = trustManager;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
			try {
				defaultTrustManager.checkServerTrusted(chain, authType);
			} catch (CertificateException e) {
				// If the fallback also rejects the chain, its exception propagates and the first
				// exception is dropped.
				fallbackTrustManager.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}

	private class AllowAllHostnameVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}
}
