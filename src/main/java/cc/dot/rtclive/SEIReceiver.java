/*
 * Reads timestamps from SEI payloads and uses them to compute a wall-clock time for each video
 * frame. onSei removes emulation-prevention bytes, reads a big-endian 64-bit millisecond timestamp
 * at offset 18, and reads an RTP timestamp from the last four raw bytes. It flags the SEI as too
 * old when it lags local time, corrected by the server offset, by 2000 ms or more. videoOnFrame
 * then extrapolates curSEITimestamp from that latest pair.
 */
package cc.dot.rtclive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.webrtc.SEISink;

public class SEIReceiver implements SEISink {
    public RtcMediaPlayer mRtcMediaPlayer;
    public long curSEITimestamp;

    /**
     * Both stay -1 until an SEI is parsed; videoOnFrame treats an RTP value of -1 as no SEI seen.
     */
    public long seiTimestampCallback = -1;
    public long rtpTimestampCallback = -1;
    public enum SEIMode {
        NONE,
        SEI_TOO_OLD,
        NORMAL
    }

    public SEIMode mSEIMode = SEIMode.NONE;

    // Removes emulation prevention bytes (0x03 following 0x00 0x00).
    private byte [] parseSEI(byte[] bytes) {
        int length = bytes.length;
        if (length < 3) {
            return bytes;
        }
        byte [] tmpBytes = new byte[length];
        int pos = 2;
        byte first = bytes[0];
        tmpBytes[0] = first;
        byte second = bytes[1];
        tmpBytes[1] = second;

        for (int i = 2; i < length; i++) {
            byte temp = bytes[i];
            // The zero history follows input bytes, including dropped ones: 00 00 03 00 00 03 01
            // becomes 00 00 00 00 01.
            if (temp != 3 || first != 0 || second != 0) {
                tmpBytes[pos] = temp;
                pos++;

            }
            first = second;
            second = temp;
        }

        byte[] data = new byte[pos];
        System.arraycopy(tmpBytes, 0, data, 0, pos);
        return data;
    }

    @Override
    public void onSei(byte[] bytes) {
        // Needs at least four bytes because the last four raw bytes are read as the RTP timestamp.
        if (bytes == null || bytes.length < 4) {
            return;
        }
        byte[] seiContent =  parseSEI(bytes);
        // The unescaped payload must hold 26 bytes so the 8-byte timestamp at offset 18 fits.
        if (seiContent.length < 18 + 8) {
            return;
        }
        seiTimestampCallback = longFrom8Bytes(seiContent,18,false);
        byte[] rtpTimestampBytes = new byte[8];
        // The raw bytes, not the unescaped ones, fill the low half of an 8-byte big-endian buffer,
        // so the result is unsigned, from 0 to 4294967295.
        rtpTimestampBytes[4] = bytes[bytes.length-4];
        rtpTimestampBytes[5] = bytes[bytes.length-3];
        rtpTimestampBytes[6] = bytes[bytes.length-2];
        rtpTimestampBytes[7] = bytes[bytes.length-1];
        rtpTimestampCallback = bytesToLong(rtpTimestampBytes);
        long seiTimestamp = seiTimestampCallback;

        // Example: a time of 10000, an offset of 500 and an SEI time of 7000 give 2500, which is
        // at least 2000, so the mode becomes SEI_TOO_OLD.
        if (getCurTime() - mRtcMediaPlayer.mServerOffset - seiTimestamp >= 2000) {
            mSEIMode = SEIMode.SEI_TOO_OLD;
        } else {
            mSEIMode = SEIMode.NORMAL;
        }

    }

    /**
     * The timestamp argument is not used. Example: SEI time 1000000 and an RTP delta of 9000 give
     * 1000100.
     */
    public void videoOnFrame(long timestamp,long rtpTimestamp) {
        if (rtpTimestampCallback == -1) {
            curSEITimestamp = -1;
        } else {
            // RTP video clock runs at 90 kHz, so dividing by 90 yields milliseconds.
            curSEITimestamp = seiTimestampCallback +  ( rtpTimestamp - rtpTimestampCallback ) / 90;
        }
    }

   private long getCurTime() {
        return System.currentTimeMillis();
   }



    private static long longFrom8Bytes(byte[] input, int offset, boolean littleEndian) {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            int shift = (littleEndian ? i : (7 - i)) << 3;
            // The mask discards sign extension: byte 0xFF at i=7 in big-endian order contributes
            // 0xFF, not -1.
            value |= ((long) 0xff << shift) & ((long) input[offset + i] << shift);
        }
        return value;
    }

    /**
     * Reads the first 8 bytes as one big-endian long; the array must hold at least 8 bytes.
     */
    public static long bytesToLong(byte[] buf) {
        ByteBuffer buffer = ByteBuffer.wrap(buf, 0, 8);
        buffer.order(ByteOrder.BIG_ENDIAN);
        return  buffer.getLong();
    }

}
