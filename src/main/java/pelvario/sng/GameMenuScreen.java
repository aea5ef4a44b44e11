/*
 * In-game pause menu with Resume, Save and Exit buttons stacked at the screen's centre over a
 * full-screen background. Resume and Save both return to a new GameScreen, and Save first writes
 * the run to preferences. Exit saves and ranks the run through BrineLor.saveRun() and returns to
 * the menu. Each handler sets the next screen before disposing this one, and all three share the
 * run values through the game object.
 */
package pelvario.sng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class GameMenuScreen implements Screen {

    final BrineLor game;
    Stage stage;
    Skin skin;
    Texture background;

    public GameMenuScreen(BrineLor game) {

        this.game = game;
        // Runs before the buttons are built because they look up the skin's default style, and it
        // needs game.text from BrineLor.create().
        createBasicSkin();
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);

        background = new Texture(Gdx.files.internal("image/background.png"));

        TextButton resume = new TextButton("Resume", skin);
        // The buttons share x = width/2 - width/8 and stack downward with 10-pixel gaps. On a
        // screen 480 high with 48-high buttons, Resume is at y 270, Save at 212 and Exit at 154.
        resume.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8,
                Gdx.graphics.getHeight()/2 + 30);

        TextButton save = new TextButton("Save", skin);
        // save.getHeight() is already known here because a TextButton takes its preferred size
        // when it is constructed.
        save.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8,
                resume.getY() - save.getHeight() - 10);

        TextButton exit = new TextButton("Exit", skin);
        exit.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8,
                save.getY() - exit.getHeight() - 10);

        resume.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                resumeButtonPressed();
            }
        });

        save.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                saveButtonPressed();
            }
        });

        exit.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exitButtonPressed();
            }
        });

        stage.addActor(resume);
        stage.addActor(save);
        stage.addActor(exit);

    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background gets its own batch pass before stage.draw(), which opens the batch
        // itself, so the buttons appear on top.
        stage.getBatch().begin();
        stage.getBatch().draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.getBatch().end();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.dispose();
        // The skin's font is the game's shared one, so only the skin's own texture is released.
        skin.get("background", Texture.class).dispose();
        background.dispose();
    }

    public void resumeButtonPressed () {
        // Returns to the run in progress: with the flag false the values on game carry over.
        game.setScreen(new GameScreen(game, false));
        // Runs after setScreen so this screen is no longer the active one when its stage and
        // textures are freed.
        dispose();
    }

    public void saveButtonPressed () {

        // Stores only the current run. The ranking is changed only by Exit and by
        // BrineLor.dispose().
        game.save.putLong("score", game.score);
        game.save.putLong("level", game.level);
        game.save.putLong("missed", game.missed);
        game.save.putString("name", game.name);
        game.save.flush();


        // Reopens the game screen with the flag true, unlike Resume; the run values stay on game.
        game.setScreen(new GameScreen(game, true));
        dispose();
    }

    public void exitButtonPressed () {
        // Saves the run and ranks it the same way closing the window does.
        game.saveRun();

        game.setScreen(new MenuScreen(game));
        dispose();
    }

    private void createBasicSkin() {

        skin = new Skin();

        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth()/4,
                Gdx.graphics.getHeight()/10, Pixmap.Format.RGB888);

        pixmap.setColor(Color.GREEN);
        pixmap.fill();

        skin.add("background", new Texture(pixmap));
        // Freed once the texture has been made from the pixels.
        pixmap.dispose();
        skin.add("default-font", game.text, BitmapFont.class);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // Against the pure green texture only the green part of each tint shows, so buttons appear
        // as green 213/255 at 0.8 alpha when up.
        textButtonStyle.up = skin.newDrawable("background", new Color(68 / 255f, 213 / 255f, 126 / 255f, 0.8f));
        textButtonStyle.down = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.checked = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.over = skin.newDrawable("background", Color.LIME);
        textButtonStyle.font = skin.getFont("default-font");
        skin.add("default", textButtonStyle);
    }
}
