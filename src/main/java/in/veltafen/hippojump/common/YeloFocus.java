/*
 * Draws a button from a normal and a focused image, both loaded from a folder and scaled with
 * Config.scaleBitmap. It draws either as one labelled button, or as a pair under a message on a
 * popup base. The pair layout needs drawBaseImage first and records the positions the getters
 * return. The setters only change flags read at the next draw.
 */
package in.veltafen.hippojump.common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class YeloFocus {

	public boolean IsFocusLeft = false;
	public boolean IsFocusRight = false;

	public boolean IsFocus = false;

	private String Focusbutton;
	private String Unfocusbutton;
	private String theme = "";

	private int x_coor;
	private int y_coor;

	private Image button_img;
	private Image button_focus;

	private String textOnImage;
	int textColor;

	// for draw method with two buttons
	private Image baseImage;
	private int baseImagewidth;
	private int baseImageHeight;

	/**
	 * Needs the screen size set first. xPos spreads over the free width: screen 360, button 120,
	 * xPos 50 gives 120, so 0 is flush left and 100 flush right. yPos is a plain height
	 * percentage.
	 */
	public YeloFocus(String fimg, String unfimg, int xPos, int yPos,
			String folderName, int buttonImageWidth, int buttonImageHeight,
			String textonImage, int textColor) {
		this.Focusbutton = fimg;
		this.Unfocusbutton = unfimg;

		this.theme = folderName;

		button_img = Config.scaleBitmap(Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage(theme, Unfocusbutton));

		button_focus = Config.scaleBitmap(Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage(theme, Focusbutton));

		x_coor = (Config.SCREEN_WIDTH - button_img.getWidth()) * xPos / 100;
		y_coor = (Config.SCREEN_HEIGHT * yPos / 100);

		this.textOnImage = textonImage;
		this.textColor = textColor;

	}

	/**
	 * The focused image is painted over the normal one, not instead of it; the label is centred
	 * for a top-left anchor, and g keeps the colour and font afterwards.
	 */
	public void draw(Graphics g, int anchor) {

		g.drawImage(button_img, x_coor, y_coor, anchor);
		if (IsFocus) {

			g.drawImage(button_focus, x_coor, y_coor, anchor);
		}

		g.setColor(textColor);
		g.setFont(font);
		g.drawString(textOnImage, x_coor
				+ ((getImageWidth() - g.getFont().stringWidth(textOnImage)) / 2),
				y_coor
						+ ((getImageHeight() - g.getFont().getHeight()) / 2),
				anchor);

	}

	public int getXCordinate() {
		return x_coor;
	}

	public int getyCordinates() {
		return y_coor;
	}

	public void drawBaseImage(Graphics g, Image baseImage, int x, int y) {
		g.drawImage(baseImage, x, y, 0);
		this.baseImage = baseImage;
		this.baseImageX = x;
		this.baseImageY = y;
	}

	private int baseImageX;
	private int baseImageY;
	Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	/**
	 * Centres each button horizontally in its half of the base and vertically in the lower half;
	 * the message wraps to the full base width in the upper half. A 300x160 base at (20, 100) with
	 * a 100x40 button gives leftX 45, rightX 195, y1 200.
	 */
	public void draw(Graphics g, String text, String text1, String exitMessage,
			int color, int anchor) {
		baseImagewidth = baseImage.getWidth();
		baseImageHeight = baseImage.getHeight();

		g.setColor(color);
		g.setFont(font1);

		leftX = baseImageX + ((baseImagewidth / 2) - button_img.getWidth()) / 2;
		y1 = baseImageY
				+ ((baseImageHeight / 2) - button_img.getHeight()) / 2;

		// Moves the button row into the lower half of the base image.
		y1 += baseImageHeight / 2;

		g.drawImage(button_img, leftX, y1, anchor);
		if (IsFocusLeft) {
			g.drawImage(button_focus, leftX, y1, anchor);
		}

		g.drawString(
				text,
				leftX
						+ ((button_img.getWidth() - g.getFont().stringWidth(
								text)) / 2),
				y1
						+ ((button_img.getHeight() - g.getFont().getHeight()) / 2),
				0);

		rightX = baseImageX
				+ (baseImagewidth / 2)
				+ ((baseImagewidth / 2) - button_img.getWidth()) / 2;

		g.drawImage(button_img, rightX, y1, anchor);
		if (IsFocusRight) {
			g.drawImage(button_focus, rightX, y1, anchor);
		}
		g.drawString(
				text1,
				rightX
						+ ((button_img.getWidth() - g.getFont().stringWidth(
								text1)) / 2),
				y1
						+ ((button_img.getHeight() - g.getFont().getHeight()) / 2),
				0);

		// The message always takes the popup text colour; color applies only to the button labels.
		g.setColor(Config.POP_UP_TEXT_COLOR);
		Config.drawMultilineString(g, font1, exitMessage, baseImageX, baseImageY
				+ ((baseImageHeight / 2) - g.getFont().getHeight()) / 2,
				0, baseImagewidth);

	}

	// this method should be called after calling draw method on this object
	public int getLeftX() {
		return leftX;
	}

	public int getRightX() {
		return rightX;
	}

	public int getY() {

		return y1;

	}

	public int getImageWidth() {
		return button_img.getWidth();
	}

	public int getImageHeight() {
		return button_img.getHeight();
	}

	/**
	 * Field initialisers run before the constructor body, so both fonts are ready although
	 * declared after their users.
	 */
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	private int leftX;
	private int y1;
	private int rightX;
	
	public  void setFocusLeft(boolean val)
	{
		IsFocusLeft =val;
	}
	
	public  void setFocusRight(boolean val)
	{
		IsFocusRight =val;
	}
	
	public void setFocus(boolean val)
	{
		IsFocus = val;
	}
}
