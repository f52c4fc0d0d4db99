package dormelio;

import java.io.IOException;
import java.io.Writer;

/**
 * Flags every line that carries a copyright or license notice, and names each file that has
 * none, since those are the files a reviewer must look at.
 */
public class CopyrightCheckTask extends LineCheckTask {

  // Matched against the line in lower case.
  private static final String[] notices = {
    "copyright", "(c)", "\u00a9", "license", "licence", "all rights reserved"
  };

  boolean flags(String line) {
    String lower = line.toLowerCase();
    for (int i = 0; i < notices.length; i++) {
      if (lower.indexOf(notices[i]) >= 0) {
	return true;
      }
    }
    return false;
  }

  void noneFlagged(String path, Writer out) throws IOException {
    out.write(path + ": no copyright or license notice\n");
  }
}
