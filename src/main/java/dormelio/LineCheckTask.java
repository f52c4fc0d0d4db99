package dormelio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * What the language and copyright checks share: every line that the check flags is written as
 * "path:line: text".
 */
public abstract class LineCheckTask extends DiligenceTask {

  void check(String path, BufferedReader in, Writer out) throws IOException {
    boolean found = false;
    String line;
    for (int n = 1; (line = in.readLine()) != null; n++) {
      if (flags(line)) {
	out.write(path + ":" + n + ": " + line + "\n");
	found = true;
      }
    }
    if (!found) {
      noneFlagged(path, out);
    }
  }

  /** True if the line is to be reported. */
  abstract boolean flags(String line);

  /** Called for a file with no flagged line, which adds nothing to the report unless overridden. */
  void noneFlagged(String path, Writer out) throws IOException {
  }
}
