/*
 * Opens a fixed certificate file from the app assets. The caller must close the stream, and a
 * missing file throws IOException.
 */
package app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class CertAssets {
	/**
	 * 打开服务器证书文件
	 * @param context Context对象
	 * @return 证书的输入流
	 * @throws IOException IO异常
	 */
	public static InputStream openCertificate(Context context) throws IOException {
		return context.getAssets().open("xxx.cer");
	}
}
