/*
 * Checks Config's text and image helpers with the emulator's small system font: where wrap breaks
 * lines, the y that drawMultilineString returns, how many whole times a 240x320 screen fits a
 * device, and how scaled images sample pixels.
 */
package in.veltafen.hippojump.common;

import static org.junit.Assert.*;

import in.veltafen.hippojump.Host;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ConfigTest {

	private Font font;

	@Before
	public void startHost() throws Exception {
		Host.start();
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	@Test
	public void wrapBreaksAtTheLastSpaceThatFits() {
		String text = "one two three four";
		// "three" cannot follow "one two " within this width, so the break comes after the space,
		// which stays on the first line.
		Vector lines = Config.wrap(text, font, font.stringWidth("one two th"));
		assertEquals(2, lines.size());
		assertEquals("one two ", lines.elementAt(0));
		assertEquals("three four", lines.elementAt(1));
		assertEquals(1, Config.wrap(text, font, 1000).size());
		// Null text gives no lines, not an error.
		assertEquals(0, Config.wrap(null, font, 100).size());
	}

	@Test
	public void drawMultilineStringDrawsEveryLineAndReturnsTheYBelow() {
		Host.Recorder g = new Host.Recorder();
		String text = "one two three four";
		int y = Config.drawMultilineString(g, font, text, 0, 100, 0,
				font.stringWidth("one two th"));
		// The text wraps to two lines, so y moves two font heights down from 100.
		assertEquals(100 + 2 * font.getHeight(), y);
		assertEquals(text, g.text.toString());
	}

	@Test
	public void scaleIsTheWholeNumberOfTimesA320By240ScreenFits() {
		// The smaller whole fit counts, in either orientation: 360x640 gives 360/240 = 1 and
		// 640/320 = 2, so 1; 239 pixels fit no width, so 0.
		assertEquals(2, Config.calculateAspectRatioFit(800, 480), 0);
		assertEquals(2, Config.calculateAspectRatioFit(480, 800), 0);
		assertEquals(1, Config.calculateAspectRatioFit(360, 640), 0);
		assertEquals(0, Config.calculateAspectRatioFit(239, 320), 0);

		Image image = Image.createImage(50, 12);
		// 640x480 fits twice, so 50x12 scales to 100x24.
		Image scaled = Config.scaleBitmap(640, 480, image);
		assertEquals(100, scaled.getWidth());
		assertEquals(24, scaled.getHeight());
	}

	@Test
	public void scaledImageTakesTheNearestPixelsWithTheirAlpha() {
		int[] pixels = { 0x11000001, 0x22000002, 0x33000003, 0x44000004,
				0x55000005, 0x66000006, 0x77000007, 0x88000008 };
		Image image = Image.createRGBImage(pixels, 4, 2, true);
		// Halving a 4x2 image keeps every other pixel of the first row, pixels 0 and 2, alpha
		// included.
		Image scaled = ScaleImage.CreateScaledImage(image, 2, 1);
		int[] result = new int[2];
		scaled.getRGB(result, 0, 2, 0, 0, 2, 1);
		assertEquals(0x11000001, result[0]);
		assertEquals(0x33000003, result[1]);
	}
}
