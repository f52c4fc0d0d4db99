/*
 * Each test gets a fresh window from @Before and builds files under a temporary tree with file().
 * It then drives widgets through enter and click, and reads the status label or the report file.
 * Every widget change goes through onEventThread, which blocks in invokeAndWait, so the next step
 * sees the event handled. awaitIdle then polls the window's Stop button until the count or task
 * has ended. body cuts the header and FOOTER off a report so tests compare only what a task wrote.
 * main is a second entry point, started in a child JVM by the exit test.
 */
package dormelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window that DormeLio.main opens, as a user would: each widget is found by its
 * text, a field is set and its action fired, a button is clicked, then the status line or the
 * report is read. Needs a display (Xvfb where there is none).
 */
public class DormeLioTest {

  /**
   * The exact text every finished report must end with; body and the polling in
   * stopHaltsCountAndTask both depend on it matching what the program writes.
   */
  static final String FOOTER = "\n\n\n***** All Done *****\n\n\n\n";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private DormeLio window;
  /**
   * Created fresh for each test, so counts see only that test's files.
   */
  private File tree;
  private File report;

  @Before
  public void open() throws IOException {
    tree = tmp.newFolder("tree");
    // The report lies beside the tree, not in it, so it is never among the files a count or task
    // picks.
    report = new File(tmp.getRoot(), "report.txt");
    // newestWindow then relies on the frame made here being listed last by Frame.getFrames.
    DormeLio.main(new String[0]);
    window = newestWindow();
  }

  @After
  public void close() throws Exception {
    // awaitIdle asserts, so a test that leaves a count or task running fails here instead of
    // disposing a busy window.
    awaitIdle();
    onEventThread(new Runnable() {
      public void run() {
	window.dispose();
      }
    });
  }

  @Test
  public void windowOpensWithDefaultListsAndTasksOff() {
    // find matches by prefix, so each default list must begin with exactly this text.
    assertNotNull(find(window, "java, c, C, cp, CP, cpp, CPP, h, H"));
    assertNotNull(find(window, "class, jar, war, ear, tar, gz, Z, o, a, lib, sxi, ppt, pdf, bin, xml"));
    assertNotNull(find(window, "CVS, SCCS, RCS"));
    assertTasksEnabled(false);
  }

  @Test
  public void startingDirectoryIsCountedOrRefused() throws Exception {
    file("a.java", "");
    file("b.c", "");
    enter(field("Please select the output file"), report.getPath());
    JTextField base = field("Please select the directory");
    enter(base, tree.getPath());
    // Both files carry default extensions, so the count is 2.
    assertCount(2);
    assertTasksEnabled(true);
    // A plain file as base directory must be refused and turn the tasks off again.
    enter(base, new File(tree, "a.java").getPath());
    assertEquals("Invalid base directory specified", status());
    assertTasksEnabled(false);
  }

  @Test
  public void outputFileMustNotBeADirectory() throws Exception {
    enter(field("Please select the directory"), tree.getPath());
    awaitIdle();
    JTextField output = field("Please select the output file");
    // The temporary root is an existing directory, so it must be refused.
    enter(output, tmp.getRoot().getPath());
    assertEquals("Comments file cannot be a directory", status());
    assertTasksEnabled(false);
    enter(output, report.getPath());
    assertTasksEnabled(true);
  }

  @Test
  public void filtersRecount() throws Exception {
    file("A.java", "");
    file("notes.txt", "");
    file("lib.jar", "");
    file("sub/b.c", "");
    file("CVS/c.java", "");
    file("skip/d.h", "");
    enter(field("Please select the directory"), tree.getPath());
    // 3 = A.java, sub/b.c and skip/d.h; CVS/c.java lies under an ignored directory.
    assertCount(3);
    enter(field("CVS, SCCS, RCS"), "CVS, skip");
    // Ignoring skip too leaves A.java and sub/b.c.
    assertCount(2);
    click("Ignore subdirectories named:");
    // Turning directory ignoring off brings back c.java and d.h: 4.
    assertCount(4);
    click("Check files in subdirectories");
    // Without subdirectories only A.java is left.
    assertCount(1);
    click("Check all files");
    // All files in the top directory: A.java, notes.txt and lib.jar.
    assertCount(3);
    click("Ignore files with listed extensions");
    // The default ignore list holds jar, so lib.jar drops out.
    assertCount(2);
    // After this edit the field's text starts with "jar", so it can no longer be found as "class,
    // jar".
    enter(field("class, jar"), "jar, txt");
    assertCount(1);
    click("Only check files with listed extensions");
    assertCount(1);
    enter(field("java, c"), "txt, jar");
    // Only notes.txt and lib.jar now match the edited list.
    assertCount(2);
  }

  @Test
  public void reportIsAppendedOrReplaced() throws Exception {
    file("a.java", "// one\n");
    write(report, "old\n");
    String first = run("Check for copyright & license notices");
    assertTrue(first, first.startsWith("old\nChecking for copyright & license notices from files"
				       + " starting in directory:\n    " + tree.getPath() + "\n"));
    // Called only for its footer check; the result is dropped.
    body(first.substring(4));
    click("Extract comments");
    awaitIdle();
    String second = read(report);
    // The default is to append, so the second run's text follows the first report unchanged.
    assertTrue(second.startsWith(first));
    assertEquals("a.java\n1: // one\n\n", body(second.substring(first.length())));
    // Turns on replacing, so the next run leaves only its own report.
    click("Replace text if file already exists");
    click("Extract comments");
    awaitIdle();
    assertEquals("a.java\n1: // one\n\n", body(read(report)));
  }

  @Test
  public void stopHaltsCountAndTask() throws Exception {
    for (int i = 0; i < 2000; i++) {
      file("d" + (i / 50) + "/f" + i + ".java", "// c\n");
    }
    enter(field("Please select the output file"), report.getPath());
    final JTextField base = field("Please select the directory");
    // Entering the directory and clicking Stop in one event-thread turn lets Stop act before the
    // count of 2000 files can finish.
    onEventThread(new Runnable() {
      public void run() {
	base.setText(tree.getPath());
	base.postActionEvent();
	button("Stop").doClick(0);
      }
    });
    awaitIdle();
    String status = status();
    // The total after "/ " is how many files were counted before stopping.
    assertTrue(status, Integer.parseInt(status.substring(status.indexOf("/ ") + 2)) < 2000);
    click("Extract comments", "Stop");
    assertTasksEnabled(true);
    String text = read(report);
    // Up to 100 polls of 100 ms for the stopped task's footer.
    for (int i = 0; i < 100 && !text.endsWith(FOOTER); i++) {
      Thread.sleep(100);
      text = read(report);
    }
    // Each file holds one comment, so fewer than 2000 pieces means the task stopped before every
    // file was written.
    assertTrue(body(text).split("\n1: // c\n").length < 2000);
  }

  @Test
  public void stoppedTaskEndsBeforeTheNextStarts() throws Exception {
    // Big enough that the language check spends well over a second on it
    Writer w = new BufferedWriter(new FileWriter(new File(tree, "big.java")));
    // 1,500,000 lines of 44 characters, about 66 MB.
    for (int i = 0; i < 1500000; i++) {
      w.write("the quick brown fox jumps over the lazy dog\n");
    }
    w.close();
    enter(field("Please select the directory"), tree.getPath());
    enter(field("Please select the output file"), report.getPath());
    awaitIdle();
    // All three clicks happen in one event-thread turn, so the second task is started before the
    // stopped one has ended.
    click("Check for inappropriate language", "Stop", "Extract comments");
    awaitIdle();
    String text = read(report);
    int end = text.indexOf(FOOTER) + FOOTER.length();
    // The stopped check's footer must come first, with nothing in its body.
    assertEquals("", body(text.substring(0, end)));
    // Only then does the comment extraction write its own header and report.
    assertEquals("big.java\n\n", body(text.substring(end)));
  }

  @Test
  public void extractCommentsReport() throws Exception {
    file("A.java", "/** The class. */\nclass A {\n  String s = \"// no /* no */\"; // yes\n}\n");
    file("sub/b.c", "int x; /* two\n   lines */\n");
    // A block over two lines is reported at its first line, with both lines.
    assertEquals("A.java\n1: /** The class. */\n3: // yes\n\n"
		 + "sub/b.c\n1: /* two\n   lines */\n\n", body(run("Extract comments")));
  }

  @Test
  public void languageCheckReport() throws Exception {
    file("a.c", "int x;\n// Damn, it fails\n");
    file("b.java", "// hello classic\n");
    // b.java is not reported: its words are not whole matches, and this check writes nothing for a
    // clean file.
    assertEquals("a.c:2: // Damn, it fails\n", body(run("Check for inappropriate language")));
  }

  @Test
  public void copyrightCheckReport() throws Exception {
    file("a.c", "/*\n * COPYRIGHT 2026 Someone\n */\n");
    file("b.java", "class B {}\n");
    // The two spaces come from the format's space and the line's own leading space.
    assertEquals("a.c:2:  * COPYRIGHT 2026 Someone\nb.java: no copyright or license notice\n",
		 body(run("Check for copyright & license notices")));
  }

  @Test
  public void exitAndClosingTheWindowEndTheProgram() throws Exception {
    String[] ways = {"Exit", "close"};
    for (int i = 0; i < ways.length; i++) {
      // A child JVM on the same class path runs this class's main with the way to end the program.
      Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				     "-cp", System.getProperty("java.class.path"),
				     DormeLioTest.class.getName(), ways[i]).inheritIO().start();
      // main returns right after its click or event, so the child ends only if the program itself
      // ends the JVM.
      boolean ended = p.waitFor(30, TimeUnit.SECONDS);
      // Kills a child that hung; it has no effect on one that ended.
      p.destroyForcibly();
      // Checked before exitValue, which would throw for a process still running.
      assertTrue(ways[i], ended);
      assertEquals(ways[i], 0, p.exitValue());
    }
  }

  /** Run by exitAndClosingTheWindowEndTheProgram in a JVM of its own: ends the program its way. */
  public static void main(final String[] args) throws Exception {
    DormeLio.main(new String[0]);
    final DormeLio window = newestWindow();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
	if (args[0].equals("Exit")) {
	  ((AbstractButton)find(window, "Exit")).doClick();
	} else {
	  // The same event a window manager sends when the user closes the window.
	  window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}
      }
    });
  }

  //////////////////////////////
  // Helpers

  private static DormeLio newestWindow() {
    Frame[] frames = Frame.getFrames();
    return (DormeLio)frames[frames.length - 1];
  }

  /** The first widget, menu items included, whose text starts with text. */
  static Component find(Container in, String text) {
    // A JMenu keeps its items in its popup, not among its own components, so getMenuComponents is
    // needed to reach them.
    Component[] all = (in instanceof JMenu) ? ((JMenu)in).getMenuComponents() : in.getComponents();
    for (int i = 0; i < all.length; i++) {
      Component c = all[i];
      // Only buttons, menu items and text components are matched; labels are not, which is why
      // status() reads window.statusLabel directly.
      String s = (c instanceof AbstractButton) ? ((AbstractButton)c).getText()
		 : (c instanceof JTextComponent) ? ((JTextComponent)c).getText() : null;
      if (s != null && s.startsWith(text)) {
	return c;
      }
      if (c instanceof Container) {
	// Depth-first, so the first match in component order wins.
	Component found = find((Container)c, text);
	if (found != null) {
	  return found;
	}
      }
    }
    return null;
  }

  private JTextField field(String text) {
    return (JTextField)find(window, text);
  }

  private AbstractButton button(String text) {
    return (AbstractButton)find(window, text);
  }

  private static void onEventThread(Runnable r) throws Exception {
    // Blocks until r has run, so whatever it changed is in place when the test goes on.
    SwingUtilities.invokeAndWait(r);
  }

  /** Set the field's text and press Enter in it. */
  private void enter(final JTextField field, final String text) throws Exception {
    onEventThread(new Runnable() {
      public void run() {
	field.setText(text);
	// Fires the field's action listeners as pressing Enter would.
	field.postActionEvent();
      }
    });
  }

  /** Click the buttons, one right after the other, without doClick's default press time. */
  private void click(final String... texts) throws Exception {
    onEventThread(new Runnable() {
      public void run() {
	for (int i = 0; i < texts.length; i++) {
	  button(texts[i]).doClick(0);
	}
      }
    });
  }

  /** Wait until the running count or task has ended, which turns Stop off. */
  private void awaitIdle() throws InterruptedException {
    // At most 300 polls of 50 ms, 15 seconds in all, before the assertion fails.
    for (int i = 0; i < 300 && window.stopButton.isEnabled(); i++) {
      Thread.sleep(50);
    }
    assertFalse("still running", window.stopButton.isEnabled());
  }

  private String status() throws Exception {
    // A one-element array lets the anonymous Runnable hand back a value, as a captured local must
    // be final.
    final String[] text = new String[1];
    onEventThread(new Runnable() {
      public void run() {
	text[0] = window.statusLabel.getText();
      }
    });
    return text[0];
  }

  private void assertCount(int n) throws Exception {
    awaitIdle();
    // For example, "Files read: 0 / 3" after counting three files.
    assertEquals("Files read: 0 / " + n, status());
  }

  private void assertTasksEnabled(boolean enabled) {
    assertEquals(enabled, button("Extract comments").isEnabled());
    assertEquals(enabled, button("Check for inappropriate language").isEnabled());
    assertEquals(enabled, button("Check for copyright & license notices").isEnabled());
  }

  /** Set both locations, run the task named by its button and return the report. */
  private String run(String task) throws Exception {
    enter(field("Please select the directory"), tree.getPath());
    enter(field("Please select the output file"), report.getPath());
    // Entering the directory starts a count; the task is clicked only after it has ended.
    awaitIdle();
    click(task);
    awaitIdle();
    return read(report);
  }

  /** The report's text between its header and its footer, which must both be there. */
  static String body(String report) {
    assertTrue(report, report.endsWith(FOOTER));
    // The header ends at its first blank line; for "Checking...:\n    /t/tree\n\nx\n" plus FOOTER,
    // the body is "x\n".
    return report.substring(report.indexOf("\n\n") + 2, report.length() - FOOTER.length());
  }

  private void file(String path, String text) throws IOException {
    File f = new File(tree, path);
    // Creates directories such as sub or d7 that the path names.
    f.getParentFile().mkdirs();
    write(f, text);
  }

  static void write(File f, String text) throws IOException {
    Writer w = new FileWriter(f);
    w.write(text);
    w.close();
  }

  static String read(File f) throws IOException {
    StringBuilder text = new StringBuilder();
    Reader r = new FileReader(f);
    char[] buf = new char[4096];
    // read returns -1 at the end, which ends the loop.
    for (int n; (n = r.read(buf)) > 0; ) {
      text.append(buf, 0, n);
    }
    r.close();
    return text.toString();
  }
}
