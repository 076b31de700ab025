/*
 * Arbitrary-precision signed integers are kept as two's complement arrays of 64-bit words, least
 * significant word first. Word-level add, subtract, multiply, divide, remainder, negate, shift and
 * compare are native routines that take and return such arrays, and most public operations wrap
 * the returned array in a new instance. The byte, string and random constructors and setBit call
 * normalize so that leading words that only repeat the sign are dropped; equals, compareTo, signum
 * and the zero checks depend on that compact form. Modular power, gcd, modular inverse, the
 * Miller-Rabin test and radix conversion are built in Java from these primitives.
 */
package com.ibm.oti.util.math;

import java.util.Random;

public class BigInteger {
   // Two's complement value, least significant 64-bit word first.
   private long[] digits;

   public static native long[] addImpl(long[] left, long[] right);

   public static native long[] subImpl(long[] left, long[] right);

   public static native long[] mulImpl(long[] left, long[] right);

   public static native long[] divImpl(long[] left, long[] right);

   public static native long[] remImpl(long[] left, long[] right);

   public static native long[] negImpl(long[] value);

   /**
    * A negative shift moves bits right, which is how shiftRight is implemented.
    */
   public static native long[] shlImpl(long[] value, int shift);

   public static native int compImpl(long[] left, long[] right);

   /**
    * modInverse uses this to recognise a final remainder of -1, which still means the inputs are
    * coprime.
    */
   private static final BigInteger MINUS_ONE = new BigInteger(new long[]{-1L});
   public static final BigInteger ZERO = valueOf(0L);
   public static final BigInteger ONE = valueOf(1L);

   private BigInteger(long[] digits) {
      this.digits = digits;
   }

   /**
    * Produces a nonnegative value below 2^bitLength using fillRandom.
    */
   public BigInteger(int bitLength, Random random) {
      if(bitLength < 0) {
         throw new IllegalArgumentException();
      } else {
         this.fillRandom(bitLength, random);
      }
   }

   /**
    * Each candidate is forced odd by setting bit 0 and is redrawn until testPrime accepts it;
    * fewer than two bits cannot give an odd prime above 1.
    */
   public BigInteger(int bitLength, int certainty, Random random) {
      if(bitLength < 2) {
         throw new ArithmeticException();
      } else {
         do {
            this.fillRandom(bitLength, random);
            this.digits[0] |= 1L;
         } while(!this.testPrime(certainty, random));
      }
   }

   /**
    * Allocates (bitLength + 64) / 64 words, so bitLength 70 gives 2 words whose top word keeps 6
    * bits (i = 6). When bitLength is a multiple of 64, such as 128, the top word is left zero as a
    * sign word, and the last random word keeps all 64 bits. bitLength 0 returns a single zero
    * word.
    */
   private void fillRandom(int bitLength, Random random) {
      int n = (bitLength + 64) / 64;
      this.digits = new long[n];
      int i = bitLength % 64;
      if(i == 0) {
         if(bitLength == 0) {
            return;
         }

         --n;
         i = 64;
      }

      // Words are redrawn until nonzero, so word n-1 holds a set bit for the alignment step below.
      for(int j = 0; j < n; ++j) {
         while((this.digits[j] = random.nextLong()) == 0L) {
            ;
         }
      }

      // hb counts the bits in use in the top random word. Shifting it by the difference puts the
      // highest set bit at position i-1. For example, with i = 6 and a top bit at 63, hb is 64 and
      // an unsigned shift right by 58 leaves the top bit at 5.
      int hb = this.getHighestSetBit() % 64 + 1;
      if(hb > i) {
         this.digits[n - 1] >>>= hb - i;
      } else if(hb < i) {
         this.digits[n - 1] <<= i - hb;
      }

      this.normalize();
   }

   // Drops redundant leading sign-extension words.
   private BigInteger normalize() {
      int n;
      // A top word can go only if it is 0 above a nonnegative word, or -1 above a negative word.
      // So {5, 0} becomes {5}, but {-1, 0} stays, because dropping the 0 would make the value
      // negative.
      for(n = this.digits.length; n >= 2 && (this.digits[n - 1] == 0L && this.digits[n - 2] >= 0L || this.digits[n - 1] == -1L && this.digits[n - 2] < 0L); --n) {
         ;
      }

      if(n < this.digits.length) {
         long[] old = this.digits;
         this.digits = new long[n];
         System.arraycopy(old, 0, this.digits, 0, n);
      }

      return this;
   }

   /**
    * Reads big-endian two's complement bytes, starting at the last (least significant) byte and
    * filling byte slot j of word i. The remaining slots are filled with 0xFF or 0 according to the
    * sign of value[0]. For {0x80, 0, 1}, the low three bytes are 01 00 80 and the other five are
    * 0xFF, giving a negative value.
    */
   public BigInteger(byte[] value) {
      int n = value.length;
      if(n == 0) {
         throw new NumberFormatException();
      } else {
         long fill = value[0] < 0?255L:0L;
         int ndigits = n / 8 + 1;
         this.digits = new long[ndigits];
         int i = 0;

         int j;
         for(j = 0; n > 0;) {
            this.digits[i] |= (long)(value[n - 1] & 255) << (j & 7) * 8;
            if((j = (j + 1) % 8) == 0) {
               ++i;
            }

            --n;
         }

         while(i < ndigits) {
            this.digits[i] |= fill << (j & 7) * 8;
            if((j = (j + 1) % 8) == 0) {
               ++i;
            }
         }

         this.normalize();
      }
   }

   public BigInteger(int sign, byte[] value) {
      this.initFromBytes(sign, value);
   }

   /**
    * Accumulates in Horner form, value = value * radix + digit, then negates if there was a
    * leading minus sign. "-12" gives 1, then 12, then -12. Any character that is not a digit in
    * the radix, including '+', throws.
    */
   public BigInteger(String string, int radix) {
      int n = string.length() - 1;
      if(radix >= 2 && radix <= 36 && n >= 0) {
         this.digits = ZERO.digits;
         long[] bs = new long[]{(long)radix};
         long[] digit = new long[1];
         boolean negative = string.charAt(0) == '-';

         for(int i = negative?1:0; i <= n; ++i) {
            int d = Character.digit(string.charAt(i), radix);
            if(d == -1) {
               throw new NumberFormatException(string);
            }

            this.digits = mulImpl(this.digits, bs);
            if(d != 0) {
               digit[0] = (long)d;
               this.digits = addImpl(this.digits, digit);
            }
         }

         this.normalize();
         if(negative) {
            this.digits = negImpl(this.digits);
         }

      } else {
         throw new NumberFormatException();
      }
   }

   /**
    * Sign 0 accepts only all-zero bytes. Otherwise the bytes are an unsigned big-endian magnitude.
    * When value[0] has its high bit set, the word count allows one more byte, so the magnitude
    * never reads as negative before negImpl. For 8 bytes, 9 / 8 + 1 gives 2 words. An empty array
    * with sign 1 or -1 yields zero.
    */
   private void initFromBytes(int sign, byte[] value) {
      int n;
      if(sign == 0) {
         for(n = value.length; --n >= 0;) {
            if(value[n] != 0) {
               throw new NumberFormatException();
            }
         }

         this.digits = ZERO.digits;
      } else {
         if(sign < -1 || sign > 1) {
            throw new NumberFormatException();
         }

         n = value.length;
         int ndigits;
         if(n == 0) {
            ndigits = 1;
         } else {
            ndigits = (n + (value[0] < 0?1:0)) / 8 + 1;
         }

         this.digits = new long[ndigits];
         int i = 0;

         int j;
         for(j = 0; --n >= 0;) {
            this.digits[i] |= (long)(value[n] & 255) << (j & 7) * 8;
            if((j = (j + 1) % 8) == 0) {
               ++i;
            }
         }

         this.normalize();
         if(sign < 0) {
            this.digits = negImpl(this.digits);
         }

      }
   }

   /**
    * Writes each word's 8 bytes from the end of the buffer backwards, producing big-endian order.
    */
   public byte[] toByteArray() {
      int ndigits = this.digits.length;
      int nbytes = 8 * ndigits;
      byte[] bytes = new byte[nbytes--];

      for(int i = 0; i < ndigits; ++i) {
         long word = this.digits[i];

         for(int j = 0; j < 8; ++j) {
            bytes[nbytes--] = (byte)((int)word);
            word >>>= 8;
         }
      }

      int sz = 0;
      int ext = 8 * ndigits;

      // Strips leading bytes that only repeat the sign, as normalize does for words, and keeps at
      // least one byte. The value 1 becomes {1}, while 128 stays {0, 0x80}, because 0x80 alone
      // would read as negative.
      for(; sz <= ext - 2 && (bytes[sz] == 0 && bytes[sz + 1] >= 0 || bytes[sz] == -1 && bytes[sz + 1] < 0); ++sz) {
         ;
      }

      if(sz > 0) {
         byte[] oldBytes = bytes;
         bytes = new byte[ext - sz];
         System.arraycopy(oldBytes, sz, bytes, 0, ext - sz);
      }

      return bytes;
   }

   public boolean isProbablePrime(int certainty) {
      return this.testPrime(certainty, new Random());
   }

   // Miller-Rabin test with certainty / 2 + 1 random bases.
   private boolean testPrime(int certainty, Random random) {
      if(certainty < 1) {
         return true;
      } else {
         BigInteger n = this.abs();
         if(n.digits.length == 1) {
            if(n.digits[0] == 1L) {
               return false;
            }

            if(n.digits[0] == 2L) {
               return true;
            }
         }

         if((n.digits[0] & 1L) == 0L) {
            return false;
         } else {
            int bitLength = n.getHighestSetBit() + 1;
            // Odd values of at most 3 bits that reach here are 3, 5 and 7, all prime.
            if(bitLength <= 3) {
               return true;
            } else {
               BigInteger m = n.subtract(ONE);
               int b = m.getLowestSetBit();
               if(b == -1) {
                  b = 0;
               }

               BigInteger m2 = m.shiftRight(b);
               int times = certainty / 2 + 1;

               for(int i = 0; i < times; ++i) {
                  BigInteger num;
                  do {
                     // A base with bitLength - 1 random bits is below 2^(bitLength - 1), which is
                     // at most n, so it lies in [1, n).
                     num = new BigInteger(bitLength - 1, random);
                  } while(num.equals(ZERO));

                  int jj = 0;
                  num = num.modPow(m2, n);

                  while(true) {
                     boolean om1 = num.equals(ONE);
                     if(jj == 0 && om1 || num.equals(m)) {
                        break;
                     }

                     if(jj > 0 && om1) {
                        return false;
                     }

                     ++jj;
                     if(jj >= b) {
                        return false;
                     }

                     num = num.multiply(num).mod(n);
                  }
               }

               return true;
            }
         }
      }
   }

   /**
    * Compares word arrays exactly, which matches numeric equality only when both sides are
    * normalized.
    */
   public boolean equals(Object obj) {
      if(!(obj instanceof BigInteger)) {
         return false;
      } else {
         BigInteger bi = (BigInteger)obj;
         if(this.digits.length != bi.digits.length) {
            return false;
         } else {
            for(int i = 0; i < this.digits.length; ++i) {
               if(this.digits[i] != bi.digits[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   /**
    * Decides by sign first, then by word count: among normalized values, more words means larger
    * magnitude, so a longer positive is larger and a longer negative is smaller. After that the
    * top word is compared as signed, because it carries the sign.
    */
   public int compareTo(BigInteger bi) {
      int ndigits = this.digits.length;
      int onds = bi.digits.length;
      boolean sign = this.digits[ndigits - 1] < 0L;
      boolean osign = bi.digits[onds - 1] < 0L;
      if(sign != osign) {
         return osign?1:-1;
      } else if(ndigits != onds) {
         if(!sign) {
            return ndigits > onds?1:-1;
         } else {
            return ndigits > onds?-1:1;
         }
      } else if(this.digits[ndigits - 1] != bi.digits[ndigits - 1]) {
         return this.digits[ndigits - 1] > bi.digits[ndigits - 1]?1:-1;
      } else {
         for(int i = ndigits - 2; i >= 0; --i) {
            if(this.digits[i] != bi.digits[i]) {
               // Lower words compare as unsigned values.
               boolean highBit = this.digits[i] < 0L;
               boolean otherHighBit = bi.digits[i] < 0L;
               if(highBit == otherHighBit) {
                  return this.digits[i] > bi.digits[i]?1:-1;
               }

               return highBit?1:-1;
            }
         }

         return 0;
      }
   }

   /**
    * Returns the low 32 bits of the lowest word and drops everything above.
    */
   public int intValue() {
      return (int)this.digits[0];
   }

   public long longValue() {
      return this.digits[0];
   }

   public static BigInteger valueOf(long val) {
      return new BigInteger(new long[]{val});
   }

   public BigInteger add(BigInteger bi) {
      return new BigInteger(addImpl(this.digits, bi.digits));
   }

   public BigInteger negate() {
      return new BigInteger(negImpl(this.digits));
   }

   /**
    * Zero is recognised only in its normalized form, a single zero word.
    */
   public int signum() {
      return this.digits[this.digits.length - 1] < 0L?-1:(this.digits[this.digits.length - 1] == 0L && this.digits.length == 1?0:1);
   }

   public BigInteger abs() {
      return this.digits[this.digits.length - 1] < 0L?this.negate():this;
   }

   /**
    * Square-and-multiply over the exponent bits from least significant upward. For exp 5 (binary
    * 101), base takes x, pow squares to x^4, and base becomes x * x^4. exp 0 yields ONE.
    */
   public BigInteger pow(int exp) {
      if(exp < 0) {
         throw new ArithmeticException();
      } else {
         long[] pow = this.digits;
         long[] base = ONE.digits;

         while(exp != 0) {
            if((exp & 1) == 1) {
               base = mulImpl(base, pow);
            }

            pow = mulImpl(pow, pow);
            exp >>>= 1;
         }

         return new BigInteger(base);
      }
   }

   /**
    * A negative exponent is handled by raising the modular inverse to the negated exponent. Every
    * exponent word is scanned right to left through all 64 bits, with result and base reduced by
    * remImpl after each product. A zero exponent gives 1 mod modulus, which is 0 when modulus is
    * 1.
    */
   public BigInteger modPow(BigInteger exp, BigInteger modulus) {
      if(modulus.signum() <= 0) {
         throw new ArithmeticException();
      } else {
         long[] base = this.digits;
         if(exp.signum() < 0) {
            exp = exp.negate();
            base = this.modInverse(modulus).digits;
         }

         long[] expDigits = exp.digits;
         long[] modDigits = modulus.digits;
         long[] result = ONE.digits;
         int expLength = expDigits.length;
         if(expLength == 1 && expDigits[0] == 0L) {
            result = remImpl(result, modDigits);
         } else {
            for(int i = 0; i < expLength; ++i) {
               long word = expDigits[i];

               for(int bit = 0; bit < 64; ++bit) {
                  if((word & 1L) == 1L) {
                     result = remImpl(mulImpl(result, base), modDigits);
                  }

                  base = remImpl(mulImpl(base, base), modDigits);
                  word >>>= 1;
               }
            }
         }

         // The remainder can come out negative when the base is negative, so one addition of the
         // modulus brings it into range.
         if(result[result.length - 1] < 0L) {
            return new BigInteger(addImpl(result, modDigits));
         } else {
            return new BigInteger(result);
         }
      }
   }

   /**
    * Euclid on absolute values; if either input is zero, the absolute value of the other is
    * returned. For 12 and 18: 18 rem 12 = 6, then 12 rem 6 = 0, giving 6.
    */
   public BigInteger gcd(BigInteger val) {
      long[] x;
      switch(this.signum()) {
      case -1:
         x = negImpl(this.digits);
         break;
      case 0:
         return val.abs();
      default:
         x = this.digits;
      }

      long[] y;
      switch(val.signum()) {
      case -1:
         y = negImpl(val.digits);
         break;
      case 0:
         return this.abs();
      default:
         y = val.digits;
      }

      while(x.length != 1 || x[0] != 0L) {
         long[] z = remImpl(y, x);
         y = x;
         x = z;
      }

      return new BigInteger(y);
   }

   // Extended Euclidean algorithm.
   public BigInteger modInverse(BigInteger modulus) {
      if(modulus.compareTo(ZERO) > 0) {
         BigInteger prevCoef = ONE;
         BigInteger coef = ZERO;
         BigInteger prevRem = this;
         BigInteger rem = modulus;

         do {
            BigInteger q = prevRem.divide(rem);
            BigInteger tmpCoef = prevCoef;
            prevCoef = coef;
            coef = tmpCoef.subtract(q.multiply(coef));
            BigInteger tmpRem = prevRem;
            prevRem = rem;
            rem = tmpRem.subtract(q.multiply(rem));
         } while(!rem.equals(ZERO));

         if(prevRem.equals(MINUS_ONE)) {
            prevCoef = prevCoef.negate();
            prevRem = ONE;
         }

         if(prevRem.equals(ONE)) {
            if(prevCoef.compareTo(ZERO) < 0) {
               return prevCoef.add(modulus);
            }

            return prevCoef;
         }
      }

      throw new ArithmeticException();
   }

   /**
    * Skips zero words, then zero bytes, then zero bits. For {0, 0x100} this gives 64 + 8 = 72.
    * Zero returns -1.
    */
   public int getLowestSetBit() {
      for(int pos = 0; pos < this.digits.length; ++pos) {
         if(this.digits[pos] != 0L) {
            long word = this.digits[pos];

            int pos2;
            for(pos2 = 0; (word & 255L) == 0L; ++pos2) {
               word >>>= 8;
            }

            int pos3;
            for(pos3 = pos * 64 + pos2 * 8; (word & 1L) == 0L; ++pos3) {
               word >>>= 1;
            }

            return pos3;
         }
      }

      return -1;
   }

   /**
    * The first mask selects the top byte and the second the top bit. A negative value finds its
    * highest set bit in the sign extension, so callers use this for nonnegative values.
    */
   private int getHighestSetBit() {
      for(int pos = this.digits.length - 1; pos >= 0; --pos) {
         if(this.digits[pos] != 0L) {
            long word = this.digits[pos];

            int pos2;
            for(pos2 = 7; (word & -72057594037927936L) == 0L; --pos2) {
               word <<= 8;
            }

            int pos3;
            for(pos3 = pos * 64 + pos2 * 8 + 7; (word & -9223372036854775808L) == 0L; --pos3) {
               word <<= 1;
            }

            return pos3;
         }
      }

      return -1;
   }

   /**
    * The counterpart of getHighestSetBit, searching for a 0 bit. It returns -1 when every word is
    * -1.
    */
   private int getHighestClearBit() {
      for(int pos = this.digits.length - 1; pos >= 0; --pos) {
         if(this.digits[pos] != -1L) {
            long word = this.digits[pos];

            int pos2;
            for(pos2 = 7; (word & -72057594037927936L) == -72057594037927936L; --pos2) {
               word <<= 8;
            }

            int pos3;
            for(pos3 = pos * 64 + pos2 * 8 + 7; (word & -9223372036854775808L) == -9223372036854775808L; --pos3) {
               word <<= 1;
            }

            return pos3;
         }
      }

      return -1;
   }

   public BigInteger shiftRight(int n) {
      return new BigInteger(shlImpl(this.digits, -n));
   }

   public BigInteger shiftLeft(int n) {
      return new BigInteger(shlImpl(this.digits, n));
   }

   public BigInteger subtract(BigInteger bi) {
      return new BigInteger(subImpl(this.digits, bi.digits));
   }

   public BigInteger multiply(BigInteger bi) {
      return new BigInteger(mulImpl(this.digits, bi.digits));
   }

   // Multiplies by ten as (x << 1) + (x << 3).
   final BigInteger ten() {
      return this.shiftLeft(1).add(this.shiftLeft(3));
   }

   public BigInteger divide(BigInteger bi) {
      // Zero is detected as the normalized single zero word.
      if(bi.digits.length == 1 && bi.digits[0] == 0L) {
         throw new ArithmeticException();
      } else {
         return new BigInteger(divImpl(this.digits, bi.digits));
      }
   }

   public BigInteger remainder(BigInteger bi) {
      if(bi.digits.length == 1 && bi.digits[0] == 0L) {
         throw new ArithmeticException();
      } else {
         return new BigInteger(remImpl(this.digits, bi.digits));
      }
   }

   /**
    * A negative remainder r is lifted into range as r + m; for example, -1 with m = 3 becomes 2.
    */
   public BigInteger mod(BigInteger m) {
      if(m.signum() <= 0) {
         throw new ArithmeticException();
      } else {
         BigInteger result = new BigInteger(remImpl(this.digits, m.digits));
         if(result.signum() == -1) {
            result.digits = addImpl(result.digits, m.digits);
         }

         return result;
      }
   }

   public BigInteger[] divideAndRemainder(BigInteger bi) {
      if(bi.digits.length == 1 && bi.digits[0] == 0L) {
         throw new ArithmeticException();
      } else {
         return new BigInteger[]{new BigInteger(divImpl(this.digits, bi.digits)), new BigInteger(remImpl(this.digits, bi.digits))};
      }
   }

   public String toString() {
      return this.toString(10);
   }

   /**
    * An out-of-range radix falls back to 10. The first pass counts digits by repeated division,
    * plus one for the sign. The second pass fills the buffer from the right with remainders, using
    * 'a' onward for digits above 9. For -255 in radix 16, len is 3 and the buffer becomes "-ff".
    */
   public String toString(int radix) {
      if(radix < 2 || radix > 36) {
         radix = 10;
      }

      BigInteger RADIX = valueOf((long)radix);
      if(this.equals(ZERO)) {
         return "0";
      } else {
         boolean neg = this.signum() < 0;
         BigInteger temp = neg?this.negate():this;

         int len;
         for(len = 1 + (neg?1:0); !(temp = temp.divide(RADIX)).equals(ZERO); ++len) {
            ;
         }

         temp = neg?this.negate():this;

         char[] buf;
         BigInteger[] qr;
         int digit;
         for(buf = new char[len]; !temp.equals(ZERO); buf[--len] = (char)(digit < 10?48 + digit:97 + digit - 10)) {
            qr = temp.divideAndRemainder(RADIX);
            temp = qr[0];
            digit = qr[1].intValue();
         }

         if(neg) {
            buf[0] = 45;
         }

         return new String(buf, 0, buf.length);
      }
   }

   /**
    * Ties return this; max does the same.
    */
   public BigInteger min(BigInteger bi) {
      return compImpl(this.digits, bi.digits) <= 0?this:bi;
   }

   public BigInteger max(BigInteger bi) {
      return compImpl(this.digits, bi.digits) >= 0?this:bi;
   }

   /**
    * Folds words from most to least significant with multiplier 31, then mixes the two 32-bit
    * halves. Equal normalized values therefore hash equally.
    */
   public int hashCode() {
      long hash = 0L;

      for(int i = this.digits.length - 1; i >= 0; --i) {
         hash = hash * 31L + this.digits[i];
      }

      return (int)(hash ^ hash >>> 32);
   }

   /**
    * For a negative value, the length is found from the highest clear bit. -1 gives 0, and -8
    * (...11111000) has its highest clear bit at 2, giving 3.
    */
   public int bitLength() {
      return this.signum() >= 0?this.getHighestSetBit() + 1:this.getHighestClearBit() + 1;
   }

   /**
    * A bit beyond the array is already set in a negative value through sign extension, so this is
    * returned as is. A nonnegative value grows to reach the bit, with one extra zero word when bit
    * 63 of the top word is set so that it does not turn negative. For example, setBit(63) on zero
    * yields {Long.MIN_VALUE, 0}, which is 2^63.
    */
   public BigInteger setBit(int bit) {
      if(bit < 0) {
         throw new ArithmeticException();
      } else {
         int pos = bit / 64;
         bit %= 64;
         int len = this.digits.length;
         int signum = this.signum();
         if(pos >= this.digits.length) {
            if(signum == -1) {
               return this;
            }

            len = pos + (bit == 63?2:1);
         } else {
            if((this.digits[pos] >> bit & 1L) == 1L) {
               return this;
            }

            if(bit == 63 && pos == this.digits.length - 1 && signum >= 0) {
               ++len;
            }
         }

         long[] newDigits = new long[len];
         System.arraycopy(this.digits, 0, newDigits, 0, this.digits.length);
         newDigits[pos] |= 1L << bit;
         return (new BigInteger(newDigits)).normalize();
      }
   }
}
