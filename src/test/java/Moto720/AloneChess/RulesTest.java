/*
 * Checks the rules and error paths under the jobs: when a selection is kept or dropped, how levels
 * chain their layouts, elapsed time across midnight, ranking order and persistence, and when the
 * result form offers a save. Each test gets its own Host and so a fresh MIDlet and empty record
 * stores. The tests mostly set fields directly and then read back what the game computed.
 */
package Moto720.AloneChess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** The rules and error paths that the jobs rest on. */
public class RulesTest {
	Host host = new Host();
	MenuCanvas menu = host.midlet.menu;

	@Test
	public void fireKeepsOrDropsTheSelection() {
		host.choose(0, 0);
		BoardCanvas board = menu.gameCanvas;
		int[][] cells = BoardLayout.board;
		host.fire(board, 3, 3);
		host.fire(board, 1, 3);
		// The first fire selects (3,3). A target two cells away with no peg between drops the
		// selection.
		assertEquals("no peg between: dropped", 1, cells[3][3]);
		assertEquals(-1, board.selectedCol);
		host.fire(board, 3, 3);
		host.fire(board, 3, 3);
		assertEquals("the selected peg again: dropped", 1, cells[3][3]);
		host.fire(board, 3, 3);
		host.fire(board, 0, 0);
		// Firing at a cut-off corner keeps the selection and moves nothing.
		assertEquals("a cut corner: kept", 2, cells[3][3]);
		assertEquals(6, board.pieceCount);
	}

	@Test
	public void levelsChainTheirLayouts() {
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), layoutsOf(0));
		// The first level has already ended on its result canvas, so back is needed to reach the
		// menu.
		host.command(menu.gameCanvas.result.backCommand);
		host.shows(menu);
		assertEquals(Arrays.asList(7, 8, 9, 10, 11), layoutsOf(1));
	}

	List<Integer> layoutsOf(int level) {
		host.choose(0, level);
		BoardCanvas board = menu.gameCanvas;
		List<Integer> turns = new ArrayList<Integer>();
		ResultCanvas before = board.result;
		// A new result canvas marks the end of the level. The cap of 7 stops an endless loop if
		// the level never ends.
		while (board.result == before && turns.size() < 7) {
			turns.add(board.turn);
			host.finishLayout(board);
		}
		return turns;
	}

	@Test
	public void elapsedTimeBorrowsAcrossMidnight() {
		host.choose(0, 0);
		BoardCanvas board = menu.gameCanvas;
		TimeZone zone = TimeZone.getDefault();
		try {
			// A zone in which it is now 00:00 and some seconds.
			Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			int minutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
			// The zone's offset equals the current UTC time of day, so local time reads 00:00 plus
			// some seconds. For example, UTC 14:37:20 under GMT-14:37 reads 00:00:20.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT-%02d:%02d", minutes / 60, minutes % 60)));
			board.startHour = 23;
			board.startMinute = 59;
			board.startSecond = 59;
			board.updateElapsed();
			assertEquals(0, board.elapsedHours);
			// From 23:59:59 to 00:00:20, the time borrows across midnight: 0 hours and 21 seconds,
			// which is endSecond + 1.
			assertEquals(board.endSecond + 1, board.elapsedMinutes * 60 + board.elapsedSeconds);
			board.startHour = board.startMinute = board.startSecond = 0;
			board.updateElapsed();
			assertArrayEquals(new int[] {0, 0, board.endSecond}, new int[] {board.elapsedHours, board.elapsedMinutes, board.elapsedSeconds});
		} finally {
			// The default zone is shared by the whole JVM, so it is restored even when the test
			// fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void rankingKeepsTimesInOrderAndInRms() {
		HighScoreStore ranks = new HighScoreStore("test", 5, 1);
		// Empty rows hold the default name and 6000, and 6001 does not beat that.
		assertFalse(ranks.isLowScore(6001));
		for (String name : new String[] {"a", "b"}) {
			assertTrue(ranks.isLowScore(100));
			ranks.addHighScore(name, "100");
		}
		assertTrue(ranks.isLowScore(50));
		ranks.addHighScore("c", "50");
		String[] expected = {"c", "b", "a", "无名英雄", "无名英雄"};
		assertArrayEquals(expected, ranks.names);
		// The second 100 went ahead of the first, and 50 went ahead of both.
		assertArrayEquals(new String[] {"50", "100", "100", "6000", "6000"}, ranks.scores);
		// A new store under the same name reads the same rows back from RMS.
		assertArrayEquals(expected, new HighScoreStore("test", 5, 1).names);
		ranks.scores[0] = "x";
		assertFalse("a score that is no number", ranks.isLowScore(1));
	}

	@Test
	public void resultFormSavesNoEmptyNameAndOffersNoSaveToASlowTime() {
		ResultCanvas result = host.finishLevel(2);
		host.command(result.saveCommand);
		// Saving with an empty name keeps the form and leaves the table unchanged.
		host.shows(result.resultForm);
		assertEquals("无名英雄", menu.highRanks.names[0]);
		host.command(result.backCommand);
		host.shows(menu);
		Arrays.fill(menu.highRanks.scores, "-1");
		// With every score at -1, no time ranks, so the form holds only the message and offers no
		// save.
		assertEquals("only the message", 1, host.finishLevel(2).resultForm.size());
	}
}
