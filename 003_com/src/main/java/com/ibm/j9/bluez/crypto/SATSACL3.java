package com.ibm.j9.bluez.crypto;

import com.ibm.oti.util.math.BigInteger;

import java.util.Random;

/**
 * DSA parameter generation, key generation, signing and verification.
 */

public class SATSACL3 extends CL3
{
	/**
	 * Type descriptor for DSA params.
	 * The <code>obj</code> field is an array of big-Integers.
	 */
	public static final int T_DSA_PARAMS = 8;

	/**
	 * Type descriptor for DSA parties public key.
	 * The <code>obj</code> field is an array of big-Integers.
	 * <pre>
	 * obj[0] = P = prime number, L bits in length
	 * obj[1] = Q = prime divisor of P-1, 160 bits
	 * obj[2] = G = generator of order Q modulo P
	 * obj[3] = Y = Public value
	 * </pre>
	 */
	public static final int T_DSA_PUBLIC_KEY = 9;

	/**
	 * Type descriptor for (personal) DSA private key.
	 * The <code>obj</code> field is an array of big-Integers.
	 * <pre>
	 * obj[0] = P = prime number, L bits in length
	 * obj[1] = Q = prime divisor of P-1, 160 bits
	 * obj[2] = G = generator of order Q modulo P
	 * obj[3] = Y = Public value, = G^X mod P
	 * obj[4] = X = Private value
	 * </pre>
	 */

	public static final int T_DSA_PRIVATE_KEY = 10;

	/**
	 * Mask selecting the digest handling in the <code>format</code>
	 * parameter of <code>dsaSign</code> and <code>dsaVerify</code>.
	 */
	public static final int DSA_HASH = 3;

	/** DSA signing, binary bytes. */
	public static final int DSA_RAW  = 0;

	/** DSA signing, SHA */
	public static final int DSA_SHA  = 1;

	/** DSA signing, ASN.1 */
	public static final int DSA_ASN  = 4;

	protected SATSACL3(Object obj, int type) {
		super(obj, type);
	}

	/**
	 * DSA parameter generator.
	 * <p>Q is 160 bits long, P is <code>keyLen</code> bits long.
	 * <p>The first four bytes of <code>seed</code> hold a generation counter,
	 * the next 20 bytes the generation seed. If the counter is negative a
	 * random seed is used, and on success the counter and seed used are
	 * written back into <code>seed</code>. A <code>null</code> seed uses a
	 * random seed as well.
	 * @param keyLen Key length (L) in bits; must be a multiple of 64 and at least 512.
	 * @param seed Generation counter and seed, or <code>null</code>.
	 * @param random Random number generator.
	 * @return The parameters P, Q and G.
	 * @throws CL3Exception if something goes wrong
	 */
	public static CL3 dsaParamGen(int keyLen, byte[] seed, Random random)
	{
		if (keyLen < 512 || (keyLen % 64) != 0)
			throw new CL3Exception(-2147483645);

		byte S [] = seed;
		int genCounter = -1;
		// With no caller seed, genCounter stays -1 so a random seed is drawn into S. Q is not
		// tested for primality below; findPrime2 searches upward from it instead.
		if (seed == null) S = new byte[24];
		else
			genCounter = msbf(seed, 0, 4);

		CL3 H = shaInit(null);
		int L8 = keyLen/8;
		// Number of 160-bit SHA blocks that cover L bits. For L = 1024, L160 = 7, so V is 140
		// bytes and only the low L8 = 128 are kept.
		int L160 = (keyLen+159)/160;
		byte V[] = new byte[ L160*20];
		byte D[] = new byte[20];
		BigInteger bX = BigInteger.valueOf(1);
		BigInteger res[] = new BigInteger[5];

		for (;;) {
			// genCounter -2 means the seed was just stepped after a composite Q and must be kept;
			// -1 means a fresh seed is drawn.
			if (genCounter < 0) {
				// The const X0 value (a.k.a the seed value)
				if (genCounter == -2) {
					; /* keep the stepped seed */
				} else if (random == null) {
					rng(null, S,4, 20);
				} else {
					byte undefSeed[] = new byte[20];
					rng(null, undefSeed,0, undefSeed.length);
					System.arraycopy(undefSeed, 0, S, 4, 20);
				}
				genCounter = -1;
			}
			// Find the leading non-zero seed byte and a mask covering its bits
			int i, b;
			int j=0;
			// Example: a leading byte 0x35 gives mask j = 0x3F. A leading byte of 128 or more
			// moves i to the byte before it, with mask 0. dsaRandom masks SEED+offset with this,
			// keeping the sum within the seed's bit length.
			for (i=0; i < 20; i++){
				if (S[i+4] != 0) {
					if ((b = (S[i+4]&0xff)) < 128) {
						for (j = 1; (b&j) != b; j = (j<<1)+1)
							;
					} else {
						i--;
					}
					break;
				}
			}
			// An all-zero seed, or one whose leading non-zero byte is at index 16 or later, is not
			// used. While genCounter is negative the next pass draws a new seed.
			if (i >= 16) continue;
			// Generate the DSA prime Q
			dsaRandom(H, S, 0, i, j, D, 0);
			dsaRandom(H, S, 1, i, j, V, 0);
			// Q = SHA(SEED) xor SHA(SEED+1), then forced to 160 bits and odd.
			for (int k=0; k<20;k++) D[k] ^= V[k];
			D[0] |= 0x80;
			D[19] |= 1;
			BigInteger bQ = new BigInteger(1, D);
			if (seed != null && !isProbablePrime(bQ, 80)) {
				// A supplied counter must reproduce the parameters exactly, so a composite Q is an
				// error rather than a reason to step the seed.
				if(genCounter >= 0){
					throw new CL3Exception(-2147483643);
				}
				// Step the seed and retry without reseeding
				dsaRandom(H, S, 1, i, j, S, 4);
				genCounter = -2;
				continue;
			}
			// Generate the DSA prime P
			int spot =  2 + ((genCounter>=0) ? genCounter*L160 : 0) ;
			for (int count=0; count<4096; ++count) {
				// Offsets rise while blocks are stored from the end of V backwards, so the first
				// hashed block is the least significant.
				for (int k=(L160-1)*20, n=0 ; k>=0 ; k-=20, n++) {
					dsaRandom(H, S, spot+n, i, j, V, k);
				}
				// Keep the low L8 bytes and set their top bit, so X lies in [2^(L-1), 2^L).
				int m = V.length-L8;
				V[m] |= 0x80;
				while(m-- > 0) V[m] = 0;
				BigInteger bP = new BigInteger(1, V);
				// P = X - (X mod 2Q) + 1, so P-1 is a multiple of 2Q. bJ = (P-1)/Q is the cofactor
				// used for G.
				bP = bP.subtract(bP.remainder(bQ.shiftLeft(1))).add(bX);
				BigInteger bJ = bP.divide(bQ);

				res[1] = bQ;
				res[0] = bP ;
				// The subtraction can drop P below L bits; such a candidate is skipped like a
				// composite one.
				if (res[0].bitLength() == keyLen) {
					if (seed == null) findPrime2(res, bJ, keyLen);
					else if (!isProbablePrime(res[0], 80)) {
						if(genCounter < 0){
							spot += L160;
							continue;
						} else {
							throw new CL3Exception(-2147483643);
						}
					}

					if (genCounter < 0 && seed != null) {
						/* Report the counter and seed that were used */
						msbf(count, seed ,0, 4);
						System.arraycopy(S, 4, seed, 4, 20);
					}
					if (random == null) {
						rng(null, D,0,20);
					} else {
						byte undefLmn[] = new byte[20];
						rng(null, undefLmn, 0, undefLmn.length);
						System.arraycopy(undefLmn, 0, D, 0, 20);
					}
					// Bit 1 makes h at least 2 before the first increment, so every h tried is at
					// least 3.
					D[19] |= 2;
					BigInteger bLmn = new BigInteger(1, D);
					// G = h^J mod P has order dividing the prime Q, so any G other than 1 has
					// order Q.
					do {
						res[2] = (bLmn = bLmn.add(bX)).modPow(bJ, res[0]);
					} while (res[2].equals(bX) );
					return new CL3(res, T_DSA_PARAMS);
				}
				if (genCounter >= 0) {
					throw new CL3Exception(-2147483643);
				}
				spot += L160;
			}	/* endfor */
		}
	}

	/** Common DSA parameter generation */
	private static void dsaRandom(
		CL3 H,
		byte seed[],
		int i,
		int j,
		int b,
		byte snake[],
		int snOff)
	{
		// Writes SHA(seed[4..23] + i) at snake[snOff], adding MS-byte first with carry; i reaches
		// only the low four bytes. Byte j is masked with b unless j is negative. When snake is
		// seed, the sum is written back unhashed, stepping the seed in place.
		int c = 0;
		for ( int k=19 ; k>=0 ; --k) {
			snake[k+snOff] = (byte)(c += (seed[k+4]&0xff)+(i&0xff));
			i >>>= 8;
			c >>= 8;
		}
		if(j >= 0) snake[j+snOff] &= b;
		if (seed != snake) sha(shaInit(H), snake,snOff,20, snake,snOff);
		return;
	}
	/** Searches upwards from res[1] for a prime Q for which Q*J+1 is prime as well */
	private static void findPrime2(BigInteger res[], BigInteger bJ, int maxKeyLen)
	{
		BigInteger bR = res[1], bS = BigInteger.valueOf(1);
		if (Pi == null) smallPrimes();
		int Ro[] = new int[512];
		int So[] = new int[512];
		// Residues of R and J modulo each small prime let R+p be sieved in int arithmetic. A
		// candidate is rejected if R+p or (R+p)*J+1 has a small factor.
		for (int i = 0; i<512; ++i) {
			BigInteger bXX = BigInteger.valueOf(Pi[i]);
			So[i] = bR.remainder(bXX).intValue();
			Ro[i] = bJ.remainder(bXX).intValue();
		}
		BigInteger bE = BigInteger.valueOf(2);
		int p=-2, i, op=0;
		for (;;) {
			// Check against the 512 small primes
			p += 2;
			// p starts at -2 and returns to it only after wrapping through the whole int range.
			if (p == -2 && op != 0) {
				throw new CL3Exception(-2147483640);
			}
			for (i=0; i<512; ++i) {
				if ((So[i] + p) % Pi[i] == 0 ||
					((So[i] + p)*Ro[i] + 1) % Pi[i] == 0)
					break;
			}
			if (i < 512) continue;

			// Adding p-op moves R from the previous candidate to the original R plus p.
			bR = bR.add(BigInteger.valueOf(p-op));
			if (bR.bitLength() > 160)
				throw new CL3Exception(-2147483640);
			op = p;
			/* It is potentially possible for bR to be not prime. */
			if(!isProbablePrime(bR, 80)) continue;
			/* Candidate prime found, final proof the result */
			BigInteger bQ2 = bR.multiply(bJ).add(bS);
			if (bQ2.bitLength() > maxKeyLen)
				throw new CL3Exception(-2147483640);
			// Only a Q that passed 80 rounds gets here; P = Q*J+1 gets 12 rounds.
			if (isProbablePrime(bQ2, 12)) {
				res[1] = bR;
				res[0] = bQ2;
				return;
			}
		}
	}

	/**
	 * Unpacks a string of 7-bit characters into an int array,
	 * most significant bits first.
	 * @param digits The String containing the packed values.
	 * @return The int[] array of values.
	 */
	static final int[] getInts(String digits)
	{
		int putCount = 0;
		int len = digits.length();
		// Characters must be below 128. Leftover bits that don't fill an int are dropped; e.g. 10
		// characters give 70 bits and 2 ints.
		int k = len*7 / 32, valu = 0, i = 0, size = 0, b;
		int ret[] = new int[k];
		do {
			b = (int)digits.charAt(i);
			if((size += 7) >= 32){
				size -= 32;
				// Java uses only the low five bits of an int shift count, so 39-size shifts by
				// 7-size, making room for the top 7-size bits of b. Bits of valu above 32 drop
				// out.
				int fini = valu << (39-size);
				ret[putCount++] = fini | (b >> size);
				valu = b;
			} else {
				valu <<= 7;
				valu += b;
			}
		} while (++i < len);
		return ret;
	}

	/**
	 * Signs a byte sequence using a DSA private key.
	 * <p>The input is either hashed with SHA (<code>DSA_SHA</code>) or
	 * taken as a 20-byte digest (<code>DSA_RAW</code>).
	 * Without <code>DSA_ASN</code> the signature is r followed by s,
	 * 20 bytes each, MS-byte first; with <code>DSA_ASN</code> it is an
	 * ASN.1 SEQUENCE of the two INTEGERs.
	 * @param kobj The DSA private key:
	 *		<p><code>obj[0] = P</code><br>
	 * 	 		<code>obj[1] = Q</code><br>
	 * 			<code>obj[2] = G</code><br>
	 * 			<code>obj[4] = X</code></p>
	 * @param format <code>DSA_SHA</code> or <code>DSA_RAW</code>, optionally combined with <code>DSA_ASN</code>.
	 * @param ignor0 Not used.
	 * @param preHash The data to sign.
	 * @param poffs The initial offset in preHash
	 * @param plen The number of bytes of <code>preHash</code>.
	 * @param sigBuf The buffer to write the signature to.
	 * @param coffs The offset in <code>sigBuf</code> of the first byte to write.
	 *
	 * @throws CL3Exception if the format is not supported or raw data is not 20 bytes long
	 * @return The number of bytes stored.
	 */
	public static int dsaSign(
		CL3 kobj,
		int format,
		Object ignor0,
		byte [] preHash,
		int poffs,
		int plen,
		byte []sigBuf,
		int coffs)
	{
		int b;
		BigInteger bH;
		BigInteger pair[] = (BigInteger[]) kobj.obj; // User key
		byte H[];
		switch(format&3){
		case DSA_SHA:
			H = new byte[20];
			sha(null, preHash, poffs, plen, H, 0);
			break;
		case DSA_RAW:
			if(plen != 20) throw new CL3Exception(-2147483645);
			System.arraycopy(preHash, poffs, H = new byte[20], 0, 20);
			break;
		default:
			throw new CL3Exception(-2147483645);
		}
		bH = new BigInteger(1, H);
		// Sign as specified in the DSA specification.
		BigInteger bX;
		// H is reused for k only after bH was taken from it. Values of zero or not below Q are
		// redrawn, so k is uniform in [1, Q-1].
		do {
			rng(null, H, 0, 20);
			bX = new BigInteger(1, H);
		} while (bX.signum() == 0 || bX.compareTo(pair[1]) >= 0);
		BigInteger r = pair[2].modPow(bX, pair[0]).remainder(pair[1]);
		BigInteger s = bX.modInverse(pair[1]).multiply(pair[4].multiply(r).add(bH)).remainder(pair[1]);

		// put the signature into sigBuf
		byte rs[] = r.toByteArray();
		byte ss[] = s.toByteArray();
		int k;
		if((format&DSA_ASN)==0){
			// r then s, 20 bytes each, right aligned
			k = ss.length;
			// Copying from the end keeps the low 20 bytes, drops a leading sign byte and zero-pads
			// short values. Bytes 20-39 get s, then 0-19 get r.
			for(b = 39; b >= 0; --b){
				if (b == 19) {
					ss = rs;
					k = rs.length;
				}
				sigBuf[coffs+b] = (--k < 0) ? (byte)0 : ss[k];
			}
			return 40;
		}
		// SEQUENCE of the INTEGERs r and s
		sigBuf[coffs] = 0x30;
		int atLen = rs.length;
		// Two header bytes each for the SEQUENCE and both INTEGERs. toByteArray already gives the
		// minimal two's-complement form, with a leading zero when the top bit is set. r and s fit
		// in 21 bytes, so every length fits the short form.
		int lenTot = atLen+ss.length+6;
		sigBuf[coffs+1] = (byte)(lenTot-2);
		coffs += 4;
		// The first pass writes r, the second s. coffs points past each tag and length byte.
		do{
			sigBuf[coffs-1] = (byte)atLen;
			System.arraycopy(rs,0, sigBuf, coffs, (byte)atLen);
			sigBuf[coffs-2] = 2;
			coffs += 2 + atLen;
			if(rs == ss) break;
			rs = ss;
			atLen = ss.length;
		}while(true);
		return lenTot;
	}

	/**
	 * DSA signature check.
	 * Check an input against a signature.
	 *
	 * @param	kobj The DSA public key that will be used to check.
	 * 		<p><code>obj[0] = P, obj[1] = Q, <br>
	 * 		obj[2] = G &amp; obj[3] = Y = G**X mod P</code></p>
	 * @param	format See <i>sign</i> format above.
	 * @param	ignore0 Not used.
	 * @param	preSign The signed data.
	 * @param poffs The initial offset in preSign
	 * @param plen The number of bytes of <code>preSign</code>.
	 * @param	signature The received signature bytes
	 * @param	soffs The offset in <code>signature</code> of the start
	 *		of the signature bytes.
	 * @param	slen The length of <code>signature</code> bytes available.
	 * @throws CL3Exception if the format is not supported or raw data is not 20 bytes long
	 * @return <code>true</code> if the signature matches the hash.
	 */
	public static boolean dsaVerify(
		CL3 kobj,
		int format,
		Object ignore0,
		byte[] preSign,
		int poffs,
		int plen,
		byte [] signature,
		int soffs,
		int slen)
	{
		BigInteger vKey[] = (BigInteger[])kobj.obj; // User's public key
		BigInteger r = null, s = null;
		byte hobuf[] = new byte[20];
		int y;
		// end limits every read to both slen and the array.
		int end = soffs + slen;
		if (end > signature.length) end = signature.length;


		for(y=0; ; y+=20){
			byte sb[];
			if((format&DSA_ASN)==0){
				sb = hobuf;
				if (soffs + y < 0 || soffs + y + 20 > end) {
					return false;
				}
				System.arraycopy(signature, soffs+y, hobuf, 0, 20);
			}else{
				int n;
				// skip the previous header, then read an INTEGER
				soffs += 2;
				// The length byte is signed, so lengths of 128 or more read as negative and are
				// rejected together with zero.
				if(soffs < 0 || soffs + 2 > end || signature[soffs]!=2
					|| (n = signature[soffs+1]) <= 0 || soffs + 2 + n > end){
					return false;
				}
				System.arraycopy(signature, soffs+2, sb = (n == 20) ? hobuf : new byte[n], 0, n);
				soffs += n;
			}
			s = new BigInteger(1, sb);

			if(y!=0) break;
			r = s;
		}
		// The digest goes into hobuf only after r and s were converted, because hobuf may have
		// held their bytes.
		switch(format&3){
		case DSA_SHA:
			sha(null, preSign, poffs, plen, hobuf,0);
			break;
		case DSA_RAW:
			if(plen != 20) throw new CL3Exception(-2147483645);
			System.arraycopy(preSign, poffs, hobuf, 0, 20);
			break;
		default:
			throw new CL3Exception(-2147483645);
		}
		// r and s must lie in [1, Q-1]; this also keeps modInverse from failing on s = 0.
		if (r.signum() <= 0 || r.compareTo(vKey[1]) >= 0
			|| s.signum() <= 0 || s.compareTo(vKey[1]) >= 0) {
			return false;
		}
		// w = s^-1, u1 = H*w, u2 = r*w mod Q. The signature holds when (G^u1 * Y^u2 mod P) mod Q
		// equals r.
		s = s.modInverse(vKey[1]);
		BigInteger t1 = new BigInteger(1, hobuf).multiply(s).remainder(vKey[1]);
		BigInteger t2 = r.multiply(s).remainder(vKey[1]);
		s = (vKey[2].modPow(t1, vKey[0]).multiply(vKey[3].modPow(t2, vKey[0])));
		s = s.remainder(vKey[0]).remainder(vKey[1]);
		return s.equals(r);
	}

	/**
	 * DSA Key generator. A new private value X and public value Y are
	 * generated for the given parameters, or for newly generated
	 * parameters if none are given.
	 * @param	defKobj Previously generated parameters of type 8, or <code>null</code>.
	 * @param	keyLen The key length in bits used to generate parameters, if none are given.
	 * @return The parameters together with the new private key.
	 * @throws CL3Exception if the parameters cannot be generated
	 */
	public static CL3 dsaKeyGen( CL3 defKobj, int keyLen)
	{
		CL3 kobj;
		BigInteger res[];
		if(defKobj == null){
			// Fresh parameters come in a 5-slot array, which is reused as the private key with Y
			// and X filled in.
			kobj = dsaParamGen(keyLen, null, null);
			kobj.type = T_DSA_PRIVATE_KEY;
			res = (BigInteger[])kobj.obj;
		} else{
			res = new BigInteger[5];
			kobj = new CL3(res, T_DSA_PRIVATE_KEY);
			// The given object must hold at least five slots. Slots 3 and 4 are overwritten below.
			System.arraycopy((BigInteger[])defKobj.obj,0, res, 0, 5);
		}
		byte b[] = new byte[20];
		rng(null,b,0,20);
		res[4] = new BigInteger(1,b);
		res[3] = res[2].modPow(res[4], res[0]);
		return kobj;
	}

}
