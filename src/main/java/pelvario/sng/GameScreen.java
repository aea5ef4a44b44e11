package pelvario.sng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Game screen. All world coordinates assume the fixed 800x480 camera set up in the constructor.
 */
public class GameScreen implements Screen {
	final BrineLor game;

	Texture background;
	Texture basketImage;
	Texture scoreImage;
	Texture levelImage;
	Texture missedImage;
	Texture menuImage;
	ArrayList<Candy> candies;


	Rectangle bucket;
	Rectangle menuBound;
	Rectangle varmenBound;

	Sound normalcandySound;
	Sound specialcandySound;
	Music backgroundMusic;
	Sound levelSound;

	OrthographicCamera camera;
	SpriteBatch batch;
	BitmapFont text;

	Array<CandyRectangle> candiesplace;

	CandyRectangle drop;
	CandyRectangle candy;

	long lastDropTime;
	long nextspecialDropTime;
	long speciallastDropTime;


	Iterator<CandyRectangle> iter;

	Vector3 touchPos;
	int type;
	float lastym;

	/**
	 * With load true, score, level, missed count and player name are restored from game.save;
	 * otherwise the values already on game carry over.
	 */
	public GameScreen(final BrineLor game, boolean load) {
		this.game = game;

		background = new Texture(Gdx.files.internal("image/background.png"));
		// load the images for the basket and the score panel
		basketImage = new Texture(Gdx.files.internal("image/basket.png"));
		scoreImage = new Texture(Gdx.files.internal("image/candy/candycorn.png"));
		levelImage = new Texture(Gdx.files.internal("image/candy/candyhumbug.png"));
		missedImage = new Texture(Gdx.files.internal("image/candy/candycane.png"));
		menuImage = new Texture (Gdx.files.internal("image/menu.png"));
		// i made an array of arrays for the possibly candies
		candies = getCandiesArray ();

		// create a Rectangle to logically represent the bucket
		bucket = new Rectangle();
		bucket.x = 800 / 2 - 72 / 2; // center the bucket horizontally
		bucket.y = 20; // bottom left corner of the bucket is 20 pixels above
		// the bottom screen edge
		bucket.width = 72;
		bucket.height = 34;
		menuBound =  new Rectangle ();
		menuBound.x = 760;
		menuBound.y = 480 - 32;
		menuBound.width = 40;
		menuBound.height = 32;

		varmenBound = new Rectangle ();
		varmenBound.height = 38;
		varmenBound.width = 250;
		varmenBound.x = 245;
		varmenBound.y = 150;

		// load the candy sound effects and the background music
		normalcandySound = Gdx.audio.newSound(Gdx.files.internal("sound/126412__cabeeno-rossley__collect-normal-coin.wav"));
		specialcandySound = Gdx.audio.newSound(Gdx.files.internal("sound/126413__cabeeno-rossley__collect-special-coin.wav"));
		backgroundMusic = Gdx.audio.newMusic(Gdx
									   .files.internal("sound/325611__shadydave__my-love-piano-loop.mp3"));
		// levelup
		levelSound = Gdx.audio.newSound(Gdx.files.internal("sound/126422__cabeeno-rossley__level-up.wav"));

		// create the camera and the SpriteBatch
		camera = new OrthographicCamera();
		// Fixed 800x480 world with y pointing up. Every hard-coded position below, including the
		// 480 spawn height and the menu corner, depends on this size.
		camera.setToOrtho(false, 800, 480);
		batch = game.batch;
		text = game.text;

		// create the candy array and spawn the first candy

		candiesplace = new Array<CandyRectangle>();

		spawnCandydrop();

		speciallastDropTime = TimeUtils.millis();
		nextspecialDropTime = MathUtils.random(3, 10); // for mins

		// The empty adapter replaces any previous screen's input processor. This screen polls
		// input directly instead of handling events.
		InputProcessor gameProcessor = new InputAdapter() {
		};
		Gdx.input.setInputProcessor(gameProcessor);


		if (load) {
			game.score = game.save.getLong("score", 0);
			game.level = game.save.getLong("level", 0);
			game.missed = game.save.getLong("missed", 0);
			game.name = game.save.getString("name", "Anonymous");
		}

		// start the playback of the background music immediately
		backgroundMusic.setLooping(true);
		backgroundMusic.play();
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
		// clear the screen with a dark blue color. The
		// arguments to glClearColor are the red, green
		// blue and alpha component in the range [0,1]
		// of the color to be used to clear the screen.
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// tell the camera to update its matrices.
		camera.update();

		//runGame
		runGame();
	}

	@Override
	public void resize(int width, int height) {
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
		background.dispose();
		basketImage.dispose();
		scoreImage.dispose();
		levelImage.dispose();
		missedImage.dispose();
		menuImage.dispose();
		for (Candy candy : candies)
			for (Texture texture : candy.texture)
				texture.dispose();
		normalcandySound.dispose();
		specialcandySound.dispose();
		backgroundMusic.dispose();
		levelSound.dispose();
	}

	public void runGame () {
		if (!backgroundMusic.isPlaying()) backgroundMusic.play();

		// check if we need to create a new candy
		if (TimeUtils.nanoTime() - lastDropTime > 1000000000)
			spawnCandydrop(); // spawn every 1 second

		// for spawn the special candy

		if (TimeUtils.millis() - speciallastDropTime >
				nextspecialDropTime * 60 * 1000)
			spawnSpecialdrop();

		// move the candies, remove any that are beneath the bottom edge of
		// the screen or that hit the bucket. In the latter case we play back
		// a sound effect as well.
		iter = candiesplace.iterator();
		while (iter.hasNext()) {
			candy = iter.next();
			candy.y -= candy.speed * Gdx.graphics.getDeltaTime();
			// A candy counts as missed only once its top edge is below the screen. The bucket sits
			// at y = 20, so such a candy can never also overlap it, and the iterator is never
			// removed from twice.
			if (candy.y + candies.get(candy.type).height < 0) {
				iter.remove();
				game.missed++;
			}
			if (candy.overlaps(bucket)) {
				// The special candy is identified only by being the last entry of candies.
				if (candy.type == candies.size() - 1)
					specialcandySound.play();
				else
					normalcandySound.play();
				Gdx.input.vibrate(100);
				iter.remove();
				// level up whenever the score passes the next multiple of 1000
				if ((((int)(game.score / 1000)) * 1000 + 1000) <= game.score + candies.get(candy.type).score) {
					levelSound.play();
					Gdx.input.vibrate(500);
					game.level++;
				}
				game.score += candies.get(candy.type).score;

			}
		}

		// begin a new batch and draw the bucket and
		// all drops
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0);
		batch.draw(basketImage, bucket.x, bucket.y);

		for (CandyRectangle candy: candiesplace)
			batch.draw(candies.get(candy.type).texture[candy.color], candy.x, candy.y);

		text.setColor(1, 1, 1, 1);
		batch.draw(scoreImage, 10, 480 - 50);
		text.draw(batch, "Score : " + game.score, 50, 480 - 20);

		batch.draw(levelImage, 10, 480 - 100);
		text.draw(batch, "Level  : " + game.level, 50, 480 - 20 - 50);

		batch.draw(missedImage, 10, 480 - 160);
		text.draw(batch, "Missed  : " + game.missed, 50, 480 - 20 - 100);

		// The marker shows once the score beats any of the four saved scores. A missing entry
		// reads as 0, so any positive score triggers it until all four entries exist.
		if (game.save.getLong("hn1", 0) < game.score ||
				game.save.getLong("hn2", 0) < game.score ||
				game.save.getLong("hn3", 0) < game.score ||
				game.save.getLong("hn4", 0) < game.score)
			text.draw(batch, "High Score!", 800 - 450, 480 - 20);

		batch.draw(menuImage, menuBound.x, menuBound.y);

		batch.end();


		// process user input
		if (Gdx.input.isTouched()) {
			touchPos = new Vector3();
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts window pixels, where y points down, into 800x480 world coordinates before
			// comparing them with bucket and menuBound.
			camera.unproject(touchPos);
			bucket.x = touchPos.x - bucket.width / 2;
			// The bucket has already been moved to the touch point, so tapping the menu icon also
			// moves the bucket.
			if (menuBound.contains(touchPos.x, touchPos.y)) {
				if (backgroundMusic.isPlaying()) backgroundMusic.stop();
				game.setScreen(new GameMenuScreen(game));
				dispose();
			}
		}


		if (Gdx.input.isKeyPressed(Keys.LEFT))
			bucket.x -= 200 * Gdx.graphics.getDeltaTime();
		if (Gdx.input.isKeyPressed(Keys.RIGHT))
			bucket.x += 200 * Gdx.graphics.getDeltaTime();

		// make sure the bucket stays within the screen bounds
		if (bucket.x < 0)
			bucket.x = 0;
		if (bucket.x > 800 - bucket.width)
			bucket.x = 800 - bucket.width;
	}

	/**
	 * Loads name_1.png to name_8.png. The array index is the colour variant later picked at
	 * random.
	 */
	public Texture[] getCandyArray (String name) {
		Texture[] t = new Texture[8];
		for (int i = 0; i < t.length; i++)
			t[i] = new Texture(Gdx.files.internal("image/candy/"+name+"_"+(i+1)+".png" ));
		return t;
	}

	public void spawnCandydrop () {
		drop = new CandyRectangle();
		// The upper bound size() - 2 excludes the last entry, so normal drops never produce the
		// special candy. This requires at least two entries in candies.
		type = MathUtils.random(0, candies.size() - 2);
		drop.type = type;
		// The fall speed is 200 to 300 world units per second.
		drop.speed = 200 + MathUtils.random(0, 100);
		drop.x = MathUtils.random(0, 765);
		drop.y = 480;
		drop.width = candies.get(type).width;
		drop.height = candies.get(type).height;
		drop.color = MathUtils.random(0, candies.get(type).texture.length - 1);
		candiesplace.add(drop);
		lastDropTime = TimeUtils.nanoTime();
	}

	public void spawnSpecialdrop () {
		drop = new CandyRectangle();

		type = candies.size() - 1;
		drop.type = type;
		drop.speed = 200 + MathUtils.random(0, 100);
		drop.x = MathUtils.random(0, 765);
		drop.y = 480;
		drop.width = candies.get(type).width;
		drop.height = candies.get(type).height;
		drop.color = MathUtils.random(0, candies.get(type).texture.length - 1);
		candiesplace.add(drop);
		speciallastDropTime = TimeUtils.millis();
		// The next special candy is scheduled 3 to 10 minutes after this one.
		nextspecialDropTime = MathUtils.random(3, 10); // for mins

	}

	/**
	 * Entry order matters. The index is stored as CandyRectangle.type, and the last entry must
	 * stay the special candy.
	 */
	public ArrayList<Candy> getCandiesArray () {
		Texture[] bean = getCandyArray("bean");
		Texture[] heart = getCandyArray("heart");
		Texture[] jelly = getCandyArray("jelly");
		Texture[] lollipop = getCandyArray("lollipop");
		Texture[] mm = getCandyArray("mm");
		Texture[] star = getCandyArray("star");
		Texture[] swirl = getCandyArray("swirl");
		Texture[] wrappedsolid = getCandyArray("wrappedsolid");

		ArrayList<Candy> candy = new ArrayList<Candy>();
		candy.add(new Candy(bean, 35, 35, 1));
		candy.add(new Candy(heart, 27, 25, 2));
		candy.add(new Candy(jelly, 35, 30, 3));
		candy.add(new Candy(lollipop, 40, 40, 4));
		candy.add(new Candy(mm, 32, 32, 5));
		candy.add(new Candy(star, 28, 28, 6));
		candy.add(new Candy(swirl, 40, 40, 7));
		// the last entry is the special candy
		candy.add(new Candy(wrappedsolid, 44, 24, 50));

		return candy;
	}
}
