package com.galtara.popper.popper;

import java.util.Arrays;
import java.util.Random;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.galtara.popper.Assets;
import com.galtara.popper.Bubble;
import com.galtara.popper.GameConfig;
import com.galtara.popper.events.BoardSpawnEvent;
import com.galtara.popper.events.NoMovesEvent;
import com.galtara.popper.events.PopEvent;
import com.galtara.popper.events.PositionEvent;
import com.galtara.util.events.Event;
import com.galtara.util.events.EventBus;

/**
 * The bubble grid. A tap becomes a PositionEvent; the tapped bubble's same-colour group of two or
 * more pops (PopEvent), the bubbles above fall, empty columns close to the left, and when no group
 * of two is left the board posts a NoMovesEvent.
 */
public final class GameBoard extends Actor implements EventBus.Listener<Event> {
	/** Side of a grid cell: 44, so the default 10 columns fill GameConfig.gameAreaWidth. */
	static final float CELL = GameConfig.gameAreaWidth / GameConfig.bubbleColumns;
	/** Tints by Bubble.Type ordinal: every level uses the first three types, RED, GREEN and BLUE. */
	static final Color[] COLORS = {GameConfig.redColor, GameConfig.greenColor, GameConfig.blueColor};

	/** cells[column][row], row 0 at the bottom; null is an empty cell. */
	Bubble.Type[][] cells = new Bubble.Type[0][0];
	/**
	 * Taken from the spawn event; taps and pops are posted on it.
	 */
	private EventBus<Event> bus;
	private TextureRegion bubble;

	public GameBoard() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				PositionEvent tap = Event.obtain(PositionEvent.class);
				// The board's position is added to the local touch point to give stage
				// coordinates; tap subtracts it again.
				tap.x = getX() + x;
				tap.y = getY() + y;
				bus.post(tap);
				return true;
			}
		});
	}

	@Override
	public void onEvent(Event event) {
		if (event instanceof BoardSpawnEvent) {
			spawn((BoardSpawnEvent) event);
		} else if (event instanceof PositionEvent) {
			tap(((PositionEvent) event).x, ((PositionEvent) event).y);
		}
	}

	/**
	 * Fills the grid for the level, the same way every time (the level number seeds the colours).
	 * The size and place are clamped to GameConfig's board inside the design area.
	 */
	void spawn(BoardSpawnEvent spawn) {
		// The board posts on whichever bus delivered the latest spawn.
		bus = spawn.bus;
		// A spawn asking for 0 cells, or for more than GameConfig allows, still gives a grid of at
		// least 1 x 1 within the limits.
		int columns = MathUtils.clamp(spawn.columns, 1, GameConfig.bubbleColumns);
		int rows = MathUtils.clamp(spawn.rows, 1, GameConfig.bubbleRows);
		// Clamped so the whole board stays on screen. The upper bound is the room left after the
		// board: with a width of 480 and 10 columns, 480 - 10 * 44 = 40.
		setBounds(MathUtils.clamp(spawn.x, 0, GameConfig.screenWidth - columns * CELL),
				MathUtils.clamp(spawn.y, 0, GameConfig.screenHeight - rows * CELL), columns * CELL, rows * CELL);
		// Seeded with the level, so a level always gets the same colours. Changing COLORS.length
		// or the fill order changes every level's layout.
		Random random = new Random(spawn.level);
		cells = new Bubble.Type[columns][rows];
		// Columns are filled in order, each from bottom to top, and that order decides which
		// random number lands in which cell.
		for (Bubble.Type[] column : cells) {
			for (int row = 0; row < rows; row++) {
				// Only the first COLORS.length types are used, so draw can index COLORS by
				// ordinal.
				column[row] = Bubble.Type.values()[random.nextInt(COLORS.length)];
			}
		}
	}

	/** Pops the group under design point x, y if it has two or more bubbles. */
	void tap(float x, float y) {
		int column = MathUtils.floor((x - getX()) / CELL);
		// Taps to the left or right of the grid return here, and so does any tap before the first
		// spawn, because the grid is then empty.
		if (column < 0 || column >= cells.length) return;
		// The row is flipped because y grows downward while row 0 is the bottom. With 10 rows, a
		// tap in the top cell (y - getY() from 0 up to 44) is row 9.
		int row = cells[column].length - 1 - MathUtils.floor((y - getY()) / CELL);
		// Taps on an empty cell do nothing.
		if (row < 0 || row >= cells[column].length || cells[column][row] == null) return;
		Bubble.Type type = cells[column][row];
		// remove clears the whole group, the tapped cell included, so a lone bubble has to be put
		// back.
		int count = remove(column, row, type);
		if (count == 1) {
			// A lone bubble stays.
			cells[column][row] = type;
			return;
		}
		// The board settles before hasMoves, so the check sees it after the bubbles fall and the
		// columns close.
		settle();
		PopEvent pop = Event.obtain(PopEvent.class);
		pop.count = count;
		bus.post(pop);
		// The PopEvent goes out first, so listeners get the last pop before the end of moves.
		if (!hasMoves()) bus.post(Event.obtain(NoMovesEvent.class));
	}

	/** Empties the cells of the group of type joined to column, row; returns how many. */
	private int remove(int column, int row, Bubble.Type type) {
		// Stops at the grid edge, at empty cells and at other colours. A cell is emptied before
		// its neighbours are visited, so it is never counted twice.
		if (column < 0 || column >= cells.length || row < 0 || row >= cells[column].length || cells[column][row] != type) return 0;
		cells[column][row] = null;
		// Only the four side neighbours join a group; diagonal bubbles do not.
		return 1 + remove(column + 1, row, type) + remove(column - 1, row, type) + remove(column, row + 1, type) + remove(column, row - 1, type);
	}

	/** Lets bubbles fall onto the ones below and moves the non-empty columns to the left. */
	private void settle() {
		int filled = 0;
		// Compacts in place: bubbles keep their order as they slide down to row 0, and non-empty
		// columns move left in order.
		for (int c = 0; c < cells.length; c++) {
			Bubble.Type[] column = cells[c];
			int n = 0;
			for (Bubble.Type cell : column) {
				if (cell != null) column[n++] = cell;
			}
			Arrays.fill(column, n, column.length, null);
			// filled never gets past c, so a column is only moved into a slot that has already
			// been read.
			if (n > 0) cells[filled++] = column;
		}
		for (int c = filled; c < cells.length; c++) {
			// Emptied slots on the right get fresh arrays, so no moved column stays in two slots.
			// Every column has the same row count, so cells[0].length gives it.
			cells[c] = new Bubble.Type[cells[0].length];
		}
	}

	/**
	 * Looking only to the right and upward still covers every pair of neighbours once.
	 */
	boolean hasMoves() {
		for (int c = 0; c < cells.length; c++) {
			for (int r = 0; r < cells[c].length; r++) {
				Bubble.Type type = cells[c][r];
				if (type != null && ((c + 1 < cells.length && cells[c + 1][r] == type) || (r + 1 < cells[c].length && cells[c][r + 1] == type))) return true;
			}
		}
		return false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Looked up on the first draw, by which time Assets.atlas exists.
		if (bubble == null) bubble = Assets.atlas.findRegion("game/bubble");
		for (int c = 0; c < cells.length; c++) {
			for (int r = 0; r < cells[c].length; r++) {
				if (cells[c][r] == null) continue;
				Color color = COLORS[cells[c][r].ordinal()];
				// The bubble's tint is multiplied by the parent's alpha, so fading a parent fades
				// the board too.
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				// Row r is drawn (rows - 1 - r) cells below the top, the same flip that tap
				// undoes.
				batch.draw(bubble, getX() + c * CELL, getY() + (cells[c].length - 1 - r) * CELL, CELL, CELL);
			}
		}
		// Reset so that actors drawn after the board are not tinted.
		batch.setColor(Color.WHITE);
	}
}
