package dormelio;

import java.util.regex.Pattern;

/** Flags every line that holds an inappropriate word. */
public class LanguageCheckTask extends LineCheckTask {

  // Whole words only, so "hello" and "classic" are not flagged; case does not matter.
  private static final Pattern words = Pattern.compile(
      "\\b(damn|dammit|crap|shit|bullshit|fuck|fucking|bitch|bastard|asshole|bollocks|piss|"
      + "wanker|idiot|moron|stupid)\\b", Pattern.CASE_INSENSITIVE);

  boolean flags(String line) {
    return words.matcher(line).find();
  }
}
