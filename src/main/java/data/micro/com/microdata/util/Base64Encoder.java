/*
 * Turns a byte array into standard Base64 text with "=" padding. A static block fills a 64-entry
 * encode table and a 128-entry decode table. In those tables, A–Z map to 0–25, a–z to 26–51, 0–9
 * to 52–61, and "+" and "/" to 62 and 63. encode takes the input three bytes at a time and writes
 * four characters per group, then handles the one or two leftover bytes with padding.
 */
package data.micro.com.microdata.util;

/**
 * Base64 code utility class.
 * 
 */
public final class Base64Encoder {
  private static char PAD = '=';

  private static byte[] decodeTable = new byte[128];

  private static char[] encodeTable = new char[64];

  static {
    for (int i = 0; i < decodeTable.length; i++) {
      // Every ASCII code starts as -1, so characters outside the alphabet stay marked after the
      // ranges below are filled in.
      decodeTable[i] = -1;
    }

    for (int i = 'Z'; i >= 'A'; i--) {
      decodeTable[i] = (byte) (i - 'A');
    }

    for (int i = 'z'; i >= 'a'; i--) {
      decodeTable[i] = (byte) (i - 'a' + 26);
    }

    for (int i = '9'; i >= '0'; i--) {
      decodeTable[i] = (byte) (i - '0' + 52);
    }

    decodeTable['+'] = 62;
    decodeTable['/'] = 63;

    for (int i = 'A', val = 0; i <= 'Z'; i++, val++) {
      encodeTable[val] = (char) i;
    }

    for (int i = 'a', val = 26; i <= 'z'; i++, val++) {
      encodeTable[val] = (char) i;
    }

    for (int i = '0', val = 52; i <= '9'; i++, val++) {
      encodeTable[val] = (char) i;
    }

    encodeTable[62] = '+';
    encodeTable[63] = '/';
  }

  /**
   * Encode bits to string.
   * 
   * @param data
   *            data stream to be coded
   * @return a coded string
   */
  public static String encode(final byte[] data) {
    if (null == data) {
      return null;
    } else if (data.length * 8 == 0) {
      return "";
    }
    char[] out;
    // Only 0, 8 or 16 bits can be left over. For example, 4 bytes give 32 bits, which is one full
    // group with a residue of 8, so the output has 8 characters.
    int residue = (data.length * 8) % 24;
    int lvi_Len = data.length * 8 / 24;
    if (residue != 0) {
      out = new char[(lvi_Len + 1) * 4];
    } else {
      out = new char[lvi_Len * 4];
    }

    int c, c1, c2;
    int i = 0;
    int index = 0;
    for (int group = 0; group < lvi_Len; group++) {
      c = data[i++];
      c1 = data[i++];
      c2 = data[i++];
      // The 24 bits of the group are cut into four 6-bit indexes. Masking with 0x3f and 0xf
      // removes the sign bits that Java's signed bytes carry into the shifts.
      int b1 = (c >> 2) & 0x3f;
      int b2 = ((c << 4) | (c1 >> 4 & 0xf)) & 0x3f;
      int b3 = ((c1 << 2) | (c2 >> 6 & 0x3)) & 0x3f;
      int b4 = c2 & 0x3f;
      out[index++] = encodeTable[b1];
      out[index++] = encodeTable[b2];
      out[index++] = encodeTable[b3];
      out[index++] = encodeTable[b4];
    }
    // A single leftover byte gives two characters from its 8 bits, with the low 4 bits shifted up
    // and padded with zeros, followed by "==".
    if (residue == 8) {
      c = data[i];
      c1 = (c << 4) & 0x3f;
      out[index++] = encodeTable[((c >> 2) & 0x3f)];
      out[index++] = encodeTable[c1];
      // Each index++ in this chained assignment runs in turn, so the two final slots both receive
      // PAD.
      out[index++] = out[index++] = PAD;
    } else if (residue == 16) {
      c = data[i];
      c1 = data[++i];
      c2 = (c1 << 2) & 0x3f;
      out[index++] = encodeTable[(c >> 2) & 0x3f];
      out[index++] = encodeTable[((c << 4) & 0x3f) | ((c1 >> 4) & 0xf)];
      out[index++] = encodeTable[c2];
      out[index++] = PAD;
    }
    return new String(out);
  }
}
