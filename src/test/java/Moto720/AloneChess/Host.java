/*
 * Starts the AloneChess MIDlet headless and drives it the way a user would, from the test thread,
 * by handing each step to the display's serial queue. Every step goes through run, which waits for
 * the step to finish before returning. That lets the tests read the MIDlet's fields right after a
 * call and trust that the screen has caught up. The constructor waits for the main menu, so every
 * later call can assume it is showing.
 */
package Moto720.AloneChess;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts AloneChess in MicroEmulator without a window, with a fresh in-memory RMS each time, and
 * drives its screens on the host's event thread, as the host does with keys and commands.
 */
final class Host {
	final AloneChess midlet;

	Host() {
		// The in-memory RMS gives each Host empty record stores. The system class loader makes the
		// MIDlet's classes the same ones the tests use, which the cast below and the tests' direct
		// reads of static fields depend on.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", AloneChess.class.getName()});
		midlet = (AloneChess) MIDletBridge.getCurrentMIDlet();
		shows(midlet.menu);
	}

	/**
	 * Runs the action on the event thread, then waits for what it queued, repaints among them, or
	 * for the MIDlet to end.
	 */
	void run(final Runnable action) {
		// A one-slot array carries the failure out of the lambda, because captured locals must be
		// effectively final.
		final Throwable[] failure = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		midlet.display.callSerially(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			// This countdown is queued from inside the action, so it runs after anything the
			// action queued, including pending repaints, which serial calls wait for.
			midlet.display.callSerially(done::countDown);
		});
		long end = System.currentTimeMillis() + 5000;
		// The wait also ends once the MIDlet stops being current, as after an exit, when the queue
		// may never reach the countdown.
		while (done.getCount() > 0 && MIDletBridge.getCurrentMIDlet() == midlet) {
			assertTrue(System.currentTimeMillis() < end);
			LockSupport.parkNanos(1000000L);
		}
		// A failure on the event thread is rethrown here, so it fails the test on the test thread.
		if (failure[0] != null) throw new AssertionError(failure[0]);
	}

	/** A key press on the current screen, a canvas, with its key code for the game action. */
	void key(int gameAction) {
		Canvas canvas = (Canvas) midlet.display.getCurrent();
		// The empty run after the press waits until the events the press queued have been handled.
		access().keyPressed(canvas.getKeyCode(gameAction));
		run(() -> {});
	}

	/** A command of the current screen, as its soft key gives it. */
	void command(Command command) {
		run(() -> access().commandAction(command, midlet.display.getCurrent()));
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Menu: OK on each entry in turn, from the main menu. */
	void choose(int... entries) {
		for (int entry : entries) {
			while (midlet.menu.selection != entry) key(Canvas.DOWN);
			command(midlet.menu.okCommand);
		}
	}

	/** Board: moves the cursor to (col,row) and presses FIRE there. */
	void fire(BoardCanvas board, int col, int row) {
		while (board.cursorCol != col) key(Canvas.RIGHT);
		while (board.cursorRow != row) key(Canvas.DOWN);
		// Moving only right and down relies on the cursor wrapping at the board edge.
		key(Canvas.FIRE);
	}

	/** Board: leaves two pegs in the middle column and jumps one over the other. */
	void finishLayout(BoardCanvas board) {
		int[][] cells = BoardLayout.board;
		// Only positive cells are cleared, so non-positive cells keep their values. The edit runs
		// on the event thread so that no paint sees it half done.
		run(() -> {
			for (int[] column : cells)
				for (int i = 0; i < 7; i++)
					if (column[i] > 0) column[i] = 0;
			cells[3][2] = cells[3][3] = 1;
			board.pieceCount = 2;
		});
		// Selecting (3,2) and firing at (3,4) jumps over (3,3), leaving one peg and ending the
		// layout.
		fire(board, 3, 2);
		fire(board, 3, 4);
	}

	/** Plays the level's last layout only, up to the result form. */
	ResultCanvas finishLevel(int level) {
		choose(0, level);
		BoardCanvas board = midlet.menu.gameCanvas;
		run(() -> board.steps = 0);
		finishLayout(board);
		shows(board.result.resultForm);
		return board.result;
	}

	void shows(Displayable screen) {
		long end = System.currentTimeMillis() + 5000;
		while (midlet.display.getCurrent() != screen && System.currentTimeMillis() < end) LockSupport.parkNanos(10000000L);
		assertSame(screen, midlet.display.getCurrent());
	}
}
