/*
 * Builds fixed-layout byte frames for a socket connection and hands them to the transport through
 * ISendable.parse, which returns whatever array a constructor stored. The single-int constructors
 * go through buildInstruct, which emits a 14-byte frame carrying a 32-bit command value. The
 * four-int constructor goes through snore, which emits a 12-byte frame carrying a mode byte and a
 * level byte. The byte-array constructor passes a prebuilt frame through unchanged. Both builders
 * start with 0xAA, end with 0x55 and place a one-byte inverted sum just before the trailer, but
 * they sum different index ranges.
 */
package com.belririo.jd_smartbed.util.socket2;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

public class SendPackage implements ISendable {

    /**
     * Frame returned by parse, assigned once in a constructor. It is handed out as is, so changes
     * a receiver makes to the array show up in later parse calls.
     */
    private byte[] send;

    public SendPackage(int value) {
        send = buildInstruct(value);
    }

    public SendPackage(int value, int value2) {
        send = buildInstruct(value);
    }

    /**
     * Only type 1 is handled, building a snore frame from decibels, mode and decibelsV.
     */
    public SendPackage(int decibels, int mode, int decibelsV, int type) {
        if (1 == type) {
            send = snore(decibels, mode, decibelsV);
        }
    }

    /**
     * Stores the caller's array itself, so parse returns that same array object.
     */
    public SendPackage(byte[] arr) {
        send = arr;
    }

    /**
     * Called by the socket library to get the bytes to write. It builds nothing; it returns the
     * frame prepared in the constructor.
     */
    @Override
    public byte[] parse() {
        return send;
    }

    /**
     * Layout is 0xAA, fixed bytes at 1..6, mode at 7, a zero at 8, decibelsV at 9, the checksum at
     * 10 and 0x55 at 11. mode and decibelsV are cast to byte, so only their low 8 bits survive;
     * for example, 300 becomes 0x2C.
     */
    private byte[] snore(int decibels, int mode, int decibelsV) {
        byte[] bytes = new byte[12];
        bytes[0] = (byte) 0xAA;//包头
        bytes[1] = (byte) 0x04;//命令UI
        bytes[2] = (byte) 0x01;//索引
        bytes[3] = (byte) 0x08;
        bytes[4] = (byte) 0x00;
        if (decibels == 0) {
            bytes[5] = (byte) 0x00;
            bytes[6] = (byte) 0x00;
        }
        bytes[5] = (byte) 0x84;
        bytes[6] = (byte) 0x03;
        bytes[7] = (byte) mode;
        bytes[8] = (byte) 0x00;
        bytes[9] = (byte) decibelsV;
        // The checksum is the bitwise NOT of the sum of bytes 1 through 9, keeping the low byte;
        // the header and the checksum slot are left out. Java bytes are signed, but the low 8 bits
        // of the sum match unsigned addition. Example: mode 1 and decibelsV 50 give
        // 4+1+8+0+132+3+1+0+50 = 199 = 0xC7, so bytes[10] is 0x38.
        int sum = 0;
        for (int i = 1; i < bytes.length - 2; i++) {
            sum = sum + bytes[i];
        }
        bytes[10] = (byte) ~sum;//校验和
        bytes[11] = (byte) 0x55;//包尾

        return bytes;
    }

    /**
     * 构建指令
     *
     * @param value 指令数值
     */
    public byte[] buildInstruct(int value) {
        // Bytes 7..10 start at zero from the array allocation and stay zero unless a case below
        // writes them.
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAA;//包头
        bytes[1] = (byte) 0x03;//命令UI
        bytes[2] = (byte) 0x00;//索引
        bytes[3] = (byte) 0x0A;//数据域长度
        bytes[4] = (byte) 0x00;
        bytes[5] = (byte) 0x04;//数据类型
        bytes[6] = (byte) 0x01;//遥控指令个数

        // 指令数值按小端序写入 bytes[7]..bytes[10]
        switch (value) {
            // Each case matches 0 or a single-bit value and writes the one byte holding that bit.
            // A value with more than one bit set, such as 0x03, matches no case and leaves the
            // command field all zero.
            case 0:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x01:
                bytes[7] = (byte) 0x01;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x02:
                bytes[7] = (byte) 0x02;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x04:
                bytes[7] = (byte) 0x04;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x08:
                bytes[7] = (byte) 0x08;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x09:
                bytes[7] = (byte) 0x09;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x10:
                bytes[7] = (byte) 0x10;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x20:
                bytes[7] = (byte) 0x20;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x40:
                bytes[7] = (byte) 0x40;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x80:
                bytes[7] = (byte) 0x80;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x100:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x01;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x200:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x02;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x400:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x04;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x800:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x08;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x1000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x10;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x2000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x20;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x4000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x40;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;
            case 0x8000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x80;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x00;
                break;

            case 0x10000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x01;
                bytes[10] = (byte) 0x00;
                break;
            case 0x20000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x02;
                bytes[10] = (byte) 0x00;
                break;
            case 0x40000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x04;
                bytes[10] = (byte) 0x00;
                break;
            case 0x80000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x08;
                bytes[10] = (byte) 0x00;
                break;
            case 0x100000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x10;
                bytes[10] = (byte) 0x00;
                break;
            case 0x200000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x20;
                bytes[10] = (byte) 0x00;
                break;
            case 0x400000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x40;
                bytes[10] = (byte) 0x00;
                break;
            case 0x800000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x80;
                bytes[10] = (byte) 0x00;
                break;

            case 0x1000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x01;
                break;
            case 0x2000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x02;
                break;
            case 0x4000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x04;
                break;
            case 0x8000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x08;
                break;
            case 0x40000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x40;
                break;
            // As an int literal, 0x80000000 is Integer.MIN_VALUE, so the caller must pass that
            // negative int (for example 1 << 31) to reach this case.
            case 0x80000000:
                bytes[7] = (byte) 0x00;
                bytes[8] = (byte) 0x00;
                bytes[9] = (byte) 0x00;
                bytes[10] = (byte) 0x80;
                break;
        }
        // The checksum covers bytes 5 through 10 only, because the loop stops before index 11.
        // Example: value 0x01 sums 0x04+0x01+0x01 = 6, and ~6 as a byte is 0xF9. Value 0x80 adds
        // the signed byte -128, giving -123, whose NOT is 122 = 0x7A; this equals inverting the
        // unsigned sum 0x85.
        int sum = 0;
        for (int i = 5; i < bytes.length - 3; i++) {
            sum = sum + bytes[i];
        }
        bytes[11] = (byte) ~sum;//校验和
        // Unlike snore, this frame ends with a two-byte trailer, so the checksum sits at length-3
        // rather than length-2.
        bytes[12] = (byte) 0xF3;//包尾
        bytes[13] = (byte) 0x55;//包尾
        return bytes;
    }
}
