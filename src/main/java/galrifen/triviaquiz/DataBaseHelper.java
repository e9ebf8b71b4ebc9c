/*
 * Keeps the app's one SQLite file through SQLiteOpenHelper and, only when the file is first
 * created, fills it by running the script from assets one line at a time in onCreate.
 * createDataBase forces that creation and turns the UncheckedIOException that onCreate has to
 * throw back into a checked IOException. openDataBase then stores the writable handle in the
 * shared static field, and close releases that handle before the helper's own.
 */
package galrifen.triviaquiz;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The app's one database: the question bank (table Quiz) and the local score board (table
 * score_board), built from the script in assets the first time it is opened.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "triviaquiz.db";
	/** One SQL statement a line. */
	private static final String DB_SCRIPT = "quiz.sql";

	/**
	 * Set by openDataBase; Quiz reads its questions from it.
	 */
	public static SQLiteDatabase myDataBase;

	private final Context myContext;

	public DataBaseHelper(Context context) {
		// Version 1 with an empty onUpgrade: an existing file keeps its schema and rows until this
		// number is raised.
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/**
	 * Puts the shipped database in place the first time; an existing one is left alone.
	 */
	public void createDataBase() throws IOException {
		try {
			// The returned handle is not kept here; the call only makes sure onCreate has run, and
			// any script read failure arrives wrapped.
			getWritableDatabase();
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = getWritableDatabase();
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = myContext.getAssets().open(DB_SCRIPT)) {
			// Blank lines are skipped, including the empty piece after a trailing newline, because
			// execSQL would reject an empty statement.
			for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!statement.trim().isEmpty())
					db.execSQL(statement);
			}
		} catch (IOException e) {
			// onCreate cannot declare IOException, so the failure travels wrapped and
			// createDataBase rethrows its cause.
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
