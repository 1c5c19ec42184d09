/*
 * Stand-in for the number field of the Easy Java Simulations library, written for this project:
 * shows a variable and, on Enter, gives a typed number to the view.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.function.DoubleConsumer;

import javax.swing.JTextField;

public class NumberField extends JTextField {
  private final DecimalFormat format;
  private boolean editing;

  /**
   * On Enter, a number goes to the setter, then the change is shown by afterwards; text that is
   * not a number changes nothing and the field shows its value again.
   */
  public NumberField(String pattern, DoubleConsumer setter, Runnable afterwards) {
    super(5);
    format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent event) {
        if (event.getKeyChar() == '\n') return; // Enter, typed after the action: it ends the edit
        editing = true;
        setBackground(Color.YELLOW);
      }
    });
    addActionListener(event -> {
      editing = false;
      setBackground(Color.WHITE);
      try {
        setter.accept(Double.parseDouble(getText().trim()));
      }
      catch (NumberFormatException exc) {
        // not a number: the variable stays as it was
      }
      afterwards.run();
    });
  }

  /** Shows the value, unless the user is typing in the field. */
  public void setValue(double value) {
    if (!editing) setText(format.format(value));
  }
}
