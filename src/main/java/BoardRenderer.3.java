import javax.microedition.lcdui.Image;

public final class BoardRenderer {
    private GameCanvas game;
    private int[] xShift = {27, 25, 31, 29, 31, 27, 46, 26, 26, 36, 36, 28, 26, 27, 29, 24, 31, 25, 21, 24, 38, 27, 25, 38};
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
    private int barMax;
    int mode;
    boolean paused;
    int cooldown;
    private Image[] hudImages;
    Image[] airtycoon2Images;
    Image[] badgeImages;
    Image[] bunkImages;
    Image[] images;
    
    final void drawStats() {
        Painter.drawImage(this.badgeImages[0], this.game.offsetX+40, this.game.originY+38+229);
        // Numbers are drawn in groups of three digits; lower groups are padded with zeros
        if ( this.state.flags >= 0 ) {
            // The millions group has no zero padding on its left. Its lowest two places in the
            // next group are padded with "0" glyphs drawn at +10 and +17. For example, 1,005,123
            // draws "1", then "0", "0", "5".
            if ( this.state.flags > 999999 ) {
                Painter.drawImageRegion(this.game.offsetX+223, this.game.originY+270+9, this.game.actImages[7],0,3,3,3);
                String text = "".concat(String.valueOf(String.valueOf(this.state.flags/1000000)));
                this.game.drawText(text,this.game.offsetX+223,this.game.originY+270+5,4,9);
                if ( this.state.flags % 1000000 < 100000 ) {
                    this.game.drawText("0",this.game.offsetX+223+10,this.game.originY+270+5,4,9);
                }
                if ( this.state.flags % 1000000 < 10000 ) {
                    this.game.drawText("0",this.game.offsetX+223+17,this.game.originY+270+5,4,9);
                }
            }
            // This is the thousands group, taken as value%1000000/1000. It is padded the same way
            // at +34 and +41 so each group reads as three digits.
            if ( this.state.flags > 999 ) {
                Painter.drawImageRegion(this.game.offsetX+223+24, this.game.originY+270+9, this.game.actImages[7],0,3,3,3);
                String text = "".concat(String.valueOf(String.valueOf(this.state.flags%1000000/1000)));
                this.game.drawText(text,this.game.offsetX+223+24,this.game.originY+270+5,4,9);
                if ( this.state.flags % 1000 < 100 ) {
                    this.game.drawText("0",this.game.offsetX+223+34,this.game.originY+270+5,4,9);
                }
                if ( this.state.flags % 1000 < 10 ) {
                    this.game.drawText("0",this.game.offsetX+223+41,this.game.originY+270+5,4,9);
                }
            }
            // The units group is always drawn, even when the value is 0. Values below zero skip
            // the whole block.
            String text = "".concat(String.valueOf(String.valueOf(this.state.flags%1000)));
            this.game.drawText(text,this.game.offsetX+223+48,this.game.originY+270+5,4,9);
        }
        if ( this.game.player.points >= 0 ) {
            if (this.game.player.points > 999999){
                Painter.drawImageRegion(this.game.offsetX+223, this.game.originY+270+26, this.game.actImages[7],0,0,3,3);
                String text = "".concat(String.valueOf(String.valueOf(this.game.player.points/1000000)));
                this.game.drawText(text,this.game.offsetX+223,this.game.originY+270+22,4,2);
                if (this.game.player.points % 1000000 < 100000){
                    this.game.drawText("0",this.game.offsetX+223+10,this.game.originY+270+22,4,2);
                }
                if (this.game.player.points % 1000000 < 10000){
                    this.game.drawText("0",this.game.offsetX+223+17,this.game.originY+270+22,4,2);
                }
            }
            if (this.game.player.points > 999){
                Painter.drawImageRegion(this.game.offsetX+223+24, this.game.originY+270+26, this.game.actImages[7],0,0,3,3);
                String text = "".concat(String.valueOf(String.valueOf(this.game.player.points%1000000/1000)));
                this.game.drawText(text,this.game.offsetX+223+24,this.game.originY+270+22,4,2);
                if (this.game.player.points % 1000 < 100){
                    this.game.drawText("0",this.game.offsetX+223+34,this.game.originY+270+22,4,2);
                }
                if (this.game.player.points % 1000 < 10){
                    this.game.drawText("0",this.game.offsetX+223+41,this.game.originY+270+22,4,2);
                }
            }
            String text = "".concat(String.valueOf(String.valueOf(this.game.player.points%1000)));
            this.game.drawText(text,this.game.offsetX+223+48,this.game.originY+270+22,4,2);
        }

        // The fill width is a percentage of posX over posY. For example, posX 30 and posY 120
        // gives 25 pixels. posY must be nonzero here, or the division throws.
        Painter.drawImageRegion(this.game.offsetX+72, this.game.originY+38+238, this.badgeImages[14], 0, 0, 100*this.state.posX/this.state.posY, 5);
        // velY is kept at 100 or less by drawRestScreen, so this fill width stays within 0..100
        // pixels.
        Painter.drawImageRegion(this.game.offsetX+72, this.game.originY+38+255, this.badgeImages[14], 0, 5, 100*this.state.velY/100, 5);
        // Priority order matters here. The clock warning (count 7 or more) blinks on even progress
        // ticks. The lives==4 state blinks on frame%4 instead. The low-posX warning (under 10)
        // shows only when neither of the others applies. It uses the lower half (y 18) of the same
        // strip.
        if ( this.clock.count >= 7 && this.progress%2 <= 0 && this.game.lives != 4 ) {
            Painter.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 0, 139, 18);
        } else if ( this.game.lives == 4 && this.game.frame%4 != 0 ) {
            Painter.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 0, 139, 18);
        } else if ( this.state.posX < 10 && this.progress%2 <= 0 && this.game.lives != 4 ) {
            Painter.drawImageRegion(this.game.offsetX+42, this.game.originY+38+230, this.badgeImages[17], 0, 18, 139, 18);
        }

        // Lives 1 shows the pause marker at most once. paused is cleared on every pass through
        // here, so it has to be set again for each frame that should show it.
        if ( this.game.lives == 1 ) {
            if ( this.paused ) {
                Painter.drawImage(this.badgeImages[15], this.game.offsetX+138, this.game.originY+38+260-1);
            }
            this.paused = false;
            return;
        }
        if (this.game.lives == 3){
            Painter.drawImage(this.airtycoon2Images[10],106,268+38);
            Painter.drawImage(this.airtycoon2Images[11],192,268+38);
            return;
        }
        int rightShift;
        int leftShift;
        // The arrow offsets depend on level. Level 1 nudges the left arrow 2 pixels left. Levels 2
        // and 3 nudge the right arrow 2 pixels right. Level 0 and levels 4 and up use no shift.
        if ( this.state.level != 0 && this.state.level < 2 ) {
            leftShift = -2;
            rightShift = 0;
        } else if ( this.state.level == 0 || this.state.level >= 4 ) {
            rightShift = 0;
            leftShift = 0;
        } else {
            rightShift = 2;
            leftShift = 0;
        }
        Painter.drawImage(this.hudImages[10], 105, 268+38);
        if ( this.currentPlayer > 0 ) {
            Painter.drawImageRegion(leftShift+109, 272+38, this.game.commonImages[11], 0, 0, 8, 8);
        }
        // The right arrow appears only while currentPlayer is below the entry count stored at
        // levelMap[ammo[0]][ammo[1]][0]. So the last valid index is that count minus 1.
        if ( this.currentPlayer < this.game.levelMap[this.state.ammo[0]][this.state.ammo[1]][0]-1 ) {
            Painter.drawImageRegion(rightShift+158, 272+38, this.game.commonImages[11], 8, 0, 8, 8);
        }
        Painter.drawImage(this.hudImages[11], 192, 268+38);
    }

    final void drawCallingIndicator() {
        int found = 0;
        // The scan stops at the first cell in the 3x12 grid whose staminaValue is 1, provided the
        // mode conditions also hold. found is reset to 0 after every cell that does not match, so
        // only that break can leave it at 1.
        for ( int row = 0; row < 3; ++row ) {
            for ( int col = 0; col < 12; ++col ) {
                if ( this.cells[row][col].staminaValue == 1 && this.game.mode2 == 0 && (this.game.camera.mode == 0 || this.game.dialogState > 0) ) {
                    ++found;
                    break;
                }
                found = 0;
            }
            if ( found != 0 ) {
                break;
            }
        }

        if ( found > 0) {
            // blinkCount cycles through 0..8. In thirds, the text steps right by 0, 8 and 16
            // pixels. Each string is drawn twice, 1 pixel apart, to fake a bold weight.
            if (this.blinkCount < 3) {
                TextPainter.setColor(65280);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45, this.game.originY + 39 + 6, 2);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45 + 1, this.game.originY + 39 + 6, 2);
            } else if (this.blinkCount < 6) {
                TextPainter.setColor(65280);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45 + 8, this.game.originY + 39 + 6, 2);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45 + 8 + 1, this.game.originY + 39 + 6, 2);
            } else {
                TextPainter.setColor(65280);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45 + 16, this.game.originY + 39 + 6, 2);
                TextPainter.drawString("呼叫...", this.game.offsetX + 200 + 45 + 16 + 1, this.game.originY + 39 + 6, 2);
            }

            if (++this.blinkCount > 8) {
                this.blinkCount = 0;
            }
        }

    }

    private void drawLevelBadge() {
        if ( this.clock.kind < 0 ) {
            return;
        }

        // Counts of 0 and 1 draw nothing. Digit glyphs are 13 pixels wide in badgeImages[26], so
        // digit d sits at x = d*13. Two-digit counts shift the backdrop 13 pixels left to make
        // room.
        if ( this.clock.count > 1) {
            if ( this.clock.kind == 1) {
                if ( this.clock.count <= 9) {
                    Painter.drawImageArea(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.overlayImages[0], 0, 0);
                    Painter.drawImageRegion(this.game.offsetX+198+70, this.game.originY+110+41, this.badgeImages[26], this.clock.count*13, 0, 13, 18);
                } else {
                    Painter.drawImageArea(this.game.offsetX+185, this.game.originY+110, 82, 93, this.game.overlayImages[0], 0, 0);
                    Painter.drawImageRegion(this.game.offsetX+185+70, this.game.originY+110+41, this.badgeImages[26], this.clock.count/10*13, 0, 13, 18);
                    Painter.drawImageRegion(this.game.offsetX+185+83, this.game.originY+110+41, this.badgeImages[26], this.clock.count%10*13, 0, 13, 18);
                }
            } else if ( this.clock.kind == 2) {
                if ( this.clock.count <= 9) {
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count*13, 0, 13, 18);
                } else {
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count%10*13, 0, 13, 18);
                    Painter.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.clock.count/10*13, 0, 13, 18);
                }
            } else if ( this.clock.kind == 3 ) {
                if ( this.clock.count <= 9) {
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count*13, 0, 13, 18);
                } else {
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count%10*13, 0, 13, 18);
                    Painter.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.clock.count/10*13, 0, 13, 18);
                }
            } else if ( this.clock.kind == 4 ) {
                if ( this.clock.count > 9) {
                }
            } else if ( this.clock.kind == 5 ) {
                if ( this.clock.count <= 9) {
                    Painter.drawImageArea(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.overlayImages[0], 0, 0);
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count*13, 0, 13, 18);
                } else {
                    Painter.drawImageArea(this.game.offsetX+185, this.game.originY+110, 82, 93, this.game.overlayImages[0], 0, 0);
                    Painter.drawImageRegion(this.game.offsetX+248, this.game.originY+110+41, this.badgeImages[26], this.clock.count/10*13, 0, 13, 18);
                    Painter.drawImageRegion(this.game.offsetX+261, this.game.originY+110+41, this.badgeImages[26], this.clock.count%10*13, 0, 13, 18);
                }
            }

            // Kinds 2 through 4 draw their backdrop after the digits. It grows to 120x107 from
            // count 7, and it moves 13 pixels left from count 10.
            if ( this.clock.kind >= 2 && this.clock.kind <= 4 ) {
                if ( this.clock.count < 7 ) {
                    Painter.drawImageArea(this.game.offsetX+198, this.game.originY+110, 82, 93, this.game.overlayImages[0], 0, 0);
                }
                else if ( this.clock.count <= 9)
                {
                    Painter.drawImageArea(this.game.offsetX+160, this.game.originY+110, 120, 107, this.game.overlayImages[0], 0, 0);
                } else
                {
                    Painter.drawImageArea(this.game.offsetX+160-13, this.game.originY+110, 120, 107, this.game.overlayImages[0], 0, 0);
                }
            }

        }


    }

    final void drawRestScreen() {
        int gained;
        // The bar refills every 10th progress tick until posX reaches posY. When recent[0] is 39
        // it gains 4 per tick, otherwise 2. velY rises by 1, capped at 100.
        if ( this.state.posX < this.state.posY && this.progress%10 == 0 ) {
            if ( this.game.player.recent[0] == 39 ) {
                this.state.posX += 4;
            } else {
                this.state.posX += 2;
            }

            ++this.state.velY;
            if ( this.state.velY > 100 ) {
                this.state.velY = 100;
            }

            gained = 1;
        } else {
            // Reaching full, or running out the tick budget at barMax-2, ends the rest screen
            // through resetState(-5) before anything is drawn. posX is clamped first so it never
            // exceeds posY.
            if ( this.state.posX >= this.state.posY ) {
                this.state.posX = this.state.posY;
                this.resetState(-5);
                return;
            }

            gained = 0;
            if ( this.progress == this.barMax-2 ) {
                this.resetState(-5);
                return;
            }
        }

        if ( this.game.choice == 0 ) {
            if ( this.game.sceneState == 0 ) {
                this.drawBoard2();
            } else if ( this.game.sceneState == 1 ) {
                this.drawScene();
            }
        }

        Painter.fillColorRect(0, 40, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
        Painter.drawImage(this.game.npcImages[0], this.game.offsetX+40, this.game.originY+38+49);
        TextPainter.drawString("休息...", this.game.offsetX+97, this.game.originY+38+42+20, 2);
        // The bar is 80 pixels wide at full. For example, posX 60 and posY 120 gives 40. On a tick
        // that gained, the last column uses the highlighted row (y 3) of barImages[4].
        int barWidth = 80*this.state.posX/this.state.posY;

        for ( int step = 0; step < barWidth; ++step ) {
            if ( step == barWidth-1 && gained == 1 ) {
                Painter.drawImageRegion(this.game.offsetX+89+step, this.game.originY+38+178, this.game.barImages[4], 0, 3, 1, 3);
            } else {
                Painter.drawImageRegion(this.game.offsetX+89+step, this.game.originY+38+178, this.game.barImages[4], 0, 0, 1, 3);
            }
        }

        int level = 100*this.state.velY/100;
        // The gauge rises upward: its top y is lifted by level pixels, and level is between 0 and
        // 100.
        Painter.drawAnchoredRegion(this.game.offsetX+235, this.game.originY+38+172-level, this.badgeImages[14], 0, 6, level, 3, 0, 1, 0, 0);
        if ( ++this.game.frame > 11 ) {
            this.game.frame = 0;
        }

    }

    final void drawAmbushScreen() {
        // Each phase lasts two frames. Phases 0 through 5 show the red border. The banner shows on
        // phases 1 to 4, while phases 0 and 5 and above black out the screen.
        int phase = this.game.frame/2;
        if ( phase < 6 ) {
            GameCanvas.graphics.setColor(255, 0, 0);
            GameCanvas.graphics.drawRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }

        if ( phase <= 0 || phase > 4 ) {
            Painter.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
        }

        if ( phase == 1 || phase == 3 ) {
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65, this.game.originY+38+109, 2);
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65+1, this.game.originY+38+109, 2);
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65+2, this.game.originY+38+109, 2);
        } else if ( phase == 2 || phase == 4 ) {
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65, this.game.originY+38+109, 2);
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65+1, this.game.originY+38+109, 2);
            TextPainter.drawString("突 发 情 况！！！", this.game.offsetX+92+65+2, this.game.originY+38+109, 2);
        }

        if ( this.state.stage == 1 && phase > 5 ) {
            // Stage 1 alternates two 97x129 frames of images[4] in pairs of phases, leaving a gap
            // every third phase. Stage 2 blinks between the plain image and a tinted copy.
            if ( phase == 7 || phase == 8 || phase == 10 || phase == 11 || phase == 13 || phase == 14 ) {
                TextPainter.setColor(14412543);
                TextPainter.drawString("遭 遇 闪 电 云 层！！！", this.game.offsetX+92+65+2, this.game.originY+38+177, 2);
                TextPainter.drawString("遭 遇 闪 电 云 层！！！", this.game.offsetX+92+65+2+1, this.game.originY+38+177, 2);
                if ( phase == 7 || phase == 10 || phase == 13 ) {
                    Painter.drawImageRegion(this.game.offsetX+100, this.game.originY+52+38, this.images[4], 0, 0, 97, 129);
                } else if ( phase == 8 || phase == 11 || phase == 14 ) {
                    Painter.drawImageRegion(this.game.offsetX+100, this.game.originY+52+38, this.images[4], 97, 0, 97, 129);
                }
            }
        } else if ( this.state.stage == 2 && phase > 5 ) {
            if ( phase == 6 ) {
                TextPainter.setColor(14412543);
                TextPainter.drawString("遭 遇 空 中 乱 流！！！", this.game.offsetX+92+65+2, this.game.originY+38+177, 2);
                TextPainter.drawString("遭 遇 空 中 乱 流！！！", this.game.offsetX+92+65+2+1, this.game.originY+38+177, 2);
            }

            if ( phase == 6 || phase == 8 || phase == 10 || phase == 12 ) {
                Painter.drawImage(this.images[4], this.game.offsetX+99+28, this.game.originY+38+81);
            } else if ( phase == 7 || phase == 9 || phase == 11 || phase == 13 ) {
                Painter.drawTintedArea(this.game.offsetX+99+28, this.game.originY+38+81, this.images[4], 20, 0, 0, 0);
            }
        }

        ++this.game.frame;
        // Stage 1 ends after frame 29 and stage 2 after frame 27. images[4] is released at that
        // point. lives then becomes 0 when sceneState is 0, or 2 when sceneState is 1.
        if ( this.state.stage == 1 && this.game.frame > 29 || this.state.stage == 2 && this.game.frame > 27 ) {
            this.game.frame = 0;
            GameCanvas.clearImages(this.images,4);
            if ( this.game.sceneState == 0 ) {
                this.game.lives = 0;
            } else if ( this.game.sceneState == 1 ) {
                this.game.lives = 2;
            }

        }
    }

    final void drawEquipmentScreen() {
        for ( int pass = 0; pass < 5; ++pass ) {
            Painter.fillColorRect(0, 0, 240, 320, 15982237);
        }

        Painter.drawImage(this.game.courseImages[1], this.game.offsetX+5, this.game.originY+38+12);
        this.game.drawHeader();
        this.game.drawPanel();
        TextPainter.setColor(1048575);
        TextPainter.drawString("人物装备", this.game.offsetX+42+110, this.game.originY+38+152+7, 2);
        Painter.drawImage(this.bunkImages[3], this.game.offsetX+72, this.game.originY+38+184);
        // A negative slot means empty. Otherwise the slot indexes cards, and the card's kind picks
        // an 18-pixel-wide icon column.
        if ( this.game.player.slots[0] >= 0 ) {
            Painter.drawImageRegion(this.game.offsetX+77, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.slots[0]].kind*18, 0, 18, 20);
        }

        Painter.drawImage(this.bunkImages[3], this.game.offsetX+100, this.game.originY+38+184);
        if ( this.game.player.slots[1] >= 0 ) {
            Painter.drawImageRegion(this.game.offsetX+105, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.slots[1]].kind*18, 0, 18, 20);
        }

        Painter.drawImage(this.bunkImages[3], this.game.offsetX+128, this.game.originY+38+184);
        if ( this.game.player.slots[2] >= 0 ) {
            Painter.drawImageRegion(this.game.offsetX+133, this.game.originY+38+188, this.game.itemImages[3], this.game.cards[this.game.player.slots[2]].kind*18, 0, 18, 20);
        }

        ++this.progress;
        // Mode 1 is requested only on the exact tick where progress reaches 2. Later ticks do not
        // request it again.
        if ( this.progress == 2 ) {
            this.game.nextGameMode = 1;
        }

        ++this.game.frame;
        if ( this.game.frame >= 310 ) {
            this.game.frame = 0;
        }

    }

    final void drawGameOver(int step) {
        if ( step < 16 ) {
            Painter.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
            if ( step == 2 || step == 3 || step == 4 || step == 5 ) {
                TextPainter.drawString("取消飞行资格", this.game.offsetX+160, this.game.originY+150, 2);
            } else if ( step > 4 ) {
                TextPainter.drawString("取消飞行资格", this.game.offsetX+160, this.game.originY+150, 2);
            }
        } else {
            Painter.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 0);
            int parity = step%2;
            TextPainter.drawString("游戏结束", this.game.offsetX+160, this.game.originY+150, 2);
            // After step 16 the white title and the prompt blink, visible on two of every four
            // steps.
            if ( step%4 < 2 ) {
                TextPainter.setRgb(255, 255, 255);
                TextPainter.drawString("游戏结束", this.game.offsetX+160, this.game.originY+150-10, 2);
                TextPainter.drawString("点击屏幕或按确认键继续", this.game.offsetX+160, this.game.originY+150+50, 2);
            }
        }

    }

    final void drawFrame() {
        Painter.fillColorRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight, 16777215);
        this.game.drawPanel();
        this.game.drawSequence(this.game.players[0].index, this.game.players[0].kind, this.game.players[0].tint, this.game.players[0].flip, this.game.players[0].alpha, this.game.players[0].scale, this.game.players[1].index, this.game.players[1].kind, this.game.players[1].tint, this.game.players[1].flip, this.game.players[1].alpha, this.game.players[1].scale);
    }

    final void handleKeyAction(int keyCode) {
        switch (keyCode) {
            // Soft key -7 copies the nine inventory entries into units before leaving, then resets
            // through resetState(-5). units must hold at least 9 entries.
            case -7:
                for(int i=0;i<9;i++){
                    this.units[i].flags = this.state.inventory[i];
                }
                this.game.sceneState = 0;
                this.resetState(-5);
                break;
            case -4:
                // The index ranges 0..14, tint 0..10 and selected 0..10. Keys stop at the bounds
                // rather than wrapping, while flip toggles between 0 and 1.
                if ( this.game.players[1].index < 14 ) {
                    ++this.game.players[1].index;
                }
                break;
            case -3:
                if ( this.game.players[1].index > 0 ) {
                    --this.game.players[1].index;
                }
                break;
            case -2:
                if ( this.game.players[0].index > 0 ) {
                    --this.game.players[0].index;
                }
                break;
            case -1:
                if ( this.game.players[0].index < 14 ) {
                    ++this.game.players[0].index;
                }
                break;
            case 49:
                if ( this.game.player.selected > 0 ) {
                    --this.game.player.selected;
                }
                break;
            case 51:
                if ( this.game.players[1].tint < 10 ) {
                    ++this.game.players[1].tint;
                }
                break;
            case 52:
                if ( this.game.player.selected < 10 ) {
                    ++this.game.player.selected;
                }
                break;
            case 54:
                if ( this.game.players[1].tint > 0 ) {
                    --this.game.players[1].tint;
                }
                break;
            case 55:
                ++this.game.players[0].flip;
                if ( this.game.players[0].flip > 1 ) {
                    this.game.players[0].flip = 0;
                }
                break;
            case 57:
                ++this.game.players[1].flip;
                if ( this.game.players[1].flip > 1 ) {
                    this.game.players[1].flip = 0;
                }
        }

    }
}
