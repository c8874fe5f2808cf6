import javax.microedition.lcdui.Image;

public final class BoardRenderer {

    private GameCanvas game;
    private int[] xShift = {27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38};

    int[][] cellKinds;
    GameState state;
    GameState2[][] cells;
    Snapshot[] units;
    Dialog clock;
    int currentPlayer, count;
    private int stepCounter;
    int[] counters;
    int bonus;
    int offsetX;
    int[] order;
    int blinkCount, progress;
    private int barMax;
    int mode;
    boolean paused;
    int cooldown;
    private Image[] consumerImages, hudImages;
    Image[] airtycoonImages1, airtycoon2Images, badgeImages, images;
    private int[][] baseValues, altBonuses;

    /**
     * Releases the images for layout 1 or 2 and resets all 3x9 cells. Shared HUD and icon images
     * are dropped for any value of which.
     */
    final void unloadImages(int which) {
        if (which == 1) {
            units[0].clear();
            GameCanvas.clearImages(airtycoonImages1, airtycoonImages1.length);
        } else if (which == 2) {
            GameCanvas.clearImages(airtycoon2Images, airtycoon2Images.length);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                cells[row][col].reset();
            }
        }
        GameCanvas.clearImages(hudImages, hudImages.length);
        game.iconImages[14] = null;
        GameCanvas.clearImages(badgeImages, badgeImages.length);
        game.iconImages[0] = null;
        GameCanvas.clearImages(consumerImages, consumerImages.length);
        game.commonImages[11] = null;
        game.actImages[7] = null;
        game.commonImages[2] = null;
    }

    /**
     * Applies one hit result. Event 3 is perfect, 4 is good, 5 is a miss, and any other value only
     * breaks the combo. Each score gain goes to both clock.points and state.flags, so the two
     * always grow together.
     */
    private void applyEvent(int event) {
        if (event == 3) {
            clock.perfectCount++;
            clock.combo++;
            if (clock.combo > clock.bestCombo) {
                clock.bestCombo = clock.combo;
            }
            // A perfect hit lowers velY by one, never below 0.
            if (state.velY > 0) {
                state.velY--;
            }
            if (game.sceneState == 0) {
                clock.comboType = 0;
            } else {
                clock.comboType = 1;
            }
            // Perfect reward rises with velX in steps of 20: 10, 12, 14, 16, then 20 at 81 and
            // above.
            if (state.velX < 21) {
                clock.points += 10;
                state.flags += 10;
            } else if (state.velX < 41) {
                clock.points += 12;
                state.flags += 12;
            } else if (state.velX < 61) {
                clock.points += 14;
                state.flags += 14;
            } else if (state.velX < 81) {
                clock.points += 16;
                state.flags += 16;
            } else {
                clock.points += 20;
                state.flags += 20;
            }
            // Card slot 1 holding kind 7 adds its level to perfect hits; kind 6 does the same for
            // good hits further down. A negative slot means empty.
            if (game.player.cardSlots[1] >= 0) {
                if (game.cards[game.player.cardSlots[1]].kind == 7) {
                    clock.points += game.cards[game.player.cardSlots[1]].level;
                    state.flags += game.cards[game.player.cardSlots[1]].level;
                }
            }
            if (clock.combo == 7) {
                if (state.score == 0) {
                }
            }
        } else {
            if (event == 5) {
                clock.missCount++;
                // A miss sets a 5-step cooldown and raises velY by 10 down to 5 as velX grows.
                // velY is capped at 100 at the end of the method.
                cooldown = 5;
                if (state.velX < 21) {
                    state.velY += 10;
                } else if (state.velX < 41) {
                    state.velY += 8;
                } else if (state.velX < 61) {
                    state.velY += 7;
                } else if (state.velX < 81) {
                    state.velY += 6;
                } else {
                    state.velY += 5;
                }
            } else if (event == 4) {
                clock.goodCount++;
                if (state.velX < 21) {
                    clock.points += 5;
                    state.flags += 5;
                } else if (state.velX < 41) {
                    clock.points += 6;
                    state.flags += 6;
                } else if (state.velX < 61) {
                    clock.points += 7;
                    state.flags += 7;
                } else if (state.velX < 81) {
                    clock.points += 8;
                    state.flags += 8;
                } else {
                    clock.points += 10;
                    state.flags += 10;
                }
                if (game.player.cardSlots[1] >= 0) {
                    if (game.cards[game.player.cardSlots[1]].kind == 6) {
                        clock.points += game.cards[game.player.cardSlots[1]].level;
                        state.flags += game.cards[game.player.cardSlots[1]].level;
                    }
                }
            }
            // With item 38, a good hit keeps the combo going. Otherwise any non-perfect event
            // resets combo to 0 and comboType to -1.
            if (game.player.itemSlots[0] == 38 && event == 4) {
                clock.combo++;
                if (game.sceneState == 0) {
                    clock.comboType = 0;
                } else {
                    clock.comboType = 1;
                }
                if (clock.combo > clock.bestCombo) {
                    clock.bestCombo = clock.combo;
                }
                if (clock.combo == 7) {
                    if (state.score == 0) {
                    }
                }
            } else {
                clock.combo = 0;
                clock.comboType = -1;
            }
        }
        if (state.velY > 100) {
            state.velY = 100;
        }
    }

    private void updateTurn() {
        // Scratch holder for three-way copies. Snapshots are swapped by copying contents, not
        // references, so every slot keeps its own object.
        Snapshot tmp = new Snapshot();
        // A shuffle left over from the last turn (stage 2) is undone first. In scene 0 the units
        // are swapped back so units[i].x == i; in other scenes order resets to 1..9.
        if (state.stage == 2) {
            for (int idx = 0; idx < 9; idx++) {
                if (game.sceneState == 0) {
                    for (int other = 0; other < 9; other++) {
                        if (units[other].x == idx) {
                            tmp.copyFrom(units[idx]);
                            units[idx].copyFrom(units[other]);
                            units[other].copyFrom(tmp);
                        }
                    }
                } else {
                    order[idx] = idx + 1;
                }
            }
        }
        // The event stage is cleared before the early returns below, so a turn that ends at a
        // checkpoint never carries an event forward.
        state.stage = 0;
        // Item 37 moves the second checkpoint 100 later. With a route length of 250 the turn
        // returns at progress 600 or 950 instead of 850.
        if (game.player.itemSlots[0] == 37) {
            if (progress == 600
                    || progress
                    == game.routeTable[state.ammo[0]][state.ammo[1]][2] + 600 + 100) {
                return;
            }
        } else if (progress == 600
                || progress == game.routeTable[state.ammo[0]][state.ammo[1]][2] + 600) {
            return;
        }
        // When both cooldowns are set, a coin flip picks which event to roll, so at most one event
        // fires per turn. Each roll succeeds with probability (cooldown - 5 * skill level)
        // percent; at or below zero it never fires.
        if (state.cooldowns[0] != 0 && state.cooldowns[1] != 0) {
            if (Painter.random(100) < 50) {
                if (Painter.random(100) < state.cooldowns[0] - game.player.skillLevels[0][1] * 5) {
                    state.stage = 1;
                    state.cooldowns[0] = 0;
                }
            } else if (Painter.random(100) < state.cooldowns[1] - game.player.skillLevels[0][0] * 5) {
                state.stage = 2;
                state.cooldowns[1] = 0;
            }
        } else if (state.cooldowns[0] != 0) {
            if (Painter.random(100) < state.cooldowns[0] - game.player.skillLevels[0][1] * 5) {
                state.stage = 1;
                state.cooldowns[0] = 0;
            }
        } else if (state.cooldowns[1] != 0) {
            if (Painter.random(100) < state.cooldowns[1] - game.player.skillLevels[0][0] * 5) {
                state.stage = 2;
                state.cooldowns[1] = 0;
            }
        }
        // Stage 2 shuffles by swapping each slot with a random one. This is not a uniform shuffle,
        // but it is undone at the start of the next turn.
        if (state.stage == 2) {
            for (int idx = 0; idx < 9; idx++) {
                if (game.sceneState == 0) {
                    int pick = Painter.random(9);
                    tmp.copyFrom(units[idx]);
                    units[idx].copyFrom(units[pick]);
                    units[pick].copyFrom(tmp);
                } else {
                    int pick = Painter.random(9);
                    int swap = order[idx];
                    order[idx] = order[pick];
                    order[pick] = swap;
                }
            }
        }
        // Any event resets game.frame and forces lives to 5. When lives was exactly 3, the active
        // cell's counters and keys are zeroed first and count drops by one.
        if (state.stage > 0) {
            if (game.lives == 3) {
                bonus = 0;
                offsetX = 0;
                counters[3] = counters[2] = counters[1] = counters[0] = 0;
                cells[state.keys[0]][state.keys[1]].staminaValue = 0;
                cells[state.keys[0]][state.keys[1]].businessPoints = 0;
                // Chained assignment: skillValue, health and both keys all become 0. After this,
                // keys point at cell [0][0].
                cells[state.keys[0]][state.keys[1]].skillValue = state.health = state.keys[1] = state.keys[0] = 0;
                count--;
            }
            game.lives = 5;
            game.frame = 0;
            // The event picture goes into images[4]. The variant number depends on the stage.
            if (state.stage == 1) {
                images[4] = Painter.loadImage("outbreak", 6);
            } else if (state.stage == 2) {
                images[4] = Painter.loadImage("outbreak", 4);
            }
        }
    }

    /**
     * Sets a cell's base value from coin count tiers: 1, then below 11, 21, 31 and 41, then the
     * rest. Scene 1 uses altBonuses and has an upper tier below 53; at 53 or more the previous
     * value is left unchanged.
     */
    private void computeCellValue(int row, int col) {
        if (game.sceneState == 0) {
            if (state.coins == 1) {
                cells[row][col].value = baseValues[0][0];
            } else if (state.coins < 11) {
                cells[row][col].value = baseValues[1][0];
            } else if (state.coins < 21) {
                cells[row][col].value = baseValues[2][0];
            } else if (state.coins < 31) {
                cells[row][col].value = baseValues[3][0];
            } else if (state.coins < 41) {
                cells[row][col].value = baseValues[4][0];
            } else {
                cells[row][col].value = baseValues[5][0];
            }
        } else if (game.sceneState == 1) {
            if (state.coins == 1) {
                cells[row][col].value = altBonuses[0][0];
            } else if (state.coins < 11) {
                cells[row][col].value = altBonuses[1][0];
            } else if (state.coins < 21) {
                cells[row][col].value = altBonuses[2][0];
            } else if (state.coins < 31) {
                cells[row][col].value = altBonuses[3][0];
            } else if (state.coins < 41) {
                cells[row][col].value = altBonuses[4][0];
            } else if (state.coins < 53) {
                cells[row][col].value = altBonuses[5][0];
            }
        }
        // Item slot 2 adds a flat 20 when the card kind matches the cell's category. Kinds 0-2
        // check row 0 of cellKinds for values 1-3; kinds 4 and 3 check row 1 for values 1 and 2.
        if (game.player.itemSlots[2] >= 0) {
            if (game.cards[game.player.itemSlots[2]].kind == 0) {
                if (cellKinds[0][cells[row][col].kind] == 1) {
                    cells[row][col].value += 20;
                }
            } else if (game.cards[game.player.itemSlots[2]].kind == 1) {
                if (cellKinds[0][cells[row][col].kind] == 2) {
                    cells[row][col].value += 20;
                }
            } else if (game.cards[game.player.itemSlots[2]].kind == 2) {
                if (cellKinds[0][cells[row][col].kind] == 3) {
                    cells[row][col].value += 20;
                }
            } else if (game.cards[game.player.itemSlots[2]].kind == 4) {
                if (cellKinds[1][cells[row][col].kind] == 1) {
                    cells[row][col].value += 20;
                }
            } else if (game.cards[game.player.itemSlots[2]].kind == 3) {
                if (cellKinds[1][cells[row][col].kind] == 2) {
                    cells[row][col].value += 20;
                }
            }
        }
        // Card slot 0 uses the same matching but adds 10 per level, so a level 3 card gives +30.
        // Both bonuses can stack.
        if (game.player.cardSlots[0] >= 0) {
            if (game.cards[game.player.cardSlots[0]].kind == 0) {
                if (cellKinds[0][cells[row][col].kind] == 1) {
                    cells[row][col].value += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 1) {
                if (cellKinds[0][cells[row][col].kind] == 2) {
                    cells[row][col].value += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 2) {
                if (cellKinds[0][cells[row][col].kind] == 3) {
                    cells[row][col].value += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 4) {
                if (cellKinds[1][cells[row][col].kind] == 1) {
                    cells[row][col].value += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            } else if (game.cards[game.player.cardSlots[0]].kind == 3) {
                if (cellKinds[1][cells[row][col].kind] == 2) {
                    cells[row][col].value += 10 * game.cards[game.player.cardSlots[0]].level;
                }
            }
        }
    }

    final void render(int step) {
        int active = 0;
        GameGraphics.fillColorRect(0, 22, 240, 20, 0);
        GameGraphics.fillColorRect(54, 34, 120, 2, 0xffffff);
        int barWidth;
        int barX;
        // Marker x follows progress: barWidth = step*120/barMax, so step 60 of barMax 120 gives
        // width 60 and marker x 63. barMax must be nonzero or this throws ArithmeticException.
        GameGraphics.drawImageRegion(barX = ((barWidth = step * 120 / barMax) + 3), 5, badgeImages[1], 0, 14, 75, 23);
        // A route of one leg draws a single pip at the middle offset (x + 37). Otherwise one pip
        // is drawn per leg, 11 px apart, and the current player's pip is overdrawn.
        if (game.routeTable[state.ammo[0]][state.ammo[1]][0] == 1) {
            GameGraphics.drawImageRegion(((barX + 26) + 11), 11, badgeImages[1], 38, 0, 10, 10);
        } else {
            for (int slot = 0; slot < game.routeTable[state.ammo[0]][state.ammo[1]][0]; slot++) {
                GameGraphics.drawImageRegion((((barX) + 26) + slot * 11), 11, badgeImages[1], 38, 0, 10, 10);
            }
        }
        if (game.routeTable[state.ammo[0]][state.ammo[1]][0] == 1) {
            GameGraphics.drawImageRegion((((barX) + 26) + 11), 11, badgeImages[1], 48, 0, 10, 10);
        } else {
            GameGraphics.drawImageRegion((((barX) + 26) + currentPlayer * 11), 11, badgeImages[1], 48, 0, 10, 10);
        }
        if (currentPlayer == 0) {
            Painter.setColor(0x4F0DF4);
            Painter.drawString("1号机舱", GameCanvas.screenWidth - 45, 1, 2);
        } else if (currentPlayer == 1) {
            Painter.setColor(0x4F0DF4);
            Painter.drawString("2号机舱", GameCanvas.screenWidth - 45, 1, 2);
        } else if (currentPlayer == 2) {
            Painter.setColor(0x4F0DF4);
            Painter.drawString("3号机舱", GameCanvas.screenWidth - 45, 1, 2);
        }
        // Scans 3 rows of 12 cells. The first cell in a row with staminaValue 1 draws a warning
        // over that row's pip while blinkCount > 2, then stops scanning that row.
        for (int row = 0; row < 3; row++) {
            for (int cell = 0; cell < 12; cell++) {
                if (cells[row][cell].staminaValue == 1) {
                    if (blinkCount > 2) {
                        if (game.routeTable[state.ammo[0]][state.ammo[1]][0] == 1) {
                            GameGraphics.drawImageRegion((((barX) + 25) + 11), 9, badgeImages[1], 0, 0, 13, 14);
                            GameGraphics.drawImageRegion((((barX) + 18) + 11), -2, badgeImages[1], 13, 0, 25, 11);
                        } else {
                            GameGraphics.drawImageRegion((((barX) + 25) + row * 11), 9, badgeImages[1], 0, 0, 13, 14);
                            GameGraphics.drawImageRegion((((barX) + 18) + row * 11), -2, badgeImages[1], 13, 0, 25, 11);
                        }
                    }
                    if (game.mode2 == 0) {
                        if (game.camera.status == 0) {
                            active++;
                        }
                    }
                    break;
                }
            }
        }
        // The blink counter only advances while some row is flagged and lives is 0 or 2. It cycles
        // 0..5, so the warning is visible half the time.
        if (active > 0) {
            if (game.lives == 0 || game.lives == 2) {
                if (++blinkCount > 5) {
                    blinkCount = 0;
                }
            }
        }
        GameGraphics.drawImageRegion(((game.originX) + 94), ((game.originY) + 34), badgeImages[8], 0, 0, barWidth, 2);
        GameGraphics.drawImageRegion((barX + 46), ((game.originY) + 27), badgeImages[1], 58, 0, 10, 9);
        Painter.setColor(0xffffff);
        // Origin and destination city labels, indexed 0-9 by ammo[0] and ammo[1]. Any other index
        // draws no label.
        if (state.ammo[0] == 0) {
            Painter.drawString("上海", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 1) {
            Painter.drawString("东京", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 2) {
            Painter.drawString("香港", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 3) {
            Painter.drawString("夏威夷", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 4) {
            Painter.drawString("悉尼", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 5) {
            Painter.drawString("罗马", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 6) {
            Painter.drawString("巴黎", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 7) {
            Painter.drawString("伦敦", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 8) {
            Painter.drawString("洛杉矶", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[0] == 9) {
            Painter.drawString("纽约", ((game.originX) + 45) + 16, ((game.originY) + 27) - 5, 2);
        }
        if (state.ammo[1] == 0) {
            Painter.drawString("上海", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 1) {
            Painter.drawString("东京", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 2) {
            Painter.drawString("香港", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 3) {
            Painter.drawString("夏威夷", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 4) {
            Painter.drawString("悉尼", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 5) {
            Painter.drawString("罗马", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 6) {
            Painter.drawString("巴黎", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 7) {
            Painter.drawString("伦敦", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 8) {
            Painter.drawString("洛杉矶", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        } else if (state.ammo[1] == 9) {
            Painter.drawString("纽约", ((game.originX) + 223) + 20, ((game.originY) + 27) - 5, 2);
        }
    }
}
