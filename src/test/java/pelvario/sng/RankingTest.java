/*
 * Seeds up to four ranked entries, ends one run, and reads back all four slots as "scoreName"
 * pairs.
 */
package pelvario.sng;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The four-slot ranking insert, through both ways a run is left: the in-game Exit and closing the window. */
public class RankingTest extends HeadlessGame {

    private static final String[] NAMES = {"A", "B", "C", "D"};

    private String rankAfter(boolean viaExit, String name, long score, long... ranking) {
        // Each call starts a fresh game with cleared preferences, so one case's ranking never
        // carries into the next.
        startGame();
        for (int i = 0; i < ranking.length; i++) {
            game.save.putLong("hn" + (i + 1), ranking[i]);
            game.save.putString("hs" + (i + 1), NAMES[i]);
        }
        game.name = name;
        game.score = score;
        if (viaExit)
            new GameMenuScreen(game).exitButtonPressed();
        else
            game.dispose();
        String shown = "";
        for (int i = 1; i <= 4; i++)
            shown += game.save.getLong("hn" + i) + game.save.getString("hs" + i, "---") + " ";
        return shown.trim();
    }

    @Test
    public void insertKeepsTheRankingDescending() {
        for (boolean viaExit : new boolean[] {true, false}) {
            assertEquals("60E 50A 40B 30C", rankAfter(viaExit, "E", 60, 50, 40, 30, 20));
            assertEquals("50A 45E 40B 30C", rankAfter(viaExit, "E", 45, 50, 40, 30, 20));
            // A new score equal to an existing one goes below it: E's 40 is ranked after B's 40.
            assertEquals("50A 40B 40E 30C", rankAfter(viaExit, "E", 40, 50, 40, 30, 20));
            assertEquals("50A 45A 40B 30C", rankAfter(viaExit, "A", 45, 50, 40, 30, 20));
            assertEquals("50A 40B 30C 25E", rankAfter(viaExit, "E", 25, 50, 40, 30, 20));
            // E's 20 only ties D's 20 in the last slot, so E stays out of the ranking.
            assertEquals("50A 40B 30C 20D", rankAfter(viaExit, "E", 20, 50, 40, 30, 20));
            // With no ranking stored, a score of 0 enters no slot.
            assertEquals("0--- 0--- 0--- 0---", rankAfter(viaExit, "E", 0));
        }
    }
}
