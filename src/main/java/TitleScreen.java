/*
 * Drives the startup animation and the exit dialogs for a GameCanvas owner. paint() is a
 * paint-counted state machine: after prepareSplash() loads the title image and one logo frame, it
 * shows them, then loads the background and logo frames 0 to 7 and plays three timed stages. After
 * that it releases the images and asks the owner for mode 4. Each exit dialog needs
 * loadExitImages() before paintExit() with onExitKey() or paintConfirm() with onConfirmKey(). The
 * key handlers change the owner's nextMode or running flag, or end the MIDlet.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen {
    private GameCanvas owner;
    private Image titleImage;
    /**
     * Layout assumes a 240 by 320 screen. centerX and centerY are kept at half these values by
     * hand, so changing one size means changing its centre too.
     */
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int timer = 0;
    private int centerX = 120;
    private int centerY = 160;
    private int tick = 0;
    private Image background;
    private Image[] digitImages;
    private Image[] scoreImages;
    private Image[] logoImages = new Image[2];
    private int frameA = 0;
    private int frameB = 1;
    private int frameC = 2;
    private int dialogState;
    private Image exitImage;
    private Image[] buttonImages;

    public TitleScreen(GameCanvas owner) {
        this.owner = owner;
    }

    public final void paint(Graphics g) {
        this.tick++;
        // Splash phase: show the title image while the logo frames get loaded
        if (this.timer < 40) {
            g.setColor(0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.titleImage, (this.screenWidth / 8) - 20, this.screenHeight / 8, 0);
            g.drawImage(this.logoImages[1], this.centerX - (this.logoImages[1].getWidth() / 2), this.screenHeight - 100, Graphics.TOP | Graphics.LEFT);
            // Paints 1 to 15 only draw. On the 16th, the images below load once and timer jumps to
            // 40, ending this phase. The draws above use titleImage and logoImages[1] with no null
            // check, so prepareSplash() must have loaded them first.
            if (this.tick <= 15) {
                return;
            }
            try {
                this.background = loadImage("bg");
                this.digitImages = new Image[5];
                for (int i = 0; i < this.digitImages.length; i++) {
                    this.digitImages[i] = loadImage(String.valueOf(i));
                }
                this.scoreImages = new Image[3];
                for (int i = 0; i < this.scoreImages.length; i++) {
                    this.scoreImages[i] = loadImage(String.valueOf(i + 5));
                }
            } catch (Exception e) {
            }
            this.timer = 40;
            this.logoImages[1] = null;
            this.titleImage = null;
            return;
        }
        // The stages are counted from 40. The first paint after the splash sees 41, so the first
        // stage lasts 14 paints (41 to 54), the next two last 20 each, and the last branch runs
        // from 95.
        this.timer++;
        g.drawImage(this.background, this.centerX, this.centerY, Graphics.HCENTER | Graphics.VCENTER);
        if (this.timer < 55) {
            // With centre anchoring and an image 20 pixels wide, the three centres fall at 98, 122
            // and 146. The -2 and +6 offsets around the width keep any equal-width images the same
            // distance apart.
            g.drawImage(this.digitImages[0], (this.centerX - this.digitImages[0].getWidth()) - 2, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.digitImages[1], this.centerX + 2, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.digitImages[2], this.centerX + this.digitImages[2].getWidth() + 6, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        } else if (this.timer < 75) {
            g.drawImage(this.scoreImages[this.frameA], (this.centerX - this.scoreImages[0].getWidth()) - 2, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.scoreImages[this.frameB], this.centerX + 2, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.scoreImages[this.frameC], this.centerX + this.scoreImages[0].getWidth() + 6, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            // Each slot steps to the next frame modulo 3. Starting from 0, 1, 2, the slots show 1,
            // 2, 0 on the next paint and 2, 0, 1 after that, so no two slots show the same image.
            this.frameA = (this.frameA + 1) % 3;
            this.frameB = (this.frameB + 1) % 3;
            this.frameC = (this.frameC + 1) % 3;
        } else if (this.timer < 95) {
            g.drawImage(this.digitImages[3], (this.centerX - this.digitImages[3].getWidth()) - 20 + 17, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.digitImages[0], this.centerX + 2, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(this.digitImages[4], this.centerX + this.digitImages[4].getWidth() + 7, this.centerY + 12, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // Releases this screen's images and hands over to the owner by setting nextMode to 4
            // and elapsedTime to 0. Button images load only if the owner's first slot is still
            // empty.
            this.background = null;
            this.digitImages = null;
            this.scoreImages = null;
            this.owner.nextMode = 4;
            this.owner.elapsedTime = 0;
            if (this.owner.buttonImages[0] == null) {
                GameGraphics.loadImages("button", this.owner.buttonImages);
            }
            GameGraphics.loadImages("title", this.owner.titleImages);
        }
    }

    public final void prepareSplash() {
        try {
            this.titleImage = Image.createImage("/Resource/img/title/2.png");
            this.logoImages[1] = loadImage("s1");
        } catch (Exception e) {
        }
        this.timer = 0;
    }

    /**
     * Loads /Resource/img/logo/<name>.png. A missing or broken file prints a message and yields
     * null instead of throwing.
     */
    private static Image loadImage(String name) {
        try {
            return Image.createImage("/Resource/img/logo/" + name + ".png");
        } catch (Exception e) {
            System.out.println("load_Image:" + name + " don't exist!");
            return null;
        }
    }

    public final void paintExit(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        switch (this.dialogState) {
            case 0:
                g.setColor(0xFFFFFF);
                // The buttons sit in the screen's bottom corners.
                g.drawString("\u786e\u8ba4\u9000\u51fa", this.screenWidth / 2, (this.screenHeight / 2) - 10, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(this.buttonImages[0], 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
                g.drawImage(this.buttonImages[1], this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                return;
            case 1:
                // The second step swaps the corner images: button 3 goes on the left and button 2
                // on the right.
                g.drawImage(this.exitImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(this.buttonImages[3], 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
                g.drawImage(this.buttonImages[2], this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
                break;
        }
    }

    /**
     * Two-step exit. Key code -7 first moves dialogState from 0 to 1, and a second -7 calls the
     * MIDlet's destroyApp(true), which saves the player before the app ends. Key code -6 sets the
     * owner's nextMode to 6 in the first step or clears its running flag in the second. Other
     * codes do nothing.
     */
    public final void onExitKey(int keyCode) {
        switch (keyCode) {
            case -7:
                switch (this.dialogState) {
                    case 0:
                        this.dialogState = 1;
                        return;
                    case 1:
                        this.owner.midlet.destroyApp(true);
                        this.owner.midlet.notifyDestroyed();
                        return;
                    default:
                        return;
                }
            case -6:
                switch (this.dialogState) {
                    case 0:
                        this.owner.nextMode = 6;
                        return;
                    case 1:
                        this.owner.running = false;
                        break;
                }
                return;
        }
    }

    /**
     * Must run before paintExit or paintConfirm, which index buttonImages directly. Files 00 to 03
     * fill slots 0 to 3, and a failed file leaves its slot null.
     */
    public final void loadExitImages() {
        this.exitImage = loadImage("exit");
        this.buttonImages = new Image[4];
        for (int i = 0; i < 4; i++) {
            this.buttonImages[i] = loadImage("0" + i);
        }
    }

    /**
     * After this, paintExit and paintConfirm cannot run until loadExitImages() is called again,
     * because buttonImages is null.
     */
    public final void releaseExitImages() {
        this.exitImage = null;
        this.buttonImages = null;
    }

    public final void paintConfirm(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(0xFFFFFF);
        g.drawImage(this.exitImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(this.buttonImages[1], 0, this.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(this.buttonImages[0], this.screenWidth, this.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Here the soft keys act right away, without the two-step confirmation that onExitKey uses.
     */
    public final void onConfirmKey(int keyCode) {
        switch (keyCode) {
            case -7:
                this.owner.nextMode = 6;
                return;
            case -6:
                this.owner.running = false;
                break;
        }
    }
}
