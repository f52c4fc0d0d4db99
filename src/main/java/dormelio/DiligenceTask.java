package dormelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Writer;

/**
 * A task that processFiles runs on every file it picks. Each file is read as text and its part of
 * the report is written by check(), under the file's path relative to the starting directory.
 */
public abstract class DiligenceTask {

  /**
   * Process one file. No checked exception is passed on: a file that cannot be read gets one line
   * in the report saying so, and the walk goes on with the next file.
   */
  public void doTask(File file, String baseDirPath, Writer out) {
    // Every file lies below the starting directory, so its path starts with baseDirPath.
    String path = file.getAbsolutePath().substring(baseDirPath.length());
    if (path.startsWith(File.separator)) {
      path = path.substring(1);
    }
    try {
      BufferedReader in = new BufferedReader(new FileReader(file));
      try {
	check(path, in, out);
      } finally {
	in.close();
      }
    } catch (IOException ex) {
      try {
	out.write(path + ": cannot be read: " + ex.getMessage() + "\n");
      } catch (IOException ex2) {
	// The report itself cannot be written; writing its footer fails too and shows the error.
      }
    }
  }

  /** Write this task's report on one file, read from in. */
  abstract void check(String path, BufferedReader in, Writer out) throws IOException;
}
