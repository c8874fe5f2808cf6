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
    int[] counters;
    int bonus;
    int offsetX;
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
    private int[][] priceRanges;
    int[] scoreTable;
    private int[][] patterns;
    private int[] ratios;
    int[] achievements;


    /**
     * Key codes below zero are soft keys and the D-pad; 35, 42 and 48 to 57 are keypad keys mapped
     * to slots 0 to 11.
     */
    final void handleKey(int key) {
        switch (key) {
            case -7:
                break;
            case -6:
                break;
            case -5:
                // SELECT — confirm the selected cell
                if (state.health == 0) {
                    break;
                }

                // Confirming a cell cancels any remaining grace ticks before its wait counter
                // grows.
                if (cells[state.keys[0]][state.keys[1]].flightCount > 0) {
                    cells[state.keys[0]][state.keys[1]].flightCount = 0;
                }

                int i;
                for (i = 0; i < 4; ++i) {
                    counters[i] = 0;
                    counts[i] = 0;
                }

                // With board[1][3] at zero the hidden code is shuffled; otherwise it keeps the
                // pattern order.
                if (game.player.board[1][3] == 0) {
                    for (i = 0; i < 4; ++i) {
                        int slot;
                        // Picks a free slot at random; this only ends if patterns[health] holds no
                        // zeros, otherwise a slot may stay 0 and be picked again.
                        do {
                            slot = Painter.randomInt(4);
                        } while (counts[slot] != 0);

                        counts[slot] = patterns[state.health][i];
                    }
                } else {
                    for (i = 0; i < 4; ++i) {
                        counts[i] = patterns[state.health][i];
                    }
                }

                bonus = 0;
                offsetX = 0;
                cells[currentPlayer][state.lives].staminaValue = 2;
                game.lives = 3;

                // Below stage 7 a confirm costs a bonus charge first, and only when none are left
                // does it cost bonusTimer and a position.
                if (clock.stage < 7) {
                    if (bonusActive > 0) {
                        --bonusActive;
                        break;
                    }

                    --bonusTimer;
                    --state.currentPlayerPosX;
                }

                return;
            case -4:
                // RIGHT D-pad
                ++currentPlayer;
                // Clamps to the last row of the current level; at an edge the move is dropped and
                // the state is not reset.
                if (currentPlayer > game.levelSizes[state.ammo[0]][state.ammo[1]][0] - 1) {
                    currentPlayer = game.levelSizes[state.ammo[0]][state.ammo[1]][0] - 1;
                    return;
                }

                state.lives = -1;
                state.health = 0;
                state.speed = 4;
                break;
            case -3:
                // LEFT D-pad
                --currentPlayer;
                if (currentPlayer < 0) {
                    currentPlayer = 0;
                    return;
                }

                state.lives = -1;
                state.health = 0;
                state.speed = 2;
                break;
            case -2:
                break;
            case -1:
                // UP D-pad — switch to state 6 when an active cell allows it
                if (game.player.rowCounts[3] < 11 || game.player.rowCounts[3] > 13) {
                    break;
                }

                int hasActiveCell = 0;

                if (game.player.rowCounts[3] == 11 || game.player.rowCounts[3] == 12) {
                    for (i = 0; i < game.levelSizes[state.ammo[0]][state.ammo[1]][0]; ++i) {
                        for (int j = 0; j < 12; ++j) {
                            if (cells[i][j].staminaValue == 1 || cells[i][j].staminaValue == 6) {
                                hasActiveCell = 1;
                                break;
                            }
                        }
                        if (hasActiveCell == 1) {
                            break;
                        }
                    }
                }

                if (game.player.rowCounts[3] == 13 && clock.stage < 7) {
                    hasActiveCell = 1;
                }

                // game.lives is used as a screen mode here; 6 is one of the modes tick2 skips.
                if (hasActiveCell == 1 && state.score == 0) {
                    game.lives = 6;
                    return;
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
        }

    }

    final void handleSelect(int key) {
        switch (key) {
            case -5:
                // SELECT — judge the timing of the entered code
                if (counters[3] == 0) {
                    break;
                }

                if (cells[state.keys[0]][state.keys[1]].staminaValue != 2) {
                    break;
                }

                // The meter is 46 units wide and offsetX runs 0..1000, so offsetX 500 gives marker
                // 23.
                int marker = 46 * offsetX / 1000;
                // The target sits ratios[health] percent from the right end; a ratio of 25 gives
                // 46 - 11 = 35.
                int target = 46 - 46 * (1000 * ratios[state.health] / 100) / 1000;
                // The window is 3 units early and 5 late, widened by 2 per board[1][4] level;
                // businessPoints 3 marks a wrong code and always fails.
                if (marker >= target - 3 - (game.player.board[1][4] << 1)
                        && marker <= target + 5 + (game.player.board[1][4] << 1)
                        && cells[state.keys[0]][state.keys[1]].businessPoints != 3) {
                    if (cells[state.keys[0]][state.keys[1]].businessPoints == 1) {
                        cells[state.keys[0]][state.keys[1]].staminaValue = 3;
                        applyEvent(3);
                    } else if (cells[state.keys[0]][state.keys[1]].businessPoints == 2) {
                        cells[state.keys[0]][state.keys[1]].staminaValue = 4;
                        applyEvent(4);
                    }
                } else {
                    cells[state.keys[0]][state.keys[1]].staminaValue = 5;
                    applyEvent(5);
                }

                // Clears the code verdict so the next judgement starts fresh.
                cells[state.keys[0]][state.keys[1]].businessPoints = 0;
                break;
            case 35:
                // POUND — erase the last entered entry
                if (offsetX == 0) {
                    if (counters[2] != 0) {
                        counters[2] = 0;
                        return;
                    }

                    if (counters[1] != 0) {
                        counters[1] = 0;
                        return;
                    }

                    if (counters[0] != 0) {
                        counters[0] = 0;
                        return;
                    }
                }
                break;
            case 49:
                placeToken(0);
                return;
            case 50:
                placeToken(1);
                return;
            case 51:
                placeToken(2);
                return;
            case 52:
                placeToken(3);
                return;
            case 53:
                placeToken(4);
                return;
            case 54:
                placeToken(5);
                return;
            case 55:
                placeToken(6);
                return;
            case 56:
                placeToken(7);
                return;
            case 57:
                placeToken(8);
                return;
        }

    }

    final void placeToken(int slot) {
        int matchCount = 0;
        int exactCount = 0;
        int[] entered = new int[4];
        if (cells[state.keys[0]][state.keys[1]].staminaValue == 5
                || cells[state.keys[0]][state.keys[1]].staminaValue == 4
                || cells[state.keys[0]][state.keys[1]].staminaValue == 3) {
            return;
        }

        // Entry is closed once the fourth slot is filled; further key presses are ignored.
        if (counters[3] == 0) {
            for (int pos = 0; pos < 4; ++pos) {
                // Fills the first empty position, so entries go in left to right and 0 means
                // empty.
                if (counters[pos] == 0) {
                    counters[pos] = order[slot];
                    // Starts the key highlight, which tick2 advances and clears after it passes 4.
                    achievements[slot] = 1;
                    if (pos == 3) {
                        // all four entries given: compare them with the hidden code
                        for (int i = 0; i < 4; ++i) {
                            entered[i] = counters[i];
                        }

                        // Counts how many entries appear in the hidden code regardless of
                        // position; a matched entry is set to 10 so it cannot match a second
                        // hidden digit.
                        for (int expected = 0; expected < 4; ++expected) {
                            for (int i = 0; i < 4; ++i) {
                                if (entered[i] == counts[expected]) {
                                    entered[i] = 10;
                                    ++matchCount;
                                    break;
                                }
                            }
                        }

                        // Anything short of four matches is a wrong code (3); all present but
                        // misplaced is 2; all in place is 1.
                        if (matchCount != 4) {
                            cells[state.keys[0]][state.keys[1]].businessPoints = 3;
                        } else {
                            for (int i = 0; i < 4; ++i) {
                                if (counters[i] == counts[i]) {
                                    ++exactCount;
                                }
                            }

                            if (exactCount == 4) {
                                cells[state.keys[0]][state.keys[1]].businessPoints = 1;
                            } else {
                                cells[state.keys[0]][state.keys[1]].businessPoints = 2;
                            }
                        }

                        // Restarts the timing meter once the fourth entry is in.
                        offsetX = 0;
                    }
                    break;
                }
            }
        }
    }

    final void tick2() {
        // Modes 5 to 7 freeze the board, as does a nonzero mode2 or a busy camera after tick3.
        if (game.lives == 5 || game.lives == 6 || game.lives == 7) {
            return;
        }

        if (game.mode2 != 0) {
            return;
        }

        tick3();
        if (game.camera.busy != 0) {
            return;
        }

        if (game.lives == 4) {
            return;
        }

        // A turn update runs at progress 300 and 600 and halts this tick if it leaves a stage
        // pending.
        if (progress == 300 || progress == 600) {
            updateTurn();
            if (state.stage > 0) {
                return;
            }
        }

        if (clock.flashTimer >= 0) {
            ++clock.flashTimer;
            if (clock.flashTimer > 5) {
                clock.flashTimer = -1;
            }
        }

        int row;
        if (mode == 0) {
            // mode counts down to the next spawn; at zero this loops until an empty cell is found,
            // so it never ends if every cell in the level has a skill value.
            do {
                row = Painter.randomInt(game.levelSizes[state.ammo[0]][state.ammo[1]][0]);
                int column = Painter.randomInt(12);
                if (cells[row][column].skillValue == 0) {
                    // The cell kind picks the skill range: kind 1 gives 1..11, kind 2 gives 1..6
                    // or 12..15 evenly, others 1..17.
                    if (cellKinds[0][cells[row][column].penaltyScore] == 1) {
                        cells[row][column].skillValue = Painter.randomInt(11) + 1;
                    } else if (cellKinds[0][cells[row][column].penaltyScore] == 2) {
                        if (Painter.randomInt(100) < 50) {
                            cells[row][column].skillValue = Painter.randomInt(6) + 1;
                        } else {
                            cells[row][column].skillValue = Painter.randomRange(12, 15);
                        }
                    } else {
                        cells[row][column].skillValue = Painter.randomInt(17) + 1;
                    }

                    cells[row][column].staminaValue = 1;
                    computeCellValue(row, column);
                    ++count;
                    // The next spawn delay comes from the price range for the level band: 1, 2-10,
                    // 11-20, 21-30, 31-40, 41 and up; level 0 or below leaves mode at 0 and the
                    // loop spawns again.
                    if (state.level == 1) {
                        mode = Painter.randomRange(priceRanges[0][0], priceRanges[0][1]);
                    } else if (state.level >= 2 && state.level <= 10) {
                        mode = Painter.randomRange(priceRanges[1][0], priceRanges[1][1]);
                    } else if (state.level >= 11 && state.level <= 20) {
                        mode = Painter.randomRange(priceRanges[2][0], priceRanges[2][1]);
                    } else if (state.level >= 21 && state.level <= 30) {
                        mode = Painter.randomRange(priceRanges[3][0], priceRanges[3][1]);
                    } else if (state.level >= 31 && state.level <= 40) {
                        mode = Painter.randomRange(priceRanges[4][0], priceRanges[4][1]);
                    } else if (state.level >= 41) {
                        mode = Painter.randomRange(priceRanges[5][0], priceRanges[5][1]);
                    }
                }
            } while (mode == 0);
        }

        // Only the first three rows are aged, whatever the level size.
        for (row = 0; row < 3; ++row) {
            for (int column = 0; column < 12; ++column) {
                // A waiting cell fails once its counter reaches 200 plus its mealCount;
                // flightCount ticks are spent first and delay the count.
                if (cells[row][column].businessPoints >= 200 + cells[row][column].mealCount) {
                    cells[row][column].staminaValue = 5;
                    cells[row][column].businessPoints = 0;
                    if (state.keys[0] == row && state.keys[1] == column) {
                        state.health = 0;
                    }

                    cells[row][column].skillValue = 0;
                    --count;
                    applyEvent(5);
                    if (row == currentPlayer && game.lives == 2) {
                    }
                } else if (cells[row][column].staminaValue == 1 || cells[row][column].staminaValue == 6) {
                    if (cells[row][column].flightCount > 0) {
                        --cells[row][column].flightCount;
                    } else {
                        ++cells[row][column].businessPoints;
                    }
                }

                if (cells[row][column].staminaValue == 5 || cells[row][column].staminaValue == 4
                        || cells[row][column].staminaValue == 3) {
                    // Result states 3, 4 and 5 show for about five ticks before the cell returns
                    // to empty.
                    if (cells[row][column].businessPoints > 4) {
                        cells[row][column].staminaValue = 0;
                        cells[row][column].businessPoints = 0;
                    } else {
                        ++cells[row][column].businessPoints;
                    }
                }
            }
        }

        if (cooldown != 0) {
            --cooldown;
        }

        // Speed 2 or 4, set by the LEFT and RIGHT keys, decays by one per tick to a resting 1 or
        // 3; any other value drops to 0.
        if (state.speed == 2 || state.speed == 4) {
            --state.speed;
        } else if (state.speed != 0) {
            state.speed = 0;
        }

        // Step 1 bounces the timer up to 2 and back down to 0; step 2 runs it to 10 and resets.
        if (state.bounceStep != 0) {
            state.timer += state.bounceStep;
            if (state.bounceStep == 1 || state.bounceStep == -1) {
                if (state.timer == 2) {
                    state.bounceStep = -1;
                } else if (state.timer == 0) {
                    state.bounceStep = 0;
                }
            } else if (state.bounceStep == 2 && state.timer == 10) {
                state.bounceStep = 0;
                state.timer = 0;
            }
        }

        if (game.lives == 3) {
            // When the selected cell's result has shown out, it is emptied, the selection is
            // cleared and the mode drops back to 2.
            if ((cells[state.keys[0]][state.keys[1]].staminaValue == 5
                    || cells[state.keys[0]][state.keys[1]].staminaValue == 4
                    || cells[state.keys[0]][state.keys[1]].staminaValue == 3)
                    && cells[state.keys[0]][state.keys[1]].businessPoints > 4) {
                cells[state.keys[0]][state.keys[1]].businessPoints = 0;
                state.health = 0;
                cells[state.keys[0]][state.keys[1]].skillValue = 0;
                game.lives = 2;
                --count;
                if (clock.stage < 7) {
                    if (bonusActive > 0) {
                        --bonusActive;
                    } else {
                        --bonusTimer;
                        --state.currentPlayerPosX;
                    }
                }
            }

            for (int i = 0; i < 9; ++i) {
                if (achievements[i] != 0) {
                    ++achievements[i];
                    if (achievements[i] > 4) {
                        achievements[i] = 0;
                    }
                }
            }

            // While the selected cell is in timing state 2, the meter advances by
            // scoreTable[board[1][4]] per tick once all four entries are in.
            if (cells[state.keys[0]][state.keys[1]].staminaValue == 2) {
                ++bonus;
                if (counters[3] > 0) {
                    offsetX += scoreTable[game.player.board[1][4]];
                }

                // Running past 100 + 10 per board[1][2] level ticks or past the meter end fails
                // the cell.
                if (bonus > 100 + game.player.board[1][2] * 10 || offsetX > 1000) {
                    cells[state.keys[0]][state.keys[1]].staminaValue = 5;
                    cells[state.keys[0]][state.keys[1]].businessPoints = 1;
                    applyEvent(5);
                }

            }
        }
    }

}
