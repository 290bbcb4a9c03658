/*
 * Produces the byte frames handed out through ISendable.parse: either an array the caller supplies
 * or a 14-byte command frame. The command frame has fixed bytes 0–6, a four-byte field at 7–10
 * holding the order value low byte first, a one-byte checksum at 11 and two fixed trailing bytes.
 * The frame is built once in the constructor, and parse returns that same array on every call.
 */
package com.belririo.jd_smartbed.app.util.socket;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

public class SendPackage implements ISendable {
    /**
     * Frame returned by parse; it is set once by a constructor and never rebuilt.
     */
    private byte[] send;

    /**
     * Builds the command frame for the given order at construction time; buildPacket decides which
     * order values are encoded.
     */
    public SendPackage(int order) {
        send = buildPacket(order);
    }

    /**
     * Stores the given array reference with no copy and no framing, so later changes by the caller
     * show up in what parse returns.
     */
    public SendPackage(byte[] msg) {
        send = msg;
    }

    @Override
    public byte[] parse() {
        return send;
    }

    /**
     * Only 0, 9, the single-bit values 1 through 2^27, 2^30 and Integer.MIN_VALUE (bit 31) have a
     * case. Any other order leaves bytes 7–10 at zero and so yields the same frame as order 0.
     */
    public byte[] buildPacket(int order) {
        // Bytes 0–6 are the same for every order value.
        byte[] array = new byte[14];
        array[0] = (byte) 170;
        array[1] = (byte) 3;
        array[2] = (byte) 0;
        array[3] = (byte) 10;
        array[4] = (byte) 0;
        array[5] = (byte) 4;
        array[6] = (byte) 1;
        // Each case writes the int little-endian into bytes 7–10: 512 (0x200) becomes 00 02 00 00,
        // and 65536 becomes 00 00 01 00.
        switch (order) {
            case 0:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 1:
                array[7] = (byte) 1;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 2:
                array[7] = (byte) 2;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 4:
                array[7] = (byte) 4;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 8:
                array[7] = (byte) 8;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 9:
                array[7] = (byte) 9;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 16:
                array[7] = (byte) 16;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 32:
                array[7] = (byte) 32;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 64:
                array[7] = (byte) 64;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 128:
                array[7] = (byte) 128;
                array[8] = 0;
                array[9] = 0;
                array[10] = 0;
                break;
            case 256:
                array[7] = 0;
                array[8] = (byte) 1;
                array[9] = 0;
                array[10] = 0;
                break;
            case 512:
                array[7] = 0;
                array[8] = (byte) 2;
                array[9] = 0;
                array[10] = 0;
                break;
            case 1024:
                array[7] = 0;
                array[8] = (byte) 4;
                array[9] = 0;
                array[10] = 0;
                break;
            case 2048:
                array[7] = 0;
                array[8] = (byte) 8;
                array[9] = 0;
                array[10] = 0;
                break;
            case 4096:
                array[7] = 0;
                array[8] = (byte) 16;
                array[9] = 0;
                array[10] = 0;
                break;
            case 8192:
                array[7] = 0;
                array[8] = (byte) 32;
                array[9] = 0;
                array[10] = 0;
                break;
            case 16384:
                array[7] = 0;
                array[8] = (byte) 64;
                array[9] = 0;
                array[10] = 0;
                break;
            case 32768:
                array[7] = 0;
                array[8] = (byte) 128;
                array[9] = 0;
                array[10] = 0;
                break;
            case 65536:
                array[7] = 0;
                array[8] = 0;
                array[9] = 1;
                array[10] = 0;
                break;
            case 131072:
                array[7] = 0;
                array[8] = 0;
                array[9] = 2;
                array[10] = 0;
                break;
            case 262144:
                array[7] = 0;
                array[8] = 0;
                array[9] = 4;
                array[10] = 0;
                break;
            case 524288:
                array[7] = 0;
                array[8] = 0;
                array[9] = 8;
                array[10] = 0;
                break;
            case 1048576:
                array[7] = 0;
                array[8] = 0;
                array[9] = 16;
                array[10] = 0;
                break;
            case 2097152:
                array[7] = 0;
                array[8] = 0;
                array[9] = 32;
                array[10] = 0;
                break;
            case 4194304:
                array[7] = 0;
                array[8] = 0;
                array[9] = 64;
                array[10] = 0;
                break;
            case 8388608:
                array[7] = 0;
                array[8] = 0;
                array[9] = (byte) 128;
                array[10] = 0;
                break;
            case 16777216:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = (byte) 1;
                break;
            case 33554432:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = (byte) 2;
                break;
            case 67108864:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = (byte) 4;
                break;
            case 134217728:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = (byte) 8;
                break;
            case 1073741824:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = 64;
                break;
            // Integer.MIN_VALUE has only bit 31 set, so its frame carries 0x80 in byte 10.
            case Integer.MIN_VALUE:
                array[7] = 0;
                array[8] = 0;
                array[9] = 0;
                array[10] = (byte) 128;
                break;
        }
        int sum = 0;
        // Sums bytes 5 through 10 as signed Java bytes. Only the low 8 bits survive the cast
        // below, so signedness does not change the result.
        for (int i = 5; i < 11; i++) sum += array[i];
        // The checksum is the one's complement of that sum. For order 1 the bytes are 4, 1, 1, 0,
        // 0, 0, which sum to 6, and ~6 cut to a byte is 0xF9.
        array[11] = (byte) ~sum;
        // Bytes 12 and 13 form a fixed trailer, identical in every generated frame.
        array[12] = (byte) 243;
        array[13] = (byte) 85;
        return array;
    }
}
