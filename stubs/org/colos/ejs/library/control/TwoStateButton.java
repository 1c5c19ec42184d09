/*
 * Stand-in for the two-state button of the Easy Java Simulations library, written for this
 * project: runs one action in state "on" and the other in state "off".
 */
package org.colos.ejs.library.control;

import javax.swing.JButton;

public class TwoStateButton extends JButton {
  private String imageOn, imageOff;
  private boolean on = true;

  public TwoStateButton(Runnable actionOn, Runnable actionOff) {
    addActionListener(event -> (on ? actionOn : actionOff).run());
  }

  /** The image shown in state "on". */
  public void setImageOn(String path) {
    imageOn = path;
    setOn(on);
  }

  /** The image shown in state "off". */
  public void setImageOff(String path) {
    imageOff = path;
    setOn(on);
  }

  public void setOn(boolean on) {
    this.on = on;
    String image = on ? imageOn : imageOff;
    if (image != null) ControlElement.setImage(this, image);
  }
}
