/*
 * Tests the score board offline and online. Offline (no active network) it lists the local
 * score_board rows; online it talks to a GlobalScoreServer on a free local port, which the app
 * reaches because the JVM's HTTP proxy properties route its requests there. The board loads in the
 * background, so rows polls the looper until the list gets an adapter.
 */
package galrifen.triviaquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import scoreserver.GlobalScoreServer;

public class ScoreBoardTest extends AppTest {

	HttpServer server;

	/**
	 * The proxy properties apply to the whole JVM, so they are cleared after every test whatever
	 * its result.
	 */
	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static int freePort() throws Exception {
		// Binding port 0 makes the system choose a free port, which is read and then released for
		// the server.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Points the app's global score URL at this machine, as the README says. */
	static void connectThrough(int port) {
		// A connected Wi-Fi network as the active one sends the board down its online path.
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	static void network(NetworkInfo active) {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(active);
	}

	/** The board's rows as "name score", once its background load has ended. */
	static List<String> rows(ScoreBoard board) throws Exception {
		ListView list = (ListView) board.findViewById(R.id.list_score);
		// Up to 100 tries 50 ms apart, about 5 s; if the adapter is still null, getCount fails the
		// test.
		for (int waited = 0; list.getAdapter() == null && waited < 100; waited++) {
			Thread.sleep(50);
			idle(0);
		}
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			// Each list item is a map holding these two keys.
			rows.add(row.get("player_name") + " " + row.get("player_score"));
		}
		return rows;
	}

	@Test
	public void offlineListsLocalScoresBestFirst() throws Exception {
		// A null active network makes the board use only local rows.
		network(null);
		UserEntry.playerName = "Ann";
		open(GameOver.class, GameOverTest.over("100"));
		open(GameOver.class, GameOverTest.over("500"));
		open(Quiz.class, null); // createDataBase leaves the existing database alone
		ScoreBoard board = open(ScoreBoard.class, null);
		// 500 is listed before 100 although it was stored later, so the board sorts by score, best
		// first.
		assertEquals(List.of("Ann 500", "Ann 100"), rows(board));
		board.findViewById(R.id.btnback).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void onlinePostsThePlayerAndListsTheGlobalBoard() throws Exception {
		int port = freePort();
		server = GlobalScoreServer.start(port);
		connectThrough(port);
		// Bob is posted through the same client the app uses, with his own device id so he counts
		// as a separate player.
		List<NameValuePair> other = new ArrayList<>();
		other.add(new BasicNameValuePair("name", "Bob"));
		other.add(new BasicNameValuePair("andid", "bob-device"));
		other.add(new BasicNameValuePair("score", "900"));
		new JSONParser().makeHttpRequest("http://127.0.0.1:" + port + GlobalScoreServer.PATH,
				"POST", other);
		Preferences.setPlayerName("Ann");
		Preferences.updateTotalPoints(500);
		assertEquals(List.of("Bob 900", "Ann 500"), rows(open(ScoreBoard.class, null)));
	}

	@Test
	public void serverDownGivesAnEmptyBoard() throws Exception {
		// Nothing listens on this port, so the request fails, JSONParser returns an empty object
		// and the board shows no rows.
		connectThrough(freePort());
		assertEquals(List.of(), rows(open(ScoreBoard.class, null)));
	}
}
