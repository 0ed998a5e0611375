/*
 * Conversion helpers between bytes, shorts and ints, plus byte search, gzip, MD5 hex and sub-array
 * copying. Only byteToShortArray uses instance state: the constructor sizes a reusable short array
 * and a byte buffer twice as long. Every call refills and returns that same array, so callers must
 * consume it before the next call.
 */
package com.garrora.speech.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

public class CFunUtil
{
	private short[] shortArray = null;
	private ByteBuffer byteBuffer = null;
        
	/**
	 * n samples need 2n bytes, e.g. 4096 samples need 8192 bytes; a longer byteArray makes put
	 * throw BufferOverflowException.
	 */
	public CFunUtil(int shortArraySize)
	{
		shortArray = new short[shortArraySize];
		byteBuffer = ByteBuffer.allocate(shortArraySize * 2);
	}
     
	public short[] byteToShortArray(byte[] byteArray)
	{
		byteBuffer.order(ByteOrder.nativeOrder()); 
		byteBuffer.put(byteArray);
		// clear only rewinds, so bytes beyond byteArray.length keep values from earlier calls or
		// the zeroed allocation.
		byteBuffer.clear();
		ShortBuffer sb = byteBuffer.asShortBuffer();
		sb.get(shortArray);
		return shortArray;
	}
	
	/**
	 * Reads af.length / 4 native-order ints, e.g. 10 bytes give 2 ints and the last 2 bytes are
	 * ignored.
	 */
	public static int[] byteToIntArray(byte[] af) {
		ByteBuffer bb = ByteBuffer.allocate(af.length);
		bb.order(ByteOrder.nativeOrder()); 
		bb.put(af);
		bb.clear();
		int[] code = new int[af.length / 4];
		IntBuffer ib = bb.asIntBuffer();
		ib.get(code);
		return code;
	}
	
	/**
	 * Four bytes in the requested order, e.g. 1 in big-endian gives 00 00 00 01.
	 */
	public static byte[] intToByteArray(int value,ByteOrder byteOrder) {
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.order(byteOrder); 
		bb.putInt(value);
	    return bb.array();
	}
	  
	/**
	 * Returns fewer than len only at end of stream; a zero-byte read sleeps 10 ms and retries,
	 * swallowing any interrupt.
	 */
	public static final int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        if (len < 0) {
            throw new IndexOutOfBoundsException();
        }
        int n = 0;
        while (n < len) {
            int count = in.read(b, off + n, len - n);
            if (count < 0) {
                break;
            }
            if (count == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                }
            }
            n += count;
        }
        return n;
    }
    
	/**
	 * Each key byte is abs(seed*127) % 95 + 32, so it always lies in 32..126.
	 */
	public static byte[] getDESKey()
	{
		byte[] DES_KEY_SEED = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		byte[] DES_KEY = new byte[8];
		
		for(int i = 0; i < 8; i++)
			DES_KEY[i] = (byte)((Math.abs(DES_KEY_SEED[i] * 127) % 95) + 32);
		return DES_KEY;
	}
	
	/**
	 * finish writes the gzip trailer before the bytes are taken; any exception returns null.
	 */
	public static byte[] zip(byte[] datas)
	{
		byte[] zipBytes = null;
	    try{
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        GZIPOutputStream zip = new GZIPOutputStream(bos);
	        zip.write(datas);
	        zip.finish();
	        zip.close();
	        zipBytes = bos.toByteArray();
	        bos.close();
	    }
	    catch(Exception e){
	        e.printStackTrace();
	    }
	    return zipBytes;
	}
	
	/**
	 * <p>
	 * Knuth-pratt字符串查找算法 </br>
	 * Knuth-Morris-Pratt Linear Time Algorithm</br>
	 * </p>
	 * 
	 * <li>Returns -1 if the text is not found in the source.
	 * <li>Uses the Knuth-Pratt String Search alogotithm for an efficient search
	 * by never re-evaluating matched strings.
	 * 
	 * @param source
	 *            The text to be searched in.
	 * @param text
	 *            The text to be searched for.
	 * @param start 
	 *            Where to start searching
	 * @return Location of beginning of text in source or -1 if text is not
	 *         present in source.
	 * @see #computeFailure(byte[])
	 */
	public static int indexOf(byte[] source, byte[] text, int start) 
	{
		int j = 0;
		int i = start;
		
		int[] failure = computeFailure(text);
		
		if (source.length == 0)
	    	return -1;
	    
	    if (start >= source.length)
	    	return -1;
	    
		while (i < source.length) 
		{
			// On mismatch j falls back through the failure table, so i never moves backwards.
			while (j > 0 && text[j] != source[i]) 
			{
				j = failure[j - 1];
			}
			if (text[j] == source[i]) 
			{
				j++;
			}
			// Example: text "aab" in "aaab" reaches j=2 at i=1, falls back to 1 at i=2 and regrows
			// to 2, then j=3 at i=3 returns 3-3+1 = 1.
			if (j == text.length) 
			{
				return i - text.length + 1;
			}
			i++;
		}
		return -1;
	}	
	
	/**
	 * Computes the failure function using a boot-strapping process, where the
	 * pattern is matched against itself.
	 */
	private static int[] computeFailure(byte[] text) 
	{
		// failure[i] is the length of the longest proper prefix of text that also ends at text[i],
		// e.g. "abab" gives 0,0,1,2.
		int[] failure = new int[text.length];

		int j = 0;	
		for (int i = 1; i < text.length; i++) 
		{
			while (j > 0 && text[j] != text[i]) 
			{
				j = failure[j - 1];
			}
			if (text[j] == text[i]) 
			{
				j++;
			}
			failure[i] = j;
		}

		return failure;
	}
	
	 public static String md5(String str)
	 {
	   try
	   {
		   MessageDigest md = MessageDigest.getInstance("MD5");			    	
		   md.update(str.getBytes());
	       // BigInteger drops leading zeros, so the hex string can be shorter than 32 characters;
	       // any exception returns str unchanged.
	       return new BigInteger(1, md.digest()).toString(16);
	   }
	   catch(Exception ex)
	   {
		   return str;
	   }	 
	}	
	 
	/**
	 * Half-open range [sIndex, eIndex): (src, 2, 5) gives 3 bytes, equal indexes give an empty
	 * array, and reversed or out-of-range indexes give null.
	 */
	public static byte[] copyBytesOfRange(byte[] byteSrc, int sIndex, int eIndex)
	{
		if( sIndex > eIndex || sIndex < 0 || eIndex < 0 || eIndex > byteSrc.length)
			return null;
		byte[] byteRes = new byte[eIndex - sIndex];
		for(int i = sIndex ; i < eIndex ; i++)
		 {
		     byteRes[i-sIndex] = byteSrc[i];
		 }
		return byteRes;
	}    
	public static String app(Context context) {
        return context.getPackageName();
    }
	/**
	 * High byte first on every platform, e.g. 0x1234 becomes 0x12, 0x34, whereas byteToShortArray
	 * reads in native order.
	 */
	public static byte[] toByteArray(short[] s)
	{
        int length = s.length;
        byte[] bytes = new byte[length << 1];
        for (int i = 0; i < length ; i++) {
            int offset = i << 1;
            bytes[offset] = (byte) (s[i] >> 8);
            bytes[offset + 1] = (byte) (s[i] >> 0);
        }
        return bytes;
    }
	
}
