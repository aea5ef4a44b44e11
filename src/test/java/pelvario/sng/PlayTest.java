/*
 * Plays a new run by placing candies by hand and pressing mocked keys and touches. It then checks
 * scoring, levelling, missed candies and bucket movement after each rendered frame.
 */
package pelvario.sng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

public class PlayTest extends HeadlessGame {

    private GameScreen play;

    /** Puts the candy already falling just above the bucket, at its left edge. */
    private int dropOntoBucket() {
        // Putting the candy's bottom on the bucket's top edge makes the next render count a catch,
        // and the value returned is that candy type's score.
        CandyRectangle candy = play.candiesplace.first();
        candy.x = play.bucket.x;
        candy.y = play.bucket.y + play.bucket.height;
        return play.candies.get(candy.type).score;
    }

    @Test
    public void caughtCandyScoresAndCrossingAThousandLevelsUp() {
        play = newGame("ANN");
        int first = dropOntoBucket();
        game.render();
        assertEquals(first, game.score);
        assertEquals(0, game.level);
        assertEquals(0, play.candiesplace.size);

        // From 999, the next catch crosses 1000, which must raise the level from 0 to 1.
        game.score = 999;
        // The first catch removed the only falling candy, so a new one is spawned to catch.
        play.spawnCandydrop();
        int second = dropOntoBucket();
        game.render();
        assertEquals(999 + second, game.score);
        assertEquals(1, game.level);
        assertEquals(0, game.missed);
    }

    @Test
    public void candyBelowTheBottomEdgeCountsAsMissed() {
        play = newGame("ANN");
        CandyRectangle candy = play.candiesplace.first();
        // Puts the candy's top edge exactly on the screen's bottom edge.
        candy.y = -candy.height;
        game.render();
        assertEquals(1, game.missed);
        assertEquals(0, game.score);
        assertEquals(0, play.candiesplace.size);
    }

    @Test
    public void keysAndTouchMoveTheBucketWithinTheScreen() {
        play = newGame("ANN");
        float start = play.bucket.x;
        when(input.isKeyPressed(Keys.LEFT)).thenReturn(true);
        game.render();
        // One frame at 200 pixels per second with a delta of 1/60 s moves the bucket about 3.33
        // pixels.
        assertEquals(start - 200 / 60f, play.bucket.x, 0.01f);
        // 150 more frames move it 500 pixels further, which is enough to reach the left clamp at
        // 0.
        for (int frame = 0; frame < 150; frame++)
            game.render();
        assertEquals(0, play.bucket.x, 0);

        when(input.isKeyPressed(Keys.LEFT)).thenReturn(false);
        when(input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
        // 300 frames cover 1000 pixels, more than the 800-pixel width, so the bucket ends clamped
        // against the right edge.
        for (int frame = 0; frame < 300; frame++)
            game.render();
        assertEquals(800, play.bucket.x + play.bucket.width, 0);

        when(input.isKeyPressed(Keys.RIGHT)).thenReturn(false);
        when(input.isTouched()).thenReturn(true);
        when(input.getX()).thenReturn(200);
        when(input.getY()).thenReturn(400);
        game.render();
        // A touch centres the 72-wide bucket on x = 200, giving 164, and touching at y = 400, away
        // from the top-right corner, keeps the game screen open.
        assertEquals(200 - 72 / 2, play.bucket.x, 0);
        assertTrue(game.getScreen() == play);
    }
}
