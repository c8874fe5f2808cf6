import javax.microedition.lcdui.Image;

public final class BoardRenderer {
    private GameCanvas game;

    int[][] cellKinds;

    GameState state;

    GameState2[][] cells;

    Snapshot[] units;

    Dialog clock;

    int currentPlayer;

    int count;

    int bonus;

    int[] order;

    int[] counts;

    int blinkCount;

    int progress;

    int mode;

    boolean paused;

    int cooldown;

    private int bonusActive;

    private int bonusTimer;

    Image[] images;

    int[][] effectPos;

    private int[][] sizes;

    final void handleKeyPress(int key) {
        switch (key) {
            case -7:
                return;
            case -6:
                return;
            case -5:
                // Flips game.lives between 0 and 1, which only holds while game.lives is 0 or 1.
                // Any other value comes out as 1 minus that value, for example 6 becomes -5.
                game.lives = 1 - game.lives;
                // Below phase 7, each -5 press or release uses up one bonusActive charge first.
                // Only once those charges are spent do bonusTimer and state.posX go down, and
                // nothing here stops them from going negative.
                if (clock.phase < 7) {
                    if (bonusActive > 0) {
                        bonusActive--;
                    } else {
                        bonusTimer--;
                        state.posX--;
                    }
                }
                blinkCount = 0;
                return;
            case -4:
                // Pressing -4 moves currentPlayer down one row, and it is clamped to the last row,
                // which is the row count taken from stepCounter[...][0] minus one. If the clamp
                // hits, the call returns before state.lives and state.level are touched, so
                // pushing against the edge gives no level signal.
                if (++currentPlayer > game.stepCounter[state.ammo[0]][state.ammo[1]][0] - 1) {
                    currentPlayer = game.stepCounter[state.ammo[0]][state.ammo[1]][0] - 1;
                    return;
                }
                state.lives = -1;
                state.level = 4;
                return;
            case -3:
                // This is the mirror of -4. The row never drops below 0, and state.level is set to
                // 2 only when the row really moved. In tick(), state.level counts down from 2 to 1
                // and from 4 to 3, then goes to 0.
                if (--currentPlayer < 0) {
                    currentPlayer = 0;
                    return;
                }
                state.lives = -1;
                state.level = 2;
                return;
            case -2:
                return;
            case -1:
                // Stage types 11 to 13 switch game.lives to 6. For types 11 and 12 that needs at
                // least one cell in the active rows with status 1 or 6. For type 13 it needs
                // clock.phase below 7.
                if (game.player.stageInfo[3] >= 11 && game.player.stageInfo[3] <= 13) {
                    int found = 0;
                    if (game.player.stageInfo[3] == 11 || game.player.stageInfo[3] == 12) {
                        for (int row = 0; row < game.stepCounter[state.ammo[0]][state.ammo[1]][0]; row++) {
                            // Rows are always 12 cells wide. The same width is used to pack a cell
                            // index as row * 12 + col in tick().
                            for (int col = 0; col < 12; col++) {
                                if (cells[row][col].status == 1 || cells[row][col].status == 6) {
                                    found = 1;
                                    break;
                                }
                            }
                            if (found == 1) {
                                break;
                            }
                        }
                    }
                    if (game.player.stageInfo[3] == 13 && clock.phase < 7) {
                        found = 1;
                    }
                    if (found == 1) {
                        game.lives = 6;
                    }
                }
                break;
            case 35:
            case 57:
                if (key == 57) {
                    selectSlot(8);
                    return;
                }
                selectSlot(11);
                return;
            case 42:
            case 55:
                if (key == 55) {
                    selectSlot(6);
                    return;
                }
                selectSlot(9);
                return;
            case 48:
            case 56:
                if (key == 56) {
                    selectSlot(7);
                    return;
                }
                selectSlot(10);
                return;
            case 49:
            case 52:
                if (key == 49) {
                    selectSlot(0);
                    return;
                }
                selectSlot(3);
                return;
            case 50:
            case 53:
                if (key == 50) {
                    selectSlot(1);
                    return;
                }
                // Only key 53 prints this console line, and it happens before slot 4 is selected.
                System.out.println("==============\u6559\u5b66\u6309\u952e==========================");
                selectSlot(4);
                return;
            case 51:
            case 54:
                if (key == 51) {
                    selectSlot(2);
                    return;
                }
                selectSlot(5);
                return;
            default:
                break;
        }
    }

    final void handleKeyRelease(int key) {
        switch (key) {
            case -7:
                return;
            case -5:
                game.lives = 0;
                if (clock.phase < 7) {
                    if (bonusActive > 0) {
                        bonusActive--;
                    } else {
                        bonusTimer--;
                        state.posX--;
                    }
                }
                blinkCount = 0;
                return;
            case -4:
                return;
            case -3:
                return;
            case -1:
                // On stage type 14, releasing -1 sets game.lives to 6 as soon as any of the nine
                // units is in status 2.
                if (game.player.stageInfo[3] == 14) {
                    for (int idx = 0; idx < 9; idx++) {
                        if (units[idx].status == 2) {
                            game.lives = 6;
                            return;
                        }
                    }
                }
                break;
            case 35:
                // Every unit in status 2 gets 1 + upgrades[0][5] extra ticks of elapsed, so it
                // moves further toward its effectPos windows. paused is set whether or not any
                // unit was advanced.
                for (int idx = 0; idx < 9; idx++) {
                    if (units[idx].status == 2) {
                        units[idx].elapsed = units[idx].elapsed + 1 + game.player.upgrades[0][5];
                    }
                }
                paused = true;
                return;
            case 49:
                placeUnit(0);
                return;
            case 50:
                placeUnit(1);
                return;
            case 51:
                placeUnit(2);
                return;
            case 52:
                placeUnit(3);
                return;
            case 53:
                placeUnit(4);
                return;
            case 54:
                placeUnit(5);
                return;
            case 55:
                placeUnit(6);
                return;
            case 56:
                placeUnit(7);
                return;
            case 57:
                placeUnit(8);
                return;
            default:
                break;
        }
    }

    /**
     * Resolves a release on one of the nine unit slots, 0 to 8. The statuses used are 0 idle, 2
     * placed, 3 and 4 the two scoring outcomes, and 5 the failed outcome. The keys array in state
     * holds the selected cell as {row, col}.
     */
    final void placeUnit(int slot) {
        // With no held kind (state.health is 0), a release on an idle or fading unit is ignored.
        // Placed units can still be resolved.
        if (state.health == 0 && (units[slot].status == 0 || units[slot].status == 5 || units[slot].status == 3 || units[slot].status == 4)) {
            return;
        }
        if (units[slot].status == 0) {
            if (this.cells[state.keys[0]][state.keys[1]].freeze > 0) {
                this.cells[state.keys[0]][state.keys[1]].freeze = 0;
            }
            // Placing while holding a kind that differs from the unit's own counts as a failure. A
            // unit of kind 0 accepts any held kind. On failure the selected cell and the unit both
            // fade as status 5, the selection is cleared, and the penalty is applied.
            if (state.health != units[slot].kind && units[slot].kind != 0) {
                GameState2 cell = this.cells[state.keys[0]][state.keys[1]];
                units[slot].status = 5;
                cell.status = 5;
                this.cells[state.keys[0]][state.keys[1]].unitIndex = 0;
                this.cells[state.keys[0]][state.keys[1]].timer = 0;
                units[slot].fadeTicks = 0;
                state.health = 0;
                // keyRef and state.keys are the same array, so these two writes reset the
                // selection to {0,0}. Because of that, the timer reset on the following line acts
                // on cell [0][0], not on the cell that was just placed.
                int[] keyRef = state.keys;
                state.keys[1] = 0;
                keyRef[0] = 0;
                count--;
                // The penalty depends on grade: grade 1 adds 2 to velY and grade 2 adds 4. Any
                // other grade adds nothing. The same scale is used for every failure in this
                // class.
                if (units[slot].grade == 1) {
                    state.velY += 2;
                } else if (units[slot].grade == 2) {
                    state.velY += 4;
                }
                applyEvent(5);
                return;
            }
            GameState2 cell = this.cells[state.keys[0]][state.keys[1]];
            // A successful place binds the unit to the selected cell. Its position then records
            // that cell, because the selection is cleared straight afterwards.
            units[slot].status = 2;
            cell.status = 2;
            units[slot].position[0] = state.keys[0];
            units[slot].position[1] = state.keys[1];
            int[] keyRef = state.keys;
            state.keys[1] = 0;
            keyRef[0] = 0;
            state.health = 0;
            this.cells[state.keys[0]][state.keys[1]].timer = 0;
            units[slot].elapsed = 0;
            units[slot].holdTicks = 0;
            units[slot].lateTicks = 0;
            return;
        }
        if (units[slot].status == 2) {
            // The window bounds come from the effectPos row at kind + grade * 8. As an example,
            // kind 3 at grade 1 uses row 11, with [0] as the start, [1] as the length and [2] as
            // the extra tail. A kind-0 unit released 5 or more ticks after the start skips
            // scoring. Its cell becomes status 8 with a 50-tick timer, and the unit is freed at
            // once.
            if (units[slot].kind == 0 && units[slot].elapsed >= effectPos[units[slot].kind + (units[slot].grade << 3)][0] + 5) {
                this.cells[units[slot].position[0]][units[slot].position[1]].status = 8;
                this.cells[units[slot].position[0]][units[slot].position[1]].timer = 50;
                units[slot].status = 0;
                units[slot].elapsed = 0;
                units[slot].holdTicks = 0;
                units[slot].lateTicks = 0;
                int[] velocity = units[slot].position;
                units[slot].position[1] = 0;
                velocity[0] = 0;
                return;
            }
            // Releasing before the window start is a failure. Releasing strictly between start + 4
            // and start + length earns the higher reward, 5 or 10 by grade. Releasing at start
            // through start + 4, or at start + length or later, earns the lower reward, 3 or 5.
            if (units[slot].elapsed < effectPos[units[slot].kind + (units[slot].grade << 3)][0]) {
                GameState2 cell = this.cells[units[slot].position[0]][units[slot].position[1]];
                units[slot].status = 5;
                cell.status = 5;
                if (units[slot].grade == 1) {
                    state.velY += 2;
                } else if (units[slot].grade == 2) {
                    state.velY += 4;
                }
                applyEvent(5);
            } else if (units[slot].elapsed < effectPos[units[slot].kind + (units[slot].grade << 3)][0] + effectPos[units[slot].kind + (units[slot].grade << 3)][1]
                    && units[slot].elapsed > effectPos[units[slot].kind + (units[slot].grade << 3)][0] + 4) {
                GameState2 cell = this.cells[units[slot].position[0]][units[slot].position[1]];
                units[slot].status = 3;
                cell.status = 3;
                if (units[slot].grade == 1) {
                    clock.score += 5;
                    state.flags += 5;
                } else if (units[slot].grade == 2) {
                    clock.score += 10;
                    state.flags += 10;
                }
                applyEvent(3);
            } else {
                GameState2 cell = this.cells[units[slot].position[0]][units[slot].position[1]];
                units[slot].status = 4;
                cell.status = 4;
                if (units[slot].grade == 1) {
                    clock.score += 3;
                    state.flags += 3;
                } else if (units[slot].grade == 2) {
                    clock.score += 5;
                    state.flags += 5;
                }
                applyEvent(4);
            }
            // Every path that resolves the unit restarts its fade and detaches the cell. It also
            // decrements count, which tick() increments once for each spawn.
            units[slot].fadeTicks = 0;
            this.cells[units[slot].position[0]][units[slot].position[1]].unitIndex = 0;
            this.cells[units[slot].position[0]][units[slot].position[1]].timer = 0;
            count--;
        }
    }

    final void tick() {
        // Holds up to 36 free cells as row * 12 + col, for example row 2, col 5 gives 29. This
        // assumes at most 3 active rows of 12 cells.
        int[] slots = new int[36];
        if (game.lives != 5 && game.lives != 6 && game.lives != 7 && game.mode2 == 0) {
            tick3();
            if (game.lives != 4 && game.camera.mode != 1) {
                if (game.player.itemIds[0] == 37) {
                    // The turn updates come 300 and 600 ticks after stepCounter[...][2]. Item 37
                    // pushes both of them 100 ticks later. If the update leaves state.stage
                    // positive, the rest of this tick is skipped.
                    if (progress == game.stepCounter[state.ammo[0]][state.ammo[1]][2] + 300 + 100 || progress == game.stepCounter[state.ammo[0]][state.ammo[1]][2] + 600 + 100) {
                        updateTurn();
                        if (state.stage > 0) {
                            return;
                        }
                    }
                } else if (progress == game.stepCounter[state.ammo[0]][state.ammo[1]][2] + 300 || progress == game.stepCounter[state.ammo[0]][state.ammo[1]][2] + 600) {
                    updateTurn();
                    if (state.stage > 0) {
                        return;
                    }
                }
                if (clock.flashTimer >= 0 && ++clock.flashTimer > 5) {
                    clock.flashTimer = -1;
                }
                // The spawn countdown lives in mode. A new cell is chosen only when mode is 0, and
                // the loop keeps going until the random delay it draws is not zero.
                if (mode == 0) {
                    for (int slot = 0; slot < 36; slot++) {
                        slots[slot] = -1;
                    }
                    int freeCount = 0;
                    for (int slot = 0; slot < game.stepCounter[state.ammo[0]][state.ammo[1]][0]; slot++) {
                        for (int col = 0; col < 12; col++) {
                            if (cells[slot][col].status == 0) {
                                slots[freeCount] = slot * 12 + col;
                                freeCount++;
                            }
                        }
                    }
                    // Pick random free cells until a spawn delay has been chosen
                    if (freeCount > 0) {
                        while (true) {
                            int pick = Painter.randomBelow(freeCount);
                            if (slots[pick] != -1) {
                                int r = slots[pick] / 12;
                                int c2 = slots[pick] % 12;
                                if (cells[r][c2].unitIndex == 0) {
                                    cells[r][c2].unitIndex = Painter.randomBelow(8) + 1;
                                    // There is a single reroll when the unit is busy, so a spawned
                                    // cell can still point at a unit that is not idle. The index
                                    // range is 1 to 8, so unit 0 is never picked here.
                                    if (units[cells[r][c2].unitIndex].status != 0) {
                                        cells[r][c2].unitIndex = Painter.randomBelow(8) + 1;
                                    }
                                    // Higher coins choose a later row of sizes for the delay
                                    // range. The bands are 1, 2 to 10, 11 to 20, 21 to 30, 31 to
                                    // 40, and 41 or more. Coins of 0 or below match no band, which
                                    // leaves mode at 0 so the loop picks again.
                                    if (state.coins == 1) {
                                        mode = Painter.randomBetween(sizes[0][0], sizes[0][1]);
                                    } else if (state.coins >= 2 && state.coins <= 10) {
                                        mode = Painter.randomBetween(sizes[1][0], sizes[1][1]);
                                    } else if (state.coins >= 11 && state.coins <= 20) {
                                        mode = Painter.randomBetween(sizes[2][0], sizes[2][1]);
                                    } else if (state.coins >= 21 && state.coins <= 30) {
                                        mode = Painter.randomBetween(sizes[3][0], sizes[3][1]);
                                    } else if (state.coins >= 31 && state.coins <= 40) {
                                        mode = Painter.randomBetween(sizes[4][0], sizes[4][1]);
                                    } else if (state.coins >= 41) {
                                        mode = Painter.randomBetween(sizes[5][0], sizes[5][1]);
                                    }
                                    cells[r][c2].status = 1;
                                    computeCellValue(r, c2);
                                    count++;
                                }
                                if (mode != 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
                for (int slot = 0; slot < 9; slot++) {
                    int first = effectPos[units[slot].kind + (units[slot].grade << 3)][0];
                    int second = effectPos[units[slot].kind + (units[slot].grade << 3)][1];
                    int third = effectPos[units[slot].kind + (units[slot].grade << 3)][2];
                    // A resolved unit stays on show for 7 fade ticks before it returns to idle.
                    // Because the position is reset before it, hitCount is incremented on cell
                    // [0][0].
                    if ((units[slot].status == 5 || units[slot].status == 3 || units[slot].status == 4) && units[slot].fadeTicks > 6) {
                        GameState2 cell = cells[units[slot].position[0]][units[slot].position[1]];
                        units[slot].status = 0;
                        cell.status = 0;
                        units[slot].elapsed = 0;
                        units[slot].position[0] = 0;
                        units[slot].position[1] = 0;
                        units[slot].fadeTicks = 0;
                        cells[units[slot].position[0]][units[slot].position[1]].hitCount++;
                    }
                    // A placed unit that goes past start + length + tail fails by timing out. It
                    // gets the same penalty as a wrong release.
                    if (units[slot].elapsed > first + second + third && cells[units[slot].position[0]][units[slot].position[1]].unitIndex != 0) {
                        GameState2 cell = cells[units[slot].position[0]][units[slot].position[1]];
                        units[slot].status = 5;
                        cell.status = 5;
                        cells[units[slot].position[0]][units[slot].position[1]].unitIndex = 0;
                        count--;
                        if (units[slot].grade == 1) {
                            state.velY += 2;
                        } else if (units[slot].grade == 2) {
                            state.velY += 4;
                        }
                        applyEvent(5);
                    }
                    if (units[slot].status != 5 && units[slot].status != 3 && units[slot].status != 4) {
                        if (units[slot].status == 2) {
                            units[slot].elapsed++;
                            // Ticks at exactly the start or at start + length are counted in
                            // neither holdTicks nor lateTicks.
                            if (units[slot].elapsed > first && units[slot].elapsed < first + second) {
                                units[slot].holdTicks++;
                            } else if (units[slot].elapsed > first + second) {
                                units[slot].lateTicks++;
                            }
                        }
                    } else {
                        units[slot].fadeTicks++;
                    }
                }
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 12; col++) {
                        // A cell that stays active for 200 ticks past its delay expires as a
                        // failure. Its penalty grade is read from the unit it pointed to.
                        if (cells[row][col].timer >= cells[row][col].delay + 200) {
                            if (units[cells[row][col].unitIndex].grade == 1) {
                                state.velY += 2;
                            } else if (units[cells[row][col].unitIndex].grade == 2) {
                                state.velY += 4;
                            }
                            applyEvent(5);
                            cells[row][col].status = 5;
                            cells[row][col].timer = 0;
                            cells[row][col].unitIndex = 0;
                            count--;
                            if (row == currentPlayer && game.lives == 0) {
                            }
                        } else if (cells[row][col].status != 1 && cells[row][col].status != 6 || cells[row][col].freeze > 0) {
                            if (cells[row][col].status != 1 && cells[row][col].status != 6 || cells[row][col].freeze <= 0) {
                                if (cells[row][col].status == 8) {
                                    cells[row][col].timer--;
                                    if (cells[row][col].timer < 0) {
                                        cells[row][col].unitIndex = Painter.randomBelow(8) + 1;
                                        cells[row][col].status = 1;
                                        cells[row][col].timer = 0;
                                    }
                                }
                            } else {
                                cells[row][col].freeze--;
                            }
                        } else {
                            cells[row][col].timer++;
                        }
                        // Result statuses 3, 4 and 5 stay visible for about 5 ticks before the
                        // cell goes back to free.
                        if (cells[row][col].status == 5 || cells[row][col].status == 4 || cells[row][col].status == 3) {
                            if (cells[row][col].timer > 4) {
                                cells[row][col].status = 0;
                                cells[row][col].timer = 0;
                            } else {
                                cells[row][col].timer++;
                            }
                        }
                    }
                }
                // The selection is dropped if the selected cell lost its unit, unless that cell is
                // showing a failure.
                if (state.health != 0 && cells[state.keys[0]][state.keys[1]].unitIndex == 0 && cells[state.keys[0]][state.keys[1]].status != 5) {
                    state.health = 0;
                    int[] keyRef = state.keys;
                    state.keys[1] = 0;
                    keyRef[0] = 0;
                }
                // Speed 1 runs the timer 0 to 2 and back down to 0, then stops. Speed 2 runs the
                // timer up to 10 and then resets it.
                if (state.speed != 0) {
                    state.timer += state.speed;
                    if (state.speed == 1 || state.speed == -1) {
                        if (state.timer == 2) {
                            state.speed = -1;
                        } else if (state.timer == 0) {
                            state.speed = 0;
                        }
                    } else if (state.speed == 2 && state.timer == 10) {
                        state.speed = 0;
                        state.timer = 0;
                    }
                }
                if (cooldown != 0) {
                    cooldown--;
                }
                if (state.level == 2 || state.level == 4) {
                    state.level--;
                } else if (state.level != 0) {
                    state.level = 0;
                }
            }
        }
    }
}
