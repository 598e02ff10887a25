/*
 * Encoder and decoder for standard Base64 text with '=' padding, working between byte arrays and
 * strings. A static block fills a 128-entry decode table and a 64-entry encode table once. decode
 * removes whitespace, turns each four characters into three bytes and handles padding only in the
 * final quad. encode turns each three bytes into four characters and pads a leftover one or two
 * bytes. Both return null for null input, and decode also returns null for any malformed text.
 */
package com.lanremex.lanremex.me.util;

public final class Base64 {
    private static char padChar;
    /**
     * Indexed by character code below 128; holds the 6-bit value 0–63 for alphabet characters and
     * -1 for every other code, including padChar and whitespace.
     */
    private static byte[] decodeTable;
    /**
     * Inverse of decodeTable: the index is the 6-bit value and the entry is the character written
     * for it.
     */
    private static char[] encodeTable;

    static {
        padChar = '=';
        int i;
        decodeTable = new byte[0x80];
        encodeTable = new char[0x40];
        // Every code starts out invalid, so only the entries filled below are accepted.
        for (i = 0; i < 0x80; i++) {
            decodeTable[i] = (byte) -1;
        }
        // Three runs of consecutive codes take the values 0–25, 26–51 and 52–61; two single codes
        // then take 62 and 63.
        for (i = 0x5a; i >= 0x41; i--) {
            decodeTable[i] = (byte) (i - 0x41);
        }
        for (i = 0x7a; i >= 0x61; i--) {
            decodeTable[i] = (byte) ((i - 0x61) + 0x1a);
        }
        for (i = 0x39; i >= 0x30; i--) {
            decodeTable[i] = (byte) ((i - 0x30) + 0x34);
        }
        decodeTable[0x2b] = (byte) 0x3e;
        decodeTable[0x2f] = (byte) 0x3f;
        // Fills the encode table with the same mapping in reverse, so encodeTable[decodeTable[c]]
        // == c for every accepted c.
        for (i = 0; i <= 0x19; i++) {
            encodeTable[i] = (char) (i + 0x41);
        }
        i = 0x1a;
        int j = 0;
        while (i <= 0x33) {
            encodeTable[i] = (char) (j + 0x61);
            i++;
            j++;
        }
        i = 0x34;
        j = 0;
        while (i <= 0x3d) {
            encodeTable[i] = (char) (j + 0x30);
            i++;
            j++;
        }
        encodeTable[0x3e] = (char) 0x2b;
        encodeTable[0x3f] = (char) 0x2f;
    }

    public static byte[] decode(String str) {
        byte[] output = null;
        if (str != null) {
            char[] buf = str.toCharArray();
            // Whitespace is removed in place before the length check, so line-wrapped input still
            // decodes; afterwards only the first len entries of buf are valid.
            int len = stripWhitespace(buf);
            // A length that isn't a multiple of four yields null; an empty or all-whitespace
            // string gives zero quads and an empty array.
            if (len % 4 == 0) {
                int quads = len / 4;
                if (quads != 0) {
                    // tmp is sized for input without padding; for example, 8 characters give 2
                    // quads and 6 bytes.
                    byte[] tmp = new byte[quads * 3];
                    int charIndex = 0;
                    int outIndex = 0;
                    int quad;
                    // Every quad except the last must be four alphabet characters; padChar has no
                    // table entry, so padding before the final quad makes decode return null.
                    for (quad = 0; quad < quads - 1; quad++) {
                        char c1 = buf[charIndex++];
                        if (!isBase64Char(c1)) {
                            return output;
                        }
                        char c2 = buf[charIndex++];
                        if (!isBase64Char(c2)) {
                            return output;
                        }
                        char c3 = buf[charIndex++];
                        if (!isBase64Char(c3)) {
                            return output;
                        }
                        char c4 = buf[charIndex++];
                        if (!isBase64Char(c4)) {
                            return output;
                        }
                        byte b1 = decodeTable[c1];
                        byte b2 = decodeTable[c2];
                        byte b3 = decodeTable[c3];
                        byte b4 = decodeTable[c4];
                        // Rebuilds 24 bits from four 6-bit values: 6+2 bits, then 4+4, then 2+6.
                        // The values are 0–63, so the right shifts bring in no sign bits.
                        tmp[outIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
                        tmp[outIndex++] = (byte) ((b2 & 15) << 4 | (b3 >> 2) & 15);
                        tmp[outIndex++] = (byte) ((b3 << 6) | b4);
                    }
                    // the last quad may carry padding
                    char d1 = buf[charIndex++];
                    // After the loop, quad equals quads - 1 and outIndex equals quad * 3, the
                    // number of bytes already written.
                    if (isBase64Char(d1)) {
                        char d2 = buf[charIndex++];
                        if (isBase64Char(d2)) {
                            byte b1 = decodeTable[d1];
                            byte b2 = decodeTable[d2];
                            char d3 = buf[charIndex++];
                            char d4 = buf[charIndex++];
                            // Four alphabet characters: tmp is already exactly quads * 3 bytes
                            // long and is returned as it is.
                            if (isBase64Char(d3) && isBase64Char(d4)) {
                                byte b3 = decodeTable[d3];
                                byte b4 = decodeTable[d4];
                                tmp[outIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
                                tmp[outIndex++] = (byte) ((b2 & 15) << 4 | (b3 >> 2) & 15);
                                tmp[outIndex] = (byte) ((b3 << 6) | b4);
                                return tmp;
                            }
                            // Two pads carry one byte, and the 4 low bits of b2 must be zero,
                            // otherwise null is returned; 8 characters ending in two pads give 1 *
                            // 3 + 1 = 4 bytes.
                            if (isPadding(d3) && isPadding(d4)) {
                                if ((b2 & 15) == 0) {
                                    output = new byte[quad * 3 + 1];
                                    System.arraycopy(tmp, 0, output, 0, quad * 3);
                                    output[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                                }
                                return output;
                            }
                            // One pad carries two bytes and needs the 2 low bits of b3 to be zero;
                            // a pad followed by an alphabet character, or any other mix, ends in
                            // null.
                            if (!isPadding(d3) && isPadding(d4)) {
                                byte b3 = decodeTable[d3];
                                if ((b3 & 3) == 0) {
                                    output = new byte[quad * 3 + 2];
                                    System.arraycopy(tmp, 0, output, 0, quad * 3);
                                    output[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
                                    output[outIndex + 1] = (byte) ((b2 & 15) << 4 | (b3 >> 2) & 15);
                                    return output;
                                }
                            }
                            return output;
                        }
                    }
                    return output;
                }
                // Reached only when quads is zero.
                output = new byte[0];
            }
        }
        return output;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // bitCount % 24 is 0, 8 or 16, meaning zero, one or two bytes are left after the full
        // groups; for 5 bytes that is 40 bits, n = 1 and modulus 16, so 8 characters are
        // allocated.
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        int modulus = bitCount % 24;
        int n = bitCount / 24;
        char[] out = new char[((modulus != 0 ? n + 1 : n) * 4)];
        int i = 0;
        int idx = 0;
        int group = 0;
        while (group < n) {
            byte b0 = data[i++];
            byte b1 = data[i++];
            byte b2 = data[i++];
            // l0, l1 and l2 keep the low 2, 4 and 6 bits that go into the next character.
            byte l0 = (byte) (b0 & 3);
            byte l1 = (byte) (b1 & 15);
            byte l2 = (byte) (b2 & 63);
            // right shifts of negative bytes drop the sign-extended high bits
            byte h0 = (b0 & 128) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 192);
            byte h1 = (b1 & 128) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 240);
            byte h2 = (b2 & 128) == 0 ? (byte) (b2 >> 6) : (byte) ((b2 >> 6) ^ 252);
            out[idx++] = encodeTable[h0];
            out[idx++] = encodeTable[(l0 << 4) | h1];
            out[idx++] = encodeTable[(l1 << 2) | h2];
            out[idx++] = encodeTable[l2];
            group++;
        }
        // One byte left: its 8 bits fill two characters (6 bits, then 2 bits shifted up past four
        // zero bits), followed by two pads.
        if (modulus == 8) {
            byte b0 = data[i];
            byte l0 = (byte) (b0 & 3);
            byte h0 = (b0 & 128) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 192);
            out[idx++] = encodeTable[h0];
            out[idx++] = encodeTable[l0 << 4];
            out[idx++] = padChar;
            out[idx] = padChar;
        } else if (modulus == 16) {
            byte b0 = data[i];
            byte b1 = data[i + 1];
            byte l0 = (byte) (b0 & 3);
            byte l1 = (byte) (b1 & 15);
            byte h0 = (b0 & 128) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 192);
            byte h1 = (b1 & 128) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 240);
            out[idx++] = encodeTable[h0];
            out[idx++] = encodeTable[(l0 << 4) | h1];
            out[idx++] = encodeTable[l1 << 2];
            out[idx] = padChar;
        }
        return new String(out);
    }

    private static boolean isBase64Char(char c) {
        // The bound check keeps non-ASCII characters from indexing past the 128-entry table.
        return c < '\u0080' && decodeTable[c] != -1;
    }

    private static boolean isPadding(char c) {
        return c == padChar;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     * Moves non-whitespace characters to the front of the array in their original order and
     * returns how many were kept; entries past that count keep stale characters.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int index = 0;
        int loops = data.length;
        int i = 0;
        while (i < loops) {
            int index2;
            if (isWhitespace(data[i])) {
                index2 = index;
            } else {
                index2 = index + 1;
                data[index] = data[i];
            }
            i++;
            index = index2;
        }
        return index;
    }
}
