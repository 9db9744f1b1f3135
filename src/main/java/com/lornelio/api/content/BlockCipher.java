/*
 * Checks that a key is exactly 16 bytes and keeps that same array. Also offers a static reader
 * that assembles bytes into a long in big-endian order.
 */
package com.lornelio.api.content;

import java.util.Random;

public class BlockCipher {
    private int position;
    private byte[] workBuffer;
    private byte[] inputBuffer;
    private byte[] outputBuffer;
    private byte[] key;
    private boolean initialized = false;
    private static Random random = new Random();
    private int blockSize;
    private int bufferLength;
    private int inputOffset;
    private int outputOffset;

    public BlockCipher(byte key[]) {
	    if (key == null || key.length != 16) {
	        throw new IllegalArgumentException("Key length must be 16!");
	    } else {
	        initialized = true;
	        this.key = key;
	    }
	    return;
    }
    
	  /**
	   * With size 8 or less the outer loop runs once; for example, bytes 0x01,0x02 give 0x0102. A
	   * larger size reads more bytes, and only the last eight survive the shifts.
	   */
	  public static long readBigEndianLong(byte input[], int offset, int size)
	  {
	      long value = 0L;
	      if(size > 0)
	      {
	          for(int end = offset + Math.min(size, 8); end <= offset + size; end++)
	          {
	              value = 0L;
	              for(int i = offset; i < end; i++)
	                  value = value << 8 | (long)(input[i] & 0xff);

	          }
	      }
	      return value >>> 32 | value & -1L;
	  }    
}
