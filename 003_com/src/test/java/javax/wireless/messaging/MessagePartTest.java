/*
 * Checks that a MessagePart keeps exactly its content bytes, whether cut from a larger array or
 * read from a chunked stream.
 */
package javax.wireless.messaging;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class MessagePartTest {

	private static byte[] readAll(InputStream in) throws Exception {
		byte[] buffer = new byte[in.available()];
		in.read(buffer);
		return buffer;
	}

	@Test
	public void partCutFromLargerArrayStreamsItsOwnBytes() throws Exception {
		// Offset 2 and length 3 of {1, 2, 3, 4, 5} select {3, 4, 5}.
		MessagePart part = new MessagePart(new byte[] {1, 2, 3, 4, 5}, 2, 3, "text/plain", "id", null, null);
		assertArrayEquals(new byte[] {3, 4, 5}, readAll(part.getContentAsStream()));
	}

	@Test
	public void streamConstructorReadsPastTheFirstAvailableChunk() throws Exception {
		// Its available() reports only the first stream's two bytes, so all four arrive only if
		// the constructor reads on.
		InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[] {1, 2}),
				new ByteArrayInputStream(new byte[] {3, 4}));
		MessagePart part = new MessagePart(in, "text/plain", "id", null, null);
		assertArrayEquals(new byte[] {1, 2, 3, 4}, part.getContent());
	}
}
