/*
 * Static drawing and resource helpers for a MIDP game. Images are loaded from /Resource/img by set
 * name and index, and every draw call goes through the shared GameCanvas.graphics, which must hold
 * the current Graphics before any of these methods run. Region draws pass through a
 * source-rectangle clamp before Graphics.drawRegion, and drawAnchoredRegion first turns a numeric
 * game transform code into a Sprite transform constant. Tinted overlays are tiled from eight alpha
 * variants of one image, built on the first tint call and kept in a static cache. A shared Random
 * serves the number helpers, and two string tables are filled once in a static initializer.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameGraphics
{
	/**
	 * Cache of eight tint images, where slot v holds alpha 255 - (20 + 30v). It stays empty until
	 * the first drawTintedArea call, which checks only slot 0 to decide whether to build all
	 * eight.
	 */
	private static Image rectTints[];
	/**
	 * One generator serves both randomInt and randomRange, so their calls draw from the same
	 * sequence.
	 */
	private static final Random random = new Random();
	/**
	 * Filled once by the static block at the end of the class; final fixes only the array
	 * reference, so entries could still be reassigned.
	 */
	public static final String[] dialogueLinesA;
	public static final String[] dialogueLinesB;
	static 
	{
        // The array is created empty here so drawTintedArea can test rectTints[0] for null before
        // anything has been loaded.
        GameGraphics.rectTints = new Image[8];
	}
	
	/**
	 * The name is appended to the fixed prefix, so "rect_color.png" becomes
	 * "/Resource/img/rect_color.png". An IOException is printed and null is returned, so callers
	 * get null instead of an exception.
	 */
	private static Image loadImage(final String s) {
		Image img = null;
		try {
			img = Image.createImage("/Resource/img/" + s);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return img;
	}
	
	/**
	 * Loads /Resource/img/<set>/<index>.png, or gives null where it is missing.
	 */
	public static Image loadImage(final String set, final int index) {
		// For example, set "ui" and index 3 load "/Resource/img/ui/3.png".
		return loadImage(set + "/" + index + ".png");
	}
	
	/**
	 * Fills every slot of images from its set, slot n from <set>/<n>.png.
	 */
	public static void loadImages(final String set, final Image[] images) {
		// A slot whose file fails to load is set to null and the loop goes on, so the array can
		// come back partly filled.
		for (int i = 0; i < images.length; ++i) {
			images[i] = loadImage(set, i);
		}
	}
	
	/** A random number from 0 to n - 1. */
	public static int randomInt(final int n) {
		// n must be positive, because Random.nextInt throws IllegalArgumentException for a bound
		// of zero or less.
		return random.nextInt(n);
	}
	
	/** A random number from low to high, both included. */
	public static int randomRange(final int low, final int high) {
		// The bound is the size of the range: low 3 and high 5 give nextInt(3), which returns 0 to
		// 2, so the result is 3 to 5. If high is below low, the bound drops to zero or less and
		// nextInt throws.
		return low + random.nextInt(high - low + 1);
	}
	
	public static void setColor(final int color) {
		// The single int is read as 0xRRGGBB, as MIDP Graphics.setColor defines it.
		GameCanvas.graphics.setColor(color);
	}
	
	public static void setColor(final int red, final int green, final int blue) {
		GameCanvas.graphics.setColor(red, green, blue);
	}
	
	/**
	 * Align 2 centres the text on x; any other value puts its left edge there. y is its top.
	 */
	public static void drawString(final String text, final int x, final int y, final int align) {
		// TOP is always added because a MIDP drawString anchor needs one horizontal and one
		// vertical bit.
		GameCanvas.graphics.drawString(text, x, y, (align == 2 ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP);
	}
	
	public static int imageWidth(final Image img) {
		return img.getWidth();
	}
	
	public static int imageHeight(final Image img) {
		return img.getHeight();
	}
	
	public static void fillColorRect(final int x, final int y, final int width, final int height, final int color) {
		// The start point is clamped and the size shrinks by as much, so a rect starting at x=-10
		// with width 50 fills 40 pixels from x=0.
		final int clampedX = (x >= 0) ? x : 0;
		final int clampedY = (y >= 0) ? y : 0;
		setColor(color);
		GameCanvas.graphics.fillRect(clampedX, clampedY, width - (clampedX - x), height - (clampedY - y));
	}
	
	/**
	 * Covers the rectangle with 20×20 tiles cut from one cached tint image, and level chooses
	 * which image is used. The clip keeps edge tiles inside the rectangle. Afterwards it is reset
	 * to the full screen, so any clip the caller had set does not survive the call.
	 */
	public static void drawTintedArea(int x, int y, int width, int height, final int level) {
		if (rectTints[0] == null) {
			// build 8 copies of the tile with decreasing alpha
			for (int v = 0; v < 8; ++v) {
				// The source image is reloaded on every pass, so each variant is built from the
				// unmodified pixels.
				Image image = loadImage("rect_color.png");
				// v=0 gives 235, and each step takes 30 off, down to 25 at v=7.
				int alpha = 255 - (20 + v * 30);
				final int[] pixels = new int[image.getWidth() * image.getHeight()];
				image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
				// A variant whose alpha would be zero or less is stored as null, not as an
				// invisible image.
				if (alpha <= 0) {
					image = null;
				}
				else {
					if (alpha >= 255) {
						alpha = 255;
					}
					for (int n = 0; n < pixels.length; ++n) {
						// Pixels with zero alpha stay transparent, which keeps the tile's shape.
						// Every other pixel keeps its RGB and takes the new alpha: 0xFF336699 at
						// v=1 becomes 0xCD336699, since 205 is 0xCD.
						if ((pixels[n] & 0xFF000000) != 0x0) {
							pixels[n] = ((pixels[n] & 0xFFFFFF) | alpha << 24);
						}
					}
					// The final true makes createRGBImage use the alpha byte of each pixel;
					// without it the tint would draw fully opaque.
					image = Image.createRGBImage(pixels, image.getWidth(), image.getHeight(), true);
				}
				rectTints[v] = image;
			}
		}
		final int tileWidth = 20;
		final int tileHeight = 20;
		// Four levels share one image: levels 1–4 use slot 0 (alpha 235), 5–8 use slot 1, and
		// 29–32 use slot 7 (alpha 25). Level 0 also gives slot 0, because Java integer division
		// truncates toward zero. The usable levels run from 1 to 32.
		final int tintIndex = (level - 1) / 4;
		GameCanvas.graphics.setClip(x, y, width, height);
		// For a 50-pixel-wide area, tiles start at columns 0, 20 and 40, and the clip cuts the
		// last one to 10 pixels.
		for (int row = 0; row < height; row += tileHeight) {
			for (int col = 0; col < width; col += tileWidth) {
				// Each tile takes a 20×20 region of the tint image starting at source column 20,
				// row 0. drawImageSection trims it if the image is smaller than that.
				drawImageSection(x + col, y + row, tileWidth, tileHeight, rectTints[tintIndex], 20, 0);
			}
		}
		// The clip goes back to the full screen, not to whatever clip the caller had before.
		GameCanvas.graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}
	
	public static void drawFullScreenTint(final int level) {
		drawTintedArea(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, level);
	}
	
	public static void drawImage(final Image img, final int x, final int y) {
		if (img == null) {
			// A null image only prints a marker line to the console; nothing else here handles it.
			System.out.println(" null image ----------------------------------------------------------------");
		}
		GameCanvas.graphics.drawImage(img, x, y, 0);
	}
	
	public static void drawImageTransformed(final Image img, final int x, final int y, final int alphaLevel) {
		// Draws the whole image with transform code 0, which maps to TRANS_NONE, and blend mode 0.
		drawAnchoredRegion(x, y, img, 0, 0, img.getWidth(), img.getHeight(), 0, 0, alphaLevel, 0);
	}
	
	/**
	 * Trims the source rectangle to the image before drawRegion sees it. For example, srcX=-5 with
	 * w=20 becomes srcX=0 with w=15. On a 30-wide image, srcX=25 with w=10 becomes w=5. The
	 * destination point is not moved, so after left trimming the visible part starts at destX.
	 */
	private static void drawRegionClipped(final Image img, int srcX, int srcY, int w, int h, final int transform, final int destX, final int destY, final int anchor) {
		if (srcX < 0) {
			w += srcX;
			srcX = 0;
		}
		if (srcY < 0) {
			h += srcY;
			srcY = 0;
		}
		// After the left and top trims, a region lying wholly left of or above the image has no
		// size left and nothing is drawn.
		if (w <= 0 || h <= 0) {
			return;
		}
		// The overhang past the right edge is removed: srcX + w - width is exactly how far the
		// region sticks out.
		if (srcX + w > img.getWidth()) {
			w -= srcX + w - img.getWidth();
		}
		if (srcY + h > img.getHeight()) {
			h -= srcY + h - img.getHeight();
		}
		GameCanvas.graphics.drawRegion(img, srcX, srcY, w, h, transform, destX, destY, anchor);
	}
	
	public static void drawImageRegion(final int x, final int y, final Image img, final int srcX, final int srcY, final int srcW, final int srcH) {
		// Anchor 0 is read by MIDP as TOP|LEFT, so x and y place the region's top-left corner.
		drawRegionClipped(img, srcX, srcY, srcW, srcH, 0, x, y, 0);
	}
	
	public static void drawImageSection(final int x, final int y, final int width, final int height, final Image img, final int srcX, final int srcY) {
		// The source row is always 0; srcY is accepted but never read, and only srcX picks the
		// column.
		drawRegionClipped(img, srcX, 0, width, height, 0, x, y, 0);
	}
	
	public static void drawImageFrame(final int x, final int y, final Image img, final int transformBase, final int ignoredX, final int ignoredY, final int ignoredW) {
		// Draws the whole image with transformBase as the transform code. The last three
		// parameters are not read.
		drawAnchoredRegion(x, y, img, 0, 0, img.getWidth(), img.getHeight(), transformBase, 0, 0, 0);
	}
	
	/**
	 * Draws a clamped source region with a transform mapped from the game's numeric code. A null
	 * image draws nothing. The same clamping runs here and again inside drawRegionClipped.
	 */
	public static void drawAnchoredRegion(final int x, final int y, final Image img, int srcX, int srcY, int srcW, int srcH, final int transformBase, final int transformOffset, final int alphaLevel, final int blendMode) {
		// The code is the sum of the two parts: base 10 with offset 1 gives 11, which maps to
		// TRANS_MIRROR_ROT90.
		final int transformCode = transformBase + transformOffset;
		if (img == null) {
			return;
		}
		if (srcX < 0) {
			srcW += srcX;
			srcX = 0;
		}
		if (srcY < 0) {
			srcH += srcY;
			srcY = 0;
		}
		if (srcW <= 0 || srcH <= 0) {
			return;
		}
		if (srcX + srcW > img.getWidth()) {
			srcW -= srcX + srcW - img.getWidth();
		}
		if (srcY + srcH > img.getHeight()) {
			srcH -= srcY + srcH - img.getHeight();
		}
		// map the game's transform code to a Sprite transform constant
		int transform = Sprite.TRANS_NONE;
		// The units digit is a rotation in quarter turns. The tens digit selects plain (0),
		// mirrored (1), mirrored plus a half turn (2) or plain plus a half turn (3). So 21 gives
		// TRANS_MIRROR_ROT270 and 33 gives TRANS_ROT90. Codes not listed, such as 4, keep
		// TRANS_NONE.
		switch (transformCode) {
			case 1: {
				transform = Sprite.TRANS_ROT90;
				break;
			}
			case 2: {
				transform = Sprite.TRANS_ROT180;
				break;
			}
			case 3: {
				transform = Sprite.TRANS_ROT270;
				break;
			}
			case 10: {
				transform = Sprite.TRANS_MIRROR;
				break;
			}
			case 11: {
				transform = Sprite.TRANS_MIRROR_ROT90;
				break;
			}
			case 12: {
				transform = Sprite.TRANS_MIRROR_ROT180;
				break;
			}
			case 13: {
				transform = Sprite.TRANS_MIRROR_ROT270;
				break;
			}
			case 20: {
				transform = Sprite.TRANS_MIRROR_ROT180;
				break;
			}
			case 21: {
				transform = Sprite.TRANS_MIRROR_ROT270;
				break;
			}
			case 22: {
				transform = Sprite.TRANS_MIRROR;
				break;
			}
			case 23: {
				transform = Sprite.TRANS_MIRROR_ROT90;
				break;
			}
			case 30: {
				transform = Sprite.TRANS_ROT180;
				break;
			}
			case 31: {
				transform = Sprite.TRANS_ROT270;
				break;
			}
			case 32: {
				transform = Sprite.TRANS_NONE;
				break;
			}
			case 33: {
				transform = Sprite.TRANS_ROT90;
				break;
			}
		}
		try {
			// This holds only when alphaLevel is 0 or less: (32 - 0) << 3 is 256. It also needs
			// blendMode 0.
			if (((32 - alphaLevel) << 3) >= 256 && blendMode == 0) {
				// x and y give the top-left corner of the transformed region.
				drawRegionClipped(img, srcX, srcY, srcW, srcH, transform, x, y, Graphics.TOP | Graphics.LEFT);
				return;
			}
			drawRegionClipped(img, srcX, srcY, srcW, srcH, transform, x, y, Graphics.TOP | Graphics.LEFT);
		}
		catch (Exception ex) {
			// Any exception from drawRegion is printed and dropped, so one bad region does not
			// stop the caller's drawing.
			ex.printStackTrace();
		}
	}
	
	public static void drawAnchoredImage(final int x, final int y, final Image img, final int srcX, final int srcY, final int srcW, final int srcH) {
		// The source row is fixed at 0 and srcY is not read. Transform code 0, alpha level 0 and
		// blend mode 10 are passed through.
		drawAnchoredRegion(x, y, img, srcX, 0, srcW, srcH, 0, 0, 0, 10);
	}
	
	static {
		// A fixed table of strings whose last entries are empty.
		dialogueLinesA = new String[] { "\u96ea\u598d,\u6211\u4eec\u961f\u53c8\u589e\u52a0\u4e86\u4e00\u6761\u6b27\u6d32\u822a\u7ebf~", "\u8fd9\u6b21\u53c8\u662f\u53bb\u54ea\u5440?", "\u6069~ \u82f1\u56fd\u4f26\u6566~", "\u54c7~ \u8fd9\u4e0b\u53ef\u4ee5\u4eb2\u773c\u770b\u770b\u82f1\u56fd\u7ec5\u58eb\u4e86~", "\u54e6,\u82f1\u56fd\u7ec5\u58eb?\u2026 \u771f\u80fd\u89c1\u5230\u5417?", "\u5475~!\u4f73\u71d5\u59d0\u96be\u9053\u4f60\u4e5f\u60f3\u5230\u4e86\u2026\u90a3\u4e2a\u4eba\u2026\u2026", "\u4e0a\u6b21\u5728\u5934\u7b49\u8231\u8f7d\u7684\u90a3\u4e2a\u5012\u9709\u4e58\u5ba2\u5c31\u662f\u82f1\u56fd\u8d35\u65cf\u5427?", "\u96be\u9053,\u4e0d\u4f1a\u2026\u90a3\u4e48\u5012\u9709\u89c1\u5230\u4ed6\u5427?", "\u54ce\u5440~\u600e\u4e48\u4f1a~\u600e\u4e48\u4f1a\u5462~\u4f26\u6566\u8fd9\u4e48\u5927\u2026", "\u771f\u60f3\u50cf\u4e0d\u5230\u4e24\u4e2a\u4eba\u5728\u4f26\u6566\u4f1a\u53d1\u751f\u4e9b\u4ec0\u4e48\u4e8b\u2026", "\u653e\u5fc3\u5427\u4e0d\u53ef\u80fd\u770b\u5230\u4ed6\u7684~!!!", "\u90a3\u53ef\u4e0d\u4e00\u5b9a\u54e6~", "\u5f00\u542f\u4f26\u6566\u822a\u7ebf.", "", "", "", "", "" };
		// A second fixed table; runs of empty strings sit between the non-empty groups, so each
		// entry's position in the table matters.
		dialogueLinesB = new String[] { "\u5509~ \u5bf9\u4e0d\u8d77~ \u4f73\u71d5\u59d0\u2026", "\u6211\u4f11\u606f\u7684\u65f6\u5019\u8f9b\u82e6\u59d0\u59d0\u4e86\u2026", "\u6ca1\u4e8b,\u6ca1\u4e8b\u7684~ \u8eab\u4f53\u597d\u4e9b\u4e86\u5417?", "\u6211\u8fd8\u771f\u4e0d\u77e5\u9053\u505a\u7a7a\u4e58\u662f\u8fd9\u4e48\u8f9b\u82e6\u7684\u4f53\u529b\u52b3\u52a8\u554a~", "\u4e8b\u5b9e\u4e0a,\u5728\u5de5\u4f5c\u7684\u5f3a\u5ea6\u4e0a\u6bd4\u4e00\u822c\u7684\u670d\u52a1\u884c\u4e1a\u8fd8\u8981\u7d2f\u5462~", "\u5e2e\u52a9\u4e58\u5ba2\u642c\u884c\u674e,\u5f97\u63a8\u7740\u5c06\u8fd150\u65a4\u7684\u8d2d\u7269\u8f66,\u8fd8\u5f97\u6574\u5929\u7ad9\u7740\u2026 \u65e0\u8bba\u591a\u7d2f\u90fd\u5f97\u4fdd\u6301\u5fae\u7b11,\u771f\u662f\u4e0d\u5bb9\u6613\u554a.", "\u590f\u96ea\u598d~!\u8fd9\u4e2a\u5bb6\u4f19\u5728\u54ea?!", "\u4e58,\u4e58\u52a1\u957f\u2026", " \uff01\uff01\uff01", "(\u6211\u6b7b\u5b9a\u4e86~)", "\u4f60\u8fd9\u5bb6\u4f19~ \u5e74\u7eaa\u8f7b\u8f7b\u7684,\u5728\u524d\u8f88\u9762\u524d\u7adf\u5148\u7d2f\u5012\u4e86~!", "\u6ca1\u597d\u597d\u6ce8\u610f\u81ea\u5df1\u7684\u4f53\u529b\u5c31\u4f1a\u662f\u8fd9\u4e2a\u6837\u5b50!", "\u5176\u4ed6\u7684\u540c\u4e8b\u90fd\u5728\u52aa\u529b\u7684\u5e72\u6d3b,\u4f60\u4e00\u4e2a\u4eba\u8eb2\u5728\u4f11\u606f\u5ba4\u91cc\u5750\u7740\u5077\u61d2,\u5f88\u9ad8\u5174\u662f\u5417?\u4f5c\u4e3a\u4e00\u4e2a\u65b0\u4eba\u4f60\u5e72\u7684\u771f\u597d\u554a!", "\u545c\u545c~ \u5bf9\u4e0d\u8d77~", "(\u771f\u662f~ \u5fc3\u91cc\u597d\u96be\u53d7\u554a~)", "\u4f60,\u4f60\u518d\u6709\u4e00\u6b21\u5728\u98de\u673a\u4e0a\u5077\u61d2\u8bd5\u8bd5~ \u628a\u4f60\u76f4\u63a5\u4ece\u98de\u673a\u4e0a\u6254\u4e0b\u53bb~!", "\u8bd7\u8f69\u59d0~!\u522b\u751f\u6c14\u4e86.", "\u96ea\u598d\u521a\u6765\u591a\u7ed9\u5979\u4e00\u4e9b\u673a\u4f1a.\u4ee5\u540e\u4f1a\u597d\u7684.", "\u2026\u2026", "\u597d\u597d\u5e72\u5427,\u542c\u89c1\u4e86\u5427~!", "\u5624\u5624\u5624~", "\u522b\u54ed\u4e86,\u96ea\u598d.\u6211\u544a\u8bc9\u5982\u4f55\u8c03\u6574\u81ea\u5df1\u7684\u4f53\u529b~", "\u8c03\u6574\u2026\u4f53\u529b?", "\u6069,\u60f3\u8981\u5728\u5de5\u4f5c\u4e2d\u4fdd\u6301\u4f53\u529b\u5e73\u5e38\u7684\u8fd0\u52a8\u548c\u4f11\u606f\u5f88\u91cd\u8981,\u4f46\u4e07\u4e00\u4f53\u529b\u4e0b\u964d,\u5904\u4e8e\u98de\u884c\u4e2d\u4e5f\u6709\u529e\u6cd5.", "\u4ec0\u4e48\u529e\u6cd5\u554a?!", "\u8fd9\u4e2a\u53eb\u505a\u2026\u2026\u65e0\u654c\u72b6\u6001~", "\u65e0,\u65e0\u654c\u72b6\u6001?", "\u628a\u7cbe\u529b\u96c6\u4e2d\u5728\u98de\u884c\u5de5\u4f5c\u4e2d,\u7ed9\u4e58\u5ba2\u65e0\u5fae\u4e0d\u81f3\u7684\u670d\u52a1,\u4e0d\u77e5\u4e0d\u89c9\u5c31\u4f1a\u5168\u5fc3\u6295\u5165,\u4e5f\u4e0d\u89c9\u5f97\u7d2f\u4e86,\u8fd9\u5c31\u662f\u4f20\u8bf4\u7684\u65e0\u654c\u72b6\u6001~", "\u5904\u4e8e\u65e0\u654c\u72b6\u6001\u7684\u4e58\u52a1\u5458\u5168\u8eab\u90fd\u4f1a\u53d1\u51fa\u91d1\u8272\u7684\u5149\u8292\u5462~", "(\u8fd9,\u8fd9\u4e2a\u4e5f\u592a\u68a6\u5e7b\u4e86\u5427\u2026\u4eba\u600e\u4e48\u4f1a\u53d1\u5149\u5462)", "\u6765,\u60f3\u8bd5\u8bd5\u5417~ \u8fbe\u52307\u6b21\u8fde\u51fb,\u5c31\u53ef\u4ee5\u8fdb\u5165\u65e0\u654c\u72b6\u6001!", "\u7ed9\u4f603\u5468\u65f6\u95f4~\u52a0\u6cb9\u5427~!", "\u597d\u7684\u2026\u6211\u4f1a\u52aa\u529b\u7684.", "\u63a5\u53d7\u65b0\u7684\u4efb\u52a1,\u8bf7\u5728\u4efb\u52a1\u83dc\u5355\u4e2d\u786e\u8ba4.", "\u96ea\u598d,\u6211\u4e0d\u662f\u5728\u505a\u68a6\u5427?\u4f60\u505a\u7684\u592a\u597d\u4e86.", "\u5475\u5475~ \u5982\u679c\u5168\u8eab\u5fc3\u6295\u5165\u5230\u5de5\u4f5c\u771f\u5c31\u4e0d\u89c9\u5f97\u7d2f\u4e86~", "\u6765,\u8fd9\u4e2a\u5c31\u4f5c\u4e3a\u4f60\u5b8c\u6210\u4efb\u52a1\u7684\u5956\u52b1\u5427~ \u52a0\u6cb9\u554a!", "\u83b7\u5f97\u2018\u6fc0\u60c5\u996e\u6599\u2019.", "\u96ea\u598d\u2026 \u8fd9\u6b21\u7684\u4efb\u52a1\u5176\u5b9e\u5f88\u7b80\u5355\u7684,\u4f46\u662f\u4f60\u8fd8\u662f\u5931\u8d25\u4e86\u2026", "\u771f\u5bf9\u4e0d\u8d77~ \u5982\u679c\u518d\u6709\u4e9b\u65f6\u95f4\u6211\u4e00\u5b9a\u4f1a\u6210\u529f\u7684\u2026", "\u5bf9\u2026 \u4e0b\u6b21\u4e00\u5b9a\u8981\u6210\u529f\u554a~", "\u4e0d\u7ba1\u600e\u6837\u90fd\u5f97\u5b88\u7ea6\u554a\u2026\u53ea\u80fd\u6263\u6389\u4f6010\u5206\u4e86!", "\u5df2\u626310\u5206.", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", " ", "", "", "", "\u554a\u6ce3~ \u554a\u6ce3~", "\u5509\u2026", "\u554a\u6ce3~! \u554a\u6ce3~! \u554a\u6ce3~!!", "[\u6253\u55b7\u568f]\u554a\u6ce3~!", "[\u5973\u4e58\u5ba2]\u554a,\u771f\u5435\u554a~", "\u554a~\u6ce3~!! \u554a~\u6ce3~~!!! \u554a~\u6ce3~~~~!!!!", "[\u5a74\u513f]\u545c\u54c7~ \u54c7\u54c7~!", "[\u5973\u4e58\u5ba2]\u554a,\u771f\u662f\u7684~ \u90a3\u4e2a\u7537\u4eba\u4e00\u76f4\u5728\u6253\u55b7\u568f,\u770b!\u628a\u5b69\u5b50\u90fd\u5435\u9192\u4e86~", "\u5bf9,\u5bf9\u4e0d\u8d77\u2026", "[\u5a74\u513f]\u545c\u54c7\u54c7~!!!", "\u6069\u2026\u8bf7\u95ee\u6709\u4ec0\u4e48\u9700\u8981\u5417?", "\u554a,\u5bf9\u4e0d\u8d77\u2026\u6211\u542c\u4e0d\u61c2\u4f60\u5728\u8bf4\u4ec0\u4e48~", "(\u54e6~ \u539f\u6765\u662f\u65e5\u672c\u4eba\u554a\u2026)", "\u4f60\u4f1a\u8bf4\u82f1\u8bed\u5417?", "\u82f1\u8bed?\u5f53\u7136~,\u6211\u4f1a\u8bf4.", "\u54b3\u54b3~! \u5bf9\u4e0d\u8d77~ \u54b3\u54b3 \u54b3\u54b3~!!", "[\u5a74\u513f]\u545c\u54c7\u54c7\u54c7\u54c7\u54c7~!!!", "[\u5973\u4e58\u5ba2]\u554a,\u8fd9\u5b69\u5b50\u53ef\u600e\u4e48\u54c4\u554a! \u771f\u662f\u5435\u6b7b\u4e86~", "(\u554a~ \u6ca1\u529e\u6cd5~!!)", "\u5b69\u5b50\u597d\u50cf\u662f\u56e0\u4e3a\u7761\u4e0d\u7740\u624d\u4f1a\u54ed\u7684,\u9ebb\u70e6\u60a8\u7167\u987e\u4e00\u4e0b\u5176\u4ed6\u7684\u4e58\u5ba2,\u5148\u6362\u5230\u540e\u9762\u7684\u7a7a\u5ea7\u4f4d\u4e0a\u53bb\u53ef\u4ee5\u5417?", "\u554a,\u8fd9\u2026 \u8981\u4e0d\u7136\u6211\u6765\u54c4\u54c4\u770b?", "(\u5c31\u662f\u56e0\u4e3a\u4f60\u5b69\u5b50\u624d\u54ed\u7684\u5440~!! \u4f60\u5c31\u8d76\u5feb\u6362\u4e2a\u4f4d\u7f6e\u5427!)", "\u662f\u56e0\u4e3a\u6211\u539f\u56e0\u624d\u8ba9\u8fd9\u5b69\u5b50\u54ed\u4e2a\u4e0d\u505c\u7684\u2026 \u6211\u6765\u4e3a\u4ed6\u5531\u9996\u6447\u7bee\u66f2\u5427~", "\u554a\u54c8\u54c8\u2026\u8fd9\u4f4d\u4e58\u5ba2\u8fd8\u771f\u662f\u6267\u7740\u554a\u2026\u771f\u7684\u8981\u5531\u5417\u2026?", "(\u53ef\u4e0d\u8981\u628a\u611f\u5192\u4f20\u67d3\u7ed9\u5b69\u5b50\u554a\u2026)", "\u5b9d\u8d1d\u554a~ \u4f60\u7684\u773c~\u5c31\u50cf\u90a3\u851a\u84dd\u7684\u5929\u7a7a~ ", "\u6211\u77e5\u9053~ \u4f60\u6e34\u671b~\u4f34\u7740\u767d\u4e91\u98de\u7fd4~\u98de\u7fd4~", "\u6069?", "(\u8fd9\u2026\u2026\u771f\u662f\u2026\u611f\u5192\u7684\u4eba\u55d3\u5b50\u8fd8\u8fd9\u4e48\u597d? \u8fd9\u4e48\u5706\u6da6\u2026\u751c\u7f8e\u2026)", "(\u800c\u4e14\u2026\u8fd9\u9996\u6b4c\u2026)", "\u98ce\u513f\u5439~ \u4f60\u7684\u8138~\u68a6\u5230\u5929\u4f7f\u5728\u6b4c\u5531~", "\u9633\u5149\u4e0b~ \u4f60\u719f\u7761~\u9759\u9759\u7684\u7761\u5b9d\u8d1d~\u9759\u9759\u7684\u7761~", "[\u5a74\u513f]\u55ef\u55ef~", "\u554a\u2026\u53c8\u7761\u7740\u4e86\u2026!", "\u54c8\u54c8\u2026 \u90a3\u6211\u73b0\u5728\u5c31\u6362\u4f4d\u7f6e\u5427,\u4e0d\u8981\u518d\u628a\u5c0f\u5bb6\u4f19\u5435\u9192\u4e86.", "\u8fd9\u4f4d\u4e58\u5ba2\u8bf7\u7b49\u4e00\u4e0b.", "\u54b3\u54b3\u2026\u54b3\u54b3\u2026", "\u60a8\u4e0d\u4ecb\u610f\u7684\u8bdd\u5c31\u8bf7\u628a\u8fd9\u4e2a\u559d\u4e86\u5427~", "\u554a,\u8fd9\u662f\u2026?", "\u8fd9\u662f\u4e00\u79cd\u4e2d\u56fd\u5f88\u6709\u540d\u7684\u836f\u8336,\u5bf9\u6cbb\u54b3\u55fd\u4f1a\u6709\u5e2e\u52a9\u7684~", "\u54c7~ \u771f\u662f\u6e05\u9999\u6021\u4eba\u554a~!", "\u54c7!\u771f\u662f\u592a\u795e\u5947\u4e86,\u54b3\u55fd\u597d\u50cf\u5c31\u8fd9\u4e48\u63a7\u5236\u4f4f\u4e86.\u771f\u662f\u592a\u611f\u8c22\u4f60\u4e86~", "\u597d\u70b9\u4e86\u5417?\u98de\u673a\u4e0a\u80fd\u627e\u5230\u7684\u6025\u6551\u836f\u53ea\u6709\u6b62\u75db\u836f,\u53bb\u70ed\u836f\u548c\u6d88\u5316\u836f\u800c\u5df2\u2026 ", "\u5982\u679c\u9700\u8981\u7684\u8bdd\u968f\u65f6\u544a\u8bc9\u6211\u5427~ \u90a3\u6211\u5148\u2026", "\u554a,\u7b49\u4e00\u4e0b!\u90a3\u4e2a\u2026\u2026", "\u6069?", "\u6211\u53eb\u9ad8\u6865\u4fca.\u8c22\u8c22\u4f60\u7684\u8336,\u8fd8\u6709\u2026", "\u4e0b\u6b21\u6211\u8bf7\u4f60\u559d\u8336\u5427~", "\u554a,\u597d\u554a\u2026", "\u6069?\u6211\u7684\u8336\u5462?\u521a\u624d\u8fd8\u653e\u5728\u8fd9\u513f\u5462\u600e\u4e48\u4e0d\u89c1\u4e86\u2026?!", "\u54a6~! \u5728\u98de\u673a\u4e0a\u80fd\u5e72\u51fa\u8fd9\u79cd\u4e8b\u7684\u4eba\u53ea\u6709\u2026\u4f55\u2014\u4e9a\u2014\u4e1c~", "\u673a\u957f~!!!!", "\u4e0e\u6b4c\u624b\u9ad8\u6865\u4fca\u76f8\u8bc6.", "", "" };
	}
}
