package com.ibm.oti.awt.image;

import com.ibm.oti.awt.metal.image.ImagePeer;

public class ByteArrayImageProducer extends AbstractImageProducer {
	byte[] fData;
	int fOffset;
	int fLength;
	
	/**Creates new ByteArrayImageProducer.
	 * @param data the byte array of the image
	 * @param offset the offset into the byte array
	 * @param length the number of bytes to use, starting at offset
	 */
	public ByteArrayImageProducer(byte[] data, int offset, int length) {
		fOffset = offset;
		fLength = length;
		fData = data;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.oti.awt.image.AbstractImageProducer#getImagePeer()
	 */
	ImagePeer getImagePeer() {
		// Copies exactly fLength bytes starting at fOffset. For example, offset 10 and length 100
		// copy bytes 10 through 109. Out-of-range values make System.arraycopy throw.
		byte[] peerDataArray = new byte[fLength];
		System.arraycopy(fData, fOffset, peerDataArray, 0, fLength);
		return ImagePeer.createMutableCopy(peerDataArray);
	}
}
