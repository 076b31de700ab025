/*
 * Provides static byte-order helpers, a byte-range compare, three block hashes (MD5, SHA-1 and
 * SHA-256) and a decoder that packs a string's 7-bit characters into bytes. Each hash shares one
 * calling pattern: its init method creates or resets an int array that holds the chaining words
 * followed by a running byte count. Calls with a null digest fold whole 64-byte blocks into that
 * array. A last call with a digest buffer pads the message, appends its bit length and writes the
 * result. A state array longer than the init size also serves as the hash's working buffer, so no
 * buffer is allocated per call.
 */
package com.ibm.mobileservices.isync;

/**
 * Has only static members, so all hashing progress lives in the int arrays that callers pass in
 * and keep between calls.
 */
final class CL {
    public static final String VERSION = "CryptoLite 2.06 (May01C) - jdoe";

    // Compares length bytes of both arrays starting at the given offsets.
    static boolean cmp(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        // The counter is decremented before each test, so a length of zero returns true without
        // touching either array; the offsets advance even on the mismatching pair, but they are
        // locals and nothing reads them afterwards.
        while (--length >= 0 && first[firstOffset++] == second[secondOffset++]) {
        }
        // The count only drops below zero when every pair matched; for example, length 3 with a
        // mismatch at the first pair stops with length 2 and returns false.
        return length < 0;
    }

    // Reads count bytes as a big-endian integer.
    static int msbf(byte[] data, int offset, int count) {
        // Count must be 1 to 4, because Java masks int shift distances to five bits and the
        // do-while runs once even for zero. For example, bytes 0x12 0x34 with count 2 give 0x12 <<
        // 8 and then 0x34 << 0, which is 0x1234.
        int result = 0;
        do {
            int next = offset + 1;
            result |= (data[offset] & 255) << (count - 1) * 8;
            count += -1;
            offset = next;
        }
        while(count > 0);

        return result;
    }

    /**
     * Returns an unsigned value from 0 to 65535, because both bytes are masked before being
     * combined.
     */
    static int msbf2(byte[] data, int offset) {
        return ((data[offset] & 255) << 8) + (data[offset + 1] & 255);
    }

    // Writes the low count bytes of value in big-endian order.
    static void msbf(int value, byte[] data, int offset, int count) {
        // Walks forward through the array while the shift falls from (count-1)*8 to 0. For
        // example, value 0x1234 with count 2 writes 0x12 and then 0x34; bits above the low count
        // bytes are dropped.
        do {
            int remaining = count + -1;
            int next = offset + 1;
            data[offset] = ((byte)(value >>> (remaining * 8)));
            count = remaining;
            offset = next;
        }
        while(count > 0);
    }

    /**
     * Writes big-endian; the SHA-1 and SHA-256 digests are emitted through this method.
     */
    static void msbf4(int value, byte[] data, int offset) {
        data[offset] = ((byte)(value >>> 24));
        data[offset + 1] = ((byte)(value >>> 16));
        data[offset + 2] = ((byte)(value >>> 8));
        data[offset + 3] = ((byte)value);
    }

    /**
     * Only the low 16 bits of value are stored; higher bits are dropped by the shift and the byte
     * casts.
     */
    static void msbf2(int value, byte[] data, int offset) {
        data[offset] = ((byte)(value >>> 8));
        data[offset + 1] = ((byte)value);
    }

    // Reads count bytes as a little-endian integer.
    static int lsbf(byte[] data, int offset, int count) {
        int result = 0;
        // Reads from the highest-addressed byte down, giving it the largest shift. For example,
        // bytes 0x34 0x12 with count 2 take 0x12 << 8 and then 0x34, which is 0x1234. Like msbf,
        // count must be 1 to 4.
        do {
            int remaining = count + -1;
            result |= (data[offset + remaining] & 255) << (count - 1) * 8;
            count = remaining;
        }
        while(count > 0);

        return result;
    }

    static int lsbf4(byte[] data, int offset) {
        // The last byte needs no mask, because shifting the sign-extended int left by 24 discards
        // every copied sign bit.
        return (data[offset] & 255) + ((data[offset + 1] & 255) << 8) + ((data[offset + 2] & 255) << 16) + (data[offset + 3] << 24);
    }

    /**
     * Writes little-endian; MD5 uses this both to emit its digest and, through lsbf4 reads, to
     * load its message words.
     */
    static void lsbf4(int value, byte[] data, int offset) {
        data[offset] = ((byte)value);
        data[offset + 1] = ((byte)(value >>> 8));
        data[offset + 2] = ((byte)(value >>> 16));
        data[offset + 3] = ((byte)(value >>> 24));
    }

    static void lsbf2(int value, byte[] data, int offset) {
        data[offset] = ((byte)value);
        data[offset + 1] = ((byte)(value >>> 8));
    }

    // MD5 round steps: rotate (a + f(b, c, d) + word + constant) left by shift, then add b.
    private static int FF(int a, int b, int c, int d, int word, int shift, int backShift, int constant) {
        // The compound assignment sits inside the expression on purpose: Java evaluates the left
        // operand of | first, so a >>> backShift sees the updated sum. Every call passes backShift
        // as 32 - shift, so the two halves form a left rotation.
        return ((a += (b & c | ~b & d) + word + constant) << shift | a >>> backShift) + b;
    }

    /**
     * Uses d to choose between b and c bitwise, where FF uses b to choose between c and d.
     */
    private static int GG(int a, int b, int c, int d, int word, int shift, int backShift, int constant) {
        return ((a += (b & d | c & ~d) + word + constant) << shift | a >>> backShift) + b;
    }

    /**
     * Uses the parity (XOR) of b, c and d; otherwise it follows the same rotate-and-add shape as
     * FF.
     */
    private static int HH(int a, int b, int c, int d, int word, int shift, int backShift, int constant) {
        return ((a += (b ^ c ^ d) + word + constant) << shift | a >>> backShift) + b;
    }

    /**
     * Mixes c with (b OR NOT d) by XOR; this is the last of the four round functions.
     */
    private static int II(int a, int b, int c, int d, int word, int shift, int backShift, int constant) {
        return ((a += (c ^ (b | ~d)) + word + constant) << shift | a >>> backShift) + b;
    }

    /**
     * Indices 0 to 3 hold the chaining words and index 4 holds the byte count. A five-element
     * array makes md5 allocate a 21-int block on every call, while a caller-supplied array of 21
     * or more lets md5 reuse indices 5 to 20 as its block buffer.
     */
    static int[] md5Init(int[] state) {
        int[] result;
        if(state == null) {
            result = new int[5];
        }
        else {
            result = state;
        }

        result[0] = 1732584193;
        result[1] = -271733879;
        result[2] = -1732584194;
        result[3] = 271733878;
        result[4] = 0;
        return result;
    }

    // Feeds data into MD5; with a null digest the running state is stored back into state.
    static void md5(int[] state, byte[] data, int offset, int length, byte[] digest, int digestOffset) {
        // Only whole 4-byte words of this call's data are counted. A trailing partial word is read
        // only by the padding step, so intermediate calls with a null digest must pass multiples
        // of 64 bytes.
        int wordsLeft = length / 4;
        boolean done = false;
        boolean padded = false;
        int hashA;
        int hashB;
        int hashC;
        int hashD;
        if(state != null) {
            hashA = state[0];
            hashB = state[1];
            hashC = state[2];
            hashD = state[3];
            // The length becomes the running total, so the tail and the bit length below cover the
            // whole message rather than only this call.
            length += state[4];
        }
        else {
            hashA = 1732584193;
            hashB = -271733879;
            hashC = -1732584194;
            hashD = 271733878;
        }

        int[] block;
        // Indices 0 to 4 of the shared array are read into locals above before this alias exists,
        // so using the array as the block buffer does not disturb the saved state until it is
        // written back.
        if((state == null) || (state.length < 21)) {
            block = new int[21];
        }
        else {
            block = state;
        }

        do {
            int index = 5;
            // Loads up to 16 little-endian words into block indices 5 to 20, consuming data from
            // the advancing offset.
            while((index < 21) && (wordsLeft > 0)) {
                block[index++] = lsbf4(data, offset);
                wordsLeft--;
                offset += 4;
            }

            // A short block in streaming mode is left unhashed. Its words stay in the buffer but
            // do not count as processed, apart from the byte total.
            if(index < 21) {
                if(digest == null) {
                    break;
                }
                if(!padded) {
                    int tail = length % 4;
                    // Puts the 0x80 marker byte right after the tail bytes in little-endian order.
                    // For example, with tail 2, bytes b0 b1 become 0x0080b1b0; with tail 0, the
                    // marker alone is 0x80.
                    block[index++] = tail == 0 ? 128 : lsbf(data, offset, tail) | 128 << tail * 8;
                    // When the marker lands in the fifteenth word, only one slot is left and the
                    // 64-bit length needs two. That slot is zeroed, this block is compressed, and
                    // a further all-padding block carries the length.
                    if(index == 20) {
                        block[20] = 0;
                    }

                    padded = true;
                }

                // Reached either on the block holding the marker or on the extra block that
                // follows it, where index restarts at 5 and words 5 to 18 are zeroed.
                if(index <= 19) {
                    while(index < 19) {
                        block[index++] = 0;
                    }

                    // Bit length of the message.
                    block[19] = length << 3;
                    // The high word comes second because MD5 stores its length little-endian. For
                    // example, 100 bytes give 800 in block[19] and 0 here.
                    block[20] = length >>> 29;
                    done = true;
                }
            }

            // The chaining values are saved so they can be added back after the 64 steps, as the
            // compression function requires.
            int savedA = hashA;
            int savedB = hashB;
            int savedC = hashC;
            int savedD = hashD;
            int word0 = block[5];
            int word1 = block[6];
            int word2 = block[7];
            int word3 = block[8];
            int word4 = block[9];
            int word5 = block[10];
            int word6 = block[11];
            int word7 = block[12];
            int word8 = block[13];
            int word9 = block[14];
            int word10 = block[15];
            int word11 = block[16];
            int word12 = block[17];
            int word13 = block[18];
            int word14 = block[19];
            int word15 = block[20];

            // Four stages of 16 steps follow. The destination rotates A, D, C, B, and the word
            // order and rotation amounts change per stage; the constants and shifts must stay
            // exactly as listed for standard digests.
            hashA = FF(hashA, hashB, hashC, hashD, word0, 7, 25, -680876936);
            hashD = FF(hashD, hashA, hashB, hashC, word1, 12, 20, -389564586);
            hashC = FF(hashC, hashD, hashA, hashB, word2, 17, 15, 606105819);
            hashB = FF(hashB, hashC, hashD, hashA, word3, 22, 10, -1044525330);
            hashA = FF(hashA, hashB, hashC, hashD, word4, 7, 25, -176418897);
            hashD = FF(hashD, hashA, hashB, hashC, word5, 12, 20, 1200080426);
            hashC = FF(hashC, hashD, hashA, hashB, word6, 17, 15, -1473231341);
            hashB = FF(hashB, hashC, hashD, hashA, word7, 22, 10, -45705983);
            hashA = FF(hashA, hashB, hashC, hashD, word8, 7, 25, 1770035416);
            hashD = FF(hashD, hashA, hashB, hashC, word9, 12, 20, -1958414417);
            hashC = FF(hashC, hashD, hashA, hashB, word10, 17, 15, -42063);
            hashB = FF(hashB, hashC, hashD, hashA, word11, 22, 10, -1990404162);
            hashA = FF(hashA, hashB, hashC, hashD, word12, 7, 25, 1804603682);
            hashD = FF(hashD, hashA, hashB, hashC, word13, 12, 20, -40341101);
            hashC = FF(hashC, hashD, hashA, hashB, word14, 17, 15, -1502002290);
            hashB = FF(hashB, hashC, hashD, hashA, word15, 22, 10, 1236535329);

            hashA = GG(hashA, hashB, hashC, hashD, word1, 5, 27, -165796510);
            hashD = GG(hashD, hashA, hashB, hashC, word6, 9, 23, -1069501632);
            hashC = GG(hashC, hashD, hashA, hashB, word11, 14, 18, 643717713);
            hashB = GG(hashB, hashC, hashD, hashA, word0, 20, 12, -373897302);
            hashA = GG(hashA, hashB, hashC, hashD, word5, 5, 27, -701558691);
            hashD = GG(hashD, hashA, hashB, hashC, word10, 9, 23, 38016083);
            hashC = GG(hashC, hashD, hashA, hashB, word15, 14, 18, -660478335);
            hashB = GG(hashB, hashC, hashD, hashA, word4, 20, 12, -405537848);
            hashA = GG(hashA, hashB, hashC, hashD, word9, 5, 27, 568446438);
            hashD = GG(hashD, hashA, hashB, hashC, word14, 9, 23, -1019803690);
            hashC = GG(hashC, hashD, hashA, hashB, word3, 14, 18, -187363961);
            hashB = GG(hashB, hashC, hashD, hashA, word8, 20, 12, 1163531501);
            hashA = GG(hashA, hashB, hashC, hashD, word13, 5, 27, -1444681467);
            hashD = GG(hashD, hashA, hashB, hashC, word2, 9, 23, -51403784);
            hashC = GG(hashC, hashD, hashA, hashB, word7, 14, 18, 1735328473);
            hashB = GG(hashB, hashC, hashD, hashA, word12, 20, 12, -1926607734);

            hashA = HH(hashA, hashB, hashC, hashD, word5, 4, 28, -378558);
            hashD = HH(hashD, hashA, hashB, hashC, word8, 11, 21, -2022574463);
            hashC = HH(hashC, hashD, hashA, hashB, word11, 16, 16, 1839030562);
            hashB = HH(hashB, hashC, hashD, hashA, word14, 23, 9, -35309556);
            hashA = HH(hashA, hashB, hashC, hashD, word1, 4, 28, -1530992060);
            hashD = HH(hashD, hashA, hashB, hashC, word4, 11, 21, 1272893353);
            hashC = HH(hashC, hashD, hashA, hashB, word7, 16, 16, -155497632);
            hashB = HH(hashB, hashC, hashD, hashA, word10, 23, 9, -1094730640);
            hashA = HH(hashA, hashB, hashC, hashD, word13, 4, 28, 681279174);
            hashD = HH(hashD, hashA, hashB, hashC, word0, 11, 21, -358537222);
            hashC = HH(hashC, hashD, hashA, hashB, word3, 16, 16, -722521979);
            hashB = HH(hashB, hashC, hashD, hashA, word6, 23, 9, 76029189);
            hashA = HH(hashA, hashB, hashC, hashD, word9, 4, 28, -640364487);
            hashD = HH(hashD, hashA, hashB, hashC, word12, 11, 21, -421815835);
            hashC = HH(hashC, hashD, hashA, hashB, word15, 16, 16, 530742520);
            hashB = HH(hashB, hashC, hashD, hashA, word2, 23, 9, -995338651);

            hashA = II(hashA, hashB, hashC, hashD, word0, 6, 26, -198630844);
            hashD = II(hashD, hashA, hashB, hashC, word7, 10, 22, 1126891415);
            hashC = II(hashC, hashD, hashA, hashB, word14, 15, 17, -1416354905);
            hashB = II(hashB, hashC, hashD, hashA, word5, 21, 11, -57434055);
            hashA = II(hashA, hashB, hashC, hashD, word12, 6, 26, 1700485571);
            hashD = II(hashD, hashA, hashB, hashC, word3, 10, 22, -1894986606);
            hashC = II(hashC, hashD, hashA, hashB, word10, 15, 17, -1051523);
            hashB = II(hashB, hashC, hashD, hashA, word1, 21, 11, -2054922799);
            hashA = II(hashA, hashB, hashC, hashD, word8, 6, 26, 1873313359);
            hashD = II(hashD, hashA, hashB, hashC, word15, 10, 22, -30611744);
            hashC = II(hashC, hashD, hashA, hashB, word6, 15, 17, -1560198380);
            hashB = II(hashB, hashC, hashD, hashA, word13, 21, 11, 1309151649);
            hashA = II(hashA, hashB, hashC, hashD, word4, 6, 26, -145523070);
            hashD = II(hashD, hashA, hashB, hashC, word11, 10, 22, -1120210379);
            hashC = II(hashC, hashD, hashA, hashB, word2, 15, 17, 718787259);
            hashB = II(hashB, hashC, hashD, hashA, word9, 21, 11, -343485551);

            // Adding the saved values with wrap-around int arithmetic finishes this block's
            // compression.
            hashA += savedA;
            hashB += savedB;
            hashC += savedC;
            hashD += savedD;
        }
        while(!done);

        // In streaming mode, the chaining words and the running total are written back, so the
        // next call resumes from them.
        if(digest == null) {
            state[0] = hashA;
            state[1] = hashB;
            state[2] = hashC;
            state[3] = hashD;
            state[4] = length;
            return;
        }

        // The digest takes 16 bytes starting at digestOffset, written little-endian word by word.
        lsbf4(hashA, digest, digestOffset);
        lsbf4(hashB, digest, digestOffset + 4);
        lsbf4(hashC, digest, digestOffset + 8);
        lsbf4(hashD, digest, digestOffset + 12);
    }

    /**
     * Indices 0 to 7 hold the chaining words and index 8 holds the byte count. sha256 reuses
     * indices 9 to 72 as its 64-word schedule only when the array has at least 73 elements.
     */
    static int[] sha256Init(int[] state) {
        int[] result;
        if(state == null) {
            result = new int[9];
        }
        else {
            result = state;
        }

        result[0] = 1779033703;
        result[1] = -1150833019;
        result[2] = 1013904242;
        result[3] = -1521486534;
        result[4] = 1359893119;
        result[5] = -1694144372;
        result[6] = 528734635;
        result[7] = 1541459225;
        result[8] = 0;
        return result;
    }

    // Feeds data into SHA-256; with a null digest the running state is stored back into state.
    static void sha256(int[] state, byte[] data, int offset, int length, byte[] digest, int digestOffset) {
        // As in md5, only whole words are counted here, and intermediate streaming calls must
        // supply multiples of 64 bytes.
        int wordsLeft = length / 4;
        boolean done = false;
        boolean padded = false;
        int hashA;
        int hashB;
        int hashC;
        int hashD;
        int hashE;
        int hashF;
        int hashG;
        int hashH;
        if(state != null) {
            hashA = state[0];
            hashB = state[1];
            hashC = state[2];
            hashD = state[3];
            hashE = state[4];
            hashF = state[5];
            hashG = state[6];
            hashH = state[7];
            length += state[8];
        }
        else {
            hashA = 1779033703;
            hashB = -1150833019;
            hashC = 1013904242;
            hashD = -1521486534;
            hashE = 1359893119;
            hashF = -1694144372;
            hashG = 528734635;
            hashH = 1541459225;
        }

        int[] schedule;
        // The state words are copied into locals before this alias exists, so storing schedule
        // entries from index 9 onward leaves indices 0 to 8 intact.
        if((state == null) || (state.length < 73)) {
            schedule = new int[73];
        }
        else {
            schedule = state;
        }

        while(true) {
            int index;
            for(index = 9; (index < 25) && (wordsLeft > 0); index++) {
                // Reads big-endian. The top byte is left unmasked because shifting it left by 24
                // drops its sign-extension bits.
                schedule[index] = data[offset + 3] & 255 | (data[offset + 2] & 255) << 8 | (data[offset + 1] & 255) << 16
                        | data[offset] << 24;
                wordsLeft--;
                offset += 4;
            }

            if(index < 25) {
                if(digest == null) {
                    break;
                }
                if(!padded) {
                    int tail = length % 4;
                    // Places the tail bytes at the top of the word, followed by the 0x80 marker.
                    // With tail 1, byte b0 becomes b0 80 00 00; Integer.MIN_VALUE is that marker
                    // alone when tail is 0.
                    schedule[index++] = tail == 0 ? Integer.MIN_VALUE
                            : msbf(data, offset, tail) << (4 - tail) * 8 | 1 << 31 - tail * 8;
                    // A marker in the fifteenth word leaves one slot, which is zeroed, so the
                    // length goes into an extra padding block on the next pass.
                    if(index == 24) {
                        schedule[24] = 0;
                    }

                    padded = true;
                }

                if(index <= 23) {
                    while(index < 23) {
                        schedule[index++] = 0;
                    }

                    // Bit length of the message.
                    schedule[23] = length >>> 29;
                    // SHA stores the length big-endian, so the high word sits at index 23 and the
                    // low word at index 24.
                    schedule[24] = length << 3;
                    done = true;
                }
                // Forces the expansion to start after the 16 message words; otherwise it would
                // begin at 23 or 24 and overwrite the length or padding words just stored.
                index = 25;
            }

            // Extends the schedule to 64 words. Each new word adds two rotate-and-shift mixes, of
            // the word two back and of the word fifteen back, to the words seven and sixteen back.
            for(; index < 73; index++) {
                int previous = schedule[index - 2];
                int earlier = schedule[index - 15];
                schedule[index] = ((previous >>> 17 | previous << 15) ^ (previous >>> 19 | previous << 13) ^ previous >>> 10)
                        + schedule[index - 7]
                        + ((earlier >>> 7 | earlier << 25) ^ (earlier >>> 18 | earlier << 14) ^ earlier >>> 3)
                        + schedule[index - 16];
            }

            int workA = hashA;
            int workB = hashB;
            int workC = hashC;
            int workD = hashD;
            int workE = hashE;
            int workF = hashF;
            int workG = hashG;
            int workH = hashH;
            index = 9;
            // Runs 64 rounds over indices 9 to 72. ROUND_CONSTANTS is offset by the same 9, so the
            // constant and the schedule word share an index.
            do {
                int temp = ((workE >>> 6 | workE << 26) ^ (workE >>> 11 | workE << 21) ^ (workE >>> 25 | workE << 7))
                        + (workE & workF ^ ~workE & workG) + ROUND_CONSTANTS[index] + schedule[index] + workH;
                workH = workG;
                workG = workF;
                workF = workE;
                workE = workD + temp;
                workD = workC;
                workC = workB;
                workB = workA;
                workA = temp + ((workA >>> 2 | workA << 30) ^ (workA >>> 13 | workA << 19) ^ (workA >>> 22 | workA << 10))
                        + (workA & workC ^ workA & workD ^ workC & workD);
            }
            while(++index < 73);

            hashA += workA;
            hashB += workB;
            hashC += workC;
            hashD += workD;
            hashE += workE;
            hashF += workF;
            hashG += workG;
            hashH += workH;
            // The loop exits only after the block that carries the length; a block holding only
            // the marker sends control back for one more pass.
            if(done) {
                break;
            }
        }

        // Streaming mode saves the eight chaining words and the running total for the next call.
        if(digest == null) {
            state[0] = hashA;
            state[1] = hashB;
            state[2] = hashC;
            state[3] = hashD;
            state[4] = hashE;
            state[5] = hashF;
            state[6] = hashG;
            state[7] = hashH;
            state[8] = length;
            return;
        }

        // The digest takes 32 bytes starting at digestOffset, big-endian.
        msbf4(hashA, digest, digestOffset);
        msbf4(hashB, digest, digestOffset + 4);
        msbf4(hashC, digest, digestOffset + 8);
        msbf4(hashD, digest, digestOffset + 12);
        msbf4(hashE, digest, digestOffset + 16);
        msbf4(hashF, digest, digestOffset + 20);
        msbf4(hashG, digest, digestOffset + 24);
        msbf4(hashH, digest, digestOffset + 28);
    }

    /**
     * Indices 0 to 4 hold the chaining words and index 5 holds the byte count. sha reuses indices
     * 6 to 85 as its 80-word schedule only for arrays of 86 or more.
     */
    static int[] shaInit(int[] state) {
        int[] result;
        if(state == null) {
            result = new int[6];
        }
        else {
            result = state;
        }

        result[0] = 1732584193;
        result[1] = -271733879;
        result[2] = -1732584194;
        result[3] = 271733878;
        result[4] = -1009589776;
        result[5] = 0;
        return result;
    }

    // Feeds data into SHA-1; with a null digest the running state is stored back into state.
    static void sha(int[] state, byte[] data, int offset, int length, byte[] digest, int digestOffset) {
        int wordsLeft = length / 4;
        boolean done = false;
        boolean padded = false;
        int hashA;
        int hashB;
        int hashC;
        int hashD;
        int hashE;
        if(state != null) {
            hashA = state[0];
            hashB = state[1];
            hashC = state[2];
            hashD = state[3];
            hashE = state[4];
            length += state[5];
        }
        else {
            hashA = 1732584193;
            hashB = -271733879;
            hashC = -1732584194;
            hashD = 271733878;
            hashE = -1009589776;
        }

        int[] schedule;
        if((state == null) || (state.length < 86)) {
            schedule = new int[86];
        }
        else {
            schedule = state;
        }

        while(true) {
            int index;
            // Loads up to 16 big-endian words into indices 6 to 21, with the same unmasked top
            // byte as in sha256.
            for(index = 6; (index < 22) && (wordsLeft > 0); index++) {
                schedule[index] = data[offset + 3] & 255 | (data[offset + 2] & 255) << 8 | (data[offset + 1] & 255) << 16
                        | data[offset] << 24;
                wordsLeft--;
                offset += 4;
            }

            if(index < 22) {
                if(digest == null) {
                    break;
                }
                if(!padded) {
                    int tail = length % 4;
                    // Builds the same tail-plus-marker word as sha256; with tail 3, bytes b0 b1 b2
                    // become b0 b1 b2 80.
                    schedule[index++] = tail == 0 ? Integer.MIN_VALUE
                            : msbf(data, offset, tail) << (4 - tail) * 8 | 1 << 31 - tail * 8;
                    if(index == 21) {
                        schedule[21] = 0;
                    }

                    padded = true;
                }

                if(index <= 20) {
                    while(index < 20) {
                        schedule[index++] = 0;
                    }

                    // Bit length of the message.
                    schedule[20] = length >>> 29;
                    schedule[21] = length << 3;
                    done = true;
                }
                // Starting the expansion at 22 protects the length words at indices 20 and 21 and
                // the zero-filled slots below them.
                index = 22;
            }

            // Each new word is the XOR of the words 3, 8, 14 and 16 back, rotated left by one,
            // which fills the 80 slots at indices 6 to 85.
            for(; index < 86; index++) {
                int mixed = schedule[index - 3] ^ schedule[index - 8] ^ schedule[index - 14] ^ schedule[index - 16];
                schedule[index] = mixed << 1 | mixed >>> 31;
            }

            int savedA = hashA;
            int savedB = hashB;
            int savedC = hashC;
            int savedD = hashD;
            int savedE = hashE;
            index = 6;
            // The first 20 rounds (indices 6 to 25) use b to choose between c and d; each round
            // rotates b left by 30 into c.
            do {
                int temp = ((hashA << 5) | (hashA >>> 27)) + ((hashB & hashC) | ((~hashB) & hashD)) + hashE + schedule[index] + 1518500249;
                hashE = hashD;
                hashD = hashC;
                hashC = (hashB << 30) | (hashB >>> 2);
                hashB = hashA;
                hashA = temp;
            }
            while(++index < 26);

            // Rounds at indices 26 to 45 use the parity of b, c and d with the second additive
            // constant.
            do {
                int temp = ((hashA << 5) | (hashA >>> 27)) + (hashB ^ hashC ^ hashD) + hashE + schedule[index] + 1859775393;
                hashE = hashD;
                hashD = hashC;
                hashC = (hashB << 30) | (hashB >>> 2);
                hashB = hashA;
                hashA = temp;
            }
            while(++index < 46);

            // Rounds at indices 46 to 65 use the bitwise majority of b, c and d.
            do {
                int temp = ((hashA << 5) | (hashA >>> 27)) + ((hashB & hashC) | ((hashB | hashC) & hashD)) + hashE + schedule[index] + -1894007588;
                hashE = hashD;
                hashD = hashC;
                hashC = (hashB << 30) | (hashB >>> 2);
                hashB = hashA;
                hashA = temp;
            }
            while(++index < 66);

            // The final 20 rounds reuse parity with the fourth constant, ending at index 85.
            do {
                int temp = ((hashA << 5) | (hashA >>> 27)) + (hashB ^ hashC ^ hashD) + hashE + schedule[index] + -899497514;
                hashE = hashD;
                hashD = hashC;
                hashC = (hashB << 30) | (hashB >>> 2);
                hashB = hashA;
                hashA = temp;
            }
            while(++index < 86);

            hashA += savedA;
            hashB += savedB;
            hashC += savedC;
            hashD += savedD;
            hashE += savedE;
            // As in sha256, the loop continues only when padding spilled into an extra block.
            if(done) {
                break;
            }
        }

        if(digest == null) {
            state[0] = hashA;
            state[1] = hashB;
            state[2] = hashC;
            state[3] = hashD;
            state[4] = hashE;
            state[5] = length;
            return;
        }

        msbf4(hashA, digest, digestOffset);
        msbf4(hashB, digest, digestOffset + 4);
        msbf4(hashC, digest, digestOffset + 8);
        msbf4(hashD, digest, digestOffset + 12);
        msbf4(hashE, digest, digestOffset + 16);
    }

    // Each character of the string carries 7 bits; extracts bitCount bits starting at bitOffset.
    static final byte getBits(String encoded, int bitOffset, int bitCount) {
        // The result is right-aligned in the returned byte. The character at charIndex supplies
        // bits from position shift onward, and any shortfall is taken from the top of the next
        // character.
        int charIndex = bitOffset / 7;
        byte bits = ((byte)encoded.charAt(charIndex));
        int shift = bitOffset % 7;
        // The >>> binds tighter than &, so 127 is shifted first; the mask drops the shift bits
        // already consumed from the top of the 7-bit group.
        bits = ((byte)(bits & 127 >>> shift));
        // After this step, shift means the bits still needed beyond this character: positive
        // borrows from the next character, and negative means too many remain and the low ones are
        // dropped.
        shift = bitCount - (7 - shift);
        if(shift > 0) {
            // For example, bitOffset 8 and bitCount 8 give charIndex 1 and shift 1. That leaves
            // six bits, so the six are moved up by two and the top two bits of character 2 fill
            // in.
            return ((byte)((bits << shift) | (byte)encoded.charAt(charIndex + 1) >>> (7 - shift)));
        }
        else if(shift < 0) {
            return ((byte)(bits >>> -shift));
        }

        return bits;
    }

    static final byte[] getBytes(String encoded) {
        int index = 0;
        // Any bits that do not fill a whole byte are discarded; for example, 8 characters give 56
        // bits and 7 bytes.
        int size = (encoded.length() * 7) / 8;
        byte[] result = new byte[size];
        // The do-while stores before testing, so the string needs at least two characters to make
        // size at least one.
        do {
            result[index] = getBits(encoded, index * 8, 8);
        }
        while(++index < size);

        return result;
    }

    // SHA-256 round constants, offset by 9 to line up with the schedule indices.
    private static final int[] ROUND_CONSTANTS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};
}
