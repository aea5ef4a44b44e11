/*
 * Sets up the shared fonts, sprite batch and preferences, opens the menu, and keeps the run's
 * name, score, level and missed counts in public fields that screens read and change. saveRun()
 * writes those values and inserts the score into a four-place ranking. dispose() calls it before
 * freeing the batch and fonts, so closing the window still records the run.
 */
package pelvario.sng;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class BrineLor extends Game {

    public SpriteBatch batch;
    public BitmapFont text;
    public BitmapFont textsmall;
    public Preferences save;
    public String name;
    public long score, level, missed;

    public BrineLor() {
        name = "";
        score = 0;
        level = 0;
        missed = 0;
    }

    @Override
    public void create() {

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("font/waltograph42.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // The parameter is reused, so the size 16 font generated next keeps the border set here.
        parameter.size = 22;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 1;
        text = generator.generateFont(parameter);

        parameter.size = 16;
        textsmall = generator.generateFont(parameter);

        generator.dispose();
        batch = new SpriteBatch();

        save = Gdx.app.getPreferences("BrineLorConfg");
        this.setScreen(new MenuScreen(this));
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void dispose() {
        saveRun();
        batch.dispose();
        text.dispose();
        textsmall.dispose();
    }

    /**
     * Stores the current run and ranks its score; both the in-game Exit and dispose() call it.
     */
    public void saveRun() {
        save.putLong("score", score);
        save.putLong("level", level);
        save.putLong("missed", missed);
        save.putString("name", name);
        // Scores in hn1..hn4 and names in hs1..hs4 are kept highest first. Missing scores read as
        // 0, and missing names shift down as "---". A score must beat a slot strictly, so a tie or
        // a score of 0 does not enter. With 500, 300, 200, 100 stored, 250 lands in hn3, 200 moves
        // to hn4 and 100 is dropped. Slots shift from the bottom up so nothing is overwritten
        // before it is read.
        if (save.getLong("hn1") < score) {
            save.putLong("hn4", save.getLong("hn3"));
            save.putLong("hn3", save.getLong("hn2"));
            save.putLong("hn2", save.getLong("hn1"));
            save.putLong("hn1", score);
            save.putString("hs4", save.getString("hs3", "---"));
            save.putString("hs3", save.getString("hs2", "---"));
            save.putString("hs2", save.getString("hs1", "---"));
            save.putString("hs1", name);
        } else if (save.getLong("hn2") < score) {
            save.putLong("hn4", save.getLong("hn3"));
            save.putLong("hn3", save.getLong("hn2"));
            save.putLong("hn2", score);
            save.putString("hs4", save.getString("hs3", "---"));
            save.putString("hs3", save.getString("hs2", "---"));
            save.putString("hs2", name);
        } else if (save.getLong("hn3") < score) {
            save.putLong("hn4", save.getLong("hn3"));
            save.putLong("hn3", score);
            save.putString("hs4", save.getString("hs3", "---"));
            save.putString("hs3", name);
        } else if (save.getLong("hn4") < score) {
            save.putLong("hn4", score);
            save.putString("hs4", name);
        }
        // Writes all the puts above to storage in one step.
        save.flush();
    }
}
