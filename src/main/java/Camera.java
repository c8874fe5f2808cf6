/**
 * mode is 1 while a story text holds the flight bar, 0 otherwise.
 */
final class Camera {
    /**
     * Set together with the canvas's mode2 whenever a story opens or closes.
     */
    int mode;
}
