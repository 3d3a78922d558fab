package app.util;

/**
 * 登录签名: 排序拼接后的账号、密码、时间戳的MD5(大写十六进制)
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static String sign(String content) {
        return Md5Util.md5Hex(content);
    }
}
