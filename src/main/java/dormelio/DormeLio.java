/*
 * Swing window that walks a chosen directory tree and runs one of three per-file checks over the
 * matching files, writing a report to a chosen output file. Text fields, check boxes and radio
 * buttons feed the filter lists and flags; most changes start a background count through
 * doCountFiles, which shows "Files read: done / total" in the status line. A task button calls
 * doTask, which opens the report writer, writes a header and starts a background processFiles walk
 * that passes each matching file, the base path and the writer to the selected DiligenceTask. The
 * walks, the counters, the stop flags and the writer are shared fields, so stopTasks is called
 * before each new count to end and join any running worker. main must parse the default lists
 * after construction, since the constructor leaves them empty.
 */
package dormelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Main window; holds both the widgets and all the state the background walks read, so the walks
 * run as methods of this frame.
 */
public class DormeLio extends JFrame {

  // constructor

  /**
   * Creates new form DormeLio
   */
  public DormeLio() {
    // Widgets must exist before checkFileButtons reads their selected states into the filter
    // flags.
    initComponents ();
    checkFileButtons();
  }

  // Form generated initializer
  private void initComponents() {//GEN-BEGIN:initComponents
    // Builds a GridBagLayout form with columns 0 to 4 and rows 0 to 23; column 0 holds section
    // headings and spacers, and each widget gets its own fresh constraints object.
    fileExtensionsGroup = new ButtonGroup();
    appendOutputGroup = new ButtonGroup();
    jLabel1 = new JLabel();
    basedirTextField = new JTextField();
    basedirButton = new JButton();
    ignoredirsTextField = new JTextField();
    checkExtensionsTextField = new JTextField();
    jLabel3 = new JLabel();
    resultsTextField = new JTextField();
    resultsButton = new JButton();
    jLabel5 = new JLabel();
    statusLabel = new JLabel();
    jSeparator2 = new JSeparator();
    jSeparator3 = new JSeparator();
    jLabel7 = new JLabel();
    jSeparator4 = new JSeparator();
    jLabel8 = new JLabel();
    extractButton = new JButton();
    stopButton = new JButton();
    visitSubdirsCheckBox = new JCheckBox();
    ignoreDirsCheckBox = new JCheckBox();
    jLabel2 = new JLabel();
    copyrightButton = new JButton();
    languageButton = new JButton();
    allFilesRadioButton = new JRadioButton();
    listedFilesRadioButton = new JRadioButton();
    ignoreFilesRadioButton = new JRadioButton();
    appendOutputRadioButton = new JRadioButton();
    replaceOutputRadioButton = new JRadioButton();
    jLabel4 = new JLabel();
    jLabel6 = new JLabel();
    jLabel9 = new JLabel();
    ignoreExtensionsTextField = new JTextField();
    jMenuBar = new JMenuBar();
    jFileMenu = new JMenu();
    exitMenuItem = new JMenuItem();
    getContentPane().setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints1;

    // Closing the window ends the whole JVM through exitForm, the same as the File > Exit item.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
	exitForm(evt);
      }
    });

    jLabel1.setText("Starting directory: ");
    jLabel1.setForeground(new Color(0, 0, 0));
    jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.ipadx = 10;
    gridBagConstraints1.ipady = 10;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(jLabel1, gridBagConstraints1);

    // Placeholder text; pressing Enter treats whatever is in the field as a path, and
    // selectBaseDir ignores it as a start folder because it does not begin with '/'.
    basedirTextField.setText("Please select the directory containing the files to check   ");
    basedirTextField.setPreferredSize(new Dimension(360, 16));
    basedirTextField.setMaximumSize(new Dimension(600, 17));
    basedirTextField.setMinimumSize(new Dimension(300, 17));
    basedirTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	basedirTextFieldActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 4;
    gridBagConstraints1.ipady = 4;
    gridBagConstraints1.insets = new Insets(0, 0, 4, 0);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(basedirTextField, gridBagConstraints1);

    basedirButton.setText("Select...");
    basedirButton.setPreferredSize(new Dimension(90, 20));
    basedirButton.setMaximumSize(new Dimension(90, 20));
    basedirButton.setMargin(new Insets(2, 2, 2, 2));
    basedirButton.setMinimumSize(new Dimension(90, 20));
    basedirButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	basedirButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    getContentPane().add(basedirButton, gridBagConstraints1);

    // Shown text only; ignoreDirectories stays empty until parseDirectories runs on Enter here or
    // in main.
    ignoredirsTextField.setText("CVS, SCCS, RCS ");
    ignoredirsTextField.setHorizontalAlignment(SwingConstants.LEFT);
    ignoredirsTextField.setPreferredSize(new Dimension(300, 16));
    ignoredirsTextField.setMaximumSize(new Dimension(400, 17));
    ignoredirsTextField.setMinimumSize(new Dimension(300, 17));
    ignoredirsTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	ignoredirsTextFieldActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 5;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 4;
    gridBagConstraints1.ipady = 4;
    gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(ignoredirsTextField, gridBagConstraints1);

    // main replaces this text with defaultGoodExtensions, so these values are seen only if the
    // frame is built without main.
    checkExtensionsTextField.setText("java, c, cc, cp, cpp, h");
    checkExtensionsTextField.setHorizontalAlignment(SwingConstants.LEFT);
    checkExtensionsTextField.setPreferredSize(new Dimension(300, 17));
    checkExtensionsTextField.setMaximumSize(new Dimension(400, 17));
    checkExtensionsTextField.setMinimumSize(new Dimension(300, 17));
    checkExtensionsTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	checkExtensionsTextFieldActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 8;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 4;
    gridBagConstraints1.ipady = 4;
    gridBagConstraints1.insets = new Insets(4, 0, 4, 0);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(checkExtensionsTextField, gridBagConstraints1);

    jLabel3.setText("Store output in file: ");
    jLabel3.setForeground(new Color(0, 0, 0));
    jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.ipadx = 10;
    gridBagConstraints1.ipady = 10;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(1, 0, 1, 0);
    getContentPane().add(jLabel3, gridBagConstraints1);

    resultsTextField.setText("Please select the output file  ");
    resultsTextField.setPreferredSize(new Dimension(360, 17));
    resultsTextField.setMaximumSize(new Dimension(600, 17));
    resultsTextField.setMinimumSize(new Dimension(300, 17));
    resultsTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	resultsTextFieldActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 14;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.ipadx = 4;
    gridBagConstraints1.ipady = 4;
    gridBagConstraints1.insets = new Insets(0, 0, 4, 0);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(resultsTextField, gridBagConstraints1);

    resultsButton.setText("Select...");
    resultsButton.setPreferredSize(new Dimension(90, 20));
    resultsButton.setMaximumSize(new Dimension(90, 20));
    resultsButton.setMargin(new Insets(2, 2, 2, 2));
    resultsButton.setMinimumSize(new Dimension(90, 20));
    resultsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	resultsButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 13;
    gridBagConstraints1.anchor = GridBagConstraints.EAST;
    getContentPane().add(resultsButton, gridBagConstraints1);

    jLabel5.setText("Status: ");
    jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 23;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.ipady = 15;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(jLabel5, gridBagConstraints1);

    statusLabel.setText(" ");

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 23;
    gridBagConstraints1.ipadx = 10;
    gridBagConstraints1.ipady = 20;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(statusLabel, gridBagConstraints1);

    jSeparator2.setPreferredSize(new Dimension(200, 3));
    jSeparator2.setMinimumSize(new Dimension(200, 3));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 11;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 10, 5, 0);
    getContentPane().add(jSeparator2, gridBagConstraints1);

    jSeparator3.setPreferredSize(new Dimension(300, 3));
    jSeparator3.setMinimumSize(new Dimension(300, 3));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 17;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 10, 5, 0);
    getContentPane().add(jSeparator3, gridBagConstraints1);

    jLabel7.setText("Files to check:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.ipady = 10;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    getContentPane().add(jLabel7, gridBagConstraints1);

    jSeparator4.setPreferredSize(new Dimension(300, 3));
    jSeparator4.setMinimumSize(new Dimension(300, 3));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 22;
    gridBagConstraints1.gridwidth = 4;
    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints1.insets = new Insets(5, 10, 5, 0);
    getContentPane().add(jSeparator4, gridBagConstraints1);

    jLabel8.setText("Tasks:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 18;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.ipady = 10;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    getContentPane().add(jLabel8, gridBagConstraints1);

    extractButton.setText("Extract comments");
    extractButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	extractButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 21;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
    getContentPane().add(extractButton, gridBagConstraints1);

    stopButton.setText("Stop");
    stopButton.setPreferredSize(new Dimension(70, 23));
    stopButton.setMaximumSize(new Dimension(70, 23));
    stopButton.setMinimumSize(new Dimension(70, 23));
    // Off until a count or task starts; doCountFiles and disableTasks turn it on.
    stopButton.setEnabled(false);
    stopButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	stopButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 3;
    gridBagConstraints1.gridy = 23;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(stopButton, gridBagConstraints1);

    // Starts selected to match the initial checkSubdirectories value of true.
    visitSubdirsCheckBox.setSelected(true);
    visitSubdirsCheckBox.setText("Check files in subdirectories");
    visitSubdirsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	visitSubdirsCheckBoxActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(visitSubdirsCheckBox, gridBagConstraints1);

    // Selected means names in the ignore list are skipped, so checkFileButtons stores the negation
    // in checkAllSubdirectories.
    ignoreDirsCheckBox.setSelected(true);
    ignoreDirsCheckBox.setText("Ignore subdirectories named:");
    ignoreDirsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	ignoreDirsCheckBoxActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.gridwidth = 2;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(ignoreDirsCheckBox, gridBagConstraints1);

    jLabel2.setText("Output file:");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 12;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.ipadx = 10;
    gridBagConstraints1.ipady = 10;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
    getContentPane().add(jLabel2, gridBagConstraints1);

    copyrightButton.setText("Check for copyright & license notices");
    copyrightButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	copyrightButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 19;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
    getContentPane().add(copyrightButton, gridBagConstraints1);

    languageButton.setText("Check for inappropriate language");
    languageButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	languageButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 20;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
    getContentPane().add(languageButton, gridBagConstraints1);

    // The three buttons in fileExtensionsGroup are exclusive; checkFileButtons maps them to
    // checkAllFiles and checkExtensions, and "ignore" mode is the case where both are false.
    allFilesRadioButton.setText("Check all files");
    fileExtensionsGroup.add(allFilesRadioButton);
    allFilesRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	allFilesRadioButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 6;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
    getContentPane().add(allFilesRadioButton, gridBagConstraints1);

    // Default mode: only files ending in an entry of validExtensions are checked.
    listedFilesRadioButton.setSelected(true);
    listedFilesRadioButton.setText("Only check files with listed extensions");
    fileExtensionsGroup.add(listedFilesRadioButton);
    listedFilesRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	listedFilesRadioButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 7;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(listedFilesRadioButton, gridBagConstraints1);

    ignoreFilesRadioButton.setText("Ignore files with listed extensions");
    fileExtensionsGroup.add(ignoreFilesRadioButton);
    ignoreFilesRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	ignoreFilesRadioButtonActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 9;
    gridBagConstraints1.gridwidth = 3;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(ignoreFilesRadioButton, gridBagConstraints1);

    // No listener on this group; doTask reads the selection once when it opens the report file.
    appendOutputRadioButton.setSelected(true);
    appendOutputRadioButton.setText("Append report to end of existing file");
    appendOutputGroup.add(appendOutputRadioButton);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 15;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(appendOutputRadioButton, gridBagConstraints1);

    replaceOutputRadioButton.setText("Replace text if file already exists");
    appendOutputGroup.add(replaceOutputRadioButton);
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 16;
    gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    getContentPane().add(replaceOutputRadioButton, gridBagConstraints1);

    // Spacer labels holding one space, with ipadx padding to keep the empty grid columns from
    // collapsing.
    jLabel4.setText(" ");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    gridBagConstraints1.ipadx = 20;
    getContentPane().add(jLabel4, gridBagConstraints1);

    jLabel6.setText(" ");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.gridy = 4;
    gridBagConstraints1.ipadx = 10;
    getContentPane().add(jLabel6, gridBagConstraints1);

    jLabel9.setText(" ");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 4;
    gridBagConstraints1.gridy = 2;
    gridBagConstraints1.ipadx = 10;
    getContentPane().add(jLabel9, gridBagConstraints1);

    ignoreExtensionsTextField.setText("class, jar, war, ear, tar, gz, Z, o, a, lib, sxi, ppt, pdf, bin, xml");
    ignoreExtensionsTextField.setHorizontalAlignment(SwingConstants.LEFT);
    ignoreExtensionsTextField.setPreferredSize(new Dimension(300, 17));
    ignoreExtensionsTextField.setMaximumSize(new Dimension(400, 17));
    ignoreExtensionsTextField.setMinimumSize(new Dimension(300, 17));
    ignoreExtensionsTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	ignoreExtensionsTextFieldActionPerformed(evt);
      }
    });

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 2;
    gridBagConstraints1.gridy = 10;
    gridBagConstraints1.insets = new Insets(4, 0, 4, 0);
    getContentPane().add(ignoreExtensionsTextField, gridBagConstraints1);

    jFileMenu.setText("File");
    exitMenuItem.setMnemonic('Q');
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
	exitMenuItemActionPerformed(evt);
      }
    });

    jFileMenu.add(exitMenuItem);

    jMenuBar.add(jFileMenu);

    setJMenuBar(jMenuBar);

    // Sizes the window from the preferred sizes set above.
    pack();
  }//GEN-END:initComponents

  /**
   * Re-reads the ignore list; the recount is needed only in ignore mode, since that is the only
   * mode checkExtensionOK consults this list.
   */
  private void ignoreExtensionsTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ignoreExtensionsF
    parseExtensions(ignoreExtensions, ignoreExtensionsTextField.getText());
    if (ignoreFilesRadioButton.isSelected()) {
      doCountFiles();
    }
  }//GEN-LAST:event_ignoreExtensionsF

  /**
   * All three task buttons share doTask and differ only in the header text and the DiligenceTask
   * object.
   */
  private void languageButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_languageButtonActionPerfo
    doTask("Checking for inappropriate language", language);
  }//GEN-LAST:event_languageButtonActionPerfo

  private void copyrightButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyrightButtonActionPer
    doTask("Checking for copyright & license notices", copyright);
  }//GEN-LAST:event_copyrightButtonActionPer

  /**
   * Each filter control restarts the count, which also snapshots the new settings through
   * checkFileButtons.
   */
  private void ignoreFilesRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ignoreFilesRadioA
    doCountFiles();
  }//GEN-LAST:event_ignoreFilesRadioA

  private void listedFilesRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_listedFilesRadioAc
    doCountFiles();
  }//GEN-LAST:event_listedFilesRadioAc

  private void allFilesRadioButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_allFilesRadioButtonA
    doCountFiles();
  }//GEN-LAST:event_allFilesRadioButtonA

  private void ignoreDirsCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ignoreDirsCheckBoxAc
    doCountFiles();
  }//GEN-LAST:event_ignoreDirsCheckBoxAc

  private void visitSubdirsCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_visitSubdirsCheckBox
    doCountFiles();
  }//GEN-LAST:event_visitSubdirsCheckBox

  private void extractButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_extractButtonActionPerformed
    doTask("Extracting comments", extract);
  }//GEN-LAST:event_extractButtonActionPerformed

  /**
   * stopTasks joins both workers first, so the task buttons are re-enabled only after nothing is
   * still writing to the report.
   */
  private void stopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stopButtonActionPerformed
    stopTasks();
    enableTasks();
    stopButton.setEnabled(false);
  }//GEN-LAST:event_stopButtonActionPerformed

  private void resultsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resultsButtonActionPerformed
    selectResultsFile();
  }//GEN-LAST:event_resultsButtonActionPerformed

  private void basedirButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_basedirButtonActionPerformed
    selectBaseDir();
  }//GEN-LAST:event_basedirButtonActionPerformed

  /**
   * Recounts only in listed mode, because the other modes never read validExtensions.
   */
  private void checkExtensionsTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_goodExtensionsTe
    parseExtensions(validExtensions, checkExtensionsTextField.getText());
    if (listedFilesRadioButton.isSelected()) {
      doCountFiles();
    }
  }//GEN-LAST:event_goodExtensionsTe

  /**
   * Recounts even when the ignore check box is off; in that case the new list has no effect on the
   * total.
   */
  private void ignoredirsTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ignoredirsTextFieldA
    parseDirectories(ignoredirsTextField.getText());
    doCountFiles();
  }//GEN-LAST:event_ignoredirsTextFieldA

  /**
   * Relative text is resolved against the working directory by getAbsolutePath inside
   * checkResultsFile.
   */
  private void resultsTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resultsTextFieldActionP
    File file = new File(resultsTextField.getText());
    checkResultsFile(file);
  }//GEN-LAST:event_resultsTextFieldActionP

  private void basedirTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_basedirTextFieldActionPer
    File file = new File(basedirTextField.getText());
    checkBaseDirectory(file);
  }//GEN-LAST:event_basedirTextFieldActionPer

  /**
   * Ends the JVM at once; a running task's writer is not closed first.
   */
  private void exitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitMenuItemActionPerformed
    System.exit (0);
  }//GEN-LAST:event_exitMenuItemActionPerformed

  /** Exit the Application */
  final void exitForm(WindowEvent evt) {//GEN-FIRST:event_exitForm
    System.exit (0);
  }//GEN-LAST:event_exitForm

  /**
   * Called on the event thread, either directly or through invokeLater from the walks, so the
   * label is only touched there.
   */
  final void showFileCount() {
    statusLabel.setForeground(Color.blue);
    statusLabel.setText("Files read: " + filesProcessed + " / " + numFiles);
  }

  /** Show an error about the results file and forget the current one. */
  private void showResultsErrorMessage(String msg) {
    // Clearing resultsFile makes enableTasks disable the task buttons.
    statusLabel.setForeground(Color.red);
    statusLabel.setText(msg);
    resultsTextField.setForeground(Color.red);
    resultsFile = null;
  }
  /** Check the specified results file name */
  private void checkResultsFile(File file) {
    // A null name and a directory both leave no usable output file.
    if (file == null) {
      showResultsErrorMessage("Invalid comment file specified");
    } else if (file.isDirectory()) {
      resultsTextField.setText(file.getAbsolutePath());
      showResultsErrorMessage("Comments file cannot be a directory");
    } else {
      resultsTextField.setForeground(Color.black);
      resultsTextField.setText (file.getAbsolutePath());
      resultsFile = file;
      // An existing read-only file is still kept as resultsFile and only produces a warning; the
      // real failure appears when doTask's FileWriter cannot open it.
      if (file.exists()) {
	if (!file.canWrite()) {
	  statusLabel.setForeground(Color.red);
	  statusLabel.setText("Cannot write to comments file");
	}
      } else {
	// A new file replaces any earlier error text with the normal file count display.
	showFileCount();
      }
    }
    // Called on every path so the task buttons follow the new resultsFile value.
    enableTasks();
  }

  /** Select the file to save the comments in. */
  private void selectResultsFile() {
    String startDir = null;
    if (resultsFile != null) {
      startDir = resultsFile.getAbsolutePath();
    } else {
      String curtext = resultsTextField.getText().trim();
      // Only text that starts with '/' is used as the chooser's start, so the placeholder text is
      // never taken as a path; a null start lets JFileChooser open its default folder.
      if (curtext.length() > 0 && curtext.charAt(0) == '/') {
	startDir = curtext;
      }
    }
    JFileChooser chooser = new JFileChooser(startDir);
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    chooser.setAcceptAllFileFilterUsed(true);
    chooser.setDialogTitle("Select file to store comments");
    // A save dialog accepts a name that does not yet exist, which checkResultsFile then accepts as
    // a new file.
    int option = chooser.showSaveDialog(this);
    if (option == JFileChooser.APPROVE_OPTION) {
      File file = chooser.getSelectedFile();
      checkResultsFile(file);
    }
  }

  private void checkBaseDirectory(File file) {
    // The directory must exist and be a directory; otherwise baseDir is cleared and the task
    // buttons are disabled by enableTasks below.
    if ((file != null) && (file.isDirectory()) && (file.exists())) {
      basedirTextField.setForeground(Color.black);
      basedirTextField.setText(file.getAbsolutePath());
      baseDir = file;
      // A valid new base directory starts a fresh count of matching files.
      doCountFiles();
    } else {
      statusLabel.setForeground(Color.red);
      statusLabel.setText("Invalid base directory specified");
      basedirTextField.setForeground(Color.red);
      // The rejected path is still shown (in red) so the user can correct it.
      if (file != null) {
	basedirTextField.setText(file.getAbsolutePath());
      }
      baseDir = null;
    }
    enableTasks();
  }

  /** Select the starting directory. */
  private void selectBaseDir() {
    String startDir = null;
    if (baseDir != null) {
      startDir = baseDir.getAbsolutePath();
    } else {
      String curtext = basedirTextField.getText().trim();
      if (curtext.length() > 0 && curtext.charAt(0) == '/') {
	startDir = curtext;
      }
    }
    // DIRECTORIES_ONLY makes the chooser return a folder, which checkBaseDirectory then checks.
    JFileChooser chooser = new JFileChooser(startDir);
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    chooser.setDialogTitle("Select base directory containing source files");
    int option = chooser.showOpenDialog(this);
    if (option == JFileChooser.APPROVE_OPTION) {
      File file = chooser.getSelectedFile();
      checkBaseDirectory(file);
    }
  }

  /** Enable or disable the tasks */
  final void enableTasks() {
    // Tasks need both a base directory and an output file; either being null disables all three
    // buttons.
    boolean readyToGo = (baseDir != null) && (resultsFile != null);
    copyrightButton.setEnabled(readyToGo);
    languageButton.setEnabled(readyToGo);
    extractButton.setEnabled(readyToGo);
  }

  /**
   * Used only by doTask while a run is active; the worker's finished method restores the buttons
   * through enableTasks.
   */
  private void disableTasks() {
    stopButton.setEnabled(true);
    copyrightButton.setEnabled(false);
    languageButton.setEnabled(false);
    extractButton.setEnabled(false);
  }

  /** Parse list of extensions. */
  private void parseExtensions(ArrayList list, String exts) {
    // Cleared first so a new entry replaces the old list instead of adding to it.
    list.clear();
    // Spaces and commas both separate entries and never appear in a token, so "java, .c" gives
    // "java" and ".c"; an empty string gives no tokens and an empty list.
    StringTokenizer st = new StringTokenizer(exts, " ,");
    while (st.hasMoreTokens()) {
      String ext = st.nextToken().trim();
      // A leading dot is added so matching is on the real suffix: with ".c", "main.c" matches but
      // "music" does not.
      if (ext.charAt(0) != '.') {
	ext = "." + ext;
      }
      list.add(ext);
    }
  }

  /** Parse list of directories. */
  private void parseDirectories(String dirs) {
    // Same rules as parseExtensions, but names are stored as typed with no dot added.
    ignoreDirectories.clear();
    StringTokenizer st = new StringTokenizer(dirs, " ,");
    while (st.hasMoreTokens()) {
      ignoreDirectories.add(st.nextToken().trim());
    }
  }

  /** Read the current state of the checkboxes and radio buttons. */
  private void checkFileButtons() {
    // Copies the widget states into plain fields that the worker threads read; doCountFiles and
    // doTask call it before starting a walk, so later clicks change a running walk only through
    // the recount they trigger.
    checkSubdirectories = visitSubdirsCheckBox.isSelected();
    checkAllSubdirectories = !ignoreDirsCheckBox.isSelected();
    checkAllFiles = allFilesRadioButton.isSelected();
    checkExtensions = listedFilesRadioButton.isSelected();
  }

  /** Check if the file has an extension that indicates it should be checked. */
  private boolean checkExtensionOK(String filename) {
    // In listed mode the valid list decides, in ignore mode the ignore list; the all-files mode
    // never reaches here because processFiles and countFiles check checkAllFiles first.
    ArrayList list = (checkExtensions ? validExtensions : ignoreExtensions);
    String ext;
    for (Iterator i=list.listIterator(); i.hasNext(); ) {
      ext = (String)i.next();
      // endsWith is case-sensitive, so "A.JAVA" does not match ".java"; this is why the default
      // list names ".c" and ".C" separately.
      if (filename.endsWith(ext)) {
	// Extension is listed: check it in "listed" mode, skip it in "ignore" mode
	return checkExtensions;
      }
    }
    // No entry matched: e.g. "notes.txt" is skipped in listed mode (false) and checked in ignore
    // mode (true).
    return !checkExtensions;
  }

  /** Check if the directory should be searched. */
  private boolean checkDirOK(String dirname) {
    String dir;
    // Compares only the last name in the path, exactly and case-sensitively, so "CVS" skips every
    // directory called "CVS" at any depth but not "cvs".
    for (Iterator i=ignoreDirectories.listIterator(); i.hasNext(); ) {
      dir = (String)i.next();
      if (dirname.equals(dir)) {
	// Yes, this directory should be skipped
	return false;
      }
    }
    return true;
  }

  /** Process all the files in the base directory tree. */
  final void processFiles(File dir, Set visitedDirectories)
                          throws InterruptedException {
    // doCountFiles can run before a base directory is chosen, for example when a check box is
    // toggled, so a null start gives an empty walk.
    if (dir == null) {
      return;
    }
    String cname;
    File f;
    // File.list returns null for a path it cannot read or that is not a directory.
    String[] list = dir.list();
    // Unreadable directories yield no listing.
    if (list == null) {
      return;
    }
    // Names are sorted so the report lists files in a stable order; countFiles skips sorting
    // because it only needs a total.
    Arrays.sort(list);
    for (int i = 0; i < list.length; i++) {
      String name = list[i];
      // Hidden entries are neither entered nor checked; directories are entered only when
      // subdirectories are enabled and the name is not in the ignore list (or that list is turned
      // off).
      f = new File(dir, name);
      // Ignore "hidden" files.
      if ((f == null) || f.isHidden()) {
      } else if (f.isDirectory() && checkSubdirectories &&
	         (checkAllSubdirectories || checkDirOK(name))) {
	// The canonical path lets two names for one directory, such as a symbolic link and its target,
	// count as one visit; if it cannot be built, the absolute path is used instead.
	try {
	  cname = f.getCanonicalPath();
	} catch (IOException ex) {
	  cname = f.getAbsolutePath();
	}
	// Check to see if we've already processed this directory.
	if (visitedDirectories == null) {
	  // The set is created at the first subdirectory found; because the local variable is
	  // reassigned, later siblings in this call and all deeper calls share that same set.
	  visitedDirectories = new HashSet();
	  visitedDirectories.clear();
	}
	// A directory already seen is skipped, which stops a link loop from recursing without end.
	if (!visitedDirectories.contains(cname)) {
	  visitedDirectories.add(cname);
	  processFiles(f, visitedDirectories);
	}
      } else if (f.isFile() && (checkAllFiles || checkExtensionOK(name))) {
	// Counted before the task runs, so the display includes the file being worked on.
	filesProcessed++;
	// The task gets the file, the base directory path taken in doTask and the shared report
	// writer.
	task.doTask(f, baseDirPath, out);
	// The label update is posted to the event thread instead of being made from this worker
	// thread.
	SwingUtilities.invokeLater(new Runnable() {
	  public void run() {
	    showFileCount();
	  }
	});
      }
      // Checked after every entry, even skipped ones; the exception unwinds all recursion levels
      // to the catch in the worker's construct method.
      if (stopTask) {
	throw new InterruptedException();
      }
    }
  }

  /** Count the number of matching files. */
  final void countFiles(File dir, Set visitedDirectories)
                        throws InterruptedException {
    if (dir == null) {
      return;
    }
    String cname;
    File f;
    String[] list = dir.list();
    // Unreadable directories yield no listing.
    if (list == null) {
      return;
    }
    // Same filters and visit rules as processFiles, so numFiles is the number of files
    // processFiles will hand to a task.
    for (int i = 0; i < list.length; i++) {
      String name = list[i];
      f = new File(dir, name);
      // Ignore "hidden" files.
      if ((f == null) || f.isHidden()) {
      } else if (f.isDirectory() && checkSubdirectories &&
	         (checkAllSubdirectories || checkDirOK(name))) {
	try {
	  cname = f.getCanonicalPath();
	} catch (IOException ex) {
	  cname = f.getAbsolutePath();
	}
	// Check to see if we've already processed this directory.
	if (visitedDirectories == null) {
	  visitedDirectories = new HashSet();
	  visitedDirectories.clear();
	}
	if (!visitedDirectories.contains(cname)) {
	  visitedDirectories.add(cname);
	  // Uses the same shared visited set as processFiles does, for the same loop reasons.
	  countFiles(f, visitedDirectories);
	}
	// The display is refreshed after each subdirectory, so the total grows on screen during a long
	// count.
	SwingUtilities.invokeLater(new Runnable() {
	  public void run() {
	    showFileCount();
	  }
	});
      } else if (f.isFile() && (checkAllFiles || checkExtensionOK(name))) {
	// Only the total is updated here; filesProcessed is left to processFiles.
	numFiles++;
      }
      // stopTaskCnt is separate from stopTask so a count can be stopped without touching a
      // processing run's own flag, and the reverse.
      if (stopTaskCnt) {
	throw new InterruptedException();
      }
    }
  }

  /** Stop the active tasks */
  private void stopTasks() {
    // Both flags start true, so this does nothing until a worker has been started; afterwards it
    // runs if either walk may still be active.
    if (!stopTask || !stopTaskCnt) {
      // Both flags are set before the interrupts, because the walks check only the flags between
      // entries.
      stopTask = true;
      stopTaskCnt = true;
      if (worker != null) {
	worker.interrupt();
      }
      if (workerCnt != null) {
	workerCnt.interrupt();
      }
      try {
	// This wait runs on the calling thread, normally the event thread, so the window stops
	// responding until both workers have noticed the flags and ended. A new count or task then
	// never runs beside an old one that still uses the shared counters, flags and writer.
	if (worker != null) {
	  worker.join();
	}
	if (workerCnt != null) {
	  workerCnt.join();
	}
      } catch (InterruptedException ex) {
	// Nothing interrupts the event thread, so the wait is not cut short in practice
      }
    }
  }

  /** Get the total number of files */
  private void doCountFiles() {
    // Stopping here also ends a running processing task, so changing any filter during a run ends
    // that run, and its trailer is written by the worker's finally block.
    stopTasks();
    // Snapshot of the filter settings that the new count will use.
    checkFileButtons();
    // Both counters start at zero; a count then runs with "0 / 0" shown until the first update.
    numFiles = 0;
    filesProcessed = 0;
    // Cleared only after stopTasks has joined the old workers; clearing it earlier could let an
    // old count keep running.
    stopTaskCnt = false;
    workerCnt = new SwingWorker() {
      public Object construct() {
	try {
	  // A null visited set means the walk creates its own at the first subdirectory.
	  countFiles(baseDir, null);
	} catch (InterruptedException e) {
	  // Interrupted.  No need to do anything
	}
	return "done";
      }

      public void finished() {
	showFileCount();
	// Keeps the stop button on only if a processing run has already counted files, since that run
	// can still be stopped.
	if (filesProcessed == 0) {
	  stopButton.setEnabled(false);
	}
      }
    };
    workerCnt.start();
    // The count itself can be stopped, so the button is enabled while it runs.
    stopButton.setEnabled(true);
  }

  /** Start processing a particular task */
  private void doTask(String what, DiligenceTask task) {
    // Guard for direct calls; the buttons are normally disabled in this state by enableTasks.
    if ((baseDir == null) || (resultsFile == null)) {
      statusLabel.setForeground(Color.red);
      statusLabel.setText("Please specify both the base directory & comments file");
      return;
    }
    try {
      // The append or replace choice is read once, here, for this run only.
      boolean append = appendOutputRadioButton.isSelected();
      // FileWriter's second argument true appends to an existing file and false truncates it.
      FileWriter outputFile = new FileWriter(resultsFile.getAbsolutePath(), append);
      out = new BufferedWriter(outputFile);
      out.write(what + " from files starting in directory:\n    ");
      out.write(baseDir.getAbsolutePath());
      out.write("\n");
      // The header records the run's start time in the local date and time format.
      out.write(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM).
	                   format(new Date()));
      out.write("\n\n");
    } catch (IOException ex) {
      statusLabel.setForeground(Color.red);
      statusLabel.setText("Error opening output file: " + ex.getMessage());
      // On an open failure no worker is started and the buttons stay as they were.
      return;
    }
    // Stored in a field because processFiles reads the task from there.
    this.task = task;
    checkFileButtons();
    // baseDirPath lets each task relate a file to the start directory; it is fixed for the whole
    // run.
    baseDirPath = baseDir.getAbsolutePath();
    // Only the processed counter is reset; numFiles keeps the last count's total, and a count
    // still running is not stopped here.
    filesProcessed = 0;

    // Cleared just before the worker starts, so an earlier stop cannot end the new run.
    stopTask = false;
    worker = new SwingWorker() {
      public Object construct() {
	try {
	  processFiles(baseDir, null);
	} catch (InterruptedException e) {
	  // Interrupted.  No need to do anything
	} finally {
	  // Runs both after a normal end and after a stop, so the report gets its trailer and the
	  // writer is closed in either case.
	  try {
	    out.write("\n\n\n***** All Done *****\n\n\n\n");
	    out.close();
	  } catch (IOException ex) {
	    statusLabel.setForeground(Color.red);
	    statusLabel.setText("Error writing to output file: " + ex.getMessage());
	  }
	}
	return "done";
      }

      public void finished() {
	// A stopped run may end after the next one has started; the window and writer are then the
	// new run's.
	if (worker != this) {
	  return;
	}
	// Shows the final "done / total" figures for this run.
	showFileCount();
	enableTasks();
	stopButton.setEnabled(false);
	// The writer is closed in construct; clearing the field drops the last reference to it.
	out = null;
      }
    };
    worker.start();
    // Called after start so the stop button is on and the task buttons are off while the run is
    // active.
    disableTasks();
  }

  /** Main routine to start the application.
    * @param args the command line arguments (ignored).
    */
  public static void main (String args[]) {
    // The constructor does not fill the filter lists, so the parse calls below are required before
    // any count or task.
    DormeLio frame = new DormeLio ();
    frame.parseExtensions(frame.validExtensions, defaultGoodExtensions);
    // The fields are set to the same strings just parsed, so what is shown matches the lists in
    // use.
    frame.checkExtensionsTextField.setText(defaultGoodExtensions);
    frame.parseExtensions(frame.ignoreExtensions, defaultBadExtensions);
    frame.ignoreExtensionsTextField.setText(defaultBadExtensions);
    frame.parseDirectories(defaultDirectories);
    frame.ignoredirsTextField.setText(defaultDirectories);
    // With no directory and no output file chosen yet, this disables all three task buttons.
    frame.enableTasks();
    frame.show ();
  }

  //////////////////////////////
  // Data Members

  // File object representing the starting directory.
  File baseDir = null;

  // File object representing the file to store the information in.
  private File resultsFile = null;

  /**
   * Filter flags written by checkFileButtons on the event thread and read by the walk threads.
   */
  private boolean checkSubdirectories = true;
  private boolean checkAllSubdirectories = false;
  /**
   * True only in "Check all files" mode; it skips checkExtensionOK entirely.
   */
  private boolean checkAllFiles = false;
  // True if checkExtension option is selected, false if in ignoreExtension mode
  private boolean checkExtensions = true;

  // Directory which we're reading files from
  private String baseDirPath;

  // Task to perform on the next set of files
  private DiligenceTask task = null;

  // The various tasks
  private DiligenceTask extract = new ExtractCommentsTask();
  /**
   * One instance of each task is kept for the whole session and reused on every run.
   */
  private DiligenceTask language = new LanguageCheckTask();
  private DiligenceTask copyright = new CopyrightCheckTask();

  // Number of files that we're going to process
  private int numFiles;
  // Number of files we've processed already
  int filesProcessed;

  // BufferedWriter that we're writing data to
  Writer out = null;

  // This SwingWorker task actually processes a set of files
  private SwingWorker worker;
  /**
   * The processing and counting workers are tracked separately so stopTasks can interrupt and join
   * both.
   */
  private SwingWorker workerCnt;

  // Set to true when the active tasks are stopped.
  private volatile boolean stopTask = true;
  private volatile boolean stopTaskCnt = true;

  /**
   * Raw lists of strings: extensions held with a leading dot, directory names as typed; parse
   * methods replace them on the event thread.
   */
  public ArrayList validExtensions = new ArrayList();
  public ArrayList ignoreExtensions = new ArrayList();
  public ArrayList ignoreDirectories = new ArrayList();

  // Default values for file types to check.
  private static String defaultGoodExtensions = "java, c, C, cp, CP, cpp, CPP, h, H";

  // Default values for file types to ignore.
  private static String defaultBadExtensions =
                        "class, jar, war, ear, tar, gz, Z, o, a, lib, sxi, ppt, pdf, bin, xml";

  // Default list of directories to skip
  private static String defaultDirectories = "CVS, SCCS, RCS";

  // Variables declaration - do not modify
  private javax.swing.JButton extractButton;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JRadioButton appendOutputRadioButton;
  private javax.swing.JButton copyrightButton;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JTextField checkExtensionsTextField;
  private javax.swing.JCheckBox visitSubdirsCheckBox;
  private javax.swing.JMenu jFileMenu;
  javax.swing.JButton stopButton;
  private javax.swing.JButton resultsButton;
  private javax.swing.JMenuItem exitMenuItem;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JRadioButton replaceOutputRadioButton;
  private javax.swing.JTextField ignoredirsTextField;
  private javax.swing.JSeparator jSeparator3;
  private javax.swing.JTextField ignoreExtensionsTextField;
  private javax.swing.JRadioButton listedFilesRadioButton;
  private javax.swing.JRadioButton ignoreFilesRadioButton;
  private javax.swing.ButtonGroup fileExtensionsGroup;
  private javax.swing.JCheckBox ignoreDirsCheckBox;
  private javax.swing.JRadioButton allFilesRadioButton;
  private javax.swing.JSeparator jSeparator4;
  private javax.swing.JButton languageButton;
  private javax.swing.JButton basedirButton;
  private javax.swing.JTextField basedirTextField;
  private javax.swing.JTextField resultsTextField;
  private javax.swing.JLabel jLabel1;
  private javax.swing.ButtonGroup appendOutputGroup;
  javax.swing.JLabel statusLabel;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JMenuBar jMenuBar;
  // End of variables declaration

}
