/*
 * Shows an about page drawn each frame as a full-screen background, a filled panel, a logo and
 * three lines of small text, with one Close button that returns to the menu. The constructor
 * builds the skin before the button, because the button looks up the skin's default style, and it
 * routes input to the stage. Close swaps in a new MenuScreen and then releases this screen's
 * stage, shape renderer and textures.
 */
package pelvario.sng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class AboutScreen implements Screen {

    final BrineLor game;
    Stage stage;
    Skin skin;
    Texture logo, background;
    ShapeRenderer shape;

    public AboutScreen(BrineLor game) {

        this.game = game;

        // Must run before the button below is built, and it needs game.text, which exists only
        // after BrineLor.create().
        createBasicSkin();
        shape = new ShapeRenderer();
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);

        background = new Texture(Gdx.files.internal("image/background.png"));

        logo = new Texture(Gdx.files.internal("image/logo.png"));

        TextButton close = new TextButton("Close", skin);
        // x = width/2 - width/8 centres a button a quarter of the screen wide, so a width of 800
        // gives x 300. On a world 480 high, y is 480 - 120 - 180 = 180.
        close.setPosition(Gdx.graphics.getWidth()/2 - Gdx.graphics.getWidth()/8,
                stage.getViewport().getWorldHeight() -
                        stage.getViewport().getWorldHeight()/4 - 180);

        close.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                closeButtonPressed();
            }
        });

        stage.addActor(close);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background gets its own begin/end because the shape renderer below cannot draw while
        // the batch is open.
        stage.getBatch().begin();
        stage.getBatch().draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.getBatch().end();

        shape.begin(ShapeRenderer.ShapeType.Filled);
        shape.setColor(Color.valueOf("#79ef81"));
        // The panel is inset by an eighth of the world on each side: on 800 by 480 it spans x 100
        // to 700 and y 60 to 420.
        shape.rect(stage.getViewport().getWorldWidth()/8,
                stage.getViewport().getWorldHeight()/8,
                stage.getViewport().getWorldWidth() - stage.getViewport().getWorldWidth()/4,
                stage.getViewport().getWorldHeight() - stage.getViewport().getWorldHeight()/4);
        shape.end();

        stage.getBatch().begin();
        // The logo's bottom edge and the first text line share one y. The font draws downward from
        // its y, so the logo sits above the text, and each following line steps down by 30 pixels.
        stage.getBatch().draw(logo, stage.getViewport().getWorldWidth()/8 + 10,
                stage.getViewport().getWorldHeight() -
                        stage.getViewport().getWorldHeight()/4 - 50);

        // The font is shared through game, so its colour is set before each use.
        game.textsmall.setColor(Color.WHITE);
        game.textsmall.draw(stage.getBatch(),
                "This application is developed",
                stage.getViewport().getWorldWidth()/8 + 10,
                stage.getViewport().getWorldHeight() -
                        stage.getViewport().getWorldHeight()/4 - 50);
        game.textsmall.draw(stage.getBatch(),
                "by Sample Studio",
                stage.getViewport().getWorldWidth()/8 + 10,
                stage.getViewport().getWorldHeight() -
                        stage.getViewport().getWorldHeight()/4 - 80);
        game.textsmall.draw(stage.getBatch(),
                "Website   sample-studio.example",
                stage.getViewport().getWorldWidth()/8 + 10,
                stage.getViewport().getWorldHeight() -
                        stage.getViewport().getWorldHeight()/4 - 110);

        stage.getBatch().end();

        // The stage is drawn last so the Close button appears on top of the panel.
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
        shape.dispose();
        // The skin's font is the game's shared one, so only the skin's own texture is released.
        skin.get("background", Texture.class).dispose();
        background.dispose();
        logo.dispose();
    }

    public void closeButtonPressed () {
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
        // The pixmap can be freed once the texture has been made from it.
        pixmap.dispose();
        skin.add("default-font", game.text, BitmapFont.class);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // Tints multiply the pure green texture, so only the green part of each tint shows: the up
        // state renders as green 213/255 at 0.8 alpha.
        textButtonStyle.up = skin.newDrawable("background", new Color(68 / 255f, 213 / 255f, 126 / 255f, 0.8f));
        textButtonStyle.down = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.checked = skin.newDrawable("background", Color.FOREST);
        textButtonStyle.over = skin.newDrawable("background", Color.LIME);
        textButtonStyle.font = skin.getFont("default-font");
        skin.add("default", textButtonStyle);
    }
}
