/**
 * Plays flights on the held canvas the way a player does: from the menu, with its keys.
 */
final class Flights {
    /** The key that selects seat n of a cabin row, as handleMealCabinKey and handleDrinkCabinKey read it. */
    static final int[] SEAT_KEYS = {49, 50, 51, 52, 53, 54, 55, 56, 57, 42, 48, 35};

    /** A new player flies the scene on a stage of the given values, up to the first frame of play. */
    static GameCanvas start(int scene, int[] stage) throws InterruptedException {
        GameCanvas game = Phone.held();
        game.newPlayer();
        // This replaces the stage of the player's route, so the flight runs on the given values.
        game.stageData[game.player.origin][game.player.destination] = stage;
        game.menu.items[0].selected = scene;
        Phone.choose(game, 0);
        while (game.gameMode != 1) {
            game.step();
        }
        return game;
    }

    /** Steps until a seat of the shown row calls, and gives that seat. */
    static int callingSeat(GameCanvas game) {
        while (true) {
            for (int seat = 0; seat < 12; seat++) {
                // Status 1 marks a calling seat. If no seat ever calls, this loop never returns.
                if (game.board.cells[game.board.currentCabin][seat].status == 1) {
                    return seat;
                }
            }
            game.step();
        }
    }

    /** Steps to the menu, reading through any story on the way. */
    static void finish(GameCanvas game) {
        while (game.mode != 6) {
            // Story screens wait for select, so without this press the loop would never reach the
            // menu.
            if (game.camera.mode == 1) {
                game.keyPressed(-5);
            }
            game.step();
        }
    }
}
