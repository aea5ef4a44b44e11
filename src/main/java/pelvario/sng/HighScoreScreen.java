/*
 * Shows the four saved high scores over the game background, with a Close button that returns to
 * MenuScreen. The constructor builds a one-style skin, a stage that receives input, and the
 * button. Each render draws in layers: the background through the stage's batch, then a filled
 * panel and divider with ShapeRenderer, then text, then the stage's actors on top. Scores and
 * names are read from game.save under hn1–hn4 and hs1–hs4 on every frame, so empty slots show 0
 * and "---".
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class HighScoreScreen implements Screen {
	final BrineLor game;
	ShapeRenderer shape;
	Stage stage;
	Skin skin;
	Texture background;
	
	public HighScoreScreen (final BrineLor game) {
		this.game = game;
		
		// Must run before the TextButton is built, because the button looks up the "default" style
		// in skin; game.text must already exist, since it becomes the skin's font.
		createBasicSkin();
		shape = new ShapeRenderer();
		stage = new Stage();
		// The stage replaces the previous input processor so clicks reach the Close listener.
		Gdx.input.setInputProcessor(stage);
		
		background = new Texture(Gdx.files.internal("image/background.png"));

		// Close
		TextButton closeButton = new TextButton("Close", skin);
		// x is width/2 − width/8 and y is worldHeight·3/4 − 180; for an 800×480 window that places
		// the button at (300, 180).
		closeButton.setPosition(Gdx.graphics.getWidth() / 2
				- Gdx.graphics.getWidth() / 8, stage.getViewport()
				.getWorldHeight() - stage.getViewport().getWorldHeight() / 4 - 180);
		closeButton.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					closeButtonPressed();
				}
			});
		stage.addActor(closeButton);
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The batch is opened and closed around each drawing phase because ShapeRenderer cannot
		// draw while a batch is active.
		stage.getBatch().begin();

		stage.getBatch().draw(background, 0, 0, Gdx.graphics.getWidth(),
							  Gdx.graphics.getHeight());

		stage.getBatch().end();


		// The panel is inset one eighth on every side: for an 800×480 world it spans (100, 60)
		// with size 600×360, and the 3-pixel divider sits at y = 360, 20 pixels inside the panel
		// edges.
		shape.begin(ShapeType.Filled);
		shape.setColor(Color.valueOf("#79ef81"));
		shape.rect(stage.getViewport().getWorldWidth() / 8, stage.getViewport()
				.getWorldHeight() / 8, stage.getViewport().getWorldWidth()
				- stage.getViewport().getWorldWidth() / 4, stage.getViewport()
				.getWorldHeight() - stage.getViewport().getWorldHeight() / 4);

		shape.setColor(Color.BLACK);
		shape.rect(stage.getViewport().getWorldWidth() / 8 + 20,
				   stage.getViewport().getWorldHeight() - stage.getViewport()
				   .getWorldHeight() / 4,
				   stage.getViewport().getWorldWidth()
				   - stage.getViewport().getWorldWidth() / 4
				   - 40, 3);
		shape.end();

		stage.getBatch().begin();

		game.text.setColor(Color.GOLD);
		// The title sits 20 above the divider; entries follow 10, 40, 70 and 100 below it, a
		// 30-pixel step.
		game.text.draw(stage.getBatch(), "High Score", stage.getViewport().getWorldWidth()
					   / 8 + 20, stage.getViewport().getWorldHeight() - stage.getViewport()
					   .getWorldHeight() / 4 + 20 );

		game.text.setColor(Color.YELLOW);
		game.text.draw(stage.getBatch(), String.valueOf(game.save.getLong("hn1", 0)) + "   " +
					   game.save.getString("hs1", "---"), stage.getViewport().getWorldWidth()
					   / 8 + 30, stage.getViewport().getWorldHeight() - stage.getViewport()
					   .getWorldHeight() / 4 - 10 );
		game.text.draw(stage.getBatch(), String.valueOf(game.save.getLong("hn2", 0)) + "   " +
					   game.save.getString("hs2", "---"), stage.getViewport().getWorldWidth()
					   / 8 + 30, stage.getViewport().getWorldHeight() - stage.getViewport()
					   .getWorldHeight() / 4 - 40 );
		game.text.draw(stage.getBatch(), String.valueOf(game.save.getLong("hn3", 0)) + "   " +
					   game.save.getString("hs3", "---"), stage.getViewport().getWorldWidth()
					   / 8 + 30, stage.getViewport().getWorldHeight() - stage.getViewport()
					   .getWorldHeight() / 4 - 70 );
		game.text.draw(stage.getBatch(), String.valueOf(game.save.getLong("hn4", 0)) + "   " +
					   game.save.getString("hs4", "---"), stage.getViewport().getWorldWidth()
					   / 8 + 30, stage.getViewport().getWorldHeight() - stage.getViewport()
					   .getWorldHeight() / 4 - 100 );

		// The batch must end here because stage.draw begins its own.
		stage.getBatch().end();
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the stage's world coordinates matched to the new window size.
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
	}

	public void closeButtonPressed() {
		// The menu screen is set before this screen's resources are released.
		game.setScreen(new MenuScreen(game));
		dispose();
	}


	private void createBasicSkin() {
		// Create a basic skin
		skin = new Skin();

		// Set the background
		Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth() / 4,
								   Gdx.graphics.getHeight() / 10, Pixmap.Format.RGB888);
		pixmap.setColor(Color.GREEN);
		pixmap.fill();
		skin.add("background", new Texture(pixmap));
		// The texture keeps its own copy of the pixels, so the pixmap can be freed.
		pixmap.dispose();

		skin.add("default-font", game.text, BitmapFont.class);

		// Set the button style
		TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		// Each state tints the same green texture: a translucent green when up, FOREST when
		// pressed or checked, LIME on hover.
		textButtonStyle.up = skin.newDrawable("background", new Color(68 / 255f, 213 / 255f, 126 / 255f, 0.8f));
		textButtonStyle.down = skin.newDrawable("background", Color.FOREST);
		textButtonStyle.checked = skin.newDrawable("background", Color.FOREST);
		textButtonStyle.over = skin.newDrawable("background", Color.LIME);
		textButtonStyle.font = skin.getFont("default-font");
		// Registered as "default" so a TextButton built with just this skin picks it up.
		skin.add("default", textButtonStyle);

	}


}
