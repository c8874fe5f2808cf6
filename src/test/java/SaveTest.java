/*
 * Checks that an empty store gives a new player. It then sets every saved field to known values,
 * finishes one flight so the game saves, and loads a fresh canvas to compare each field.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SaveTest {
    @Test
    public void anEmptyStoreGivesANewPlayerAndAFlightsResultIsThereAtTheNextStart() throws InterruptedException {
        GameCanvas game = Phone.held();
        GameData player = game.player;
        assertEquals("a new player", 1, player.flightNumber);
        assertEquals(20, player.stamina);
        assertArrayEquals(new int[]{-1, -1, -1}, player.equipment);
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1}, player.cardSlots);

        // Values in the same order as the assignments below and the got array at the end.
        int[] scalars = {3, 4, 5, 6, 7, 8, 0, 1, 9, 2, 11, 12};
        Flights.start(0, FlightTest.QUIET);
        player.score = scalars[0];
        player.interval = scalars[1];
        player.stamina = scalars[2];
        player.maxStamina = scalars[3];
        player.flightNumber = scalars[4];
        player.complaints = scalars[5];
        player.origin = scalars[6];
        player.destination = scalars[7];
        player.flightScore = scalars[8];
        player.multiplier = scalars[9];
        player.points = scalars[10];
        player.selected = scalars[11];
        for (int i = 0; i < 6; i++) {
            player.upgrades[0][i] = 0;
            // The second upgrade row becomes 0, 1, 2, 0, 1, 0.
            player.upgrades[1][i] = i < 5 ? i % 3 : 0;
        }
        int[][] arrays = {player.cardSlots, player.equipment, player.itemGrades, player.history};
        for (int a = 0; a < arrays.length; a++) {
            for (int i = 0; i < arrays[a].length; i++) {
                // Equipment, the second array, is filled with -1; the other arrays alternate 0 and
                // 1.
                arrays[a][i] = a == 1 ? -1 : i % 2;
            }
        }
        // Origin 0 and destination 1 were just set, so that route also gets the quiet stage.
        game.stageData[0][1] = FlightTest.QUIET;
        Flights.finish(game);
        // Finishing adds one to the flight count and sets the points, so the expected values take
        // both from the played flight.
        scalars[4]++;
        scalars[10] = player.points;

        // A new canvas reads the player back from the store, and holding it keeps its thread from
        // stepping.
        GameData loaded = Phone.hold(new GameCanvas(K_MIDlet.instance)).player;
        int[] got = {loaded.score, loaded.interval, loaded.stamina, loaded.maxStamina, loaded.flightNumber, loaded.complaints,
                loaded.origin, loaded.destination, loaded.flightScore, loaded.multiplier, loaded.points, loaded.selected};
        assertArrayEquals("the flight's points and count with the rest as saved", scalars, got);
        assertArrayEquals(player.upgrades[0], loaded.upgrades[0]);
        assertArrayEquals(player.upgrades[1], loaded.upgrades[1]);
        assertArrayEquals(player.cardSlots, loaded.cardSlots);
        assertArrayEquals(player.equipment, loaded.equipment);
        assertArrayEquals(player.itemGrades, loaded.itemGrades);
        assertArrayEquals(player.history, loaded.history);
    }
}
