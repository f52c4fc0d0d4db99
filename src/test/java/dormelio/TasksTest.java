/*
 * Each test writes one file, a.c, into a temporary folder and passes it to a task's doTask with
 * the folder as base directory. Output goes to a StringWriter, so it holds only the task's lines
 * for "a.c", with no header or footer.
 */
package dormelio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules of the three tasks, each run on one file as processFiles runs it. */
public class TasksTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The task's report on one file named a.c that holds text. */
  private String report(DiligenceTask task, String text) throws IOException {
    DormeLioTest.write(new File(tmp.getRoot(), "a.c"), text);
    StringWriter out = new StringWriter();
    // doTask cuts the base path's length off the file's absolute path, leaving "a.c".
    task.doTask(new File(tmp.getRoot(), "a.c"), tmp.getRoot().getAbsolutePath(), out);
    return out.toString();
  }

  @Test
  public void commentsInsideLiteralsAreSkippedAndBlocksKeepTheirLines() throws IOException {
    assertEquals("a.c\n"
		 + "1: /* a */\n"
		 + "1: // b \"c\"\n"
		 + "2: /* d // e\n * f\n   */\n"
		 + "5: /*/ g\nh\n\n",
		 report(new ExtractCommentsTask(),
			"x = \"/* no\"; /* a */ y = '\"'; // b \"c\"\n"
			+ "s = \"\\\" // no\" + '\\'' + \"/\"; /* d // e\n"
			+ " * f\n"
			+ "   */ z = \"//\";\n"
			+ "/*/ g\n"
			+ "h\n"));
  }

  @Test
  public void languageMatchesWholeWordsWithoutRegardToCase() throws IOException {
    // scrap, crappy and damned_thing hold no whole listed word; in "fuck." the period ends the
    // word.
    assertEquals("a.c:2: SHIT happens\na.c:4: what the fuck.\n",
		 report(new LanguageCheckTask(),
			"hello classic scrap crappy\nSHIT happens\ndamned_thing\nwhat the fuck.\n"));
  }

  @Test
  public void copyrightMatchesEveryNoticeWithoutRegardToCase() throws IOException {
    // "(C)" matches once lowercased; "copy right" does not.
    assertEquals("a.c:1: (C) 2026\na.c:2: \u00a9 Someone\na.c:3: Licence: MIT\n"
		 + "a.c:4: ALL RIGHTS RESERVED\n",
		 report(new CopyrightCheckTask(),
			"(C) 2026\n\u00a9 Someone\nLicence: MIT\nALL RIGHTS RESERVED\ncopy right\n"));
    // An empty file gets the no-notice line.
    assertEquals("a.c: no copyright or license notice\n", report(new CopyrightCheckTask(), ""));
  }

  @Test
  public void anUnreadableFileGetsOneLine() {
    StringWriter out = new StringWriter();
    File missing = new File(tmp.getRoot(), "sub/gone.c");
    new ExtractCommentsTask().doTask(missing, tmp.getRoot().getAbsolutePath(), out);
    // The sub folder was never created, so the read fails and one line gives the relative path and
    // the exception's message.
    assertEquals("sub/gone.c: cannot be read: " + missing.getAbsolutePath()
		 + " (No such file or directory)\n", out.toString());
  }
}
