package dormelio;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a background thread of its own, then finished() on the Swing event thread.
 * finished() runs only once construct() has returned, so the report's footer, which construct()
 * writes last, is out before finished() drops the writer.
 */
public abstract class SwingWorker {

  // The background thread, set by start()
  private Thread thread;

  /** The work to do on the background thread. */
  public abstract Object construct();

  /** Runs on the event thread after construct() has returned. Does nothing unless overridden. */
  public void finished() {
  }

  /** Interrupt the background thread. The walks themselves stop on their own flags. */
  public void interrupt() {
    if (thread != null) {
      thread.interrupt();
    }
  }

  /** Wait until construct() has returned; finished() is then still to run on the event thread. */
  public void join() throws InterruptedException {
    if (thread != null) {
      thread.join();
    }
  }

  /** Start construct() on a new background thread. */
  public void start() {
    thread = new Thread(new Runnable() {
      public void run() {
	try {
	  construct();
	} finally {
	  // Also after an unexpected exception, so the buttons come back.
	  SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
	      finished();
	    }
	  });
	}
      }
    });
    thread.start();
  }
}
