/*
 * Encrypts a string with DES through Hutool and returns the ciphertext as hex, with the key built
 * from the bytes of the given key text.
 */
package com.caldanor.vista.labor.core.util;

import javax.crypto.SecretKey;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.DES;
import cn.hutool.crypto.symmetric.SymmetricAlgorithm;

public class DesUtils {

    /**
     * 加密字符串
     *
     * @param inPutString
     * @param desKey
     */
    public static String desStr(String inPutString, String desKey) {
        // getBytes uses the platform default charset, so the key bytes depend on it.
        byte[] key = desKey.getBytes();
        // 构建
        SecretKey secretKey = SecureUtil.generateKey(SymmetricAlgorithm.DES.getValue(), key);
        byte[] endBytes = secretKey.getEncoded();
        DES des = SecureUtil.des(endBytes);
        // 加密
        String encryptHex = des.encryptHex(inPutString);
        return encryptHex;
    }
}
