/*
 * Checks each user-facing job of the game end to end: menus, play, results, rankings, help, exit
 * and pause. The field initialisers build a new Host for every test instance, so each test gets a
 * fresh MIDlet and empty record stores. Each test drives the game through Host and then reads the
 * screens' fields.
 */
package Moto720.AloneChess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test for each job of the game, on the MIDlet as MicroEmulator starts it, fresh for each test. */
public class JobsTest {
	Host host = new Host();
	MenuCanvas menu = host.midlet.menu;

	@Test
	public void startShowsTheMainMenu() {
		// State 0 is the main menu and state 1 the difficulty submenu, as the later tests show.
		assertEquals(0, menu.state);
		assertNotNull(menu.logoImage);
		assertNotNull(menu.pointerImage);
		for (int i = 0; i < 4; i++) assertNotNull(menu.buttonImages[i]);
	}

	@Test
	public void menuWrapsAndOpensTheDifficultySubmenu() {
		// UP from the first entry wraps to the last entry (3), and DOWN wraps back to 0.
		host.key(Canvas.UP);
		assertEquals(3, menu.selection);
		host.key(Canvas.DOWN);
		assertEquals(0, menu.selection);
		host.choose(0);
		assertEquals(1, menu.state);
		// Entry 3 of the submenu returns to the main menu.
		host.choose(3);
		assertEquals(0, menu.state);
		host.choose(0, 1);
		host.shows(menu.gameCanvas);
		// The second difficulty starts at layout 7.
		assertEquals(7, menu.gameCanvas.turn);
	}

	@Test
	public void playJumpsRestartsAndExits() {
		host.choose(0, 0);
		BoardCanvas board = menu.gameCanvas;
		host.shows(board);
		// One UP and one LEFT land on row 6 and column 6. That is the wrap Host.fire relies on.
		host.key(Canvas.UP);
		host.key(Canvas.LEFT);
		assertEquals(6, board.cursorRow);
		assertEquals(6, board.cursorCol);
		host.fire(board, 3, 3);
		// Value 2 marks the selected peg.
		assertEquals(2, BoardLayout.board[3][3]);
		// Firing two cells from the selection jumps over (3,4). The three cells go from 1,1,0 to
		// 0,0,1, and the peg count drops from 6 to 5.
		host.fire(board, 3, 5);
		assertArrayEquals(new int[] {0, 0, 1}, new int[] {BoardLayout.board[3][3], BoardLayout.board[3][4], BoardLayout.board[3][5]});
		assertEquals(5, board.pieceCount);
		host.command(board.restartCommand);
		// Restart puts back the layout's starting pegs and count.
		assertEquals(6, board.pieceCount);
		assertEquals(1, BoardLayout.board[3][4]);
		host.command(board.exitCommand);
		host.shows(menu);
		assertEquals(0, menu.state);
	}

	@Test
	public void finishingTheLastLayoutShowsTheTime() {
		host.choose(0, 2);
		BoardCanvas board = menu.gameCanvas;
		// The third difficulty starts at layout 12. Finishing three layouts moves through 12, 13
		// and 14.
		for (int turn = 12; turn <= 14; turn++) {
			assertEquals(turn, board.turn);
			host.finishLayout(board);
		}
		assertEquals(32, board.pieceCount);
		// Finishing the fourth layout ends the level and shows the result form.
		host.finishLayout(board);
		host.shows(board.result.resultForm);
		assertEquals("成绩点评", board.result.resultForm.getTitle());
		assertTrue(board.result.totalSeconds < 60);
		// The message starts with 0 minutes, because the run takes well under a minute.
		assertTrue(board.result.message.startsWith("您的成绩是:0分" + board.result.seconds + "秒"));
	}

	@Test
	public void aRankingTimeIsSavedUnderAName() {
		ResultCanvas result = host.finishLevel(0);
		// A ranking time adds the name field to the message, for two items.
		assertEquals(2, result.resultForm.size());
		host.run(() -> result.nameField.setString("小明"));
		host.command(result.saveCommand);
		host.shows(menu);
		assertEquals("小明", menu.lowRanks.names[0]);
		// The new name takes first place, and the row below still holds the default name.
		assertEquals("无名英雄", menu.lowRanks.names[1]);
		// A new store on the same record store reads the name back, which shows it was written to
		// RMS.
		assertEquals("小明", new HighScoreStore("low", 5, 1).names[0]);
	}

	@Test
	public void rankingsListEachTableAndReturn() {
		host.choose(1);
		ScoreCanvas scores = menu.scoreCanvas;
		host.shows(scores);
		host.key(Canvas.DOWN);
		// Confirming entry 1 opens its detail view.
		host.command(scores.confirmCommand);
		assertTrue(scores.showingDetail);
		host.key(Canvas.DOWN);
		assertEquals(1, scores.selected);
		host.command(scores.confirmCommand);
		// Confirming again closes the detail view, with entry 1 still selected.
		assertFalse(scores.showingDetail);
		host.key(Canvas.UP);
		host.key(Canvas.UP);
		// Two UPs from entry 1 wrap to entry 3, the last one, whose confirm goes back to the menu.
		assertEquals(3, scores.selected);
		host.command(scores.confirmCommand);
		host.shows(menu);
	}

	@Test
	public void helpTurnsSevenPagesAndReopensAtTheFirst() {
		host.choose(2);
		HelpCanvas help = menu.helpCanvas;
		host.shows(help);
		host.key(Canvas.UP);
		// Help does not wrap: UP on the first page stays at page 0, and seven DOWNs stop at page
		// 6.
		assertEquals(0, help.page);
		for (int i = 0; i < 7; i++) host.key(Canvas.DOWN);
		assertEquals(6, help.page);
		host.command(menu.backCommand);
		host.shows(menu);
		host.choose(2);
		host.shows(help);
		// Reopening help starts again at the first page.
		assertEquals(0, help.page);
	}

	@Test
	public void exitEndsTheMidlet() {
		host.choose(3);
		assertTrue(MenuCanvas.quitting);
		// Host.run stops waiting once the MIDlet is no longer current, so this does not time out.
		assertNotSame(host.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void pauseKeepsTheScreen() throws Exception {
		host.choose(0, 0);
		host.shows(menu.gameCanvas);
		// The pause and start go through the MIDlet access, the way the emulator would call them.
		MIDletBridge.getMIDletAccess(host.midlet).pauseApp();
		assertTrue(host.midlet.paused);
		MIDletBridge.getMIDletAccess(host.midlet).startApp();
		host.shows(menu.gameCanvas);
	}
}
