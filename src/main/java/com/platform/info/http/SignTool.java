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
  public static boolean verify(String appSecret, Map<String, String> result) {
    Map<String, String> map1 = new HashMap<>();
    map1.put("appSecret",appSecret);
    Set<String> keys = result.keySet();
    for (String key: keys) {
      if (key.equals("sign")){continue;}
      map1.put(key,result.get(key));
    }
    String sign = sign(map1);
    if (sign.equals(result.get("sign"))){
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
  public static  String sign(Map<String, String> result) {
    ArrayList<String> keys = new ArrayList<>(result.keySet());
    Collections.sort(keys);
    StringBuilder sb = new StringBuilder();
    for (String key : keys) {
      String value = result.get(key);
      sb.append(value);
    }
    try {
      byte[] bytes = md5(sb.toString().getBytes(Charset.forName("utf-8")));
      return toHex(bytes);//返回一个十六进制字符串
    } catch (Exception e) {
      e.printStackTrace();
    }
    throw new RuntimeException("md5 error");
  }

  private static byte[] md5(byte[] data) throws Exception {
    MessageDigest md = MessageDigest.getInstance("MD5");
    md.update(data);

    return md.digest();
  }

  public static void main(String[] args) {
    Map<String, String> map1 = new HashMap<>();
    map1.put("appKey","key");
    map1.put("appSecret","secret");
    map1.put("date",new Date().getTime()+"");
    map1.put("sign",sign(map1));
    System.out.println(verify("secret",map1));
  }
}
