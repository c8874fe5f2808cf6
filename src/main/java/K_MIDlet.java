/*
 * Entry point: the constructor records itself in the static instance, then builds and shows the
 * GameCanvas, which is why startApp does nothing. Pausing forwards to the canvas's hideNotify, and
 * destroyApp saves the player before ending.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class K_MIDlet extends MIDlet {
    static K_MIDlet instance;
    private GameCanvas gameScreen;
    private Display display = Display.getDisplay(this);

    public K_MIDlet() {
        K_MIDlet.instance = this;
        this.gameScreen = new GameCanvas(this);
        this.display.setCurrent(this.gameScreen);
    }

    public void startApp() {
    }

    public void pauseApp() {
        this.gameScreen.hideNotify();
    }

    public void destroyApp(boolean forced) {
        this.gameScreen.savePlayer();
        notifyDestroyed();
    }
}
