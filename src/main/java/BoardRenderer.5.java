import javax.microedition.lcdui.Image;

/**
 * Draws the play screen for the current player: background, floor strip, two blocks of six
 * consumer cards, and the status badge over each card.
 */
public final class BoardRenderer {

	private GameCanvas     game;
	GameState    state;
	// Consumer card parameters
	private int[] xShift    = new int[] { 27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38 };
	private int[] yShift;
	private int[] cropW;
	private int[] cropH;
	private int[] dxShift;
	private int[] dyShift;
	private int[] altXShift;
	private int[] altYShift;
	private int[] altCropW;
	private int[] altCropH;

	int currentPlayer;
	int mode;

	/**
	 * Indexed as cells[currentPlayer][slot]; drawBoard reads slots 0 to 11, so each player's row
	 * needs at least 12 cells.
	 */
	GameState2[][]  cells;
	int[]           counters;

	// HUD images
	private Image[] consumerImages;
	private Image[] hudImages;
	Image[] airtycoonImages1;
	Image[] images;

	// Board and card rendering

	/** Render the main game board and card grid */
	final void drawBoard() {
		// Shifts the whole board sideways by level: 30 px right on level 1, 30 px left on level 3,
		// centred otherwise. Every x coordinate below adds it.
		int xOffset;
		if (this.state.level == 1) {
			xOffset = 30;
		} else if (this.state.level == 3) {
			xOffset = -30;
		} else {
			xOffset = 0;
		}

		Painter.setColor(0, 0, 0);
		GameGraphics.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
		// Top band 240 by 30 in colour 65535 (0x00FFFF).
		GameGraphics.fillColorRect(0, 0, 240, 30, 65535);

		int i;
		// Seven 36 px background tiles span 252 px, which still covers the 240 px band when
		// xOffset is -30 or 30.
		for (i = 0; i < 7; ++i) {
			GameGraphics.drawImageSection(xOffset + i * 36, 40, 36, 40, this.game.iconImages[14], 0, 0);
		}

		// items[2] picks the floor tile. Negative means none is equipped and the 5 px default tile
		// is used; values 44 to 48 choose hudImages 17 to 21. Any other value draws no floor.
		if (this.game.player.items[2] < 0) {
			for (i = 0; i < 48; ++i) {
				GameGraphics.drawImage(this.hudImages[16], xOffset + i * 5, 80);
			}
		} else if (this.game.player.items[2] == 44) {
			// Whole tiles are drawn first; the call after the loop reuses i (now the tile count)
			// to place a cropped partial tile at the end. For 45: 5 × 46 = 230, plus 10 px = 240.
			for (i = 0; i < 11; ++i) {
				GameGraphics.drawImage(this.hudImages[17], xOffset + i * 22, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 22, 80, this.hudImages[17], 0, 0, 20, 187);
		} else if (this.game.player.items[2] == 45) {
			for (i = 0; i < 5; ++i) {
				GameGraphics.drawImage(this.hudImages[18], xOffset + i * 46, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 46, 80, this.hudImages[18], 0, 0, 10, 187);
		} else if (this.game.player.items[2] == 46) {
			for (i = 0; i < 4; ++i) {
				GameGraphics.drawImage(this.hudImages[19], xOffset + i * 56, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 56, 80, this.hudImages[19], 0, 0, 16, 187);
		} else if (this.game.player.items[2] == 47) {
			for (i = 0; i < 3; ++i) {
				GameGraphics.drawImage(this.hudImages[20], xOffset + i * 63, 80);
			}

			GameGraphics.drawImageRegion(xOffset + i * 63, 80, this.hudImages[20], 0, 0, 51, 187);
		} else if (this.game.player.items[2] == 48) {
			// 6 × 40 = 240, so this tile needs no partial piece.
			for (i = 0; i < 6; ++i) {
				GameGraphics.drawImage(this.hudImages[21], xOffset + i * 40, 80);
			}
		}

		// Counter slabs under the top block, one per column at the 78 px column pitch. A negative
		// items[1] uses the default slab; otherwise items[1] must be at least 41, since 41 maps to
		// hudImages[12].
		for (i = 0; i < 3; ++i) {
			if (this.game.player.items[1] < 0) {
				GameGraphics.drawImage(this.hudImages[2], xOffset + 5 + i * 78, 66);
			} else {
				GameGraphics.drawImage(this.hudImages[12 + (this.game.player.items[1] - 41)], xOffset + 5 + i * 78, 66);
			}
		}

		int j;
		Painter.setColor(0, 0, 0);

		int frame;
		// Top block: two rows of three cards, slots 0 to 5 (slot = i * 3 + j), 78 px apart
		// horizontally and 39 px vertically, base y 77.
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				int type = this.cells[this.currentPlayer][i * 3 + j].penaltyScore;
				// Mood frame from the margin businessPoints - mealCount, worked out only when
				// staminaValue is neither 0 nor 2; in those states it stays 0. A negative margin
				// gives 1, under 66 gives 0, under 132 gives 2, and anything higher gives 3.
				// Example: margin 100 gives frame 2.
				frame = 0;
				if (this.cells[this.currentPlayer][i * 3 + j].staminaValue != 0 && this.cells[this.currentPlayer][i * 3 + j].staminaValue != 2) {
					if (this.cells[this.currentPlayer][i * 3 + j].businessPoints < this.cells[this.currentPlayer][i * 3 + j].mealCount) {
						frame = 1;
					} else if (this.cells[this.currentPlayer][i * 3 + j].businessPoints - this.cells[this.currentPlayer][i * 3 + j].mealCount < 66) {
						frame = 0;
					} else if (this.cells[this.currentPlayer][i * 3 + j].businessPoints - this.cells[this.currentPlayer][i * 3 + j].mealCount < 132) {
						frame = 2;
					} else {
						frame = 3;
					}
				}

				// Body sprite consumerImages[type]. The overlays after it come from the sheet pair
				// at (type << 1) + 24 and + 25; for type 5 that is 34 and 35. consumerImages
				// therefore needs 72 entries for types up to 23.
				GameGraphics.drawImage(this.consumerImages[type], xOffset + 44 - this.xShift[type] + j * 78, 77 + i * 39 + this.yShift[type]);
				// Type 17 has its own rules. Other types split on cropW: above 0, the overlay is a
				// horizontal strip of frames cropped cropW wide; 0 means it is a single image.
				if (type == 17) {
					if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount < 2) {
						// Source x of 0, cropW or cropW << 1 picks the first, second or third
						// frame of the strip. A coinCount of at most 1 versus 2 or more picks a
						// different frame.
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j].staminaValue != 4) {
						// Idle blink: only for staminaValue 0, subMode 0 and camera state 0, and
						// on 5 % of draws. The roll repeats every frame, so the blink appears at
						// random moments.
						if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
						} else if (frame != 3) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
								}
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else if (this.cropW[type] > 0) {
					if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j].staminaValue != 4) {
						if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							// Type 22's blink frame is drawn at its normal height; all other types
							// drop it by 1 px.
							if (type == 22) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							} else {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39 + 1, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 3) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
								} else if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
								}
							}
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else {
					// cropW of 0: the overlay is drawn whole with drawImage, and only the +25
					// sheet is cropped, using altCropW.
					GameGraphics.drawImage(this.consumerImages[(type << 1) + 24]);
					GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
					if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount < 2) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j].coinCount > 1) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j].staminaValue != 4) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
						} else if (frame != 2) {
							if (frame == 3) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
							} else if (frame == 1) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
							}
						}
					} else {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 77 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 77 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				}
			}
		}

		int k;
		// Second counter-slab row at y 179, drawn before the top block's badges so the badges sit
		// above it.
		for (i = 0; i < 3; ++i) {
			if (this.game.player.items[1] < 0) {
				GameGraphics.drawImage(this.hudImages[2], xOffset + 5 + i * 78, 179);
			} else {
				GameGraphics.drawImage(this.hudImages[12 + (this.game.player.items[1] - 41)], xOffset + 5 + i * 78, 179);
			}
		}

		// Badges for slots 0 to 5. They appear only in staminaValue 1 or 6 with skillValue below
		// 9, because skillValue also indexes state.inventory and the icon table.
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				int type = this.cells[this.currentPlayer][i * 3 + j].penaltyScore;
				if ((this.cells[this.currentPlayer][i * 3 + j].staminaValue == 1 || this.cells[this.currentPlayer][i * 3 + j].staminaValue == 6) && this.cells[this.currentPlayer][i * 3 + j].skillValue < 9) {
					// Negative margin: the warning icon and slot label flash, shown while
					// businessPoints % 4 is 2 or 3, so on half of each 4-step cycle.
					if (this.cells[this.currentPlayer][i * 3 + j].businessPoints < this.cells[this.currentPlayer][i * 3 + j].mealCount) {
						if (this.cells[this.currentPlayer][i * 3 + j].businessPoints % 4 >= 2) {
							GameGraphics.drawImageRegion(xOffset + 19 - 11 + j * 78, 47 + i * 63, this.hudImages[15], 30, 0, 30, 28);
							// The shift binds looser than +, so this is (i * 3 + j) << 3: each
							// slot's 8 × 10 label sits 8 px further along the hudImages[1] strip.
							// Slot 4 uses x 32.
							GameGraphics.drawImageRegion(xOffset + 19 + j * 78, 57 + i * 63, this.hudImages[1], i * 3 + j << 3, 0, 8, 10);
						}
					} else {
						if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 6) {
							// staminaValue 6: a black 42 × 38 frame with a 38 × 34 fill of
							// 16711935 (0xFF00FF) inside it, then a 32 × 35 icon cut from x 128 of
							// airtycoonImages1[20 + skill + inventory[skill] * 8].
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14, 45 + i * 53, 42, 38, 0);
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14 + 2, 45 + i * 53 + 2, 38, 34, 16711935);
							GameGraphics.drawImageRegion(xOffset + 44 + j * 78, 45 + i * 53, this.airtycoonImages1[20 + this.cells[this.currentPlayer][i * 3 + j].skillValue + (this.state.inventory[this.cells[this.currentPlayer][i * 3 + j].skillValue] << 3)], 128, 0, 32, 35);
						} else if (this.cells[this.currentPlayer][i * 3 + j].staminaValue == 1) {
							// The frame variable is reused here as the icon frame, alternating
							// every 2 steps of businessPoints.
							if (this.cells[this.currentPlayer][i * 3 + j].businessPoints % 4 < 2) {
								frame = 0;
							} else {
								frame = 1;
							}

							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 - 10, 63 + i * 53 - 24, this.hudImages[15], frame * 30, 0, 30, 28);
							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 + 1, 63 + i * 53 - 14, this.hudImages[1], i * 3 + j << 3, 0, 8, 10);
						}

						GameGraphics.drawImage(this.hudImages[6], xOffset + 6 + j * 78, 63 + i * 53);
						// frame now holds the gauge height in px: 30 * margin / 200. A margin of
						// 100 gives 15 rows, and 200 fills all 30. The margin is not negative on
						// this path, so the height is at least 0.
						frame = 30 * (this.cells[this.currentPlayer][i * 3 + j].businessPoints - this.cells[this.currentPlayer][i * 3 + j].mealCount) / 200;

						// The gauge fills upward, one 1 px row per step, from y 94 in the row.
						for (k = 0; k < frame; ++k) {
							GameGraphics.drawImage(this.hudImages[8], xOffset + 6 + 2 + j * 78, 94 + i * 53 - k);
						}

						// A gauge above 24 px is highlighted only on even heights, so it
						// alternates as the margin changes.
						if (24 < frame && frame % 2 <= 0) {
							GameGraphics.drawImage(this.hudImages[7], xOffset + 6 + j * 78 - 1, 63 + i * 53 - 1);

							for (k = 0; k < frame; ++k) {
								GameGraphics.drawImage(this.hudImages[9], xOffset + 6 + 2 + j * 78, 95 + i * 53 - k);
							}
						}
					}
				}

				if (this.cropW[type] == 0) {
					GameGraphics.drawImage(this.consumerImages[(type << 1) + 24]);
				}

				GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
			}
		}

		// Bottom block: slots 6 to 11, the same layout with base y 190, which is 113 px below the
		// top block.
		for (i = 0; i < 2; ++i) {
			for (j = 0; j < 3; ++j) {
				// Same mood-frame rule as the top block, applied to slot i * 3 + j + 6.
				int type = this.cells[this.currentPlayer][i * 3 + j + 6].penaltyScore;
				frame = 0;
				if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 0 && this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 2) {
					if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints < this.cells[this.currentPlayer][i * 3 + j + 6].mealCount) {
						frame = 1;
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints - this.cells[this.currentPlayer][i * 3 + j + 6].mealCount < 66) {
						frame = 0;
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints - this.cells[this.currentPlayer][i * 3 + j + 6].mealCount < 132) {
						frame = 2;
					} else {
						frame = 3;
					}
				}

				// Unlike the top block, each bottom card's badge is drawn right after its own
				// card, so a later card can overlap an earlier card's badge.
				GameGraphics.drawImage(this.consumerImages[type], xOffset + 44 - this.xShift[type] + j * 78, 190 + i * 39 + this.yShift[type]);
				if (type == 17) {
					if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 4) {
						if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type] << 1, 0, this.cropW[type], this.cropH[type]);
						} else if (frame != 3) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
								}
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else if (this.cropW[type] > 0) {
					if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount < 2) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount > 1) {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 4) {
						if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							if (type == 22) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							} else {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39 + 1, this.consumerImages[(type << 1) + 24], this.cropW[type], 0, this.cropW[type], this.cropH[type]);
							}
						} else {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
							if (frame != 2) {
								if (frame == 3) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
								} else if (frame == 1) {
									GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
								}
							}
						}
					} else {
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39, this.consumerImages[(type << 1) + 24], 0, 0, this.cropW[type], this.cropH[type]);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				} else {
					GameGraphics.drawImage(this.consumerImages[(type << 1) + 24]);
					GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
					if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount < 2) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 5 && this.cells[this.currentPlayer][i * 3 + j + 6].coinCount > 1) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
					} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 3 && this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue != 4) {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 0 && Painter.randomInt(100) < 5 && this.game.subMode == 0 && this.game.camera.state == 0) {
							GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 2 * this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
						} else if (frame != 2) {
							if (frame == 3) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], this.altCropW[type], 0, this.altCropW[type], this.altCropH[type]);
							} else if (frame == 1) {
								GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
							}
						}
					} else {
						GameGraphics.drawImage(this.consumerImages[(type << 1) + 24], xOffset + 44 - this.xShift[type] - this.dxShift[type] + j * 78, 190 - this.dyShift[type] + i * 39);
						GameGraphics.drawImageRegion(xOffset + 44 - this.xShift[type] - this.altXShift[type] + j * 78, 190 - this.altYShift[type] + i * 39, this.consumerImages[(type << 1) + 25], 0, 0, this.altCropW[type], this.altCropH[type]);
					}
				}

				// Badge rules match the top block, with every y moved down 113 px and the label
				// offset taken from slot i * 3 + j + 6.
				if ((this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 1 || this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 6) && this.cells[this.currentPlayer][i * 3 + j + 6].skillValue < 9) {
					if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints < this.cells[this.currentPlayer][i * 3 + j + 6].mealCount) {
						if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints % 4 >= 2) {
							GameGraphics.drawImageRegion(xOffset + 19 - 11 + j * 78, 47 + i * 63 + 113, this.hudImages[15], 30, 0, 30, 28);
							// (i * 3 + j + 6) << 3: slot 6 uses label x 48 and slot 11 uses x 88.
							GameGraphics.drawImageRegion(xOffset + 19 + j * 78, 57 + i * 63 + 113, this.hudImages[1], i * 3 + j + 6 << 3, 0, 8, 10);
						}
					} else {
						if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 6) {
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14, 45 + i * 53 + 113, 42, 38, 0);
							GameGraphics.fillColorRect(xOffset + 25 + j * 78 + 14 + 2, 45 + i * 53 + 113 + 2, 38, 34, 16711935);
							GameGraphics.drawImageRegion(xOffset + 44 + j * 78, 45 + i * 53 + 113, this.airtycoonImages1[20 + this.cells[this.currentPlayer][i * 3 + j + 6].skillValue + (this.state.inventory[this.cells[this.currentPlayer][i * 3 + j + 6].skillValue] << 3)], 128, 0, 32, 35);
						} else if (this.cells[this.currentPlayer][i * 3 + j + 6].staminaValue == 1) {
							if (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints % 4 < 2) {
								frame = 0;
							} else {
								frame = 1;
							}

							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 - 10, 63 + i * 53 - 24 + 113, this.hudImages[15], frame * 30, 0, 30, 28);
							GameGraphics.drawImageRegion(xOffset + 6 + j * 78 + 1, 63 + i * 53 - 14 + 113, this.hudImages[1], i * 3 + j + 6 << 3, 0, 8, 10);
						}

						GameGraphics.drawImage(this.hudImages[6], xOffset + 6 + j * 78, 63 + i * 53 + 113);
						// Gauge height 30 * margin / 200, as in the top block. A margin of 66
						// gives 9 px.
						frame = 30 * (this.cells[this.currentPlayer][i * 3 + j + 6].businessPoints - this.cells[this.currentPlayer][i * 3 + j + 6].mealCount) / 200;

						for (k = 0; k < frame; ++k) {
							GameGraphics.drawImage(this.hudImages[8], xOffset + 6 + 2 + j * 78, 94 + i * 53 - k + 113);
						}

						if (24 < frame && frame % 2 <= 0) {
							GameGraphics.drawImage(this.hudImages[7], xOffset + 6 + j * 78 - 1, 63 + i * 53 - 1 + 113);

							for (k = 0; k < frame; ++k) {
								GameGraphics.drawImage(this.hudImages[9], xOffset + 6 + 2 + j * 78, 95 + i * 53 - k + 113);
							}
						}
					}
				}

				if (this.cropW[type] == 0) {
					GameGraphics.drawImage(this.consumerImages[(type << 1) + 24]);
				}

				GameGraphics.imageHeight(this.consumerImages[(type << 1) + 24]);
			}
		}

	}

}
