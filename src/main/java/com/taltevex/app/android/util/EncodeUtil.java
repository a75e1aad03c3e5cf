package com.taltevex.app.android.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtil {

    /**
     * 字符串 md5 加密 <br>
     * with <code>MessageDigest.getInstance("MD5")</code>
     *
     * @param value 签名参数
     * @return 加密字符串
     */
    public static String md5(String value) {
        // This keeps its initial value if MD5 or UTF-8 is unavailable, because both exceptions are
        // swallowed below.
        String md5code = "";
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(value.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuffer md5StrBuff = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                // 0xFF & turns the signed byte into 0..255. Values below 16 give one hex digit and
                // get a leading 0, so byte 0x0a becomes "0a" and the 16-byte digest always yields
                // 32 chars.
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & digest[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & digest[i]));
                }
            }
            md5code = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

        }

        return md5code;
    }

    /**
     * 字符转为 Unicode 字符串并进行 base64 编码
     *
     * @param string string
     * @return String
     */
    public static String base64Encode(String string) {
        String unicodeStr = unicodeEscape(string);
        // The escaped text is only backslashes, the letter u and hex digits, so getBytes with the
        // default charset gives the same bytes everywhere.
        byte[] encodeBytes = unicodeStr.getBytes();
        return Base64.encodeToString(encodeBytes, Base64.DEFAULT);
    }

    /**
     * 把字符转为 Unicode 字符串
     *
     * @param str str
     * @return String
     */
    public static String unicodeEscape(String str) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String hex = Integer.toHexString(c);
            unicode.append("\\u" + (hex.length() < 3 ? "00" + Integer.toHexString(c) : Integer.toHexString(c)));
        }
        return unicode.toString();
    }

    /**
     * 将 unicode 转换为汉字
     *
     * @param str str
     * @return String
     */
    public static String unicodeUnescape(String str) {
        String result = null;
        try {
            StringBuffer stringBuffer = new StringBuffer();
            String[] arrs = str.split("\\\\u");
            for (int i = 1; i < arrs.length; i++) {
                try {
                    stringBuffer.append((char) Integer.parseInt(arrs[i].trim(), 16));
                } catch (Exception e) {
                    LogUtil.log(arrs[i]);
                    // One piece that is not hex aborts the whole decode with null rather than a
                    // partial string.
                    return result;
                }
            }
            LogUtil.log("base64解密  " + stringBuffer.toString());
            result = stringBuffer.toString();
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * base64 解码然后将 Unicode 字符串还原
     *
     * @param value value
     * @return String
     */
    public static String base64Decode(String value) {
        String decodeResult = null;
        try {
            // The decoded bytes are read with the default charset, which is enough for the ASCII
            // text that base64Encode produces.
            decodeResult = unicodeUnescape(new String(Base64.decode(value, Base64.DEFAULT)));
        } catch (Exception ignored) {

        }
        return decodeResult;
    }

}
