package com.lorrenia.mgps.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signature of the account server's requests: the request bean's fields (those of its class
 * and superclasses, all but sign itself) as name=value pairs sorted by name and joined with
 * '&amp;', hashed with MD5 (lowercase hex). The values are written as the beans' getParams()
 * sends them (String.valueOf), so the server checks the same text.
 */
public class SignUtil {

    public static String getSign(Object bean) {
        Map<String, String> fields = new TreeMap<String, String>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getName().equals("sign")) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    fields.put(field.getName(), String.valueOf(field.get(bean)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
