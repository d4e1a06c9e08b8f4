/*
 * MD5-based parameter signing: sign sorts the keys, joins their values with no separator and
 * returns the lowercase hex digest. verify rebuilds the signed map with the secret, signs it again
 * and compares the result with the given sign.
 */
package com.platform.info.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SignTool {

  /**
   * 校验签名是否正确
   */
  public static boolean verify(String appSecret, Map<String, String> params) {
    // appSecret is put first, so an appSecret entry in params, if present, replaces the argument.
    Map<String, String> signed = new HashMap<>();
    signed.put("appSecret",appSecret);
    Set<String> keys = params.keySet();
    for (String key: keys) {
      if (key.equals("sign")){continue;}
      signed.put(key,params.get(key));
    }
    String sign = sign(signed);
    if (sign.equals(params.get("sign"))){
      return true;
    }
    return false;
  }

  private static String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }

    StringBuilder builder = new StringBuilder();
    for (byte b : bytes) {
      // Masking with 0xFF undoes byte sign extension, and values below 16 get a leading zero, so
      // each byte yields two hex digits, e.g. -1 becomes "ff" and 10 becomes "0a".
      int c = 0xFF & b;
      if (c < 16) {
        builder.append("0");
      }
      builder.append(Integer.toHexString(c));
    }

    return builder.toString();
  }

  /**
   * 参数签名
   */
  public static  String sign(Map<String, String> params) {
    // Only values are hashed, in key order, so {b=2, a=1} hashes "12"; a null value appends
    // "null".
    ArrayList<String> keys = new ArrayList<>(params.keySet());
    Collections.sort(keys);
    StringBuilder sb = new StringBuilder();
    for (String key : keys) {
      String value = params.get(key);
      sb.append(value);
    }
    try {
      byte[] bytes = md5(sb.toString().getBytes(Charset.forName("utf-8")));
      return toHex(bytes);//返回一个十六进制字符串
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only when md5 throws.
    throw new RuntimeException("md5 error");
  }

  private static byte[] md5(byte[] data) throws Exception {
    MessageDigest md = MessageDigest.getInstance("MD5");
    md.update(data);

    return md.digest();
  }

  public static void main(String[] args) {
    Map<String, String> params = new HashMap<>();
    params.put("appKey","key");
    params.put("appSecret","secret");
    params.put("date",new Date().getTime()+"");
    params.put("sign",sign(params));
    System.out.println(verify("secret",params));
  }
}
