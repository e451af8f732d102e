/*
 * Resizes an image by nearest-neighbour sampling: each destination pixel copies the source ARGB
 * pixel at the proportional position, and the new image keeps alpha.
 */
package in.veltafen.hippojump.common;

import javax.microedition.lcdui.Image;

public class ScaleImage {
	public static Image CreateScaledImage(Image imgOldImage, int iNewWidth,
			int iNewHeight) throws IllegalArgumentException {
		int iOldWidth = imgOldImage.getWidth();
		int iOldHeight = imgOldImage.getHeight();
		int[] iOldRGBArray = new int[iOldWidth * iOldHeight];
		imgOldImage.getRGB(iOldRGBArray, 0, iOldWidth, 0, 0, iOldWidth,
				iOldHeight);

		int[] iNewRGBArray = new int[iNewWidth * iNewHeight];
		for (int yy = 0; yy < iNewHeight; ++yy) {
			// Shrinking 100 rows to 50 takes every second row; enlarging repeats rows.
			int dy = yy * iOldHeight / iNewHeight;
			for (int xx = 0; xx < iNewWidth; ++xx) {
				int dx = xx * iOldWidth / iNewWidth;
				iNewRGBArray[(iNewWidth * yy) + xx] = iOldRGBArray[(iOldWidth * dy)
						+ dx];
			}
		}

		return Image.createRGBImage(iNewRGBArray, iNewWidth, iNewHeight,
				true);
	}
}
