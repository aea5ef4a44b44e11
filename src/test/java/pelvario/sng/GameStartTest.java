/*
 * Checks that a new game opens on the main menu and that ten rendered frames leave more than ten
 * candies, the first above the 480-pixel top.
 */
package pelvario.sng;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameStartTest extends HeadlessGame {

    @Test
    public void startsOnTheMainMenuWithCandiesFalling() {
        assertTrue(game.getScreen() instanceof MenuScreen);
        MenuScreen menu = (MenuScreen) game.getScreen();
        for (int frame = 0; frame < 10; frame++)
            game.render();
        assertTrue(menu.candiesplace.size > 10);
        assertTrue(menu.candiesplace.first().y < 480);
    }
}
