/*
 * Drives the main menu, name entry and in-game menu through button clicks. It checks what each
 * route does to the run's fields and to the saved preferences. Texture counts taken before and
 * after show whether the screens that were left freed their textures. Rankings are checked through
 * the hn/hs preference slots.
 */
package pelvario.sng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

public class MenuTest extends HeadlessGame {

    private int texturesInPlay;

    /** Plays a run to the given state, then taps the menu icon in the top right corner. */
    private void playThenOpenMenu(String name, long score, long level, long missed) {
        newGame(name);
        game.score = score;
        game.level = level;
        game.missed = missed;
        // Counted with the game screen already open, so a later match shows that the screens
        // created and left since then freed their textures.
        texturesInPlay = Texture.getNumManagedTextures();
        // Screen y runs down from the top, so (780, 10) is the top-right corner of the 800-wide
        // window, and one render lets the game screen see the tap.
        when(input.isTouched()).thenReturn(true);
        when(input.getX()).thenReturn(780);
        when(input.getY()).thenReturn(10);
        game.render();
        // Releases the touch so that later renders on the resumed game screen do not see it still
        // held.
        when(input.isTouched()).thenReturn(false);
        assertTrue(game.getScreen() instanceof GameMenuScreen);
    }

    private void assertRun(String name, long score, long level, long missed) {
        assertEquals(name, game.name);
        assertEquals(score, game.score);
        assertEquals(level, game.level);
        assertEquals(missed, game.missed);
    }

    private void assertSaved(String name, long score, long level, long missed) {
        assertEquals(name, game.save.getString("name"));
        assertEquals(score, game.save.getLong("score"));
        assertEquals(level, game.save.getLong("level"));
        assertEquals(missed, game.save.getLong("missed"));
    }

    @Test
    public void saveStoresTheRunAndGoesBackToPlay() {
        playThenOpenMenu("ANN", 12, 1, 3);
        click("Save");
        assertTrue(game.getScreen() instanceof GameScreen);
        assertSaved("ANN", 12, 1, 3);
    }

    @Test
    public void resumeKeepsTheUnsavedRun() {
        playThenOpenMenu("ANN", 12, 1, 3);
        click("Resume");
        assertTrue(game.getScreen() instanceof GameScreen);
        assertRun("ANN", 12, 1, 3);
        // The left game screen and in-game menu released their textures.
        assertEquals(texturesInPlay, Texture.getNumManagedTextures());
    }

    @Test
    public void newGameAfterAFinishedRunStartsFromZero() {
        playThenOpenMenu("ANN", 12, 1, 3);
        click("Exit");
        newGame("BO");
        assertRun("BO", 0, 0, 0);
    }

    @Test
    public void continueRestoresTheSavedRunAsAnonymousWithoutAName() {
        // Stores a run without a "name" key, so Continue has to fall back to "Anonymous".
        game.save.putLong("score", 40);
        game.save.putLong("level", 2);
        game.save.putLong("missed", 5);
        click("Continue");
        assertTrue(game.getScreen() instanceof GameScreen);
        assertRun("Anonymous", 40, 2, 5);
    }

    @Test
    public void nameIsTypedAndStartNeedsOne() {
        click("New game");
        // With nothing typed, Start leaves the name screen in place.
        click("Start");
        assertTrue(game.getScreen() instanceof NameScreen);
        NameScreen entry = (NameScreen) game.getScreen();
        // Types A, B, space, C; shift adds no character and backspace removes the C, leaving "AB "
        // with its trailing space kept.
        type("AB C");
        stage().keyDown(Keys.SHIFT_LEFT);
        stage().keyDown(Keys.BACKSPACE);
        game.render();
        assertEquals("AB ", entry.name);
        click("Start");
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals("AB ", game.name);
    }

    @Test
    public void highScoreAndAboutUsCloseBackToTheMenu() {
        int textures = Texture.getNumManagedTextures();
        click("High Score");
        assertTrue(game.getScreen() instanceof HighScoreScreen);
        game.render();
        click("Close");
        assertTrue(game.getScreen() instanceof MenuScreen);

        click("About Us");
        assertTrue(game.getScreen() instanceof AboutScreen);
        game.render();
        click("Close");
        assertTrue(game.getScreen() instanceof MenuScreen);
        // Each screen left released its textures, so the round trips leave as many as before.
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void leavingARunSavesAndRanksIt() {
        playThenOpenMenu("ANN", 12, 1, 3);
        click("Exit");
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertSaved("ANN", 12, 1, 3);
        // Slot 1 (hn1 for the score, hs1 for the name) holds the top entry, so the only finished
        // run, scoring 12, lands there.
        assertEquals(12, game.save.getLong("hn1"));
        assertEquals("ANN", game.save.getString("hs1"));

        game.name = "BO";
        game.score = 30;
        game.level = 0;
        game.missed = 7;
        // Closing the window also saves and ranks the run: 30 beats 12, so BO takes slot 1 and ANN
        // moves down to slot 2.
        game.dispose();
        assertSaved("BO", 30, 0, 7);
        assertEquals(30, game.save.getLong("hn1"));
        assertEquals("ANN", game.save.getString("hs2"));
    }
}
