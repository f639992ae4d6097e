/*
 * RSA-encrypts a string with a Base64-encoded X.509 public key and returns the ciphertext as
 * Base64, using Base64Codec for the text encoding in both directions. rsaEncrypt loads the key
 * through loadPublicKey, which decodes the Base64 and builds the key with KeyFactory. It then
 * encrypts with PKCS#1 padding, either in one call or, for long input, in chunks whose results are
 * placed into consecutive 128-byte slots. Cipher errors are printed and yield an empty result
 * rather than an exception.
 */
package com.baidu.common.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoUtils {
    public static byte[] bytesA ={(byte) 0x74,(byte) 0x61,(byte) 0x6f,(byte) 0x62,(byte) 0x61,(byte) 0x6f,(byte) 0x2e,(byte) 0x63,(byte) 0x61,(byte) 0x69,(byte) 0x70,(byte) 0x69,(byte) 0x61,(byte) 0x6f, (byte) 0x2c, (byte) 0x71, (byte) 0x69, (byte) 0x68, (byte) 0x6f, (byte) 0x6f, (byte) 0x2e, (byte) 0x6c, (byte) 0x6f, (byte) 0x74, (byte) 0x74, (byte) 0x65, (byte) 0x72, (byte) 0x79,
    													  (byte)  0x2c,(byte) 0x65,(byte) 0x73,(byte) 0x75,(byte) 0x6e,(byte) 0x2e,(byte) 0x75,(byte) 0x69,(byte) 0x2c,(byte) 0x76,(byte) 0x6f,(byte) 0x64,(byte) 0x6f,(byte) 0x6e,(byte) 0x65,(byte) 0x2e,(byte) 0x63,(byte) 0x61,(byte) 0x69,(byte) 0x62,(byte) 0x6f,(byte) 0x2c,(byte) 0x6f,(byte) 0x6b,(byte) 0x6f,(byte) 0x6f,(byte) 0x6f,(byte) 0x2e,(byte) 0x68,(byte) 0x74,(byte) 0x6d,(byte) 0x6c,(byte) 0x35,(byte) 0x2c,(byte) 0x61,(byte) 0x63,(byte) 0x70,(byte) 0x2e,(byte) 0x6d,(byte) 0x61,(byte) 0x69,(byte) 0x6e, (byte) 0x2c, (byte) 0x74, (byte) 0x65, (byte) 0x6e, (byte) 0x63, (byte) 0x65, (byte) 0x6e, (byte) 0x74, (byte) 0x2e, (byte) 0x51, (byte) 0x51, (byte) 0x4c, (byte) 0x6f, (byte) 0x74, (byte) 0x74, (byte) 0x65, (byte) 0x72, (byte) 0x79, (byte) 0x2c,
    													  (byte)  0x63,(byte) 0x68,(byte) 0x69,(byte) 0x6e,(byte) 0x61,(byte) 0x77,(byte) 0x61,(byte) 0x79,(byte) 0x2e,(byte) 0x61,(byte) 0x6e,(byte) 0x64,(byte) 0x72,(byte) 0x6f,(byte) 0x69,(byte) 0x64,(byte) 0x2e,(byte) 0x6c,(byte) 0x6f,(byte) 0x74,(byte) 0x74,(byte) 0x65,(byte) 0x72,(byte) 0x79};
    public static byte[] bytesB = {(byte) 0x63, (byte) 0x6f, (byte) 0x6d, (byte) 0x2e};
    
    // Encrypts block by block when the data exceeds the cipher block size; each output block takes 128 bytes
    public static String rsaEncrypt(String origData, String publicKey) throws InvalidKeySpecException {  
    	String encrypted = "";  
        try {
        	// ECB with PKCS1 padding handles each doFinal call independently, which lets the loop
        	// below call doFinal once per chunk on the same cipher.
        	Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    		PublicKey key = loadPublicKey(publicKey);  
            cipher.init(Cipher.ENCRYPT_MODE, key);
            
            // getBytes uses the platform default charset, so the byte count that drives chunking
            // depends on it.
            byte[] bytes = origData.getBytes();
            int block_size = cipher.getBlockSize();
            int out_size;
            // The block_size > 0 guard sends all input through the single-call branch when the
            // provider reports a block size of 0.
            if (bytes.length > block_size && block_size > 0) {
            	// Chunk count rounded up; for example 250 bytes with a 117-byte block size gives
            	// ceil(2.14) = 3 chunks of 117, 117 and 16 bytes, and a 384-byte output array.
            	int block_num = (int) Math.ceil((float) bytes.length/block_size);
            	// Each chunk's ciphertext gets a fixed 128-byte slot, the size of a 1024-bit RSA
            	// block; the copy below writes at most 128 bytes into each slot.
            	out_size = block_num * 128;
            	byte[] out_bytes = new byte[out_size];
            	byte[] tmp_bytes;
            	byte[] encrypt_tmp;
            	
            	for (int i = 0; i < block_num; i++) {
            		int tmp_len = block_size;
            		if (i == (block_num-1) && (bytes.length % block_size) != 0) {
            			tmp_len = bytes.length % block_size;
            		}
            		tmp_bytes = new byte[tmp_len];
            		System.arraycopy(bytes, i*block_size, tmp_bytes, 0, tmp_len);
            		
            		encrypt_tmp = cipher.doFinal(tmp_bytes);
            		System.arraycopy(encrypt_tmp, 0, out_bytes, i*128, Math.min(128, encrypt_tmp.length));
				}
            	
            	// Returns directly, so the chunked result never passes through the encrypted
            	// variable.
            	return encodeBase64(out_bytes);
            } else {
            	// Input no longer than one block, or any input when block_size is 0, is encrypted
            	// in a single doFinal call.
            	encrypted = encodeBase64(cipher.doFinal(bytes));  
			}
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
        } catch (NoSuchPaddingException e) {  
            e.printStackTrace();  
        } catch (InvalidKeyException e) {  
            e.printStackTrace();  
        } catch (IllegalBlockSizeException e) {  
            e.printStackTrace();  
        } catch (BadPaddingException e) {  
            e.printStackTrace();  
        }  
        
        // Empty string when a cipher exception was caught; an InvalidKeySpecException from
        // loadPublicKey propagates instead.
        return encrypted;  
    } 
    
    public static String encodeBase64(byte[] input) {  
        if (input == null)  
            return null;  
        return Base64Codec.encode(input);  
    }  
  
    /**
     * Returns null for null input or when Base64Codec throws on bad characters or truncated
     * groups; the error is printed, not rethrown.
     */
    public static byte[] decodeBase64(String input) {  
        byte[] bytes = null;  
        if (input != null) {  
            try {  
            	bytes = Base64Codec.decode(input); 
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
        }  
        return bytes;  
    }
    
    public static PublicKey loadPublicKey(String publicKeyStr)  
            throws NoSuchAlgorithmException, InvalidKeySpecException {  
        byte[] buffer = decodeBase64(publicKeyStr);  
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);  
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");  
        return keyFactory.generatePublic(keySpec);  
    }  
}
