package javax.microedition.lcdui.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ArrayImage;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpriteTest {

	private static final int OPAQUE = 0xff000000;
	private static final int CLEAR = 0;

	private static Sprite sprite(int width, int height, int[] pixels, int transform) {
		Sprite s = new Sprite(new ArrayImage(width, height, pixels));
		s.setTransform(transform);
		s.setPosition(0, 0);
		return s;
	}

	private static boolean hitsPixel(Sprite s, int x, int y) {
		return s.collidesWith(new ArrayImage(1, 1, new int[] {OPAQUE}), x, y, false);
	}

	@Test
	public void collisionRectangleFollowsFlipsAndRotations() {
		int[] square = new int[] {OPAQUE, OPAQUE, OPAQUE, OPAQUE};

		// top row, flipped vertically, lies on the bottom row
		Sprite s = sprite(2, 2, square, Sprite.TRANS_NONE);
		s.defineCollisionRectangle(0, 0, 2, 1);
		s.setTransform(Sprite.TRANS_MIRROR_ROT180);
		s.setPosition(0, 0);
		assertTrue(hitsPixel(s, 0, 1));
		assertFalse(hitsPixel(s, 0, 0));

		// top-left pixel, turned half way, lies bottom right
		s = sprite(2, 2, square, Sprite.TRANS_NONE);
		s.defineCollisionRectangle(0, 0, 1, 1);
		s.setTransform(Sprite.TRANS_ROT180);
		s.setPosition(0, 0);
		assertTrue(hitsPixel(s, 1, 1));
		assertFalse(hitsPixel(s, 0, 0));

		// top-left pixel, turned a quarter clockwise, lies top right
		s.setTransform(Sprite.TRANS_ROT90);
		s.setPosition(0, 0);
		assertTrue(hitsPixel(s, 1, 0));
		assertFalse(hitsPixel(s, 0, 0));
	}

	@Test
	public void pixelCollisionReadsOtherSpriteAsDrawn() {
		// drawn mirrored, the other sprite shows clear then opaque, which never meets opaque then clear
		Sprite plain = sprite(2, 1, new int[] {OPAQUE, CLEAR}, Sprite.TRANS_NONE);
		Sprite mirrored = sprite(2, 1, new int[] {OPAQUE, CLEAR}, Sprite.TRANS_MIRROR);
		assertFalse(plain.collidesWith(mirrored, true));
		assertFalse(mirrored.collidesWith(plain, true));

		Sprite same = sprite(2, 1, new int[] {CLEAR, OPAQUE}, Sprite.TRANS_NONE);
		assertTrue(same.collidesWith(mirrored, true));
		assertTrue(mirrored.collidesWith(same, true));
	}
}
