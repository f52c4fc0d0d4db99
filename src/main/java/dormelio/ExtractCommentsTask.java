package dormelio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes the file's path, then each of its C-family comments, from "//" to the end of the line or
 * a block comment over any number of lines, as "line: text" with the markers and all of its
 * lines, then a blank line.
 */
public class ExtractCommentsTask extends DiligenceTask {

  void check(String path, BufferedReader in, Writer out) throws IOException {
    out.write(path + "\n");
    // The block comment still open at the end of the last line read, and the line it started on
    StringBuffer block = null;
    int blockLine = 0;
    String line;
    for (int n = 1; (line = in.readLine()) != null; n++) {
      int i = 0;
      if (block != null) {
	int end = line.indexOf("*/");
	if (end < 0) {
	  block.append('\n').append(line);
	  continue;
	}
	block.append('\n').append(line.substring(0, end + 2));
	writeComment(out, blockLine, block.toString());
	block = null;
	i = end + 2;
      }
      // The quote that opened the string or character literal being read, or 0 outside one
      char quote = 0;
      for (; i < line.length(); i++) {
	char c = line.charAt(i);
	if (quote != 0) {
	  if (c == '\\') {
	    // A backslash escapes the next character, so \" does not end the literal.
	    i++;
	  } else if (c == quote) {
	    quote = 0;
	  }
	} else if (c == '"' || c == '\'') {
	  quote = c;
	} else if (line.startsWith("//", i)) {
	  writeComment(out, n, line.substring(i));
	  break;
	} else if (line.startsWith("/*", i)) {
	  int end = line.indexOf("*/", i + 2);
	  if (end < 0) {
	    block = new StringBuffer(line.substring(i));
	    blockLine = n;
	    break;
	  }
	  writeComment(out, n, line.substring(i, end + 2));
	  i = end + 1;
	}
      }
    }
    // A block comment that is never closed runs to the end of the file.
    if (block != null) {
      writeComment(out, blockLine, block.toString());
    }
    out.write("\n");
  }

  private void writeComment(Writer out, int line, String text) throws IOException {
    out.write(line + ": " + text + "\n");
  }
}
